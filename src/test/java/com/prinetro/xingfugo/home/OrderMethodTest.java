/*
 * Drives the home page's order-method view with Robolectric against the test shop server that
 * setUp starts. A location fix fed in by locate decides which shop is matched. Clicks switch
 * between delivery and self-pickup, and open the store picker and the delivery-time dialog. The
 * asserts read the view's texts and the AppSession singleton. AppSession lives as long as the
 * process, so setUp resets its account, shop, address choice and shop messages before each test.
 * Tests call locate again after actions that make the view ask for the location, then poll with
 * TestShop.waitFor for the result.
 */
package com.prinetro.xingfugo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.widgetlib.dialog.choice_time_dialog.ChoiceTimeDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.home.activity.SelectStoreActivity;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The order method on the home page: delivery or self-pickup for the device's location, the shop
 * picked in SelectStoreActivity, and the delivery time chosen in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMethodTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestShop.start();
        app = ApplicationProvider.getApplicationContext();
        AppSession session = AppSession.getInstance();
        session.setLoginAccount(null);
        session.clearCurrentShop();
        session.clearAddressChoice();
        // Marks the session initialized while leaving it with no account and no shop, so each test
        // starts from a logged-out home page that has to match a shop from the location.
        session.setInitialized(true);
        session.shopMsgPrimary = null;
        session.shopMsgSecondary = null;
        // Location is allowed and the GPS provider is on by default, so a fix simulated by locate
        // reaches the app; the refusal test withdraws the permissions itself.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void deliveryThenSelfPickupThenAShopPickedOnTheMap() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View method = locate(main, 31.2310, 121.4745);
        TestShop.waitFor(() -> "人民广场店".equals(text(method, R.id.tvOutShopName)));

        method.findViewById(R.id.llChangeMethod).performClick();
        // Switching to self-pickup makes the view ask for the location again, so a fresh grant and
        // fix are needed before the self-pickup shop name appears.
        locate(main, 31.2310, 121.4745);
        TestShop.waitFor(() -> "人民广场店".equals(text(method, R.id.tvSelfTakeShopName)));
        // The self-pickup line gives the distance in whole metres, so only its pattern is checked,
        // not an exact number.
        assertTrue(text(method, R.id.tvSelfTakeMsg).matches("距您\\d+m"));

        method.findViewById(R.id.llSelfTakeShopMsg).performClick();
        locate(main, 31.2310, 121.4745);
        // The tap only records the intent for SelectStoreActivity, so the test builds that screen
        // itself from the recorded intent.
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(SelectStoreActivity.class.getName(), picker.getComponent().getClassName());
        SelectStoreActivity select = Robolectric.buildActivity(SelectStoreActivity.class, picker).setup().get();
        RecyclerView shops = select.findViewById(R.id.rv_shops_list);
        TestShop.waitFor(() -> shops.getAdapter().getItemCount() == 2);

        MapView map = select.findViewById(R.id.map_view);
        assertTrue(map.getMap().performClick(new LatLng(31.1955, 121.4365)));
        // The bubble that the map click opened is taken as the map view's last child.
        View bubble = map.getChildAt(map.getChildCount() - 1);
        assertEquals("徐家汇店", text(bubble, R.id.tv_marker_name));
        bubble.performClick();
        // Runs main-looper tasks posted with delays of up to 250 ms after the tap, so the picker
        // has finished and the home view is updated before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));

        assertTrue(select.isFinishing());
        assertEquals("徐家汇店", text(method, R.id.tvSelfTakeShopName));
        // The picked shop is more than 5 km from the located point, so the view shows the
        // out-of-range text instead of a metre distance.
        assertEquals("距您当前位置超出5km", text(method, R.id.tvSelfTakeMsg));
        assertEquals(Long.valueOf(2), AppSession.getInstance().getCurrentShopId());
        // Picking a shop also leaves the home page showing the product-type fragment.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("PRODUCT_TYPE").isVisible());
    }

    @Test
    public void theDeliveryTimePickedIsWhatRequestsSend() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View method = locate(main, 31.2310, 121.4745);
        TestShop.waitFor(() -> "人民广场店".equals(text(method, R.id.tvOutShopName)));

        assertEquals(View.VISIBLE, method.findViewById(R.id.tv_modiy_delivery_time).getVisibility());
        method.findViewById(R.id.tv_modiy_delivery_time).performClick();
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ChoiceTimeDialog);
        ChoiceTimeDialog dialog = (ChoiceTimeDialog) ShadowDialog.getLatestDialog();
        RecyclerView days = dialog.findViewById(R.id.recyclerview_day);
        RecyclerView times = dialog.findViewById(R.id.recyclerview_time);
        // Lets the dialog's lists bind their rows, since findViewHolderForAdapterPosition returns
        // null for rows not yet laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // Position 1 in the day list is tomorrow, which the date built from DateUtils below relies
        // on.
        days.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Tomorrow the shop's hours are all open: 08:00 to 21:00, hour by hour.
        TestShop.waitFor(() -> times.getAdapter().getItemCount() == 13);
        times.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        String tomorrow = DateUtils.formatDateOffset(1, "yyyy-MM-dd");
        // AppConfig.deliveryTime holds the pick as the date followed by the hour range, e.g.
        // tomorrow's yyyy-MM-dd plus " 08:00~09:00", and it is what the test name says requests
        // send.
        assertEquals(tomorrow + " 08:00~09:00", AppConfig.deliveryTime);
        assertTrue(text(method, R.id.tv_modiy_delivery_time).startsWith("预计 明天"));
        assertTrue(text(method, R.id.tv_modiy_delivery_time).endsWith("08:00~09:00 前送达 [更改时间]"));
    }

    @Test
    public void noShopDeliversToAFarLocation() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A point far from every shop of the test server, so matching finds no delivering shop.
        View method = locate(main, 39.9042, 116.4074);
        TestShop.waitFor(() -> "不在门店配送范围内".equals(text(method, R.id.tvUserAddress)));
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        assertEquals(View.VISIBLE, home.findViewById(R.id.orderMethodView).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.refreshLayout).getVisibility());
        // With no shop matched the session's current shop id is -1, and the product list
        // (refreshLayout) stays hidden.
        assertEquals(-1L, (long) AppSession.getInstance().getCurrentShopId());
    }

    @Test
    public void refusedTheLocationThePageSaysSoAndOnceAllowedInTheSettingsFindsTheShop() throws Exception {
        // Clears the last known location, so a refused permission leaves the app with no position
        // to fall back on.
        AppSession.getInstance().setLocation(null);
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        // Answers the app's own permission request, using its request code and permissions, with a
        // refusal for both.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        View method = home.findViewById(R.id.rl_location_distance);
        assertEquals("未查询到您的定位", text(method, R.id.tvUserAddress));
        assertEquals("您未授权定位，无法为您匹配门店", text(method, R.id.tvOutErrorMsg));
        assertEquals(View.GONE, home.findViewById(R.id.refreshLayout).getVisibility());

        home.findViewById(R.id.open_address).performClick();
        // The open_address button sends the user to the app's details page in the system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).getNextStartedActivity().getAction());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Returning from settings is a pause and resume, which makes the app check the permission
        // again.
        controller.pause().resume();
        locate(main, 31.2310, 121.4745);
        // A new permission request after the resume shows the app asked again instead of reusing
        // the refused answer.
        assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
        TestShop.waitFor(() -> "人民广场店".equals(text(method, R.id.tvOutShopName)));
        assertEquals(View.VISIBLE, home.findViewById(R.id.refreshLayout).getVisibility());
    }

    /** Lets the home page's order method view ask for the location, allows it and gives the device that fix. */
    public static View locate(MainActivity main, double latitude, double longitude) {
        Application app = ApplicationProvider.getApplicationContext();
        // Gives the view 50 ms of main-looper time to post its permission request before the grant
        // is delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        String[] asked = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // Delivers the grant straight to the activity with request code 123, without going through
        // a system dialog.
        main.onRequestPermissionsResult(123, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        // Sets both the wall-clock time and the elapsed-realtime time, so the simulated fix
        // carries current timestamps.
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the HOME fragment's rl_location_distance view, which the tests read their texts
        // from.
        return main.getSupportFragmentManager().findFragmentByTag("HOME").getView().findViewById(R.id.rl_location_distance);
    }

    private static String text(View parent, int id) {
        // Throws a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
