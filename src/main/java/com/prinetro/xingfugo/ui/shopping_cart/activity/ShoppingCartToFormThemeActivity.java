/*
 * Shows the user's cart for one of three category tabs, picked by selectedType, and splits the
 * products into a promotion group, a plain group and a group of invalid items before sending the
 * checked ones to settlement. A load starts in loadOrRefresh, which queries the presenter with the
 * current tab's promotion. The presenter answers through showOrderCart or showOrderError. Data
 * then flows through handleCartItems, splitCartItemsByType and renderCartSections, which rebuilds
 * the tab titles and passes the selected tab's items to buildCartSections. That method fills the
 * list and the bottom bar. selectedType, the three group-checked flags and the per-tab promotion
 * fields are shared by all these steps.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.OrderMethodErrorView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.order.contract.OrderCartView;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.ShoppingCartOneLevelAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.ShoppingCartTypeTitleAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartActivityList;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartItem;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.PromotionItem;
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ShoppingCartTypeTitleBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.presenter.ShoppingCartPresenter;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.util.ProductOperationProductCheckedItem;
import com.prinetro.xingfugo.widget.OrderMethodView;
import com.prinetro.xingfugo.widget.SelectActivityDialog;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the OrderCartView for ShoppingCartPresenter, which initParams creates; the presenter's
 * results arrive in showOrderCart and showOrderError.
 */
public class ShoppingCartToFormThemeActivity extends BaseActivity<ShoppingCartPresenter> implements OrderCartView {
    /**
     * Gets a ShoppingCartOrderMethodListener in initListener; the settle click calls
     * openReceiveAddress on it when the session does not allow continuing.
     */
    OrderMethodView orderMethodView;
    /**
     * Built in code rather than found in the layout, then handed to loadingView as its custom
     * view, filling its parent in both directions.
     */
    OrderMethodErrorView errorView;
    LoadingView loadingView;//加载组件

    private SmartRefreshLayout refreshLayout;// 上拉加载、下拉刷新
    private RecyclerView typeRecyclerView;
    private ImageView backImage;//返回

    private LinearLayout selectAllLayout;//全选Layout
    private TextView selectAllView;//全选

    private View bottomBar;
    private TextView minDeliveryText;
    private TextView totalPriceText;//总价
    LinearLayout cartBottomLayout;//底部结算总布局
    /**
     * Promotion kept for tab 2, written through setCurrentPromotion and read through
     * getCurrentPromotion.
     */
    private QueryMyOrderCartResponseAvtivityListBean promotionForType2;
    private QueryMyOrderCartResponseAvtivityListBean promotionForType3;
    private TextView settleButton;//结算
    private TextView promotionAmountText;
    private LinearLayout settleBar;

    /**
     * Set by setCurrentPromotion to AppSession's current shop id on every call.
     */
    Long addressId;
    /**
     * Promotion for tab 1; writing it while tab 1 is selected also overwrites the fields for tabs
     * 2 and 3, see setCurrentPromotion.
     */
    private QueryMyOrderCartResponseAvtivityListBean promotionForType1;

    RelativeLayout contentLayout;

    ProductOperationHelper productOperationHelper;

    /**
     * 1，面包茶饮  2，现做蛋糕  3，快递商品
     */
    int selectedType = 1;

    /**
     * One of the three flags that updateProductChecked and updateSelectAllBackground combine;
     * renderCartSections resets it to true, and no code in this class sets it false.
     */
    private boolean thirdGroupChecked = true;

    /**
     * Stays true until buildCartSections meets an unchecked product in the promotion group; reset
     * to true at the start of each renderCartSections.
     */
    boolean promoGroupChecked = true;

    /**
     * Stays true until buildCartSections meets an unchecked product in the plain group; reset
     * together with the other two flags.
     */
    private boolean normalGroupChecked = true;

