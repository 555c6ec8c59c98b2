package stubs.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): the times a shop
 * takes orders for on a day (OrderMethodView's findShopSaleTime), hour by hour within its
 * businessTime; today only the hours that have not begun yet.
 */
final class OrderMethodArea {

    private final State state;

    OrderMethodArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.post("apis/shop/userApp/shopTime/findShopSaleTime", false, this::saleTimes);
    }

    /** GetShopTimeRequestBean {deliveryDate yyyy-MM-dd, shopId}: TimeToCart {startTime, endTime} slots. */
    private JsonObject saleTimes(Request request) {
        JsonObject body = request.body();
        JsonObject shop = null;
        for (JsonObject row : state.table("shops")) {
            if (Objects.equals(Request.text(row, "id"), Request.text(body, "shopId"))) {
                shop = row;
            }
        }
        if (shop == null) {
            return Reply.failed("门店不存在");
        }
        LocalDate date = LocalDate.parse(Request.text(body, "deliveryDate"));
        JsonObject hours = shop.getAsJsonObject("businessTime");
        LocalTime open = LocalTime.parse(Request.text(hours, "startTime"));
        LocalTime end = LocalTime.parse(Request.text(hours, "endTime"));
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> slots = new ArrayList<>();
        // Stops at the closing time, or when an hour more wraps past midnight.
        for (LocalTime start = open; !start.isBefore(open) && start.isBefore(end); start = start.plusHours(1)) {
            LocalTime next = start.plusHours(1);
            if (date.atTime(start).isAfter(now)) {
                JsonObject slot = new JsonObject();
                slot.addProperty("startTime", start.toString());
                slot.addProperty("endTime", (next.isAfter(start) && next.isBefore(end) ? next : end).toString());
                slots.add(slot);
            }
        }
        return Reply.list(slots);
    }
}
