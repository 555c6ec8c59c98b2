/*
 * Runs MainActivity's home tab against the stub shop server, with the main screen located at a
 * fixed point so that the same shop's adverts, coupons and offers load each time. Taps on banners,
 * adverts and entries are checked by the screen each one starts, read from Robolectric's record of
 * started activities, or by which main tab is shown. Waits go through TestShop.waitFor, which
 * polls until the server's replies reach the views, and idling the main looper lets posted layout
 * and fragment work run before a tap. The tests differ in login state: logged out, every member
 * entry leads to login.
 */
package com.prinetro.xingfugo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.widgetlib.dialog.AgreementDialog;
import com.prinetro.widgetlib.dialog.ContentDialog;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberShipCodeActivity;
import com.prinetro.xingfugo.ui.order.activity.InvitationCourtesyActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletFristSettingPwActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** The home page of a shop: its banner and active adverts and where their taps go, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private Application app;
    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        app = ApplicationProvider.getApplicationContext();
        // Logged out, with no chosen shop or address and the app marked as initialized, each test
        // starts the home page from the same state.
        AppSession session = AppSession.getInstance();
        session.setLoginAccount(null);
        session.clearCurrentShop();
        session.clearAddressChoice();
        session.setInitialized(true);
        // Granting location and turning GPS on lets the main screen accept the location that
        // locate() gives it.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theShopsAdvertsShowAndTheirTapsGoWhereTheyPoint() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The shop, and with it every advert, depends on this point.
        OrderMethodTest.locate(main, 31.2310, 121.4745);
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        // The banner's first child is its ViewPager, which holds one page per advert.
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.banner_main_advert)).getChildAt(0);
        RecyclerView active = home.findViewById(R.id.rv_active_advert_img);
        // People's Square's running banners (the coupon centre first, by sort, then new products) and its one active advert.
        TestShop.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && active.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_main_advert).getVisibility());
        // Lets the pager lay out its pages before they are tapped.
        shadowOf(Looper.getMainLooper()).idle();

        // Logged out, the coupon-centre banner, the active advert and both member entries each
        // lead to login; assertStarted takes the starts off the record one at a time, in order.
        pages.getChildAt(0).performClick();
        assertStarted(LoginActivity.class);
        active.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStarted(LoginActivity.class);
        home.findViewById(R.id.vip_card_lay).performClick();
        assertStarted(LoginActivity.class);
        home.findViewById(R.id.vip_qrcode_lay).performClick();
        assertStarted(LoginActivity.class);

        // The second banner is for new products, and tapping it switches the main screen to the
        // product tab instead of starting a screen.
        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The tap goes to the page on screen and not to getChildAt(1), because the pager's child
        // order need not follow page positions.
        pageShown(pages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "PRODUCT_TYPE"));

        // Goes back home first, so that the next check shows that the enjoy entry itself switches
        // to the product tab.
        main.findViewById(R.id.tab_home).performClick();
        home.findViewById(R.id.rl_main_enjoy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "PRODUCT_TYPE"));
    }

    @Test
    public void loggedInTheBalanceTheCouponsToClaimTheWalletCheckTodaysOfferAndCouponsAboutToExpireShow() throws Exception {
        OrderTestSupport.login(server, "13900001010");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderMethodTest.locate(main, 31.2310, 121.4745);
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        // A logged-in account is shown the coupon dialog once the home page loads.
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ContentDialog);
        assertEquals("￥0.00", ((TextView) home.findViewById(R.id.text_user_yue_membership)).getText().toString());

        // A new account has one of each of the shop's coupons to claim; each claim leaves the others, the last closes the dialog.
        Dialog coupons = ShadowDialog.getLatestDialog();
        RecyclerView list = coupons.findViewById(R.id.rl_receive_coupon);
        // The new account has three coupons to claim, and the loop below claims the first one each
        // time.
        TestShop.waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Traced: 3 items, a claim leaves 2, then 1, and the last claim closes the dialog instead
        // of leaving an empty list.
        for (int left = 2; left >= 0; left--) {
            shadowOf(Looper.getMainLooper()).idle();
            list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.coupon_claim).performClick();
            // A copy of left, because the lambda can only capture effectively final locals.
            int count = left;
            TestShop.waitFor(() -> count > 0 ? list.getAdapter().getItemCount() == count : !coupons.isShowing());
        }

        // Drops starts recorded earlier, so the next one read is the one that the code entry
        // starts.
        shadowOf(app).clearNextStartedActivities();
        home.findViewById(R.id.vip_qrcode_lay).performClick();
        Intent code = shadowOf(app).getNextStartedActivity();
        assertEquals(MemberShipCodeActivity.class.getName(), code.getComponent().getClassName());
        // The default of -1 makes sure the balance extra was actually sent, as zero.
        assertEquals(0L, code.getLongExtra("membership_yue", -1));
        // The wallet is not open yet: its rules first, then, agreed, the first pay password on the way to the balance.
        home.findViewById(R.id.vip_card_lay).performClick();
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AgreementDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // peek waits without using up the record, so assertStarted can still take the start.
        TestShop.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(XFWalletFristSettingPwActivity.class);
        // People's Square takes part in today's invitation offer.
        home.findViewById(R.id.rl_main_invite).performClick();
        TestShop.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertStarted(InvitationCourtesyActivity.class);

        // 28 days on, the cake coupon (15 days) has ended and the other two (30 days) are about to: the next home page says so.
        server.state().ageCoupons("13900001010", 28);
        MainActivity later = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderMethodTest.locate(later, 31.2310, 121.4745);
        // The later home page shows a dialog with the expiring-coupon text instead of the claim
        // list.
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_top_ms_counpon_daozhang) != null);
        Dialog expiring = ShadowDialog.getLatestDialog();
        assertEquals("您有2张券到期，快去把它用掉吧～", ((TextView) expiring.findViewById(R.id.tv_top_ms_counpon_daozhang)).getText().toString());
        assertEquals(2, ((RecyclerView) expiring.findViewById(R.id.rl_receive_coupon_counpon_daozhang)).getAdapter().getItemCount());
        // The button closes the dialog and switches to the product tab, where the coupons can be
        // used.
        expiring.findViewById(R.id.tv_go_used_counpon_daozhang).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!expiring.isShowing() && shown(later, "PRODUCT_TYPE"));
    }

    @Test
    public void backingOutOfLoginFromTheMemberCardOpensNoSecondLogin() throws Exception {
        // The controller is kept so that the activity can be paused and resumed as if the user
        // came back from login.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View home = controller.get().getSupportFragmentManager().findFragmentByTag("HOME").getView();
        home.findViewById(R.id.vip_card_lay).performClick();
        assertStarted(LoginActivity.class);
        // The user comes back from login without logging in; whatever the server answers comes within a second.
        controller.pause().resume();
        // About a second of idling in 10 ms steps, so that any server reply arriving in that time
        // is posted and handled before the check.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The first login start was already taken above, so any start recorded now would be a
        // second one.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pullingToRefreshReloadsTheAdverts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderMethodTest.locate(main, 31.2310, 121.4745);
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        RecyclerView active = home.findViewById(R.id.rv_active_advert_img);
        TestShop.waitFor(() -> active.getAdapter().getItemCount() == 1);
        // The stub server now reports one more advert as active, so a reload shows two.
        server.state().setAdvertStatus("7", "1");
        // The finally restores the advert's status even if the wait fails.
        try {
            ((SmartRefreshLayout) home.findViewById(R.id.refreshLayout)).autoRefresh();
            // Runs a second of main-looper time so the refresh started by autoRefresh can trigger
            // the reload.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            TestShop.waitFor(() -> active.getAdapter().getItemCount() == 2);
        } finally {
            server.state().setAdvertStatus("7", "0");
        }
    }

    /**
     * Takes the oldest recorded start, so calls in a row check the starts in the order they
     * happened.
     */
    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page the pager shows now. */
    private static View pageShown(ViewPager pager) {
        // The pager keeps neighbouring pages as children, so the page on screen has to be found by
        // its position.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            // The page whose left edge lines up with the scroll offset is the one on screen: with
            // width W and current item 1, scrollX is W, and the page laid out at left W is the
            // match.
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    /**
     * A tab counts as shown only if its fragment exists, is added to the activity and is not
     * hidden.
     */
    private static boolean shown(MainActivity activity, String tab) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
