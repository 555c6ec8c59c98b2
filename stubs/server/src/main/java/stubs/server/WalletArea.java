/*
 * Keeps every user's wallet in memory. wallet() makes a wallet the first time that user is
 * touched, and the new wallet gets one claimable coupon for each row of the coupons table. Every
 * route finds the caller's wallet this way. One counter, nextId, numbers recharges, log entries,
 * given and owned coupons, and messages alike, so an id never repeats across them. A coupon's
 * status is worked out on each read from its used flag and a string compare of its end date with
 * now, which holds because both dates use the same fixed-width pattern. page() builds its list
 * from copies, so changing a reply leaves the stored rows alone.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): each user's wallet
 * (activation, balance, member code, pay password), recharges and their records, the balance log,
 * coupons and exchange vouchers, messages, and the shop's texts (help, agreements). Amounts are in
 * cents. Recharges stay unpaid: no payment gateway answers here; only a test's call to
 * State.markRechargePaid pays one, which raises the balance. A new wallet has one coupon of each
 * of the data file's coupons to claim. Claimed coupons are the ones that settle (OrderArea) offers;
 * the order that uses one marks it used.
 */
final class WalletArea {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Coupons ending within this many days are about to expire. */
    private static final int EXPIRING_DAYS = 3;
    private static final String[] PAY_TYPES = {"2", "微信支付", "3", "支付宝", "10", "农行掌银"};

    /** One user's wallet and what hangs on it. */
    static final class Wallet {
        final long userId;
        boolean activated;
        long available;
        long donation;
        String payPassword;
        final Set<String> pwdTokens = new HashSet<>();
        final List<JsonObject> coupons = new ArrayList<>();
        final List<JsonObject> given = new ArrayList<>();
        final List<JsonObject> recharges = new ArrayList<>();
        final List<JsonObject> log = new ArrayList<>();
        final List<JsonObject> messages = new ArrayList<>();

        Wallet(long userId) {
            this.userId = userId;
        }
    }

    private final State state;
    private final Map<Long, Wallet> wallets = new HashMap<>();
    private long nextId = 1;

    WalletArea(State state) {
        this.state = state;
        state.walletArea = this;
    }

    void register(Router router) {
        String member = "apis/members/userApp/member/V1.0.0/";
        String record = "apis/activity/userApp/rechargeRecord/V1.0.0/";
        String activity = "apis/activity/userApp/activity/";
        String text = "apis/shop/userApp/shop/textResource/V1.0.0/";
        router.get(member + "getBalanceInfo", true, r -> Reply.data(balance(wallet(r))));
        router.get(member + "activateWallet", true, this::activate);
        router.get(member + "generateMemberCode", true, this::memberCode);
        router.post(member + "findPayTradeLogPage", true, r -> page(wallet(r).log, r.body()));
        router.post(member + "validateOldPayPwd", true, this::validatePassword);
        router.post(member + "updatePayPwd", true, this::updatePassword);
        router.get("apis/authc/userApp/sms/V1.0.0/sendSmsCode", true, this::sendSmsCode);
        router.post("apis/authc/userApp/sms/V1.0.0/smsCode/verifyCurrentUser", true, this::verifySmsCode);
        router.get(record + "rechargeLabel/find", true, r -> Reply.list(state.table("rechargePackages")));
        router.get(record + "find", true, this::rechargeExplain);
        router.post(record + "recharge", true, this::recharge);
        router.get(record + "findPayType", true, this::payTypes);
        router.post(record + "getPayInfo", true, this::payInfo);
        router.get(record + "findPayResult", true, this::payResult);
        router.get(record + "recharge/findRechargeRecord", true, this::rechargeResult);
        router.get(record + "findPage", true, this::rechargeRecords);
        router.get(activity + "V1.0.0/findCouponCount", true, this::couponCount);
        router.get(activity + "V1.0.0/findMyCoupons", true, this::myCoupons);
        router.get(activity + "V2.0.0/findUserGiveCoupons", true, r -> Reply.list(wallet(r).given));
        router.post(activity + "V1.0.0/receiveCoupon", true, this::claimCoupon);
        router.post(activity + "V1.0.0/findAutoCoupons", true, this::expiringCoupons);
        router.post("apis/mmc/userApp/pushInfo/V1.0.0/findPage", true, this::messages);
        router.post("apis/mmc/userApp/pushInfo/V1.0.0/countNotRead", true, this::unread);
        router.get(text + "findListToUserApp", false, this::helps);
        router.get(text + "findInfoToUserApp", false, this::agreement);
    }

