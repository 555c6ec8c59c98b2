/*
 * Shows a product detail screen from a ProductBean passed in the launching Intent, with subclasses
 * supplying refreshData. initData copies fields from that bean and chooses one of three
 * activity-banner layouts by announceType, then asks the presenter to load the detail. The view
 * fields are bound in initViews and must be set before initData runs, because initData changes the
 * visibility and text of the activity views. The description WebView keeps network images blocked
 * until its page finishes, and links inside it are not followed. Registration with EventBus and
 * the countdown timer are undone in onDestroy, and a login event triggers refreshData.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.CountdownHandler;
import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ScreenUtils;
import com.prinetro.baselib.utils.StatusBar;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.LoginUserChangeEvent;
import com.prinetro.xingfugo.product.view.ProductDetailView;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.StatusSettingBean;
import com.prinetro.xingfugo.ui.product_type.presenter.ProductDetailActivityPresenter;
import com.prinetro.xingfugo.widget.ItemLayout;
import com.youth.banner.Banner;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public abstract class BaseDetailActivity extends BaseActivity<ProductDetailActivityPresenter> implements ProductDetailView {


    protected RadioGroup    tabGroup;
    protected RadioButton   detailTab;
    protected RadioButton   reviewTab;
    protected ImageView     shareIcon;
    protected ImageView     favoriteIcon;
    protected RelativeLayout titleBarLayout;
    protected NestedScrollView scrollView;
    protected View    indicator;
    protected TextView        titleView;
    protected View            loadingView;
    protected Banner          banner;
    protected TextView        subtitleView;
    protected TextView        nameView;
    protected TextView        sku;
    protected RoundImageView  shopAvatar;
    protected TextView        priceView;
    protected TextView        sellingPointView;
    protected TextView        brandView;
    protected TextView        stockView;
    protected TextView        tagView;
    protected ItemLayout      serviceItem;
    protected ItemLayout      guaranteeItem;
    protected ItemLayout      shopItem;
    protected WebView         detailWebView;
    protected RecyclerView    recommendList;
    protected View            placeholderView;
    protected TextView        cartCountView;
    protected View            bottomBar;
    protected RelativeLayout topContainer;
    protected View contentView;
    protected WebSettings webSettings;
    /**
     * Status bar height plus a dimension converted from dp, computed once in initViews.
     */
    protected int         topOffset;
    protected int         pendingState;
    /**
     * Read from the "toFrom" extra written by start: 1 when the screen was opened from
     * ShopThemeActivity, otherwise 0.
     */
    public int sourceType = 0;

    /**
     * Stays 0 unless the Intent carried a ProductBean, and it is sent to the presenter as a
     * string.
     */
    protected long shopProductId;
    protected TextView    saleInfoView;
    protected ProductBean product;

    protected RelativeLayout   ll_activity;
    protected RelativeLayout   rl_price;
    protected LinearLayout     ll_countdown;
    protected TextView         tv_products_activity_time;
    protected TextView         tv_day;
    protected TextView         tv_hour;
    protected TextView         tv_minute;
    protected TextView         tv_showPrice;
    protected TextView         tv_linePrice;
    protected TextView         tv_activityLabel;
    protected TextView         productTitleView;
    protected String           stockText;
    /**
     * Assigned only when the bean's linePrice is non-null, so otherwise it keeps its earlier
     * value.
     */
    protected Long             linePrice;
    protected String           produceText;
    protected String           activityLabel;
    protected List<StatusSettingBean> statusSettings;


    /**
     * Configures the detail WebView for fitted, zoomable pages. Pinch zoom is on, but the
     * on-screen zoom buttons are hidden.
     */
    private void initWebView() {
        webSettings = detailWebView.getSettings();
        detailWebView.setFocusable(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images are held back until DetailWebViewClient.onPageFinished clears this flag,
        // so text appears before images arrive.
        webSettings.setBlockNetworkImage(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setDisplayZoomControls(false);
        // Cached content is used whenever it exists, even if stale, and the network is used only
        // on a cache miss.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        detailWebView.setWebViewClient(new DetailWebViewClient());
    }

    @Override
    protected int getLayoutId() {
        StatusBar.makeStatusBarTransparent(this);
        StatusBar.setStatusBarDarkMode(this);
        // Registration happens here while the layout id is being fetched; onDestroy unregisters,
        // so the two calls must stay paired.
        EventBus.getDefault().register(this);
        return R.layout.activity_of_product_detail;
    }

    @Override
    protected void onAfterInit() {
    }

    @Override
    protected void initData() {
        // Without an Intent the activity finishes. The presenter call after the branch still runs
        // in that case, with shopProductId still 0.
        if (getIntent() != null) {
            sourceType = getIntent().getIntExtra("toFrom", 0);
            product = (ProductBean) getIntent().getSerializableExtra("ProductBean");

            if (product != null) {
                shopProductId = product.shopProductId;
                stockText = product.stockText;
                if (product.linePrice != null) {
                    linePrice = product.linePrice;
                }
                if (product.shopProductProduce != null) {
                    produceText = product.shopProductProduce.produceText;
                    statusSettings = product.shopProductProduce.statusSettingList;
                }
                // announceType chooses among three layouts for the activity area. With 1, only the
                // start-time line is shown and the price row is hidden. With 2, the price row and
                // label are shown, with an optional countdown. Any other value, or no
                // activityInfo, hides the whole area.
                if (product.activityInfo != null) {
                    activityLabel = product.activityInfo.activityLabel;
                    if (product.activityInfo.announceType == 1) {
                        ll_activity.setVisibility(View.VISIBLE);
                        rl_price.setVisibility(View.GONE);
                        tv_products_activity_time.setVisibility(View.VISIBLE);
                        // The start time and the formatted minimum activity price are joined with
                        // no separator into one line of text.
                        String activityStart = product.activityInfo.startTime + "" + MoneyFormatter.formatAmount(product.activityInfo.minActivityPrice.toString());
                        tv_products_activity_time.setText(activityStart);
                    } else if (product.activityInfo.announceType == 2) {
                        ll_activity.setVisibility(View.VISIBLE);
                        rl_price.setVisibility(View.VISIBLE);
                        tv_products_activity_time.setVisibility(View.GONE);

                        tv_showPrice.setText(MoneyFormatter.formatPrice(product.showMinPrice) + "");
                        tv_linePrice.setText(MoneyFormatter.formatPrice(product.linePrice) + "");
                        // Adds the strike-through flag to the existing paint flags with OR, so the
                        // other flags are kept and the list price is drawn crossed out.
                        tv_linePrice.getPaint().setFlags(tv_linePrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        tv_activityLabel.setText(activityLabel);
                        if (product.activityInfo.countDown == 1) {
                            ll_countdown.setVisibility(View.VISIBLE);
                            // The countdown goes to the shared CountdownHandler instance, which
                            // fills the day, hour and minute views. It runs only when countDown is
                            // 1, and onDestroy cancels it.
                            CountdownHandler.getInstance().start(false, DateUtils.diffByUnit(product.activityInfo.endTime, 5), tv_day, tv_hour, tv_minute, null);
                        } else {
                            ll_countdown.setVisibility(View.GONE);
                        }
                    } else {
                        ll_activity.setVisibility(View.GONE);
                    }
                } else {
                    ll_activity.setVisibility(View.GONE);
                }
            } else {
                ll_activity.setVisibility(View.GONE);
            }
        } else {
            finish();
        }
        presenter.loadProductDetail(String.valueOf(shopProductId));
    }

    @Override
    protected void initParams() {
        presenter = new ProductDetailActivityPresenter();
    }

    @Override
    protected void initViews() {

        shareIcon = findViewById(R.id.iv_product_share_black);
        favoriteIcon = findViewById(R.id.iv_product_favorite_black);
        titleBarLayout = findViewById(R.id.rl_title_bar);
        scrollView = findViewById(R.id.scrollView);
        indicator = findViewById(R.id.indicator);
        tabGroup = findViewById(R.id.rg_title);
        detailTab = findViewById(R.id.tab_detail);
        reviewTab = findViewById(R.id.tab_review);

        titleView = findViewById(R.id.title_view);
        banner = findViewById(R.id.banner);
        nameView = findViewById(R.id.name_view);
        saleInfoView = findViewById(R.id.sale_info_view);
        brandView = findViewById(R.id.brand_view);
        sku = findViewById(R.id.sku);
        subtitleView = findViewById(R.id.subtitle_view);
        topContainer = findViewById(R.id.rl_top_container);
        shopAvatar = findViewById(R.id.product_detail_shop_avatar);
        priceView = findViewById(R.id.tv_products_price);
        sellingPointView = findViewById(R.id.tv_products_selling_point);
        stockView = findViewById(R.id.tv_products_rest);
        tagView = findViewById(R.id.tv_products_tag);
        detailWebView = findViewById(R.id.product_detail_webview);
        shopItem = findViewById(R.id.shop_item);
        serviceItem = findViewById(R.id.service_item);
        guaranteeItem = findViewById(R.id.guarantee_item);
        placeholderView = findViewById(R.id.placeholder_view);
        loadingView = findViewById(R.id.loading_view);
        recommendList = findViewById(R.id.recommend_list);
        cartCountView = findViewById(R.id.tv_products_cart_count);
        bottomBar = findViewById(R.id.bottom_bar);

        contentView = findViewById(R.id.pd_content);
        // Status bar height plus a margin dimension, in pixels, kept as a vertical offset for the
        // screen's layout.
        topOffset = ScreenUtils.getStatusBarHeight(this) + DimenUtils.dpToPx(this, DimenUtils.getDimensionRes(this, R.dimen.pd_recommend_item_margin_left));
        initWebView();
        int[] titleLeftLocation = new int[2];
        // Posting defers the runnable until the content view has been laid out, so screen
        // positions captured into the two-element array are real measurements.
        contentView.post(new LocationCaptureRunnable(this, titleLeftLocation));
        // Both status-bar placeholders are sized only when the status bar mode can be changed;
        // otherwise they keep their layout heights.
        if (StatusBar.canChangeStatusBarMode()) {
            setFullScreenHeight(findViewById(R.id.pd_status_bar_placeholder));
            setFullScreenHeight(findViewById(R.id.pd_status_bar_placeholder1));
        }
        ll_activity = findViewById(R.id.ll_activity);
        rl_price = findViewById(R.id.rl_price);
        ll_countdown = findViewById(R.id.ll_countdown);
        tv_products_activity_time = findViewById(R.id.tv_products_activity_time);
        tv_day = findViewById(R.id.tv_day);
        tv_hour = findViewById(R.id.tv_hour);
        tv_minute = findViewById(R.id.tv_minute);
        tv_showPrice = findViewById(R.id.tv_showPrice);
        tv_linePrice = findViewById(R.id.tv_linePrice);
        tv_activityLabel = findViewById(R.id.tv_activityLabel);
        productTitleView = findViewById(R.id.tv_title);
    }

    /**
     * True only for a loaded product whose productType is 2. It is false while product is null.
     */
    protected boolean isServiceProduct() {
        return product != null && product.productType == 2;
    }

    @Override
    public void onCouponError(RequestErrorType errorType, String errorMsg) {

    }

    /**
     * Any detail-load error shows the message as a toast and closes the screen, since there is
     * nothing to display.
     */
    @Override
    public void onError(RequestErrorType errorType, String errorMsg) {
        ToastUtils.showFailedToast(errorMsg);
        finish();
    }

    /**
     * Rewrites every img tag so it fills the width and keeps its aspect ratio. For example, <img
     * src="a" style="width:50px"> becomes an img with width="100%", height="auto" and an empty
     * style. Jsoup parses the fragment as a full document, so the returned string includes html,
     * head and body wrappers.
     */
    protected String adaptHtmlImages(String htmlString) {
        Element doc = Jsoup.parse(htmlString);

        // 获取所有图片元素
        Elements images = doc.select("img");

        // 遍历图片元素，设置width和height属性
        for (Element image : images) {
            // 设置图片的width为100%
            image.attr("width", "100%");

            // 设置图片的height为auto
            image.attr("height", "auto");

            // Clearing the inline style stops any CSS width or height in it from overriding the
            // width and height attributes just set.
            image.attr("style", "");
        }

        // 获取处理后的HTML字符串
        return doc.toString();
    }

    protected abstract void refreshData();

    /**
     * Inner class, so it can reach the activity's webSettings and loadingDialog. The started and
     * commit-visible callbacks only call super.
     */
    private class DetailWebViewClient extends WebViewClient {

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Both steps depend on the page having finished: images are unblocked only now, and
            // the loading dialog is dismissed only if one exists.
            super.onPageFinished(view, url);
            // 详情中的图片加载
            webSettings.setBlockNetworkImage(false);
            // 加载完毕后 关闭对话框
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Returning true tells the WebView the URL is handled, so tapped links never navigate away
         * from the description.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // 不处理任何链接
            return true;
        }
    }

    // Sizes the given placeholder to the status bar height
    private void setFullScreenHeight(View view) {
        // Needs the view to already have layout params from inflation, because it changes only the
        // height and then sets the params back.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = ScreenUtils.getStatusBarHeight(this);
        view.setLayoutParams(layoutParams);
    }



    @Override
    protected void onDestroy() {
        // The WebView is destroyed before the reference is cleared. After this line, the field is
        // null for anything that still touches it.
        detailWebView.destroy();
        detailWebView = null;
        EventBus.getDefault().unregister(this);
        // The timer lives on a shared singleton, so it is cancelled here or it would keep updating
        // views of a destroyed activity.
        CountdownHandler.getInstance().cancelTimer();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread. Only LOGIN events cause a refresh, and other user-change types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginUserChangeEvent eventMessage) {
        if (eventMessage.type == LoginUserChangeEvent.LOGIN) {
            refreshData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The banner's auto-scroll stops while the screen is paused and restarts in onResume. The
        // null check covers the case where the banner was not bound.
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    /**
     * Builds the Intent with the same "ProductBean" and "toFrom" keys that initData reads, and
     * always targets ProductDetailActivity.
     */
    public static void start(Context context, ProductBean productBean) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("ProductBean", productBean);
        // Opened from a shop theme, the cart button opens the cart over the theme (sourceType 1).
        intent.putExtra("toFrom", context instanceof ShopThemeActivity ? 1 : 0);
        context.startActivity(intent);
    }


}
