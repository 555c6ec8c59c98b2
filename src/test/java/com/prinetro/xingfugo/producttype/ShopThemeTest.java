package com.prinetro.xingfugo.producttype;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.product_type.activity.ShopThemeActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.ShoppingCartToFormThemeActivity;
import com.prinetro.xingfugo.widget.ProductSkuDialog;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubs.server.ShopServer;

/**
 * Shop themes, opened from the menu's header advert: tabs that load again when the order method or location changes,
 * each theme's banner and products, a spec added to the server cart, a banner that switches tab, the cart button.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopThemeTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = MenuTest.newSession(true);
    }

    @After
    public void tearDown() {
        MenuTest.closeAll();
    }

    @Test
    public void theAdvertsThemeShowsItsProductsAndItsBannerSwitchesTab() throws Exception {
        TestShop.login("13900007777");
        MainActivity main = MenuTest.openMenu(31.2304, 121.4737);
        View advert = main.findViewById(R.id.advert_image);
        TestShop.waitFor(() -> advert.getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT);
        advert.performClick();
        Intent intent = MenuTest.started(main, ShopThemeActivity.class);
        ShopThemeActivity theme = MenuTest.open(Robolectric.buildActivity(ShopThemeActivity.class, intent));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        MenuTest.locate(theme, theme.findViewById(R.id.order_method_view), 31.2304, 121.4737);

        ViewPager pager = theme.findViewById(R.id.viewPager);
        TestShop.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("夏日甜品", pager.getAdapter().getPageTitle(0).toString());
        assertEquals(0, pager.getCurrentItem());
        RecyclerView products = pager.getChildAt(0).findViewById(R.id.pro_lstProvider);
        TestShop.waitFor(() -> products.getAdapter().getItemCount() >= 2);
        TestShop.waitFor(() -> MenuTest.withText(products, "黑森林蛋糕") != null);
        // A product of several specs opens the SKU dialog (6寸 chosen at first; a tap on it would take it back); the
        // spec and the quantity chosen there go into the server cart.
        cell(products, "草莓奶油蛋糕").findViewById(R.id.tv_product_norm).performClick();
        TestShop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProductSkuDialog && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        MenuTest.withText(dialog, "8寸").performClick();
        MenuTest.withText(dialog, "6寸").performClick();
        dialog.findViewById(R.id.increase_and_decrease_plus).performClick();
        dialog.findViewById(R.id.add_cart_button).performClick();
        TestShop.waitFor(() -> server.state().cart("13900007777", 1).stream().anyMatch(line ->
                "P101-6".equals(line.get("productItemNo").getAsString()) && line.get("quantity").getAsInt() == 2));
        ShadowDialog.getLatestDialog().dismiss();

        // The first theme's banner links to the second theme's tab.
        Banner banner = pager.getChildAt(0).findViewById(R.id.view_banner);
        TestShop.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        ((ViewGroup) ((ViewGroup) banner.getChildAt(0))).getChildAt(0).performClick();
        assertEquals(1, pager.getCurrentItem());

        // A one-spec product of the second theme goes straight into the cart, and the page's badge counts it.
        RecyclerView breads = pager.getChildAt(1).findViewById(R.id.pro_lstProvider);
        TestShop.waitFor(() -> MenuTest.withText(breads, "牛角包") != null);
        cell(breads, "牛角包").findViewById(R.id.tv_cart_count).performClick();
        TextView badge = theme.findViewById(R.id.tv_cart_nums);
        TestShop.waitFor(() -> "3".equals(badge.getText().toString()));

        // The themes load again when the user switches to 自提 and back, as the location arrives; the pages show anew.
        for (int i = 0; i < 2; i++) {
            PagerAdapter shown = pager.getAdapter();
            theme.findViewById(R.id.llChangeMethod).performClick();
            MenuTest.locate(theme, theme.findViewById(R.id.order_method_view), 31.2304, 121.4737);
            TestShop.waitFor(() -> pager.getAdapter() != shown && pager.getChildCount() == 2
                    && ((RecyclerView) pager.getChildAt(0).findViewById(R.id.pro_lstProvider)).getChildCount() > 0);
        }
        // The page shown is the one built for the latest answer: one banner over the theme's products; the other
        // theme's page loads when it is opened, and adding from it still lands in the server cart.
        TestShop.waitFor(() -> MenuTest.withText(pager.getChildAt(0), "黑森林蛋糕") != null);
        RecyclerView reloaded = pager.getChildAt(0).findViewById(R.id.pro_lstProvider);
        assertEquals(1, ((BaseQuickAdapter<?, ?>) reloaded.getAdapter()).getHeaderLayoutCount());
        pager.setCurrentItem(1);
        TestShop.waitFor(() -> MenuTest.withText(pager.getChildAt(1), "牛角包") != null);
        cell(pager.getChildAt(1).findViewById(R.id.pro_lstProvider), "牛角包").findViewById(R.id.tv_cart_count).performClick();
        TestShop.waitFor(() -> server.state().cart("13900007777", 1).stream().anyMatch(line ->
                "P201".equals(line.get("productItemNo").getAsString()) && line.get("quantity").getAsInt() == 2));

        // The cart button opens the standalone cart (StandaloneCartTest).
        theme.findViewById(R.id.iv_cart).performClick();
        MenuTest.started(theme, ShoppingCartToFormThemeActivity.class);
    }

    /** The grid's cell that shows the product. */
    private static View cell(RecyclerView grid, String name) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (MenuTest.withText(grid.getChildAt(i), name) != null) {
                return grid.getChildAt(i);
            }
        }
        throw new AssertionError(name + " not shown");
    }
}