    /**
     * Both adapters start with null data and get their lists through setNewData once the data is
     * built.
     */
    private ShoppingCartTypeTitleAdapter typeTitleAdapter = new ShoppingCartTypeTitleAdapter(null);
    private ShoppingCartOneLevelAdapter    oneLevelAdapter    = new ShoppingCartOneLevelAdapter(null);         //一级列表适配器
    /**
     * The same list instance is cleared and refilled with three tab beans on every render, then
     * passed back to typeTitleAdapter.
     */
    private List<ShoppingCartTypeTitleBean>                           typeTitleList         = new ArrayList<>(); //分类list
    /**
     * Reused across loads: buildCartSections clears it and adds up to three groups in a fixed
     * order: promotion (1), plain (2) and off-shelf (3).
     */
    private List<OrderCartProductAdapterBean>                         productAdapterBeans   = new ArrayList<>(); //一级列表
    /**
     * One list per tab, holding at most the single promotion sent with requests; kept as fields so
     * getCurrentPromotionList returns the same instance each time.
     */
    private List<QueryMyOrderCartResponseAvtivityListBean>            promotionList1        = new ArrayList<>();
    private List<QueryMyOrderCartResponseAvtivityListBean>            promotionList2        = new ArrayList<>();
    private List<QueryMyOrderCartResponseAvtivityListBean>            promotionList3        = new ArrayList<>();

    /**
     * Only dismissed in this class, in showOrderCart, when a new cart arrives while it is showing.
     */
    SelectActivityDialog selectActivityDialog;

    @Override
    protected void onAfterInit() {

    }

    /**
     * Toggles every listed product in one request. If all three group flags are true, every
     * product is sent as 0 (unchecked); otherwise every product is sent as 1. Example: one
     * unchecked plain product makes normalGroupChecked false, so select-all sends 1 for all
     * products, including those in the off-shelf group.
     */
    private void updateProductChecked() {
        // Nothing is loaded yet, so there is nothing to toggle.
        if (oneLevelAdapter.getData().isEmpty()) {
            return;
        }
        List<ProductOperationProductCheckedItem> list = new ArrayList<>();
        int checked          = 0;
        if (promoGroupChecked && normalGroupChecked && thirdGroupChecked) {//全部选上了，则都转成非选中。
            checked = 0;
        } else {
            checked = 1;
        }

        for (OrderCartProductAdapterBean adapterBean : oneLevelAdapter.getData()) {
            if (adapterBean.orderCartProductList.isEmpty())
                continue;

            for (OrderCartProduct item : adapterBean.orderCartProductList) {
                ProductOperationProductCheckedItem operationItem = new ProductOperationProductCheckedItem(item.getProductItemNo(), checked);
                list.add(operationItem);
            }
        }

        // Reached when every group in the list is empty.
        if (list.isEmpty()) {
            ToastUtils.showShortToast("请选择商品");
            return;
        }
        // The tab number and current promotion go with the change; the outcome comes back through
        // the ProductOperationResultListener set up in initListener.
        productOperationHelper.updateChecked(Long.valueOf(selectedType), getCurrentPromotionList(), list);
    }

    /**
     * Without a current shop no request is made and only the refresh spinner is stopped;
     * buildCartSections reads that shop's minimum delivery amount.
     */
    final void loadOrRefresh() {
        if (AppSession.getInstance().getCurrentShop() == null) {
            refreshLayout.finishRefresh();
        } else {
            requestCart();
        }
    }

    /**
     * Maps selectedType 1, 2 or 3 to its promotion field; any other value gives null.
     */
    private QueryMyOrderCartResponseAvtivityListBean getCurrentPromotion() {
        if (selectedType == 1) {
            return promotionForType1;
        } else if (selectedType == 2) {
            return promotionForType2;
        } else if (selectedType == 3) {
            return promotionForType3;
        }
        return null;
    }

