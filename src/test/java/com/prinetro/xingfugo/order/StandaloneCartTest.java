package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Dialog;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.shopping_cart.activity.ShoppingCartToFormThemeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The cart screen opened from product detail and shop themes edits the same server cart. */
@RunWith(RobolectricTestRunner.class)
public class StandaloneCartTest extends OrderTestSupport {

    @Test
    public void theCartScreenDeletesALineAtTheServer() throws Exception {
        String mobile = "13900000401";
        CartTabTest.logIn(server, mobile);
        CartTabTest.putInCart(server, mobile, "P201", 2);
        CartTabTest.putInCart(server, mobile, "P202", 1);
        ShoppingCartToFormThemeActivity cart = CartTabTest.open(ShoppingCartToFormThemeActivity.class, null);
        CartTabTest.denyLocation(cart);
        TestShop.waitFor(() -> "结算(3)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));

        // The minus on a line of one asks first, then takes the line out.
        CartTabTest.row(cart, R.id.one_level_recyclerView, 1).findViewById(R.id.btn_minus).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(CommonDialog.class, confirm.getClass());
        confirm.findViewById(R.id.tv_right).performClick();
        TestShop.waitFor(() -> "结算(2)".equals(CartTabTest.text(cart, R.id.cart_settle_btn)));
        assertNull(CartTabTest.line(server, mobile, "P202"));
    }
}
