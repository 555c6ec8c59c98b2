package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's shop server, and the stand-in for Qiniu's upload server
 * (neither can be had): the shop server issues upload tokens (UserApi.getUploadToken) for a key,
 * in Qiniu's form "accessKey:sign:policy" with the policy {scope "bucket:key", deadline}; the
 * upload server (under /qiniu, where the app's setting xingfugo.qiniuUpHost points the Qiniu SDK)
 * takes Qiniu's form upload (multipart: token, key, file), checks the token against the key, keeps
 * the file and answers {key, hash}; GET /qiniu/KEY serves a kept file, and so does the image base
 * (Router's images/KEY).
 */
final class QiniuArea implements HttpHandler {

    private static final String BUCKET = "xingfugo";

    private final State state;
    /** Issued token: the key it may upload to. */
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    QiniuArea(State state) {
        this.state = state;
        state.qiniuArea = this;
    }

    void register(Router router) {
        router.post("apis/baseinfo/userApp/baseResource/V1.0.0/qiniu/getUploadToken", true, this::uploadToken);
    }

    /** UpLoadQNTokenRequstBean {bucket, key}: the token for that key. */
    private JsonObject uploadToken(Request request) {
        String key = Request.text(request.body(), "key");
        if (key == null) {
            return Reply.failed("缺少文件名");
        }
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET + ":" + key);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        Base64.Encoder base64 = Base64.getUrlEncoder();
        String token = "standin:" + base64.encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + ":" + base64.encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        tokens.put(token, key);
        return Reply.data(token);
    }

    /** A kept file by its key; null when none was uploaded. */
    byte[] file(String key) {
        synchronized (state) {
            return files.get(key);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/qiniu/?", "");
            if (exchange.getRequestMethod().equals("GET")) {
                byte[] file = file(path);
                send(exchange, file == null ? 404 : 200, "image/png", file == null ? new byte[0] : file);
                return;
            }
            Map<String, byte[]> parts = parts(exchange);
            String token = text(parts.get("token"));
            String key = text(parts.get("key"));
            JsonObject reply = new JsonObject();
            int status;
            synchronized (state) {
                if (token == null || !tokens.containsKey(token)) {
                    status = 401;
                    reply.addProperty("error", "bad token");
                } else if (key == null || !key.equals(tokens.get(token)) || parts.get("file") == null) {
                    status = 400;
                    reply.addProperty("error", "key doesn't match the token, or no file");
                } else {
                    files.put(key, parts.get("file"));
                    status = 200;
                    reply.addProperty("key", key);
                    reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(parts.get("file"))));
                }
            }
            send(exchange, status, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static String text(byte[] value) {
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    /** The parts of a multipart/form-data body by name. */
    private static Map<String, byte[]> parts(HttpExchange exchange) throws IOException {
        Map<String, byte[]> parts = new HashMap<>();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return parts;
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headersStart = start + boundary.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, boundary, headersStart);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int name = headers.indexOf("name=\"");
            if (name >= 0) {
                String partName = headers.substring(name + 6, headers.indexOf('"', name + 6));
                parts.put(partName, java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2));
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("X-Reqid", UUID.randomUUID().toString());
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
