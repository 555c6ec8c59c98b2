/*
 * Cancels orders placed directly in the test server's state from OrderDetailsActivity, confirming
 * in the dialog, and checks both the app and the server afterwards. One test follows a successful
 * cancel until the order drops off the orders tab's unfinished page. The other changes the order's
 * status on the server after the page loaded, so the app still offers the button but the server
 * refuses the cancel and the page stays open.
 */
package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.order.activity.OrderDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** Cancelling an order from its details, with the confirm dialog; the lists then show it cancelled. */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    @Test
    public void aCancelledOrderLeavesTheUnfinishedPage() throws Exception {
        String phone = "13800150021";
        // The order is created on the server before login, so the first fetch of the orders tab
        // already lists it.
        long id = server.state().placeOrder(phone, 1, 1, "P201");
        OrderTestSupport.login(server, phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_order).performClick();
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ORDER") != null);
        // Page 1 of the orders tab is the unfinished-orders list; it stays on screen so its
        // refresh after the cancel can be watched.
        RecyclerView unfinished = OrdersTabTest.page(main, 1);
        TestShop.waitFor(() -> OrdersTabTest.rows(unfinished) == 1);

        OrderDetailsActivity details = OrderDetailsTest.open(id);
        // Waits for the header to show the unpaid state, after which the cancel button is present.
        TestShop.waitFor(() -> "待付款".equals(OrderDetailsTest.text(details, R.id.status_text_header)));
        OrderDetailsTest.button(details, "取消订单").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_right).performClick();

        TestShop.waitFor(details::isFinishing);
        assertEquals("已取消", TestShop.toast());
        // The server now holds status 70 for the order, matching the "已取消" toast the app showed.
        assertEquals(70, server.state().orderStatus(id));
        TestShop.waitFor(() -> OrdersTabTest.rows(unfinished) == 0);
    }

    @Test
    public void anOrderTheShopStartedMakingCannotBeCancelled() throws Exception {
        String phone = "13800150022";
        long id = server.state().placeOrder(phone, 1, 1, "P201");
        // After markPaid the details header shows "已接单" instead of the unpaid state.
        server.state().markPaid(id, 2);
        OrderTestSupport.login(server, phone);
        OrderDetailsActivity details = OrderDetailsTest.open(id);
        TestShop.waitFor(() -> "已接单".equals(OrderDetailsTest.text(details, R.id.status_text_header)));

        // Changed on the server only, after the page loaded, so the page still shows the cancel
        // button.
        server.state().setOrderStatus(id, 20);
        OrderDetailsTest.button(details, "取消订单").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();

        TestShop.waitFor(() -> "订单已开始制作，不能取消".equals(TestShop.toast()));
        assertFalse(details.isFinishing());
        // The refused cancel leaves the server status unchanged at 20.
        assertEquals(20, server.state().orderStatus(id));
    }
}
