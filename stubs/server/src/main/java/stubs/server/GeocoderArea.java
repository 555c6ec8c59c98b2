/*
 * Answers reverse geocoding with the data file's nearest place, not a real address lookup, and
 * checks no key, unlike Tencent's service, which requires one.
 */
package stubs.server;

import com.google.gson.JsonObject;

/**
 * Stand-in for Tencent's geocoder (GeocoderApi, apis.map.qq.com/ws/geocoder/v1/), which can't be
 * had: the app's setting xingfugo.geocoderUrl points it here. It answers the address of a point,
 * "latitude,longitude", with the nearest of the data file's places, in the map service's own
 * envelope {status, message, result} (status 0: found).
 */
final class GeocoderArea {

    private final State state;

    GeocoderArea(State state) {
        this.state = state;
    }

    void register(Router router) {
        router.get("ws/geocoder/v1/", false, this::reverse);
    }

    private JsonObject reverse(Request request) {
        String[] point = String.valueOf(request.query("location")).split(",");
        JsonObject reply = new JsonObject();
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(point[0]);
            lng = Double.parseDouble(point[1]);
        } catch (RuntimeException e) {
            reply.addProperty("status", 310);
            reply.addProperty("message", "请求参数信息有误");
            return reply;
        }
        JsonObject nearest = null;
        double best = Double.MAX_VALUE;
        for (JsonObject place : state.table("places")) {
            double dLat = place.get("lat").getAsDouble() - lat;
            double dLng = place.get("lng").getAsDouble() - lng;
            // Nearness is the squared difference in raw degrees.
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = place;
            }
        }
        JsonObject component = new JsonObject();
        for (String name : new String[]{"nation", "province", "city", "district", "street", "street_number"}) {
            component.addProperty(name, Request.text(nearest, name));
        }
        JsonObject formatted = new JsonObject();
        formatted.addProperty("recommend", Request.text(nearest, "recommend"));
        formatted.addProperty("rough", Request.text(nearest, "recommend"));
        JsonObject result = new JsonObject();
        result.addProperty("address", Request.text(nearest, "province") + Request.text(nearest, "district")
                + Request.text(nearest, "street_number"));
        result.add("formatted_addresses", formatted);
        result.add("address_component", component);
        reply.addProperty("status", 0);
        reply.addProperty("message", "query ok");
        reply.add("result", result);
        return reply;
    }
}
