/*
 * Checks MainActivity's orders tab against orders seeded on the server, reading each page through
 * the child fragment that the ViewPager's adapter tags. The first test seeds twelve unpaid
 * single-item orders and one finished order. It then checks the first ten rows, the newest order's
 * pay and details actions, loading the last two on scroll, and the finished page. The second test
 * logs in a phone with no orders and follows the empty view to the product types fragment. PayTest
 * and PickUpCodeTest also use the static helpers page, pageView, rows, shown and text.
 */
package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderPaymentWayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** The orders tab: its three pages of the user's orders, with load more, and each order's actions. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTabTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    @Test
    public void theOrdersTabPagesTheUsersOrders() throws Exception {
        String phone = "13800150001";
        // Ends as the id of the twelfth order, the newest, which the first row and both started
        // Intents must carry.
        long last = 0;
        for (int i = 0; i < 12; i++) {
            last = server.state().placeOrder(phone, 1, 1, "P201");
        }
        // The only finished order; it is kept off the unfinished page and must be the single row
        // of page 2.
        long done = server.state().placeOrder(phone, 1, 2, "P101-6", "P202");
        server.state().markPaid(done, 2);
        server.state().setOrderStatus(done, 60);
        OrderTestSupport.login(server, phone);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_order).performClick();
        // The fragment tagged ORDER exists only after the tab click, and page() looks it up on
        // each call.
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ORDER") != null);

        // The tab opens on 未完成: ten a page, the rest when the list reaches its end.
        RecyclerView unfinished = page(main, 1);
        // Ten of the twelve orders make the first page; the last two arrive only after the scroll
        // below.
        TestShop.waitFor(() -> rows(unfinished) == 10);
        // The newest order's actions: pay it, see its details; it has no pick-up code to copy or show.
        assertEquals("去支付", shown(unfinished.getChildAt(0), R.id.btnConfirmReceipt, R.id.btnPay, R.id.btnLogistics));
        // Here btnConfirmReceipt is the view carrying 去支付, so tapping it, not btnPay, starts
        // OrderPaymentWayActivity.
        unfinished.getChildAt(0).findViewById(R.id.btnConfirmReceipt).performClick();
        Intent pay = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderPaymentWayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen takes the order id as a String extra pay_id, while details take a long
        // EXTRA_ORDER_ID.
        assertEquals(String.valueOf(last), pay.getStringExtra("pay_id"));
        unfinished.getChildAt(0).findViewById(R.id.btnCancel).performClick();
        assertEquals(last, shadowOf(main).getNextStartedActivity().getLongExtra("EXTRA_ORDER_ID", 0));
        // Scrolling to the adapter's last position makes the list request the next page; 12 rows
        // then hold every unfinished order.
        unfinished.scrollToPosition(unfinished.getAdapter().getItemCount() - 1);
        TestShop.waitFor(() -> rows(unfinished) == 12);

        // Page 2 already exists because it is next to the current page 1, and ViewPager keeps one
        // page on each side by default; selecting it lets it fill.
        RecyclerView finished = page(main, 2);
        ((androidx.viewpager.widget.ViewPager) main.findViewById(R.id.viewPager)).setCurrentItem(2);
        TestShop.waitFor(() -> rows(finished) == 1);
        // findViewByPosition(0) gets the row of the first item, whatever the child order.
        assertEquals("已完成", ((TextView) finished.getLayoutManager().findViewByPosition(0).findViewById(R.id.txStatus)).getText().toString());
    }

    @Test
    public void aUserWithoutOrdersIsLedToTheProducts() throws Exception {
        OrderTestSupport.login(server, "13800150002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_order).performClick();
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("ORDER") != null);
        // Index 1 is the page the tab opens on.
        View page = pageView(main, 1);
        View empty = page.findViewById(R.id.ll_empty);
        TestShop.waitFor(() -> empty.isShown());

        empty.performClick();
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PRODUCT_TYPE") != null);
    }

    static RecyclerView page(MainActivity main, int index) {
        return pageView(main, index).findViewById(R.id.listview);
    }

    static View pageView(MainActivity main, int index) {
        Fragment orders = main.getSupportFragmentManager().findFragmentByTag("ORDER");
        // The android:switcher:<pager id>:<index> tag is the one FragmentPagerAdapter gives its
        // fragments; if that page has not been created yet, the lookup returns null and this
        // throws NullPointerException.
        return orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + index).getView();
    }

    /** The order rows the page's list holds (without its load-more row). */
    static int rows(RecyclerView list) {
        // Counts the adapter's data list rather than laid-out children, so rows off screen count
        // and the load-more footer does not.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The words that the row's views with the ids draw. */
    static String shown(View row, int... ids) {
        StringBuilder words = new StringBuilder();
        for (int id : ids) {
            // For example, the two code actions of a pick-up row join as 复制取货码取货二维码.
            words.append(TestShop.shown(row.findViewById(id)));
        }
        return words.toString();
    }

    /** The text of the view with the id in the list's first row. */
    static String text(RecyclerView list, int id) {
        // The first child on screen, which is the list's first item only while the list is
        // scrolled to its top.
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }
}
