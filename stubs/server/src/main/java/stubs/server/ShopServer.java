package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * Stand-in for the app's shop server, which can't be had: a small working server on 127.0.0.1 that
 * answers the endpoints of the app's Retrofit interfaces from state kept in memory and seeded from
 * stubs/server/data.json. Tests start it, point the app at baseUrl() through the system property
 * xingfugo.baseUrl, and stop it; main() runs it by hand. Each area of the shop registers its
 * endpoints in its own class (BaseInfoArea, AuthArea, ShopArea ...).
 */
public final class ShopServer {

    private final State state;
    private final Router router;
    private final QiniuArea qiniu;
    private HttpServer http;

    /** A server over the data file at stubs/server/data.json under the working directory. */
    public ShopServer() throws IOException {
        this(Paths.get("stubs", "server", "data.json"), null);
    }

    /** A server over the given data file; log (may be null) gets one line per call and the SMS codes sent. */
    public ShopServer(Path dataFile, PrintStream log) throws IOException {
        state = new State(dataFile);
        router = new Router(state, log);
        new AccountArea(state).register(router);
        new GeocoderArea(state).register(router);
        qiniu = new QiniuArea(state);
        qiniu.register(router);
        new BaseInfoArea(state).register(router);
        new AuthArea(state, log).register(router);
        new ShopArea(state).register(router);
        new OrderMethodArea(state).register(router);
        new WalletArea(state).register(router);
        new CartArea(state).register(router);
        new MyOrdersArea(state).register(router);
        new ProductArea(state).register(router);
        new SeckillArea(state).register(router);
        new OrderArea(state).register(router);
        new PayArea(state).register(router);
    }

    /** Starts on 127.0.0.1 at the port (0: any free one) and returns the base URL, with its trailing slash. */
    public String start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", router);
        http.createContext("/qiniu", qiniu);
        http.start();
        return baseUrl();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The server's state, for a test's own look-ups and changes. */
    public State state() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    /** Runs the server by hand: java stubs.server.ShopServer [port], from the project's folder. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ShopServer server = new ShopServer(Paths.get("stubs", "server", "data.json"), System.out);
        System.out.println("Shop server stand-in at " + server.start(port));
    }
}
