/*
 * Tests MainActivity's tab handling against a test server, with the session logged out unless a
 * test logs in. Tabs are checked through the fragment manager: shown looks up a fragment by its
 * tag and counts it as shown only when it is added and not hidden. The tests cover tab clicks, the
 * login screen that the orders and cart tabs start while logged out, tab changes posted on the
 * EventBus, the cart badge summed from the server cart, and the forced-update popup for a version
 * below the minimum.
 */
package com.prinetro.xingfugo.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.home.OrderMethodTest;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** The main screen's tabs, the login they ask for, tab switches by event and the update check. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        // Clearing the login account makes each test start logged out unless it logs in itself.
        AppSession.getInstance().setLoginAccount(null);
    }

    @Test
    public void tabsSwitchAndOrdersAndCartAskForLogin() throws Exception {
        // setup takes the activity to resumed; the home tab is then polled for, since it may only
        // show after queued work runs.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = ApplicationProvider.getApplicationContext();
        TestShop.waitFor(() -> shown(activity, "HOME"));

        activity.findViewById(R.id.tab_product_type).performClick();
        TestShop.waitFor(() -> shown(activity, "PRODUCT_TYPE"));
        // The switch hides the previous tab's fragment rather than only adding the new one, so
        // HOME must no longer count as shown.
        assertFalse(shown(activity, "HOME"));

        activity.findViewById(R.id.tab_order).performClick();
        // While logged out, the order tab starts LoginActivity; the intent is read from the
        // application's shadow rather than the activity's.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tab_shopping_cart).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The refused switches leave the product-type tab in place.
        assertTrue(shown(activity, "PRODUCT_TYPE"));

        // Tabs also switch on a MainFragmentChangeEvent posted on the default EventBus.
        EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.ACCOUNT));
        TestShop.waitFor(() -> shown(activity, "ACCOUNT"));
        EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.HOME));
        TestShop.waitFor(() -> shown(activity, "HOME"));
        assertFalse(shown(activity, "ACCOUNT"));
        // The installed version is the server's latest: no update is offered.
        assertNull(shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow());
    }

    @Test
    public void theCartBadgeCountsTheServerCart() throws Exception {
        // The user logs in first, so the lines added below go into this user's cart for shop 1.
        OrderTestSupport.login(server, "13900001020");
        // Two checked lines, with quantities 2 and 1, are written straight into the server state.
        for (String[] line : new String[][]{{"P101-6", "2"}, {"P101-8", "1"}}) {
            JsonObject item = new JsonObject();
            item.addProperty("productItemNo", line[0]);
            item.addProperty("quantity", Integer.parseInt(line[1]));
            item.addProperty("checked", 1);
            server.state().cart("13900001020", 1).add(item);
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Setting a location lets the screen choose a shop; the badge should then show 2 + 1 = 3
        // from the server cart.
        OrderMethodTest.locate(activity, 31.2310, 121.4745);
        TextView badge = activity.findViewById(R.id.tv_shopping_card_badge);
        // The text is read only after the badge becomes visible.
        TestShop.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());
    }

    @Test
    public void aVersionBelowTheMinimumMustUpdate() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The installed versionName is set to 0.8 through the shadow package manager, before the
        // activity runs its version check.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.8";
        Robolectric.buildActivity(MainActivity.class).setup();
        // The popup is polled for because it only appears after the activity has been set up.
        TestShop.waitFor(() -> shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow() != null);
        PopupWindow update = shadowOf((Application) ApplicationProvider.getApplicationContext()).getLatestPopupWindow();
        assertTrue(update.isShowing());
        // In this forced update the close image is gone and the download text is shown.
        assertEquals(View.GONE, update.getContentView().findViewById(R.id.image_cloe).getVisibility());
        assertEquals(View.VISIBLE, update.getContentView().findViewById(R.id.tv_go_xiazai).getVisibility());
    }

    /**
     * A tab counts as shown only when its fragment exists under that tag, is added and is not
     * hidden; a missing or hidden fragment gives false.
     */
    private static boolean shown(MainActivity activity, String tab) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
