/*
 * Drives the menu tab of MainActivity under Robolectric. Location permissions are granted and
 * answered, and a location fix built as a TencentLocation proxy is fed to the order-method view.
 * The server's shop for those coordinates then decides the categories and products listed. Each
 * test starts from newSession, which resets the singleton AppSession, and ends in closeAll, which
 * destroys every activity opened through open. The helpers convert data indexes to adapter
 * positions by adding one, scroll rows into view before reading them, and collect started intents
 * to see navigation to the settle screen.
 */
package com.prinetro.xingfugo.producttype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.product_type.bean.ProductItem;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.widget.OrderMethodView;
import com.prinetro.xingfugo.widget.ProductSkuDialog;
import com.tencent.map.geolocation.TencentLocation;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

/** The menu tab: the shop found at the device's location, its categories and products, and adding to the cart. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets a freshly started server and a reset session marked initialized.
        server = newSession(true);
    }

    /** Starts the server stand-in and a logged-out app with no shop, location or address chosen yet. */
    static ShopServer newSession(boolean initialized) throws Exception {
        ShopServer server = TestShop.start();
        // AppSession is a singleton that outlives each test, so every field that could steer which
        // shop loads is cleared here.
        AppSession session = AppSession.getInstance();
        session.clearCurrentShop();
        session.setInitialized(initialized);
        session.setLocation(null);
        session.clearAddressChoice();
        // Logged out; the tests that add to the cart log in afterwards through TestShop.login.
        session.setLoginAccount(null);
        return server;
    }

    @After
    public void tearDown() {
        closeAll();
    }

    @Test
    public void theShopsProductsAreListedAndOneIsAddedToTheCart() throws Exception {
        TestShop.login("13900001111");
        MainActivity activity = openMenu(31.2304, 121.4737);
        RecyclerView products = activity.findViewById(R.id.product_recycler_view);
        // A count above one is needed because the list also holds a non-product row; this count
        // means products have arrived.
        TestShop.waitFor(() -> products.getAdapter().getItemCount() > 1);

        // The data mixes section headers, which have header set, with product rows, which have t
        // set; for example, data 0 is the 蛋糕 header and data 1 is its first cake.
        List<ProductItem> rows = ((com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeProductAdapter) products.getAdapter()).getData();
        assertEquals("蛋糕", rows.get(0).header);
        assertEquals("草莓奶油蛋糕", rows.get(1).t.productName);
        RecyclerView types = activity.findViewById(R.id.type_recycler_view);
        assertEquals(3, types.getAdapter().getItemCount());
        View advert = activity.findViewById(R.id.advert_image);
        // The advert's height changes after loading, so it is waited for rather than asserted at
        // once.
        TestShop.waitFor(() -> advert.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT);

        // The category list follows the list scrolled to 面包's last row; a tap on 饮品 scrolls to its section.
        LinearLayoutManager layout = (LinearLayoutManager) products.getLayoutManager();
        // Adapter positions are one more than data indexes, hence the + 1; the same offset appears
        // at the other rowView calls and in the - 1 below.
        layout.scrollToPositionWithOffset(indexOf(rows, "全麦吐司") + 1, 0);
        TestShop.waitFor(() -> selectedCategory(types) == 1);
        rowView(types, 2, R.id.cl_type_bg).performClick();
        TestShop.waitFor(() -> selectedCategory(types) == 2);
        // The first visible adapter position minus one gives the data index, which should be the
        // 饮品 section header.
        assertEquals("饮品", rows.get(layout.findFirstVisibleItemPosition() - 1).header);

        // 牛角包 has one SKU: the add icon puts it straight into the cart and the tab's badge counts it.
        int row = indexOf(rows, "牛角包") + 1;
        View add = rowView(products, row, R.id.iv_add);
        // A single-SKU product shows the add icon in its row, as opposed to the 选规格 text of
        // products with specs.
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        TextView badge = activity.findViewById(R.id.tv_shopping_card_badge);
        TestShop.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()));
    }

    @Test
    public void aSpecChosenInTheDialogIsBoughtInSettle() throws Exception {
        TestShop.login("13900004444");
        MainActivity activity = openMenu(31.2304, 121.4737);
        RecyclerView products = activity.findViewById(R.id.product_recycler_view);
        TestShop.waitFor(() -> products.getAdapter().getItemCount() > 1);
        List<ProductItem> rows = ((com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeProductAdapter) products.getAdapter()).getData();
        // 草莓奶油蛋糕 has several specs, so its row offers 选规格 in cl_more instead of a direct add.
        TextView chooseSpec = rowView(products, indexOf(rows, "草莓奶油蛋糕") + 1, R.id.cl_more);
        assertEquals("选规格", chooseSpec.getText().toString());
        chooseSpec.performClick();
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProductSkuDialog && ShadowDialog.getLatestDialog().isShowing());
        // The spec options are found by their labels, so the search runs over the dialog's whole
        // decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(dialog, "8寸").performClick();
        // Buy goes straight to settle, carrying the chosen SKU 8寸 as item P101-8, and the cart is
        // not touched.
        dialog.findViewById(R.id.buy_button).performClick();

        Intent settle = started(activity, OrderBalanceActivity.class);
        SubmitSettleRequestBean request = (SubmitSettleRequestBean) settle.getSerializableExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN);
        assertEquals("P101-8", request.getOrderItemList().get(0).productItemNo);
    }

    @Test
    public void aSoldOutProductIsNotAdded() throws Exception {
        TestShop.login("13900002222");
        MainActivity activity = openMenu(31.2304, 121.4737);
        RecyclerView products = activity.findViewById(R.id.product_recycler_view);
        TestShop.waitFor(() -> products.getAdapter().getItemCount() > 1);
        List<ProductItem> rows = ((com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeProductAdapter) products.getAdapter()).getData();
        int row = indexOf(rows, "黑森林蛋糕") + 1;
        TextView stock = rowView(products, row, R.id.tv_store);
        // The row still shows its add icon, but the stock text marks the product sold out.
        assertEquals("已售罄", stock.getText().toString());

        rowView(products, row, R.id.iv_add).performClick();
        // The refusal is reported by a toast, and the cart badge never becomes visible.
        TestShop.waitFor(() -> "库存不足".equals(TestShop.toast()));
        assertTrue(activity.findViewById(R.id.tv_shopping_card_badge).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aClosedShopShowsNoProducts() throws Exception {
        // This fix makes the server answer shop id 5, whose menu is empty.
        MainActivity activity = openMenu(31.299, 120.5853);
        TestShop.waitFor(() -> AppSession.getInstance().getCurrentShopId() == 5);
        View empty = activity.findViewById(R.id.loading_view).findViewById(R.id.ll_empty);
        TestShop.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        RecyclerView products = activity.findViewById(R.id.product_recycler_view);
        // The empty view shows while the adapter holds a single item, so no product rows are
        // listed.
        assertEquals(1, products.getAdapter().getItemCount());
    }

    /** Starts the app's main screen, taps the menu tab, and lets the device find itself at the place. */
    static MainActivity openMenu(double latitude, double longitude) throws Exception {
        // The permissions are granted before the activity starts, but the request the view makes
        // must still be answered in locate.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity activity = open(Robolectric.buildActivity(MainActivity.class));
        activity.findViewById(R.id.tab_product_type).performClick();
        // Each order-method view asks for the location 30 ms after it is made; the menu's asks last.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        locate(activity, activity.findViewById(R.id.order_method_view), latitude, longitude);
        return activity;
    }

    /** Activities that a test opened; each test closes them, so that they are not laid out again under the next. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * The controller is recorded before setup, so closeAll also reaches an activity whose setup
     * threw.
     */
    static <T extends Activity> T open(ActivityController<T> controller) {
        opened.add(controller);
        return controller.setup().get();
    }

    static void closeAll() {
        // Activities are closed newest first, each paused, stopped and destroyed in that order.
        for (int i = opened.size() - 1; i >= 0; i--) {
            opened.get(i).pause().stop().destroy();
        }
        // The list is static and shared across tests, so it must be emptied for the next one.
        opened.clear();
    }

    /** Lets the order-method view's location request through and gives it the device's fix. */
    static void locate(Activity activity, OrderMethodView orderMethod, double latitude, double longitude) {
        // getLastRequestedPermission answers null if the activity asked for nothing, and locate
        // would then fail on request.requestCode.
        ShadowActivity.PermissionsRequest request = permissionRequest(activity);
        // The two grants answer the fine and coarse location permissions that the view's request
        // carries.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The location SDK's fix, as it reaches the view's location helper on a device.
        OrderMethodView.Companion.locationUtilOf(orderMethod).onLocationChanged(location(latitude, longitude), 0, "ok");
    }

    private static ShadowActivity.PermissionsRequest permissionRequest(Activity activity) {
        return shadowOf(activity).getLastRequestedPermission();
    }

    private static TencentLocation location(double latitude, double longitude) {
        // The dynamic proxy answers the given coordinates and an empty address. Every other method
        // answers zero or false for the primitive types listed and null otherwise, since a null
        // returned for a primitive would throw when unboxed.
        return (TencentLocation) Proxy.newProxyInstance(MenuTest.class.getClassLoader(), new Class<?>[] {TencentLocation.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return latitude;
                        case "getLongitude": return longitude;
                        case "getAddress": return "";
                        default:
                            Class<?> type = method.getReturnType();
                            return type == double.class ? 0.0 : type == float.class ? 0f : type == int.class ? 0
                                    : type == long.class ? 0L : type == boolean.class ? false : null;
                    }
                });
    }

    /** The activity's start of an activity of that class (location requests start activities too), waited for. */
    static Intent started(Activity activity, Class<?> type) throws InterruptedException {
        // getNextStartedActivity removes each intent it returns, so seen keeps the ones popped
        // during the waiting. The final call below then finds the intent already popped inside
        // waitFor.
        List<Intent> seen = new ArrayList<>();
        TestShop.waitFor(() -> started(activity, type, seen) != null);
        return started(activity, type, seen);
    }

    private static Intent started(Activity activity, Class<?> type, List<Intent> seen) {
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            seen.add(intent);
        }
        // The first matching intent in start order wins, and intents without a component, such as
        // implicit ones, are skipped.
        for (Intent intent : seen) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        return null;
    }

    /** The view under root that shows the text. */
    static View withText(View root, String text) {
        // The search is depth-first: the view itself is checked, then its children in order, and
        // the first match is answered, or null when none matches.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Header rows have a null t and are skipped. A missing product fails the test with its name,
     * and the index returned is a data index, not an adapter position.
     */
    static int indexOf(List<ProductItem> rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).t != null && name.equals(rows.get(i).t.productName)) {
                return i;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    /** A view of the row at the adapter position, scrolled into sight. */
    static <T extends View> T rowView(RecyclerView list, int position, int id) throws Exception {
        // The view holder exists only after a layout pass, so the scroll is followed by a wait for
        // it.
        list.scrollToPosition(position);
        TestShop.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** The position of the category row that shows the selected side marker, or -1. */
    static int selectedCategory(RecyclerView types) {
        // Only attached children are checked, so a selected row scrolled out of sight yields -1.
        for (int i = 0; i < types.getChildCount(); i++) {
            if (types.getChildAt(i).findViewById(R.id.iv_left_side).getVisibility() == View.VISIBLE) {
                // The adapter position is answered rather than the child index, because the
                // children shift as the list scrolls.
                return types.getChildAdapterPosition(types.getChildAt(i));
            }
        }
        return -1;
    }
}
