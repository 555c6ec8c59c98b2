package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): a user's orders
 * (OrderApi: list, details, cancel, refund, express, the rider's track) and the day's invitation
 * sale (SalePromotionApi: the sale with the people the user invited, and the user's share QR
 * picture). Orders are placed by a submit (OrderArea) or a test's State.placeOrder; an unpaid
 * order is cancelled once its 15 minutes to pay are over; an order can be cancelled until the shop
 * starts making it, and a paid one is then refunded. Order statuses: 0 to pay, 1 being paid, 10 paid,
 * 20 being made, 30 ready, 40 and 41 waiting for the rider (self-pickup: still to pick up), 50 on
 * its way, 60 done (finished from here on), 70 cancelled, 71 refunded, 80 closed.
 */
final class MyOrdersArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final long PAY_SECONDS = 15 * 60;
    private static final String[] STEPS = {"已下单", "已接单", "制作中", "制作完成"};
    private static final int[] STEP_STATUS = {0, 10, 20, 30};
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State state;

    MyOrdersArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("apis/trade/userApp/order/V1.0.0/findPage", true, this::findPage);
        router.get("apis/trade/userApp/order/V1.0.0/getById", true, this::getById);
        router.post("apis/trade/userApp/order/V1.0.0/cancel", true, this::cancel);
        router.get("apis/trade/userApp/order/V2.0.0/findRefund", true, this::findRefund);
        router.get("apis/logistics/userApp/deliveryOrder/v2.0.0/getOrderInfo", true, this::express);
        router.get("apis/logistics/userApp/deliveryOrder/motionTrack/V1.0.0/find", true, this::track);
        router.get("apis/activity/userApp/salePromotion/V1.0.0/findCurrentDay", false, this::currentDay);
        router.file("apis/activity/userApp/salePromotion/V1.0.0/getSaleQrCode", this::saleQrCode);
    }

    /** OrderListRequestBean {pageNum, pageSize, type}: the user's orders, newest first; type 1 unfinished, 2 finished. */
    private JsonObject findPage(Request request) {
        JsonObject body = request.body();
        String type = Request.text(body, "type");
        int pageNum = Request.number(body, "pageNum") == null ? 1 : Request.number(body, "pageNum").intValue();
        int pageSize = Request.number(body, "pageSize") == null ? 10 : Request.number(body, "pageSize").intValue();
        List<JsonObject> orders = new ArrayList<>();
        for (int i = state.orders.size() - 1; i >= 0; i--) {
            JsonObject order = state.orders.get(i);
            if (order.get("userId").getAsLong() != request.userId) {
                continue;
            }
            boolean finished = status(order) >= 60;
            if (type == null || "1".equals(type) && !finished || "2".equals(type) && finished) {
                orders.add(order);
            }
        }
        List<JsonObject> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(orders.size(), pageNum * pageSize); i++) {
            page.add(answer(orders.get(i)));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", orders.size());
        result.addProperty("pageNum", pageNum);
        result.addProperty("pageSize", pageSize);
        result.addProperty("size", page.size());
        result.addProperty("pages", (orders.size() + pageSize - 1) / pageSize);
        result.add("list", Reply.GSON.toJsonTree(page));
        return Reply.data(result);
    }

    /** ?orderId: OrderDetailsBean of one of the user's orders. */
    private JsonObject getById(Request request) {
        JsonObject order = own(request, request.query("orderId"));
        return order == null ? Reply.failed("订单不存在") : Reply.data(answer(order));
    }

    /** CancelOrderRequestBean {orderId}: cancels an order the shop hasn't started making; a paid one is refunded. */
    private JsonObject cancel(Request request) {
        JsonObject order = own(request, Request.text(request.body(), "orderId"));
        if (order == null) {
            return Reply.failed("订单不存在");
        }
        if (status(order) != 0 && status(order) != 10) {
            return Reply.failed("订单已开始制作，不能取消");
        }
        if (status(order) == 10) {
            order.add("refunds", refund(order));
            order.addProperty("refund", 1);
        }
        setStatus(order, 70);
        return Reply.ok();
    }

    /** ?orderId: OrderRefundResultBean list, the refunds of one of the user's orders. */
    private JsonObject findRefund(Request request) {
        JsonObject order = own(request, request.query("orderId"));
        if (order == null) {
            return Reply.failed("订单不存在");
        }
        List<JsonObject> refunds = new ArrayList<>();
        if (order.has("refunds")) {
            order.getAsJsonArray("refunds").forEach(refund -> refunds.add(refund.getAsJsonObject()));
        }
        return Reply.list(refunds);
    }

    /** ?orderCode: OrderExpressBean of an express order (delivery type 3) once shipped; no data before. */
    private JsonObject express(Request request) {
        JsonObject order = ownByNo(request, request.query("orderCode"));
        if (order == null) {
            return Reply.failed("订单不存在");
        }
        if (order.get("deliveryType").getAsInt() != 3 || !order.has("trackingNumber")) {
            return Reply.data(null);
        }
        JsonObject express = new JsonObject();
        express.add("orderId", order.get("id"));
        express.addProperty("deliveryType", 3);
        express.addProperty("deliveryOrderType", 3);
        express.addProperty("deliveryTypeName", "顺丰速运");
        express.add("orderCode", order.get("orderNo"));
        express.add("thirdDeliveryId", order.get("trackingNumber"));
        express.add("trackingNumber", order.get("trackingNumber"));
        return Reply.data(express);
    }

    /**
     * ?orderCode: OrderLineBean of a delivery (type 2) on its way: from the shop to the receiver,
     * the rider's track so far, half of the way, in four points. No data otherwise.
     */
    private JsonObject track(Request request) {
        JsonObject order = ownByNo(request, request.query("orderCode"));
        if (order == null) {
            return Reply.failed("订单不存在");
        }
        if (order.get("deliveryType").getAsInt() != 2 || status(order) != 50) {
            return Reply.data(null);
        }
        double fromLat = order.get("shopLatitude").getAsDouble();
        double fromLng = order.get("shopLongitude").getAsDouble();
        double toLat = order.get("receiverLatitude").getAsDouble();
        double toLng = order.get("receiverLongitude").getAsDouble();
        JsonObject line = new JsonObject();
        line.addProperty("deliveryManName", "配送员" + order.get("id").getAsLong() % 100);
        line.addProperty("deliverymanCellPhone", "139" + String.format("%08d", order.get("id").getAsLong()));
        line.addProperty("consignorLatitude", fromLat);
        line.addProperty("consignorLongitude", fromLng);
        line.addProperty("receiverLatitude", toLat);
        line.addProperty("receiverLongitude", toLng);
        JsonArray points = new JsonArray();
        for (int i = 0; i <= 3; i++) {
            JsonObject point = new JsonObject();
            point.addProperty("latitude", fromLat + (toLat - fromLat) * i / 6);
            point.addProperty("longitude", fromLng + (toLng - fromLng) * i / 6);
            point.addProperty("gettingDataTimeStr", Request.text(order.getAsJsonObject("times"), "50"));
            points.add(point);
        }
        line.add("motionTrackList", points);
        return Reply.data(line);
    }

    /**
     * ?shopId: InvitationCourtesyBean of the invitation sale running today in the shop, with the
     * people that the caller (when logged in) invited to it; no data when none runs.
     */
    private JsonObject currentDay(Request request) {
        JsonObject sale = sale(request.query("shopId"), null);
        if (sale == null) {
            return Reply.data(null);
        }
        JsonObject answer = sale.deepCopy();
        answer.remove("shopIds");
        answer.remove("startDate");
        answer.remove("endDate");
        long id = sale.get("id").getAsLong();
        answer.addProperty("status", state.endedSales.contains(id) ? "0" : Request.text(sale, "status"));
        if (request.userId != null) {
            List<JsonObject> members = state.invitees.getOrDefault(request.userId + "/" + id, new ArrayList<>());
            JsonObject count = new JsonObject();
            count.addProperty("inviteCount", members.size());
            count.add("members", Reply.GSON.toJsonTree(members));
            answer.add("countResult", count);
        }
        return Reply.data(answer);
    }

    /**
     * ?saleId: the logged-in user's share picture of a running sale, the QR code of the sale's share
     * page with the inviter (webpageUrl?saleId=ID&inviterId=USER); none otherwise.
     */
    private byte[] saleQrCode(Request request) {
        JsonObject sale = sale(null, request.query("saleId"));
        if (request.userId == null || sale == null || state.endedSales.contains(sale.get("id").getAsLong())
                || !"1".equals(Request.text(sale, "status"))) {
            return null;
        }
        return Images.qrCode(Request.text(sale.getAsJsonObject("appletShareConfig"), "webpageUrl")
                + "?saleId=" + sale.get("id") + "&inviterId=" + request.userId);
    }

    /** The sale of the shop (or of the id) that runs today; null when none. */
    private JsonObject sale(String shopId, String saleId) {
        String today = LocalDate.now().toString();
        for (JsonObject sale : state.table("invitationSales")) {
            boolean ofShop = shopId != null && sale.getAsJsonArray("shopIds").toString().matches(".*\\b" + shopId + "\\b.*");
            if ((ofShop || Objects.equals(saleId, Request.text(sale, "id")))
                    && today.compareTo(Request.text(sale, "startDate")) >= 0 && today.compareTo(Request.text(sale, "endDate")) <= 0) {
                return sale;
            }
        }
        return null;
    }

    /** Builds an order of the user's the way a submit places it: to pay within 15 minutes. */
    static JsonObject place(State state, State.User user, long shopId, int deliveryType, String... productItemNos) {
        JsonObject shop = state.table("shops").stream().filter(s -> s.get("id").getAsLong() == shopId).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no shop " + shopId));
        long id = state.nextOrderId++;
        JsonObject order = new JsonObject();
        order.addProperty("id", id);
        order.addProperty("orderId", id);
        order.addProperty("orderNo", "XF" + LocalDate.now().toString().replace("-", "") + id);
        order.addProperty("userId", user.id);
        order.addProperty("createdAt", System.currentTimeMillis());
        order.addProperty("createdTime", LocalDateTime.now().format(TIME));
        order.add("times", new JsonObject());
        order.addProperty("type", 1);
        order.addProperty("shopId", shopId);
        order.add("shopName", shop.get("name"));
        order.add("shopPhone", shop.get("telephone"));
        order.add("shopAddress", shop.get("address"));
        JsonObject at = shop.getAsJsonObject("location");
        order.add("shopLatitude", at.get("latitude"));
        order.add("shopLongitude", at.get("longitude"));
        order.addProperty("deliveryType", deliveryType);
        order.addProperty("deliveryTypeName", deliveryType == 1 ? "自提" : deliveryType == 2 ? "外送" : "快递");
        if (deliveryType != 1) {
            // Where the user has it delivered: a street near the shop.
            order.addProperty("receiverName", user.nickname);
            order.addProperty("receiverPhone", user.mobile);
            order.addProperty("receiverFullAddress", shop.get("address").getAsString() + "旁小区1号楼");
            order.addProperty("receiverLatitude", at.get("latitude").getAsDouble() + 0.01);
            order.addProperty("receiverLongitude", at.get("longitude").getAsDouble() + 0.01);
        }
        order.addProperty("deliveryDateTime", LocalDateTime.now().plusHours(2).format(TIME));
        JsonArray items = new JsonArray();
        long productAmount = 0;
        int quantity = 0;
        for (String itemNo : productItemNos) {
            JsonObject line = line(state, shopId, itemNo);
            JsonObject same = null;
            for (JsonElement item : items) {
                if (itemNo.equals(Request.text(item.getAsJsonObject(), "productItemNo"))) {
                    same = item.getAsJsonObject();
                }
            }
            if (same == null) {
                items.add(line);
                same = line;
            } else {
                same.addProperty("quantity", same.get("quantity").getAsInt() + 1);
            }
            long amount = same.get("unitPrice").getAsLong() * same.get("quantity").getAsInt();
            same.addProperty("totalAmount", amount);
            same.addProperty("payAmount", amount);
            productAmount += line.get("unitPrice").getAsLong();
            quantity++;
        }
        long postAmount = deliveryType == 1 ? 0 : shop.get("postAmount").getAsLong();
        order.add("orderItemList", items);
        order.addProperty("productQuantity", quantity);
        order.addProperty("productAmount", productAmount);
        order.addProperty("postAmount", postAmount);
        order.addProperty("totalPromotionAmount", 0);
        order.addProperty("totalAmount", productAmount + postAmount);
        order.addProperty("payAmount", productAmount + postAmount);
        order.addProperty("useBalance", "1");
        order.addProperty("balanceMutexPromotion", "0");
        order.addProperty("invoice", 0);
        order.addProperty("refund", 0);
        order.addProperty("chanelName", "APP订单");
        setStatus(order, 0);
        state.orders.add(order);
        return order;
    }

    /** Marks the order paid that way (payTypes): the shop takes it, and a self-pickup order gets its pick-up code. */
    static void pay(State state, JsonObject order, int payType) {
        if (status(order) != 0) {
            throw new IllegalStateException("order " + order.get("id") + " is not to pay");
        }
        order.addProperty("payType", payType);
        state.table("payTypes").stream().filter(t -> t.get("payType").getAsInt() == payType)
                .forEach(t -> order.add("payTypeName", t.get("payTypeName")));
        if (order.get("deliveryType").getAsInt() == 1) {
            order.addProperty("pickUpCode", String.format("%06d", RANDOM.nextInt(1_000_000)));
        }
        setStatus(order, 10);
    }

    /** The shop moves the order on (20, 30, 50, 60); an express order gets its tracking number when shipped, a done one its invoice. */
    static void setStatus(JsonObject order, int status) {
        order.addProperty("status", status);
        order.addProperty("statusName", statusName(status, order.get("deliveryType").getAsInt()));
        order.getAsJsonObject("times").addProperty(String.valueOf(status), LocalDateTime.now().format(TIME));
        order.addProperty("canCancel", status == 0 || status == 10 ? 1 : 0);
        if (status == 50 && order.get("deliveryType").getAsInt() == 3) {
            order.addProperty("trackingNumber", "SF" + (1_000_000_000L + order.get("id").getAsLong()));
        }
        if (status == 60) {
            // A done order gets its e-invoice, a page that the app opens.
            order.addProperty("invoice", 1);
            order.addProperty("invoiceQrCode", "https://fapiao.shop.example/invoice?orderNo=" + order.get("orderNo").getAsString());
        }
    }

    private static String statusName(int status, int deliveryType) {
        switch (status) {
            case 0: return "待付款";
            case 10: return "已接单";
            case 20: return "制作中";
            case 1: return "支付中";
            case 30: return deliveryType == 1 ? "待取货" : "待配送";
            // 40 and 41 come before the delivery: the pick-up code still shows for self-pickup.
            case 40: return deliveryType == 1 ? "待取货" : "待骑手接单";
            case 41: return deliveryType == 1 ? "待取货" : "骑手已接单";
            case 50: return "配送中";
            case 60: return "已完成";
            case 71: return "已退款";
            case 80: return "已关闭";
            default: return "已取消";
        }
    }

    /** One product line of the data's SKU, at its price, as OrderItemListBean reads it. */
    static JsonObject line(State state, long shopId, String itemNo) {
        for (JsonObject product : state.table("products")) {
            for (JsonElement element : product.getAsJsonArray("skus")) {
                JsonObject sku = element.getAsJsonObject();
                if (itemNo.equals(Request.text(sku, "productItemNo"))) {
                    JsonObject line = new JsonObject();
                    line.add("id", sku.get("skuId"));
                    line.add("productId", product.get("productId"));
                    line.add("productName", product.get("productName"));
                    line.add("productType", product.get("productType"));
                    line.add("deliveryStatus", product.get("deliveryStatus"));
                    line.add("skuId", sku.get("skuId"));
                    line.addProperty("productItemNo", itemNo);
                    StringBuilder properties = new StringBuilder();
                    sku.getAsJsonArray("propertyValueList").forEach(value -> properties.append(Request.text(value.getAsJsonObject(), "propertyValue")));
                    line.addProperty("propertiesIndb", properties.toString());
                    line.addProperty("quantity", 1);
                    line.add("unitPrice", sku.get("price"));
                    line.add("picUrl", product.get("imageUrl"));
                    line.addProperty("shopId", shopId);
                    line.addProperty("gift", 0);
                    line.addProperty("discountAmount", 0);
                    return line;
                }
            }
        }
        throw new IllegalArgumentException("no product item " + itemNo);
    }

    /** The order as the app reads it: seconds left to pay, the making steps; an unpaid order past its time is cancelled first. */
    private static JsonObject answer(JsonObject order) {
        long left = payTimeLeft(order);
        JsonObject answer = order.deepCopy();
        answer.remove("userId");
        answer.remove("createdAt");
        answer.remove("times");
        answer.remove("refunds");
        answer.addProperty("surplusPayTime", status(order) == 0 ? left : 0);
        answer.addProperty("canRefund", 0);
        JsonArray steps = new JsonArray();
        for (int i = 0; i < STEPS.length && status(order) < 60; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("statusName", STEPS[i]);
            step.addProperty("statusFlag", status(order) >= STEP_STATUS[i] ? 1 : 0);
            step.addProperty("startTime", Request.text(order.getAsJsonObject("times"), String.valueOf(STEP_STATUS[i])));
            steps.add(step);
        }
        answer.add("produceInfoList", steps);
        return answer;
    }

    /** Seconds left to pay the order; an unpaid order past its time is cancelled. */
    static long payTimeLeft(JsonObject order) {
        long left = PAY_SECONDS - (System.currentTimeMillis() - order.get("createdAt").getAsLong()) / 1000;
        if (status(order) == 0 && left < 0) {
            setStatus(order, 70);
        }
        return left;
    }

    /** A refund of the whole paid order, as OrderRefundResultBean reads it: asked and agreed, the money on its way. */
    private static JsonArray refund(JsonObject order) {
        String now = LocalDateTime.now().format(TIME);
        JsonObject refund = new JsonObject();
        refund.addProperty("id", "R" + order.get("id").getAsLong());
        refund.add("refundProductNum", order.get("productQuantity"));
        refund.add("actualRefundAmount", order.get("payAmount"));
        JsonArray items = new JsonArray();
        for (JsonElement element : order.getAsJsonArray("orderItemList")) {
            JsonObject line = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", line.get("id"));
            item.add("productId", line.get("productId"));
            item.add("productNo", line.get("productItemNo"));
            item.add("productName", line.get("productName"));
            item.add("propertiesIndb", line.get("propertiesIndb"));
            item.add("refundQuantity", line.get("quantity"));
            item.add("refundAmount", line.get("payAmount"));
            item.add("unitPrice", line.get("unitPrice"));
            item.add("picUrl", line.get("picUrl"));
            items.add(item);
        }
        refund.add("orderRefundItemList", items);
        JsonArray progress = new JsonArray();
        String[] names = {"提交退款申请", "门店同意退款", "退款到账"};
        for (int i = 0; i < names.length; i++) {
            JsonObject step = new JsonObject();
            step.addProperty("progressName", names[i]);
            step.addProperty("finishFlag", i < 2 ? 1 : 0);
            step.addProperty("operateTime", i < 2 ? now : null);
            progress.add(step);
        }
        refund.add("refundProgressList", progress);
        JsonArray refunds = new JsonArray();
        refunds.add(refund);
        return refunds;
    }

    private JsonObject own(Request request, String orderId) {
        for (JsonObject order : state.orders) {
            if (order.get("id").getAsString().equals(orderId) && order.get("userId").getAsLong() == request.userId) {
                return order;
            }
        }
        return null;
    }

    private JsonObject ownByNo(Request request, String orderNo) {
        for (JsonObject order : state.orders) {
            if (order.get("orderNo").getAsString().equals(orderNo) && order.get("userId").getAsLong() == request.userId) {
                return order;
            }
        }
        return null;
    }

    private static int status(JsonObject order) {
        return order.get("status").getAsInt();
    }
}