    /**
     * Returns the tab's reusable list after replacing its content with the current promotion. When
     * that promotion is null, the list is returned as it stands, holding whatever it held before.
     * For a selectedType outside 1 to 3 the result is null.
     */
    final List<QueryMyOrderCartResponseAvtivityListBean> getCurrentPromotionList() {
        if (selectedType == 1) {
            if (getCurrentPromotion() != null) {
                promotionList1.clear();
                promotionList1.add(getCurrentPromotion());
            }
            return promotionList1;
        } else if (selectedType == 2) {
            if (getCurrentPromotion() != null) {
                promotionList2.clear();
                promotionList2.add(getCurrentPromotion());
            }
            return promotionList2;
        } else if (selectedType == 3) {
            if (getCurrentPromotion() != null) {
                promotionList3.clear();
                promotionList3.add(getCurrentPromotion());
            }
            return promotionList3;
        }
        return null;
    }

    final void requestCart() {
        // Sends the tab's promotion list with the query; the presenter answers in showOrderCart or
        // showOrderError.
        presenter.queryCart(getCurrentPromotionList());
    }

    /**
     * Picks the first of two background resources when all three group flags are true, and the
     * second otherwise.
     */
    private void updateSelectAllBackground() {
        // 设置是否全选的样式
        selectAllView.setBackgroundResource((promoGroupChecked && normalGroupChecked && thirdGroupChecked) ? 2131492952 : 2131492953);
    }

    @Override
    protected void initData() {
        // productOperationHelper is only assigned in initListener, so initListener must run before
        // this for a non-null helper to be registered.
        getLifecycle().addObserver(productOperationHelper);
    }

