/*
 * Shows the current shop's theme types as tabs over a pager of ShopThemeFragment pages and
 * animates products flying into the cart. requestThemeTypes asks the presenter for the types of
 * the shop in AppSession; showShopThemeTypes builds one fragment per type, installs
 * ThemeTypePagerAdapter and selects the tab whose id came in the launching intent. Order-method
 * changes, retries and LocalProductChangeEvent posts lead back to reloading types or refreshing
 * the cart badge through ProductOperationHelper.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.OrderMethodErrorView;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.LocalProductChangeEvent;
import com.prinetro.xingfugo.product.view.ShopThemeListView;
import com.prinetro.xingfugo.producttype.view.ShopThemeFragment;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeRequestBean;
import com.prinetro.xingfugo.ui.product_type.presenter.ShopThemePresenter;
import com.prinetro.xingfugo.ui.shopping_cart.activity.ShoppingCartToFormThemeActivity;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.widget.OrderMethodView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopThemeActivity extends BaseActivity<ShopThemePresenter> implements ShopThemeListView {

    /**
     * Intent extra key holding the theme id to select; its value is compared with the String form
     * of each type's id.
     */
    public static String EXTRA_SHOW_TYPE_ID = "extra_show_type_id";

    RelativeLayout animRootLayout;
    LoadingView loadingView;
    SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    TextView cartCountView;
    private ImageView cartIcon;
    OrderMethodView orderMethodView;

    OrderMethodErrorView orderMethodErrorView;
    /**
     * Created in initListener with CartBadgeListener reporting counts back to the badge, and tied
     * to the activity lifecycle as an observer.
     */
    ProductOperationHelper operationHelper;

    /**
     * 当前主题id
     */
    private String showTypeId;
    private ValueAnimator bgAnimator;
    ArrayList<ShopThemeFragment> fragments;

    @Override
    protected int getLayoutId() {
        // Registration happens here, while the layout id is read, and is undone in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_shop_theme;
    }

    @Override
    protected void initParams() {
        presenter = new ShopThemePresenter();
    }

    @Override
    protected void initViews() {
        animRootLayout = (RelativeLayout) findViewById(R.id.l_anim_root);
        loadingView = (LoadingView) findViewById(R.id.lv_hint);
        tabLayout = (SlidingTabLayout) findViewById(R.id.slidingTab);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        cartCountView = (TextView) findViewById(R.id.tv_cart_nums);
        cartIcon = (ImageView) findViewById(R.id.iv_cart);
        orderMethodView = (OrderMethodView) findViewById(R.id.order_method_view);
        // The error view is made in code, fills its parent and becomes the loading view's custom
        // view, which OrderMethodListener2 shows through showCustomView.
        orderMethodErrorView = new OrderMethodErrorView(context);
        orderMethodErrorView.setLayoutParams(new ViewGroup.LayoutParams(-1,-1));
        loadingView.setCustomView(orderMethodErrorView);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // Without this extra showTypeId stays null, and selectTabById then finds no match, toasts
        // that the theme is disabled and finishes the activity.
        if (intent.hasExtra(EXTRA_SHOW_TYPE_ID) && intent.getStringExtra(EXTRA_SHOW_TYPE_ID) != null) {
            showTypeId = intent.getStringExtra(EXTRA_SHOW_TYPE_ID);
        }
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.iv_back, R.id.iv_cart});
        // The loading view's bottom button retries: back to the loading state, then a new type
        // request.
        loadingView.setOnBottomTvListener(view -> {
            loadingView.showLoading();
            requestThemeTypes();
        });
        viewPager.addOnPageChangeListener(new TabPageChangeListener(this));
        orderMethodView.setMListener(new OrderMethodListener2(this));
        orderMethodErrorView.setMListener(new ErrorViewListener2(this));

        operationHelper = new ProductOperationHelper(this, new CartBadgeListener(this));
        getLifecycle().addObserver(operationHelper);
    }

    @Override
    protected void onAfterInit() {

    }

    /**
     * 加载类型数据
     */
    final void requestThemeTypes() {
        ResShopMsgBean bean = AppSession.getInstance().getCurrentShop();
        // The request is built from the id and top company id of the shop held in AppSession.
        presenter.loadThemeTypes(new ShopThemeTypeRequestBean(bean.getId(),bean.getTopCompanyId()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cart:
                startActivity(new Intent(context, ShoppingCartToFormThemeActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocalProductChangeEvent event) {
        // Any non-null product change refreshes the cart with tag 4, the same tag used after an
        // order-state change.
        if (event != null) {
            operationHelper.refreshCart(4, false);
        }
    }

    // 供页面切换监听调用
    static void refreshTextViewsOf(ShopThemeActivity activity, ViewGroup group) {
        activity.refreshTextViews(group);
    }

    @Override
    public void showShopThemeTypes(List<ShopThemeTypeBean> list) {
        // A null or empty list shows the empty state and leaves any previous pager in place.
        if (list != null && list.size()!=0) {

            loadingView.showContent();
            // 少于4个，平均分布
            tabLayout.setTabSpaceEqual(list.size() < 4);
            // A single type hides the tab strip, since there is nothing to switch between.
            tabLayout.setVisibility(list.size() == 1 ? View.GONE : View.VISIBLE);
            // 生成子页面
            fragments = new ArrayList<>();
            for (ShopThemeTypeBean typeBean : list) {
                fragments.add(ShopThemeFragment.newInstance(typeBean));
            }
            // An offscreen limit equal to the page count keeps every fragment alive while swiping,
            // e.g. 5 types keep all 5 pages attached.
            viewPager.setOffscreenPageLimit(fragments.size());
            viewPager.setAdapter(new ThemeTypePagerAdapter(this, getSupportFragmentManager(), list));
            tabLayout.setViewPager(viewPager);
            // 选中指定的主题
            selectTabById(showTypeId, false);
            refreshTextViews(tabLayout);
        } else {
            loadingView.showEmpty();
        }
    }

    /**
     * 设置当前展示类型
     */
    public void selectTabById(String id, boolean skipError) {
        // Matches against presenter.themeTypes rather than a passed list; null or empty returns
        // without selecting or finishing.
        List<ShopThemeTypeBean> typeBeans = presenter.themeTypes;
        if (typeBeans == null || typeBeans.size() == 0) return;
        int selectIndex = -1;
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(id)) {
            int i = 0;
            // The loop does not stop at a match, so with duplicate ids the last wins: ids 5, 7, 5
            // and id "5" select index 2.
            for (ShopThemeTypeBean typeBean : typeBeans) {
                if (id.equals(String.valueOf(typeBean.id))) {
                    selectIndex = i;
                }
                i++;
            }
        }
        // No match closes the page with a toast unless skipError is true, in which case the
        // current tab is left unchanged.
        if (selectIndex == -1) {
            if (!skipError) {
                ToastUtils.showShortToast("当前主题停用");
                finish();
            }
        } else tabLayout.setCurrentTab(selectIndex);
    }

    @Override
    public void onError(RequestErrorType type, String error) {
        loadingView.showError(type);
        ToastUtils.showShortToast(error);
    }

    // 强制刷新文本视图
    private void refreshTextViews(ViewGroup group) {
        // Walks the tree depth first, descending into every ViewGroup and posting an invalidate
        // for each TextView leaf.
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                refreshTextViews((ViewGroup) view);
            } else if (view instanceof TextView) {
                view.postInvalidate();
            }
        }
    }

    /*==================================购物车动画==============================*/

    public void flyToCart(View sourceView, String url) {
        // 列表中图片在窗口的位置、购物车在窗口的位置
        int[] sourceLoc = new int[2];
        // Both positions are window coordinates, so the flight path is computed in one space.
        int[] targetLoc = new int[2];
        sourceView.getLocationInWindow(sourceLoc);
        cartIcon.getLocationInWindow(targetLoc);
        // 起点（Margin在坐标偏移中）
        PointF startP = new PointF(sourceLoc[0] + DimenUtils.getDimensionPixelSize(context, R.dimen.dp_2),
                sourceLoc[1] + DimenUtils.getDimensionPixelSize(context, R.dimen.dp_20));
        // 终点（Margin在坐标偏移中）
        PointF endP = new PointF(targetLoc[0], targetLoc[1] - DimenUtils.getDimensionPixelSize(context, R.dimen.dp_35));
        // 控制点（用于生成二阶贝塞尔曲线）
        PointF controlP = new PointF((startP.x + endP.x) / 2, endP.y);
        // 创建图片
        RoundImageView view = new RoundImageView(this);
        // Adding the view first gives it default layout params, which the width and height lines
        // below then resize to 50 dp.
        animRootLayout.addView(view);
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(activity, url, view,
                R.drawable.def_loading_icon_square, R.drawable.def_loading_icon_square);
        view.getLayoutParams().width = DimenUtils.getDimensionPixelSize(context, R.dimen.dp_50);
        view.getLayoutParams().height = DimenUtils.getDimensionPixelSize(context, R.dimen.dp_50);
        view.setAllRadius(DimenUtils.getDimensionPixelSize(context, R.dimen.dp_8));
        view.setVisibility(View.VISIBLE);
        view.setX(startP.x);
        view.setY(startP.y);
        // 为view添加动画（贝塞尔曲线、透明度、尺寸）
        ValueAnimator valueAnimator = ValueAnimator.ofObject(
                (TypeEvaluator<PointF>) (fraction, startValue, endValue) -> {
                    // 根据x、y轴的两点值和控制点生成贝塞尔曲线
                    float x = (1 - fraction) * (1 - fraction) * startValue.x +
                            2 * fraction * (1 - fraction) * controlP.x +
                            fraction * fraction * endValue.x;
                    // Quadratic Bezier with the control point at the x midpoint and the end's y:
                    // start (100, 900), end (500, 1700) and control (300, 1700) give (300, 1500)
                    // at fraction 0.5.
                    float y = (1 - fraction) * (1 - fraction) * startValue.y +
                            2 * fraction * (1 - fraction) * controlP.y +
                            fraction * fraction * endValue.y;
                    return new PointF(x, y);
                }, startP, endP);
        // 进一步处理（尺寸缩小到0.15倍、前10%的过程中透明度由0变为1）
        valueAnimator.addUpdateListener(animation -> {
            PointF p = (PointF) animation.getAnimatedValue();
            // Scale runs from 1.15 at the start down to 0.15 at the end, e.g. 0.65 halfway.
            view.setScaleX(1 - animation.getAnimatedFraction() + 0.15f);
            view.setScaleY(1 - animation.getAnimatedFraction() + 0.15f);
            // Alpha ramps as fraction times ten through the first tenth, e.g. 0.05 gives 0.5, then
            // stays at 1.
            view.setAlpha(animation.getAnimatedFraction() > 0.1f ? 1f : animation.getAnimatedFraction() * 10);
            // 更新视图坐标
            view.setX(p.x);
            view.setY(p.y);
        });
        // 添加动画
        valueAnimator.setDuration(800);
        // Each flown image removes itself from animRootLayout when its flight ends.
        valueAnimator.addListener(new RemoveViewOnEndListener(this, view));
        // 合并伸缩动画
        if (bgAnimator == null) {
            bgAnimator = ValueAnimator.ofFloat(0f, 0.4f);
            bgAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            bgAnimator.addUpdateListener(animation -> {
                float rate = (float) animation.getAnimatedValue();
                // Values above 0.2 fold back to 0.4 minus the value, so the icon grows to 1.2 and
                // shrinks back to 1; 0.3 gives scale 1.1.
                if (rate > 0.2f) rate = 0.4f - rate;
                // 最大放大到1.2倍
                cartIcon.setScaleX(1 + rate);
                cartIcon.setScaleY(1 + rate);
            });
            bgAnimator.setDuration(300);
        } else {
            // An animator reused from an earlier call is ended first, jumping to its final value,
            // before joining the new set.
            bgAnimator.end();
        }
        AnimatorSet animatorSet = new AnimatorSet();
        // The 300 ms pulse starts after the 800 ms flight, so the icon reacts as the image
        // arrives.
        animatorSet.play(bgAnimator).after(valueAnimator);
        animatorSet.start();
    }
}