    private Wallet wallet(Request request) {
        return wallet(request.userId);
    }

    Wallet wallet(long userId) {
        return wallets.computeIfAbsent(userId, id -> {
            Wallet wallet = new Wallet(id);
            for (JsonObject coupon : state.table("coupons")) {
                give(wallet, coupon, "新人礼包");
            }
            return wallet;
        });
    }

    /** BalanceInfoBean; modifyPwdFlag "1" once a pay password is set. */
    private static JsonObject balance(Wallet wallet) {
        JsonObject info = new JsonObject();
        info.addProperty("activationState", wallet.activated ? "1" : "0");
        info.addProperty("availableAmount", wallet.available);
        info.addProperty("donationAmount", wallet.donation);
        info.addProperty("totalAmount", wallet.available + wallet.donation);
        info.addProperty("modifyPwdFlag", wallet.payPassword != null ? "1" : "0");
        return info;
    }

    private JsonObject activate(Request request) {
        wallet(request).activated = true;
        return Reply.ok();
    }

    /** GenerateMemberCodeBean: a new 18-digit code, good for 60 s, for an activated wallet. */
    private JsonObject memberCode(Request request) {
        if (!wallet(request).activated) {
            return Reply.failed("请先开通幸福钱包");
        }
        StringBuilder code = new StringBuilder("88");
        while (code.length() < 18) {
            code.append((int) (Math.random() * 10));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("memberCode", code.toString());
        answer.addProperty("expireSecond", "60");
        answer.addProperty("startTime", now());
        return Reply.data(answer);
    }

    /** XFWalletValidatePwdQuestBean {password}: a token for updatePayPwd type 2. */
    private JsonObject validatePassword(Request request) {
        Wallet wallet = wallet(request);
        if (wallet.payPassword == null) {
            return Reply.failed("未设置交易密码");
        }
        if (!wallet.payPassword.equals(Request.text(request.body(), "password"))) {
            return Reply.failed("原交易密码错误");
        }
        return Reply.data(issuePwdToken(wallet));
    }

    /**
     * XFWalletUpdatePayPwdQuestBean {passedToken, confirmPassword, type}: type 1 sets the first
     * password (only while none is set); 2 and 3 need a token of validateOldPayPwd or of the SMS check.
     */
    private JsonObject updatePassword(Request request) {
        Wallet wallet = wallet(request);
        String password = Request.text(request.body(), "confirmPassword");
        String type = Request.text(request.body(), "type");
        if (password == null || !password.matches("\\d{6}")) {
            return Reply.failed("交易密码须为6位数字");
        }
        if ("1".equals(type)) {
            if (wallet.payPassword != null) {
                return Reply.failed("已设置交易密码");
            }
        } else if (!wallet.pwdTokens.remove(Request.text(request.body(), "passedToken"))) {
            return Reply.failed("验证已失效，请重新验证");
        }
        wallet.payPassword = password;
        message(wallet, "账户安全", "您的交易密码已更新");
        return Reply.data("");
    }

    /** ?typeCode: sends a code to the user's own phone. */
    private JsonObject sendSmsCode(Request request) {
        state.issueSmsCode(state.userById(request.userId).mobile);
        return Reply.ok();
    }

    /** XFWalletVeriftSmsCodeQuestBean {smsCode}: the user's own phone's code gives a token for type 3. */
    private JsonObject verifySmsCode(Request request) {
        Wallet wallet = wallet(request);
        if (!state.useSmsCode(state.userById(request.userId).mobile, Request.text(request.body(), "smsCode"))) {
            return Reply.failed("验证码错误或已失效");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("token", issuePwdToken(wallet));
        return Reply.data(answer);
    }

    private static String issuePwdToken(Wallet wallet) {
        String token = UUID.randomUUID().toString();
        wallet.pwdTokens.add(token);
        return token;
    }

    /** RechargeExplainBean: the packages' rules. */
    private JsonObject rechargeExplain(Request request) {
        JsonArray details = new JsonArray();
        for (JsonObject rule : state.table("rechargePackages")) {
            JsonObject detail = new JsonObject();
            detail.addProperty("id", Request.text(rule, "rechargeRuleId"));
            detail.addProperty("ruleName", Request.text(rule, "ruleName"));
            detail.addProperty("ruleDescription", "充" + yuan(rule, "rechargeAmount") + "元，赠送" + yuan(rule, "givenAmount") + "元");
            details.add(detail);
        }
        JsonObject explain = new JsonObject();
        explain.addProperty("id", "1");
        explain.addProperty("visible", "1");
        explain.add("rechargeExplainDetails", details);
        return Reply.data(explain);
    }

    /** RechargeOrderIdRequst {ruleId, shopId}: a new unpaid recharge of the package; its id. */
    private JsonObject recharge(Request request) {
        Wallet wallet = wallet(request);
        JsonObject rule = rule(Request.text(request.body(), "ruleId"));
        if (rule == null) {
            return Reply.failed("充值套餐不存在");
        }
        if ("1".equals(Request.text(rule, "firstRecharge")) && wallet.log.stream().anyMatch(e -> "3".equals(Request.text(e, "serviceType")))) {
            return Reply.failed("仅限首次充值");
        }
        JsonObject record = new JsonObject();
        record.addProperty("id", String.valueOf(nextId++));
        record.addProperty("ruleId", Request.text(rule, "rechargeRuleId"));
        record.addProperty("ruleName", Request.text(rule, "ruleName"));
        record.addProperty("rechargeAmount", Request.text(rule, "rechargeAmount"));
        record.addProperty("donationAmount", Request.text(rule, "givenAmount"));
        record.addProperty("totalAmount", String.valueOf(Long.parseLong(Request.text(rule, "rechargeAmount"))
                + Long.parseLong(Request.text(rule, "givenAmount"))));
        record.addProperty("payStatus", "1");
        wallet.recharges.add(record);
        return Reply.data(Request.text(record, "id"));
    }

    private JsonObject payTypes(Request request) {
        List<JsonObject> types = new ArrayList<>();
        for (int i = 0; i < PAY_TYPES.length; i += 2) {
            JsonObject type = new JsonObject();
            type.addProperty("payType", Integer.parseInt(PAY_TYPES[i]));
            type.addProperty("payTypeName", PAY_TYPES[i + 1]);
            types.add(type);
        }
        return Reply.list(types);
    }

    /**
     * ActivityConfirmOrderPaymentRequestBean {rechargeId, payType}: what the gateway's SDK takes to
     * start paying the unpaid recharge (WeChat's PayReq fields, Alipay's order string, ABC's token).
     */
    private JsonObject payInfo(Request request) {
        JsonObject record = find(wallet(request).recharges, Request.text(request.body(), "rechargeId"));
        String payType = Request.text(request.body(), "payType");
        if (record == null) {
            return Reply.failed("充值记录不存在");
        }
        if ("2".equals(Request.text(record, "payStatus"))) {
            return Reply.failed("该充值已支付");
        }
        String payNo = "RC" + System.currentTimeMillis() + Request.text(record, "id");
        record.addProperty("payType", payType);
        record.addProperty("payTypeName", payTypeName(payType));
        record.addProperty("payNo", payNo);
        if ("2".equals(payType)) {
            JsonObject req = new JsonObject();
            req.addProperty("appid", "YOUR_WECHAT_APP_ID");
            req.addProperty("partnerid", "1900000109");
            req.addProperty("prepayid", "wx" + payNo);
            req.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            req.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            req.addProperty("package", "Sign=WXPay");
            // The sign is only the hex hash code of the other fields' JSON. WeChat Pay differs:
            // its app payment request must carry a signature made with the merchant's key.
            req.addProperty("sign", Integer.toHexString(req.toString().hashCode()));
            return Reply.data(req.toString());
        } else if ("3".equals(payType)) {
            // The string has only three fields and no signature. An Alipay app order string
            // differs: it also carries the app id, the method and a signature.
            return Reply.data("out_trade_no=" + payNo + "&total_amount=" + yuan(record, "rechargeAmount") + "&subject=recharge");
        } else if ("10".equals(payType)) {
            return Reply.data("ABC" + payNo);
        }
        return Reply.failed("不支持的支付方式");
    }

    /** ?recordId: RechargeRecordAndOrderPayResultBean; payStatus "2" paid, "1" not. */
    private JsonObject payResult(Request request) {
        JsonObject record = find(wallet(request).recharges, request.query("recordId"));
        if (record == null) {
            return Reply.failed("充值记录不存在");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("payStatus", Request.text(record, "payStatus"));
        answer.addProperty("payNo", Request.text(record, "payNo"));
        answer.addProperty("payType", Request.text(record, "payType"));
        answer.addProperty("outerTransaction", Request.text(record, "outerTransaction"));
        return Reply.data(answer);
    }

    /** ?recordId: UserRechargeResultCouponeBean of a paid recharge (its packages give no coupons). */
    private JsonObject rechargeResult(Request request) {
        JsonObject record = find(wallet(request).recharges, request.query("recordId"));
        if (record == null || !"2".equals(Request.text(record, "payStatus"))) {
            return Reply.failed("充值未完成");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("ruleName", Request.text(record, "ruleName"));
        answer.addProperty("rechargeAmount", Request.text(record, "rechargeAmount"));
        answer.addProperty("givenAmount", Long.parseLong(Request.text(record, "donationAmount")));
        answer.add("couponRefs", new JsonArray());
        return Reply.data(answer);
    }

    /** ?pageNum&pageSize: the paid recharges, newest first. */
    private JsonObject rechargeRecords(Request request) {
        List<JsonObject> paid = new ArrayList<>();
        for (JsonObject record : wallet(request).recharges) {
            if ("2".equals(Request.text(record, "payStatus"))) {
                paid.add(0, record);
            }
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNum", request.query("pageNum"));
        paging.addProperty("pageSize", request.query("pageSize"));
        return page(paid, paging);
    }

    /** Pays the recharge as the gateway's notice would: the balance gains the amount and the gift. */
    void markPaid(String rechargeId) {
        for (Wallet wallet : wallets.values()) {
            JsonObject record = find(wallet.recharges, rechargeId);
            if (record == null || "2".equals(Request.text(record, "payStatus"))) {
                continue;
            }
            long amount = Long.parseLong(Request.text(record, "rechargeAmount"));
            long gift = Long.parseLong(Request.text(record, "donationAmount"));
            record.addProperty("payStatus", "2");
            record.addProperty("rechargeTime", now());
            record.addProperty("outerTransaction", "T" + System.nanoTime());
            if (!record.has("payType")) {
                record.addProperty("payType", "2");
                record.addProperty("payTypeName", payTypeName("2"));
            }
            record.addProperty("invoiceUrl", "https://invoice.shop.example/" + rechargeId);
            wallet.available += amount;
            wallet.donation += gift;
            JsonObject entry = new JsonObject();
            entry.addProperty("id", String.valueOf(nextId++));
            entry.addProperty("amount", amount + gift);
            entry.addProperty("createdTime", now());
            entry.addProperty("outTradeNo", Request.text(record, "payNo"));
            entry.addProperty("payType", Request.text(record, "payType"));
            entry.addProperty("serviceNo", rechargeId);
            entry.addProperty("serviceType", "3");
            entry.addProperty("title", Request.text(record, "ruleName"));
            wallet.log.add(0, entry);
            message(wallet, "充值成功", "充值成功：" + Request.text(record, "ruleName"));
        }
    }

    /** UserInfoCouponCountBean: unused coupons, unused vouchers, and "1" while some wait to be claimed. */
    private JsonObject couponCount(Request request) {
        Wallet wallet = wallet(request);
        int coupons = 0;
        int vouchers = 0;
        for (JsonObject coupon : wallet.coupons) {
            if ("0".equals(status(coupon))) {
                if (isVoucher(coupon)) {
                    vouchers++;
                } else {
                    coupons++;
                }
            }
        }
        JsonObject count = new JsonObject();
        count.addProperty("couponNum", String.valueOf(coupons));
        count.addProperty("exchangeNum", String.valueOf(vouchers));
        count.addProperty("hasNewCoupon", wallet.given.isEmpty() ? "0" : "1");
        return Reply.data(count);
    }

    /** ?status (0 unused, 1 used, 2 expired)&couponScopeType (0 coupons, 1 exchange vouchers)&pageNum&pageSize. */
    private JsonObject myCoupons(Request request) {
        String status = request.query("status");
        boolean vouchers = "1".equals(request.query("couponScopeType"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coupon : wallet(request).coupons) {
            if (Objects.equals(status(coupon), status) && isVoucher(coupon) == vouchers) {
                JsonObject item = coupon.deepCopy();
                item.remove("used");
                found.add(item);
            }
        }
        JsonObject paging = new JsonObject();
        paging.addProperty("pageNum", request.query("pageNum"));
        paging.addProperty("pageSize", request.query("pageSize"));
        return page(found, paging);
    }

    /** ReceiveCouponRequst {couponActivityId}: the given coupon becomes the user's, valid from now. */
    private JsonObject claimCoupon(Request request) {
        Wallet wallet = wallet(request);
        JsonObject given = find(wallet.given, Request.text(request.body(), "couponActivityId"));
        if (given == null) {
            return Reply.failed("优惠券已领取或不存在");
        }
        claim(wallet, given);
        return Reply.ok();
    }

    /** The given coupon becomes the user's, valid from now, under a record id of its own. */
    private void claim(Wallet wallet, JsonObject given) {
        wallet.given.remove(given);
        JsonObject coupon = null;
        for (JsonObject row : state.table("coupons")) {
            if (Objects.equals(Request.text(row, "id"), Request.text(given, "couponId"))) {
                coupon = row;
            }
        }
        JsonObject owned = new JsonObject();
        owned.addProperty("id", String.valueOf(nextId++));
        owned.addProperty("couponId", Request.text(coupon, "id"));
        owned.addProperty("couponName", Request.text(coupon, "couponName"));
        owned.addProperty("couponType", Request.text(coupon, "couponType"));
        owned.addProperty("couponAmount", coupon.get("couponAmount").getAsLong());
        owned.addProperty("couponDiscount", Request.text(coupon, "couponDiscount"));
        long threshold = coupon.get("userThresholdAmount").getAsLong();
        owned.addProperty("couponLimit", threshold > 0 ? "满" + threshold / 100 + "元可用" : "无门槛");
        owned.addProperty("useExplain", Request.text(coupon, "useExplain"));
        validFromNow(owned, coupon);
        wallet.coupons.add(0, owned);
    }

    /** Dates the item as a coupon of the data claimed now: valid from now for the coupon's validDays. */
    static void validFromNow(JsonObject item, JsonObject coupon) {
        LocalDateTime now = LocalDateTime.now();
        item.addProperty("effectStartDate", now.format(TIME));
        item.addProperty("effectEndDate", now.plusDays(coupon.get("validDays").getAsLong()).format(TIME));
    }

    /** The user's coupons and vouchers that are unused and not ended, newest claim first. */
    List<JsonObject> unused(long userId) {
        List<JsonObject> unused = new ArrayList<>();
        for (JsonObject owned : wallet(userId).coupons) {
            if ("0".equals(status(owned))) {
                unused.add(owned);
            }
        }
        return unused;
    }

    /** An order uses the user's coupon of that record id: it counts as used (status 1). */
    void use(long userId, long recordId) {
        find(wallet(userId).coupons, String.valueOf(recordId)).addProperty("used", true);
    }

    /**
     * HomeAutoCouponsSystemQuestBean {pageNum, pageSize}: the user's unused coupons that end within
     * EXPIRING_DAYS, as FindAutoStysemCouponeItemResult {effectStartDate, effectEndDate, couponInfo}.
     */
    private JsonObject expiringCoupons(Request request) {
        String soon = LocalDateTime.now().plusDays(EXPIRING_DAYS).format(TIME);
        List<JsonObject> expiring = new ArrayList<>();
        for (JsonObject owned : wallet(request).coupons) {
            if ("0".equals(status(owned)) && Request.text(owned, "effectEndDate").compareTo(soon) <= 0) {
                JsonObject coupon = find(state.table("coupons"), Request.text(owned, "couponId")).deepCopy();
                coupon.addProperty("couponUseShopRangeType", "1");
                coupon.addProperty("couponUseSkuRangeType", coupon.has("skuIds") || coupon.has("categoryIds") ? "2" : "1");
                JsonObject item = new JsonObject();
                item.addProperty("effectStartDate", Request.text(owned, "effectStartDate"));
                item.addProperty("effectEndDate", Request.text(owned, "effectEndDate"));
                item.add("couponInfo", coupon);
                expiring.add(item);
            }
        }
        return page(expiring, request.body());
    }

    /** What the days passing would do: the user's coupons started and end that many days earlier. */
    void age(long userId, int days) {
        for (JsonObject owned : wallet(userId).coupons) {
            for (String date : new String[] {"effectStartDate", "effectEndDate"}) {
                owned.addProperty(date, LocalDateTime.parse(Request.text(owned, date), TIME).minusDays(days).format(TIME));
            }
        }
    }

    /** UserMsgInfoRequstBean {pageNum, pageSize, clientId, receiver}: newest first; a page read is marked read. */
    private JsonObject messages(Request request) {
        JsonObject reply = page(wallet(request).messages, request.body());
        for (JsonElement shown : reply.getAsJsonObject("data").getAsJsonArray("list")) {
            find(wallet(request).messages, "pushMsgId", Request.text(shown.getAsJsonObject(), "pushMsgId")).addProperty("readStatus", "1");
        }
        return reply;
    }

    /** CountNotReadRequstBean: how many messages are unread, as text. */
    private JsonObject unread(Request request) {
        return Reply.data(String.valueOf(wallet(request).messages.stream()
                .filter(m -> "0".equals(Request.text(m, "readStatus"))).count()));
    }

    /** ?type: the help entries of the type. */
    private JsonObject helps(Request request) {
        List<JsonObject> helps = new ArrayList<>();
        for (JsonObject help : state.table("helps")) {
            if (Objects.equals(Request.text(help, "type"), request.query("type"))) {
                helps.add(help);
            }
        }
        return Reply.list(helps);
    }

    /** ?textCode: AgreementDetailsBean {title, content}. */
    private JsonObject agreement(Request request) {
        for (JsonObject text : state.table("texts")) {
            if (Objects.equals(Request.text(text, "textCode"), request.query("textCode"))) {
                return Reply.data(text);
            }
        }
        return Reply.failed("协议不存在");
    }

    /** Gives the user count coupons of the data file's coupon to claim. */
    void giveCoupons(long userId, String couponId, int count) {
        Wallet wallet = wallet(userId);
        for (JsonObject coupon : state.table("coupons")) {
            if (Objects.equals(Request.text(coupon, "id"), couponId)) {
                for (int i = 0; i < count; i++) {
                    give(wallet, coupon, "门店赠券");
                }
            }
        }
    }

    /** Gives the user count coupons of the data file's coupon and claims them, as receiveCoupon does. */
    void claimCoupons(long userId, String couponId, int count) {
        Wallet wallet = wallet(userId);
        giveCoupons(userId, couponId, count);
        for (int i = 0; i < count; i++) {
            claim(wallet, wallet.given.get(wallet.given.size() - 1));
        }
    }

    private void give(Wallet wallet, JsonObject coupon, String activityName) {
        JsonObject given = new JsonObject();
        given.addProperty("id", String.valueOf(nextId++));
        given.addProperty("activityName", activityName);
        given.addProperty("refCouponName", Request.text(coupon, "couponName"));
        given.addProperty("couponId", Request.text(coupon, "id"));
        wallet.given.add(given);
        message(wallet, activityName, "您获得了一张" + Request.text(coupon, "couponName") + "，快去领取吧");
    }

    private void message(Wallet wallet, String title, String content) {
        JsonObject extras = new JsonObject();
        extras.addProperty("title", title);
        extras.addProperty("actionDetail", content);
        JsonObject message = new JsonObject();
        message.add("extrasObj", extras);
        message.addProperty("pushMsgId", String.valueOf(nextId++));
        message.addProperty("clientId", "5");
        message.addProperty("content", content);
        message.addProperty("pushTime", now());
        message.addProperty("pushTimeDesc", now());
        message.addProperty("readStatus", "0");
        wallet.messages.add(0, message);
    }

    /** The page asked for by pageNum and pageSize (1 and 10 when absent) as {list, pageNum, pageSize, pages, size, total}. */
    private static JsonObject page(List<JsonObject> rows, JsonObject paging) {
        long pageNum = number(paging, "pageNum", 1);
        long pageSize = number(paging, "pageSize", 10);
        int from = (int) Math.min(rows.size(), (pageNum - 1) * pageSize);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject row : rows.subList(from, (int) Math.min(rows.size(), from + pageSize))) {
            items.add(row.deepCopy());
        }
        JsonObject reply = Reply.dataList(items);
        JsonObject data = reply.getAsJsonObject("data");
        data.addProperty("pageNum", String.valueOf(pageNum));
        data.addProperty("pageSize", String.valueOf(pageSize));
        data.addProperty("pages", String.valueOf((rows.size() + pageSize - 1) / pageSize));
        data.addProperty("size", String.valueOf(items.size()));
        data.addProperty("total", String.valueOf(rows.size()));
        return reply;
    }

    private static long number(JsonObject object, String name, long orElse) {
        Double value = Request.number(object, name);
        return value == null || value < 1 ? orElse : value.longValue();
    }

    /** "0" unused, "1" used, "2" expired. */
    static String status(JsonObject coupon) {
        if (coupon.has("used")) {
            return "1";
        }
        return now().compareTo(Request.text(coupon, "effectEndDate")) > 0 ? "2" : "0";
    }

    private static boolean isVoucher(JsonObject coupon) {
        return "3".equals(Request.text(coupon, "couponType"));
    }

    private JsonObject rule(String ruleId) {
        for (JsonObject rule : state.table("rechargePackages")) {
            if (Objects.equals(Request.text(rule, "rechargeRuleId"), ruleId)) {
                return rule;
            }
        }
        return null;
    }

    static JsonObject find(List<JsonObject> rows, String id) {
        return find(rows, "id", id);
    }

    private static JsonObject find(List<JsonObject> rows, String field, String id) {
        for (JsonObject row : rows) {
            if (Objects.equals(Request.text(row, field), id)) {
                return row;
            }
        }
        return null;
    }

    private static String payTypeName(String payType) {
        for (int i = 0; i < PAY_TYPES.length; i += 2) {
            if (PAY_TYPES[i].equals(payType)) {
                return PAY_TYPES[i + 1];
            }
        }
        return null;
    }

    private static String yuan(JsonObject row, String field) {
        return String.valueOf(Long.parseLong(Request.text(row, field)) / 100);
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
