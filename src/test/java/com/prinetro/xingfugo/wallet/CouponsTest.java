/*
 * Robolectric tests of the coupon screen (four tabs) and the exchange voucher screen (three tabs)
 * against a stub ShopServer started before each test. Each test logs in with its own phone number.
 * Some tests also have the server give coupons and claim them through claimAll before the screen
 * opens. list finds a tab's RecyclerView by the exact class of its fragment, and items counts that
 * list's adapter data. The tests cover claiming and using a coupon, loading a second page, tab
 * title colours, per-row expansion, and a list that loses its server.
 */
package com.prinetro.xingfugo.wallet;

import static com.prinetro.xingfugo.TestShop.shown;
import static com.prinetro.xingfugo.TestShop.toast;
import static com.prinetro.xingfugo.wallet.Screens.row;
import static com.prinetro.xingfugo.wallet.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.CommonTabLayout;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.account.coupon.ExchangeVoucherFailureFragment;
import com.prinetro.xingfugo.account.coupon.ExpiredCouponFragment;
import com.prinetro.xingfugo.account.coupon.ShopCouponFragment;
import com.prinetro.xingfugo.account.coupon.ShopExchangeVoucherFailureFragment;
import com.prinetro.xingfugo.account.coupon.ShopExchangeVoucherFragment;
import com.prinetro.xingfugo.account.coupon.UnClaimedCouponFragment;
import com.prinetro.xingfugo.account.coupon.UsedCouponFragment;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.ui.account.activity.ShopCouponActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopExchangeVouchersActivity;
import com.prinetro.xingfugo.ui.account.bean.ReceiveCouponRequst;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.net.URI;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** My coupons (four tabs) and the exchange vouchers (three tabs). */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Set fresh in setUp; tests use it to give coupons through its state, and one test stops and
     * restarts it.
     */
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    /** The list of the screen's page of the fragment class. */
    private static RecyclerView list(FragmentActivity screen, Class<? extends Fragment> page, int id) {
        // Fragments are matched by exact class, so a subclass does not match; the first match
        // wins, and no match fails the test.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == page) {
                // The fragment must already have its view, so this is only called after the screen
                // has been set up.
                return fragment.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + page);
    }

    private static int items(RecyclerView list) {
        // Counts the adapter's data, not the rows on screen, so a load-more footer row is not
        // counted; the cast fails unless the adapter is a BaseQuickAdapter, and a list with no
        // adapter yet fails here.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Claims, through the app's UserApi, what the user has to claim. */
    public static void claimAll() throws Exception {
        // Goes through the app's own request stack; the tests call this after TestShop.login, so
        // the claims are made as that user.
        UserApi api = RequestManager.create(UserApi.class);
        // Each coupon the server lists for the user is claimed by its id; the claim responses are
        // not checked.
        for (UserUnClaimedCoubponItemBean given : api.findUserGiveCoupons().execute().body().data) {
            ReceiveCouponRequst claim = new ReceiveCouponRequst();
            claim.setCouponActivityId(given.getId());
            api.receiveCoupon(claim).execute();
        }
    }

    @Test
    public void aClaimedCouponIsUnusedAndUseGoesToTheMenu() throws Exception {
        TestShop.login("13900000401");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShopCouponActivity coupons = Robolectric.buildActivity(ShopCouponActivity.class).setup().get();
        // The tabs' titles, chosen and not, are drawn in colours that show on the white page.
        CommonTabLayout tabs = coupons.findViewById(R.id.tl_2);
        // OR-ing with Color.BLACK sets the alpha byte to FF, so alpha is ignored: 0x80FFFFFF |
        // 0xFF000000 gives 0xFFFFFFFF, which equals WHITE and fails.
        assertNotEquals(Color.WHITE, tabs.getTitleView(0).getCurrentTextColor() | Color.BLACK);
        assertNotEquals(Color.WHITE, tabs.getTitleView(1).getCurrentTextColor() | Color.BLACK);
        RecyclerView toClaim = list(coupons, UnClaimedCouponFragment.class, R.id.rv_unclaimed_voucher);
        // A new user starts with three coupons to claim.
        TestShop.waitFor(() -> items(toClaim) == 3);
        assertTrue(shown(row(toClaim, 0)).contains("满50减10"));
        row(toClaim, 0).findViewById(R.id.btn_claim).performClick();
        // A claimed coupon leaves the to-claim list, so the count goes from 3 to 2.
        TestShop.waitFor(() -> items(toClaim) == 2);
        assertEquals("领取成功", toast().trim());

        // A new coupon screen is built so that its tabs load after the claim.
        coupons = Robolectric.buildActivity(ShopCouponActivity.class).setup().get();
        RecyclerView unused = list(coupons, ShopCouponFragment.class, R.id.rv_unused_voucher);
        TestShop.waitFor(() -> items(unused) == 1);
        assertTrue(shown(row(unused, 0)).contains("满50减10"));
        // Both remaining tabs use the same list id, so only the fragment class tells them apart.
        RecyclerView used = list(coupons, ExpiredCouponFragment.class, R.id.view_store_list);
        RecyclerView expired = list(coupons, UsedCouponFragment.class, R.id.view_store_list);
        // These adapters are set once their pages load, so items would fail on a null adapter
        // without this wait.
        TestShop.waitFor(() -> used.getAdapter() != null && expired.getAdapter() != null);
        assertEquals(0, items(used));
        assertEquals(0, items(expired));

        row(unused, 0).findViewById(R.id.item_shop_coupon_use_btn).performClick();
        assertTrue(coupons.isFinishing());
        // Using a coupon closes the coupon screen, and the main screen then shows its product-type
        // fragment.
        TestShop.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("PRODUCT_TYPE") != null);
    }

    @Test
    public void unusedCouponsLoadMore() throws Exception {
        TestShop.login("13900000402");
        // Eleven coupons of kind "1" are given and claimed before the screen opens.
        server.state().giveCoupons("13900000402", "1", 11);
        claimAll();
        ShopCouponActivity coupons = Robolectric.buildActivity(ShopCouponActivity.class).setup().get();
        RecyclerView unused = list(coupons, ShopCouponFragment.class, R.id.rv_unused_voucher);
        TestShop.waitFor(() -> items(unused) == 10);
        // The last row is fetched and its result dropped; reaching that row is what asks for the
        // next page, taking the list from 10 to 13.
        row(unused, rows(unused) - 1);
        TestShop.waitFor(() -> items(unused) == 13);
    }

    @Test
    public void exchangeVouchersHaveThreeTabsAndLoadMore() throws Exception {
        TestShop.login("13900000403");
        // Ten vouchers of kind "3" are given and claimed, filling the first page of 10.
        server.state().giveCoupons("13900000403", "3", 10);
        claimAll();
        ShopExchangeVouchersActivity vouchers = Robolectric.buildActivity(ShopExchangeVouchersActivity.class).setup().get();
        RecyclerView unused = list(vouchers, ShopExchangeVoucherFragment.class, R.id.shop_exchange_voucher_recycler_view);
        TestShop.waitFor(() -> items(unused) == 10);
        assertTrue(shown(row(unused, 0)).contains("牛角包兑换券"));
        // A long explanation opens on its row's toggle, whatever another row's toggle did before.
        row(unused, 0).findViewById(R.id.img_expand).performClick();
        row(unused, 1).findViewById(R.id.img_expand).performClick();
        // Both rows are expanded to 30 lines, so each toggle acted on its own row and the second
        // click did not undo the first.
        assertEquals(30, ((TextView) row(unused, 0).findViewById(R.id.txt_explain)).getMaxLines());
        assertEquals(30, ((TextView) row(unused, 1).findViewById(R.id.txt_explain)).getMaxLines());
        row(unused, rows(unused) - 1);
        // The next page is asked for by reaching the last row, and the count grows from 10 to 11.
        TestShop.waitFor(() -> items(unused) == 11);
        // The used and expired tabs each reuse a list id from another page, so they are told apart
        // by fragment class; both start empty.
        RecyclerView used = list(vouchers, ExchangeVoucherFailureFragment.class, R.id.rv_unclaimed_voucher);
        RecyclerView expired = list(vouchers, ShopExchangeVoucherFailureFragment.class, R.id.shop_exchange_voucher_recycler_view);
        assertEquals(0, items(used));
        assertEquals(0, items(expired));
    }

    @Test
    public void exchangeVouchersThatFailToLoadStopLoading() throws Exception {
        TestShop.login("13900000404");
        server.state().giveCoupons("13900000404", "3", 10);
        claimAll();
        ShopExchangeVouchersActivity vouchers = Robolectric.buildActivity(ShopExchangeVouchersActivity.class).setup().get();
        RecyclerView unused = list(vouchers, ShopExchangeVoucherFragment.class, R.id.shop_exchange_voucher_recycler_view);
        TestShop.waitFor(() -> items(unused) == 10);
        // The server goes away.
        int port = URI.create(server.baseUrl()).getPort();
        server.stop();
        try {
            // The next page does not come: the last row offers to load it again.
            row(unused, rows(unused) - 1);
            // The last row is the load-more footer, and its failure view becomes visible once the
            // page request fails.
            TestShop.waitFor(() -> row(unused, rows(unused) - 1).findViewById(R.id.load_more_load_fail_view).getVisibility() == View.VISIBLE);
            // A pull to refresh that fails lets the list back down.
            assertTrue(((SmartRefreshLayout) vouchers.findViewById(R.id.shop_exchange_voucher_refresh_layout)).autoRefresh());
            // The main looper is advanced one second so that the refresh request and its animation
            // can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestShop.waitFor(() -> {
                // Each check advances the looper 100 ms more; the list is back down once its
                // translation returns to 0.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return unused.getTranslationY() == 0;
            });
        } finally {
            // The server is restarted in finally, so a failed assertion above still leaves it
            // running on its old port.
            server.start(port);
        }
    }
}
