package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): the JSON envelopes
 * that com.prinetro.baselib.http.response reads. BaseResponse {code, message}; DataResponse adds
 * data; ListResponse has the list itself as data; DataListResponse has it as data.list.
 */
final class Reply {

    /** The code of a call that went through. */
    static final int SUCCESS = 0;
    /** The code that the app takes as an unknown or expired login (RequestErrorType.TOKEN_INVALID). */
    static final int TOKEN_INVALID = 401;
    /** Any other refusal; the message says why. */
    static final int FAILED = 500;

    static final Gson GSON = new Gson();

    private Reply() {}

    static JsonObject ok() {
        return envelope(SUCCESS, "成功");
    }

    static JsonObject data(Object data) {
        JsonObject reply = ok();
        reply.add("data", GSON.toJsonTree(data));
        return reply;
    }

    static JsonObject list(List<? extends JsonElement> items) {
        return data(array(items));
    }

    static JsonObject dataList(List<? extends JsonElement> items) {
        JsonObject data = new JsonObject();
        data.add("list", array(items));
        return data(data);
    }

    static JsonObject failed(String message) {
        return envelope(FAILED, message);
    }

    static JsonObject tokenInvalid() {
        return envelope(TOKEN_INVALID, "登录已失效，请重新登录");
    }

    private static JsonObject envelope(int code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonArray array(List<? extends JsonElement> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }
}
