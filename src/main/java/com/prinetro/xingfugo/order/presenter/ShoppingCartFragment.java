/*
 * Shows the shopping cart split into three product-type tabs plus one group of invalid items, and
 * lets the user select items, clear the cart and go to settlement. Each load goes through
 * requestCartData, which passes the current tab's promotion list to the presenter. The presenter
 * answers through showOrderCart or showOrderError. showOrderCart then runs through showCartItems,
 * splitCartItemsByType, renderTypeTitles and buildProductSections to fill the tab titles, the
 * product sections and the bottom bar. selectedTabType and the three per-tab promotion fields are
 * the shared state that decides which group is shown and which promotion goes with each query and
 * settlement. The select-all flags are reset on each render and cleared while sections are built,
 * and the select-all toggle and its background read them afterwards.
 */
package com.prinetro.xingfugo.order.presenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.OrderMethodErrorView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.order.contract.OrderCartView;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity;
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

/**
 * Cart screen that acts as the view for the cart contract. requestCartData calls the presenter
 * directly, so it relies on initPresenter having run first.
 */
public class ShoppingCartFragment extends BaseFragment<ShoppingCartPresenter> implements OrderCartView {
  /**
   * Switches between the content, loading, empty and error states. Its custom view is errorView,
   * installed in initView.
   */
  LoadingView loadingView;
  OrderMethodView orderMethodView;
  LinearLayout promotionLayout;
  private TextView promotionAmountText;

  private SmartRefreshLayout refreshLayout;

  RelativeLayout bottomBar;
  private LinearLayout cartContentLayout;
  private View clearCartView;

  private TextView selectAllText;
  private TextView deliveryTipText;
  private TextView totalPriceText;
  private TextView settleButton;
  OrderMethodErrorView errorView;
  /**
   * Created in initListener and used by changeCheckedState, so select-all clicks depend on
   * initListener having run.
   */
  ProductOperationHelper operationHelper;
  /**
   * If this dialog is showing when a new cart response arrives, showOrderCart dismisses it.
   */
  SelectActivityDialog selectActivityDialog;
  private RecyclerView typeTitleRecyclerView;
  private LinearLayout selectAllLayout;
  /**
   * Holds the current shop id from the session and is refreshed on every setCurrentPromotion call.
   */
  Long memberId;

  /**
   * Rebuilt with exactly three entries, one per tab type, each time a response is rendered, and
   * then handed to typeTitleAdapter.
   */
  private List<ShoppingCartTypeTitleBean> typeTitles = new ArrayList<>();
  private ShoppingCartTypeTitleAdapter typeTitleAdapter = new ShoppingCartTypeTitleAdapter(null);

  /**
   * Shows up to three sections built by buildProductSections. onClick and changeCheckedState read
   * its data back to find which products are checked.
   */
  ShoppingCartOneLevelAdapter productAdapter = new ShoppingCartOneLevelAdapter(null);
  /**
   * The same list instance is cleared and refilled on each rebuild before it is passed to
   * productAdapter.
   */
  private List<OrderCartProductAdapterBean> adapterItems = new ArrayList<>();
  /**
   * One list per tab carries the promotion sent with that tab's queries. getCurrentTabProducts
   * replaces the list's contents when the tab has a promotion set, and otherwise returns it
   * unchanged.
   */
  private List<QueryMyOrderCartResponseAvtivityListBean> tabOneProducts = new ArrayList<>();
  private List<QueryMyOrderCartResponseAvtivityListBean> tabTwoProducts = new ArrayList<>();
  private List<QueryMyOrderCartResponseAvtivityListBean> tabThreeProducts = new ArrayList<>();
  /**
   * Selected promotion per tab. setCurrentPromotion writes the current tab and every later tab in
   * one call.
   */
  private QueryMyOrderCartResponseAvtivityListBean tabOnePromotion;
  private QueryMyOrderCartResponseAvtivityListBean tabTwoPromotion;
  private QueryMyOrderCartResponseAvtivityListBean tabThreePromotion;
  /** 1**面包茶饮 2**现做蛋糕 3**快递商品 */
  int selectedTabType = 1;
  /** 是否全选 */
  private boolean allSelectedFlag = true;
  /** 活动商品是否全选 */
  boolean activityProductsAllChecked = true;
  /** 普通商品是否全选 */
  boolean normalProductsAllChecked = true;

