package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): the user's cart in
 * each shop (OrderCartApi, CartApi). Lines are priced from the catalogue of the data file and
 * grouped by cart type (data cartTypeOfCategory: 1 bread and drinks, 2 fresh cakes, any other
 * category 3 delivered goods); a line the shop doesn't sell or that is out of stock goes to the
 * invalid group, type 4. A group offers the cart promotions of its type (data cartPromotions);
 * the one the app asks for in promotionList applies when the group's checked lines reach its
 * minimum. A delivery (deliveryType 2) costs the group's checked goods the fee that settle
 * (OrderArea) charges them.
 */
final class CartArea {

    private final State state;

    CartArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("apis/trade/userApp/orderCart/queryMyOrderCart", true, this::query);
        router.post("apis/trade/userApp/orderCart/optCart", true, this::operate);
    }

    /** QueryMyOrderCartRequestBean {shopId, promotionList}: QueryMyOrderCartResponseBean. */
    private JsonObject query(Request request) {
        JsonObject body = request.body();
        Long shopId = shopId(body);
        if (shopId == null) {
            return Reply.failed("请选择门店");
        }
        return Reply.data(answer(request, shopId, body.getAsJsonArray("promotionList")));
    }

    /**
     * ProductOperationRequestBean {shopId, optType, orderItemList [{productItemNo, quantity,
     * checked}]}: optType 1 adds the quantities, 2 sets the checked flags, 3 removes the lines, 4
     * changes each line's quantity by the quantity given (a line at 0 goes). Adding past the stock
     * is refused. Answers the cart as query does.
     */
    private JsonObject operate(Request request) {
        JsonObject body = request.body();
        Long shopId = shopId(body);
        if (shopId == null) {
            return Reply.failed("请选择门店");
        }
        List<JsonObject> lines = state.carts.computeIfAbsent(request.userId + ":" + shopId, k -> new ArrayList<>());
        String optType = Request.text(body, "optType");
        JsonArray items = body.has("orderItemList") ? body.getAsJsonArray("orderItemList") : new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String itemNo = Request.text(item, "productItemNo");
            JsonObject line = line(lines, itemNo);
            Double number = Request.number(item, "quantity");
            int quantity = number == null ? 0 : number.intValue();
            if ("2".equals(optType) && line != null) {
                line.addProperty("checked", Request.number(item, "checked").intValue());
            } else if ("3".equals(optType) && line != null) {
                lines.remove(line);
            } else if ("1".equals(optType) || "4".equals(optType)) {
                JsonObject[] sku = sku(state, itemNo);
                if (sku == null) {
                    return Reply.failed("商品不存在");
                }
                int now = line == null ? 0 : line.get("quantity").getAsInt();
                if (quantity > 0 && now + quantity > sku[1].get("stock").getAsInt()) {
                    return Reply.failed("库存不足");
                }
                if (line == null) {
                    line = new JsonObject();
                    line.addProperty("productItemNo", itemNo);
                    line.addProperty("checked", 1);
                    lines.add(line);
                }
                line.addProperty("quantity", now + quantity);
                if (now + quantity <= 0) {
                    lines.remove(line);
                }
            }
        }
        return Reply.data(answer(request, shopId, body.getAsJsonArray("promotionList")));
    }

    /** The cart of the user in the shop, one OrderCartItem per type that has lines. */
    private JsonObject answer(Request request, long shopId, JsonArray promotionList) {
        JsonObject shop = shop(state, shopId);
        List<JsonObject> lines = state.carts.computeIfAbsent(request.userId + ":" + shopId, k -> new ArrayList<>());
        JsonArray groups = new JsonArray();
        for (int type = 1; type <= 4; type++) {
            JsonArray products = new JsonArray();
            long checkedAmount = 0;
            for (JsonObject line : lines) {
                String itemNo = Request.text(line, "productItemNo");
                JsonObject[] sku = sku(state, itemNo);
                String reason = reason(sku, shopId, line.get("quantity").getAsInt());
                if ((reason == null ? cartType(state, sku[0]) : 4) != type) {
                    continue;
                }
                JsonObject product = new JsonObject();
                product.addProperty("id", itemNo);
                product.addProperty("productItemNo", itemNo);
                product.addProperty("productName", sku == null ? itemNo : Request.text(sku[0], "productName"));
                product.addProperty("picUrl", sku == null ? null : Request.text(sku[0], "imageUrl"));
                product.addProperty("skuProperty", sku == null ? "" : skuProperty(sku[1]));
                product.addProperty("quantity", line.get("quantity").getAsInt());
                product.addProperty("checked", line.get("checked").getAsInt());
                long price = sku == null ? 0 : sku[1].get("price").getAsLong();
                product.addProperty("unitPrice", price);
                // A running sale of the item (as settle finds it) gives its label and price.
                JsonObject sale = sku == null ? null : OrderArea.runningSale(state, s -> s.get("productId").equals(sku[0].get("productId")));
                boolean onSale = sale != null && itemNo.equals(Request.text(sale, "productItemNo"));
                product.addProperty("activityPrice", onSale ? sale.get("seckillPrice").getAsLong() : price);
                product.addProperty("promotionLabel", onSale ? Request.text(sale, "activityLabel") : "");
                product.addProperty("reason", reason == null ? "" : reason);
                product.addProperty("joinActivity", 0);
                if (reason == null && line.get("checked").getAsInt() == 1) {
                    checkedAmount += price * line.get("quantity").getAsInt();
                }
                products.add(product);
            }
            if (products.size() == 0) {
                continue;
            }
            JsonObject group = new JsonObject();
            group.addProperty("type", type);
            group.addProperty("shopId", shopId);
            group.addProperty("shopName", Request.text(shop, "name"));
            JsonArray activities = new JsonArray();
            JsonObject chosen = null;
            StringBuilder names = new StringBuilder();
            for (JsonElement product : products) {
                names.append(names.length() == 0 ? "" : "、").append(Request.text(product.getAsJsonObject(), "productName"));
            }
            for (JsonObject promotion : state.table("cartPromotions")) {
                if (promotion.get("cartType").getAsInt() != type) {
                    continue;
                }
                boolean asked = asked(promotionList, promotion.get("activityId").getAsLong());
                boolean reached = checkedAmount >= promotion.get("minimumConsumption").getAsLong();
                if (asked) {
                    chosen = promotion;
                }
                JsonObject activity = promotion.deepCopy();
                activity.addProperty("checked", asked ? 1 : 0);
                activity.addProperty("availableStatus", reached ? 1 : 0);
                activity.addProperty("activityLabel", "满减");
                activity.addProperty("promotionNames", Request.text(promotion, "useExplain"));
                // The lines of the group that the promotion takes in.
                activity.addProperty("applicableProduct", names.toString());
                activities.add(activity);
            }
            long promotionAmount = chosen != null && checkedAmount >= chosen.get("minimumConsumption").getAsLong()
                    ? chosen.get("reduceAmount").getAsLong() : 0;
            for (JsonElement product : products) {
                // Lines of a group with promotions join the chosen one (1) or could (-1).
                product.getAsJsonObject().addProperty("joinActivity", activities.size() == 0 ? 0 : chosen != null ? 1 : -1);
            }
            group.add("orderCartList", products);
            group.add("activityList", activities);
            if (chosen != null) {
                group.addProperty("checkedPromotionId", chosen.get("activityId").getAsLong());
                group.addProperty("checkedPromotionType", chosen.get("activityType").getAsInt());
                group.addProperty("checkedPromotionTypeName", Request.text(chosen, "activityName"));
                group.addProperty("promotionDesc", Request.text(chosen, "useExplain"));
            } else {
                group.addProperty("checkedPromotionTypeName", "");
                group.addProperty("promotionDesc", "");
            }
            group.addProperty("settleAmount", checkedAmount);
            group.addProperty("promotionAmount", promotionAmount);
            // The delivery fee that settle charges for the group's checked goods.
            group.addProperty("postAmount", "2".equals(Request.text(request.body(), "deliveryType")) ? OrderArea.freight(shop, checkedAmount) : 0);
            group.addProperty("payAmount", checkedAmount - promotionAmount);
            groups.add(group);
        }
        JsonObject answer = new JsonObject();
        answer.add("orderCartItemList", groups);
        return answer;
    }

    private static boolean asked(JsonArray promotionList, long activityId) {
        if (promotionList != null) {
            for (JsonElement element : promotionList) {
                Double id = Request.number(element.getAsJsonObject(), "promotionId");
                if (id != null && id.longValue() == activityId) {
                    return true;
                }
            }
        }
        return false;
    }

    private static JsonObject line(List<JsonObject> lines, String itemNo) {
        for (JsonObject line : lines) {
            if (line.get("productItemNo").getAsString().equals(itemNo)) {
                return line;
            }
        }
        return null;
    }

    private static Long shopId(JsonObject body) {
        Double id = Request.number(body, "shopId");
        return id == null ? null : id.longValue();
    }

    /** Why the line can't be bought in the shop (off the shelf or sold out); null when it can. */
    static String reason(JsonObject[] sku, long shopId, int quantity) {
        if (sku == null || sku[0].has("shopIds") && !sku[0].getAsJsonArray("shopIds").toString().matches(".*\\b" + shopId + "\\b.*")) {
            return "商品已下架";
        }
        return sku[1].get("stock").getAsInt() <= 0 ? "商品已售罄" : null;
    }

    /** The product and its sku with that item number; null when the catalogue has none. */
    static JsonObject[] sku(State state, String itemNo) {
        for (JsonObject product : state.table("products")) {
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                if (sku.getAsJsonObject().get("productItemNo").getAsString().equals(itemNo)) {
                    return new JsonObject[]{product, sku.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    static int cartType(State state, JsonObject product) {
        JsonObject types = state.record("cartTypeOfCategory");
        String category = product.get("categoryId").getAsString();
        return types.has(category) ? types.get(category).getAsInt() : 3;
    }

    static String skuProperty(JsonObject sku) {
        StringBuilder text = new StringBuilder();
        for (JsonElement value : sku.getAsJsonArray("propertyValueList")) {
            text.append(text.length() == 0 ? "" : ",").append(Request.text(value.getAsJsonObject(), "propertyValue"));
        }
        return text.toString();
    }

    static JsonObject shop(State state, long shopId) {
        for (JsonObject shop : state.table("shops")) {
            if (shop.get("id").getAsLong() == shopId) {
                return shop;
            }
        }
        return null;
    }
}
