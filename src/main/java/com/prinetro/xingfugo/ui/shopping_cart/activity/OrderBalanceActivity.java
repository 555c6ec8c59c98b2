/*
 * Runs the checkout screen: it takes a settle request from the launching intent, fills in shop and
 * buyer details from AppSession, and asks the presenter to settle the order. The presenter answers
 * through the OrderSettleView callbacks (showSettleRequest, showBalanceError, showDeliveryTimes,
 * showSubmitResult). After each result updateView redraws the screen from the presenter's stored
 * OrderBalanceBean. The coupon, activity, exchange-certificate, gift and time dialogs hand the
 * user's pick back to the presenter, which settles again. sourceType 1 (seckill) adds a countdown,
 * locks the activity choice, skips the canSubmit check and carries delivery-time limits between
 * time requests.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.ActivityStack;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.CountdownHandler;
import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.BottomMsgDialog;
import com.prinetro.widgetlib.dialog.CenterMsgDialog;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.dialog.choice_time_dialog.ChoiceTimeDialog;
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.OpenCloseStateView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.order.contract.OrderSettleView;
import com.prinetro.xingfugo.database.repository.ProductRepository;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.event.ReceiveAddressChangeEvent;
import com.prinetro.xingfugo.event.SavaTopInfo;
import com.prinetro.xingfugo.event.SubmitOrderSuccessEvent;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;
import com.prinetro.xingfugo.ui.home.bean.ResShopFreightRule;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.product_type.activity.ProductDetailActivity;
import com.prinetro.xingfugo.ui.product_type.activity.ShopThemeActivity;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.OrderBalanceChoiceCouponAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.OrderBalanceChoiceDiscountAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.OrderBalanceChoiceExchangeCertificateAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.OrderBalanceDiscountMsgAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.OrderBalanceGiftAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.OrderBalanceProductAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceCouponBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceDiscountBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceDiscountMsgItem;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceExchangeCertificateBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftListBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftProductBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.presenter.OrderBalancePresenter;
import com.prinetro.xingfugo.widget.ListDialog;
import com.prinetro.xingfugo.widget.OrderMethodView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单结算
 */
public class OrderBalanceActivity extends BaseActivity<OrderBalancePresenter> implements OrderSettleView {
    /**
     * Full-screen loading and error state, used only until the first settle result arrives (see
     * firstLoad).
     */
    private LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private TextView deliveryTypeText;
    private LinearLayout addressSwitchLayout;
    private TextView addressText, receiverText;
    /**
     * Shows the chosen delivery time; onActivityResult compares its text with the sold-out marker
     * time.
     */
    TextView sendTimeText;
    private View locationView;
    private LinearLayout pickupLayout;
    private TextView shopNameText, distanceText;
    TextView pickupTimeText;
    /**
     * Prefilled with the login mobile and sent as the contact number on submit.
     */
    EditText mobileEdit;
    TextView mobileHintText;
    private LinearLayout productLayout;
    private OpenCloseStateView productExpandView;
    private TextView activityNameText;
    private LinearLayout discountLayout;
    private OpenCloseStateView discountExpandView;
    private TextView totalCountText,timeHintText;
    private LinearLayout productsLayout;
    private RecyclerView productRecycler;
    private View moreView;
    private OpenCloseStateView extraExpandView;
    /**
     * Shown only when the sold-out list is empty; productsLayout takes its place otherwise.
     */
    private View emptyView;
    private TextView discountTotalText;
    private TextView freightText;
    private TextView remarkText;
    private TextView orderAmountText;
    private TextView promotionSummaryText;
    private TextView minAmountText;
    /**
     * Receives a new countdown text on each tick of the seckill timer started in initData.
     */
    private TextView seckillCountdownText;
    private TextView submitButton;
    private String minTime, maxTime;//自定义下单时限 开始结束时间，获取配送时间时使用
    private Long limitDeliveryTimeType;//自定义下单时间的时间段
    private LinearLayout deliveryTimeLayout;
    private LinearLayout pickupTimeLayout;
    private LinearLayout seckillLayout;
    /**
     * Created once, on the first time list, and reused after that; showDeliveryTimes sets it up
     * again on every call.
     */
    ChoiceTimeDialog timePickerDialog;
    /**
     * 来源类型，1 为秒杀下单
     */
    int sourceType = 0;


    /**
     * Order items that are not in a promotion, cut to the first five while productExpandView is
     * collapsed.
     */
    private final OrderBalanceProductAdapter productAdapter = new OrderBalanceProductAdapter(null);
    /**
     * Promotion items, shown in the discount section with the same five-item limit.
     */
    private final OrderBalanceProductAdapter discountAdapter = new OrderBalanceProductAdapter(null);

    /**
     * Sold-out items for the chosen time, listed in productRecycler under extraExpandView.
     */
    private final OrderBalanceProductAdapter pickupProductAdapter = new OrderBalanceProductAdapter(null);
    /**
     * One row per gift activity, plus the exchange-certificate, activity and coupon rows; taps go
     * to onDiscountItemClick.
     */
    private OrderBalanceDiscountMsgAdapter discountMsgAdapter = new OrderBalanceDiscountMsgAdapter(null);
    /**
     * Checked in showSubmitResult; only then are the settled items removed from the local cart.
     */
    private boolean fromShoppingCart = false;

    /**
     * Sends the first settle request with the request the presenter stored from initData.
     */
    @Override
    protected void onAfterInit() {
        //发起结算请求
        presenter.settle(presenter.getSettleRequest(), false);

    }