  @Override
  protected void initData() {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_shopping_cart;
  }

  @Override
  protected void initView(View convertView) {
    // Resolves the layout views. The error view is built in code with match-parent size, so it
    // fills the area owned by loadingView.
    orderMethodView = (OrderMethodView) findView(R.id.orderMethodView);
    errorView = new OrderMethodErrorView(context);
    ViewGroup.LayoutParams params =
        new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    errorView.setLayoutParams(params);
    loadingView = (LoadingView) findView(R.id.loadingView);
    // Starts on the content state; the empty or error state replaces it only after a response
    // arrives.
    loadingView.showContent();
    loadingView.setCustomView(errorView);
    refreshLayout = (SmartRefreshLayout) findView(R.id.refreshLayout);
    typeTitleRecyclerView = (RecyclerView) findView(R.id.recyclerView_method);
    RecyclerView productRecyclerView = (RecyclerView) findView(R.id.recyclerView_product);
    selectAllLayout = (LinearLayout) findView(R.id.select_all_layout);
    cartContentLayout = (LinearLayout) findView(R.id.shopping_cart_content_layout);
    selectAllText = (TextView) findView(R.id.select_all_txt);
    clearCartView = findView(R.id.clearCart);
    deliveryTipText = (TextView) findView(R.id.deliveryTip);
    totalPriceText = (TextView) findView(R.id.totalPrice);
    settleButton = (TextView) findView(R.id.settleCart);
    bottomBar = (RelativeLayout) findView(R.id.bottomLayout);
    promotionLayout = (LinearLayout) findView(R.id.layoutPromotion);
    promotionAmountText = (TextView) findView(R.id.promotionMoney);

    // Products are listed vertically. The tab titles use a three-column grid, which matches the
    // three entries typeTitles always holds.
    productRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    productRecyclerView.setAdapter(productAdapter);

    GridLayoutManager gridLayoutManager =
            new GridLayoutManager(getContext(), 3);
    typeTitleRecyclerView.setLayoutManager(gridLayoutManager);
    typeTitleRecyclerView.setAdapter(typeTitleAdapter);
  }

  @Override
  protected void setupWidgets() {}

