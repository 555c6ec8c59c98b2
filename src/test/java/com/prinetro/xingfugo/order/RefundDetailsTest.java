/*
 * Cancels a paid order from its details screen and then checks the refund screen that the
 * cancelled order leads to, under Robolectric against the ShopServer. The order is seeded and
 * marked paid directly in the server's state, and the user logs in. The test cancels through the
 * confirm dialog, reopens the details, and follows the 退款详情 button. It then asserts the refund's
 * amount, progress steps and products. Opening, reading texts and waiting go through helpers in
 * OrderDetailsTest, OrderTestSupport and TestShop.
 */
package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.order.activity.OrderDetailsActivity;
import com.prinetro.xingfugo.ui.order.activity.OrderRefundDetailsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import stubs.server.ShopServer;

/** Refund details of a paid order cancelled: its progress and the shop's items refunded. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailsTest {

    /**
     * Restarted before each test by setUp; the test seeds orders and reads them back through
     * state().
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    @Test
    public void aCancelledPaidOrderShowsItsRefund() throws Exception {
        String phone = "13800150031";
        // Seeds the order on the server and keeps its id, which opens the details screen both
        // before and after cancelling.
        long id = server.state().placeOrder(phone, 1, 1, "P101-6", "P201");
        server.state().markPaid(id, 2);
        OrderTestSupport.login(server, phone);
        OrderDetailsActivity paid = OrderDetailsTest.open(id);
        // The header must read 已接单 before cancelling, so that the buttons are the ones for that
        // status.
        TestShop.waitFor(() -> "已接单".equals(OrderDetailsTest.text(paid, R.id.status_text_header)));
        OrderDetailsTest.button(paid, "取消订单").performClick();
        // The confirm dialog's right-hand button carries out the cancel; the screen finishing
        // afterwards shows it went through.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestShop.waitFor(paid::isFinishing);

        // A new details screen is opened because the first one is finishing; it loads the order
        // again, now cancelled.
        OrderDetailsActivity cancelled = OrderDetailsTest.open(id);
        TestShop.waitFor(() -> OrderDetailsTest.texts(cancelled.findViewById(R.id.bottom_button_list), R.id.txBtn).contains("退款详情"));
        OrderDetailsTest.button(cancelled, "退款详情").performClick();
        // Robolectric records the refund screen's start without running it, so the intent is taken
        // from the shadow and the activity is built from it.
        Intent next = shadowOf(cancelled).getNextStartedActivity();
        OrderRefundDetailsActivity refund = Robolectric.buildActivity(OrderRefundDetailsActivity.class, next).setup().get();

        RecyclerView refunds = refund.findViewById(R.id.recycler_view);
        TestShop.waitFor(() -> refunds.getChildCount() == 1);
        // The single refund row shows its amount in tv_time.
        assertEquals("¥180.00", ((TextView) refunds.getChildAt(0).findViewById(R.id.tv_time)).getText().toString());
        RecyclerView progress = refunds.getChildAt(0).findViewById(R.id.refundProgressInfoRv);
        // The progress steps are compared in their listed order.
        assertEquals(Arrays.asList("提交退款申请", "门店同意退款", "退款到账"), OrderDetailsTest.texts(progress, R.id.tv_refundProgress));
        RecyclerView items = refunds.getChildAt(0).findViewById(R.id.shopInfoRv);
        assertEquals(Arrays.asList("草莓奶油蛋糕", "牛角包"), OrderDetailsTest.texts(items, R.id.tv_productName));
    }
}
