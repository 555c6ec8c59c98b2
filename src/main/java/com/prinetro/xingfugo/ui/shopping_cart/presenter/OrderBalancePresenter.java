/*
 * Drives the checkout settlement screen. It keeps the settle request together with the chosen
 * address, delivery time and shop, edits the request's promotion and gift lists as the user picks
 * them, and sends the request through the OrderSubmitPresenter model, using a separate seckill
 * endpoint when seckillMode is 1. Each change goes through fillSettleRequest before settle, so
 * buyerAddressId, deliveryTime and shopId in the request match the presenter fields. Settle
 * responses come back through onSettleResponse, which renders the balance, shows a blocking
 * dialog, or strips offline and repriced products via handleProductChanges. submitOrder checks the
 * inputs, builds the order from the last rendered balance, and either submits it or, for a seckill
 * order that already has a submitId, polls for the result. setSettleData must run first, because
 * settleCopy and shopInfo are only assigned there and later steps dereference them.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import android.text.TextUtils;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.utils.JsonUtils;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.order.contract.LifecycleAwareView;
import com.prinetro.xingfugo.order.contract.OrderSettleView;
import com.prinetro.xingfugo.order.model.OrderSubmitPresenter;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceUtils;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceCouponBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceDiscountBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceExchangeCertificateBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftListBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceGiftProductBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.PromotionItem;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSubmitResultRequestBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 结算页 基础逻辑
 */
public class OrderBalancePresenter extends BasePresenter<OrderSubmitPresenter, OrderSettleView> implements LifecycleAwareView {

    //结算请求
    SubmitSettleRequestBean settleRequest;

    //传入的原始信息（副本）
    private SubmitSettleRequestBean settleCopy;

    //收货地址 用户选择
    private ChoiceReceiveAddressBean receiveAddress;

    //配送时间 用户选择
    private String deliveryTime = null;

    /**
     * Last balance handed in through setOrderBalance; submitOrder builds its item list from it and
     * fetchDeliveryTime reads its products, so it must be set before either runs.
     */
    private OrderBalanceBean orderBalance;

    /**
     * Shop of the order. fillSettleRequest copies its id into every settle request,
     * fetchDeliveryTime sends it, and its location supplies the coordinates for pickup
     * (deliveryType 1) time lookups.
     */
    private ResShopMsgBean shopInfo;

    /**
     * Written into settle and submit requests only when seckillMode is 1.
     */
    private String seckillId="";

    private String seckillSource="";

    //1:秒杀
    int seckillMode=0;

    /**
     * Passed only to the seckill submit request; it is set together with seckillId by
     * setSeckillParams.
     */
    String submitToken="";

    /**
     * Once non-empty, a seckill submitOrder stops sending a new order and polls the result for
     * this id instead.
     */
    public String submitId="";

    @Override
    public void initModel() {
        // The model performs the network calls; each request hands it a callback built with this
        // presenter, which routes the answer back into the on...Response methods.
        this.model = new OrderSubmitPresenter();
    }

    public OrderBalanceBean getOrderBalance() {
        return orderBalance;
    }

    public ChoiceReceiveAddressBean getReceiveAddress() {
        return receiveAddress;
    }

    public SubmitSettleRequestBean getSettleRequest() {
        return settleRequest;
    }

    public ResShopMsgBean getShopInfo() {
        return shopInfo;
    }

    public void setSettleData(SubmitSettleRequestBean request, ResShopMsgBean shopInfo) {
        // Keeps a second bean produced by JsonUtils.convert from the incoming request;
        // handleProductChanges prunes and reprices it alongside settleRequest, and setOrderItems
        // replaces its item list.
        settleCopy=JsonUtils.convert(request,SubmitSettleRequestBean.class);
        // The address starts from the one chosen in the app session and the time from the request,
        // so the first fillSettleRequest keeps both.
        receiveAddress = AppSession.getInstance().getAddressChoice();
        deliveryTime = request.deliveryTime;
        settleRequest = request;
        this.shopInfo=shopInfo;
    }