  @Override
  @SuppressLint("CheckResult")
  protected void initListener() {
    // These three ids are routed to onClick below.
    setOnClickListeners(R.id.clearCart, R.id.settleCart, R.id.select_all_layout);
    refreshLayout.setOnRefreshListener(
        refreshLayout ->
        {
          refreshCart();
        });
    orderMethodView.setMListener(
        new OrderMethodViewHandler(this));
    errorView.setMListener(new OrderMethodErrorHandler(this));
    productAdapter.setListener(new CartItemHandler(this));

    // The helper gets this fragment and a data handler. It is registered as a lifecycle observer
    // so that it follows the fragment's lifecycle.
    operationHelper = new ProductOperationHelper(this, new CartDataHandler(this));
    getLifecycle().addObserver(operationHelper);

    loadingView.setOnEmptyListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Tapping the empty state posts an event asking the main screen to switch to its
                // product-type page.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));
              }
            });
    loadingView.setOnErrorAndIntentErrorListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Tapping the error state shows the spinner, then reloads through refreshCart,
                // which only queries when a shop is selected.
                loadingView.showLoading();
                refreshCart();
              }
            });
    typeTitleAdapter.setListener(
        bean -> {
          // A query is sent only when the tapped tab differs from the current one. Tapping the
          // active tab, or a type outside 1 to 3, does nothing.
          switch (bean.getTypeClick()) {
            case 1:
              if (selectedTabType != 1) {
                selectedTabType = 1;
                refreshCart();
              }
              break;
            case 2:
              if (selectedTabType != 2) {
                selectedTabType = 2;
                refreshCart();
              }
              break;
            case 3:
              if (selectedTabType != 3) {
                selectedTabType = 3;
                refreshCart();
              }
              break;
          }
        });
  }

  @Override
  protected void initPresenter() {
    presenter = new ShoppingCartPresenter();
  }

  /** 下拉刷新方法 */
  final void refreshCart() {
    // With no current shop there is nothing to query, so the pull-to-refresh indicator is simply
    // closed.
    if (AppSession.getInstance().getCurrentShop() == null) {
      refreshLayout.finishRefresh();
    } else {
      requestCartData();
    }
  }

  /** 请求购物车数据 */
  final void requestCartData() {
    // The list sent carries the current tab's promotion. For example, on tab 2 with a chosen
    // promotion it is a one-element list holding tabTwoPromotion.
    presenter.queryCart(getCurrentTabProducts());
  }

  /**
   * 获得指定 tab 数据
   *
   * @return
   */
  final List<QueryMyOrderCartResponseAvtivityListBean> getCurrentTabProducts() {
    // Example: on tab 1 with tabOnePromotion set, tabOneProducts is cleared and refilled with that
    // single bean. With no promotion set, the list keeps whatever it last held. Any tab value
    // outside 1 to 3 yields null.
    if (selectedTabType == 1) {
      if (getCurrentTabPromotion() != null) {
        tabOneProducts.clear();
        tabOneProducts.add(getCurrentTabPromotion());
      }
      return tabOneProducts;
    } else if (selectedTabType == 2) {
      if (getCurrentTabPromotion() != null) {
        tabTwoProducts.clear();
        tabTwoProducts.add(getCurrentTabPromotion());
      }
      return tabTwoProducts;
    } else if (selectedTabType == 3) {
      if (getCurrentTabPromotion() != null) {
        tabThreeProducts.clear();
        tabThreeProducts.add(getCurrentTabPromotion());
      }
      return tabThreeProducts;
    } else {
      return null;
    }
  }

  /**
   * 获得指定 tab 选中活动
   *
   * @return
   */
  private QueryMyOrderCartResponseAvtivityListBean getCurrentTabPromotion() {
    // Plain lookup of the promotion field matching selectedTabType; null for any other tab value.
    if (selectedTabType == 1) {
      return tabOnePromotion;
    } else if (selectedTabType == 2) {
      return tabTwoPromotion;
    } else if (selectedTabType == 3) {
      return tabThreePromotion;
    } else {
      return null;
    }
  }

  /** 设置指定 tab 选中活动，也会覆盖后面的 tab */
  void setCurrentPromotion(QueryMyOrderCartResponseAvtivityListBean promotionBean) {
    // Cascades toward later tabs. On tab 1 all three fields receive the bean, on tab 2 the last
    // two do, and on tab 3 only tabThreePromotion changes. Passing null clears the same fields.
    memberId = AppSession.getInstance().getCurrentShopId();
    if (selectedTabType == 1) {
      tabOnePromotion = promotionBean;
      tabTwoPromotion = promotionBean;
      tabThreePromotion = promotionBean;
    } else if (selectedTabType == 2) {
      tabTwoPromotion = promotionBean;
      tabThreePromotion = promotionBean;
    } else if (selectedTabType == 3) {
      tabThreePromotion = promotionBean;
    }
  }

  /**
   * 显示购物车数据
   *
   * @param orderCartList
   */
  @Override
  public void showOrderCart(List<OrderCartItem> orderCartList) {
    // Any open activity dialog is closed, the refresh indicator stops as a success, and the new
    // list is rendered.
    if (selectActivityDialog != null && selectActivityDialog.isShowing()) {
      selectActivityDialog.dismiss();
    }
    refreshLayout.finishRefresh(true);
    showCartItems(orderCartList);
  }

  @Override
  public void showOrderError(Integer code, String msg) {
    // Code 12155 leaves the current page in place instead of switching to the error view. The
    // message is toasted and the refresh stops as failed in every case.
    if (code != 12155) {
      loadingView.showError();
    }
    refreshLayout.finishRefresh(false);
    ToastUtils.showShortToast(msg);
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // The cart is reloaded each time the fragment becomes visible again, and the order-method view
    // is told whether it is visible.
    if (!hidden) {
      requestCartData();
    }
    if (orderMethodView != null) {
      orderMethodView.setMIsVisibility(!hidden);
    }
  }

  private void showCartItems(List<OrderCartItem> orderCarts) {
    // Empty response: hides the bars and list, shows the empty state, and clears the promotion for
    // the current and later tabs. It also resets the three titles to zero counts with none
    // selected.
    if (orderCarts.isEmpty()) {
      adapterItems.clear();
      productAdapter.setNewData(null);
      bottomBar.setVisibility(View.GONE);
      clearCartView.setVisibility(View.GONE);
      cartContentLayout.setVisibility(View.GONE);
      loadingView.showEmpty();
      setCurrentPromotion(null);
      if (!typeTitles.isEmpty()) {
        typeTitles.clear();
      }
      typeTitles.add(
          new ShoppingCartTypeTitleBean(
              false, 1, 0, R.drawable.shopping_cart_type_one, "面包茶饮(0)"));
      typeTitles.add(
          new ShoppingCartTypeTitleBean(
              false, 2, 0, R.drawable.shopping_cart_type_two, "现做蛋糕(0)"));
      typeTitles.add(
          new ShoppingCartTypeTitleBean(
              false, 3, 0, R.drawable.shopping_cart_type_three, "快递商品(0)"));
      typeTitleAdapter.setNewData(typeTitles);
    } else {
      cartContentLayout.setVisibility(View.VISIBLE);
      splitCartItemsByType(orderCarts);
    }
  }

  /**
   * Groups cart items by getType. Types 1, 2 and 3 go whole into their tab lists. Type 4 and any
   * other value add their products to one invalid list, which is shown under whichever tab is
   * current.
   */
  private void splitCartItemsByType(List<OrderCartItem> orderCarts) {
    List<OrderCartItem> typeOneCarts = new ArrayList<>();
    List<OrderCartItem> typeTwoCarts = new ArrayList<>();
    /** 快递商品 */
    List<OrderCartItem> typeThreeCarts = new ArrayList<>();
    /** 异常商品 */
    List<OrderCartProduct> OtherCarts = new ArrayList<>();

    if (orderCarts != null && orderCarts.size() != 0) {
      for (OrderCartItem orderCart : orderCarts) {
        switch (orderCart.getType()) {
          case 1:
            // 面包
            typeOneCarts.add(orderCart);
            break;
          case 2:
            // 蛋糕
            typeTwoCarts.add(orderCart);
            break;
          case 3:
            // 快递商品
            typeThreeCarts.add(orderCart);
            break;
          case 4:
            // 异常商品
            OtherCarts.addAll(orderCart.getOrderCartList());
            break;
          default:
            OtherCarts.addAll(orderCart.getOrderCartList());
            break;
        }
      }
    }
    // 获得各类商品数量
    renderTypeTitles(typeOneCarts, typeTwoCarts, typeThreeCarts, OtherCarts);
  }

  private void renderTypeTitles(
      List<OrderCartItem> typeOneCarts,
      List<OrderCartItem> typeTwoCarts,
      List<OrderCartItem> typeThreeCarts,
      List<OrderCartProduct> OtherCarts) {
    String typeOneStr = "0";
    String typeTwoStr = "0";
    String typeThreeStr = "0";

    if (!typeTitles.isEmpty()) {
      typeTitles.clear();
    }
    // The flags are reset to true before buildProductSections, which can only clear the first two,
    // so they reflect this response alone.
    activityProductsAllChecked = true;
    normalProductsAllChecked = true;
    allSelectedFlag = true;

    // 购物车产品 1
    int typeOneNumber = 0;
    if (!typeOneCarts.isEmpty()) {
      for (OrderCartItem item : typeOneCarts) {
        if (!item.getOrderCartList().isEmpty()) {
          typeOneNumber += item.getOrderCartList().size();
        }
      }
    }
    // 购物车产品 2
    int typeTwoNumber = 0;
    if (!typeTwoCarts.isEmpty()) {
      for (OrderCartItem item : typeTwoCarts) {
        if (!item.getOrderCartList().isEmpty()) {
          typeTwoNumber += item.getOrderCartList().size();
        }
      }
    }
    // 购物车产品 3
    int typeThreeNumber = 0;
    if (!typeThreeCarts.isEmpty()) {
      for (OrderCartItem item : typeThreeCarts) {
        if (!item.getOrderCartList().isEmpty()) {
          typeThreeNumber += item.getOrderCartList().size();
        }
      }
    }

    // Counts above 99 are capped in the label: 120 shows as "99+", while 99 stays "99".
    if (typeOneNumber > 99) {
      typeOneStr = "99+";
    } else {
      typeOneStr = "" + typeOneNumber;
    }
    if (typeTwoNumber > 99) {
      typeTwoStr = "99+";
    } else {
      typeTwoStr = "" + typeTwoNumber;
    }
    if (typeThreeNumber > 99) {
      typeThreeStr = "99+";
    } else {
      typeThreeStr = "" + typeThreeNumber;
    }

    // The selected tab gets the selected flag and the highlighted drawable. If it has no cart
    // items and there are no invalid products, the empty state is shown; otherwise the presenter
    // checks run and the sections are built.
    switch (selectedTabType) {
      case 1:
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        true, 1, typeOneNumber, R.drawable.shopping_cart_type_one_selected, "面包茶饮(" + typeOneStr + ")"));
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 2, typeTwoNumber, R.drawable.shopping_cart_type_two, "现做蛋糕(" + typeTwoStr + ")"));

        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 3, typeThreeNumber, R.drawable.shopping_cart_type_three, "快递商品(" + typeThreeStr + ")"));
        // Invalid products keep a tab non-empty. For example, tab 1 with no type-1 items but one
        // invalid product still builds a list that holds only the invalid section.
        if (typeOneCarts.isEmpty() && OtherCarts.isEmpty()) {
          bottomBar.setVisibility(View.GONE);
          clearCartView.setVisibility(View.GONE);
          loadingView.showEmpty();
          productAdapter.setNewData(null);
          setCurrentPromotion(null);
          // Called with nulls, loadPromotionAndProducts makes no presenter call.
          loadPromotionAndProducts(null, null);
        } else {
          loadPromotionAndProducts(typeOneCarts, OtherCarts);
          buildProductSections(typeOneCarts, OtherCarts);
        }
        break;
      case 2:
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 1, typeOneNumber, R.drawable.shopping_cart_type_one, "面包茶饮(" + typeOneStr + ")"));
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        true, 2, typeTwoNumber, R.drawable.shopping_cart_type_two_selected, "现做蛋糕(" + typeTwoStr + ")"));

        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 3, typeThreeNumber, R.drawable.shopping_cart_type_three, "快递商品(" + typeThreeStr + ")"));
        if (typeTwoCarts.isEmpty() && OtherCarts.isEmpty()) {
          bottomBar.setVisibility(View.GONE);
          clearCartView.setVisibility(View.GONE);
          loadingView.showEmpty();
          productAdapter.setNewData(null);
          setCurrentPromotion(null);
          loadPromotionAndProducts(null, null);
        } else {
          loadPromotionAndProducts(typeTwoCarts, OtherCarts);
          buildProductSections(typeTwoCarts, OtherCarts);
        }
        break;
      case 3:
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 1, typeOneNumber, R.drawable.shopping_cart_type_one, "面包茶饮(" + typeOneStr + ")"));
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 2, typeTwoNumber, R.drawable.shopping_cart_type_two, "现做蛋糕(" + typeTwoStr + ")"));

        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        true, 3, typeThreeNumber, R.drawable.shopping_cart_type_three_selected, "快递商品(" + typeThreeStr + ")"));
        if (typeThreeCarts.isEmpty() && OtherCarts.isEmpty()) {
          bottomBar.setVisibility(View.GONE);
          clearCartView.setVisibility(View.GONE);
          loadingView.showEmpty();
          productAdapter.setNewData(null);
          setCurrentPromotion(null);
          loadPromotionAndProducts(null, null);
        } else {
          loadPromotionAndProducts(typeThreeCarts, OtherCarts);
          buildProductSections(typeThreeCarts, OtherCarts);
        }
        break;
      // A tab value outside 1 to 3 shows all-zero titles with none selected, plus the empty state.
      default:
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 1, 0, R.drawable.shopping_cart_type_one, "面包茶饮(0)"));
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 2, 0, R.drawable.shopping_cart_type_two, "现做蛋糕(0)"));
        typeTitles.add(
                new ShoppingCartTypeTitleBean(
                        false, 3, 0, R.drawable.shopping_cart_type_three, "快递商品(0)"));
        bottomBar.setVisibility(View.GONE);
        clearCartView.setVisibility(View.GONE);
        loadingView.showEmpty();
        setCurrentPromotion(null);
        loadPromotionAndProducts(null, null);
    }

    // The titles are pushed after the switch so that each branch's three entries reach the
    // adapter.
    typeTitleAdapter.setNewData(typeTitles);
  }

  /**
   * Walks every cart item of the tab. The scalar values (description, promotion id, name, type,
   * pay and discount amounts) are overwritten per item, so the last item's values are the ones
   * shown. Activity lists are appended from every item. Products are split into activity and
   * normal groups while checked quantities are counted.
   */
  private void buildProductSections(
      List<OrderCartItem> orderCartItems, List<OrderCartProduct> invalidCarts) {
    // 活动说明入口
    String promotionDesc = "";
    // 活动id
    String promotionId = "";
    // 活动类型名称
    String promptStr = "";
    // 活动类别
    long promotionType = 0L;
    // 实付金额
    BigDecimal payAmount = new BigDecimal(0);
    // 已优惠
    BigDecimal promotionAmount = new BigDecimal(0);
    // 活动列表很多类型
    List<OrderCartActivityList> activityList = new ArrayList<>();
    // 购物车活动商品
    List<OrderCartProduct> orderCartActivityList = new ArrayList<>();
    // 普通商品
    List<OrderCartProduct> orderCartProductList = new ArrayList<>();
    // 参加活动优惠
    int isActivity = 0;
    // 选中商品数量
    int checkedProductNumber = 0;
    if (!orderCartItems.isEmpty()) {
      for (OrderCartItem cartItem : orderCartItems) {
        // For each item, the promotion for the current and later tabs is reset. It is then set
        // from the item's checked promotion, tagged with selectedTabType.
        if (cartItem.getCheckedPromotionId() != null) {
          setCurrentPromotion(null);
          setCurrentPromotion(
                  new QueryMyOrderCartResponseAvtivityListBean(
                          cartItem.getCheckedPromotionType(), cartItem.getCheckedPromotionId(), selectedTabType));
        } else {
          setCurrentPromotion(null);
        }
        if (!TextUtils.isEmpty(cartItem.getPromotionDesc())) {
          promotionDesc = cartItem.getPromotionDesc();
        } else {
          promotionDesc = "";
        }
        if (!TextUtils.isEmpty(cartItem.getCheckedPromotionTypeName())) {
          promptStr = cartItem.getCheckedPromotionTypeName();
        } else {
          promptStr = "";
        }
        if (cartItem.getCheckedPromotionId() != null) {
          promotionId = "" + cartItem.getCheckedPromotionId();
        } else {
          promotionId = "";
        }

        promotionType = cartItem.getCheckedPromotionType();

        if (cartItem.getPayAmount() != null) {
          payAmount = cartItem.getPayAmount();
        } else {
          payAmount = BigDecimal.valueOf(0);
        }

        if (cartItem.getPromotionAmount() != null) {
          promotionAmount = cartItem.getPromotionAmount();
        } else {
          promotionAmount = BigDecimal.valueOf(0);
        }

        if (cartItem.getActivityList() != null) {
          activityList.addAll(cartItem.getActivityList());
        }
        if (!cartItem.getOrderCartList().isEmpty()) {
          for (OrderCartProduct orderCartProduct : cartItem.getOrderCartList()) {
            // Products whose joinActivity is 1 or -1 go to the activity section. isActivity
            // follows the last such product. For example, products with 1 and then -1 leave
            // isActivity at 0, so the section flag becomes -1.
            if (orderCartProduct.getJoinActivity() == 1 || orderCartProduct.getJoinActivity() == -1) {
              // 有活动产品，1 为参加活动商品
              isActivity = orderCartProduct.getJoinActivity() == 1 ? 1 : 0;
              // Only checked products add their quantity. For example, checked quantities 2 and 3
              // make the settle button read "结算(5)". An unchecked product clears the matching
              // all-checked flag.
              if (orderCartProduct.getChecked() == 1) {
                // 选中
                checkedProductNumber += orderCartProduct.getQuantity();
              } else {
                // 并非所有活动商品选中
                activityProductsAllChecked = false;
              }
              // 购物车活动产品
              orderCartProduct.setCheckedPromotionType(promotionType);
              // Each activity product is first stamped with the tab's promotion type, so the
              // adapter can read it per product.
              orderCartActivityList.add(orderCartProduct);
            } else {
              // 购物车不活动产品
              if (orderCartProduct.getChecked() == 1) {
                // 选中
                checkedProductNumber += orderCartProduct.getQuantity();
              } else {
                // 并非所有普通商品选中
                normalProductsAllChecked = false;
              }

              // 普通商品
              orderCartProductList.add(orderCartProduct);
            }
          }
        }
      }
    }
    // Clears the promotion fields for the current and later tabs after the loop. From then on,
    // getCurrentTabProducts returns its list unchanged, with whatever it held before.
    setCurrentPromotion(null);
    if (!adapterItems.isEmpty()) {
      adapterItems.clear();
    }
    // Sections are added only when non-empty, in a fixed order. The activity section is type 1
    // with flag 1 or -1, the normal section is type 2 with flag 0, and the invalid section is type
    // 3.
    if (!orderCartActivityList.isEmpty()) {
      adapterItems.add(
          new OrderCartProductAdapterBean(
              promotionDesc,
              promotionId,
              1,
              isActivity == 1 ? 1 : -1,
              promptStr,
              promotionType,
              activityList,
              "有优惠活动商品",
              activityProductsAllChecked,
              orderCartActivityList));
    }

    if (!orderCartProductList.isEmpty()) {
      adapterItems.add(
          new OrderCartProductAdapterBean(
              promotionDesc,
              promotionId,
              2,
              0,
              promptStr,
              promotionType,
              activityList,
              "暂无优惠活动商品",
              normalProductsAllChecked,
              orderCartProductList));
    }

    // 无效产品
    if (!invalidCarts.isEmpty()) {
      // The invalid section header is never shown as checked, and its title carries the count; for
      // example, two invalid products give "失效商品 2件".
      adapterItems.add(
          new OrderCartProductAdapterBean(
              promotionDesc,
              promotionId,
              3,
              0,
              promptStr,
              promotionType,
              activityList,
              "失效商品 " + invalidCarts.size() + "件",
              false,
              invalidCarts));
    }
    productAdapter.setNewData(adapterItems);

    loadingView.showContent();

    // Both amounts are formatted through MoneyFormatter with a ¥ prefix. The settle button shows
    // the checked quantity and is enabled only when that quantity is above zero.
    promotionAmountText.setText(
        MessageFormat.format("¥{0}", MoneyFormatter.format(promotionAmount.toString())));
    totalPriceText.setText(MessageFormat.format("¥{0}", MoneyFormatter.format(payAmount.toString())));
    settleButton.setText(MessageFormat.format("结算({0})", checkedProductNumber));
    settleButton.setEnabled(checkedProductNumber > 0);

    // The minimum delivery amount shown in the tip comes from the session's current shop.
    ResShopMsgBean shopInfo = AppSession.getInstance().getCurrentShop();
    deliveryTipText.setText(
        MessageFormat.format("满{0}元起送", MoneyFormatter.format(shopInfo.getMinDeliveryAmount())));

    bottomBar.setVisibility(View.VISIBLE);
    clearCartView.setVisibility(View.VISIBLE);
    // Runs last, so the select-all background uses the flags as this build left them.
    updateSelectAllBackground();
  }

  private void loadPromotionAndProducts(
      List<OrderCartItem> orderCartItem, List<OrderCartProduct> orderCartProducts) {
    // Only the first cart item of the tab goes to the price-change check, and all invalid products
    // go to the off-shelf check. A null or empty argument skips its call.
    if (orderCartItem != null && !orderCartItem.isEmpty())
      presenter.checkPriceChange(orderCartItem.get(0));
    if (orderCartProducts != null && !orderCartProducts.isEmpty())
      presenter.checkOffShelf(orderCartProducts);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.clearCart:
        showClearCartDialog();
        break;

      case R.id.settleCart:
        // Settlement needs an account with a token and a mobile number. Otherwise the login or
        // identity screen opens and the click stops there.
        LoginAccount account = AppSession.getInstance().getLoginAccount();
        if (account == null || TextUtils.isEmpty(account.getToken())) {
          startActivity(new Intent(context, LoginActivity.class));
          return;
        }
        if (TextUtils.isEmpty(account.getMobile())) {
          startActivity(new Intent(context, VerifyIdentityActivity.class));
          return;
        }
        // When the session is initialized but continueEnabled is false, the address picker opens
        // instead of settling.
        if (AppSession.getInstance().isInitialized() && !AppSession.getInstance().continueEnabled) {
          // 验证收货地址
          orderMethodView.openReceiveAddress();
        } else {
          // 產品
          List<SubmitSettleRequestBean.OrderItem> orderItems = new ArrayList<>();
          // Collects checked products from every section in the adapter, the invalid section
          // included. Each becomes an order item with its unit price converted by longValue; for
          // example, two checked products give two items.
          if (!productAdapter.getData().isEmpty()) {
            for (OrderCartProductAdapterBean data : productAdapter.getData()) {
              if (!data.orderCartProductList.isEmpty()) {
                for (OrderCartProduct orderCartProduct : data.orderCartProductList) {
                  // 选中
                  if (orderCartProduct.getChecked() == 1) {
                    orderItems.add(
                        new SubmitSettleRequestBean.OrderItem(
                            orderCartProduct.getProductItemNo(),
                            orderCartProduct.getUnitPrice().longValue(),
                            orderCartProduct.getQuantity()));
                  }
                }
              }
            }
          }
          // Settlement stops with a toast when no product is checked.
          if (orderItems.size() == 0) {
            ToastUtils.showShortToast("请先选择商品");
            return;
          }

          // 建立订单对象
          SubmitSettleRequestBean requestBean = new SubmitSettleRequestBean(orderItems);

          if (AppSession.getInstance().getAddressChoice() != null) {
            requestBean.buyerAddressId = AppSession.getInstance().getAddressChoice().id;
          }

          // Only the first element of the current tab's promotion list is sent as the promotion.
          if (!getCurrentTabProducts().isEmpty()) {
            List<PromotionItem> promotionItems = new ArrayList<>();
            promotionItems.add(
                new PromotionItem(
                    getCurrentTabProducts().get(0).getPromotionType(),
                    getCurrentTabProducts().get(0).getPromotionId()));

            requestBean.promotionList = promotionItems;
          }

          // isInitialized selects between the saved delivery time and the saved self-pickup time.
          if (AppSession.getInstance().isInitialized()) {
            // 配送
            requestBean.deliveryTime =
                AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToOut;
          } else {
            // 自取
            requestBean.deliveryTime =
                AppSession.getInstance().getSavaTopInfo().modiySavaDeliveryTimeToSelf;
          }

          OrderBalanceActivity.startFromCart(context, requestBean, true);
        }
        break;
      case R.id.select_all_layout:
        changeCheckedState();
        break;
    }
  }

  /** 修改全部商品选中状态 */
  private void changeCheckedState() {
    // Acts as a toggle. When all three flags are true, every product in every section is sent as 0
    // (unchecked); otherwise every product is sent as 1. For example, one unchecked normal product
    // makes the next tap check everything.
    if (!productAdapter.getData().isEmpty()) {
      List<ProductOperationProductCheckedItem> checkedItems = new ArrayList<>();
      int allSelectedInt = 1;
      if (activityProductsAllChecked && normalProductsAllChecked && allSelectedFlag) {
        allSelectedInt = 0;
      } else {
        allSelectedInt = 1;
      }

      for (OrderCartProductAdapterBean data : productAdapter.getData()) {
        if (!data.orderCartProductList.isEmpty()) {
          for (OrderCartProduct orderCartProduct : data.orderCartProductList) {
            checkedItems.add(
                new ProductOperationProductCheckedItem(
                    orderCartProduct.getProductItemNo(), allSelectedInt));
          }
        }
      }
      // Sections can exist and still hold no products, in which case the user is asked to pick
      // items.
      if (checkedItems.isEmpty()) {
        ToastUtils.showShortToast("请选择商品");
      } else {
        // 非空
        operationHelper.updateChecked(Long.valueOf(selectedTabType), getCurrentTabProducts(), checkedItems);
      }
    }
  }

  /** 修改选中状态背景 */
  private void updateSelectAllBackground() {
    // The checked drawable is used only when all three flags are true, the same condition
    // changeCheckedState uses to decide between unchecking and checking.
    selectAllText.setBackgroundResource(
        activityProductsAllChecked && normalProductsAllChecked && allSelectedFlag
            ? R.drawable.cb_shopping_cart_selected
            : R.drawable.cb_shopping_cart_selected_no);
  }

  /** 是否清空购物车 */
  private void showClearCartDialog() {
    // Asks for confirmation; the confirm handler built with this fragment receives the user's
    // answer.
    CommonDialog dialog = CommonDialog.create(context, "清空购物车？");
    dialog.setListener(new DeleteAllConfirm(this));
    dialog.show();
  }
}
