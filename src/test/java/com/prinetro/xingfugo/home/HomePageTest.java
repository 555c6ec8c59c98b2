package com.prinetro.xingfugo.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home page of a shop: its banner and active adverts and where their taps go, and its entries. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        TestShop.start();
        app = ApplicationProvider.getApplicationContext();
        AppSession session = AppSession.getInstance();
        session.setLoginAccount(null);
        session.clearCurrentShop();
        session.clearAddressChoice();
        session.setInitialized(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @Test
    public void theShopsAdvertsShowAndTheirTapsGoWhereTheyPoint() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        OrderMethodTest.locate(main, 31.2310, 121.4745);
        View home = main.getSupportFragmentManager().findFragmentByTag("HOME").getView();
        ViewPager pages = (ViewPager) ((Banner) home.findViewById(R.id.banner_main_advert)).getChildAt(0);
        RecyclerView active = home.findViewById(R.id.rv_active_advert_img);
        // People's Square's running banners (the coupon centre first, by sort, then new products) and its one active advert.
        TestShop.waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2 && active.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_main_advert).getVisibility());
        shadowOf(Looper.getMainLooper()).idle();

        pages.getChildAt(0).performClick();
        assertStarted(LoginActivity.class);
        active.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertStarted(LoginActivity.class);
        home.findViewById(R.id.vip_card_lay).performClick();
        assertStarted(LoginActivity.class);
        home.findViewById(R.id.vip_qrcode_lay).performClick();
        assertStarted(LoginActivity.class);

        pages.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        pageShown(pages).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "PRODUCT_TYPE"));

        main.findViewById(R.id.tab_home).performClick();
        home.findViewById(R.id.rl_main_enjoy).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(main, "PRODUCT_TYPE"));
    }

    private void assertStarted(Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The page the pager shows now. */
    private static View pageShown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() - pager.getScrollX() == 0) {
                return child;
            }
        }
        throw new AssertionError("no page shown");
    }

    private static boolean shown(MainActivity activity, String tab) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tab);
        return fragment != null && fragment.isAdded() && !fragment.isHidden();
    }
}
