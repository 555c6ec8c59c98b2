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
import java.util.List;
import java.util.Map;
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
        String mobile;
        String nickname;
        String avatar;
        /** The WeChat user linked by bindWeChat or a WeChat login; null when none. */
        String wechat;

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

    /** The accounts linked to the WeChat user. */
    List<User> usersOfWechat(String wechat) {
        List<User> users = new ArrayList<>();
        usersByMobile.values().stream().filter(u -> wechat.equals(u.wechat)).sorted((a, b) -> Long.compare(a.id, b.id)).forEach(users::add);
        return users;
    }

    /** Moves the account to another phone; false when that phone has an account already. */
    boolean changeMobile(User user, String mobile) {
        if (usersByMobile.containsKey(mobile)) {
            return false;
        }
        usersByMobile.remove(user.mobile);
        user.mobile = mobile;
        usersByMobile.put(mobile, user);
        return true;
    }

    /** The code last sent to the phone and not used yet, as the phone's owner would read it. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** Turns an advert of the data file on ("1") or off ("0"), as the shop's back office would. */
    public synchronized void setAdvertStatus(String id, String status) {
        for (JsonObject advert : table("adverts")) {
            if (id.equals(Request.text(advert, "id"))) {
                advert.addProperty("status", status);
            }
        }
    }

    /** The wallets' area (WalletArea), which a test reaches through the calls below. */
    WalletArea walletArea;

    /** The account of the user id. */
    User userById(long id) {
        return usersByMobile.values().stream().filter(u -> u.id == id).findFirst().orElse(null);
    }

    /** Marks the recharge paid, as the payment gateway's notice would; its user's balance rises. */
    public synchronized void markRechargePaid(String rechargeId) {
        walletArea.markPaid(rechargeId);
    }

    /** Gives the phone's user count coupons of the data file's coupon (by id) to claim. */
    public synchronized void giveCoupons(String mobile, String couponId, int count) {
        walletArea.giveCoupons(userByMobile(mobile).id, couponId, count);
    }

    /** Gives the phone's user count coupons of the data file's coupon (by id) and claims them, as receiveCoupon does. */
    public synchronized void claimCoupons(String mobile, String couponId, int count) {
        walletArea.claimCoupons(userByMobile(mobile).id, couponId, count);
    }

    // Cart, orders and balances (CartArea, OrderArea, PayArea).

    /** Cart lines {productItemNo, quantity, checked} by user and shop ("userId:shopId"), in the order they were added. */
    final Map<String, List<JsonObject>> carts = new HashMap<>();
    /** Orders as MyOrdersArea.place builds them (a submit too), with userId. */
    final List<JsonObject> orders = new ArrayList<>();
    long nextOrderId = 700001;

    /** The phone owner's cart lines in the shop, as the server holds them. */
    public synchronized List<JsonObject> cart(String mobile, long shopId) {
        return carts.computeIfAbsent(userByMobile(mobile).id + ":" + shopId, k -> new ArrayList<>());
    }

    /** The phone owner's wallet balance in fen (WalletArea's). */
    public synchronized long balance(String mobile) {
        return walletArea.wallet(userByMobile(mobile).id).available;
    }

    /** Gives the phone owner an activated wallet with a pay password holding fen, as recharges would. */
    public synchronized void setBalance(String mobile, long fen) {
        WalletArea.Wallet wallet = walletArea.wallet(userByMobile(mobile).id);
        wallet.activated = true;
        if (wallet.payPassword == null) {
            wallet.payPassword = "123456";
        }
        wallet.available = fen;
    }

    /** The order with that id; null when there is none. */
    public synchronized JsonObject order(long orderId) {
        return orders.stream().filter(o -> o.get("orderId").getAsLong() == orderId).findFirst().orElse(null);
    }

    /** How many of the phone owner's claimed coupons count as used (status 1). */
    public synchronized long usedCoupons(String mobile) {
        return walletArea.wallet(userByMobile(mobile).id).coupons.stream().filter(c -> "1".equals(WalletArea.status(c))).count();
    }

    /** What another order of the phone's owner would do: their first unused coupon of the data file's coupon (by id) is used up. */
    public synchronized void useCoupon(String mobile, long couponId) {
        long userId = userByMobile(mobile).id;
        JsonObject owned = walletArea.unused(userId).stream().filter(c -> Request.text(c, "couponId").equals(String.valueOf(couponId))).findFirst().get();
        walletArea.use(userId, owned.get("id").getAsLong());
    }

    /** What a payment gateway's notice would do: the order is paid that way (payTypes). Only tests call it. */
    public synchronized void markPaid(long orderId, int payType) {
        MyOrdersArea.pay(this, order(orderId), payType);
    }

    // The user's orders and invitations (MyOrdersArea); the orders are the list above.

    /** The people each user invited to a sale, by "userId/saleId", as MemberBean reads them. */
    final Map<String, List<JsonObject>> invitees = new HashMap<>();
    /** Sales ended before their end date. */
    final java.util.Set<Long> endedSales = new java.util.HashSet<>();

    /**
     * Places an order for the phone's user the way a submit does (to pay within 15 minutes), one
     * of each product item named (named twice: two); deliveryType 1 self-pickup, 2 delivery, 3
     * express. Returns its id.
     */
    public synchronized long placeOrder(String mobile, long shopId, int deliveryType, String... productItemNos) {
        return MyOrdersArea.place(this, userByMobile(mobile), shopId, deliveryType, productItemNos).get("id").getAsLong();
    }

    /** The shop moves the order on: 20 being made, 30 ready, 40 and 41 waiting for the rider, 50 on its way, 60 done. */
    public synchronized void setOrderStatus(long orderId, int status) {
        MyOrdersArea.setStatus(order(orderId), status);
    }

    /** The order's status as the server holds it. */
    public synchronized int orderStatus(long orderId) {
        return order(orderId).get("status").getAsInt();
    }

    /** A new user signs up through the share of the inviter's sale, as the mini program reports it. */
    public synchronized void signUpInvited(String inviterMobile, long saleId, String nickName) {
        JsonObject member = new JsonObject();
        member.addProperty("nickName", nickName);
        member.addProperty("avatar", "avatar-" + nickName.hashCode() + ".png");
        member.addProperty("inviteTime", java.time.LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        invitees.computeIfAbsent(userByMobile(inviterMobile).id + "/" + saleId, k -> new ArrayList<>()).add(member);
    }

    /** The shop ends the sale before its end date. */
    public synchronized void endSale(long saleId) {
        endedSales.add(saleId);
    }

    /** What the days passing would do to the phone owner's coupons: they started and end that many days earlier. */
    public synchronized void ageCoupons(String mobile, int days) {
        walletArea.age(userByMobile(mobile).id, days);
    }

    /** The accounts' area (AccountArea), whose receive addresses a delivery's settle reads. */
    AccountArea accountArea;

    /** The upload server's area (QiniuArea), whose files the image base serves. */
    QiniuArea qiniuArea;
}
