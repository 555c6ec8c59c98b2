/*
 * Drives ShoppingCartToFormThemeActivity against the server cart. The label of the settle button,
 * 结算(n), follows every tap. Here n is the total quantity of the checked lines: 2 + 1 + 30 = 33 at
 * the start. Each plus, minus or check tap is followed by waiting for the new label and then
 * reading the server's line through CartTabTest.line. Settling is checked from the intent the
 * button starts, without opening the settle screen. The server and the login come from
 * OrderTestSupport.
 */
package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.ShoppingCartToFormThemeActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The cart screen opened from product detail and shop themes edits the same server cart, and settles its checked lines. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneCartTest extends OrderTestSupport {

    @Test
    public void theCartScreenEditsTheServerCartAndSettlesTheCheckedLines() throws Exception {
        String mobile = "13900000401";
        CartTabTest.logIn(server, mobile);
        CartTabTest.putInCart(server, mobile, "P201", 2);
        CartTabTest.putInCart(server, mobile, "P202", 1);
        CartTabTest.putInCart(server, mobile, "P302-M", 30);
        ShoppingCartToFormThemeActivity cart = CartTabTest.open(ShoppingCartToFormThemeActivity.class, null);
        CartTabTest.denyLocation(cart);
        // Every line put in is checked, so the count starts at 2 + 1 + 30 = 33; rows follow the
        // order the lines were put in: P201, P202, P302-M.
        TestShop.waitFor(() -> "结算(33)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));

        CartTabTest.row(cart, R.id.one_level_recyclerView, 0).findViewById(R.id.btn_plus).performClick();
        TestShop.waitFor(() -> "结算(34)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));
        // The plus updates the server line as well as the label: P201 goes from 2 to 3 and the
        // count from 33 to 34.
        assertEquals(3, CartTabTest.line(server, mobile, "P201").get("quantity").getAsInt());
        // The latte's 30 are all the stock: one more is refused.
        CartTabTest.row(cart, R.id.one_level_recyclerView, 2).findViewById(R.id.btn_plus).performClick();
        // The refusal arrives as a toast, and the server quantity stays at 30.
        TestShop.waitFor(() -> "库存不足".equals(TestShop.toast()));
        assertEquals(30, CartTabTest.line(server, mobile, "P302-M").get("quantity").getAsInt());

        CartTabTest.row(cart, R.id.one_level_recyclerView, 2).findViewById(R.id.iv_select_product).performClick();
        // Unchecking the latte takes its 30 out of the count, 34 - 30 = 4, and clears checked on
        // the server line.
        TestShop.waitFor(() -> "结算(4)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));
        assertEquals(0, CartTabTest.line(server, mobile, "P302-M").get("checked").getAsInt());

        // The minus on a line of one asks first, then takes the line out.
        CartTabTest.row(cart, R.id.one_level_recyclerView, 1).findViewById(R.id.btn_minus).performClick();
        // The latest dialog is the confirmation from the minus, and its right-hand button confirms
        // it.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(CommonDialog.class, confirm.getClass());
        confirm.findViewById(R.id.tv_right).performClick();
        // Removing the single P202 makes 4 - 1 = 3, and its server line is gone.
        TestShop.waitFor(() -> "结算(3)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));
        assertNull(CartTabTest.line(server, mobile, "P202"));

        // Settling orders the checked line only; checking the latte again counts it.
        cart.findViewById(R.id.cart_settle_btn).performClick();
        // The settle button's started intent carries the request bean, which is read here
        // directly.
        SubmitSettleRequestBean order = (SubmitSettleRequestBean) shadowOf(cart).getNextStartedActivity()
                .getSerializableExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN);
        List<SubmitSettleRequestBean.OrderItem> items = order.getOrderItemList();
        // The unchecked latte is left out, so only P201 with quantity 3 is ordered.
        assertEquals(1, items.size());
        assertEquals("P201", items.get(0).productItemNo);
        assertEquals(3, (int) items.get(0).quantity);
        // With P202 removed, the latte has moved up to row 1; checking it again gives 3 + 30 = 33.
        CartTabTest.row(cart, R.id.one_level_recyclerView, 1).findViewById(R.id.iv_select_product).performClick();
        TestShop.waitFor(() -> "结算(33)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));
    }
}