    /**
     * Mode 1 switches settle and submitOrder to the seckill endpoints; any other value uses the
     * normal ones.
     */
    public void setSeckillParams(int mode, String seckillId, String submitToken) {
        seckillMode=mode;
        this.seckillId=seckillId;
        this.submitToken=submitToken;
    }
    /**
     * Replaces the item list of settleCopy only, not of settleRequest; settleCopy stays null until
     * setSettleData has run.
     */
    public  void setOrderItems(List<SubmitSettleRequestBean.OrderItem>list){
        settleCopy.orderItemList = list;
    }

    public void setOrderBalance(OrderBalanceBean balance) {
        orderBalance = balance;
    }

    /**
     * Replaces the request object that the later promotion, gift and fill steps edit in place.
     */
    public void setSettleRequest(SubmitSettleRequestBean settleRequestTmp){
        settleRequest=settleRequestTmp;
    }

    /**
     * With refresh set, the updated request is settled again with loading shown; without it, only
     * the field and the request are changed and nothing is sent.
     */
    public void setReceiveAddress(ChoiceReceiveAddressBean receiveAddress, boolean refresh) {
        this.receiveAddress = receiveAddress;
        fillSettleRequest();
        if (refresh) settle(settleRequest, true);
    }

    public void setDeliveryTime(String deliveryTime, boolean refresh) {
        this.deliveryTime = deliveryTime;
        fillSettleRequest();
        if (refresh) settle(settleRequest, true);
    }

    /**
     * Coupons are promotion type 1. A null coupon passes position 0, which only strips existing
     * coupons from the request without a new settle. Otherwise the coupon's checked flag decides
     * in updatePromotion whether position 1 adds the coupon or only removes the current one.
     */
    public void selectCoupon(int position, List<OrderBalanceCouponBean> couponList, OrderBalanceCouponBean selectedCoupon) {
        if (selectedCoupon == null) {
            updatePromotion(1, null, false, 0, couponList, false);
        } else {
            updatePromotion(1, selectedCoupon.couponUserRecordId, selectedCoupon.checked == 1, position, couponList, false);
        }
    }

    /**
     * Discounts pass their own activityType and activityId. With no discount, type 3 is used with
     * the caller's position and a null record id.
     */
    public void selectDiscount(int position, List<OrderBalanceCouponBean> couponList, OrderBalanceDiscountBean selectedDiscount) {
        if (selectedDiscount == null) {
            updatePromotion(3, null, false, position, couponList, false);
        } else {
            updatePromotion(selectedDiscount.activityType, selectedDiscount.activityId, selectedDiscount.checked == 1, position, couponList, false);
        }
    }

    /**
     * Exchange certificates are promotion type 2; with no certificate, position 0 only removes
     * type 2 entries from the request.
     */
    public void selectExchangeCertificate(int position, boolean refresh, OrderBalanceExchangeCertificateBean selectedCertificate) {
        if (selectedCertificate == null) {
            updatePromotion(2, null, false, 0, null, false);
        } else {
            updatePromotion(2, selectedCertificate.couponUserRecordId, selectedCertificate.checked == 1, position, null, refresh);
        }
    }

