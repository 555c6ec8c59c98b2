package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): one call as a
 * handler sees it, with its query, its JSON body, the user its token names and the server's own
 * address as the app reached it.
 */
final class Request {

    private final Map<String, String> query = new HashMap<>();
    private final JsonObject body;
    private final String host;
    /** The token header, as HeaderInterceptor puts it on calls made while logged in; may be null. */
    final String token;
    /** The user whose token the call carries; null when it carries none that the server issued. */
    final Long userId;

    Request(HttpExchange exchange, String token, Long userId) throws IOException {
        this.token = token;
        this.userId = userId;
        String rawQuery = exchange.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonElement parsed = text.isBlank() ? null : JsonParser.parseString(text);
        body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        host = hostHeader != null ? hostHeader
                : exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
    }

    /** A query parameter; null when absent or empty. */
    String query(String name) {
        String value = query.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    JsonObject body() {
        return body;
    }

    /** Where the server's placeholder images are, as the app reached the server. */
    String imageBase() {
        return "http://" + host + "/images/";
    }

    /** A field of a JSON object as text; null when absent, null or empty. */
    static String text(JsonObject object, String name) {
        JsonElement value = object == null ? null : object.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString();
        return text.isEmpty() ? null : text;
    }

    /** A field of a JSON object as a number; null when absent or not a number. */
    static Double number(JsonObject object, String name) {
        String text = text(object, name);
        if (text == null) {
            return null;
        }
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
