package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): the limited-time sale
 * (SeckillApi). Sales of the data file (seckillActivities) name a product, sold in each shop as
 * shopProductId = shopId * 1000 + productId. The running ones are listed, with the announced ones
 * (not started yet) that a user may subscribe to; subscriptions are kept per user. The sales a user
 * took part in are those of the user's orders (State.orders) that a sale's submit made; what those
 * orders hold counts against the sale's stock (allLimitNum) and the user's limit (userLimitNum).
 */
final class SeckillArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;
    /** userId/periodActivityId of each subscription. */
    private final Set<String> subscriptions = new HashSet<>();

    SeckillArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("apis/activity/userApp/seckillActivity/findList", true, this::list);
        router.post("apis/activity/userApp/seckillActivity/subscribe", true, this::subscribe);
    }

    /**
     * ShopLimitedRequestBody {activityStatus, shopId, pageNo, pageSize}: SeckillBean. Status "2":
     * the page of the running sales (seckillActivityList) and, on the first page, the announced ones
     * (announceActivityList); "4", the sales the user took part in: each with the user's orders
     * of it in the shop (orderIds; orderId and deliveryTimeDesc of the latest), cancelled ones left out.
     */
    private JsonObject list(Request request) {
        String shopId = Request.text(request.body(), "shopId");
        String now = LocalDateTime.now().format(TIME);
        JsonArray running = new JsonArray();
        JsonArray announced = new JsonArray();
        if ("2".equals(Request.text(request.body(), "activityStatus"))) {
            for (JsonObject sale : state.table("seckillActivities")) {
                JsonObject product = product(sale.get("productId").getAsString());
                if (product == null || now.compareTo(Request.text(sale, "periodEndTime")) > 0) {
                    continue;
                }
                boolean started = now.compareTo(Request.text(sale, "periodStartTime")) >= 0;
                (started ? running : announced).add(row(sale, product, shopId, request.userId, started));
            }
        }
        if ("4".equals(Request.text(request.body(), "activityStatus"))) {
            for (JsonObject sale : state.table("seckillActivities")) {
                JsonObject row = row(sale, product(sale.get("productId").getAsString()), shopId, request.userId, true);
                JsonArray orderIds = new JsonArray();
                for (JsonObject order : state.orders) {
                    if (order.get("userId").getAsLong() == request.userId && sale.get("activityId").equals(order.get("seckillId"))
                            && shopId.equals(Request.text(order, "shopId")) && order.get("status").getAsInt() != 70) {
                        orderIds.add(Request.text(order, "orderId"));
                        row.add("orderId", order.get("orderId"));
                        row.add("deliveryTimeDesc", order.get("deliveryDateTime"));
                    }
                }
                row.add("orderIds", orderIds);
                if (orderIds.size() > 0) {
                    running.add(row);
                }
            }
        }
        int pageNo = Math.max(1, request.body().has("pageNo") ? request.body().get("pageNo").getAsInt() : 1);
        int pageSize = request.body().has("pageSize") ? request.body().get("pageSize").getAsInt() : 0;
        JsonArray page = new JsonArray();
        for (int i = 0; i < running.size(); i++) {
            if (pageSize <= 0 || i >= (pageNo - 1) * pageSize && i < pageNo * pageSize) {
                page.add(running.get(i));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("seckillActivityList", page);
        answer.add("announceActivityList", pageNo == 1 ? announced : new JsonArray());
        return Reply.data(answer);
    }

    /** ShopLimitedRequestBody {periodActivityId, activityId}: the user is told when an announced sale starts. */
    private JsonObject subscribe(Request request) {
        String periodId = Request.text(request.body(), "periodActivityId");
        for (JsonObject sale : state.table("seckillActivities")) {
            if (Objects.equals(Request.text(sale, "periodActivityId"), periodId)) {
                subscriptions.add(request.userId + "/" + periodId);
                return Reply.data("预约成功");
            }
        }
        return Reply.failed("活动不存在");
    }

    private JsonObject row(JsonObject sale, JsonObject product, String shopId, Long userId, boolean started) {
        JsonObject row = sale.deepCopy();
        row.remove("productId");
        JsonObject sku = product.getAsJsonArray("skus").get(0).getAsJsonObject();
        row.addProperty("shopProductId", String.valueOf(Long.parseLong(shopId) * 1000 + product.get("productId").getAsLong()));
        row.addProperty("linePrice", sku.get("price").getAsLong());
        // What is left of the sale, and of the user's limit (userLimitNum) less what the user bought in it.
        int left = Math.max(0, sale.get("allLimitNum").getAsInt() - bought(sale, null));
        row.addProperty("surplusAllLimitNum", left);
        row.addProperty("surplusUserBuyNum", left == 0 ? 0 : Math.max(0, sale.get("userLimitNum").getAsInt() - bought(sale, userId)));
        row.addProperty("allLimitNumDesc", "限量" + sale.get("allLimitNum").getAsInt() + "份");
        row.addProperty("seckillTimDesc", Request.text(sale, "periodStartTime") + " 开抢");
        row.addProperty("seckillTime", Request.text(sale, "periodStartTime"));
        row.addProperty("activityStatus", started ? 2 : 1);
        String periodId = Request.text(sale, "periodActivityId");
        row.addProperty("subscription", subscriptions.contains(userId + "/" + periodId) ? 1 : 0);
        row.addProperty("subscriptionNum", subscriptions.stream().filter(s -> s.endsWith("/" + periodId)).count());
        row.addProperty("activityName", Request.text(product, "productName") + " " + Request.text(sale, "activityName"));
        return row;
    }

    /** How many the sale's orders not cancelled hold, of the user's orders (null: of everyone's). */
    private int bought(JsonObject sale, Long userId) {
        int quantity = 0;
        for (JsonObject order : state.orders) {
            if (sale.get("activityId").equals(order.get("seckillId")) && order.get("status").getAsInt() != 70
                    && (userId == null || order.get("userId").getAsLong() == userId)) {
                quantity += order.get("productQuantity").getAsInt();
            }
        }
        return quantity;
    }

    private JsonObject product(String productId) {
        for (JsonObject product : state.table("products")) {
            if (Objects.equals(Request.text(product, "productId"), productId)) {
                return product;
            }
        }
        return null;
    }
}
