/*
 * Hosts five bottom tabs, each backed by a lazily created fragment that is hidden or shown rather
 * than replaced. Tab clicks and sticky MainFragmentChangeEvent posts both go through switchTab,
 * which sends users without a login token to LoginActivity for the order and cart tabs, then adds
 * or reuses the fragment and repaints the tab bar. EventBus is registered when the layout id is
 * requested and unregistered in onDestroy, and cart events refresh the badge through
 * ProductOperationHelper. Start-up also checks for an app update, and flyToCart animates a product
 * image into the cart icon.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.database.AppDatabase;
import com.prinetro.xingfugo.event.ChoiceShopEvent;
import com.prinetro.xingfugo.event.LocalProductChangeEvent;
import com.prinetro.xingfugo.event.LoginUserChangeEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.account.coupon.UserInfoFragment;
import com.prinetro.xingfugo.mvp.view.AppUpdateView;
import com.prinetro.xingfugo.home.fragment.HomeFragment;
import com.prinetro.xingfugo.order.fragment.OrderMainFragment;
import com.prinetro.xingfugo.producttype.view.ProductTypeFragment;
import com.prinetro.xingfugo.order.presenter.ShoppingCartFragment;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.common.presenter.MainPresenter;
import com.prinetro.xingfugo.util.AdvertUtils;
import com.prinetro.xingfugo.util.ProductOperationHelper;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity<MainPresenter> implements AppUpdateView {

    /**
     * Implemented by a tab fragment that should reload each time switchTab shows it.
     */
    public interface Refreshable { void refresh(); }

    /**
     * Implemented by a tab fragment that wants to observe every touch delivered to the activity.
     */
    public interface TouchReceiver { void dispatchTouch(MotionEvent ev); }

    enum Tab { HOME, PRODUCT_TYPE, ORDER, SHOPPING_CART, ACCOUNT }

    /**
     * Tab whose fragment is visible; null until the first switchTab commits, and left unchanged
     * when a switch is refused.
     */
    private Tab currentTab;
    private Tab defaultTab = Tab.HOME;

    private FragmentManager fragmentManager;
    /**
     * Lazily filled cache: each tab gets one fragment, added once with its enum name as tag and
     * reused on later switches.
     */
    private Map<Tab, BaseFragment> fragmentsByTab;

    private int selectedColor;
    private int normalColor;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0L;

    private RelativeLayout tabBar;
    RelativeLayout flyContainer;
    TextView badgeText;

    private ImageView homeIcon;
    private TextView homeLabel;
    private ImageView productIcon;
    private TextView productLabel;
    private ImageView orderIcon;
    private TextView orderLabel;
    private ImageView cartIcon;
    private TextView cartLabel;
    private ImageView accountIcon;
    private TextView accountLabel;

    private ProductOperationHelper productHelper;
    /**
     * Cart-icon pulse, built on the first flyToCart call and reused by later ones.
     */
    private ValueAnimator bounceAnimator;

    private static final String KEY_FRAGMENTS = "android:support:fragments";

    @Override
    protected void onAfterInit() {
        // The update-check request uses 1 for both client and position, type 4, and "v" followed
        // by the app's version name; results come back through showAppUpdate or showUpdateError.
        AppUpdateVersionRequestBean requestBean = new AppUpdateVersionRequestBean();
        Integer client = 1;
        requestBean.setClient(client);
        requestBean.setType(4);
        requestBean.setVersionNo("v" + SystemUtils.getAppVersionName());
        requestBean.setPosition(client);
        presenter.checkAppUpdate(requestBean);
    }

    @Override
    protected int getLayoutId() {
        // Registration happens here, during the base class's setup, rather than in onCreate;
        // registering also delivers any stored sticky MainFragmentChangeEvent at once.
        EventBus.getDefault().register(this);
        return R.layout.activity_main;
    }

    @Override
    protected void initParams() {
        presenter = new MainPresenter();
    }

    @Override
    protected void initData() {
        // The helper observes this activity's lifecycle, and its cart updates reach the UI through
        // MainCartCountListener.
        productHelper = new ProductOperationHelper(this, new MainCartCountListener(this));
        getLifecycle().addObserver(productHelper);
        // The map, fragment manager and both colors must be ready before switchTab, which reads
        // all of them while showing the default HOME tab.
        fragmentsByTab = new HashMap<>();
        fragmentManager = getSupportFragmentManager();
        normalColor = ContextCompat.getColor(this, R.color.gray_secondary);
        selectedColor = ContextCompat.getColor(this, R.color.red_theme);
        switchTab(defaultTab);
        // Only a warning toast; start-up continues either way.
        if (SystemUtils.isProxyEnabled()) {
            ToastUtils.showShortToast("您正在使用代理，请注意数据安全");
        }
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{
                R.id.tab_home,
                R.id.tab_product_type,
                R.id.tab_order,
                R.id.tab_shopping_cart,
                R.id.tab_account});
    }

    @Override
    protected void initViews() {
        flyContainer = findViewById(R.id.rl_fly_bg);
        tabBar = findViewById(R.id.rl_tab_bottom_bg);
        homeIcon = findViewById(R.id.iv_tab_home);
        homeLabel = findViewById(R.id.tv_tab_name_home);
        productIcon = findViewById(R.id.iv_tab_product_type);
        productLabel = findViewById(R.id.tv_tab_name_product_type);
        orderIcon = findViewById(R.id.iv_tab_order);
        orderLabel = findViewById(R.id.tv_tab_name_order);
        cartIcon = findViewById(R.id.iv_tab_shopping_card);
        cartLabel = findViewById(R.id.tv_tab_name_shopping_card);
        accountIcon = findViewById(R.id.iv_tab_account);
        accountLabel = findViewById(R.id.tv_tab_name_account);
        badgeText = findViewById(R.id.tv_shopping_card_badge);
    }

    // 显示购物车商品数量的角标
    private void refreshProductBadge() {
        // All three cart-related event handlers below go through this one call.
        productHelper.refreshCart(
                1,
                false
        );
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Overwrites KEY_FRAGMENTS with null after the superclass has saved its state, so no
        // fragment state is kept under that key.
        outState.putParcelable(KEY_FRAGMENTS, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Forwards each touch to the visible fragment when it implements TouchReceiver, then
        // dispatches normally, so forwarding never consumes the event.
        if (currentTab != null) {
            BaseFragment selected = fragmentsByTab.get(currentTab);
            if (selected instanceof TouchReceiver) {
                ((TouchReceiver) selected).dispatchTouch(ev);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The first press shows a hint and records the time; a second press within 3000 ms, say 2000
     * ms later, runs the default back handling, while one 3500 ms later shows the hint again and
     * restarts the window.
     */
    public void handleBackPress() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 3000L) {
            ToastUtils.showShortToast("再按一次返回键回到桌面");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_account:
                switchTab(Tab.ACCOUNT);
                break;
            case R.id.tab_home:
                switchTab(Tab.HOME);
                break;
            case R.id.tab_order:
                switchTab(Tab.ORDER);
                break;
            case R.id.tab_product_type:
                switchTab(Tab.PRODUCT_TYPE);
                break;
            case R.id.tab_shopping_cart:
                switchTab(Tab.SHOPPING_CART);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Closes the shared database when the main screen is destroyed.
        AppDatabase.getInstance().closeDatabase();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChoiceShopEvent event) {
        refreshProductBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserChangeEvent event) {
        refreshProductBadge();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalProductChangeEvent event) {
        refreshProductBadge();
    }

    /**
     * The order types are not removed, so that event stays in the sticky store for subscribers
     * that register later. Types outside HOME–ACCOUNT are ignored.
     */
    @Subscribe(priority = 99, threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(MainFragmentChangeEvent event) {
        // HOME, PRODUCT_TYPE, SHOPPING_CART and ACCOUNT events are removed from the sticky store
        // before switching, so each acts only once.
        switch (event.type) {
            case MainFragmentChangeEvent.HOME:
                EventBus.getDefault().removeStickyEvent(event);
                switchTab(Tab.HOME);
                break;
            case MainFragmentChangeEvent.PRODUCT_TYPE:
                EventBus.getDefault().removeStickyEvent(event);
                switchTab(Tab.PRODUCT_TYPE);
                break;
            case MainFragmentChangeEvent.ORDER_ALL:
            case MainFragmentChangeEvent.ORDER_NOT_FINISH:
            case MainFragmentChangeEvent.ORDER_FINISH:
                switchTab(Tab.ORDER);
                break;
            case MainFragmentChangeEvent.SHOPPING_CART:
                EventBus.getDefault().removeStickyEvent(event);
                switchTab(Tab.SHOPPING_CART);
                break;
            case MainFragmentChangeEvent.ACCOUNT:
                EventBus.getDefault().removeStickyEvent(event);
                switchTab(Tab.ACCOUNT);
                break;
        }
    }

    /**
     * Resets all five icons and labels to the normal look, then marks only the given tab with its
     * selected icon and color.
     */
    private void updateTabSelection(Tab tab) {
        homeIcon.setImageResource(R.mipmap.icon_home_n);
        homeLabel.setTextColor(normalColor);
        productIcon.setImageResource(R.mipmap.icon_product_type_n);
        productLabel.setTextColor(normalColor);
        orderIcon.setImageResource(R.mipmap.icon_order_n);
        orderLabel.setTextColor(normalColor);
        cartIcon.setImageResource(R.mipmap.icon_shopping_card_n);
        cartLabel.setTextColor(normalColor);
        accountIcon.setImageResource(R.mipmap.icon_account_n);
        accountLabel.setTextColor(normalColor);
        switch (tab) {
            case HOME:
                homeIcon.setImageResource(R.mipmap.icon_home_s);
                homeLabel.setTextColor(selectedColor);
                break;
            case PRODUCT_TYPE:
                productIcon.setImageResource(R.mipmap.icon_product_type_s);
                productLabel.setTextColor(selectedColor);
                break;
            case ORDER:
                orderIcon.setImageResource(R.mipmap.icon_order_s);
                orderLabel.setTextColor(selectedColor);
                break;
            case SHOPPING_CART:
                cartIcon.setImageResource(R.mipmap.icon_shopping_card_s);
                cartLabel.setTextColor(selectedColor);
                break;
            case ACCOUNT:
                accountIcon.setImageResource(R.mipmap.icon_account_s);
                accountLabel.setTextColor(selectedColor);
                break;
            default:
                ToastUtils.showShortToast("没有符合的Fragment");
                break;
        }
    }

    private void switchTab(Tab tab) {
        // Re-selecting the visible tab does nothing, so its fragment is not refreshed again.
        if (tab == currentTab) {
            return;
        }
        LoginAccount loginAccount = AppSession.getInstance().getLoginAccount();
        // ORDER and SHOPPING_CART need a non-empty token; otherwise LoginActivity opens and
        // currentTab stays as it was.
        if ((tab == Tab.ORDER || tab == Tab.SHOPPING_CART) &&
                (loginAccount == null || TextUtils.isEmpty(loginAccount.getToken()))) {
            // 打开登录页面
            startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        BaseFragment toShow;
        // A missing key and a null value both count as not yet created.
        if (!fragmentsByTab.containsKey(tab) || fragmentsByTab.get(tab) == null) {
            switch (tab) {
                case HOME:
                    toShow = new HomeFragment();
                    break;
                case PRODUCT_TYPE:
                    toShow = new ProductTypeFragment();
                    break;
                case ORDER:
                    toShow = new OrderMainFragment();
                    break;
                case SHOPPING_CART:
                    toShow = new ShoppingCartFragment();
                    break;
                case ACCOUNT:
                    toShow = new UserInfoFragment();
                    break;
                default:
                    ToastUtils.showShortToast("没有符合的Fragment");
                    return;
            }
            fragmentsByTab.put(tab, toShow);
            // The new fragment is added under the tab's enum name as tag, and the same transaction
            // later shows it.
            fragmentTransaction.add(R.id.activity_container, toShow, tab.name());
        } else {
            toShow = fragmentsByTab.get(tab);
        }

        if (toShow != null) {
            // refresh runs on every switch to a Refreshable fragment, including the call that
            // creates it, before the transaction commits.
            if (toShow instanceof Refreshable) {
                ((Refreshable) toShow).refresh();
            }
            // 隐藏之前的显示的fragment
            if (currentTab != null) {
                if (fragmentsByTab.containsKey(currentTab)) {
                    BaseFragment toHide = fragmentsByTab.get(currentTab);
                    if (toHide != null) {
                        fragmentTransaction.hide(toHide);
                    }
                }
            }

            // Hide and show share one transaction, so they take effect together in a single
            // commit; the tab bar and currentTab are updated after it.
            fragmentTransaction.show(toShow);
            fragmentTransaction.commit();
            updateTabSelection(tab);
            currentTab = tab;
        }
    }

    @Override
    public void showAppUpdate(AppUpdataVersionResponseBean appUpdata) {
        if (appUpdata == null) {
            return;
        }
        // Only a need-refresh value of "1" shows the update dialog, anchored on the tab bar; any
        // other value does nothing.
        if (appUpdata.getNeedRefresh().equals("1")) {
            // 展示更新的弹框
            AdvertUtils.showUpdateDialog(tabBar, this, appUpdata);
        }
    }

    @Override
    public void showUpdateError(String msg) {

    }

    /**
     * Animates a copy of a product image from the tapped icon into the cart icon, then pulses the
     * cart icon.
     */
    public void flyToCart(View heroIcon, String imageUrl) {
        // 根据两者的坐标，造成飞行速度变化的效果
        int[] startLocation = new int[2];
        int[] endLocation = new int[2];
        heroIcon.getLocationInWindow(startLocation);
        cartIcon.getLocationInWindow(endLocation);

        // The start is offset right by an item-image width and up by an item-image height from the
        // icon's window position; the end sits just up and left of the cart icon.
        PointF startPoint = new PointF(startLocation[0] + DimenUtils.getDimen(context, R.dimen.product_item_image_width),
                (startLocation[1] - DimenUtils.getDimen(context, R.dimen.product_item_image_height)));
        PointF endPoint = new PointF(
                endLocation[0] - DimenUtils.getDimen(context, R.dimen.indicator_margin),
                endLocation[1] - DimenUtils.getDimen(context, R.dimen.distence_5dp));
        // The control point lies above the start at the end's x, so the path bulges upward before
        // dropping into the cart.
        PointF controlPoint = new PointF(endPoint.x, startPoint.y - DimenUtils.getDimen(context, R.dimen.distence_10dp));
        //动画起始起点，父布局动态添加一个imageview
        RoundImageView ball = new RoundImageView(this);
        flyContainer.addView(ball);

        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(activity, imageUrl, ball,
                R.mipmap.ic_launcher_round, R.mipmap.ic_launcher_round);
        ball.getLayoutParams().width = DimenUtils.getDimen(context, R.dimen.product_item_image_size);
        ball.getLayoutParams().height = DimenUtils.getDimen(context, R.dimen.product_item_image_size);


        ball.setAllRadius(DimenUtils.getDimen(context, R.dimen.corner_radius_5dp));
        ball.setVisibility(View.VISIBLE);

        // The ball is placed by setX and setY using the window coordinates computed above.
        ball.setX(startPoint.x);
        ball.setY(startPoint.y);
        /**
         * 动画左右移动
         */
        ValueAnimator valueAnimator = ValueAnimator.ofObject((TypeEvaluator<PointF>) (fraction, start, end) -> {
            // Quadratic Bézier curve: at fraction 0.5 the point is 0.25 × start + 0.5 × control +
            // 0.25 × end.
            float pointX = (1 - fraction) * (1 - fraction) * start.x
                    + 2 * fraction * (1 - fraction) * controlPoint.x
                    + fraction * fraction * end.x;
            float pointY = (1 - fraction) * (1 - fraction) * start.y
                    + 2 * fraction * (1 - fraction) * controlPoint.y
                    + fraction * fraction * end.y;
            return new PointF(pointX, pointY);
        }, startPoint, endPoint);
        valueAnimator.addUpdateListener(animation -> {
            PointF updatePoint = (PointF) animation.getAnimatedValue();
            //放大和缩本
            ball.setScaleX(1 - animation.getAnimatedFraction() + 0.15f);
            ball.setScaleY(1 - animation.getAnimatedFraction() + 0.15f);
            // Alpha ramps up over the first tenth of the flight: fraction 0.05 gives 0.5, and
            // anything above 0.1 is fully opaque.
            float alpha = animation.getAnimatedFraction() > 0.1f ? 1 : animation.getAnimatedFraction() * 10;
            ball.setAlpha(alpha);
            ball.setX(updatePoint.x);
            ball.setY(updatePoint.y);

        });
        valueAnimator.setDuration(800);
        // RemoveViewOnAnimationEnd receives the ball when the 800 ms flight ends.
        valueAnimator.addListener(new RemoveViewOnAnimationEnd(this, ball));

        if (bounceAnimator == null) {
            // 采购车上下震动
            bounceAnimator = ValueAnimator.ofFloat(0, 0.64f);
            bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            bounceAnimator.addUpdateListener(animation -> {
                float newValue = (Float) animation.getAnimatedValue();
                float result;
                // Values above 0.32 are folded back, so the scale rises from 1 to 1.32 and returns
                // to 1 within the 300 ms pulse; a value of 0.5 gives 1.14.
                if (newValue > 0.32f) {
                    result = 0.64f - newValue;
                } else {
                    result = newValue;
                }
                cartIcon.setScaleX(1 + result);
                cartIcon.setScaleY(1 + result);
            });
            bounceAnimator.setDuration(300);
        } else {
            // end() jumps a running pulse to its final value before the same animator is queued
            // again.
            bounceAnimator.end();
        }
        AnimatorSet set = new AnimatorSet();
        // The pulse starts only after the flight has finished.
        set.play(bounceAnimator).after(valueAnimator);
        set.start();
    }
}
