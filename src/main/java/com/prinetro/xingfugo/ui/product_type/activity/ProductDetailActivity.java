/*
 * Shows one product's detail page and runs its buy and add-to-cart actions. When showProductDetail
 * receives the detail, renderDetail fills the banner, texts, expert quote, promotion label, spec
 * grid and HTML description, and picks the default SKU. For non-service products it then requests
 * promotions; showActives or onActiveError both continue to checkLoginForCoupons, which either
 * requests coupons or shows a login prompt. The value returned when the coupon text is set is kept
 * in pendingAction and decides what a tap on the coupon row does. Buying and adding to cart both
 * branch on itemNum: one spec uses the first SKU, several specs need selectedSku.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductDetailJoinActiveAdapter;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductProduceFlowAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.MasterTalk;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailActiveBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefActivityRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefCouponRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean;
import com.prinetro.xingfugo.ui.product_type.bean.StatusSettingBean;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.activity.ShoppingCartToFormThemeActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.PromotionItem;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.util.ProductOperationProductItem;
import com.prinetro.xingfugo.widget.AdapterDialog;
import com.prinetro.xingfugo.widget.ProductSkuDialog;
import com.prinetro.xingfugo.widget.TicketDialog;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ProductDetailActivity extends BaseDetailActivity {


    /**
     * Value of pendingAction for which a tap on the coupon row opens the coupon dialog; it equals
     * the field's default of 0.
     */
    private static final int PENDING_ACTION_COUPON = 0;
    // ItemLayout.setCouponText answers 2 for the login prompt (1 is "no coupon").
    private static final int PENDING_ACTION_LOGIN = 2;
    /**
     * Count used by buy and add-to-cart; starts at 1 and is only read in this class, since the SKU
     * dialog passes its own count straight to submitOrder.
     */
    int quantity = 1;
    /**
     * Built in initListener and registered as a lifecycle observer; onAfterInit and addToCart call
     * it.
     */
    ProductOperationHelper operationHelper;
    /**
     * When non-empty, a multi-spec buy with no SKU chosen toasts this text instead of opening the
     * SKU dialog, and addToCart then does nothing.
     */
    String errorMsg;

    /**
     * Null means no spec chosen, which makes requestCoupons ask for every SKU; initDefaultSku sets
     * it to the first SKU for single-spec products.
     */
    SkuItemBean selectedSku;
    /**
     * Last promotions list from showActives; the promotion dialog opens only when it is non-empty.
     */
    private List<ProductDetailActiveBean> activeList;
    /**
     * Last coupon list shown on the coupon row; may still be null when the dialog is asked for.
     */
    private List<ProductDetailCouponBean> couponList;
    /**
     * Result of the last setCouponText call; starts at 0, so a tap before any coupon result tries
     * the coupon dialog, which does nothing while couponList is null.
     */
    private int pendingAction;

    /**
     * Null until showProductDetail runs; refreshData and requestCoupons depend on it.
     */
    private ProductDetailBean productDetail;


    @Override
    protected void onAfterInit() {
        super.onAfterInit();
        // Asks the helper for the current cart count; its result reaches the activity through
        // CartCountListener.
        operationHelper.refreshCart(3, false);
    }

    @Override
    protected void initData() {
        super.initData();
        // Service products hide both the coupon row and the promotion row, and they never request
        // promotions.
        if (isServiceProduct()) {
            shopItem.setVisibility(View.GONE);
            serviceItem.setVisibility(View.GONE);
        } else {
            shopItem.setVisibility(View.VISIBLE);
            serviceItem.setVisibility(View.VISIBLE);
        }
    }



    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // The title bar starts fully transparent; ScrollAlphaListener reacts to scrolling of the
        // content.
        shopAvatar.setAllRadius(DimenUtils.getDimen(this, R.dimen.dp_8));
        shareIcon.setImageResource(2131492948);
        favoriteIcon.setImageResource(2131492988);
        titleBarLayout.setAlpha(0.0F);
        scrollView.setOnScrollChangeListener(new ScrollAlphaListener(this));
        titleBarLayout.setOnClickListener(this);

        shopItem.setOnClickListener(this);
        serviceItem.setOnClickListener(this);
        guaranteeItem.setOnClickListener(this);
        placeholderView.setOnClickListener(this);
        loadingView.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        favoriteIcon.setOnClickListener(this);
        // The detail tab starts checked; the two tabs scroll to the top or to the review offset in
        // onClick.
        detailTab.setChecked(true);
        reviewTab.setChecked(false);
        reviewTab.setOnClickListener(this);
        detailTab.setOnClickListener(this);
        setOnClickListeners(R.id.ic_back, R.id.buy_container, R.id.shopping_card, R.id.shopcart_layout);

        // The helper is registered with the lifecycle right after it is built, so it follows this
        // activity's lifecycle events.
        operationHelper = new ProductOperationHelper(this, new CartCountListener(this));
        getLifecycle().addObserver(operationHelper);
    }

    @Override
    protected void refreshData() {
        // Guards against a refresh that arrives before the detail is loaded, because
        // requestCoupons reads productDetail.shopId.
        if (productDetail != null && presenter != null) {
            requestCoupons();
        }
    }

    @Override
    public void showActives(List<ProductDetailActiveBean> list) {
        // Builds the promotion row text from activity names separated by spaces and always
        // continues to the coupon step afterwards.
        activeList = list;
        if (activeList != null && activeList.size() > 0) {
            serviceItem.setVisibility(View.VISIBLE);
            StringBuilder sb = new StringBuilder();
            for (ProductDetailActiveBean bean : list) {
                // The length is checked before appending, so the text can run past 50 characters:
                // names of 30 and 25 characters give 31, then 57, and a third name is skipped.
                if (sb.length() > 50) break;
                sb.append(bean.getActivityName());
                sb.append(" ");
            }
            serviceItem.setTvmsg((sb.toString()));
        } else {
            // An empty or null list hides the row; the row still gets the "no activity" text.
            serviceItem.setVisibility(View.GONE);
            serviceItem.setTvmsg(getResources().getString(R.string.none_activity));
        }
        checkLoginForCoupons();
    }


    @Override
    public void showCoupons(List<ProductDetailCouponBean> list) {
        couponList = list;
        // The value returned by setCouponText decides what a tap on shopItem does:
        // PENDING_ACTION_COUPON opens the coupon dialog, PENDING_ACTION_LOGIN opens login, and any
        // other value does nothing.
        pendingAction = shopItem.setCouponText(couponList, getResources().getString(R.string.None_discount_coupons));
    }

    @Override
    public void onClick(View v) {
        // Routes every click registered in initListener and setOnClickListeners to its action.
        switch (v.getId()) {
            case R.id.service_item://促销活动
                showActivityDialog();
                break;
            case R.id.tab_detail://商品详情
                scrollView.fullScroll(View.FOCUS_UP);
                break;
            case R.id.tab_review://商品评价
                // Posted to the view's message queue so the scroll runs after the current click
                // handling finishes.
                scrollView.post(new ScrollToOffsetRunnable(this));
                break;
            case R.id.ic_back://返回
                finish();
                break;
            case R.id.buy_container://直接购买
                submitOrder(selectedSku, quantity);
                break;
            case R.id.guarantee_item:
                showSkuDialog();
                break;
            case R.id.shopping_card://加入到购物车
                addToCart();
                break;
            case R.id.shop_item:
                onPendingAction();
                break;
            case R.id.shopcart_layout:
                // A sourceType of 1 opens a separate cart screen and keeps this page; any other
                // value switches the main screen to its cart tab through EventBus and closes this
                // page.
                if (sourceType == 1) {
                    startActivity(new Intent(context, ShoppingCartToFormThemeActivity.class));
                } else {
                    EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.SHOPPING_CART));
                    finish();
                }
                break;
        }
    }

    /**
     * A non-empty token counts as logged in and loads coupons; otherwise the coupon row shows the
     * login prompt, and the returned value makes a tap open the login page.
     */
    private void checkLoginForCoupons() {
        if (!TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
            requestCoupons();
        } else {
            pendingAction = shopItem.setCouponText(couponList, getResources().getString(R.string.login_to_view_discount_coupons));
        }
    }

    @Override
    public void onActiveError(RequestErrorType errorType, String result) {
        // A failed promotions request still moves on to the coupon step, so the coupon row is
        // filled either way.
        checkLoginForCoupons();
    }

    @Override
    public void showProductDetail(ProductDetailBean bean) {
        this.productDetail = bean;
        // A null detail shows a failure toast and closes the page before any rendering.
        if (productDetail == null) {
            ToastUtils.showShortToast(getResources().getString(R.string.commodity_information_acquisition_failed));
            finish();
        } else {
            // Copies deliveryStatus from the listing's product onto the detail, so later reads use
            // the listing's value.
            productDetail.deliveryStatus = product.deliveryStatus;
            if (productDetail.deliveryStatus.intValue() == 2 && !AppSession.getInstance().isInitialized()) {
                titleView.setVisibility(View.GONE);
            }
            bottomBar.setVisibility(View.GONE);
            updateSelectedText();
            renderDetail(productDetail);
            // Only non-service products start the promotions request, and through it the coupon
            // request.
            if (!isServiceProduct()) {
                queryActivity(productDetail);
            }
        }
    }

    /**
     * The response comes back through showActives on success or onActiveError on failure.
     */
    private void queryActivity(ProductDetailBean bean) {
        QueryProductRefActivityRequestBean requestBean = new QueryProductRefActivityRequestBean();
        requestBean.setProductId(bean.productId);
        requestBean.setShopId(bean.shopId);
        presenter.loadActiveList(requestBean);
    }

    /**
     * With no SKU chosen it sends one SkuIdBean per SKU, for example three ids for three SKUs.
     * With a chosen SKU it sends only that id, and only when it is positive, otherwise it sends an
     * empty list. With no SKU chosen and a null SKU list, it returns without sending a request.
     */
    final void requestCoupons() {
        ArrayList<QueryProductRefCouponRequestBean.SkuIdBean> skuList = new ArrayList<>();
        QueryProductRefCouponRequestBean queryBean = new QueryProductRefCouponRequestBean();
        queryBean.setShopId(productDetail.shopId);

        if (selectedSku == null) {//没选择
            if (productDetail.skuItemList == null) {
                return;
            }
            for (SkuItemBean skuItemBean : productDetail.skuItemList) {
                QueryProductRefCouponRequestBean.SkuIdBean skuIdBean = new QueryProductRefCouponRequestBean.SkuIdBean();
                skuIdBean.setSkuId(skuItemBean.skuId);
                skuList.add(skuIdBean);
            }
        } else {
            QueryProductRefCouponRequestBean.SkuIdBean skuIdBean = new QueryProductRefCouponRequestBean.SkuIdBean();
            if (selectedSku.skuId != null && selectedSku.skuId > 0) {
                skuIdBean.setSkuId(selectedSku.skuId);
                skuList.add(skuIdBean);
            }
        }
        queryBean.setSkuList(skuList);
        presenter.loadCouponList(queryBean);
    }

    /**
     * Adds the current quantity to the cart. When itemNum is 1 it uses the first SKU, and an empty
     * SKU list shows the "not available" toast. When itemNum is above 1 it needs selectedSku, and
     * without one it prompts and opens the SKU dialog unless errorMsg is set. A null itemNum, or
     * one below 1, only toasts.
     */
    private void addToCart() {
        if (productDetail.itemNum != null && productDetail.itemNum == 1) {

            if (productDetail.skuItemList == null || productDetail.skuItemList.size() == 0) {
                ToastUtils.showToastRes(R.string.Product_not_dynamic);
            } else {
                SkuItemBean skuItemBean = productDetail.skuItemList.get(0);
                ProductOperationProductItem item = new ProductOperationProductItem(skuItemBean.productItemNo, quantity, 1);
                operationHelper.addItems(null, new ProductOperationProductItem[]{item});
            }
        } else if (productDetail.itemNum != null && productDetail.itemNum > 1) {

            if (selectedSku != null) {
                ProductOperationProductItem productItem = new ProductOperationProductItem(selectedSku.productItemNo, quantity, 1);
                operationHelper.addItems(null, new ProductOperationProductItem[]{productItem});
            } else if (TextUtils.isEmpty(errorMsg)) {
                ToastUtils.showToastRes(R.string.config_sku);
                showSkuDialog();
            }
        } else {
            ToastUtils.showToastRes(R.string.Product_not_dynamic);
        }
    }


    /**
     * 优惠券入口：展示优惠券或跳转登录
     */
    private void onPendingAction() {
        switch (pendingAction) {
            case PENDING_ACTION_LOGIN:
                Intent loginIntent = new Intent(this, LoginActivity.class);
                startActivity(loginIntent);
                break;
            case PENDING_ACTION_COUPON:
                showCouponDialog();
                break;
        }
    }


    /**
     * 立即购买：校验登录、手机号与数量后进入结算页
     */
    private void submitOrder(SkuItemBean selectItem, int quantity) {
        LoginAccount account = AppSession.getInstance().getLoginAccount();
        // A null or empty token counts as logged out and opens the login page.
        if (!TextUtils.isEmpty(account.getToken())) {
            if (TextUtils.isEmpty(account.getMobile())) {
                Intent checkIntent = new Intent(context, VerifyIdentityActivity.class);
                startActivity(checkIntent);
            } else if (quantity > 99) {
                ToastUtils.showToastRes(R.string.buy_count_too_high);
            } else {
                List<SubmitSettleRequestBean.OrderItem> shopCartList = new ArrayList<>();

                if (productDetail.itemNum != null && productDetail.itemNum > 1) {//有多个规格
                    if (selectItem != null) {
                        shopCartList.add(new SubmitSettleRequestBean.OrderItem(selectItem.productItemNo, selectItem.price, quantity));
                        SubmitSettleRequestBean bean = new SubmitSettleRequestBean(shopCartList);
                        if (productDetail.activityInfo != null) {
                            List<PromotionItem> promotionList = new ArrayList<>();
                            promotionList.add(new PromotionItem(productDetail.activityInfo.activityType, productDetail.activityInfo.activityId));
                            bean.promotionList = promotionList;
                        }
                        //配送时间
                        if (AppSession.getInstance().isInitialized()) {
                            bean.deliveryTime = AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToOut;
                        } else {
                            bean.deliveryTime = AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToSelf;
                        }
                        OrderBalanceActivity.start(context, bean);
                    } else if (TextUtils.isEmpty(errorMsg)) {
                        // No SKU chosen and no errorMsg: the SKU dialog opens, and its select
                        // callback calls this method again with the picked SKU and count.
                        showSkuDialog();
                    } else ToastUtils.showShortToast(errorMsg);
                } else if (productDetail.itemNum != null && productDetail.itemNum == 1) {//单一规格
                    if (productDetail.skuItemList != null && productDetail.skuItemList.size() != 0) {
                        SkuItemBean skuItemBean = productDetail.skuItemList.get(0);
                        shopCartList.add(new SubmitSettleRequestBean.OrderItem(skuItemBean.productItemNo, product.showMinPrice, quantity));
                        SubmitSettleRequestBean bean = new SubmitSettleRequestBean(shopCartList);
                        if (productDetail.activityInfo != null) {
                            List<PromotionItem> promotionList = new ArrayList<>();
                            promotionList.add(new PromotionItem(productDetail.activityInfo.activityType, productDetail.activityInfo.activityId));
                            bean.promotionList = promotionList;
                        }
                        //配送时间
                        if (AppSession.getInstance().isInitialized()) {
                            bean.deliveryTime = AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToOut;
                        } else {
                            bean.deliveryTime = AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToSelf;
                        }
                        OrderBalanceActivity.start(context, bean);
                    } else {
                        ToastUtils.showToastRes(R.string.Product_not_dynamic);
                    }
                } else {
                    ToastUtils.showToastRes(R.string.Product_not_dynamic);
                }
            }
        } else {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Fills the page from the detail and finishes by picking the default SKU, which overwrites the
     * spec row text set by updateSelectedText.
     */
    private void renderDetail(ProductDetailBean detailBean) {
        if (banner != null) {
            banner.stopAutoPlay();
            // A non-empty imageUrl gives a one-image banner with a 3000 ms delay; otherwise a
            // local placeholder image is shown.
            if (detailBean != null && !TextUtils.isEmpty(detailBean.imageUrl)) {
                List<String> imageList = new ArrayList<>();
                imageList.add(detailBean.imageUrl);

                banner.setImages(imageList)
                        .setImageLoader(new BannerImageLoader(this))
                        .setDelayTime(3000)
                        .start();
            } else {
                List<Integer> imageList = new ArrayList<>();
                imageList.add(2131492914);
                banner.setImages(imageList)
                        .startAutoPlay();
            }
        }
        // The name line prefers detailDesc and falls back to productName; if both are empty it
        // keeps its old text.
        if (!TextUtils.isEmpty(detailBean.detailDesc)) {
            nameView.setText(detailBean.detailDesc);
        } else if (!TextUtils.isEmpty(detailBean.productName)) {
            nameView.setText(detailBean.productName);
        }
        productTitleView.setText(detailBean.productName);
        // The price shows only when showMinPrice is non-null, as "¥" followed by the formatted
        // amount.
        if (productDetail.showMinPrice != null) {
            brandView.setText(String.format("¥%s", MoneyFormatter.formatPrice(productDetail.showMinPrice)));
        }
        sku.setText(stockText);


        MasterTalk masterTalk = detailBean.getMasterTalk();
        if (masterTalk != null) {
            if (masterTalk.isEmpty()) {
                topContainer.setVisibility(View.GONE);
            } else {
                topContainer.setVisibility(View.VISIBLE);
                // The expert image path is relative and is prefixed with AppConfig.imageBaseUrl.
                String imageUrl = AppConfig.imageBaseUrl + masterTalk.getImageUrl();
                ImageLoaderHolder.getInstance().loadImageWithPlaceholder(context, imageUrl, shopAvatar, 2131492914, 2131492914);
                priceView.setText(masterTalk.getUpdatedTime());
                // Produces "label name 说", and the quote line wraps the content in curly quotes.
                sellingPointView.setText(String.format("%s %s 说", masterTalk.getLabel(), masterTalk.getName()));
                stockView.setText(String.format("“%s”", masterTalk.getContent()));
            }
        } else {
            topContainer.setVisibility(View.GONE);
        }
        //促销活动
        if (product.activityInfo != null) {
            // An announceType of 1 or 2 hides the label; otherwise the label shows only when
            // activityLabel is non-empty.
            if (product.activityInfo.announceType == 1 || product.activityInfo.announceType == 2) {
                subtitleView.setVisibility(View.GONE);
            } else {
                subtitleView.setVisibility(View.VISIBLE);
                subtitleView.setText(activityLabel);
                subtitleView.setVisibility(TextUtils.isEmpty(activityLabel) ? View.GONE : View.VISIBLE);
            }
        } else {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(activityLabel);
            subtitleView.setVisibility(TextUtils.isEmpty(activityLabel) ? View.GONE : View.VISIBLE);
        }
        tagView.setText(produceText);

        if (statusSettings == null || statusSettings.size() <= 0) {
            recommendList.setVisibility(View.GONE);
        } else {
            recommendList.setVisibility(View.VISIBLE);
            BaseQuickAdapter<StatusSettingBean, BaseViewHolder> adapter = new ProductProduceFlowAdapter(null);
            // The grid gets one column per status setting, so all of them sit in a single row.
            recommendList.setLayoutManager(new GridLayoutManager(this, statusSettings.size()));
            recommendList.setAdapter(adapter);
            adapter.setNewData(statusSettings);
        }

        // The description fragment is wrapped in a full HTML page whose viewport fixes the scale
        // at 1 and blocks zooming, then loaded with no base URL.
        String detailText = detailBean.getProductDetail().getContent();
        if (!TextUtils.isEmpty(detailText)) {
            detailText = adaptHtmlImages(detailText);
            String html = String.format("%s%s%s",
                    "<!DOCTYPE html>\n<html lang=\"en\">\n  <head>\n    <meta charset=\"UTF-8\" />\n    <meta\n      name=\"viewport\"\n      content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no\"\n    />\n  </head>\n  <body>",
                    detailText, "</body>\n</html>");
            detailWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        } else {
            // With no description to load, the loading dialog is dismissed here.
            loadingDialog.dismiss();
        }
        initDefaultSku();
    }

    /**
     * 单一规格时默认选中第一个规格并显示其属性
     */
    private void initDefaultSku() {
        List<SkuItemBean> skuItemList = productDetail.skuItemList;
        if (skuItemList == null) {
            skuItemList = new ArrayList<>();
        }
        boolean singleItem = productDetail.itemNum != null && productDetail.itemNum == 1;
        StringBuilder sb = new StringBuilder();
        if (singleItem && skuItemList.size() > 0) {
            selectedSku = skuItemList.get(0);
            for (PropertyValueBean propertyValueBean : selectedSku.propertyValueList) {
                sb.append(propertyValueBean.propertyValue);
            }
        }
        if (sb.length() > 0) {
            guaranteeItem.setTvmsg(String.format("已选: %s x%s", sb.toString(), quantity));
        } else {
            guaranteeItem.setTvmsg("未选择");
        }
        sb.setLength(0);
    }

    final void updateSelectedText() {
        // Service products show only the count; others show the prompt to choose a spec.
        if (isServiceProduct()) {
            guaranteeItem.setTvmsg(String.format("已选: x%s", quantity));
        } else
            guaranteeItem.setTvmsg(getResources().getString(R.string.select_tip));
    }

    private void showCouponDialog() {
        // Does nothing until a coupon list has arrived.
        if (couponList != null) {
            TicketDialog dialog = TicketDialog.create(this, "优惠券", "", couponList);
            dialog.show();
        }
    }

    private void showActivityDialog() {
        if (activeList != null && activeList.size() > 0) {
            BaseQuickAdapter<ProductDetailActiveBean, BaseViewHolder> adapter = new ProductDetailJoinActiveAdapter(activeList);
            AdapterDialog dialog = AdapterDialog.create(this, getResources().getString(R.string.general_active_str), getResources().getString(R.string.this_product_join_active), adapter);
            dialog.show();
            // The item click listener gets the dialog so a tap on a promotion can dismiss it.
            adapter.setOnItemClickListener(new DialogDismissListener(this, dialog));
        }
    }

    private void showSkuDialog() {
        // The dialog opens with the spec row's current text and the current quantity, and its
        // header shows stockText and linePrice.
        ProductSkuDialog dialog = ProductSkuDialog.create(this, productDetail, guaranteeItem.getTvmsg(), quantity, this);
        dialog.updateHeader(stockText, linePrice);
        // A choice in the dialog goes straight to submitOrder with the dialog's SKU and count,
        // without changing selectedSku or quantity.
        dialog.setSelectListener((skuItem, qty) -> submitOrder(skuItem, qty));
        dialog.setCallback(new SkuSelectListener(this));
        dialog.show();
    }

}
