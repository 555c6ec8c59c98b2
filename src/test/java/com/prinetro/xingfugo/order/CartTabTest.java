package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;

import com.tencent.map.geolocation.TencentLocation;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ShopServer;

/** The cart tab shows the server's cart of the chosen shop and edits it there. */
@RunWith(RobolectricTestRunner.class)
public class CartTabTest extends OrderTestSupport {

    @Test
    public void theCartTabEditsTheServerCart() throws Exception {
        String mobile = "13900000101";
        logIn(server, mobile);
        putInCart(server, mobile, "P201", 2);
        putInCart(server, mobile, "P101-6", 1);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_shopping_cart).performClick();
        denyLocation(main);
        TestShop.waitFor(() -> "结算(2)".equals(text(main, R.id.settleCart)));
        assertEquals("¥24.00", text(main, R.id.totalPrice));

        View row = row(main, 0);
        row.findViewById(R.id.btn_plus).performClick();
        TestShop.waitFor(() -> "结算(3)".equals(text(main, R.id.settleCart)));
        assertEquals(3, line(server, mobile, "P201").get("quantity").getAsInt());

        // The group's promotion: 满30减5 on the 36.00 of bread.
        row(main, 0);
        ((RecyclerView) main.findViewById(R.id.recyclerView_product)).getChildAt(0).findViewById(R.id.cl_promotion_top).performClick();
        RecyclerView promotions = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_layout_recycler_view);
        SettleTest.click(promotions, 0, R.id.iv_select);
        assertEquals("活动时间：2020-01-01 00:00:00-2099-12-31 23:59:59", ((TextView) promotions.getChildAt(0).findViewById(R.id.tv_activity_time)).getText().toString());
        assertEquals("适用商品：牛角包", ((TextView) promotions.getChildAt(0).findViewById(R.id.tv_limited_product)).getText().toString());
        TestShop.waitFor(() -> "¥31.00".equals(text(main, R.id.totalPrice)));

        row(main, 0).findViewById(R.id.iv_select_product).performClick();
        TestShop.waitFor(() -> "结算(0)".equals(text(main, R.id.settleCart)));
        assertEquals(0, line(server, mobile, "P201").get("checked").getAsInt());

        // The cakes' tab holds the other line.
        RecyclerView tabs = main.findViewById(R.id.recyclerView_method);
        tabs.getChildAt(1).performClick();
        TestShop.waitFor(() -> "结算(1)".equals(text(main, R.id.settleCart)));

        // Clearing takes out the lines the tab shows.
        main.findViewById(R.id.clearCart).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestShop.waitFor(() -> line(server, mobile, "P101-6") == null);
        assertEquals(3, line(server, mobile, "P201").get("quantity").getAsInt());
    }

    @Test
    public void aQuantityPastTheStockIsRefused() throws Exception {
        String mobile = "13900000102";
        logIn(server, mobile);
        putInCart(server, mobile, "P101-8", 10);
        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_shopping_cart).performClick();
        denyLocation(main);
        RecyclerView tabs = main.findViewById(R.id.recyclerView_method);
        TestShop.waitFor(() -> tabs.getAdapter().getItemCount() == 3);
        tabs.measure(0, 0);
        tabs.layout(0, 0, 1080, 200);
        tabs.getChildAt(1).performClick();
        TestShop.waitFor(() -> "结算(10)".equals(text(main, R.id.settleCart)));
        row(main, 0).findViewById(R.id.btn_plus).performClick();
        TestShop.waitFor(() -> "库存不足".equals(TestShop.toast()));
        assertEquals(10, line(server, mobile, "P101-8").get("quantity").getAsInt());
    }

    /**
     * The user turns down the location prompt that the cart's order-method view shows; the app
     * then finds the shop from the last known location (set in logIn).
     */
    static void denyLocation(android.app.Activity activity) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        activity.onRequestPermissionsResult(123, asked, new int[]{-1, -1});
    }

    /** Screens the tests open, closed after each test so none of their calls outlives it. */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** Starts the screen as the system does, with the intent (null: none). */
    static <T extends android.app.Activity> T open(Class<T> screen, android.content.Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        OPENED.add(controller);
        return controller.get();
    }

    /** The user is back on the screen (the one over it closed): it pauses and resumes, as on a device. */
    static void back(android.app.Activity screen) {
        OPENED.stream().filter(controller -> controller.get() == screen).forEach(controller -> controller.pause().resume());
    }

    /** Closes the screens the test opened (their calls are cancelled) and drops the sticky events they posted. */
    public static void closeAll() {
        for (ActivityController<?> controller : OPENED) {
            controller.pause().stop().destroy();
        }
        OPENED.clear();
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** The text the view with that id shows; null while the screen has no such view. */
    static String text(android.app.Activity activity, int id) {
        TextView view = activity.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /** The nth product row of the first group on the cart tab. */
    static View row(android.app.Activity activity, int n) {
        return row(activity, R.id.recyclerView_product, n);
    }

    /** The nth product row of the first group in the group list with that id. */
    static View row(android.app.Activity activity, int groupList, int n) {
        RecyclerView groups = activity.findViewById(groupList);
        groups.measure(0, 0);
        groups.layout(0, 0, 1080, 5000);
        RecyclerView products = groups.getChildAt(0).findViewById(R.id.shopping_cart_recycler_view);
        products.measure(0, 0);
        products.layout(0, 0, 1080, 5000);
        return products.getChildAt(n);
    }

    static JsonObject line(ShopServer server, String mobile, String itemNo) {
        for (JsonObject line : server.state().cart(mobile, 1)) {
            if (line.get("productItemNo").getAsString().equals(itemNo)) {
                return line;
            }
        }
        return null;
    }

    static void putInCart(ShopServer server, String mobile, String itemNo, int quantity) {
        List<JsonObject> lines = server.state().cart(mobile, 1);
        JsonObject line = new JsonObject();
        line.addProperty("productItemNo", itemNo);
        line.addProperty("quantity", quantity);
        line.addProperty("checked", 1);
        lines.add(line);
    }

    /**
     * Logs the phone in at the server by SMS, keeps the account as LoginActivity does, for self-pickup
     * near the server's first shop.
     */
    static void logIn(ShopServer server, String mobile) throws Exception {
        TestShop.login(mobile);
        server.state().cart(mobile, 1).clear();
        AppSession.getInstance().setInitialized(false);
        // Last known position: by 人民广场店, the server's first shop.
        AppSession.getInstance().setLocation((TencentLocation) Proxy.newProxyInstance(TencentLocation.class.getClassLoader(),
                new Class<?>[]{TencentLocation.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLatitude": return 31.2305;
                        case "getLongitude": return 121.4738;
                        default: return method.getReturnType().isPrimitive() ? Array.get(Array.newInstance(method.getReturnType(), 1), 0) : null;
                    }
                }));
    }
}
