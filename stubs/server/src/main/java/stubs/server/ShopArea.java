package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): shops, their cities
 * and their adverts (HomeApi.findAdverts, AccountCouponApi.fetchAdverts, ShopApi, OrderMethodView's
 * findNearbyShop). A shop of the data file carries, besides the fields of ResShopMsgBean, what only
 * the server reads: delivery and selfPickup (which ways it serves) and deliveryRadius (metres).
 */
final class ShopArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final State state;

    ShopArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("apis/shop/userApp/shop/advice/V1.0.0/findListToUserApp", false, this::adverts);
        router.post("apis/shop/userApp/shop/V1.0.0/findShopCites", false, this::cities);
        router.post("apis/shop/userApp/shop/V2.0.0/findShopByCoordinated", false, this::shopsOfCity);
        router.post("apis/shop/userApp/shop/V2.0.0/findNearbyShop", false, this::nearbyShop);
    }

    /**
     * ?positionId&shopId: the adverts of the position that are on and running now, for every shop
     * or for the one asked about (an advert with shopIds shows only in those shops), by sort.
     */
    private JsonObject adverts(Request request) {
        String positionId = request.query("positionId");
        String shopId = request.query("shopId");
        String now = LocalDateTime.now().format(TIME);
        JsonObject position = null;
        for (JsonObject row : state.table("advertPositions")) {
            if (Objects.equals(Request.text(row, "id"), positionId)) {
                position = row;
            }
        }
        List<JsonObject> adverts = new ArrayList<>();
        for (JsonObject advert : state.table("adverts")) {
            if (!Objects.equals(Request.text(advert, "advicePositionId"), positionId)
                    || !"1".equals(Request.text(advert, "status"))
                    || now.compareTo(Request.text(advert, "startTime")) < 0
                    || now.compareTo(Request.text(advert, "endTime")) > 0
                    || advert.has("shopIds") && !contains(advert.getAsJsonArray("shopIds"), shopId)) {
                continue;
            }
            JsonObject answer = advert.deepCopy();
            answer.remove("shopIds");
            answer.add("advicePosition", position);
            adverts.add(answer);
        }
        adverts.sort(Comparator.comparing(advert -> Request.number(advert, "sort")));
        return Reply.list(adverts);
    }

    /** ReCityListBean {cityId}: ResCityListBean, the cities that have shops; the asked one is the default when it has. */
    private JsonObject cities(Request request) {
        String asked = Request.text(request.body(), "cityId");
        List<JsonObject> cities = new ArrayList<>();
        String defaultCityId = null;
        for (JsonObject city : state.table("cities")) {
            String id = Request.text(city, "id");
            if (state.table("shops").stream().anyMatch(shop -> id.equals(Request.text(shop, "cityId")))) {
                cities.add(city);
                if (id.equals(asked)) {
                    defaultCityId = id;
                }
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("defaultCityId", defaultCityId == null ? null : Long.valueOf(defaultCityId));
        answer.add("list", Reply.GSON.toJsonTree(cities));
        return Reply.data(answer);
    }

    /**
     * ReqShopListBean {cityId, location, deliveryType}: the shops of the city (all cities when none
     * is asked) that serve that way ("2" delivery, "1" self-pickup), nearest first when the location
     * is known.
     */
    private JsonObject shopsOfCity(Request request) {
        JsonObject body = request.body();
        String cityId = Request.text(body, "cityId");
        JsonObject location = location(body);
        List<JsonObject> shops = new ArrayList<>();
        for (JsonObject shop : byDistance(location)) {
            if ((cityId == null || cityId.equals(Request.text(shop, "cityId"))) && serves(shop, Request.text(body, "deliveryType"))) {
                shops.add(answer(shop, location));
            }
        }
        return Reply.dataList(shops);
    }

    /**
     * RecomShopRequestBean {deliveryType, location, userManual}: for delivery (2) the nearest shop
     * whose delivery radius takes in the location; for self-pickup (1) the nearest self-pickup shop
     * of the nearest shop's city, or, when that city has none, its nearest shop (a virtual one,
     * which the app offers to switch to delivery). No data when no shop fits or the location is
     * unknown.
     */
    private JsonObject nearbyShop(Request request) {
        JsonObject body = request.body();
        JsonObject location = location(body);
        List<JsonObject> shops = byDistance(location);
        if (distance(shops.isEmpty() ? null : shops.get(0), location) == null) {
            return Reply.data(null);
        }
        boolean delivery = "2".equals(Request.text(body, "deliveryType"));
        String nearestCity = Request.text(shops.get(0), "cityId");
        for (JsonObject shop : shops) {
            if (delivery ? serves(shop, "2") && distance(shop, location) <= Request.number(shop, "deliveryRadius")
                    : serves(shop, "1") && nearestCity.equals(Request.text(shop, "cityId"))) {
                return Reply.data(answer(shop, location));
            }
        }
        return Reply.data(delivery ? null : answer(shops.get(0), location));
    }

    /** Whether the shop serves that way: "2" delivery, "1" self-pickup, anything else: either. */
    private static boolean serves(JsonObject shop, String deliveryType) {
        if ("2".equals(deliveryType)) {
            return shop.get("delivery").getAsBoolean();
        }
        if ("1".equals(deliveryType)) {
            return shop.get("selfPickup").getAsBoolean();
        }
        return true;
    }

    /** The shops of the data, nearest first when the location is known, else as the data lists them. */
    private List<JsonObject> byDistance(JsonObject location) {
        List<JsonObject> shops = state.table("shops");
        if (Request.number(location, "latitude") != null && Request.number(location, "longitude") != null) {
            shops.sort(Comparator.comparingDouble(shop -> distance(shop, location)));
        }
        return shops;
    }

    /** The shop as ResShopMsgBean reads it, with its distance in metres when the location is known. */
    private static JsonObject answer(JsonObject shop, JsonObject location) {
        JsonObject answer = shop.deepCopy();
        answer.remove("delivery");
        answer.remove("selfPickup");
        answer.remove("deliveryRadius");
        Double distance = distance(shop, location);
        if (distance != null) {
            answer.addProperty("distance", Math.round(distance));
        }
        return answer;
    }

    /** LocationBean {latitude, longitude} of a request body; null when absent. */
    private static JsonObject location(JsonObject body) {
        return body.has("location") && body.get("location").isJsonObject() ? body.getAsJsonObject("location") : null;
    }

    /** Metres from the location to the shop; null when either is unknown. */
    static Double distance(JsonObject shop, JsonObject location) {
        Double latitude = Request.number(location, "latitude");
        Double longitude = Request.number(location, "longitude");
        if (shop == null || latitude == null || longitude == null) {
            return null;
        }
        JsonObject at = shop.getAsJsonObject("location");
        return metres(latitude, longitude, Request.number(at, "latitude"), Request.number(at, "longitude"));
    }

    /** Great-circle distance in metres. */
    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement element : ids) {
            if (element.getAsString().equals(id)) {
                return true;
            }
        }
        return false;
    }
}
