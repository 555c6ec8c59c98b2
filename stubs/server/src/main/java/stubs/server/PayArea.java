package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): paying orders
 * (PaymentApi). The pay types come from the data (payTypes). Balance pay is the shop's own: it
 * takes the order's amount from the user's wallet (WalletArea's wallet) while the order's pay window
 * is open, and the order is paid. WeChat, Alipay and ABC bank are payment gateways that can't be
 * had: getPayInfo hands out the prepay text the app passes to their SDKs, and no gateway ever
 * reports back, so such an order stays unpaid; only a test's own State.markPaid pays it. Orders
 * are MyOrdersArea's: status 0 waits for its payment, paying makes it 10.
 */
final class PayArea {

    private final State state;

    PayArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("apis/trade/userApp/order/V1.0.0/findPayType", true, request -> Reply.data(state.table("payTypes")));
        router.post("apis/trade/userApp/order/V1.0.0/getPayInfo", true, this::payInfo);
        router.post("apis/trade/userApp/order/V1.0.0/balancePay", true, this::balancePay);
        router.get("apis/trade/userApp/order/V1.0.0/findPayResult", true, this::payResult);
    }

    /** ConfirmOrderPaymentRequestBean {orderId, payType}: the text the gateway's SDK takes. */
    private JsonObject payInfo(Request request) {
        JsonObject order = unpaid(request, Request.text(request.body(), "orderId"));
        if (order == null) {
            return Reply.failed("订单不存在或已支付");
        }
        String payType = Request.text(request.body(), "payType");
        String orderNo = Request.text(order, "orderNo");
        if ("2".equals(payType)) {
            JsonObject wechat = new JsonObject();
            wechat.addProperty("appid", "wx0000000000000000");
            wechat.addProperty("partnerid", "1000000001");
            wechat.addProperty("prepayid", "wx" + orderNo);
            wechat.addProperty("noncestr", Long.toHexString(order.get("createdAt").getAsLong()));
            wechat.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wechat.addProperty("package", "Sign=WXPay");
            wechat.addProperty("sign", Integer.toHexString(orderNo.hashCode()));
            return Reply.data(wechat.toString());
        }
        return Reply.data("out_trade_no=" + orderNo + "&total_amount=" + order.get("payAmount").getAsLong() + "&pay_type=" + payType);
    }

    /** {orderId}: pays the order from the wallet. */
    private JsonObject balancePay(Request request) {
        JsonObject order = unpaid(request, Request.text(request.body(), "orderId"));
        if (order == null) {
            return Reply.failed("订单不存在或已支付");
        }
        if (!"1".equals(Request.text(order, "useBalance"))) {
            return Reply.failed("该订单不支持余额支付");
        }
        long amount = order.get("payAmount").getAsLong();
        WalletArea.Wallet wallet = state.walletArea.wallet(request.userId);
        if (wallet.available < amount) {
            return Reply.failed("余额不足");
        }
        wallet.available -= amount;
        MyOrdersArea.pay(state, order, 1);
        return Reply.ok();
    }

    /** ?orderId: RechargeRecordAndOrderPayResultBean, payStatus "1" once paid. */
    private JsonObject payResult(Request request) {
        JsonObject order = mine(request, request.query("orderId"));
        if (order == null) {
            return Reply.failed("订单不存在");
        }
        boolean paid = order.has("payType");
        JsonObject result = new JsonObject();
        result.addProperty("payNo", "P" + Request.text(order, "orderNo"));
        result.addProperty("payStatus", paid ? "1" : "0");
        result.addProperty("payType", paid ? Request.text(order, "payType") : null);
        return Reply.data(result);
    }

    /** The user's order with that id while it waits for its payment; an order past its pay window is cancelled. */
    private JsonObject unpaid(Request request, String orderId) {
        JsonObject order = mine(request, orderId);
        if (order != null) {
            MyOrdersArea.payTimeLeft(order);
        }
        return order != null && order.get("status").getAsInt() == 0 ? order : null;
    }

    private JsonObject mine(Request request, String orderId) {
        List<JsonObject> orders = new ArrayList<>(state.orders);
        for (JsonObject order : orders) {
            if (order.get("orderId").getAsString().equals(orderId) && order.get("userId").getAsLong() == request.userId) {
                return order;
            }
        }
        return null;
    }
}
