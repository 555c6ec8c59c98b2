/*
 * Shows a two-pane catalogue, with a category list beside a flat product list whose first row is
 * an advert header. The presenter loads categories, products and the advert, and reports back
 * through showProductTypes, showAdvert, showProduct, onAdvertError and onError; these drive the
 * loading view, the refresh layout and both adapters. Tapping a category scrolls the product list
 * to the first product of that category. A SKU chosen in the dialog leads to the order balance
 * screen, while quick adds go through operationHelper. initPresenter dereferences the widgets
 * found in initView, so those fields must already be set when it runs.
 */
package com.prinetro.xingfugo.producttype.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.OrderMethodErrorView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.product.view.ProductTypeView;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.product_type.activity.BaseDetailActivity;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeProductAdapter;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeTypeAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.ProductActivityInfoBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductItem;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean;
import com.prinetro.xingfugo.ui.product_type.presenter.ProductTypeFragmentPresenter;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.PromotionItem;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.util.AdvertUtils;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.util.ProductOperationProductItem;
import com.prinetro.xingfugo.widget.OrderMethodView;
import com.prinetro.xingfugo.widget.ProductSkuDialog;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeFragment extends BaseFragment<ProductTypeFragmentPresenter> implements ProductTypeView {

    /**
     * Kept so showAdvert and onAdvertError can switch its height between 1 (collapsed) and
     * WRAP_CONTENT.
     */
    private View headerView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView productRecyclerView;
    private ImageView advertImage;

    /**
     * Created with no data and filled by showProductTypes.
     */
    final ProductTypeTypeAdapter typeAdapter = new ProductTypeTypeAdapter(null);
    private LinearLayoutManager typeLayoutManager;
    final ProductTypeProductAdapter productAdapter = new ProductTypeProductAdapter(null);
    LinearLayoutManager productLayoutManager;
    TextView categoryNameText;
    LoadingView loadingView;
    OrderMethodView orderMethodView;
    OrderMethodErrorView orderMethodErrorView;

    /**
     * Set by operateProduct to the image and tapped view of the product most recently added.
     */
    String imageUrl = "";
    View clickedView;

    private ProductOperationHelper operationHelper;


    /**
     * Does nothing when no shop is selected. Otherwise it shows loading and requests categories
     * (with AppConfig.deliveryTime) and the advert.
     */
    final void refreshProductList() {
        if (AppSession.getInstance().getCurrentShop() != null) {
            showLoading();
            presenter.loadProductTypes(AppConfig.deliveryTime);
            presenter.loadAdvert();
        }
    }

    /**
     * Starts with the default image and a collapsed header until showAdvert decides whether it
     * should show.
     */
    private void addAdvertHeader() {
        headerView = View.inflate(getContext(), R.layout.include_advert_header_view, null);
        advertImage = headerView.findViewById(R.id.advert_image);
        advertImage.setImageResource(R.mipmap.default_img);
        advertImage.setOnClickListener(this);
        productAdapter.addHeaderView(headerView);
        // Must follow addHeaderView: a view inflated with a null root has no LayoutParams until it
        // is added to a parent. A height of 1 keeps the header effectively hidden.
        headerView.getLayoutParams().height = 1;
    }

    @Override
    public void onClick(View v) {
        // Navigation needs both a loaded advert and a non-empty adviceUrl, so taps on the
        // placeholder do nothing.
        if (v.getId() == R.id.advert_image) {
            if (presenter.getAdvertInfo() != null && !TextUtils.isEmpty(presenter.getAdvertInfo().getAdviceUrl())) {
                AdvertInfoBean bean = presenter.getAdvertInfo();
                AdvertUtils.navigateToAdvert(context, bean, "ProductType");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check covers calls that arrive before initView has found the view.
        if (orderMethodView != null) {
            orderMethodView.setMIsVisibility(!hidden);
        }
    }

    @Override
    protected void initPresenter() {
        // Pull-to-refresh and the error view's bottom button both reload categories and advert.
        // The empty view instead flips the delivery-out flag.
        orderMethodView.setMListener(new ProductTypeOrderMethodListener(this));
        //订单异常视图
        orderMethodErrorView.setMListener(new OrderMethodErrorListener(this));
        refreshLayout.setOnRefreshListener((RefreshLayout refreshLayout)->{
            presenter.loadProductTypes(AppConfig.deliveryTime);
            presenter.loadAdvert();
        });
        loadingView.setOnBottomTvListener((v)->{
            // Unlike pull-to-refresh, this path shows the full-screen loading state first.
            loadingView.showLoading();
            presenter.loadProductTypes(AppConfig.deliveryTime);
            presenter.loadAdvert();
        });
        loadingView.setOnEmptyListener((v)->orderMethodView.setDeliveryOut(!orderMethodView.getDeliveryOut()));
        typeAdapter.setOnItemClickListener(typeItemClickListener);
        productRecyclerView.addOnScrollListener(scrollListener);
        productAdapter.setListener(new ProductTypeAdapterListener(this));
        // Registered as a lifecycle observer so the helper follows this fragment's lifecycle.
        operationHelper = new ProductOperationHelper(this, new ProductTypeCartListener(this));
        getLifecycle().addObserver(operationHelper);
    }

    /**
     * Finds the first product whose categoryId matches the tapped category. Example: products 0–2
     * in category 5 and 3–4 in category 7; tapping 7 gives i = 3 and scrolls to adapter position
     * 4, because position 0 is the header. If no product matches, -1 + 1 = 0 scrolls to the
     * header.
     */
    private final BaseQuickAdapter.OnItemClickListener typeItemClickListener = (adapter, view, position) -> {
        ProductTypeBean bean = typeAdapter.getData().get(position);
        long categoryId = bean.categoryId;

        int scrollPosition = -1;
        List<ProductItem> productList = productAdapter.getData();
        boolean flag;

        for (int i = 0; i < productList.size(); i++) {
            flag = productList.get(i).categoryId == categoryId;
            if (flag) {
                scrollPosition = i;
                break;
            }
        }
        // 从头部广告视图之后开始滑动
        productLayoutManager.scrollToPositionWithOffset(scrollPosition + 1, 0);
        // The highlight is applied 50 ms after the scroll, using the tapped position rather than
        // one derived from the scroll.
        loadingView.postDelayed(() -> {
            if (loadingView != null) {
                typeAdapter.setSelectedPosition(position);
            }
        }, 50L);
    };

    /**
     * Given this fragment and attached to the product list in initPresenter.
     */
    private final RecyclerView.OnScrollListener scrollListener = new CategoryScrollListener(this);

    @Override
    protected void setupWidgets() {
        // Every listener wired in initPresenter calls through this presenter field.
        presenter = new ProductTypeFragmentPresenter();
    }

    @Override
    public void onAdvertError(RequestErrorType errorType, String errorMsg) {
        // Only the header collapses; the product list keeps its current state.
        headerView.getLayoutParams().height = 1;
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    protected void initView(View view) {
        loadingView = findView(R.id.loading_view);
        loadingView.showContent();
        refreshLayout = findView(R.id.refresh_layout);
        RecyclerView typeRecyclerView = findView(R.id.type_recycler_view);
        productRecyclerView = findView(R.id.product_recycler_view);

        categoryNameText = findView(R.id.text_category_name);
        // Hidden, though showProductTypes still sets its text to the first category.
        categoryNameText.setVisibility(View.GONE);

        typeLayoutManager = new LinearLayoutManager(context);
        typeRecyclerView.setLayoutManager(typeLayoutManager);
        typeRecyclerView.setAdapter(typeAdapter);
        productLayoutManager = new LinearLayoutManager(context);
        productRecyclerView.setLayoutManager(productLayoutManager);
        productRecyclerView.setAdapter(productAdapter);
        orderMethodView = findView(R.id.order_method_view);
        //订单异常视图
        orderMethodErrorView = new OrderMethodErrorView(context);
        orderMethodErrorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView.setCustomView(orderMethodErrorView);
        // Added after productAdapter is attached to its RecyclerView.
        addAdvertHeader();
    }

    @Override
    public void showProductTypes(List<ProductTypeBean> types, List<ProductItem> products) {
        // Success path: finish the refresh, replace both lists, select the first category and
        // scroll both lists to the top.
        loadingView.showContent();
        hideLoading();
        refreshLayout.finishRefresh(true);
        typeAdapter.setNewData(types);
        typeAdapter.setSelectedPosition(0);
        typeLayoutManager.scrollToPositionWithOffset(0, 0);

        // With a null or empty list, the label keeps its previous text.
        if (types != null && types.size() > 0) {
            categoryNameText.setText(types.get(0).name);
        }
        productAdapter.setNewData(products);
        productLayoutManager.scrollToPositionWithOffset(0, 0);
        // Judged from the adapter's data after setNewData, so zero categories shows the empty view
        // even if products arrived.
        if (typeAdapter.getData().size() == 0) {
            loadingView.showEmpty();
        }
    }


    @Override
    public void onError(RequestErrorType errorType, String errorMsg) {
        // The error type decides which error state is shown, and the refresh is finished as
        // failed.
        loadingView.showError(errorType);
        hideLoading();
        refreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(errorMsg);
    }

    @Override
    public void showProduct(String goodsType, ProductDetailBean detailBean, ProductBean bean) {
        // goodsType must be non-null. Type "3" opens the detail screen directly; any other type
        // opens the SKU dialog.
        if (goodsType.equals("3")) {
            BaseDetailActivity.start(context, detailBean);
        } else {
            if (detailBean.skuItemList == null || detailBean.skuItemList.size() < 1) {
                ToastUtils.showToastRes(R.string.toast_sku_item_empty);
                return;
            }
            // The delivery status comes from the list bean, not from the detail response.
            detailBean.deliveryStatus = bean.deliveryStatus;
            final ProductSkuDialog dialog = ProductSkuDialog.create(context, detailBean, this);
            dialog.updateHeader(bean.stockText, bean.linePrice);
            dialog.setSelectListener((skuItemBean, quantity) -> {
                // A null SKU leaves the dialog open with a toast.
                if (skuItemBean == null) {
                    ToastUtils.showShortToast("skuItem为空，没有符合的skuItem");
                    return;
                }

                // The dialog is dismissed before the account checks, so a redirect to login or
                // identity verification loses the selection.
                dialog.dismiss();
                LoginAccount account = AppSession.getInstance().getLoginAccount();
                if (account == null || TextUtils.isEmpty(account.getToken())) {
                    startActivity(new Intent(context, LoginActivity.class));
                    return;
                }
                if (TextUtils.isEmpty(account.getMobile())) {
                    startActivity(new Intent(context, VerifyIdentityActivity.class));
                    return;
                }

                // Any quantity of 99 or more is rejected, so the largest accepted quantity is 98.
                if (quantity >= 99) {
                    ToastUtils.showToastRes(R.string.toast_number_limit);
                    return;
                }

                // Builds a one-line order from the chosen SKU's item number, price and quantity.
                List<SubmitSettleRequestBean.OrderItem> productList = new ArrayList<>();
                productList.add(new SubmitSettleRequestBean.OrderItem(skuItemBean.productItemNo,
                        skuItemBean.price, quantity));
                SubmitSettleRequestBean requestBean = new SubmitSettleRequestBean(productList);
                //计算配送时间
                if(AppSession.getInstance().isInitialized()){
                    requestBean.deliveryTime = AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToOut;
                }else{
                    requestBean.deliveryTime = AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToSelf;
                }
                ProductActivityInfoBean activityInfo = bean.activityInfo;
                // A promotion is attached only when the product carries activity info.
                if(activityInfo != null){
                    List<PromotionItem> promotionList = new ArrayList<>();
                    promotionList.add(new PromotionItem(activityInfo.activityType,activityInfo.activityId));
                    requestBean.promotionList = promotionList;
                }
                OrderBalanceActivity.start(context, requestBean);
            });
            dialog.show();
        }
    }

    @Override
    public void showAdvert(AdvertInfoBean result) {
        // The header is expanded only when a picture path is present. The path is relative to
        // the image base URL.
        if (result != null && result.getAdvicePic() != null) {
            headerView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ImageLoaderHolder.getInstance().loadImageWithPlaceholder(context,
                    AppConfig.imageBaseUrl + result.getAdvicePic(),
                    advertImage, R.mipmap.default_img,
                    R.mipmap.default_img);
        } else {
            // A height of 1 rather than 0, matching the collapsed state used elsewhere.
            headerView.getLayoutParams().height = 1;
        }
    }

    /**
     * Requires at least one SKU and always adds the first one through operationHelper.
     */
    void operateProduct(ProductBean product, View view) {
        if (product.skuItemList == null || product.skuItemList.size() == 0) {
            ToastUtils.showToastRes(R.string.toast_sku_item_empty);
            return;
        }
        // 格式转换
        SkuItemBean skuItem = product.skuItemList.get(0);
        ProductOperationProductItem productItem = new ProductOperationProductItem(
                skuItem.productItemNo, 1, 1);
        operationHelper.addItems(null, productItem);
        imageUrl = product.imageUrl;
        clickedView = view;
    }

    void openImageViewer(View view, String url) {
        FragmentActivity activity = this.getActivity();
        // Does nothing unless the host is MainActivity. url is relative to the image base URL.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            // The full image URL is built here and passed with the view the animation starts from.
            mainActivity.flyToCart(view, AppConfig.imageBaseUrl + url);
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_product_type;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }
}
