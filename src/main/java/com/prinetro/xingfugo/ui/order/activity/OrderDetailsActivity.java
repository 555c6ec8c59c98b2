/*
 * Shows the details of one order. The order id arrives in the launch intent and is handed to the
 * presenter, and load results come back through the OrderDetailsView callbacks. Each successful
 * load first runs updateBottomButtons, which maps the status code to a set of bottom buttons and
 * to the visibility of the optional blocks: pay countdown, invoice, map, bake progress and pickup
 * code. Some branches request more data: route data for status 50 with delivery type 2, and
 * express data for delivery type 3. Bottom-button taps go through onBottomButtonClick, and the
 * screen listens on EventBus from getLayoutId until onDestroy.
 */
package com.prinetro.xingfugo.ui.order.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.LatLngBounds;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.view.CakeBakeFlowView;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.ShowPickGoodCodeView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.util.ProductOperationProductItem;
import com.prinetro.xingfugo.util.ProductOperationHelper;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.invitation.view.OrderDetailsView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.CancelOrderEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.event.OrderPaySuccessEvent;
import com.prinetro.xingfugo.ui.common.activity.WebViewCommonActivity;
import com.prinetro.xingfugo.ui.order.adapter.OrderDetailsBottomButtonAdapter;
import com.prinetro.xingfugo.ui.order.adapter.OrderDetailsOrderMsgAdapter;
import com.prinetro.xingfugo.ui.order.adapter.OrderDetailsPaymentAdapter;
import com.prinetro.xingfugo.ui.order.adapter.OrderDetailsProductAdapter;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBottomButtonBean;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsMsgItem;
import com.prinetro.xingfugo.ui.order.bean.OrderExpressBean;
import com.prinetro.xingfugo.ui.order.bean.OrderLineBean;
import com.prinetro.xingfugo.ui.order.presenter.OrderDetailsPresenter;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderPaymentWayActivity;
import com.prinetro.xingfugo.widget.InterceptTouchEventTextureMapView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderDetailsActivity extends BaseActivity<OrderDetailsPresenter> implements OrderDetailsView {

    /**
     * Switches among loading, error, empty and content states; its error retry listener repeats
     * the first load through onAfterInit.
     */
    private LoadingView loadingView;
    /**
     * Pull-to-refresh container, finished as successful in showOrderDetails and as failed in
     * showDetailsError; a null details result finishes neither.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Its vertical offset is copied into scrollY by the scroll listener so the map touch listener
     * can tell whether the page still sits above topThreshold.
     */
    private NestedScrollView scrollView;
    /**
     * Both status views get the same text on every load, but this one is visible only for the
     * statuses chosen in updateBottomButtons, while statusTextHeader is never hidden here.
     */
    private TextView statusTextTop;
    private TextView statusTextHeader;
    /**
     * Visible only for status 0, the unpaid state that also starts the payment countdown.
     */
    private LinearLayout payLayout;

    private InterceptTouchEventTextureMapView mapView;//配送中的地图
    private LinearLayout mapPlaceholder;//无法获取地图信息时的占位提示
    private LinearLayout pickUpCodeLayout;//取货码布局
    private TextView orderStatusText;//订单状态文字
    private View divider;//分隔线
    private TextView addressText;
    private LinearLayout expressLayout;//物流信息布局
    private TextView expressText;//快递信息
    private TextView shopNameText;
    private ImageView deliveryIcon;
    private TextView deliveryTypeText;
    private TextView payAmountText;
    private CakeBakeFlowView cakeProgressView;//制作进度
    private ShowPickGoodCodeView pickUpCodeView;//取货码
    TextView payCountdownText;//支付倒计时
    private LinearLayout invoiceLayout;
    /**
     * Horizontal list laid out in reverse, hidden whenever updateBottomButtons produces no
     * buttons.
     */
    private RecyclerView bottomButtonList;//底部按钮

    /**
     * The four adapters start with null data and are replaced wholesale by setNewData on each
     * load; only bottomButtonAdapter is also appended to, by showRoute.
     */
    private OrderDetailsProductAdapter productAdapter = new OrderDetailsProductAdapter(null);
    private OrderDetailsPaymentAdapter paymentAdapter = new OrderDetailsPaymentAdapter(null);
    private OrderDetailsOrderMsgAdapter orderMsgAdapter = new OrderDetailsOrderMsgAdapter(null);//列表适配器
    private OrderDetailsBottomButtonAdapter bottomButtonAdapter = new OrderDetailsBottomButtonAdapter(null);

    /**
     * Holds at most one payment countdown; it is cancelled before a new one is made, before a
     * resume reload, after a successful cancel and in onDestroy.
     */
    private CountDownTimer countDownTimer;
    private boolean dataLoaded = true;//为 true 时尚未展示过订单详情

    /**
     * Written only by the scroll listener and read only by the map touch listener.
     */
    private int scrollY = 0;//当前滑动距离
    /**
     * Resolved once when the activity object is built, from the application context rather than
     * the activity, so it does not depend on the activity's own context being ready.
     */
    private int topThreshold = DimenUtils.getDimen(AppContextHolder.getContext(), 2131100174);//判断滑到顶部的阈值

    /**
     * Launch helper for one order; the id goes under the same key initData reads back, and a
     * missing key makes the screen close itself.
     */
    public static void start(Context context, long orderId) {
        Intent intent = new Intent(context, OrderDetailsActivity.class);
        intent.putExtra("EXTRA_ORDER_ID", orderId);
        context.startActivity(intent);
    }

    //重新下单
    private void reorder() {
        // Does nothing until details with an item list are loaded. Null entries and items with
        // gift == 1 are skipped, while a null gift flag counts as a regular item. Example: items
        // [gift 0 qty 2, gift 1 qty 1, gift null qty 3] send the first and third with their
        // quantities.
        if (presenter.getOrderDetails() == null || presenter.getOrderDetails().orderItemList == null) {
            return;
        }
        // The items go to the server's cart, the one both cart screens show.
        List<ProductOperationProductItem> items = new ArrayList<>();
        for (OrderDetailsBean.OrderItemListBean item : presenter.getOrderDetails().orderItemList) {
            if (item == null) {
                continue;
            }
            if (item.gift != null && item.gift == 1) {
                continue;
            }
            items.add(new ProductOperationProductItem(item.productItemNo, item.quantity, 1));
        }
        // Once they are in, ReorderCartListener switches the main screen to the cart and closes this one.
        new ProductOperationHelper(this, new ReorderCartListener(this)).addItems(null, items.toArray(new ProductOperationProductItem[0]));
    }

    //拨打电话无权限的时候，需要跳转到设置权限
    private void showCallPermissionDialog() {
        CommonDialog dialog = CommonDialog.create(context, "去设置界面开启权限");
        dialog.setListener(new OrderDetailsSettingsListener(this));
        dialog.show();
    }

    //取消订单
    private void showCancelDialog() {
        // Confirmation step before cancelling; the tap is handled by OrderDetailsActionListener,
        // which is given this activity.
        CommonDialog dialog = CommonDialog.create(context, "取消订单将错过我们的新鲜美味，确定取消？");

        dialog.setListener(new OrderDetailsActionListener(this));
        dialog.show();
    }

    //拨打电话
    @SuppressLint("CheckResult")
    private void callPhone(String phone) {
        // A null or empty number returns before any permission prompt; the permission subscription
        // is handed to addDisposable.
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        // The dialer opens with the number whether or not the permission is granted, since dialing
        // needs no permission.
        addDisposable(new RxPermissions(this).request(Manifest.permission.CALL_PHONE).subscribe(granted -> {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            startActivity(intent);
        }));
    }

    /**
     * The first load, with both flags false; the error retry listener calls this again to repeat
     * exactly the same load.
     */
    @Override
    protected void onAfterInit() {
        presenter.loadOrderDetails(false, false);
    }

    /**
     * Besides returning the layout resource id, this is where the screen registers with EventBus;
     * onDestroy holds the matching unregister.
     */
    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        return 2131427371;
    }

    /**
     * Stores the order id on the presenter for later loads to use. Without the extra the screen
     * shows a toast and finishes, so no id is ever set.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("EXTRA_ORDER_ID")) {
            presenter.setOrderId(intent.getLongExtra("EXTRA_ORDER_ID", -1L));
        } else {
            ToastUtils.showShortToast("数据未传递过来");
            finish();
        }
    }

    /**
     * Wires the invoice and copy-courier taps to onClick, scroll tracking, map touch handling,
     * pull-to-refresh, error retry and bottom-button taps.
     */
    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.order_details_invoice_tv, R.id.copy_courier_id_tv});
        /** 列表的竖向滑动监听 */
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollXInner, scrollYInner, oldScrollXInner, oldScrollYInner) -> scrollY = scrollYInner);

        // When the map is touched while the page is scrolled less than topThreshold, the page is
        // moved to topThreshold. Example: with scrollY 100 and a threshold of 300 the page jumps
        // to 300; at 300 or more it stays put.
        mapView.setListener(() -> {
            //地图手势监听
            if (scrollY < topThreshold) {
                scrollView.scrollTo(0, topThreshold);
            }
        });
        //下拉刷新
        refreshLayout.setOnRefreshListener(layout -> presenter.loadOrderDetails(true, false));//刷新回调
        //重新请求数据
        loadingView.setOnErrorAndIntentErrorListener(v -> {
            // Puts the spinner back, then repeats the first load with both flags false.
            loadingView.showLoading();
            onAfterInit();
        });
        //底部按钮点击
        bottomButtonAdapter.setOnItemClickListener((adapter, view, position) -> onBottomButtonClick(bottomButtonAdapter.getData().get(position).type));
    }

    /**
     * Creates the presenter; every presenter call in this class assumes it already exists.
     */
    @Override
    protected void initParams() {
        presenter = new OrderDetailsPresenter();
    }

    /**
     * Binds views and attaches the four adapters. Each embedded list gets a vertical
     * LinearLayoutManager and scrolls with the outer page instead of on its own.
     */
    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loading_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        scrollView = findViewById(R.id.scroll_view);
        statusTextTop = findViewById(R.id.status_text_top);
        statusTextHeader = findViewById(R.id.status_text_header);
        payLayout = findViewById(R.id.pay_layout);
        //地图view相关
        mapView = findViewById(R.id.map_view);
        // The map view gets its lifecycle forwarded by hand: started here (and again in
        // onRestart), then paused, resumed, stopped and destroyed in the matching callbacks.
        mapView.onStart();
        mapPlaceholder = findViewById(R.id.map_placeholder);

        pickUpCodeLayout = findViewById(R.id.pickup_code_layout);
        orderStatusText = findViewById(R.id.order_state_tv);
        divider = findViewById(R.id.divider);
        addressText = findViewById(R.id.address_tv);
        expressLayout = findViewById(R.id.courier_layout);
        expressText = findViewById(R.id.courier_id_tv);
        shopNameText = findViewById(R.id.shop_name_tv);
        deliveryIcon = findViewById(R.id.delivery_type_iv);
        deliveryTypeText = findViewById(R.id.delivery_type_tv);

        RecyclerView productList = findViewById(R.id.product_list);
        //禁止滑动冲突
        productList.setNestedScrollingEnabled(false);
        productList.setLayoutManager(new LinearLayoutManager(context));
        productList.setAdapter(productAdapter);
        payAmountText = findViewById(R.id.pay_amount_tv);

        RecyclerView paymentList = findViewById(R.id.payment_list);
        paymentList.setNestedScrollingEnabled(false);
        paymentList.setLayoutManager(new LinearLayoutManager(context));
        paymentList.setAdapter(paymentAdapter);

        RecyclerView orderMsgList = findViewById(R.id.order_msg_list);
        orderMsgList.setNestedScrollingEnabled(false);
        orderMsgList.setLayoutManager(new LinearLayoutManager(context));
        orderMsgList.setAdapter(orderMsgAdapter);

        invoiceLayout = findViewById(R.id.invoice_layout);
        cakeProgressView = findViewById(R.id.cake_progress_view);
        pickUpCodeView = findViewById(R.id.order_details_pick_good_code_view);
        payCountdownText = findViewById(R.id.pay_countdown_tv);
        bottomButtonList = findViewById(R.id.bottom_button_list);
        // reverseLayout true lays items out from the end, so the first button added sits at the
        // far end of the row (the right edge in left-to-right layouts). For status 0 GO_PAY is
        // added first and ends up rightmost.
        bottomButtonList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, true));
        bottomButtonList.setAdapter(bottomButtonAdapter);
    }

    /**
     * Touches only the map area: hides the map and shows the placeholder, leaving the loading
     * state and other sections as they are.
     */
    @Override
    public void showDetailsFailure(RequestErrorType type, String message) {
        //请求失败时隐藏地图，显示占位提示
        mapView.setVisibility(View.GONE);
        mapPlaceholder.setVisibility(View.VISIBLE);
    }

    /**
     * Invoice opens a web page built from invoiceQrCode under a fixed title, and only once details
     * are loaded. Copy puts the express's thirdDeliveryId on the clipboard, and does nothing
     * before express data has arrived.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.order_details_invoice_tv:
                if (presenter.getOrderDetails() == null) {
                    return;
                }
                Intent intent = new Intent(this, WebViewCommonActivity.class);
                intent.putExtra("title", getString(2131558573));
                intent.putExtra("webUrl", presenter.getOrderDetails().invoiceQrCode);
                startActivity(intent);
                break;
            case R.id.copy_courier_id_tv:
                if (presenter.getExpress() != null) {
                    SystemUtils.copyToClipboard(context, String.valueOf(presenter.getExpress().thirdDeliveryId));
                    ToastUtils.showSuccessToast("已复制");
                }
                break;
        }
    }

    /**
     * Order of cleanup: stop the countdown, destroy the map, unregister from EventBus, then let
     * the base class finish.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        //销毁地图
        mapView.onDestroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Delivered on the main thread; any payment success event closes this screen, since the
     * event's content is not checked against this order.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OrderPaySuccessEvent event) {
        finish();
    }

    /**
     * Map pause is forwarded before the activity's own pause.
     */
    @Override
    protected void onPause() {
        //地图需要处理生命周期
        mapView.onPause();
        super.onPause();
    }

    /**
     * Forwards resume to the map, then reloads with the resume flag true, but only after details
     * have been shown once. The old countdown is cancelled first, so the reload can start a fresh
     * one if the order is still unpaid.
     */
    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
        //已展示过详情时，回到页面重新加载
        if (!dataLoaded) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            presenter.loadOrderDetails(false, true);
        }
    }

    /**
     * Restarts the map after a stop; the first start happens in initViews.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onStart();
    }

    /**
     * Map stop is forwarded before the activity's own stop.
     */
    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    //底部按钮点击
    private void onBottomButtonClick(int type) {
        // Dispatches on the type stored in the tapped button. GO_PAY, CONTACT_SHOP, CONTACT_RIDER
        // and REFUND_DETAILS need loaded details and do nothing without them; BUY_AGAIN checks
        // inside reorder, and CANCEL_ORDER always shows its dialog.
        OrderDetailsBean orderDetails = presenter.getOrderDetails();
        switch (type) {
            case OrderDetailsBottomButtonBean.GO_PAY: //付款
                if (orderDetails == null) {
                    break;
                }
                // Remaining pay time in seconds is the server's remaining time minus the whole
                // seconds elapsed since receiveTime, with 300 ms added before the division.
                // Example: surplusPayTime 900 and 59,800 ms elapsed give (59,800 + 300) / 1000 =
                // 60, so 840 seconds remain.
                long payTimeEndLong = orderDetails.surplusPayTime - ((System.currentTimeMillis() - orderDetails.receiveTime + 300) / 1000);
                // A negative result means the pay window has passed, so the payment screen is not
                // opened; zero still opens it.
                if (payTimeEndLong < 0) {
                    break;
                }
                OrderPaymentWayActivity.start(this, orderDetails.id, payTimeEndLong, orderDetails.payAmount, orderDetails.useBalance);
                break;
            case OrderDetailsBottomButtonBean.CONTACT_SHOP: //联系商家
                if (orderDetails == null) {
                    break;
                }
                // shopPhone is read from the same details object that was just checked, so the
                // emptiness check covers the number that gets dialed.
                if (!TextUtils.isEmpty(orderDetails.shopPhone)) {
                    callPhone(presenter.getOrderDetails().shopPhone);
                } else {
                    ToastUtils.showShortToast("门店电话为空");
                }
                break;
            case OrderDetailsBottomButtonBean.BUY_AGAIN://重新下单
                reorder();
                break;
            case OrderDetailsBottomButtonBean.CANCEL_ORDER://取消订单
                showCancelDialog();
                break;
            case OrderDetailsBottomButtonBean.CONTACT_RIDER://联系配送员
                if (orderDetails == null) {
                    break;
                }
                // The rider's number comes from the route data, not the order details. If no route
                // data has arrived, this shows a toast instead of dialing.
                if (presenter.getOrderLine() != null && !TextUtils.isEmpty(presenter.getOrderLine().deliverymanCellPhone)) {
                    callPhone(presenter.getOrderLine().deliverymanCellPhone);
                } else {
                    ToastUtils.showShortToast("骑手电话为空");
                }
                break;
            case OrderDetailsBottomButtonBean.REFUND_DETAILS://申请退款
                if (orderDetails == null) {
                    // The refund screen gets the order id as a decimal string.
                    break;
                }
                //跳转退款界面
                OrderRefundDetailsActivity.start(activity,presenter.getOrderId()+"");
        }
    }


    @Override
    public void showDetailsError(RequestErrorType type, String message, boolean isRefresh) {
        // Only a failure outside pull-to-refresh switches the loading view to the error state.
        // Every failure ends the refresh as failed and shows the message.
        if (!isRefresh) {
            loadingView.showError(type);
        }
        refreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(message);
    }

    /**
     * Stops the countdown, then posts two events before closing. The sticky event lets the main
     * screen switch to all orders even if it registers later; the plain event carries the current
     * details to live subscribers.
     */
    @Override
    public void onCancelOrderSuccess() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        ToastUtils.showShortToast("已取消");
        //通知主页切换页面
        EventBus.getDefault().postSticky(new MainFragmentChangeEvent(MainFragmentChangeEvent.ORDER_ALL));
        //发送取消订单通知
        EventBus.getDefault().post(new CancelOrderEvent(presenter.getOrderDetails()));
        finish();
    }

    /**
     * A null result shows the empty state without ending the refresh or clearing dataLoaded.
     * Otherwise the buttons and section visibility are set first, then every field is filled, and
     * only then is the content shown.
     */
    @Override
    public void showOrderDetails(OrderDetailsBean info) {
        if (info == null) {
            loadingView.showEmpty();
            return;
        }
        dataLoaded = false;
        updateBottomButtons(info.status, info);

        // A null status name becomes an empty string for both status headers, while
        // orderStatusText below gets the raw value.
        String statusText = TextUtils.isEmpty(info.statusName) ? "" : info.statusName;
        statusTextHeader.setText(statusText);

        statusTextTop.setText(statusText);

        //取货码
        pickUpCodeView.setCode(info.pickUpCode);

        //交易进度
        if (info.produceInfoList != null && info.produceInfoList.size() > 0) {
            // One label per step; null entries leave a null label in their slot. finishIndex ends
            // at the last step whose statusFlag is 1, or 0 when none is. Example: flags [1, 1, 0,
            // 0] give finishIndex 1.
            String[] status = new String[info.produceInfoList.size()];
            int finishIndex = 0;
            for (int i = 0; i < info.produceInfoList.size(); i++) {
                if (info.produceInfoList.get(i) != null) {
                    status[i] = info.produceInfoList.get(i).statusName;
                    if (info.produceInfoList.get(i).statusFlag != null && info.produceInfoList.get(i).statusFlag == 1) {
                        finishIndex = i;
                    }
                }
            }
            // An empty or null list skips this call and leaves the view's earlier steps; whether
            // the view is visible was already decided in updateBottomButtons.
            cakeProgressView.setSteps(status, finishIndex);
        }
        // Only unpaid orders (status 0) get a countdown; other statuses leave any running timer
        // untouched.
        if (info.status != null && info.status == 0) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            // Multiplying by 1000L keeps the millisecond value in long arithmetic. Example: 900
            // seconds become 900,000 ms, shown once as text here, and the timer counts down from
            // that same value in 1000 ms steps.
            String timeText = DateUtils.formatDurationHms(info.surplusPayTime * 1000L, false);
            payCountdownText.setText(MessageFormat.format("请在{0}内完成支付，过时订单将自动取消", timeText));
            //计算付款剩余时间
            countDownTimer = new PaymentCountDownTimer(this, info.surplusPayTime * 1000L, 1000L);
            countDownTimer.start();
        }
        orderStatusText.setText(info.statusName);
        // Delivery types 2 and 3 show the receiver's name and phone, with the full address on a
        // second line; any other type, null included, shows the shop address.
        if (info.deliveryType != null && (info.deliveryType == 2 || info.deliveryType == 3)) {
            String details = "收货地址：" + info.receiverName + " " + info.receiverPhone + "\n"
                    + info.receiverFullAddress;
            addressText.setText(details);
        } else {
            addressText.setText(MessageFormat.format("门店地址：{0}", info.shopAddress));
        }
        shopNameText.setText(info.shopName);
        deliveryTypeText.setText(info.deliveryTypeName == null ? "" : info.deliveryTypeName);
        // The icon is picked for types 3, 2 and 1 in that order; a null or any other type falls
        // back to the last resource.
        if (info.deliveryType != null && info.deliveryType == 3) {
            deliveryIcon.setImageResource(2131492906);
        } else if (info.deliveryType != null && info.deliveryType == 2) {
            deliveryIcon.setImageResource(2131492935);
        } else if (info.deliveryType != null && info.deliveryType == 1) {
            deliveryIcon.setImageResource(2131492949);
        } else {
            deliveryIcon.setImageResource(2131165456);
        }
        productAdapter.setNewData(info.orderItemList);
        // Three fixed rows whose sign prefixes are part of the text; MoneyFormatter formats the
        // amounts.
        List<OrderDetailsMsgItem> paymentList = new ArrayList<>();
        paymentList.add(new OrderDetailsMsgItem("商品总额", "¥" + MoneyFormatter.formatAmount(info.productAmount)));
        paymentList.add(new OrderDetailsMsgItem("配送费", "+ ¥" + MoneyFormatter.formatAmount(info.postAmount)));
        paymentList.add(new OrderDetailsMsgItem("优惠", "- ¥" + MoneyFormatter.formatAmount(info.totalPromotionAmount)));
        paymentAdapter.setNewData(paymentList);
        SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder("实付款：");
        spanBuilder.append("¥" + MoneyFormatter.formatAmount(info.payAmount));
        spanBuilder.setForegroundColor(ContextCompat.getColor(context, 2131034221));
        SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
        payAmountText.setText(spannableStringBuilder);


        // Blank text stands in for a missing payment name or remark; the other values are passed
        // through as they are.
        List<OrderDetailsMsgItem> orderMsgList = new ArrayList<>();
        orderMsgList.add(new OrderDetailsMsgItem("订单类型", info.chanelName));
        orderMsgList.add(new OrderDetailsMsgItem("订单编号", info.orderNo));
        orderMsgList.add(new OrderDetailsMsgItem("下单时间", info.createdTime));
        orderMsgList.add(new OrderDetailsMsgItem("支付方式", TextUtils.isEmpty(info.payTypeName) ? "" : info.payTypeName));
        orderMsgList.add(new OrderDetailsMsgItem("配送方式", info.deliveryTypeName));
        // The expected delivery time row appears only when the delivery type is known and is not
        // 3; a null type leaves it out.
        if (info.deliveryType != null && info.deliveryType != 3) {
            orderMsgList.add(new OrderDetailsMsgItem("期望交付时间", info.deliveryDateTime));
        }
        orderMsgList.add(new OrderDetailsMsgItem("备注", TextUtils.isEmpty(info.buyerRemark) ? "" : info.buyerRemark));
        orderMsgAdapter.setNewData(orderMsgList);

        // Reached only for non-null details, so the content state and a successful refresh end
        // always come after the fields are filled.
        loadingView.showContent();
        refreshLayout.finishRefresh(true);
        // Express data is requested only for delivery type 3, after the content is already
        // visible; the reply arrives in showOrderExpress.
        if (info.deliveryType != null && info.deliveryType == 3) {
            //物流类型 快递 才需要有快递单
            presenter.loadExpress();
        }
    }

    /**
     * CONTACT_RIDER is appended whenever route data exists, even if the map then stays hidden; the
     * next load's setNewData in updateBottomButtons drops it again.
     */
    @Override
    public void showRoute(OrderLineBean orderLine, LatLng shopLatLng, LatLng receiverLatLng, LatLng courierLatLng, List<LatLng> routeList) {
        if (orderLine != null) {
            bottomButtonAdapter.addData(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_RIDER));
        }
        // The map needs a shop point, a receiver point or at least one route point; a courier
        // position alone is not enough. Example: only courierLatLng known gives the placeholder.
        if (shopLatLng == null && receiverLatLng == null && (routeList == null || routeList.size() == 0)) {
            //无法获取到地图路线信息，就不要显示它
            mapView.setVisibility(View.GONE);
            mapPlaceholder.setVisibility(View.VISIBLE);
            return;
        }
        mapView.setVisibility(View.VISIBLE);
        mapPlaceholder.setVisibility(View.GONE);
        TencentMap map = mapView.getMap();
        // Earlier markers and lines are cleared so that repeated route results do not pile up on
        // the map.
        map.clear();
        map.setInfoWindowAdapter(new MarkerInfoWindowAdapter(this));
        int polylineColor = ContextCompat.getColor(context, 2131034221);
        BitmapDescriptor shopBitmap = BitmapDescriptorFactory.fromResource(2131492924);
        if (shopLatLng != null) {
            // Shop and receiver use the same icon with a centered anchor; only the receiver marker
            // has a title, and its info window is opened at once through the adapter set above.
            map.addMarker(new MarkerOptions(shopLatLng).anchor(0.5f, 0.5f).icon(shopBitmap));
        }
        if (receiverLatLng != null) {
            map.addMarker(new MarkerOptions(receiverLatLng).anchor(0.5f, 0.5f).title("收货地址").icon(shopBitmap))
                    .showInfoWindow();
        }
        if (courierLatLng != null) {
            BitmapDescriptor bitmapRider = BitmapDescriptorFactory.fromResource(2131492946);
            // Anchored at the bottom center so the bottom of the rider icon rests on the courier's
            // position.
            map.addMarker(new MarkerOptions(courierLatLng).anchor(0.5f, 1.0f).title("").icon(bitmapRider));
        }
        if (routeList != null && routeList.size() > 0) {
            // The route line is drawn only with at least one point, in the same color resource as
            // the pay amount, with a width taken from a dimension resource.
            map.addPolyline(new PolylineOptions().addAll(routeList).color(polylineColor).width(DimenUtils.getDimen(context, 2131100507)));
        }
        // With both ends known, the camera fits both with padding 150, and the point with the
        // smaller longitude is passed first. Example: shop 121.5, receiver 121.4 gives
        // LatLngBounds(receiver, shop). With one end the camera centers on it; with only a route
        // it stays where it was.
        if (shopLatLng != null && receiverLatLng != null) {
            if (shopLatLng.longitude > receiverLatLng.longitude) {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(receiverLatLng, shopLatLng), 150));
                map.getZoomToSpanLevel(receiverLatLng, shopLatLng);
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLngBounds(new LatLngBounds(shopLatLng, receiverLatLng), 150));
                map.getZoomToSpanLevel(shopLatLng, receiverLatLng);
            }
        } else if (shopLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(shopLatLng));
        } else if (receiverLatLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(receiverLatLng));
        }
    }

    /**
     * A null result returns early and leaves the express layout as it was. Otherwise the layout
     * shows only for deliveryOrderType 3 with a non-empty name, and the id is appended straight
     * after the name: name "A" and id "123" show "A123".
     */
    @Override
    public void showOrderExpress(OrderExpressBean orderExpress) {
        if (orderExpress == null) {
            return;
        }
        if (orderExpress.deliveryOrderType != null && orderExpress.deliveryOrderType == 3 && !TextUtils.isEmpty(orderExpress.deliveryTypeName)) {
            expressLayout.setVisibility(View.VISIBLE);
            String expressInfoText = orderExpress.deliveryTypeName;
            if (!TextUtils.isEmpty(orderExpress.thirdDeliveryId)) {
                expressInfoText += orderExpress.thirdDeliveryId;
            }
            expressText.setText(expressInfoText);
        } else {
            expressLayout.setVisibility(View.GONE);
        }

    }

    //更新底部按钮，一些界面根据订单状态显示或者隐藏
    private void updateBottomButtons(Integer status, OrderDetailsBean orderDetails) {
        // With a null status or details this returns early, leaving the previous buttons and
        // visibility in place.
        if (status == null || orderDetails == null) {
            return;
        }
        // Equality goes through equals against the session's current shop id; a null shopId on the
        // order never matches.
        boolean loginShop = orderDetails.shopId != null && orderDetails.shopId.equals(AppSession.getInstance().getCurrentShopId());//当前用户登录门店的订单
        boolean hasNonGiftItem = false;//是否含有非赠品商品
        // Needs at least one item whose gift flag is exactly 0; items with gift 1 or a null flag
        // do not count. Example: [gift 1, gift null] leaves hasNonGiftItem false.
        if (orderDetails.orderItemList != null) {
            for (OrderDetailsBean.OrderItemListBean item : orderDetails.orderItemList) {
                if (item.gift != null && item.gift == 0) {
                    hasNonGiftItem = true;
                    break;
                }
            }
        }
        // The reorder button appears only for the current shop's orders that contain at least one
        // non-gift item.
        boolean canReorder = loginShop && hasNonGiftItem;//能否重新下单
        // Only a canCancel value of exactly 1 allows cancelling; null or any other value hides the
        // button.
        boolean canCancelOrder = orderDetails.canCancel != null && orderDetails.canCancel == 1;
        List<OrderDetailsBottomButtonBean> buttonList = new ArrayList<>();
        // Every flag starts false, so a status not listed below shows no buttons and hides every
        // optional block.
        boolean isShowPayLayout = false;
        boolean isShowInvoiceLayout = false;//是否显示开发票布局
        boolean isShowMap = false;
        boolean isShowStatusTextTop = false;
        boolean isShowProduceInfoList = false;
        boolean isShowPickGoodCode = false;
        // Buttons are added in display priority: with the reversed list, the first one added ends
        // up at the far end of the row.
        switch (status) {
            // Unpaid: pay comes first, then the optional reorder, contact shop and the optional
            // cancel, plus the pay block.
            case 0:
                //待付款
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.GO_PAY));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //取消订单
                if (canCancelOrder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CANCEL_ORDER));
                }
                isShowPayLayout = true;
                break;
            // Only the top status line; with no buttons added, the button row is hidden.
            case 1:
                isShowStatusTextTop = true;
                break;
            // Contact, optional reorder and optional cancel, with the progress view shown when
            // production steps exist.
            case 10:
            case 20:
                isShowStatusTextTop = true;
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                //取消订单
                if (canCancelOrder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CANCEL_ORDER));
                }
                if (orderDetails.produceInfoList != null && orderDetails.produceInfoList.size() > 0) {
                    isShowProduceInfoList = true;
                }
                break;
            // The pickup code shows only for delivery type 1 with a non-empty code, and the top
            // status line shows exactly when the code does not. Example: type 1 with code "A12"
            // shows the code; type 2 shows the status line.
            case 30:
                if (!TextUtils.isEmpty(orderDetails.pickUpCode) && orderDetails.deliveryType != null && orderDetails.deliveryType == 1) {
                    isShowPickGoodCode = true;
                }
                isShowStatusTextTop = !isShowPickGoodCode;
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                if (orderDetails.produceInfoList != null && orderDetails.produceInfoList.size() > 0) {
                    isShowProduceInfoList = true;
                }
                break;
            // Same pickup rule and buttons as status 30, but without the progress view.
            case 40:
            case 41:
                if (!TextUtils.isEmpty(orderDetails.pickUpCode) && orderDetails.deliveryType != null && orderDetails.deliveryType == 1) {
                    isShowPickGoodCode = true;
                }
                isShowStatusTextTop = !isShowPickGoodCode;
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                break;
            // Same pickup rule as status 30. Delivery type 2 also requests route data and turns
            // the map on; the markers are filled in later by showRoute.
            case 50:
                if (!TextUtils.isEmpty(orderDetails.pickUpCode) && orderDetails.deliveryType != null && orderDetails.deliveryType == 1) {
                    isShowPickGoodCode = true;
                }
                isShowStatusTextTop = !isShowPickGoodCode;
                if (orderDetails.deliveryType != null && orderDetails.deliveryType == 2) {
                    //获取路线信息
                    presenter.loadOrderLine();
                    isShowMap = true;
                }
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                break;
            // Finished orders: the invoice block shows when invoice is 1, and the refund button
            // when refund is 1.
            case 60:
                isShowStatusTextTop = true;
                //可以开发票时显示
                if (orderDetails.invoice != null && orderDetails.invoice == 1) {
                    isShowInvoiceLayout = true;
                }
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                //申请退款
                if (orderDetails.refund != null && orderDetails.refund == 1) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.REFUND_DETAILS));
                }
                break;
            // Same as status 60 apart from the invoice block, which stays hidden.
            case 70:
            case 71:
            case 80:
                isShowStatusTextTop = true;
                buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.CONTACT_SHOP));
                //重新下单
                if (canReorder) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.BUY_AGAIN));
                }
                //申请退款
                if (orderDetails.refund != null && orderDetails.refund == 1) {
                    buttonList.add(new OrderDetailsBottomButtonBean(OrderDetailsBottomButtonBean.REFUND_DETAILS));
                }
                break;
            default:
                break;
        }
        // Replaces the whole button list, which also drops any rider button that an earlier
        // showRoute appended.
        bottomButtonAdapter.setNewData(buttonList);
        bottomButtonList.setVisibility(buttonList.size() > 0 ? View.VISIBLE : View.GONE);
        statusTextTop.setVisibility(isShowStatusTextTop ? View.VISIBLE : View.GONE);
        payLayout.setVisibility(isShowPayLayout ? View.VISIBLE : View.GONE);
        invoiceLayout.setVisibility(isShowInvoiceLayout ? View.VISIBLE : View.GONE);
        // Visibility of the map is reset on every load. mapPlaceholder is hidden when no map is
        // shown, and otherwise changed only by showRoute and showDetailsFailure.
        mapView.setVisibility(isShowMap ? View.VISIBLE : View.GONE);
        if (!isShowMap) mapPlaceholder.setVisibility(View.GONE);
        // The progress view follows the flag set by the status branch, which is true only for
        // statuses 10, 20 and 30 with steps present.
        cakeProgressView.setVisibility(isShowProduceInfoList ? View.VISIBLE : View.GONE);
        pickUpCodeLayout.setVisibility(isShowPickGoodCode ? View.VISIBLE : View.GONE);
        // The divider shows when either the progress view or the pickup code is visible.
        divider.setVisibility(isShowProduceInfoList || isShowPickGoodCode ? View.VISIBLE : View.GONE);
    }

}
