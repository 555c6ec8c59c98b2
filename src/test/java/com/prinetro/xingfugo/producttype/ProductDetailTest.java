/*
 * Robolectric tests of the product detail page, which each test reaches through openDetail.
 * openDetail opens the menu at a fixed place, finds the named product in the list's adapter data
 * and taps that row. It then builds the detail activity from the intent the main screen started.
 * setUp opens a MenuTest session before each test and tearDown closes everything after it. The
 * logged-in test checks the shown texts, the promotion and coupon dialogs, add to cart, buy now,
 * the description page and the cart button. The logged-out test checks that the coupon row asks
 * the user to log in.
 */
package com.prinetro.xingfugo.producttype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.product_type.activity.ProductDetailActivity;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeProductAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** Product detail, opened from the menu: what it shows, add to cart, buy now with its promotion, the coupon row. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailTest {

    @Before
    public void setUp() throws Exception {
        MenuTest.newSession(true);
    }

    @After
    public void tearDown() {
        MenuTest.closeAll();
    }

    @Test
    public void theDetailShowsTheProductAddsItToTheCartAndBuysItWithItsPromotion() throws Exception {
        // Logging in first makes the coupon row list coupons; without it, as in the second test,
        // the row shows a login prompt.
        TestShop.login("13900003333");
        ProductDetailActivity detail = openDetail("牛角包");
        TextView title = detail.findViewById(R.id.tv_title);
        TestShop.waitFor(() -> "牛角包".equals(title.getText().toString()));
        assertEquals("法式黄油可颂", ((TextView) detail.findViewById(R.id.name_view)).getText().toString());
        // Both rows use the same inner widget, so each message view is looked up inside its own
        // row by the shared id.
        TextView promotions = detail.findViewById(R.id.service_item).findViewById(R.id.widget_message);
        TextView coupons = detail.findViewById(R.id.shop_item).findViewById(R.id.widget_message);
        // The expected texts end in a space and are compared with equals, so that trailing space
        // must match exactly.
        TestShop.waitFor(() -> "牛角包第二件半价 ".equals(promotions.getText().toString()));
        TestShop.waitFor(() -> "满50减10 ".equals(coupons.getText().toString()));
        // The rows' dialogs: the running promotion with its condition; the coupons that take in the product's SKU.
        detail.findViewById(R.id.service_item).performClick();
        // The latest dialog is read right after the click, so it is the one this row opened; it is
        // dismissed before the next click so that the next lookup finds the coupon dialog.
        View promotionDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestShop.waitFor(() -> MenuTest.withText(promotionDialog, "第二件5折") != null);
        ShadowDialog.getLatestDialog().dismiss();
        detail.findViewById(R.id.shop_item).performClick();
        View couponDialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        TestShop.waitFor(() -> MenuTest.withText(couponDialog, "全场通用，满50元可用") != null
                && MenuTest.withText(couponDialog, "可兑换牛角包一个，每单限用一张，不与其他优惠同享") != null);
        ShadowDialog.getLatestDialog().dismiss();

        detail.findViewById(R.id.shopping_card).performClick();
        TextView cartCount = detail.findViewById(R.id.tv_products_cart_count);
        // The badge must both read "1" and be visible; a "1" on a hidden badge would not pass.
        TestShop.waitFor(() -> "1".equals(cartCount.getText().toString()) && cartCount.getVisibility() == View.VISIBLE);

        detail.findViewById(R.id.buy_container).performClick();
        // Buy now must start the settle screen, and the order request is read back from that
        // intent's serialized extra.
        Intent settle = MenuTest.started(detail, OrderBalanceActivity.class);
        SubmitSettleRequestBean request = (SubmitSettleRequestBean) settle.getSerializableExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN);
        assertEquals("P201", request.getOrderItemList().get(0).productItemNo);
        // The settle request carries exactly one promotion alongside the single item.
        assertEquals(1, request.promotionList.size());

        // The description is shown as a page whose pictures fit the width.
        String html = shadowOf((WebView) detail.findViewById(R.id.product_detail_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("法式黄油可颂") && html.contains("width=\"100%\""));
        // The cart button closes the page and asks the main screen for its cart tab.
        detail.findViewById(R.id.shopcart_layout).performClick();
        // Finishing is the part the test can observe here; the main screen's tab switch is not
        // checked.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void loggedOutTheCouponRowLeadsToLogin() throws Exception {
        // No login in this test, so the coupon row shows its prompt text instead of coupon names.
        ProductDetailActivity detail = openDetail("草莓奶油蛋糕");
        View couponRow = detail.findViewById(R.id.shop_item);
        TextView coupons = couponRow.findViewById(R.id.widget_message);
        TestShop.waitFor(() -> "登录后查看优惠券".equals(coupons.getText().toString()));
        couponRow.performClick();
        // Only the start of LoginActivity is checked; the returned intent is not used.
        MenuTest.started(detail, LoginActivity.class);
    }

    /** Opens the menu at the first shop and taps the product's row, which opens its detail page. */
    private static ProductDetailActivity openDetail(String name) throws Exception {
        // The menu is opened at these coordinates so that its first shop and product list load.
        MainActivity main = MenuTest.openMenu(31.2304, 121.4737);
        RecyclerView products = main.findViewById(R.id.product_recycler_view);
        // Waits until the list holds more than one row before any index is read from it.
        TestShop.waitFor(() -> products.getAdapter().getItemCount() > 1);
        // The row position is the data index plus one, so the list is one position ahead of its
        // data; a product at data index 2 is tapped at row 3.
        int row = MenuTest.indexOf(((ProductTypeProductAdapter) products.getAdapter()).getData(), name) + 1;
        // The list takes a tap on a row only a second after it was made.
        Thread.sleep(1000);
        MenuTest.rowView(products, row, R.id.fl_product_add).performClick();
        Intent intent = MenuTest.started(main, ProductDetailActivity.class);
        // The detail activity is built from the captured intent, so it gets the same extras the
        // menu put in.
        return MenuTest.open(Robolectric.buildActivity(ProductDetailActivity.class, intent));
    }
}