    @Override
    protected void initListener() {
        // The activity itself is the click listener; onClick handles the settle button, select-all
        // and back.
        setOnClickListeners(new int[]{R.id.cart_bottom_menu, R.id.cart_settle_btn, R.id.cart_select_all_layout, R.id.btn_back});
        refreshLayout.setOnRefreshListener(layout -> loadOrRefresh());
        orderMethodView.setMListener(new ShoppingCartOrderMethodListener(this));
        errorView.setMListener(new ShoppingCartErrorViewListener(this));
        oneLevelAdapter.setListener(new ShoppingCartItemActionListener(this));
        // Created here, before initData registers it with the lifecycle.
        productOperationHelper = new ProductOperationHelper(this, new ProductOperationResultListener(this));
        // The empty state's action posts a MainFragmentChangeEvent with PRODUCT_TYPE on the default EventBus.
        loadingView.setOnEmptyListener(v -> EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE)));
        // Retry from the error state: show the spinner, then reload, which only stops the refresh
        // when no shop is set.
        loadingView.setOnErrorAndIntentErrorListener(v -> {
            loadingView.showLoading();
            loadOrRefresh();
        });
        // Switching tab sets selectedType and reloads; tapping the tab that is already selected
        // does nothing. The tab highlight is only redrawn when the reload result reaches
        // renderCartSections.
        typeTitleAdapter.setListener(bean -> {
            int clickType = bean.getTypeClick();
            if (clickType == 1) {
                if (selectedType != 1) {
                    selectedType = 1;
                    loadOrRefresh();
                }
            } else if (clickType == 2) {
                if (selectedType != 2) {
                    selectedType = 2;
                    loadOrRefresh();
                }
            } else if (clickType == 3) {
                if (selectedType != 3) {
                    selectedType = 3;
                    loadOrRefresh();
                }
            }
        });
    }

    @Override
    protected void initParams() {
        presenter = new ShoppingCartPresenter();
    }

    @Override
    protected void initViews() {
        orderMethodView = findViewById(R.id.order_method_view);
        errorView = new OrderMethodErrorView(context);
        errorView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadingView = findViewById(R.id.loadingView);
        // Starts in the content state; the load callbacks switch it to empty or error later.
        loadingView.showContent();
        loadingView.setCustomView(errorView);
        refreshLayout = findViewById(R.id.smart_refresh_layout);// 上拉加载、下拉刷新
        typeRecyclerView = findViewById(R.id.type_recycler_view);
        backImage = findViewById(R.id.btn_back);
        RecyclerView oneLevelRecyclerView = findViewById(R.id.one_level_recyclerView);//一级
        selectAllLayout = findViewById(R.id.cart_select_all_layout);
        selectAllView = findViewById(R.id.cart_select_all_view);
        bottomBar = findViewById(R.id.cart_bottom_menu);
        minDeliveryText = findViewById(R.id.btm_min_delivery_amount);
        totalPriceText = findViewById(R.id.btm_payment_amount_text_view);
        settleButton = findViewById(R.id.cart_settle_btn);
        contentLayout = findViewById(R.id.content_layout);
        cartBottomLayout = findViewById(R.id.cart_all_submit_layout);
        promotionAmountText = findViewById(R.id.btm_promotion_amount_view);
        settleBar = findViewById(R.id.cart_bottom_menu_layout);
        oneLevelRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        oneLevelRecyclerView.setAdapter(oneLevelAdapter);
        // Three columns, one for each category tab that renderCartSections builds.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        typeRecyclerView.setLayoutManager(manager);
        typeRecyclerView.setAdapter(typeTitleAdapter);
        // Binds the shared typeTitleList instance, which stays empty until the first cart arrives.
        typeTitleAdapter.setNewData(typeTitleList);
    }

    @Override
    protected int getLayoutId() {
        return 2131427472;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_settle_btn:
                // 跳转逻辑
                LoginAccount account = AppSession.getInstance().getLoginAccount();
                // The gates run in order. A missing account or an empty token opens login. A
                // missing mobile number opens identity verification. Only after that is the order
                // built. When AppSession is initialized and continueEnabled is false, the
                // receive-address picker opens instead.
                if (account == null || TextUtils.isEmpty(account.getToken())) {
                    startActivity(new Intent(context, LoginActivity.class));
                } else if (TextUtils.isEmpty(account.getMobile())) {
                    Intent intent = new Intent(context, VerifyIdentityActivity.class);
                    startActivity(intent);
                } else if (!AppSession.getInstance().isInitialized() || AppSession.getInstance().continueEnabled) {
                    List<SubmitSettleRequestBean.OrderItem> orderItems = new ArrayList<>();
                    // Collects every product with checked == 1 from all groups in the list,
                    // together with its item number, unit price and quantity.
                    if (!oneLevelAdapter.getData().isEmpty()) {
                        for (int i = 0; i < oneLevelAdapter.getData().size(); i++) {
                            if (!oneLevelAdapter.getData().get(i).orderCartProductList.isEmpty()) {
                                for (OrderCartProduct product : oneLevelAdapter.getData().get(i).orderCartProductList) {
                                    if (product.getChecked() == 1) {
                                        orderItems.add(new SubmitSettleRequestBean.OrderItem(product.getProductItemNo(), product.getUnitPrice().longValue(), product.getQuantity()));
                                    }
                                }
                            }
                        }
                    }
                    // Stops before settlement when no product is checked.
                    if (orderItems.size() == 0) {
                        ToastUtils.showShortToast("请先选择商品");
                        return;
                    }
                    SubmitSettleRequestBean requestBean = new SubmitSettleRequestBean(orderItems);

                    // The buyer address is optional and is sent only when the session holds an
                    // address choice.
                    if (AppSession.getInstance().getAddressChoice() != null) {
                        requestBean.buyerAddressId = AppSession.getInstance().getAddressChoice().id;
                    }
                    // Only the first entry of the tab's promotion list is sent, as its type and
                    // id.
                    if (!getCurrentPromotionList().isEmpty()) {
                        List<PromotionItem> promotions = new ArrayList<>();
                        promotions.add(new PromotionItem(getCurrentPromotionList().get(0).getPromotionType(), getCurrentPromotionList().get(0).getPromotionId()));
                        requestBean.promotionList = promotions;
                    }
                    requestBean.deliveryTime = AppConfig.deliveryTime;
                    OrderBalanceActivity.startFromCart(context, requestBean, true);
                } else {
                    orderMethodView.openReceiveAddress();
                }
                break;
            case R.id.cart_select_all_layout:
                // Select-all only sends the toggle; the list changes after the helper reports
                // back.
                updateProductChecked();
                break;
            case R.id.btn_back:
                finish();
                break;
        }

    }

    /**
     * Turns the selected tab's cart items and the off-shelf products into up to three list groups,
     * then fills the bottom bar. Each item overwrites the promotion text, name, id, type, pay
     * amount and promotion amount, so the last item's values are used. The checked quantity, by
     * contrast, adds up across all items. Example: checked quantities 2 and 3 give a settle label
     * of 结算(5).
     */
    private void buildCartSections(List<OrderCartItem> checkPriceList, List<OrderCartProduct> offShelfList) {
        List<OrderCartActivityList> activityList        = new ArrayList<>();
        // 活动商品
        List<OrderCartProduct>      activityProductList = new ArrayList<>();
        // 普通商品
        List<OrderCartProduct>      normalProductList   = new ArrayList<>();
        String      promotionDesc       = "";
        String      checkedPromotionName       = "";
        String      checkedPromotionId         = "";
        long        checkedPromotionType       = (long) 0;
        BigDecimal  payAmount                  = new BigDecimal(0);
        BigDecimal  promotionAmount            = new BigDecimal(0);
        int         totalQuantity              = 0;    //已勾选数量
        boolean     isActivity                 = false;//是否为促销活动
        // Stays -1 until a group is added; each group then sets its own number.
        int         groupType                  = -1;

        //购物车信息
        if (!checkPriceList.isEmpty()) {
            for (OrderCartItem orderCartItem : checkPriceList) {
                // Each item sets the current promotion from its checked promotion id, or clears it
                // when there is none.
                if(orderCartItem.getCheckedPromotionId() != null){
                    // 保存当前选中的活动
                    setCurrentPromotion(null);
                    setCurrentPromotion(new QueryMyOrderCartResponseAvtivityListBean(orderCartItem.getCheckedPromotionType(), orderCartItem.getCheckedPromotionId(),selectedType));
                }else {
                    setCurrentPromotion(null);
                }

                //活动描述
                if (!TextUtils.isEmpty(orderCartItem.getPromotionDesc())) {
                    promotionDesc = orderCartItem.getPromotionDesc();
                } else {
                    promotionDesc = "";
                }
                //活动名称
                if (!TextUtils.isEmpty(orderCartItem.getCheckedPromotionTypeName())) {
                    checkedPromotionName = orderCartItem.getCheckedPromotionTypeName();
                } else {
                    checkedPromotionName = "";
                }
                if (orderCartItem.getCheckedPromotionId() != null) {
                    checkedPromotionId = orderCartItem.getCheckedPromotionId()+"";
                } else {
                    checkedPromotionId = "";
                }
                checkedPromotionType = orderCartItem.getCheckedPromotionType();

                // A missing amount counts as zero.
                payAmount = orderCartItem.getPayAmount() != null ? orderCartItem.getPayAmount() : BigDecimal.valueOf(0);
                promotionAmount = orderCartItem.getPromotionAmount() != null ? orderCartItem.getPromotionAmount() : BigDecimal.valueOf(0);

                if (orderCartItem.getActivityList() != null) {
                    activityList.addAll(orderCartItem.getActivityList());
                }
                if (!orderCartItem.getOrderCartList().isEmpty()) {
                    for (OrderCartProduct product : orderCartItem.getOrderCartList()) {
                        // joinActivity 1 or -1 puts a product in the promotion group; any other
                        // value puts it in the plain group. isActivity follows the last
                        // promotion-group product, so the group is marked 1 only if that product
                        // has 1.
                        if (product.getJoinActivity() == 1 || product.getJoinActivity() == -1) {
                            isActivity = product.getJoinActivity() == 1;
                            // A checked product adds its quantity to the settle count; a single
                            // unchecked product turns its group's flag false.
                            if (product.getChecked() == 1) {
                                totalQuantity += product.getQuantity();
                            } else {
                                promoGroupChecked = false;
                            }
                            // Each promotion-group product is stamped with its item's checked
                            // promotion type.
                            product.setCheckedPromotionType(checkedPromotionType);
                            activityProductList.add(product);
                        } else {
                            if (product.getChecked() == 1) {
                                totalQuantity += product.getQuantity();
                            } else {
                                normalGroupChecked = false;
                            }
                            normalProductList.add(product);
                        }
                    }
                }
            }
        }
        setCurrentPromotion(null);
        // The same list instance is reused, so it is emptied before the groups are added.
        if (!productAdapterBeans.isEmpty()) {
            productAdapterBeans.clear();
        }

        // Group 1 carries isActivity as 1 or -1, plus the promotion flag built in the loop.
        if (!activityProductList.isEmpty()) {
            groupType = 1;
            productAdapterBeans.add(new OrderCartProductAdapterBean(
                    promotionDesc,
                    checkedPromotionId,
                    groupType,
                    isActivity ? 1 : -1,
                    checkedPromotionName,
                    checkedPromotionType,
                    activityList,
                    "有优惠活动商品",
                    promoGroupChecked,
                    activityProductList));
        }

        // Group 2 always carries 0 in the activity field.
        if (!normalProductList.isEmpty()) {
            groupType = 2;
            productAdapterBeans.add(new OrderCartProductAdapterBean(
                    promotionDesc,
                    checkedPromotionId,
                    groupType,
                    0,
                    checkedPromotionName,
                    checkedPromotionType,
                    activityList,
                    "暂无优惠活动商品",
                    normalGroupChecked,
                    normalProductList));
        }
        // Off-shelf products form group 3. This group is always shown unchecked and its title
        // holds the count; for example, four products give 失效商品 4件.
        if (!offShelfList.isEmpty()) {
            groupType = 3;
            productAdapterBeans.add(new OrderCartProductAdapterBean(
                    promotionDesc,
                    checkedPromotionId,
                    groupType,
                    0,
                    checkedPromotionName,
                    checkedPromotionType,
                    activityList,
                    "失效商品 " + offShelfList.size() + "件",
                    false,
                    offShelfList));
        }

        oneLevelAdapter.setNewData(productAdapterBeans);
        loadingView.showContent();

        // Both amounts go through MoneyFormatter and get a ¥ prefix.
        promotionAmountText.setText(MessageFormat.format("¥{0}", MoneyFormatter.format(String.valueOf(promotionAmount))));
        totalPriceText.setText(MessageFormat.format("¥{0}", MoneyFormatter.format(String.valueOf(payAmount))));
        settleButton.setText(MessageFormat.format("结算({0})", totalQuantity));
        // Settlement stays disabled while nothing is checked, that is, while the label reads
        // 结算(0).
        settleButton.setEnabled(totalQuantity > 0);
        ResShopMsgBean currentShop = AppSession.getInstance().getCurrentShop();
        // The minimum delivery amount comes from the current shop, which loadOrRefresh requires
        // before any cart request.
        minDeliveryText.setText(MessageFormat.format("满{0}元起送", MoneyFormatter.format(currentShop.getMinDeliveryAmount())));
        contentLayout.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);

        // Redrawn last, after the loop has settled the group flags.
        updateSelectAllBackground();
    }

    /**
     * 分开处理商品数据
     * @param checkPriceList 购物车数据
     */
    private void handleCartItems(List<OrderCartItem> checkPriceList) {
        // An empty cart clears the list and hides the content, bottom bar and settle bar. It then
        // shows the empty state and writes zero-count tab titles with no tab marked selected.
        if (checkPriceList.isEmpty()) {
            productAdapterBeans.clear();
            oneLevelAdapter.setNewData(null);
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            settleBar.setVisibility(View.GONE);
            loadingView.showEmpty();
            setCurrentPromotion(null);
            if (!typeTitleList.isEmpty()) {
                typeTitleList.clear();
            }
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 1, 0, 2131492874,"面包茶饮(0)"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 2, 0, 2131492882,"现做蛋糕(0)"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 3, 0, 2131492885,"快递商品(0)"));

            typeTitleAdapter.setNewData(typeTitleList);
        } else {
            // Only the empty branch above hides the settle bar, so it is shown again here.
            settleBar.setVisibility(View.VISIBLE);
            // 分开商品组
            splitCartItemsByType(checkPriceList);
        }
    }

    /**
     * Sorts items by getType into buckets. Types 1, 2 and 3 go to their tab lists. Type 4 and any
     * unknown type add their products to the off-shelf list, which is shown under every tab.
     * Example: a type 7 item with two products adds two entries to type4List.
     */
    private void splitCartItemsByType(List<OrderCartItem> checkPriceList) {
        List<OrderCartItem> type1List = new ArrayList<>();
        List<OrderCartItem> type2List = new ArrayList<>();
        List<OrderCartItem> type3List = new ArrayList<>();
        List<OrderCartProduct> type4List = new ArrayList<>();

        // Null or empty input leaves all four lists empty.
        if (checkPriceList != null && checkPriceList.size() != 0) {
            //有数据
            for (OrderCartItem item : checkPriceList) {
                switch (item.getType()) {
                    case 1:
                        type1List.add(item);
                        break;
                    case 2:
                        type2List.add(item);
                        break;
                    case 3:
                        type3List.add(item);
                        break;
                    case 4:
                        type4List.addAll(item.getOrderCartList());
                        break;
                    default:
                        type4List.addAll(item.getOrderCartList());
                        break;
                }
            }
        }
        renderCartSections(type1List, type2List, type3List, type4List);
    }

    @Override
    public void showOrderCart(List<OrderCartItem> checkPriceList) {
        // A new cart replaces whatever the activity picker was showing, so the picker is closed.
        if (selectActivityDialog != null && selectActivityDialog.isShowing()) {
            selectActivityDialog.dismiss();
        }
        // Ends the pull-to-refresh as successful before the data is processed.
        refreshLayout.finishRefresh(true);
        handleCartItems(checkPriceList);
    }

    /**
     * Asks the presenter to check price changes for the first pending item only and to check the
     * off-shelf products. A null or empty argument skips its check, so a call with (null, null)
     * sends nothing.
     */
    private void loadCartPromotions(List<OrderCartItem> pendingList, List<OrderCartProduct> invalidList) {
        if (pendingList != null && !pendingList.isEmpty()) {
            presenter.checkPriceChange(pendingList.get(0));
        }
        if (invalidList != null && !invalidList.isEmpty()) {
            presenter.checkOffShelf(invalidList);
        }
    }

    /**
     * 设置本页面目前活动
     * @param bean 活动记录项
     */
    void setCurrentPromotion(QueryMyOrderCartResponseAvtivityListBean bean) {
        // Every call also refreshes addressId from AppSession's current shop id.
        addressId = AppSession.getInstance().getCurrentShopId();
        // Writes cascade downward: on tab 1 all three promotion fields change, on tab 2 fields 2
        // and 3 change, and on tab 3 only field 3 changes. Example: clearing on tab 1 clears every
        // tab's promotion, while clearing on tab 3 leaves tabs 1 and 2 untouched.
        if (selectedType == 1) {
            promotionForType1 = bean;
            promotionForType2 = bean;
            promotionForType3 = bean;
        } else if (selectedType == 2) {
            promotionForType2 = bean;
            promotionForType3 = bean;
        } else if (selectedType == 3) {
            promotionForType3 = bean;
        }
    }

    @Override
    public void showOrderError(Integer code, String msg) {
        // Any code other than 12155 switches to the error state; for 12155 only the toast appears.
        if (code != 12155)
            loadingView.showError();
        // Ends the refresh as failed in both cases.
        refreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(msg);
    }

    /**
     * Rebuilds the tab titles with product counts, then either shows the empty state or builds the
     * selected tab's groups.
     */
    private void renderCartSections(List<OrderCartItem> type1List,
                                    List<OrderCartItem> type2List,
                                    List<OrderCartItem> type3List,
                                    List<OrderCartProduct> type4List) {
        if (!typeTitleList.isEmpty()) {
            typeTitleList.clear();
        }
        // All group flags start true on each render; buildCartSections turns them false for
        // unchecked products.
        promoGroupChecked = normalGroupChecked = thirdGroupChecked = true;
        // Each count adds up the product counts of all items of that type.
        int type1Size = 0;
        if (!type1List.isEmpty()) {
            for (OrderCartItem orderCartItem : type1List) {
                if (!orderCartItem.getOrderCartList().isEmpty()) {
                    type1Size += orderCartItem.getOrderCartList().size();
                }
            }
        }
        int type2Size = 0;
        if (!type2List.isEmpty()) {
            for (OrderCartItem orderCartItem : type2List) {
                if (!orderCartItem.getOrderCartList().isEmpty()) {
                    type2Size += orderCartItem.getOrderCartList().size();
                }
            }
        }
        int type3Size = 0;
        if (!type3List.isEmpty()) {
            for (OrderCartItem orderCartItem : type3List) {
                if (!orderCartItem.getOrderCartList().isEmpty()) {
                    type3Size += orderCartItem.getOrderCartList().size();
                }
            }
        }

        // Counts above 99 show as 99+. For example, 120 products give 面包茶饮(99+), while 99 stays
        // 99.
        String type1Amount = type1Size > 99 ? "99+" : type1Size + "";
        String type2Amount = type2Size > 99 ? "99+" : type2Size + "";
        String type3Amount = type3Size > 99 ? "99+" : type3Size + "";

        // The selected tab gets true and its own icon resource; the other two get their unselected
        // icons.
        if (selectedType == 1) {
            typeTitleList.add(new ShoppingCartTypeTitleBean(true, 1, type1Size, 2131492875, "面包茶饮(" + type1Amount + ")"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 2, type2Size, 2131492882, "现做蛋糕(" + type2Amount + ")"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 3, type3Size, 2131492885, "快递商品(" + type3Amount + ")"));
            // The tab counts as empty only when it has no items and there are no off-shelf
            // products; off-shelf products alone still build the list.
            if (type1List.isEmpty() && type4List.isEmpty()) {
                contentLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                loadingView.showEmpty();
                oneLevelAdapter.setNewData(null);
                setCurrentPromotion(null);
                loadCartPromotions(null, null);
            } else {
                // The presenter checks start before the list is built from the same lists.
                loadCartPromotions(type1List, type4List);
                buildCartSections(type1List, type4List);
            }
        } else if (selectedType == 2) {
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 1, type1Size, 2131492874, "面包茶饮(" + type1Amount + ")"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(true, 2, type2Size, 2131492883, "现做蛋糕(" + type2Amount + ")"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 3, type3Size, 2131492885, "快递商品(" + type3Amount + ")"));
            if (type2List.isEmpty() && type4List.isEmpty()) {
                contentLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                loadingView.showEmpty();
                oneLevelAdapter.setNewData(null);
                setCurrentPromotion(null);
                loadCartPromotions(null, null);
            } else {
                loadCartPromotions(type2List, type4List);
                buildCartSections(type2List, type4List);
            }
        } else if (selectedType == 3) {
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 1, type1Size, 2131492874, "面包茶饮(" + type1Amount + ")"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 2, type2Size, 2131492882, "现做蛋糕(" + type2Amount + ")"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(true, 3, type3Size, 2131492886, "快递商品(" + type3Amount + ")"));
            if (type3List.isEmpty() && type4List.isEmpty()) {
                contentLayout.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
                loadingView.showEmpty();
                oneLevelAdapter.setNewData(null);
                setCurrentPromotion(null);
                loadCartPromotions(null, null);
            } else {
                loadCartPromotions(type3List, type4List);
                buildCartSections(type3List, type4List);
            }
        } else {
            // A selectedType outside 1 to 3 gives zero counts, no selected tab and the empty
            // state.
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 1, 0, 2131492874,"面包茶饮(0)"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 2, 0, 2131492882,"现做蛋糕(0)"));
            typeTitleList.add(new ShoppingCartTypeTitleBean(false, 3, 0, 2131492885,"快递商品(0)"));
            contentLayout.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            loadingView.showEmpty();
            setCurrentPromotion(null);
            loadCartPromotions(null, null);
        }
        // Rebinds the refilled shared list so the tab highlight and counts update.
        typeTitleAdapter.setNewData(typeTitleList);
    }
}