    /**
     * Type 1 is a coupon, type 2 an exchange certificate, and any other type a discount; after a
     * position 1 call the request holds at most one entry per group. Position 1 removes the
     * group's current entries and, unless the chosen item was already checked, appends the new
     * one, then refills and resettles, so picking a checked item deselects it. Any other position
     * only removes the group's entries and sends nothing. Example: list [(1,a),(3,b)] with coupon
     * c unchecked at position 1 gives [(3,b),(1,c)]; if c was checked it gives [(3,b)].
     */
    private void updatePromotion(int promotionType, Long couponUserRecordId, boolean checked, int position, List<OrderBalanceCouponBean> couponList, boolean settle) {
        if (settleRequest == null) return;
        boolean isExchangeCertificate = promotionType == 2;
        boolean isCoupon = promotionType == 1;
        boolean isDiscount = !isCoupon && !isExchangeCertificate;
        if (isDiscount) {
            // When the list is still null, a new list holding the item is created whatever checked
            // says.
            if (position == 1) {
                //添加一个select type
                if (settleRequest.promotionList == null) {
                    settleRequest.promotionList = new ArrayList<>();
                    settleRequest.promotionList.add(new PromotionItem(promotionType, couponUserRecordId));
                } else {
                    // Discounts are removed by exclusion: every entry whose type is neither 1 nor
                    // 2 goes, so a new discount replaces one of any other activity type.
                    Iterator<PromotionItem> it = settleRequest.promotionList.iterator();
                    while (it.hasNext()) {
                        PromotionItem promotion = it.next();
                        boolean isUnion = promotion.getPromotionType() != 1 && promotion.getPromotionType() != 2;
                        if (isUnion) {
                            it.remove();
                        }
                    }
                    if (!checked) {
                        settleRequest.promotionList.add(new PromotionItem(promotionType, couponUserRecordId));
                    }
                }
                fillSettleRequest();
                settle(settleRequest, true);
            } else {
                // No settle is sent on this path, so the removal only reaches the server with the
                // next settle call.
                List<PromotionItem> promotionList = settleRequest.promotionList;
                if (promotionList != null) {
                    Iterator<PromotionItem> it = promotionList.iterator();
                    while (it.hasNext()) {
                        PromotionItem promotion = it.next();
                        boolean isCouponPromotion = promotion.getPromotionType() == 1;
                        boolean isExchangeCertificatePromotion = promotion.getPromotionType() == 2;
                        if (!isCouponPromotion && !isExchangeCertificatePromotion) {
                            it.remove();
                        }
                    }
                }
            }
        } else if (isCoupon) {
            if (position == 1) {
                //添加一个select type
                if (settleRequest.promotionList == null) {
                    settleRequest.promotionList = new ArrayList<>();
                    settleRequest.promotionList.add(new PromotionItem(promotionType, couponUserRecordId));
                } else {
                    // Only type 1 entries are dropped, which leaves certificates and discounts in
                    // place.
                    Iterator<PromotionItem> it = settleRequest.promotionList.iterator();
                    while (it.hasNext()) {
                        PromotionItem promotion = it.next();
                        boolean isCouponPromotion = promotion.getPromotionType() == 1;
                        if (isCouponPromotion) {
                            it.remove();
                        }
                    }
                    if (!checked) {
                        settleRequest.promotionList.add(new PromotionItem(promotionType, couponUserRecordId));
                    }
                }
                fillSettleRequest();
                settle(settleRequest, true);
            } else {
                List<PromotionItem> promotionList = settleRequest.promotionList;
                if (promotionList != null) {
                    Iterator<PromotionItem> it = promotionList.iterator();
                    while (it.hasNext()) {
                        PromotionItem promotion = it.next();
                        if (promotion.getPromotionType() == 1) {
                            it.remove();
                        }
                    }
                }
            }
        } else if (isExchangeCertificate) {
            if (position == 1) {
                //添加一个select type
                if (settleRequest.promotionList == null) {
                    settleRequest.promotionList = new ArrayList<>();
                    settleRequest.promotionList.add(new PromotionItem(promotionType, couponUserRecordId));
                } else {
                    // Only type 2 entries are dropped, which leaves coupons and discounts in
                    // place.
                    Iterator<PromotionItem> it = settleRequest.promotionList.iterator();
                    while (it.hasNext()) {
                        PromotionItem promotion = it.next();
                        boolean isExchangeCertificatePromotion = promotion.getPromotionType() == 2;
                        if (isExchangeCertificatePromotion) {
                            it.remove();
                        }
                    }
                    if (!checked) {
                        settleRequest.promotionList.add(new PromotionItem(promotionType, couponUserRecordId));
                    }
                }
                fillSettleRequest();
                settle(settleRequest, true);
            } else {
                List<PromotionItem> promotionList = settleRequest.promotionList;
                if (promotionList != null) {
                    Iterator<PromotionItem> it = promotionList.iterator();
                    while (it.hasNext()) {
                        PromotionItem promotion = it.next();
                        if (promotion.getPromotionType() == 2) {
                            it.remove();
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps at most one gift product per activity in orderReachedGiveParamList. Picking the
     * product already chosen for that activity removes the entry, picking another product replaces
     * the product id, and an activity with no entry gets a new one appended. The request is then
     * refilled and resettled with loading shown. Example: from [(act1,p1)], picking (act1,p1)
     * leaves [], picking (act1,p2) gives [(act1,p2)], and picking (act2,p3) gives
     * [(act1,p1),(act2,p3)].
     */
    public void toggleGiftProduct(OrderBalanceGiftListBean gift, OrderBalanceGiftProductBean giftProduct) {
        if (settleRequest == null) return;
        List<SubmitSettleRequestBean.OrderReachedGiveParamItem> giveParamList = settleRequest.orderReachedGiveParamList;
        if (giveParamList != null) {
            boolean hasChoiceGiveParam = false;
            for (SubmitSettleRequestBean.OrderReachedGiveParamItem item : giveParamList) {
                if (item == null) continue;
                if (item.activityId != null && item.activityId.equals(gift.activityId)) {
                    // The removal inside this for-each is followed at once by break, so the
                    // iterator is never advanced after the list has changed.
                    if (item.activityProductId != null && item.activityProductId.equals(giftProduct.id)) {
                        //删除
                        settleRequest.orderReachedGiveParamList.remove(item);
                    } else {
                        item.activityProductId = giftProduct.id;
                    }
                    hasChoiceGiveParam = true;
                    break;
                }
            }
            if (!hasChoiceGiveParam) {
                settleRequest.orderReachedGiveParamList.add(new SubmitSettleRequestBean.OrderReachedGiveParamItem(gift.activityId, giftProduct.id));
            }
        } else {
            settleRequest.orderReachedGiveParamList = new ArrayList<>();
            settleRequest.orderReachedGiveParamList.add(new SubmitSettleRequestBean.OrderReachedGiveParamItem(gift.activityId, giftProduct.id));
        }
        fillSettleRequest();
        settle(settleRequest, true);
    }

    /**
     * Coordinates come from the receiving address for deliveryType 2 and from the shop location
     * for deliveryType 1; a missing source shows a toast and returns without a request, and any
     * other type sends null coordinates. Products come from the balance's orderItemList, or from
     * soldOutList when that list is empty, skipping null entries. orderBalance and shopInfo must
     * be set, since both are read for every type. The answer goes to GetTimeCallback along with
     * the same request.
     */
    public void fetchDeliveryTime(GetTimeRequestBean getTimeRequest) {
        Double longitude = null;
        Double latitude = null;
        if (settleRequest.deliveryType == 2) {
            ChoiceReceiveAddressBean address = receiveAddress;
            if (address != null) {
                longitude = address.longitude;
                latitude = address.latitude;
            } else {
                ToastUtils.showShortToast("请选择收货地址");
                return;
            }
        }
        if (settleRequest.deliveryType == 1) {
            ResShopMsgBean shopInfo = this.shopInfo;
            if (shopInfo != null) {
                if (shopInfo.getLocation() != null) {
                    longitude = shopInfo.getLocation().getLongitude();
                    latitude = shopInfo.getLocation().getLatitude();
                } else {
                    ToastUtils.showShortToast("门店经纬度缺失");
                    return;
                }
            } else {
                ToastUtils.showShortToast("门店信息为空");
                return;
            }
        }

        List<GetTimeRequestBean.ProductItem> productItemList = new ArrayList<>();
        if (getOrderBalance().orderItemList != null && getOrderBalance().orderItemList.size() > 0) {
            for (OrderBalanceBean.OrderItem item : getOrderBalance().orderItemList) {
                if (item == null) continue;
                productItemList.add(new GetTimeRequestBean.ProductItem(item.productItemNo, item.quantity, item.shopId));
            }
        } else {
            for (OrderBalanceBean.OrderItem item : getOrderBalance().soldOutList) {
                if (item == null) continue;
                productItemList.add(new GetTimeRequestBean.ProductItem(item.productItemNo, item.quantity, item.shopId));
            }
        }
        // setOtherData writes the shop id, coordinates and product list into the caller's request
        // object before it is sent.
        getTimeRequest.setOtherData(shopInfo.getId(), latitude, longitude, productItemList);
        model.loadSaleTimeStatus(getTimeRequest, new GetTimeCallback(OrderBalancePresenter.this, getTimeRequest));
    }

    /**
     * 结算请求，收货地址、配送时间、优惠、赠品选择变化后都会重新调用
     * @param request settle request
     * @param showLoading Whether show loading dialog
     */
    public void settle(SubmitSettleRequestBean request, boolean showLoading) {
        if (request == null) return;
        if (showLoading) view.showLoading();
        // Seckill settles carry the seckill id and the first order item's productItemNo and go to
        // the seckill endpoint; both branches pass showLoading on to their callback.
        if (seckillMode==1){
            request.setSeckillId(seckillId);
            // An empty item list leaves productItemNo as it was.
            if (!request.getOrderItemList().isEmpty()){
                request.setProductItemNo(request.getOrderItemList().get(0).productItemNo);
            }
            submitSeckillSettle(request,showLoading);
        }else{
            submitSettle(request,showLoading);
        }
    }

    private void submitSettle(SubmitSettleRequestBean request, boolean showLoading){
        model.settleOrder(request, new SettleOrderCallback(this, request, showLoading));
    }

    private void submitSeckillSettle(SubmitSettleRequestBean request, boolean showLoading){
        model.settleSeckillOrder(request, new SettleSeckillOrderCallback(this, request, showLoading));
    }

    /**
     * Loading is hidden first for every outcome. A null response, or one with null data, goes to
     * showBalanceError with the error type and text. Otherwise the code picks the reaction: 12022
     * shows a blocking dialog, 12020 and 12021 go to the product change handling, 12023, 12027 and
     * 12031 render the balance silently, and any other code toasts the error text and then renders
     * the returned balance.
     */
    final void onSettleResponse(SubmitSettleRequestBean request, DataResponse<OrderBalanceBean> dr, RequestErrorType rt, String error, boolean showLoading) {
        view.hideLoading();
        if (dr == null) {
            view.showBalanceError(null, rt, error);
            return;
        }
        if (dr.data != null) {
            switch (dr.code) {
                case 12022:
                    //只有售罄列表和商品列表都为空时才提供切换外送
                    boolean canSourceChange = dr.data.soldOutList == null || dr.data.soldOutList.size() == 0;
                    if (canSourceChange) {
                        canSourceChange = dr.data.orderItemList == null || dr.data.orderItemList.size() == 0;
                    }
                    // Example: when soldOutList and orderItemList are both empty, only the right
                    // button "切换为外送模式" shows; when either list has a product, only the left "退出"
                    // shows. The dialog cannot be cancelled, so the user must press the button,
                    // which OrderBalanceDialogCallback handles with the response and showLoading.
                    CommonDialog dialog = CommonDialog.create(view.getActivity(), error);
                    dialog.setLeftText(canSourceChange ? "" : "退出");
                    dialog.setRightText(canSourceChange ? "切换为外送模式" : "");
                    dialog.setListener(new OrderBalanceDialogCallback(OrderBalancePresenter.this, dr, showLoading));
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                case 12020:
                case 12021:
                    handleProductChanges(dr,request,view);
                    break;
                case 12023:
                case 12027:
                case 12031:
                    view.showSettleRequest(dr.data, request);
                    break;
                default:
                    ToastUtils.showShortToast(error);
                    view.showSettleRequest(dr.data, request);
                    break;
            }
        } else {
            view.showBalanceError(null, rt, error);
        }

    }

    /**
     * 校验后提交订单；秒杀订单已有 submitId 时直接轮询提交结果
     */
    public void submitOrder(String userRemark, String userTel) {
        Long buyerAddressId = null;
        // For deliveryType 2, an address is required first and then a delivery time; the address
        // id sent is buyerAddressId, falling back to id when that is null.
        if (settleRequest.deliveryType == 2) {
            ChoiceReceiveAddressBean address = receiveAddress;
            if (address != null) {
                if (TextUtils.isEmpty(deliveryTime)) {
                    ToastUtils.showShortToast("请选择配送时间");
                    return;
                }
            } else {
                ToastUtils.showShortToast("请选择收货地址");
                return;
            }
            buyerAddressId = address.buyerAddressId == null ? address.id : address.buyerAddressId;
        }

        // Pickup orders (deliveryType 1) need a pickup time and a phone number of at least 11
        // characters that MoneyFormatter.isValidPhoneNumber accepts. Each failure shows its own
        // toast and returns; for example, a 10-character number fails the length check before the
        // format check runs.
        if (settleRequest.deliveryType == 1) {
            if (TextUtils.isEmpty(deliveryTime)) {
                ToastUtils.showShortToast("请选择自提时间");
                return;
            }
            if (TextUtils.isEmpty(userTel)) {
                ToastUtils.showShortToast("请填写正确的手机号码");
                return;
            } else {
                if (userTel.length() < 11) {
                    ToastUtils.showShortToast("请填写正确的手机号码");
                    return;
                } else {
                    if (!MoneyFormatter.isValidPhoneNumber(userTel)) {
                        ToastUtils.showShortToast("手机号码含不规范字符");
                        return;
                    }
                }
            }
        }

        // Items come from the last rendered orderBalance, not from settleRequest, with its unit
        // prices and quantities. If there are none, the order is refused with a toast before any
        // loading is shown.
        List<SubmitSettleRequestBean.OrderItem> orderItems = new ArrayList<>();
        if (orderBalance.orderItemList != null) {
            for (OrderBalanceBean.OrderItem item : orderBalance.orderItemList) {
                orderItems.add(new SubmitSettleRequestBean.OrderItem(item.productItemNo, item.unitPrice, item.quantity));
            }
        }
        if (orderItems.size() == 0) {
            ToastUtils.showShortToast("没有可购买的商品");
            return;
        }
        view.showLoading();
        // Promotions and gift choices are taken from settleRequest as last edited, and the post
        // amount from OrderBalanceUtils.getPostAmount on the balance.
        final SubmitOrderRequestBean request = new SubmitOrderRequestBean(settleRequest.shopId, settleRequest.buyerId, buyerAddressId, userTel, settleRequest.deliveryType, deliveryTime, orderItems, settleRequest.promotionList, settleRequest.orderReachedGiveParamList, userRemark, OrderBalanceUtils.getPostAmount(orderBalance));
        // Seckill orders also carry the seckill id, the submit token and the first requested
        // item's productItemNo.
        if (seckillMode==1){
            request.setSeckillId(seckillId);
            request.setSubmitToken(submitToken);
            if (!settleRequest.getOrderItemList().isEmpty()){
                request.setProductItemNo(settleRequest.getOrderItemList().get(0).productItemNo);
            }
            // A non-empty submitId switches to polling the result for that id instead of sending
            // the order again.
            if (!submitId.isEmpty()){
                SubmitSubmitResultRequestBean resultBean=new SubmitSubmitResultRequestBean();
                resultBean.setSubmitId(submitId);
                pollSubmitResult(resultBean);
            }else {
                model.submitSeckillOrder(request, new SubmitSeckillOrderCallback(OrderBalancePresenter.this));
            }
        }else {
            model.submitOrder(request, new SubmitOrderResultCallback(OrderBalancePresenter.this));
        }
    }

    /**
     * Dialog shown for the latest submit response; while it is showing, further submit responses
     * are ignored.
     */
    CommonDialog dialog;

    /**
     * A null response only toasts the error. Otherwise, unless the previous dialog is still
     * showing, the code decides the reaction. 12022 offers "继续下单" when both product lists are
     * empty and "退出" otherwise. 12023, 12063 and 12031 show a notice handled by
     * OrderBalanceResetListener. Five other codes show the server message with a return button
     * handled by OrderBalanceFinishListener. 12012 refreshes the post amount, and any other code
     * toasts the error.
     */
    void onSubmitOrderResponse(DataResponse<SubmitOrderResultBean> dr, String error) {
        if (dr == null) {
            ToastUtils.showShortToast(error);
        }else{
            if (dialog!=null&&dialog.isShowing())return;
            switch (dr.code) {
                case 12022:
                    if (dr.data == null) return;
                    boolean canSourceChange = dr.data.soldOutList == null || dr.data.soldOutList.size() == 0;
                    if (canSourceChange) {
                        canSourceChange = dr.data.orderItemList == null || dr.data.orderItemList.size() == 0;
                    }
                    boolean isDeliveryOrder=settleRequest.deliveryType!=null&&settleRequest.deliveryType==1;
                    dialog = CommonDialog.create(view.getActivity(), error);
                    dialog.setLeftText(canSourceChange ? "" : "退出");
                    dialog.setRightText(canSourceChange ? "继续下单" : "");
                    dialog.setListener(new OrderBalanceSubmitCallback(OrderBalancePresenter.this,dr));
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                case 12023:
                case 12063:
                case 12031:
                    dialog = CommonDialog.create(view.getActivity(), error);
                    dialog.setRightText("知道了");
                    dialog.setLeftText("");
                    dialog.setListener(new OrderBalanceResetListener(OrderBalancePresenter.this));
                    dialog.setCancelable(false);
                    dialog.show();
                    break;
                case 12159:
                case 12027:
                case 12158:
                case 13560:
                case 13559:
                    // These codes need data, but they show dr.message rather than the error text.
                    if (dr.data == null) return;
                    dialog = CommonDialog.create(view.getActivity(), dr.message);
                    dialog.setLeftText("");
                    dialog.setRightText("返回活动页");
                    dialog.setListener(new OrderBalanceFinishListener(OrderBalancePresenter.this));
                    dialog.show();
                    break;
                case 12012://配送费调整
                    // Only the post amount of the cached balance is replaced, and the screen is
                    // redrawn from it before the notice appears. feeDialog is a local variable, so
                    // it never triggers the guard that drops later responses.
                    getOrderBalance().postAmount=dr.data.postAmount;
                    view.showSettleRequest(getOrderBalance(), getSettleRequest());
                    CommonDialog feeDialog = CommonDialog.create(view.getActivity(), "门店配送费发生调整，请留意");
                    feeDialog.setLeftText("");
                    feeDialog.setRightText("知道了");
                    feeDialog.show();
                    break;
                default:
                    ToastUtils.showShortToast(error);
                    break;
            }
        }
    }

    /**
     * Emits a tick at once and then every second, and take(5) stops after five ticks, so at most
     * five ticks reach the consumer over about four seconds. Ticks are produced on the io
     * scheduler, the stream is bound through bindToLifecycle, and each tick goes to
     * SubmitResultPollConsumer with the same request.
     */
    final void pollSubmitResult(SubmitSubmitResultRequestBean request){
        pollSubscription = io.reactivex.Observable.interval(0L, 1L, TimeUnit.SECONDS)
                .take(5L)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .as(this.<Long>bindToLifecycle())
                .subscribe(new SubmitResultPollConsumer(this,request));
    }
    /**
     * Holds the Disposable of the latest poll; each pollSubmitResult call overwrites it.
     */
    io.reactivex.disposables.Disposable pollSubscription;

    /**
     * Issues one result query, and SubmitOrderPollCallback receives the answer.
     */
    void querySubmitResult(SubmitSubmitResultRequestBean request){
        model.getSubmitResult(request, new SubmitOrderPollCallback(this));
    }

    /**
     * Clearing buyerAddressId first means only a deliveryType 2 request with an address carries an
     * id, so switching to another type drops a stale one. Delivery time and shop id are copied
     * from the presenter on every call, so shopInfo must not be null.
     */
    private void fillSettleRequest() {
        if (settleRequest == null) return;
        settleRequest.buyerAddressId = null;
        if (settleRequest.deliveryType == 2) {
            ChoiceReceiveAddressBean address = receiveAddress;
            if (address != null) {
                settleRequest.buyerAddressId = address.buyerAddressId == null ? address.id : address.buyerAddressId;
            }
        }
        settleRequest.deliveryTime = deliveryTime;
        settleRequest.shopId = shopInfo.getId();
    }

    /**
     * Runs for settle codes 12020 and 12021. Offline products are dropped from the view, the given
     * request and settleCopy, and repriced products are updated in all three. Each case shows its
     * own notice, so both notices can appear for one response. The balance is rendered at the end
     * even when neither list had entries.
     */
    private void handleProductChanges(DataResponse<OrderBalanceBean> dr,SubmitSettleRequestBean request, OrderSettleView orderSettleView){
        if(dr.data==null)return;
        OrderBalanceBean orderBalance = dr.data;
        List<OrderBalanceBean.OrderItem> offlineProductList = orderBalance.offlineProductList;
        if (offlineProductList != null && offlineProductList.size() > 0) {
            //1.移除数据
            OrderBalanceUtils.removeOfflineProductsFromView(offlineProductList, view);
            OrderBalanceUtils.removeOfflineProductsFromRequest(offlineProductList, request);
            OrderBalanceUtils.removeOfflineProductsFromRequest(offlineProductList,settleCopy);
            //2.提示用户
            String SKUName = OrderBalanceUtils.getSkuName(offlineProductList.get(0));
            // The notice names only the first product, with its SKU after a dash when present, and
            // adds the count when there are more. Example: a first product A with SKU 500g among
            // two offline products gives "[A-500g]等2种商品已下架，已将商品移除".
            StringBuilder stringBuilder = new StringBuilder("[").append(offlineProductList.get(0).productName);
            if (!TextUtils.isEmpty(SKUName)) {
                stringBuilder.append("-").append(SKUName);
            }
            stringBuilder.append("]");
            if (offlineProductList.size() > 1) {
                stringBuilder.append("等").append(offlineProductList.size()).append("种");
            }
            stringBuilder.append("商品已下架，已将商品移除");
            CommonDialog noticeDialog = CommonDialog.create(view.getActivity(), stringBuilder.toString());
            noticeDialog.setLeftText("");
            // Only the offline notice has a listener, OrderBalanceEmptyListener; the price notice
            // simply closes.
            noticeDialog.setListener(new OrderBalanceEmptyListener(OrderBalancePresenter.this));
            noticeDialog.setRightText("知道了");
            noticeDialog.show();
        }

        List<OrderBalanceBean.OrderItem> priceChangeProductList = orderBalance.priceChangeProductList;
        if (priceChangeProductList != null && priceChangeProductList.size() > 0) {
            //1.更新数据
            OrderBalanceUtils.updateChangedPricesInView(priceChangeProductList, view);
            OrderBalanceUtils.updateChangedPricesInRequest(priceChangeProductList, request);
            OrderBalanceUtils.updateChangedPricesInRequest(priceChangeProductList,settleCopy);
            //2.提示
            String SKUName = OrderBalanceUtils.getSkuName(priceChangeProductList.get(0));
            // Built the same way as the offline text: a single product A with no SKU gives
            // "[A]商品价格已变动".
            StringBuilder stringBuilder = new StringBuilder("[").append(priceChangeProductList.get(0).productName);
            if (!TextUtils.isEmpty(SKUName)) {
                stringBuilder.append("-").append(SKUName);
            }
            stringBuilder.append("]");
            if (priceChangeProductList.size() > 1) {
                stringBuilder.append("等").append(priceChangeProductList.size()).append("种");
            }
            stringBuilder.append("商品价格已变动");
            CommonDialog noticeDialog = CommonDialog.create(view.getActivity(), stringBuilder.toString());
            noticeDialog.setLeftText("");
            noticeDialog.setRightText("知道了");
            noticeDialog.show();
        }


        // Runs after both updates, so the request passed to showSettleRequest already reflects the
        // removals and new prices.
        OrderBalanceUtils.attachReachedGiveParams(request,orderBalance);
        orderSettleView.showSettleRequest(orderBalance, request);
    }

}
