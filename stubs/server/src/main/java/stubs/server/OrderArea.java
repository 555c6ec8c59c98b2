package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): settling and
 * submitting orders (OrderApi of the order part) and the pickup and delivery time slots. Settle
 * prices the items from the catalogue and answers OrderBalanceBean: the cart promotions the items
 * can join (promotionList entries of any type but 1 and 2), the user's coupons (type 1) and
 * exchange certificates (type 2) that the user claimed (WalletArea's wallet) and holds until an
 * order uses it, the gift promotions (data giftPromotions) the goods reach, the freight of the
 * shop's rules for delivery, and the amount to pay. A coupon
 * that doesn't apply any more is dropped with code 12023; an item that is off the shelf answers
 * 12020, a changed price 12021, and a quantity past the stock 12022. Submit settles again and
 * makes the order (one of MyOrdersArea's, to pay: status 0) and answers SubmitOrderResultBean of
 * it; its lines leave the user's cart and its items the stock. A sale (data seckillActivities)
 * settles at its price and submits in two steps: submit queues the order under a submit id, and
 * getSubmitResult answers status "0" (still queued) once and then the order, status "1". A
 * delivery goes to one of the user's receive addresses (AccountArea's), listed for settle with
 * those past the shop's delivery radius out of range.
 */
final class OrderArea {

    private final State state;
    /** Submit ids of queued sale orders to the polls they have had and their order. */
    private final Map<String, Object[]> queued = new HashMap<>();

    OrderArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("apis/trade/userApp/order/V2.0.0/settle", true, request -> settle(request, null));
        router.post("apis/trade/userApp/order/seckill/settle", true, request -> settle(request, sale(request)));
        router.post("apis/trade/userApp/order/V2.0.0/submit", true, this::submit);
        router.post("apis/trade/userApp/order/seckill/submit", true, this::submitSale);
        router.post("apis/trade/userApp/order/seckill/getSubmitResult", true, this::submitResult);
        router.post("apis/prd/userApp/shop/product/V2.0.0/saleTimeStatus/list", false, this::timeSlots);
        router.post("apis/trade/userApp/order/V2.0.0/findBuyerAddressList", true, this::addresses);
    }

    private JsonObject settle(Request request, JsonObject sale) {
        JsonObject body = request.body();
        if (body.has("seckillId") && sale == null) {
            return Reply.failed("秒杀活动已结束");
        }
        JsonObject balance = price(request.userId, body, sale);
        return reply(balance);
    }

    /** SubmitOrderRequestBean: SubmitOrderResultBean of the new order, or the settle's refusal. */
    private JsonObject submit(Request request) {
        JsonObject balance = price(request.userId, request.body(), null);
        if (balance.has("code")) {
            // A refused submit carries no order; the app settles again.
            JsonObject reply = Reply.data(new JsonObject());
            reply.add("code", balance.get("code"));
            reply.add("message", balance.get("message"));
            return reply;
        }
        return Reply.data(result(makeOrder(request.userId, request.body(), balance, null)));
    }

    /** The sale's submit: checks the token its settle gave and queues the order under a submit id. */
    private JsonObject submitSale(Request request) {
        JsonObject body = request.body();
        JsonObject sale = sale(request);
        if (sale == null) {
            return Reply.failed("秒杀活动已结束");
        }
        JsonObject balance = price(request.userId, body, sale);
        if (balance.has("code")) {
            return reply(balance);
        }
        String submitId = UUID.randomUUID().toString();
        queued.put(submitId, new Object[]{0, makeOrder(request.userId, body, balance, sale)});
        JsonObject answer = new JsonObject();
        answer.addProperty("submitToken", submitId);
        return Reply.data(answer);
    }

    /** SubmitSubmitResultRequestBean {submitId}: status "0" at the first poll, then the order. */
    private JsonObject submitResult(Request request) {
        Object[] entry = queued.get(Request.text(request.body(), "submitId"));
        if (entry == null) {
            return Reply.failed("提交结果不存在");
        }
        int polls = (Integer) entry[0];
        entry[0] = polls + 1;
        if (polls == 0) {
            JsonObject waiting = new JsonObject();
            waiting.addProperty("status", "0");
            return Reply.data(waiting);
        }
        return Reply.data(result((JsonObject) entry[1]));
    }

    /** SubmitOrderResultBean of the order: what is to pay, and for how long. */
    private static JsonObject result(JsonObject order) {
        JsonObject result = new JsonObject();
        for (String field : new String[]{"orderId", "orderNo", "useBalance", "balanceMutexPromotion", "postAmount", "orderItemList"}) {
            result.add(field, order.get(field));
        }
        result.add("orderAmount", order.get("payAmount"));
        result.addProperty("status", "1");
        result.addProperty("surplusPayTime", MyOrdersArea.payTimeLeft(order));
        result.add("soldOutList", new JsonArray());
        return result;
    }

    /**
     * ChoiceReceiveAddressRequestBean {shopId, productItemNoList}: the user's receive addresses
     * (AccountArea's) as ChoiceReceiveAddressBean, out of range past the shop's delivery radius.
     */
    private JsonObject addresses(Request request) {
        JsonObject shop = CartArea.shop(state, Request.number(request.body(), "shopId").longValue());
        List<JsonObject> answer = new ArrayList<>();
        for (JsonObject address : state.accountArea.addresses.getOrDefault(request.userId, new ArrayList<>())) {
            JsonObject row = address.deepCopy();
            row.add("buyerAddressId", address.get("id"));
            Double distance = ShopArea.distance(shop, address);
            row.addProperty("distance", distance == null ? 0 : distance);
            row.addProperty("outRange", distance == null || distance > Request.number(shop, "deliveryRadius"));
            answer.add(row);
        }
        return Reply.list(answer);
    }

    /**
     * GetTimeRequestBean {workDate, shopId}: the shop's business hours of that day in hour slots;
     * slots that have begun are not enabled.
     */
    private JsonObject timeSlots(Request request) {
        JsonObject body = request.body();
        JsonObject shop = CartArea.shop(state, Request.number(body, "shopId").longValue());
        JsonObject hours = shop.getAsJsonObject("businessTime");
        LocalDateTime now = LocalDateTime.now();
        LocalDate day = LocalDate.parse(Request.text(body, "workDate"));
        JsonArray times = new JsonArray();
        for (LocalTime at = LocalTime.parse(Request.text(hours, "startTime")); at.isBefore(LocalTime.parse(Request.text(hours, "endTime")));
             at = at.plusHours(1)) {
            JsonObject time = new JsonObject();
            time.addProperty("shiftType", 1);
            time.addProperty("startTime", at.toString());
            time.addProperty("endTime", at.plusHours(1).toString());
            time.addProperty("enabled", day.atTime(at).isAfter(now) ? 1 : 0);
            times.add(time);
        }
        JsonObject group = new JsonObject();
        group.addProperty("shiftType", 1);
        group.addProperty("status", 1);
        group.add("timeList", times);
        List<JsonObject> groups = new ArrayList<>();
        groups.add(group);
        return Reply.dataList(groups);
    }

    /**
     * The sale (data seckillActivities) the request names by seckillId (its activityId) while it
     * runs, with its product's item number; null when none.
     */
    private JsonObject sale(Request request) {
        String id = Request.text(request.body(), "seckillId");
        return runningSale(state, sale -> sale.get("activityId").getAsString().equals(id));
    }

    /** The first sale of the data that which picks and that runs now, with its product's item number; null when none. */
    static JsonObject runningSale(State state, Predicate<JsonObject> which) {
        LocalDateTime now = LocalDateTime.now();
        for (JsonObject sale : state.table("seckillActivities")) {
            if (which.test(sale)
                    && now.isAfter(LocalDateTime.parse(Request.text(sale, "periodStartTime").replace(' ', 'T')))
                    && now.isBefore(LocalDateTime.parse(Request.text(sale, "periodEndTime").replace(' ', 'T')))) {
                for (JsonObject product : state.table("products")) {
                    if (product.get("productId").getAsLong() == sale.get("productId").getAsLong()) {
                        JsonObject answer = sale.deepCopy();
                        answer.add("productItemNo", product.getAsJsonArray("skus").get(0).getAsJsonObject().get("productItemNo"));
                        return answer;
                    }
                }
            }
        }
        return null;
    }

    /** The envelope of a settle: code 0, or the refusal code that price() left in the balance. */
    private static JsonObject reply(JsonObject balance) {
        JsonObject reply = Reply.data(balance);
        if (balance.has("code")) {
            reply.add("code", balance.remove("code"));
            reply.add("message", balance.remove("message"));
        }
        return reply;
    }

    /** OrderBalanceBean of the request's items for the user; a refusal leaves code and message in it. */
    private JsonObject price(long userId, JsonObject body, JsonObject sale) {
        long shopId = Request.number(body, "shopId").longValue();
        JsonObject shop = CartArea.shop(state, shopId);
        boolean delivery = "2".equals(Request.text(body, "deliveryType"));
        JsonObject balance = new JsonObject();
        JsonArray items = new JsonArray();
        JsonArray soldOut = new JsonArray();
        JsonArray offline = new JsonArray();
        JsonArray repriced = new JsonArray();
        long goods = 0;
        Map<Integer, Long> goodsByCartType = new HashMap<>();
        for (JsonElement element : list(body, "orderItemList")) {
            JsonObject asked = element.getAsJsonObject();
            String itemNo = Request.text(asked, "productItemNo");
            int quantity = Request.number(asked, "quantity").intValue();
            JsonObject[] sku = CartArea.sku(state, itemNo);
            JsonObject item = new JsonObject();
            item.addProperty("productItemNo", itemNo);
            item.addProperty("quantity", quantity);
            item.addProperty("shopId", shopId);
            String reason = CartArea.reason(sku, shopId, quantity);
            if (sku == null || "商品已下架".equals(reason)) {
                item.addProperty("productName", sku == null ? itemNo : Request.text(sku[0], "productName"));
                offline.add(item);
                continue;
            }
            long price = sale != null && itemNo.equals(Request.text(sale, "productItemNo"))
                    ? sale.get("seckillPrice").getAsLong() : sku[1].get("price").getAsLong();
            item.addProperty("productName", Request.text(sku[0], "productName"));
            item.addProperty("unitPrice", price);
            item.addProperty("totalAmount", price * quantity);
            item.addProperty("payAmount", price * quantity);
            item.addProperty("productType", sku[0].get("productType").getAsLong());
            item.addProperty("joinActivity", 0);
            item.add("skuPropertyList", sku[1].get("propertyValueList"));
            Double sent = Request.number(asked, "unitPrice");
            if (sent != null && sent.longValue() != price) {
                repriced.add(item);
            }
            if (quantity > sku[1].get("stock").getAsInt()) {
                soldOut.add(item);
                continue;
            }
            goods += price * quantity;
            goodsByCartType.merge(CartArea.cartType(state, sku[0]), price * quantity, Long::sum);
            items.add(item);
        }
        balance.add("orderItemList", items);
        balance.add("showOrderItemList", items);
        balance.add("soldOutList", soldOut);
        balance.add("offlineProductList", offline);
        balance.add("priceChangeProductList", repriced);

        // Cart promotions of the items' cart types, the chosen one applied when reached.
        JsonArray promotions = list(body, "promotionList");
        JsonArray activities = new JsonArray();
        long promotionAmount = 0;
        for (JsonObject promotion : state.table("cartPromotions")) {
            Long typeGoods = goodsByCartType.get(promotion.get("cartType").getAsInt());
            if (typeGoods == null || sale != null) {
                continue;
            }
            boolean reached = typeGoods >= promotion.get("minimumConsumption").getAsLong();
            boolean chosen = reached && chosen(promotions, promotion.get("activityId").getAsLong(), null);
            JsonObject activity = new JsonObject();
            activity.add("activityId", promotion.get("activityId"));
            activity.add("activityType", promotion.get("activityType"));
            activity.add("activityName", promotion.get("activityName"));
            activity.addProperty("promotionAmount", reached ? promotion.get("reduceAmount").getAsLong() : 0);
            activity.addProperty("checked", chosen ? 1 : 0);
            activity.addProperty("availableStatus", reached ? 1 : 0);
            activity.addProperty("unavailableReason", reached ? null : "未满足活动门槛");
            if (chosen) {
                promotionAmount += promotion.get("reduceAmount").getAsLong();
            }
            activities.add(activity);
        }
        balance.add("activityList", activities);
        // Gift promotions (data giftPromotions) that the goods reach, with the gift the request picked checked.
        JsonArray giveActivities = new JsonArray();
        for (JsonObject promotion : state.table("giftPromotions")) {
            if (sale != null || goods < promotion.get("minimumConsumption").getAsLong()) {
                continue;
            }
            JsonObject activity = promotion.deepCopy();
            activity.remove("minimumConsumption");
            activity.remove("gifts");
            JsonArray products = new JsonArray();
            for (JsonElement element : promotion.getAsJsonArray("gifts")) {
                JsonObject gift = element.getAsJsonObject();
                JsonObject[] sku = CartArea.sku(state, Request.text(gift, "productItemNo"));
                JsonObject product = new JsonObject();
                product.add("id", gift.get("id"));
                product.add("productId", sku[0].get("productId"));
                product.add("productName", sku[0].get("productName"));
                product.add("productNum", gift.get("productNum"));
                product.add("productItemNo", gift.get("productItemNo"));
                product.addProperty("availableStatus", sku[1].get("stock").getAsInt() >= gift.get("productNum").getAsInt() ? 1 : 0);
                boolean picked = false;
                for (JsonElement given : list(body, "orderReachedGiveParamList")) {
                    picked |= promotion.get("activityId").equals(given.getAsJsonObject().get("activityId"))
                            && gift.get("id").equals(given.getAsJsonObject().get("activityProductId"));
                }
                product.addProperty("checked", picked ? 1 : 0);
                products.add(product);
            }
            activity.addProperty("availableStatus", 1);
            activity.add("activityProductList", products);
            giveActivities.add(activity);
        }
        balance.add("reachedGiveActivityList", giveActivities);

        // Coupons (1) and exchange certificates (2) the user still holds.
        JsonArray usable = new JsonArray();
        JsonArray disabled = new JsonArray();
        JsonArray usableExchange = new JsonArray();
        JsonArray disabledExchange = new JsonArray();
        long couponAmount = 0;
        boolean couponDropped = false;
        for (JsonObject owned : state.walletArea.unused(userId)) {
            JsonObject coupon = WalletArea.find(state.table("coupons"), Request.text(owned, "couponId"));
            long id = owned.get("id").getAsLong();
            boolean exchange = "3".equals(Request.text(coupon, "couponType"));
            long off = sale != null ? 0 : couponOff(coupon, items, goods - promotionAmount);
            boolean asked = chosen(promotions, id, exchange ? 2 : 1);
            JsonObject answer = new JsonObject();
            answer.addProperty("couponUserRecordId", id);
            answer.add("couponName", coupon.get("couponName"));
            answer.addProperty("couponType", coupon.get("couponType").getAsInt());
            answer.add("couponAmount", coupon.get("couponAmount"));
            answer.add("couponDiscount", coupon.get("couponDiscount"));
            answer.add("userThresholdAmount", coupon.get("userThresholdAmount"));
            answer.add("useExplain", coupon.get("useExplain"));
            long threshold = coupon.get("userThresholdAmount").getAsLong();
            answer.addProperty("useLimit", threshold > 0 ? "满" + threshold / 100 + "元可用" : "无门槛");
            answer.addProperty("couponEffectStartTime", Request.text(owned, "effectStartDate").substring(0, 10));
            answer.addProperty("couponEffectEndTime", Request.text(owned, "effectEndDate").substring(0, 10));
            answer.addProperty("canUse", off > 0 ? 1 : 2);
            answer.addProperty("promotionAmount", off);
            answer.addProperty("checked", asked && off > 0 ? 1 : 0);
            answer.addProperty("unavailableReason", off > 0 ? null : "不满足使用条件");
            if (asked && off > 0) {
                couponAmount += off;
            }
            couponDropped |= asked && off == 0;
            (exchange ? off > 0 ? usableExchange : disabledExchange : off > 0 ? usable : disabled).add(answer);
        }
        balance.add("usableCouponList", usable);
        balance.add("disableCouponList", disabled);
        balance.add("usableExchangeList", usableExchange);
        balance.add("disableExchangeList", disabledExchange);

        long post = delivery ? freight(shop, goods) : 0;
        long off = promotionAmount + couponAmount;
        balance.addProperty("totalPromotionAmount", off);
        balance.addProperty("postAmount", post);
        balance.addProperty("orderAmount", Math.max(0, goods - off) + post);
        balance.addProperty("deliveryType", delivery ? "2" : "1");
        balance.addProperty("deliveryTypeName", delivery ? "外送" : "自提");
        balance.add("deliveryTime", body.get("deliveryTime"));
        balance.addProperty("minDeliveryAmount", Request.text(shop, "minDeliveryAmount"));
        boolean enough = !delivery || goods >= Long.parseLong(Request.text(shop, "minDeliveryAmount"));
        balance.addProperty("canSubmit", enough && items.size() > 0 ? "1" : "0");
        balance.addProperty("submitToken", UUID.randomUUID().toString());
        if (sale != null) {
            balance.add("seckillActivityName", sale.get("activityName"));
            balance.add("seckillEndTime", sale.get("periodEndTime"));
        }
        if (offline.size() > 0) {
            refuse(balance, 12020, "商品已下架");
        } else if (repriced.size() > 0) {
            refuse(balance, 12021, "商品价格已变动");
        } else if (soldOut.size() > 0) {
            refuse(balance, 12022, "部分商品库存不足");
        } else if (couponDropped) {
            refuse(balance, 12023, "所选优惠券已不可用");
        }
        return balance;
    }

    /** The shop's delivery fee for goods of that amount: its postAmount, less where a freight rule reached says so. */
    static long freight(JsonObject shop, long goods) {
        long post = shop.get("postAmount").getAsLong();
        for (JsonElement rule : shop.getAsJsonArray("shopFreightRule")) {
            JsonObject r = rule.getAsJsonObject();
            if (r.get("enabled").getAsInt() == 1 && goods >= r.get("minAmount").getAsLong()) {
                post = Math.min(post, r.get("postAmount").getAsLong());
            }
        }
        return post;
    }

    /** What the coupon takes off these items: 0 when it doesn't apply. */
    private long couponOff(JsonObject coupon, JsonArray items, long goods) {
        switch (Request.text(coupon, "couponType")) {
            case "1":
                return goods >= coupon.get("userThresholdAmount").getAsLong() ? Math.min(goods, coupon.get("couponAmount").getAsLong()) : 0;
            case "2":
                long scoped = 0;
                for (JsonElement item : items) {
                    JsonObject[] sku = CartArea.sku(state, Request.text(item.getAsJsonObject(), "productItemNo"));
                    if (coupon.getAsJsonArray("categoryIds").toString().matches(".*\\b" + sku[0].get("categoryId").getAsLong() + "\\b.*")) {
                        scoped += item.getAsJsonObject().get("totalAmount").getAsLong();
                    }
                }
                return scoped - scoped * Long.parseLong(Request.text(coupon, "couponDiscount")) / 10;
            default:
                for (JsonElement item : items) {
                    JsonObject[] sku = CartArea.sku(state, Request.text(item.getAsJsonObject(), "productItemNo"));
                    if (coupon.getAsJsonArray("skuIds").toString().matches(".*\\b" + sku[1].get("skuId").getAsLong() + "\\b.*")) {
                        return Math.min(coupon.get("couponAmount").getAsLong(), item.getAsJsonObject().get("unitPrice").getAsLong());
                    }
                }
                return 0;
        }
    }

    /**
     * Makes the order of a settled balance, as MyOrdersArea keeps orders; its lines leave the cart
     * and its items the stock. A delivery goes to the address the request names.
     */
    private JsonObject makeOrder(long userId, JsonObject body, JsonObject balance, JsonObject sale) {
        long shopId = Request.number(body, "shopId").longValue();
        List<JsonObject> cart = state.carts.computeIfAbsent(userId + ":" + shopId, k -> new ArrayList<>());
        JsonObject order = MyOrdersArea.place(state, state.userById(userId), shopId, Integer.parseInt(Request.text(balance, "deliveryType")));
        JsonArray lines = new JsonArray();
        long goods = 0;
        int quantity = 0;
        for (JsonElement element : balance.getAsJsonArray("orderItemList")) {
            JsonObject item = element.getAsJsonObject();
            String itemNo = Request.text(item, "productItemNo");
            JsonObject sku = CartArea.sku(state, itemNo)[1];
            sku.addProperty("stock", sku.get("stock").getAsInt() - item.get("quantity").getAsInt());
            cart.removeIf(line -> itemNo.equals(Request.text(line, "productItemNo")));
            JsonObject line = MyOrdersArea.line(state, shopId, itemNo);
            for (String field : new String[]{"quantity", "unitPrice", "totalAmount", "payAmount"}) {
                line.add(field, item.get(field));
            }
            lines.add(line);
            goods += item.get("totalAmount").getAsLong();
            quantity += item.get("quantity").getAsInt();
        }
        // The gifts picked come along free.
        for (JsonElement activity : balance.getAsJsonArray("reachedGiveActivityList")) {
            for (JsonElement element : activity.getAsJsonObject().getAsJsonArray("activityProductList")) {
                JsonObject gift = element.getAsJsonObject();
                if (gift.get("checked").getAsInt() == 1) {
                    JsonObject line = MyOrdersArea.line(state, shopId, Request.text(gift, "productItemNo"));
                    line.add("quantity", gift.get("productNum"));
                    line.addProperty("unitPrice", 0);
                    line.addProperty("totalAmount", 0);
                    line.addProperty("payAmount", 0);
                    line.addProperty("gift", 1);
                    JsonObject sku = CartArea.sku(state, Request.text(gift, "productItemNo"))[1];
                    sku.addProperty("stock", sku.get("stock").getAsInt() - gift.get("productNum").getAsInt());
                    lines.add(line);
                }
            }
        }
        boolean couponUsed = false;
        for (JsonElement list : new JsonElement[]{balance.get("usableCouponList"), balance.get("usableExchangeList")}) {
            for (JsonElement coupon : list.getAsJsonArray()) {
                if (coupon.getAsJsonObject().get("checked").getAsInt() == 1) {
                    state.walletArea.use(userId, coupon.getAsJsonObject().get("couponUserRecordId").getAsLong());
                    couponUsed = true;
                }
            }
        }
        order.add("orderItemList", lines);
        order.addProperty("productQuantity", quantity);
        order.addProperty("productAmount", goods);
        order.add("postAmount", balance.get("postAmount"));
        order.add("totalPromotionAmount", balance.get("totalPromotionAmount"));
        order.addProperty("totalAmount", goods + balance.get("postAmount").getAsLong());
        order.add("payAmount", balance.get("orderAmount"));
        if (body.has("deliveryTime") && !body.get("deliveryTime").isJsonNull()) {
            order.add("deliveryDateTime", body.get("deliveryTime"));
        }
        order.add("buyerRemark", body.get("buyerRemark"));
        order.add("buyerPhone", body.get("buyerPhone"));
        // A delivery goes to the user's address that the request names (buyerAddressId).
        for (JsonObject address : state.accountArea.addresses.getOrDefault(userId, new ArrayList<>())) {
            if (order.get("deliveryType").getAsInt() != 1 && address.get("id").equals(body.get("buyerAddressId"))) {
                order.add("receiverName", address.get("receiverName"));
                order.add("receiverPhone", address.get("receiverMobile"));
                order.addProperty("receiverFullAddress", Request.text(address, "addressDetail") + " " + Request.text(address, "house"));
                order.add("receiverLatitude", address.get("latitude"));
                order.add("receiverLongitude", address.get("longitude"));
            }
        }
        // Coupons keep the order off the wallet (the pay screen's "专享优惠券" notice).
        order.addProperty("useBalance", couponUsed ? "0" : "1");
        if (sale != null) {
            order.add("seckillId", sale.get("activityId"));
        }
        return order;
    }

    private static void refuse(JsonObject balance, int code, String message) {
        balance.addProperty("code", code);
        balance.addProperty("message", message);
    }

    /** Whether promotionList names the id with that type: 1 coupon, 2 certificate, null an activity (any other type). */
    private static boolean chosen(JsonArray promotions, long id, Integer type) {
        for (JsonElement element : promotions) {
            JsonObject promotion = element.getAsJsonObject();
            Double asked = Request.number(promotion, "promotionType");
            Double promotionId = Request.number(promotion, "promotionId");
            boolean sameType = type == null ? asked == null || asked != 1 && asked != 2 : asked != null && asked.intValue() == type;
            if (promotionId != null && promotionId.longValue() == id && sameType) {
                return true;
            }
        }
        return false;
    }

    private static JsonArray list(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }
}
