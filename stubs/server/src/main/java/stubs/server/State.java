package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): everything the
 * server knows, in memory. The shop's catalogue is seeded from the data file (stubs/server/data.json)
 * and read as JSON; users, their tokens and the SMS codes sent to phones are kept here as calls make
 * them. The public methods are for tests, which reach into the server's state directly. The router
 * runs each handler while holding this object's lock.
 */
public final class State {

    /** One account, made at its first login by SMS. */
    static final class User {
        final long id;
        final String mobile;
        String nickname;
        String avatar;

        User(long id, String mobile) {
            this.id = id;
            this.mobile = mobile;
        }
    }

    private final JsonObject data;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 10001;

    State(Path dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A list of the data file (cities, shops, adverts ...) as its objects; empty when absent. */
    List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray array = data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
        for (JsonElement row : array) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    /** An object of the data file (the version record ...). */
    JsonObject record(String name) {
        return data.getAsJsonObject(name);
    }

    /** Issues a new six-digit code for the phone; it replaces the one sent before. */
    String issueSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    /** True when the code is the last one sent to the phone; a code that matches is used up. */
    boolean useSmsCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    /** The phone's account, made on its first login. */
    User userByMobile(String mobile) {
        return usersByMobile.computeIfAbsent(mobile, m -> {
            User user = new User(nextUserId++, m);
            user.nickname = "用户" + m.substring(m.length() - 4);
            return user;
        });
    }

    /** Issues a new token for the user. */
    String issueToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.id);
        return token;
    }

    void revokeToken(String token) {
        tokens.remove(token);
    }

    /** The user that the token was issued to; null for no token or one the server never issued. */
    Long userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** The code last sent to the phone and not used yet, as the phone's owner would read it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    // Cart, orders and balances (CartArea, OrderArea, PayArea).

    /** Cart lines {productItemNo, quantity, checked} by user and shop ("userId:shopId"), in the order they were added. */
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    /** Orders as SubmitOrderResultBean reads them, plus userId, payTime (epoch s of the pay window's end) and payType. */
    final List<JsonObject> orders = new ArrayList<>();
    /** Wallet balances in fen by user; a user without an entry has 0. */
    final Map<Long, Long> balances = new HashMap<>();
    /** Coupons used by orders, as "userId:couponId"; every user holds one of each coupon of the data until then. */
    final Set<String> usedCoupons = new HashSet<>();
    long nextOrderId = 700001;

    /** The phone owner's cart lines in the shop, as the server holds them. */
    public synchronized List<JsonObject> cart(String mobile, long shopId) {
        return carts.computeIfAbsent(userByMobile(mobile).id + ":" + shopId, k -> new ArrayList<>());
    }

    public synchronized long balance(String mobile) {
        return balances.getOrDefault(userByMobile(mobile).id, 0L);
    }

    public synchronized void setBalance(String mobile, long fen) {
        balances.put(userByMobile(mobile).id, fen);
    }

    /** The order with that id; null when there is none. */
    public synchronized JsonObject order(long orderId) {
        return orders.stream().filter(o -> o.get("orderId").getAsLong() == orderId).findFirst().orElse(null);
    }

    /** What another order of the phone's owner would do: the coupon is used up. */
    public synchronized void useCoupon(String mobile, long couponId) {
        usedCoupons.add(userByMobile(mobile).id + ":" + couponId);
    }

    /** What a payment gateway's notice would do: the order is paid that way. Only tests call it. */
    public synchronized void markPaid(long orderId, int payType) {
        JsonObject order = order(orderId);
        order.addProperty("status", "20");
        order.addProperty("payType", payType);
    }
}
