package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.PrintStream;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): SMS codes, login
 * (LoginApi) and logout. A code is issued per phone and checked at login; login makes the phone's
 * account on first use and issues the token that later calls carry in their token header; logout
 * revokes it. WeChat login (loginByThird): WeChat's own server can't be had either, so the code that
 * WeChat hands the app stands for the WeChat user itself (AccountArea links it to accounts through
 * bindWeChat). A WeChat user with one linked account logs in; with none, it gets a pending account
 * without a phone, which loginByPadding binds to a phone checked by SMS code; with several, one
 * pending token per account, and loginByPadding with that token alone logs that account in.
 */
final class AuthArea {

    private final State state;
    private final PrintStream log;
    /** Pending token: the WeChat user it was issued to and the linked account (null: none yet). */
    private final Map<String, String> pendingWechat = new HashMap<>();
    private final Map<String, Long> pendingUser = new HashMap<>();

    AuthArea(State state, PrintStream log) {
        this.state = state;
        this.log = log;
    }

    void register(Router router) {
        router.post("apis/authc/anon/sms/V1.0.0/sendSmsCode", false, this::sendSmsCode);
        router.post("apis/auth/userApp/V1.0.0/loginBySms", false, this::loginBySms);
        router.get("apis/auth/userApp/V1.0.0/logout", true, this::logout);
        router.post("apis/auth/userApp/V1.0.0/loginByThird", false, this::loginByThird);
        router.post("apis/auth/userApp/V1.0.0/loginByPadding", false, this::loginByPadding);
    }

    /** VerificationCodeRequestBean {mobile, typeCode, clientId}: sends a new code to the phone. */
    private JsonObject sendSmsCode(Request request) {
        String mobile = Request.text(request.body(), "mobile");
        if (mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.failed("请输入正确的手机号");
        }
        String code = state.issueSmsCode(mobile);
        if (log != null) {
            log.println("SMS code for " + mobile + ": " + code);
        }
        return Reply.ok();
    }

    /** LoginRequestBean {mobile, smsCode, loginType}: LoginResponseBean {authMemberInfo}. */
    private JsonObject loginBySms(Request request) {
        String mobile = Request.text(request.body(), "mobile");
        if (mobile == null || !state.useSmsCode(mobile, Request.text(request.body(), "smsCode"))) {
            return Reply.failed("验证码错误或已失效");
        }
        return login(state.userByMobile(mobile));
    }

    /** LoginResponseBean {authMemberInfo} of the user, with a new token. */
    private JsonObject login(State.User user) {
        JsonObject member = new JsonObject();
        member.addProperty("userId", user.id);
        member.addProperty("mobile", user.mobile);
        member.addProperty("nickname", user.nickname);
        member.addProperty("avatar", user.avatar);
        member.addProperty("token", state.issueToken(user));
        JsonObject login = new JsonObject();
        login.add("authMemberInfo", member);
        return Reply.data(login);
    }

    /** LoginWechatRequestBean {code, thirdType}: LoginWechatResponseBean {authMemberInfo | pendingMembers}. */
    private JsonObject loginByThird(Request request) {
        String wechatUser = Request.text(request.body(), "code");
        if (wechatUser == null || !"retailWxApp".equals(Request.text(request.body(), "thirdType"))) {
            return Reply.failed("微信授权失败");
        }
        List<State.User> linked = state.usersOfWechat(wechatUser);
        if (linked.size() == 1) {
            return login(linked.get(0));
        }
        JsonArray pending = new JsonArray();
        for (State.User user : linked.isEmpty() ? Collections.<State.User>singletonList(null) : linked) {
            String token = UUID.randomUUID().toString().replace("-", "");
            pendingWechat.put(token, wechatUser);
            JsonObject member = new JsonObject();
            member.addProperty("pendingToken", token);
            member.addProperty("nickname", user == null ? "微信用户" : user.nickname);
            if (user != null) {
                pendingUser.put(token, user.id);
                member.addProperty("mobile", user.mobile);
                member.addProperty("avatar", user.avatar);
            }
            pending.add(member);
        }
        JsonObject reply = new JsonObject();
        reply.add("pendingMembers", pending);
        return Reply.data(reply);
    }

    /**
     * PendingTokenRequestBean {pendingToken}: logs in the account the token names; BindingPhoneNumRequestBean
     * {mobile, smsCode, pendingToken}: links the phone's account (made if new) to the WeChat user, then logs in.
     */
    private JsonObject loginByPadding(Request request) {
        String token = Request.text(request.body(), "pendingToken");
        String wechatUser = token == null ? null : pendingWechat.get(token);
        if (wechatUser == null) {
            return Reply.failed("微信授权已失效，请重新登录");
        }
        String mobile = Request.text(request.body(), "mobile");
        State.User user;
        if (mobile == null) {
            user = pendingUser.containsKey(token) ? state.userById(pendingUser.get(token)) : null;
            if (user == null) {
                return Reply.failed("请绑定手机号");
            }
        } else if (state.useSmsCode(mobile, Request.text(request.body(), "smsCode"))) {
            user = state.userByMobile(mobile);
            user.wechat = wechatUser;
        } else {
            return Reply.failed("验证码错误或已失效");
        }
        pendingWechat.remove(token);
        pendingUser.remove(token);
        return login(user);
    }

    /** UserApi.logout: the call's token stops working. */
    private JsonObject logout(Request request) {
        state.revokeToken(request.token);
        return Reply.ok();
    }
}
