/*
 * Shows one shop theme: a banner of theme images above a two-column product grid. Pull-to-refresh
 * and a retry button both reload the theme through the presenter. initData moves the
 * ShopThemeTypeBean from the arguments into the presenter, lazyLoad asks the presenter for the
 * theme, and the presenter answers through showShopThemeDetails or onError. Adding to cart goes
 * through ProductOperationHelper, whose start callback uses the image URL and view stored here for
 * the fly-to-cart animation. Buying a chosen SKU opens the order balance screen, but only for a
 * signed-in account that has a mobile number.
 */
package com.prinetro.xingfugo.producttype.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.product.view.ShopThemeDetailView;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.product_type.activity.ShopThemeActivity;
import com.prinetro.xingfugo.ui.product_type.adapter.ShopThemeProductAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean;
import com.prinetro.xingfugo.ui.product_type.presenter.ShopThemeFragmentPresenter;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.util.AdvertUtils;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.util.ProductOperationProductItem;
import com.prinetro.xingfugo.widget.ProductSkuDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class ShopThemeFragment extends BaseFragment<ShopThemeFragmentPresenter> implements ShopThemeDetailView {

    /**
     * Created with null data; setNewData replaces the list after each load. The header holds the
     * banner and the footer adds bottom space.
     */
    private ShopThemeProductAdapter productAdapter = new ShopThemeProductAdapter(null);
    private LoadingView loadingView;
    private SmartRefreshLayout xRefreshLayout;
    private Banner bannerView;
    /**
     * Banner height in pixels when images exist. It is read once through the application context,
     * which is available before the fragment is attached.
     */
    private int height = DimenUtils.getPixelSize(AppContextHolder.getContext(), 2131100464);
    /**
     * Shows the empty state inside the list area. It is separate from loadingView, which reports
     * load errors and offers retry.
     */
    private LoadingView rvLoadingView;
    private ProductOperationHelper productOperationHelper;
    /**
     * Image URL and clicked view of the last product passed to addProductToCart.
     * ShopThemeCartListener reads both to start the fly-to-cart animation.
     */
    String imageUrl;
    View selectedView;

    @Override
    public void onPause() {
        super.onPause();
        // Auto play stops while the fragment is paused and onResume restarts it. The null check
        // covers calls made before initView assigned the banner.
        if (bannerView != null) {
            bannerView.stopAutoPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerView != null) {
            //继续轮播
            bannerView.startAutoPlay();
        }
    }

    @Override
    protected int getLayoutId() {
        return 2131427467;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoad() {
        // Also used as the refresh and retry action; each call requests the whole theme again.
        presenter.loadThemeDetails();
    }

    public static ShopThemeFragment newInstance(ShopThemeTypeBean bean) {
        ShopThemeFragment fragment = new ShopThemeFragment();
        Bundle bundle = new Bundle();
        // Stored under "extra_bean", the key that initData reads back.
        bundle.putSerializable("extra_bean", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Without the key or a value, the presenter keeps whatever themeType it already has.
            if (bundle.containsKey("extra_bean") && bundle.getSerializable("extra_bean") != null) {
                presenter.themeType = (ShopThemeTypeBean) bundle.getSerializable("extra_bean");
            }
        }
    }

    @Override
    protected void initView(View view) {
        loadingView = (LoadingView) findView(R.id.pro_progressView);
        xRefreshLayout = (SmartRefreshLayout) findView(R.id.pro_xRefreshView);
        RecyclerView lstProvider = (RecyclerView) findView(R.id.pro_lstProvider);
        rvLoadingView = (LoadingView) findView(R.id.rv_loadingView);
        lstProvider.setLayoutManager(new GridLayoutManager(context, 2));
        lstProvider.setAdapter(productAdapter);
        // The inflated header carries the banner and is added ahead of the products in the
        // adapter.
        View headView = View.inflate(context, 2131427481, null);
        bannerView = headView.findViewById(R.id.view_banner);
        productAdapter.addHeaderView(headView);
        View footView = new View(context);
        footView.setLayoutParams(new GridLayoutManager.LayoutParams(0, DimenUtils.getPixelSize(context, 2131100397))); // 底部留白
        productAdapter.addFooterView(footView);
    }

    @Override
    protected void initPresenter() {
        // Pull-to-refresh and retry both call lazyLoad. finishRefresh in showShopThemeDetails or
        // onError ends the refresh indicator.
        xRefreshLayout.setOnRefreshListener(refreshLayout -> lazyLoad());
        loadingView.setOnBottomTvListener(v -> {
            // Retry first puts the page loader back into its loading state, which the
            // pull-to-refresh path does not do.
            loadingView.showLoading();
            lazyLoad();
        });
        // 列表Item 点击事件
        productAdapter.setActionListener(new ShopThemeProductClickListener(this));
        // 商品操作帮助类
        productOperationHelper = new ProductOperationHelper(this, new ShopThemeCartListener(this));
        getLifecycle().addObserver(productOperationHelper);
    }

    @Override
    protected void setupWidgets() {
        // The presenter is created here; initData, lazyLoad and the listeners all use this field.
        presenter = new ShopThemeFragmentPresenter();
    }

    @Override
    public void onClick(View view) {
    }

    /**
     * 显示商品专题数据
     */
    @Override
    public void showShopThemeDetails(ShopThemeDetails shopThemeDetails, List<ProductBean> productList) {
        // Auto play stops before the images are replaced. start() below restarts it only when
        // there are images; with none, the banner stays stopped and hidden.
        bannerView.stopAutoPlay();
        // 广告栏
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        // With at least one image the banner gets the height field. Otherwise it is hidden and its
        // height is set to 1 pixel.
        if (shopThemeDetails != null && shopThemeDetails.shopThemePageImgList != null && shopThemeDetails.shopThemePageImgList.size() > 0) {
            layoutParams.height = height;
            bannerView.setVisibility(View.VISIBLE);
            bannerView.setImages(shopThemeDetails.shopThemePageImgList)
                    .setImageLoader(new BannerImageLoader(this))
                    .setOnBannerListener(position -> {
                        // The click position indexes the same list passed to setImages, read from
                        // the shopThemeDetails captured by the lambda.
                        ShopThemeDetails.ThemePageImg themePageImg = shopThemeDetails.shopThemePageImgList.get(position);
                        // Type 2 asks the host ShopThemeActivity to select the tab given by
                        // linkUrl, and does nothing in any other host activity. A null type or any
                        // other value opens linkUrl as an advert named after the theme.
                        if (themePageImg.linkUrlType != null && themePageImg.linkUrlType == 2) {
                            FragmentActivity activity = getActivity();
                            if (activity instanceof ShopThemeActivity) {
                                ((ShopThemeActivity) activity).selectTabById(themePageImg.linkUrl, true);
                            }
                        } else {
                            AdvertInfoBean bean = new AdvertInfoBean();
                            bean.setAdviceName(shopThemeDetails.name);
                            bean.setAdviceUrl(themePageImg.linkUrl);
                            AdvertUtils.navigateToAdvert(context, bean, "ShopThemeFragment");
                        }
                    })
                    .setDelayTime(3000)
                    .start();
        } else {
            bannerView.setVisibility(View.GONE);
            layoutParams.height = 1;
        }
        // A null or empty product list shows the empty state and sets an empty list, so products
        // from an earlier load do not stay visible.
        if (productList != null && productList.size() != 0) {
            rvLoadingView.setVisibility(View.GONE);
            rvLoadingView.hide();
            productAdapter.setNewData(productList);
        } else {
            rvLoadingView.setVisibility(View.VISIBLE);
            rvLoadingView.showEmpty();
            productAdapter.setNewData(new ArrayList<>());
        }
        // The page loader and the refresh indicator are closed in both branches.
        loadingView.hide();
        xRefreshLayout.finishRefresh();
    }

    @Override
    public void onError(RequestErrorType type, String msg) {
        // The error goes to the page loader, which offers the retry button, and also appears as a
        // toast with the message.
        loadingView.showError(type);
        xRefreshLayout.finishRefresh();
        ToastUtils.showShortToast(msg);
    }

    /**
     * 展示商品属性
     * @param productDetailBean sku分类数据
     * @param productBean 普通商品数据
     */
    @Override
    public void showShopProduct(ProductDetailBean productDetailBean, ProductBean productBean) {
        // A detail with no SKU items cannot be bought, so a toast is shown and no dialog opens.
        if (productDetailBean.skuItemList == null || productDetailBean.skuItemList.size() < 1) {
            ToastUtils.showToastRes(2131558481);
            return;
        }
        // 配送状态复制
        productDetailBean.deliveryStatus = productBean.deliveryStatus;
        ProductSkuDialog productSkuDialog = ProductSkuDialog.create(context, productDetailBean, this);
        // The dialog header uses the stock text and line price of the list product, not of the
        // detail.
        productSkuDialog.updateHeader(productBean.stockText, productBean.linePrice);
        productSkuDialog.setSelectListener((skuItem, selectProductCount) -> {
            // A null SKU leaves the dialog open with a toast. Any non-null choice dismisses the
            // dialog before the account checks run.
            if (skuItem == null) {
                ToastUtils.showShortToast("skuItem为空，没有符合的skuItem");
                return;
            }
            productSkuDialog.dismiss();
            LoginAccount account = AppSession.getInstance().getLoginAccount();
            // Checks run in order: no account or token opens login, and no mobile opens identity
            // verification. A count of 99 or more shows a toast and stops, so count 98 passes and
            // 99 stops. Only after all of these is the order built.
            if (account != null && !TextUtils.isEmpty(account.getToken())) {
                if (TextUtils.isEmpty(account.getMobile())) {
                    startActivity(new Intent(context, VerifyIdentityActivity.class));
                    return;
                }
                if (selectProductCount >= 99) {
                    ToastUtils.showToastRes(2131558513);
                    return;
                }
                // 组装参数
                List<SubmitSettleRequestBean.OrderItem> list = new ArrayList<>();
                // A single order item built from the SKU's item number, its price and the chosen
                // count.
                SubmitSettleRequestBean.OrderItem orderItem = new SubmitSettleRequestBean.OrderItem(skuItem.productItemNo, skuItem.price, selectProductCount);
                list.add(orderItem);
                SubmitSettleRequestBean submitSettleRequestBean = new SubmitSettleRequestBean(list);
                // 跳转页面
                OrderBalanceActivity.start(context, submitSettleRequestBean);
            } else {
                startActivity(new Intent(context, LoginActivity.class));
            }
        });
        productSkuDialog.show();
    }

    // 向购物车中添加商品
    void addProductToCart(ProductBean productDetailBean, View clickView) {
        // Uses only the first SKU, with no SKU choice for the user. A product with no SKU items
        // shows a toast instead.
        List<SkuItemBean> items = productDetailBean.skuItemList;
        if (items == null || items.size() == 0) {
            ToastUtils.showToastRes(2131558481); // 未返回skuItem 或者 SkuItem为空
            return;
        }
        SkuItemBean skuItem = productDetailBean.skuItemList.get(0);
        productOperationHelper.addItems(null, new ProductOperationProductItem[] { new ProductOperationProductItem(skuItem.productItemNo, 1, 1) });
        // Stored after addItems is called. ShopThemeCartListener reads these fields when the
        // request starts.
        imageUrl = productDetailBean.imageUrl;
        selectedView = clickView;
    }

    void openShopTheme(View view, String url) {
        FragmentActivity activity = getActivity();
        // The fly-to-cart animation runs only inside ShopThemeActivity. Any other host does
        // nothing. The URL gets the AppConfig.imageBaseUrl prefix.
        if (activity instanceof ShopThemeActivity) {
            ((ShopThemeActivity) activity).flyToCart(view, AppConfig.imageBaseUrl + url);
        }
    }
}