    /**
     * Registers for EventBus here; onDestroy unregisters, so each registration has a matching
     * unregister.
     */
    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(OrderBalanceActivity.this);
        return R.layout.activity_order_balance;
    }

    /**
     * Reads the intent into the presenter. Buyer id, phone and shop id always come from the
     * current session, not from the caller, and the delivery type is 2 when the session is
     * initialized and 1 otherwise. The same flag is passed to updateAddressMode at the end, so
     * delivery type and address mode agree.
     */
    @Override
    @SuppressLint("SetTextI18n")
    protected void initData() {
        Intent intent = getIntent();
        // The bean must be present and non-null; without it the screen shows a toast and closes.
        if (intent.hasExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN) && intent.getSerializableExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN) != null) {
            SubmitSettleRequestBean requestBean = (SubmitSettleRequestBean) intent.getSerializableExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN);
            ResShopMsgBean shopMsgBean = AppSession.getInstance().getCurrentShop();
            requestBean.shopId = shopMsgBean.getId();
            requestBean.buyerId = AppSession.getInstance().getLoginAccount().getUserId();
            requestBean.buyerPhone = AppSession.getInstance().getLoginAccount().getMobile();
            requestBean.deliveryType = AppSession.getInstance().isInitialized() ? 2 : 1;
            presenter.setSettleData(requestBean, shopMsgBean);
            // Any non-zero sourceType passes the seckill id and submit token to the presenter, but
            // only 1 shows the countdown bar.
            sourceType = intent.getIntExtra(EXTRA_FROM_LIMITED, 0);
            if (sourceType != 0) {
                String seckillId = intent.getStringExtra(EXTRA_FROM_seckillId);
                String submitToken = intent.getStringExtra(EXTRA_FROM_submitToken);
                presenter.setSeckillParams(sourceType, seckillId, submitToken);
                if (sourceType == 1) {
                seckillLayout.setVisibility(View.VISIBLE);
                try {
                    String endTime = intent.getStringExtra(EXTRA_FROM_PERIODENDTIME);
                    // A bad or missing end time throws here; the catch only logs it, so the screen
                    // still opens, without a countdown.
                    long offset = DateUtils.diffByUnit(endTime, 5);
                    CountdownHandler.getInstance().start(true, offset, seckillCountdownText, null, null, time -> seckillCountdownText.setText(MessageFormat.format("秒杀进行中，活动库存有限请尽快下单，剩余时间 {0}", time)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                }
            }
        } else {
            ToastUtils.showShortToast("数据没有传递过来");
            finish();
        }
        // Stays false when the extra is absent, so cart cleanup after submit is off unless the
        // caller opts in.
        if (intent.hasExtra( OrderBalanceActivity.EXTRA_FROM_SHOPPING_CART)) {
            this.fromShoppingCart = intent.getBooleanExtra( OrderBalanceActivity.EXTRA_FROM_SHOPPING_CART, false);
        }

        // Runs before any settle result, so updateView usually returns at once because the balance
        // is still null.
        updateView();
        mobileEdit.setText(AppSession.getInstance().getLoginAccount().getMobile());
        mobileHintText.setVisibility(View.GONE);
        updateAddressMode(AppSession.getInstance().isInitialized());
    }

    /**
     * Today's date as yyyy-MM-dd, exactly ten characters, which is what requestDeliveryTime's
     * substring(0, 10) needs; updateAddressMode refreshes it.
     */
    String dateString = DateUtils.formatDateOffset(0, "yyyy-MM-dd");

    @Override
    protected void initListener() {
        // Each id routes to a case in onClick.
        setOnClickListeners(new int[]{R.id.order_addressLayout, R.id.order_expectedDelivery, R.id.orderSendTimeText, R.id.mobile_text, R.id.freight_rule_dialog, R.id.order_remarkLayout, R.id.order_submitButton});
        // The row's type picks which selection dialog opens.
        discountMsgAdapter.setOnItemClickListener((adapter, view, position) -> onDiscountItemClick(discountMsgAdapter.getData().get(position)));
        mobileEdit.addTextChangedListener(new OrderBalanceMobileWatcher(this));
        // Pull-to-refresh repeats the settle with the presenter's current request, so selections
        // made since launch are kept.
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            //发起结算请求
            presenter.settle(presenter.getSettleRequest(), false);
        });
        // Retry from the error view shows the spinner first, then settles again the same way.
        loadingView.setOnErrorAndIntentErrorListener(v -> {
            loadingView.showLoading();
            //发起结算请求
            presenter.settle(presenter.getSettleRequest(), false);
        });
    }

    @Override
    protected void initParams() {
        // The presenter is created here; every other method reads it through the presenter field.
        presenter = new OrderBalancePresenter();
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loading_view);
        refreshLayout = findViewById(R.id.smart_refresh);
        deliveryTimeLayout = findViewById(R.id.order_expressLayout);
        deliveryTypeText = findViewById(R.id.deliveryType);
        pickupTimeLayout = findViewById(R.id.order_expectedDelivery);
        addressSwitchLayout = findViewById(R.id.order_deliveryAddressLayout);
        addressText = findViewById(R.id.address);
        receiverText = findViewById(R.id.receiver);
        sendTimeText = findViewById(R.id.sendTimeText);
        //地址描点
        locationView = findViewById(R.id.getLocationBtn);
        // INVISIBLE keeps the space in the layout while hiding the location button once the
        // session has an address choice.
        locationView.setVisibility(AppSession.getInstance().getAddressChoice()!=null?View.INVISIBLE:View.VISIBLE);
        pickupLayout = findViewById(R.id.mention_layout);
        shopNameText = findViewById(R.id.shopName);
        distanceText = findViewById(R.id.distance);
        //自提时间
        pickupTimeText = findViewById(R.id.pickupTime);
        mobileEdit = findViewById(R.id.mobile_edit);
        mobileHintText = findViewById(R.id.mobile_text);
        timeHintText = findViewById(R.id.time_hint_text);
        productsLayout = findViewById(R.id.products_layout);
        productRecycler = findViewById(R.id.products_recycler_view);
        // This list starts hidden; updateView later ties its visibility to extraExpandView.
        productRecycler.setLayoutManager(new LinearLayoutManager(this));
        productRecycler.setAdapter(pickupProductAdapter);
        productRecycler.setVisibility(View.GONE);
        extraExpandView = findViewById(R.id.openCloseState);
        //更多
        moreView = findViewById(R.id.more_layout);
        // Shown only while extraExpandView is open.
        moreView.setVisibility(View.GONE);
        emptyView = findViewById(R.id.mention_empty_layout);
        productLayout = findViewById(R.id.order_productTotalLayout);
        RecyclerView rcvProduct = findViewById(R.id.order_productRecyclerView);
        rcvProduct.setLayoutManager(new LinearLayoutManager(this));
        rcvProduct.setAdapter(productAdapter);
        totalCountText = findViewById(R.id.countText);
        productExpandView = findViewById(R.id.order_productOpenCloseState);
        activityNameText = findViewById(R.id.activityName);
        discountLayout = findViewById(R.id.order_discountTotalLayout);
        RecyclerView discountRecycler = findViewById(R.id.order_discountRecyclerView);
        discountRecycler.setLayoutManager(new LinearLayoutManager(this));
        discountRecycler.setAdapter(discountAdapter);
        discountExpandView = findViewById(R.id.order_discountOpenCloseState);
        RecyclerView discountMsgRecycler = findViewById(R.id.order_discountMsgRecyclerView);
        discountMsgRecycler.setLayoutManager(new LinearLayoutManager(this));
        discountMsgRecycler.setAdapter(discountMsgAdapter);
        discountTotalText = findViewById(R.id.order_discountTotalText);
        freightText = findViewById(R.id.order_freightText);
        remarkText = findViewById(R.id.order_remarkText);
        orderAmountText = findViewById(R.id.order_amountText);
        shippingLayout = findViewById(R.id.layoutShipping);
        promotionSummaryText = findViewById(R.id.order_promotionsSummaryText);
        minAmountText = findViewById(R.id.order_minDeliverymoneyText);
        seckillLayout = findViewById(R.id.orderPeriodEndTime);
        seckillCountdownText = findViewById(R.id.periodEndTimeHint);
        submitButton = findViewById(R.id.order_submitButton);

    }

    /**
     * Returns the base class's activity field for the presenter.
     */
    @Override
    public Activity getActivity() {
        return activity;
    }

    /**
     * Both results need RESULT_OK and non-null data; a cancelled picker changes nothing. The two
     * request codes below tell the remark screen apart from the address chooser.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_REMARK) {
                //订单备注字段
                remarkText.setText(data.getStringExtra("extra_remak"));
            } else if (requestCode == REQUEST_CODE_RECEIVE) {
                //选择收货地址
                ChoiceReceiveAddressBean address = (ChoiceReceiveAddressBean) data.getSerializableExtra("extra_choice_receive_address");
                // The address is drawn first, then the sold-out check runs, and only then does the
                // presenter get the new address. This way a time that was sold out at the old
                // address is cleared before the next settle.
                showAddress(address);
                String selectedTime = sendTimeText.getText().toString().trim();
                //如果刚才送达时间是已售罄，地址更换则需要更新
                if (selectedTime.equals(OrderBalanceUtils.getSpecialTime(presenter.getOrderBalance()))) {
                    sendTimeText.setText("");
                    presenter.setDeliveryTime("", false);
                }
                // The true flag sits beside the address; the same call with null and true is used
                // when an address is deleted.
                presenter.setReceiveAddress(address, true);
            }
        }
    }

    /**
     * Redraws every section from the presenter's OrderBalanceBean. It does nothing until a balance
     * exists, and it ends with checkSelections so the presenter's choices match the new data. It
     * runs on each settle result and once from initData.
     */
    @SuppressLint("SetTextI18n")
    private void updateView() {
        if (presenter.getOrderBalance() == null) {
            return;
        }

        // Type "3" is labelled 快递 and shows the delivery-time row; other types show the
        // pickup-time row instead.
        if ("3".equals(presenter.getOrderBalance().deliveryType)) {
            deliveryTimeLayout.setVisibility(View.VISIBLE);
            pickupTimeLayout.setVisibility(View.GONE);
            deliveryTypeText.setText("快递");
            // Builds "yyyy-MM-dd HH:mm~HH:mm" with the same minute at both ends, so an express
            // order gets the current moment as its delivery time without a picker.
            String nowTime= DateUtils.formatNow("yyyy-MM-dd") +" "+ DateUtils.formatNow("HH:mm")+"~"+DateUtils.formatNow("HH:mm");
            presenter.setDeliveryTime(nowTime, false);
        } else {
            deliveryTimeLayout.setVisibility(View.GONE);
            pickupTimeLayout.setVisibility(View.VISIBLE);
        }

        // Items sold out for the chosen time, with their count used in the hint below.
        List<OrderBalanceBean.OrderItem> productList = OrderBalanceUtils.getSoldOutItems(presenter.getOrderBalance());
        int disableCount = OrderBalanceUtils.getSoldOutCount(presenter.getOrderBalance());

        // For example, a count of 2 gives "所选时间2件 商品已售罄，可选其他时间".
        timeHintText.setText(MessageFormat.format( "所选时间{0}件 商品已售罄，可选其他时间",disableCount ));

        emptyView.setVisibility(productList.size() > 0 ? View.GONE : View.VISIBLE);
        productsLayout.setVisibility(productList.size() > 0 ? View.VISIBLE : View.GONE);
        pickupProductAdapter.setNewData(productList);
        // Keeps the list's visibility in step with the current expand state; the listener also
        // toggles moreView when the user changes it.
        productRecycler.setVisibility(extraExpandView.getState() ? View.VISIBLE : View.GONE);
        extraExpandView.setListener(state -> {
            productRecycler.setVisibility(state ? View.VISIBLE : View.GONE);
            moreView.setVisibility(state ? View.VISIBLE : View.GONE);
        });

        List<OrderBalanceBean.OrderItem> items = OrderBalanceUtils.getOrderItems(presenter.getOrderBalance(), false);
        productLayout.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        // With 8 items and the section collapsed, items 0 to 4 are shown; expanding shows all 8.
        // The expand state is kept between redraws, so an open section stays open after a refresh.
        productAdapter.setNewData(items.size() > 5 && !productExpandView.getState() ? items.subList(0, 5) : items);
        productExpandView.setVisibility(items.size() > 5 ? View.VISIBLE : View.GONE);
        productExpandView.setListener(state -> {
            if (state) {
                productAdapter.setNewData(items);
            } else {
                productAdapter.setNewData(items.size() > 5 ? items.subList(0, 5) : items);
            }
        });
        long productTotalAmount = OrderBalanceUtils.getProductTotalAmount(presenter.getOrderBalance());
        long freight = OrderBalanceUtils.getPostAmount(presenter.getOrderBalance());
        // In seckill mode the activity name comes from the balance, the discount section cannot be
        // tapped, and the discount total uses mode 1; other orders use mode 0 and the name at
        // index 3 of getDiscountInfo.
        if (this.sourceType == 1) {
            activityNameText.setText(presenter.getOrderBalance().seckillActivityName);
            //设置 点击无效
            discountLayout.setEnabled(false);
            discountLayout.setClickable(false);
            long total = OrderBalanceUtils.getDiscountTotal(presenter.getOrderBalance(), 1);
            SpanUtils.SpanBuilder summaryBuilder = SpanUtils.createSpanBuilder("优惠合计：");
            summaryBuilder.append("¥" + MoneyFormatter.formatMoney(total));
            SpannableStringBuilder spannableString = summaryBuilder.build();
            discountTotalText.setText(spannableString);
        } else {
            activityNameText.setText(OrderBalanceUtils.getDiscountInfo(presenter.getOrderBalance())[3]);
            discountLayout.setEnabled(true);
            discountLayout.setClickable(true);
            long total = OrderBalanceUtils.getDiscountTotal(presenter.getOrderBalance(), 0);
            SpanUtils.SpanBuilder summaryBuilder = SpanUtils.createSpanBuilder("优惠合计：");
            summaryBuilder.append("¥" + MoneyFormatter.formatMoney(total));
            SpannableStringBuilder spannableString = summaryBuilder.build();
            discountTotalText.setText(spannableString);
        }
        // The payable total comes straight from the server's orderAmount, not summed here.
        orderAmountText.setText("¥ " + MoneyFormatter.formatMoney(presenter.getOrderBalance().orderAmount));

        List<OrderBalanceBean.OrderItem> activityProductList = OrderBalanceUtils.getOrderItems(presenter.getOrderBalance(), true);
        // The activity section hides when no item is in a promotion. Unlike the product section,
        // it is set back to collapsed on every redraw.
        discountLayout.setVisibility(activityProductList.size() > 0 ? View.VISIBLE : View.GONE);
        discountAdapter.setNewData(activityProductList.size() > 5 ? activityProductList.subList(0, 5) : activityProductList);
        discountExpandView.setVisibility(activityProductList.size() > 5 ? View.VISIBLE : View.GONE);
        discountExpandView.setState(false);
        discountExpandView.setListener(state -> {
            if (state) {
                discountAdapter.setNewData(activityProductList);
            } else {
                discountAdapter.setNewData(activityProductList.size() > 5 ? activityProductList.subList(0, 5) : activityProductList);
            }
        });

        // Builds "共N个商品，小计：¥X" from the item count and the product subtotal.
        SpanUtils.SpanBuilder totalCountBuilder = SpanUtils.createSpanBuilder("共");
        totalCountBuilder.append(String.valueOf(OrderBalanceUtils.getProductCount(presenter.getOrderBalance())));
        totalCountBuilder.append("个商品，小计：");
        totalCountBuilder.append("¥" + MoneyFormatter.formatMoney(productTotalAmount));
        SpannableStringBuilder spannableString = totalCountBuilder.build();
        totalCountText.setText(spannableString);

        // Row order is gifts, exchange certificate, activity, coupon. Each row's type selects
        // the dialog in onDiscountItemClick.
        List<OrderBalanceDiscountMsgItem> items1 = new ArrayList<>();
        // Each gift entry supplies left text [0], centre text [1], right text [2] and the activity
        // id [3]; the id later picks the gift list in showGiftDialog.
        List<String[]> giftList = OrderBalanceUtils.getGiftInfoList(presenter.getOrderBalance());

        if (giftList.size() > 0) {
            for (String[] strings : giftList) {
                //类型 0:赠品 1：商品兑换券 2：优惠活动  3：优惠券
                items1.add(new OrderBalanceDiscountMsgItem("赠品", strings[0], strings[2], OrderBalanceDiscountMsgItem.GIFT, false).setCenterValue(strings[1]).setId(strings[3]));
            }
        }

        // The exchange-certificate, activity and coupon rows are always added, even if they have
        // nothing to offer; their dialogs handle the empty case.
        String[] exchangeCerInfo = OrderBalanceUtils.getExchangeCertificateInfo(presenter.getOrderBalance());
        items1.add(new OrderBalanceDiscountMsgItem("商品兑换券", exchangeCerInfo[0], exchangeCerInfo[2], OrderBalanceDiscountMsgItem.EXCHANGE_CERTIFICATE, false).setCenterValue(exchangeCerInfo[1]));


        String[] discountInfo = OrderBalanceUtils.getDiscountInfo(presenter.getOrderBalance());
        if (this.sourceType == 1) {
            // The seckill row shows the activity name and "-amount元" from totalPromotionAmount in
            // place of the server text at index 0.
            items1.add(new OrderBalanceDiscountMsgItem("优惠活动", presenter.getOrderBalance().seckillActivityName + " -" + MoneyFormatter.formatMoney(presenter.getOrderBalance().totalPromotionAmount) + "元", discountInfo[2], OrderBalanceDiscountMsgItem.DISCOUNT, false).setCenterValue(discountInfo[1]));
        } else {
            items1.add(new OrderBalanceDiscountMsgItem("优惠活动", discountInfo[0], discountInfo[2], OrderBalanceDiscountMsgItem.DISCOUNT, false).setCenterValue(discountInfo[1]));
        }
        String[] couponInfo = OrderBalanceUtils.getCouponInfo(presenter.getOrderBalance());
        items1.add(new OrderBalanceDiscountMsgItem("优惠券", couponInfo[0], couponInfo[2], OrderBalanceDiscountMsgItem.COUPON, false).setCenterValue(couponInfo[1]));
        discountMsgAdapter.setNewData(items1);
        // A freight of zero or less shows 包邮.
        freightText.setText(freight > 0 ? "¥" + MoneyFormatter.formatMoney(freight) : "包邮");
        // Summary line, for example "已优惠X元，运费Y元", built from the total promotion amount and the
        // freight.
        SpanUtils.SpanBuilder summaryBuilder = SpanUtils.createSpanBuilder("已优惠");
        summaryBuilder.append(MoneyFormatter.formatMoney(presenter.getOrderBalance().totalPromotionAmount));
        summaryBuilder.append("元，运费");
        summaryBuilder.append(MoneyFormatter.formatMoney(freight));
        summaryBuilder.append("元");
        SpannableStringBuilder sp = summaryBuilder.build();
        promotionSummaryText.setText(sp);
        String minAmount = MoneyFormatter.formatMoneyCompact(presenter.getOrderBalance().minDeliveryAmount);
        // Type "3" reads as a minimum to deliver (起送); other types read as a minimum to buy (起购).
        minAmountText.setText(MessageFormat.format("3".equals(presenter.getOrderBalance().deliveryType) ? "满{0}元起送" : "满{0}元起购", minAmount));
        checkSelections();
    }

    /**
     * Lists coupons from getCoupons, but whether the list is empty is judged on usableCouponList;
     * when empty, only an information dialog opens. A tap on a coupon with canUse 2 is ignored and
     * leaves the dialog open. Any other tap closes it and passes the coupon to the presenter as
     * selection 1.
     */
    private void showCouponDialog() {
        List<OrderBalanceCouponBean> coupons = OrderBalanceUtils.getCoupons(presenter.getOrderBalance());
        if (presenter.getOrderBalance() == null || presenter.getOrderBalance().usableCouponList == null || presenter.getOrderBalance().usableCouponList.size() <= 0) {
            CenterMsgDialog.createCenterMsgDialog(context, "优惠券", "暂无可使用优惠券").show();
            return;
        }
        BaseQuickAdapter adapter = new OrderBalanceChoiceCouponAdapter(coupons);
        ListDialog dialog = ListDialog.create(this, "选择优惠券", "优惠券只能使用一张，使用商品券商品不可参与活动", adapter);
        dialog.show();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderBalanceCouponBean couponBean = coupons.get(position);
            if (couponBean.canUse != null && couponBean.canUse == 2) {
                return;
            }
            dialog.dismiss();
            presenter.selectCoupon(1, null, couponBean);
        });
    }

    /**
     * Null or empty activity lists show an information dialog. Only rows with availableStatus 1
     * respond; a null or other status leaves the dialog open with nothing applied.
     */
    private void showDiscountDialog() {
        List<OrderBalanceDiscountBean> discounts = OrderBalanceUtils.getDiscounts(presenter.getOrderBalance());
        if (discounts==null || discounts.size() == 0) {
            CenterMsgDialog.createCenterMsgDialog(context, "活动", "暂无可参与活动").show();
            return;
        }
        BaseQuickAdapter adapter = new OrderBalanceChoiceDiscountAdapter(discounts);
        ListDialog dialog = ListDialog.create(this, "选择参与活动", "活动只能参与一种，使用商品券商品不可参与活动", adapter);
        dialog.show();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderBalanceDiscountBean bean = discounts.get(position);
            //0:不可使用 ,:1 可使用,
            if (bean.availableStatus != null && bean.availableStatus == 1) {
                dialog.dismiss();
                presenter.selectDiscount(1, null, bean);
            }
        });
    }

    /**
     * Same flow as the coupon dialog: emptiness comes from usableExchangeList and canUse 2 rows
     * ignore taps. A pick is sent as selectExchangeCertificate(1, false, bean), while
     * checkSelections uses (0, true, null).
     */
    private void showExchangeDialog() {
        List<OrderBalanceExchangeCertificateBean> exchangeCertificates = OrderBalanceUtils.getExchangeCertificates(presenter.getOrderBalance());
        if (presenter.getOrderBalance() == null || presenter.getOrderBalance().usableExchangeList == null || presenter.getOrderBalance().usableExchangeList.size() <= 0) {
            CenterMsgDialog.createCenterMsgDialog(context, "商品兑换券", "暂无商品兑换券").show();
            return;
        }
        BaseQuickAdapter adapter = new OrderBalanceChoiceExchangeCertificateAdapter(exchangeCertificates);
        ListDialog dialog = ListDialog.create(this, "使用商品兑换券", "商品券只能使用一张，使用商品券商品不可参与活动", adapter);
        dialog.show();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderBalanceExchangeCertificateBean bean = exchangeCertificates.get(position);
            if (bean.canUse != null && bean.canUse == 2) {
                return;
            }
            dialog.dismiss();
            presenter.selectExchangeCertificate(1, false, bean);
        });

    }

    /**
     * Gift rows carry their activity id so the right gift list opens. The activity row does
     * nothing in seckill mode, matching the disabled discount section in updateView.
     */
    private void onDiscountItemClick(OrderBalanceDiscountMsgItem item) {
        switch (item.type) {
            case OrderBalanceDiscountMsgItem.GIFT://赠品
                showGiftDialog(item.id);
                break;
            case OrderBalanceDiscountMsgItem.EXCHANGE_CERTIFICATE://商品兑换劵
                showExchangeDialog();
                break;
            case OrderBalanceDiscountMsgItem.DISCOUNT://优惠活动
                //秒杀不能选择
                if (this.sourceType == 1) {
                    return;
                }
                showDiscountDialog();
                break;
            case OrderBalanceDiscountMsgItem.COUPON://优惠券
                showCouponDialog();
                break;
        }
    }

    /**
     * Finds the gift activity by id and does nothing if none matches. The header shows the
     * activity name and its start-end period, and shows unavailableReason only when the gift list
     * is null or empty. Only gifts with availableStatus 1 can be picked; a pick closes the dialog
     * and passes both the activity and the gift to toggleGiftProduct.
     */
    private void showGiftDialog(String activityId) {
        OrderBalanceGiftListBean bean = OrderBalanceUtils.getGiftList(presenter.getOrderBalance(), activityId);
        if (bean==null){
            return;
        }
        List<OrderBalanceGiftProductBean> gifts = bean.activityProductList;
        BaseQuickAdapter adapter = new OrderBalanceGiftAdapter(gifts);
        View header = View.inflate(context, R.layout.layout_activity_name, null);
        ((TextView) header.findViewById(R.id.tv_activity_name)).setText(bean.activityName);
        ((TextView) header.findViewById(R.id.date)).setText(MessageFormat.format("有效期：{0}-{1}", bean.activityStartTime, bean.activityEndTime));
        TextView hint = header.findViewById(R.id.tv_hint_gift);
        hint.setVisibility(gifts==null || gifts.size() == 0 ? View.VISIBLE : View.GONE);
        hint.setText(bean.unavailableReason);
        adapter.addHeaderView(header);

        ListDialog dialog = ListDialog.create(this, "选择赠品", "仅选一个；赠品库存以送达时间为准，若售罄可更改其他时间", adapter);
        dialog.show();
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            OrderBalanceGiftProductBean gift = gifts.get(position);
            if (gift.availableStatus != null && gift.availableStatus == 1) {
                dialog.dismiss();
                presenter.toggleGiftProduct(bean, gift);
            }
        });
    }

    /**
     * Keeps the presenter's choices in step with the server's checked flags. For coupons,
     * activities and certificates in turn, if the list is null, empty or has no entry with checked
     * == 1, the presenter is called with 0 and no bean, the same form used when no balance exists
     * at all. For example, three coupons all with checked 0 lead to selectCoupon(0, null, null),
     * while one checked coupon leaves the coupon choice alone.
     */
    private void checkSelections() {
        if (presenter.getOrderBalance() == null) {
            presenter.selectDiscount(0, (List) null, (OrderBalanceDiscountBean) null);
            presenter.selectCoupon(0, (List) null, (OrderBalanceCouponBean) null);
            presenter.selectExchangeCertificate(0, true, null);
        } else {
            List<OrderBalanceCouponBean> coupons = OrderBalanceUtils.getCoupons(presenter.getOrderBalance());
            // This flag is reused: each later group resets it before its own scan.
            boolean have = false;
            if (coupons != null && coupons.size() != 0) {
                for (OrderBalanceCouponBean couponBean : coupons) {
                    if (couponBean.checked == 1) {
                        have = true;
                    }
                }

                if (!have) {
                    presenter.selectCoupon(0, (List) null, (OrderBalanceCouponBean) null);

                }
            } else {
                presenter.selectCoupon(0, (List) null, (OrderBalanceCouponBean) null);
            }
            List<OrderBalanceDiscountBean> discounts = OrderBalanceUtils.getDiscounts(presenter.getOrderBalance());

            if (discounts != null && discounts.size() != 0) {
                have = false;
                for (OrderBalanceDiscountBean discount : discounts) {
                    if (discount.checked == 1) {
                        have = true;
                    }
                }
                if (!have) {
                    presenter.selectDiscount(0, (List) null, (OrderBalanceDiscountBean) null);

                }
            } else {
                presenter.selectDiscount(0, (List) null, (OrderBalanceDiscountBean) null);
            }
            List<OrderBalanceExchangeCertificateBean> certificates = OrderBalanceUtils.getExchangeCertificates(presenter.getOrderBalance());

            if (certificates != null && certificates.size() != 0) {
                have = false;
                for (OrderBalanceExchangeCertificateBean certificate : certificates) {
                    if (certificate.checked == 1) {
                        have = true;
                    }
                }
                if (!have) {
                    presenter.selectExchangeCertificate(0, true, null);

                }
            } else {
                presenter.selectExchangeCertificate(0, true, null);
            }
        }
    }

    /**
     * Asks before putting the login number back into the mobile field; ResetMobileCallback gets
     * the activity and the number to act on.
     */
    private void showMobileDialog() {
        String mobile = AppSession.getInstance().getLoginAccount().getMobile();
        CommonDialog dialog = CommonDialog.create(context, "将自动填写登录号码\n[" + mobile + "]");
        dialog.setListener(new ResetMobileCallback(this, mobile));
        dialog.show();
    }

    /**
     * Seckill orders are sent without checking canSubmit. Other orders are sent only when the
     * balance says canSubmit is "1", and a tap otherwise does nothing. Both paths send the trimmed
     * remark and mobile text.
     */
    private void submitOrder() {
        if (this.sourceType == 1) {
            String remark = remarkText.getText().toString().trim();
            String mobile = mobileEdit.getText().toString().trim();
            presenter.submitOrder(remark, mobile);
            return;
        }

        if ("1".equals(presenter.getOrderBalance().canSubmit)) {
            String remark = remarkText.getText().toString().trim();
            String mobile = mobileEdit.getText().toString().trim();
            presenter.submitOrder(remark, mobile);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When the presenter already holds a receive address, a tap here does not open the
            // chooser. The chooser also needs both a balance and shop info, and is filtered by the
            // balance.
            case R.id.order_addressLayout: {
                if (presenter.getReceiveAddress() != null) {
                    return;
                }
                if (presenter.getOrderBalance() != null && presenter.getShopInfo() != null) {
                    ChoiceReceiveAddressActivity.launch(this, OrderBalanceUtils.getReceiveAddressFilter(presenter.getOrderBalance()), presenter.getShopInfo().getId(), REQUEST_CODE_RECEIVE);
                }
            }
            break;
            // Asks for times with express true, so the request's shop time type is 3.
            case R.id.order_expectedDelivery: {
                //送达时间
                requestDeliveryTime(true, dateString, null);
            }
            break;
            // Asks for times with express false, so the shop time type is 2.
            case R.id.orderSendTimeText:
                //自提时间
                requestDeliveryTime(false, dateString, null);
                break;
            case R.id.order_remarkLayout: {
                // The current remark is passed in so the editor opens with it; the new text comes
                // back in onActivityResult.
                OrderBalanceRemarkActivity.launch(this, remarkText.getText().toString().trim(), REQUEST_CODE_REMARK);
            }
            break;
            case R.id.mobile_text: {
                showMobileDialog();
            }
            break;
            case R.id.order_submitButton: {
                //提交结算请求
                submitOrder();
            }
            break;
            case R.id.freight_rule_dialog: {
                showFreightRule();
                break;
            }
        }
    }

    /**
     * Unregisters from EventBus and stops the seckill countdown so neither outlives the screen.
     */
    @Override
    protected void onDestroy() {
        //解绑
        EventBus.getDefault().unregister(this);
        CountdownHandler.getInstance().cancelTimer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ReceiveAddressChangeEvent event) {
        // Only a DELETE event naming the address currently in use drops it from this order; other
        // addresses and types are ignored.
        if (event != null && event.type == ReceiveAddressChangeEvent.DELETE && event.addressBean != null) {
            ChoiceReceiveAddressBean receiveAddressBean = presenter.getReceiveAddress();
            // No address is set yet, so there is nothing to clear.
            if (receiveAddressBean == null) {
                return;
            }
            // A null id never matches. On a match, the address text and the presenter's address
            // are both cleared.
            if (receiveAddressBean.buyerAddressId != null && receiveAddressBean.buyerAddressId.equals(event.addressBean.buyerAddressId)) {
                addressText.setText("");
                addressText.setVisibility(View.GONE);
                receiverText.setText("");
                presenter.setReceiveAddress((ChoiceReceiveAddressBean) null, true);
            }
        }
    }

    /**
     * Builds the freight text shown in a bottom dialog. With a base fee and one rule whose post
     * amount is 0, the result reads "基础运费A元；满B元免运费". Rules missing any field are skipped, and "；"
     * goes in only when text is already present, so there is no leading separator. With no shop
     * info nothing opens; with no fee or rules the dialog opens with empty text.
     */
    private void showFreightRule() {
        ResShopMsgBean shopMsgBean = presenter.getShopInfo();
        if (shopMsgBean == null) {
            return;
        }
        StringBuilder tips = new StringBuilder();
        if (shopMsgBean.getPostAmount() != null) {
            tips.append("基础运费");
            tips.append(MoneyFormatter.formatMoney(shopMsgBean.getPostAmount()));
            tips.append("元");
        }
        if (shopMsgBean.getShopFreightRule() != null) {
            for (ResShopFreightRule freightRule : shopMsgBean.getShopFreightRule()) {
                if (freightRule == null || freightRule.getMinAmount() == null || freightRule.getPostAmount() == null) {
                    continue;
                }
                if (!TextUtils.isEmpty(tips.toString().trim())) {
                    tips.append("；");
                }
                tips.append("满");
                tips.append(MoneyFormatter.formatMoney(freightRule.getMinAmount()));
                tips.append("元");
                if (freightRule.getPostAmount() == 0) {
                    tips.append("免运费");
                } else {
                    tips.append("运费");
                    tips.append(MoneyFormatter.formatMoney(freightRule.getPostAmount()));
                    tips.append("元");
                }
            }
        }
        BottomMsgDialog dialog = BottomMsgDialog.createBottomMsgDialog(this, "配送费", tips.toString());
        dialog.show();
    }

    /**
     * Asks the presenter for time slots for the first ten characters of date: type 3 for express,
     * 2 for pickup. In seckill mode a passed balance sets minTime, maxTime and
     * limitDeliveryTimeType, and those fields are kept for later calls. A later call with no
     * balance sends the stored limits only when both minTime and maxTime are non-empty. Other
     * orders send no limits. The reply comes back in showDeliveryTimes.
     */
    void requestDeliveryTime(boolean express, String date, OrderBalanceBean newBalance) {

        GetTimeRequestBean requestBean = new GetTimeRequestBean(date.substring(0, 10), express ? 3 : 2);
        /**
         * 自定义下单的时间
         */
        if (this.sourceType == 1) {
            if (newBalance != null) {
                if (newBalance.startDeliveryTime != null) {
                    this.minTime = newBalance.startDeliveryTime;
                    requestBean.minTime = this.minTime;
                }
                if (newBalance.endDeliveryTime != null) {
                    this.maxTime = newBalance.endDeliveryTime;
                    requestBean.maxTime = this.maxTime;
                }
                if (newBalance.limitDeliveryTimeType != null) {
                    this.limitDeliveryTimeType = newBalance.limitDeliveryTimeType;
                    requestBean.limitDeliveryTimeType = this.limitDeliveryTimeType;
                }
            } else {
                if (!TextUtils.isEmpty(minTime) && !TextUtils.isEmpty(maxTime)) {
                    requestBean.minTime = this.minTime;
                    requestBean.maxTime = this.maxTime;
                    requestBean.limitDeliveryTimeType = this.limitDeliveryTimeType;
                }
            }
        }
        presenter.fetchDeliveryTime(requestBean);
    }

    /**
     * Plain checkout, not from the cart.
     */
    public static void start(Context context, SubmitSettleRequestBean requestBean) {
        startFromCart(context, requestBean, false);
    }

    /**
     * Seckill or limited checkout, not from the cart; it passes the source type, period end time,
     * seckill id and submit token through.
     */
    public static void startLimited(Context context, SubmitSettleRequestBean requestBean, int sourceType, String endTime, String seckillId, String submitToken) {
        startFromCartLimited(context, requestBean, false, sourceType, endTime, seckillId, submitToken);
    }

    /**
     * Opens checkout only after checkLogin allows it; the request bean is sent as a Serializable
     * extra.
     */
    public static void startFromCart(Context context, SubmitSettleRequestBean requestBean, boolean fromShoppingCart) {
        if (checkLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, OrderBalanceActivity.class);
        intent.putExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN, requestBean);
        intent.putExtra(OrderBalanceActivity.EXTRA_FROM_SHOPPING_CART, fromShoppingCart);
        context.startActivity(intent);

    }

    /**
     * Like startFromCart, plus the four extras initData reads for seckill mode.
     */
    public static void startFromCartLimited(Context context, SubmitSettleRequestBean requestBean, boolean fromShoppingCart, int sourceType, String endTime, String seckillId, String submitToken) {
        if (checkLogin(context)) {
            return;
        }
        Intent intent = new Intent(context, OrderBalanceActivity.class);
        intent.putExtra(OrderBalanceActivity.EXTRA_ORDER_REQUEST_BEAN, requestBean);
        intent.putExtra(OrderBalanceActivity.EXTRA_FROM_SHOPPING_CART, fromShoppingCart);
        intent.putExtra(EXTRA_FROM_LIMITED, sourceType);
        intent.putExtra(EXTRA_FROM_PERIODENDTIME, endTime);
        intent.putExtra(EXTRA_FROM_seckillId, seckillId);
        intent.putExtra(EXTRA_FROM_submitToken, submitToken);
        context.startActivity(intent);

    }

    /**
     * Returns true when it has blocked the launch. The checks run in order, and only the first
     * that fails acts: no account or token opens login, no mobile opens identity check, and no
     * chosen shop shows a toast.
     */
    private static boolean checkLogin(Context context) {
        if (AppSession.getInstance().getLoginAccount() == null || TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return true;
        }

        if (TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getMobile())) {
            context.startActivity(new Intent(context, VerifyIdentityActivity.class));
            return true;
        }

        if (AppSession.getInstance().getCurrentShopId() == null) {
            ToastUtils.showShortToast("请先选择门店");
            return true;
        }

        return false;
    }

    /**
     * Before any result has arrived, the whole screen switches to the error state; after that the
     * shown content stays. In both cases the refresh is stopped as failed and the message is shown
     * as a toast.
     */
    @Override
    public void showBalanceError(OrderBalanceBean errorResult, RequestErrorType type, String errorMessage) {
        if (firstLoad) {
            loadingView.showError(type);
        }
        refreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(errorMessage);
    }

    /**
     * Cleared by the first successful result, after which errors no longer replace the content.
     */
    private boolean firstLoad = true;
    /**
     * Ensures the automatic time request in showSettleRequest happens only for the first result.
     */
    private boolean firstResult = true;

    /**
     * Stores the request and balance the presenter sent, then redraws. A null result or request
     * still hides loading and ends the refresh, but changes no data. The submit button is enabled
     * only when canSubmit is "1".
     */
    @Override
    public void showSettleRequest(OrderBalanceBean result, SubmitSettleRequestBean request) {
        loadingView.showContent();
        firstLoad = false;
        refreshLayout.finishRefresh(true);
        if (result == null || request == null) {
            return;
        }

        presenter.setSettleRequest(request);
        presenter.setOrderBalance(result);
        updateView();

        submitButton.setEnabled("1".equals(result.canSubmit));
        if (firstResult) {
            firstResult = false;
            // On the first result, with delivery type 2: if no SavaTopInfo is saved, express times
            // are requested for any order, and if one is saved, only seckill orders request them
            // (with the balance's time limits). Other types request pickup times only in seckill
            // mode.
            if (request.deliveryType == 2) {
                SavaTopInfo savaTopInfo=AppSession.getInstance().getSavaTopInfo();
                if (savaTopInfo!=null){
                    if (this.sourceType == 1) {
                        requestDeliveryTime(true, dateString, result);
                    }
                }else {
                    requestDeliveryTime(true, dateString, null);
                }

            } else {
                if (this.sourceType == 1) {
                    requestDeliveryTime(false, dateString, result);
                }
            }
        }
    }


    /**
     * delivery 为 true 时显示配送地址，否则显示自提门店
     */
    public void updateAddressMode(boolean delivery) {
        SavaTopInfo info = AppSession.getInstance().getSavaTopInfo();

        dateString = DateUtils.formatDateOffset(0, "yyyy-MM-dd");
        shippingLayout.setVisibility(delivery ? View.VISIBLE : View.GONE);
        addressSwitchLayout.setVisibility(delivery ? View.VISIBLE : View.GONE);
        pickupLayout.setVisibility(delivery ? View.GONE : View.VISIBLE);
        if (this.sourceType != 1 && info != null) {
            if (AppSession.getInstance().isInitialized()) {
                sendTimeText.setText(info.modiySavaTimesToOut);
                presenter.setDeliveryTime(info.modiySavaDeliveryTimeToOut, false);
            } else {
                pickupTimeText.setText(info.modiySavaTimesToSelf);
                presenter.setDeliveryTime(info.modiySavaDeliveryTimeToSelf, false);
            }
        }

        addressText.setText("");
        addressText.setVisibility(View.GONE);
        receiverText.setText("");
        if (delivery) {
            ChoiceReceiveAddressBean addressBean = presenter.getReceiveAddress();
            SubmitSettleRequestBean orderAddressRequestBean = presenter.getSettleRequest();
            if (addressBean != null) {
                showAddress(addressBean);
            }
        } else {
            ResShopMsgBean shopMsgBean = presenter.getShopInfo();
            if (shopMsgBean != null) {
                shopNameText.setText(String.valueOf(shopMsgBean.getName()));
                // Order of checks: a distance of 0 or less with location off gives the location
                // message; with location on it falls through to the metre case as "距您0m".
                if (shopMsgBean.getDistance() <= 0 && !OrderMethodView.Companion.getLocationEnabled()) {
                    distanceText.setText("您未开启定位");
                } else if (shopMsgBean.getDistance() < 1000) {
                    // The int cast drops the fraction: 850.7 shows as 850m.
                    String distance = (int) shopMsgBean.getDistance() + "m";
                    distanceText.setText("距您" + distance);
                } else if (shopMsgBean.getDistance() <= 5000) {
                    BigDecimal distanceValue = new BigDecimal(shopMsgBean.getDistance());
                    // Divides to one decimal place with rounding mode 4 (half up), so 1234 m gives
                    // 1.2 km and 1250 m gives 1.3 km. The "#.#" pattern then drops a trailing .0,
                    // so 2000 m reads "2km".
                    BigDecimal format = distanceValue.divide(new BigDecimal(1000), 1, 4);
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    distanceText.setText("距您" + decimalFormat.format(format) + "km");
                } else {
                    distanceText.setText("您距离当前门店五公里以上，请确认下单门店");
                }
                if (delivery) {
                    ToastUtils.showShortToast("请确认下单门店为[" + shopMsgBean.getName() + "]");
                }
            }

        }

        mobileHintText.setVisibility(View.GONE);
        mobileEdit.setText(AppSession.getInstance().getLoginAccount().getMobile());
    }

    /**
     * Null clears and hides the address lines. Otherwise it shows "detail house" and "name(title)
     * mobile": gender 1 gives (先生), 2 gives (女士), and anything else, including null, gives (未知).
     */
    public void showAddress(ChoiceReceiveAddressBean addressBean) {
        if (addressBean == null) {
            addressText.setText("");
            addressText.setVisibility(View.GONE);
            receiverText.setText("");
            return;
        }
        addressText.setVisibility(View.VISIBLE);
        addressText.setText(MessageFormat.format("{0} {1}", addressBean.addressDetail, addressBean.house));
        String genderName = "(未知)";
        if (addressBean.gender != null && addressBean.gender == 1) {
            genderName = "(先生)";
        } else if (addressBean.gender != null && addressBean.gender == 2) {
            genderName = "(女士)";
        }
        receiverText.setText(MessageFormat.format("{0}{1}  {2}", addressBean.receiverName, genderName, addressBean.receiverMobile));
    }

    /**
     * Shop time type 3 means the delivery picker, anything else the pickup picker. The dialog is
     * created on the first call, and each call after that sets again the enabled-times mode,
     * title, sold-out marker time, the times for the requested date and a fresh listener. show()
     * is skipped while it is already visible, so a second reply updates the open dialog instead of
     * opening another one.
     */
    @Override
    public void showDeliveryTimes(List<Time> timeList, GetTimeRequestBean request) {
        boolean delivery = request.shopTimeType == 3;
        if (timePickerDialog == null) {
            timePickerDialog = ChoiceTimeDialog.create(this, delivery);

        }
        ChoiceTimeDialog timePickerDialog = this.timePickerDialog;
        timePickerDialog.setUseEnabledTimes(delivery);
        timePickerDialog.setTitle(delivery ? "请选择送达时间" : "请选择自提时间");
        timePickerDialog.setSpecialTime(OrderBalanceUtils.getSpecialTime(presenter.getOrderBalance()));
        timePickerDialog.setTimesForDate(timeList, request.workDate, delivery);
        timePickerDialog.setListener(new OrderBalanceTimeSelectListener(this, delivery));
        if (!this.timePickerDialog.isShowing()) {
            this.timePickerDialog.show();
        }
    }

    /**
     * A null result does nothing. Otherwise it stops the countdown and closes the product-detail
     * and theme screens. Settled items are removed from the cart only when the order came from the
     * cart and has an item list; that removal is tracked through addDisposable. It then posts a
     * sticky event that switches the main screen to all orders, plus a success event. The payment
     * screen opens only for an amount above zero, and this screen always closes afterwards.
     */
    @Override
    public void showSubmitResult(SubmitOrderResultBean result) {
        if (result == null) {
            return;
        }

        CountdownHandler.getInstance().cancelTimer();
        ActivityStack.getInstance().finishActivity(ProductDetailActivity.class);
        ActivityStack.getInstance().finishActivity(ShopThemeActivity.class);

        if (presenter.getSettleRequest().orderItemList != null && fromShoppingCart) {
            Long shopId = presenter.getShopInfo().getId();
            addDisposable(ProductRepository.removeSettledItems(presenter.getSettleRequest().orderItemList, shopId, null));
        }
        EventBus.getDefault().postSticky(new MainFragmentChangeEvent(MainFragmentChangeEvent.ORDER_ALL));
        EventBus.getDefault().post(new SubmitOrderSuccessEvent());
        if (result.orderAmount != null && result.orderAmount > 0) {
            OrderPaymentWayActivity.start(this, result.orderId, result.surplusPayTime, result.orderAmount, result.useBalance);
        }

        this.finish();
    }

    /**
     * Intent key for the serialized SubmitSettleRequestBean that initData requires.
     */
    public static final String EXTRA_ORDER_REQUEST_BEAN = "extra_order_request_bean";
    /**
     * Two separate request codes let onActivityResult tell the remark result from the address
     * result.
     */
    public static final int REQUEST_CODE_REMARK = 45;
    public static final String EXTRA_FROM_SHOPPING_CART = "extra_from_shopping_cart";
    public static final int REQUEST_CODE_RECEIVE = 89;

    //extras for limited
    public static final String EXTRA_FROM_LIMITED = "EXTRA_FROM_LIMITED";
    /**
     * The end time read in initData to work out the seckill countdown.
     */
    public static final String EXTRA_FROM_PERIODENDTIME = "EXTRA_FROM_PERIODENDTIME";
    public static final String EXTRA_FROM_seckillId = "EXTRA_FROM_seckillId";
    public static final String EXTRA_FROM_submitToken = "EXTRA_FROM_submitToken";
    /**
     * Shown only in delivery mode by updateAddressMode.
     */
    private LinearLayout shippingLayout;

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }
}
