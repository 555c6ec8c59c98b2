/*
 * Tests the shop's limited-time sale screen. openSale logs in, opens the menu and waits until the
 * session's current shop is shop 1, then opens ShopLimitedSpikeActivity and waits for at least two
 * sale rows. Row 0 is a running sale that is bought and submitted through settle; row 1 is one
 * that can only be subscribed to. The activity opened by openSale is kept in a field so the buying
 * test can find the intent it started. Tear-down closes the screens of both the menu and cart-tab
 * helpers.
 */
package com.prinetro.xingfugo.producttype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.order.CartTabTest;
import com.prinetro.xingfugo.order.SettleTest;
import com.prinetro.xingfugo.ui.product_type.activity.ShopLimitedSpikeActivity;
import com.prinetro.xingfugo.ui.product_type.adapter.ShopLimitedSpikeAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The limited-time sale: the running and announced sales, buying one into settle, subscribing to one. */
@RunWith(RobolectricTestRunner.class)
public class SeckillTest {

    @Before
    public void setUp() throws Exception {
        // Self-pickup: a delivery order would first ask for the address.
        MenuTest.newSession(false);
    }

    @After
    public void tearDown() {
        MenuTest.closeAll();
        // Closes the cart-tab helper's screens after the menu's.
        CartTabTest.closeAll();
    }

    @Test
    public void aRunningSaleIsBoughtInSettle() throws Exception {
        // Row 0 of the loaded list is the running sale.
        RecyclerView list = openSale("13900005555");
        TextView name = MenuTest.rowView(list, 0, R.id.tv_activity_name);
        // The name view joins the product's name and the sale's name with a single space.
        assertEquals("拿铁咖啡 拿铁秒杀", name.getText().toString());
        // performClick would run a disabled button's listener too.
        View buy = MenuTest.rowView(list, 0, R.id.individual_buy);
        assertTrue(buy.isEnabled());
        buy.performClick();
        // activity is the field set by openSale; settlement is expected to be started from it.
        Intent settle = MenuTest.started(activity, OrderBalanceActivity.class);
        SubmitSettleRequestBean request = (SubmitSettleRequestBean) settle.getSerializableExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN);
        // The first order line carries the sale's item number, P302-M.
        assertEquals("P302-M", request.getOrderItemList().get(0).productItemNo);

        // Submitted at the sale price, the order shows under the joined tab of the sale; the user's
        // limit of one is used up.
        Intent pay = SettleTest.submit(settle);
        // getLongExtra defaults to 0, so a missing pay_amount fails this check as 0 instead of
        // throwing.
        assertEquals(990, pay.getLongExtra("pay_amount", 0));
        // A fresh sale screen is opened so the rows are loaded again after the purchase instead of
        // being read from the first screen.
        ShopLimitedSpikeActivity again = MenuTest.open(Robolectric.buildActivity(ShopLimitedSpikeActivity.class));
        RecyclerView running = again.findViewById(R.id.recyclerview_shop_spike);
        TestShop.waitFor(() -> running.getAdapter() != null && running.getAdapter().getItemCount() >= 2);
        // On the fresh screen, row 0's button is now disabled.
        assertFalse(MenuTest.rowView(running, 0, R.id.individual_buy).isEnabled());
        ViewPager pages = again.findViewById(R.id.viewpagers);
        pages.setCurrentItem(1);
        // The joined page's list is taken from the view of the fragment the pager adapter returns
        // for index 1.
        RecyclerView joined = ((FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.recyclerview_shop_spike);
        // Exactly one joined entry is expected: the order just paid.
        TestShop.waitFor(() -> ((ShopLimitedSpikeAdapter) joined.getAdapter()).getData().size() == 1);
        assertEquals("查看订单", ((TextView) MenuTest.rowView(joined, 0, R.id.individual_buy)).getText().toString());
        // The joined entry's order id, as a string, must equal the pay intent's pay_id, tying the
        // entry to the paid order.
        assertEquals(pay.getStringExtra("pay_id"), String.valueOf(((ShopLimitedSpikeAdapter) joined.getAdapter()).getData().get(0).getOrderId()));
    }

    @Test
    public void subscribingNeedsNotifications() throws Exception {
        // Notifications are turned off through the shadow NotificationManager before the sale
        // opens, so the first subscribe tap meets the disabled state.
        NotificationManager notifications = (NotificationManager) ApplicationProvider.getApplicationContext()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        shadowOf(notifications).setNotificationsEnabled(false);
        RecyclerView list = openSale("13900006666");
        // Row 1 is the announced sale, whose button subscribes rather than buys.
        View subscribe = MenuTest.rowView(list, 1, R.id.individual_buy);
        subscribe.performClick();
        // Waits for a dialog that is both present and showing, since getLatestDialog may still be
        // null before the tap is handled.
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        MenuTest.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您未开启通知");
        ShadowDialog.getLatestDialog().dismiss();

        // With notifications enabled, the same row's button is tapped again and a toast confirms
        // the subscription.
        shadowOf(notifications).setNotificationsEnabled(true);
        MenuTest.rowView(list, 1, R.id.individual_buy).performClick();
        TestShop.waitFor(() -> "预约成功，请留意活动通知".equals(TestShop.toast()));
    }

    /**
     * Set by openSale and read by the buying test; JUnit makes a new instance for each test, so it
     * does not carry over between tests.
     */
    ShopLimitedSpikeActivity activity;

    /** Logs in, finds the shop from the menu, and opens the sale (as its advert or push does). */
    private RecyclerView openSale(String mobile) throws Exception {
        TestShop.login(mobile);
        MenuTest.openMenu(31.2304, 121.4737);
        // Waiting for shop id 1 makes the sale screen open for the shop the menu selected.
        TestShop.waitFor(() -> AppSession.getInstance().getCurrentShopId() == 1);
        activity = MenuTest.open(Robolectric.buildActivity(ShopLimitedSpikeActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerview_shop_spike);
        // At least two rows are awaited because the tests use rows 0 and 1.
        TestShop.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 2);
        return list;
    }
}
