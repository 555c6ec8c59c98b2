package stubs.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): routes each call by
 * method and path (without the leading slash) to a handler, checks the token of the calls that
 * need a login, and writes the handler's envelope as JSON. GET images/NAME answers the file uploaded
 * under the key NAME (QiniuArea's), else a placeholder PNG. Each area of the server registers its endpoints here through get() and post().
 */
final class Router implements HttpHandler {

    /** Computes one call's envelope from the request and the state. */
    interface Handler {
        JsonObject handle(Request request);
    }

    /** Computes the bytes of one file (a picture ...) from the request and the state; null when there is none. */
    interface FileHandler {
        byte[] handle(Request request);
    }

    private static final class Route {
        final boolean login;
        final Handler handler;

        Route(boolean login, Handler handler) {
            this.login = login;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, FileHandler> files = new HashMap<>();
    private final State state;
    private final PrintStream log;

    Router(State state, PrintStream log) {
        this.state = state;
        this.log = log;
    }

    /** Adds a GET endpoint; login: the call needs a token that the server issued. */
    void get(String path, boolean login, Handler handler) {
        routes.put("GET " + path, new Route(login, handler));
    }

    /** Adds a POST endpoint; login: the call needs a token that the server issued. */
    void post(String path, boolean login, Handler handler) {
        routes.put("POST " + path, new Route(login, handler));
    }

    /** Adds a GET endpoint that answers a PNG, or 404 when the handler has none. */
    void file(String path, FileHandler handler) {
        files.put("GET " + path, handler);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        try {
            if (method.equals("GET") && path.startsWith("images/")) {
                String name = path.substring("images/".length());
                byte[] uploaded = state.qiniuArea.file(name.replaceFirst("^/+", ""));
                send(exchange, 200, "image/png", uploaded != null ? uploaded : Images.png(name));
                return;
            }
            FileHandler file = files.get(method + " " + path);
            if (file != null) {
                byte[] body;
                synchronized (state) {
                    String token = exchange.getRequestHeaders().getFirst("token");
                    body = file.handle(new Request(exchange, token, state.userOf(token)));
                }
                send(exchange, body == null ? 404 : 200, "image/png", body == null ? new byte[0] : body);
                return;
            }
            Route route = routes.get(method + " " + path);
            if (route == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + method + " " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject reply;
            synchronized (state) {
                String token = exchange.getRequestHeaders().getFirst("token");
                Long userId = state.userOf(token);
                Request request = new Request(exchange, token, userId);
                reply = route.login && userId == null ? Reply.tokenInvalid() : route.handler.handle(request);
            }
            if (log != null) {
                log.println(method + " " + path + " -> " + reply.get("code"));
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            if (log != null) {
                e.printStackTrace(log);
            }
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
