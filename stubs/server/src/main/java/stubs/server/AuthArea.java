package stubs.server;

import com.google.gson.JsonObject;

import java.io.PrintStream;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): SMS codes, login
 * (LoginApi) and logout. A code is issued per phone and checked at login; login makes the phone's
 * account on first use and issues the token that later calls carry in their token header; logout
 * revokes it.
 */
final class AuthArea {

    private final State state;
    private final PrintStream log;

    AuthArea(State state, PrintStream log) {
        this.state = state;
        this.log = log;
    }

    void register(Router router) {
        router.post("apis/authc/anon/sms/V1.0.0/sendSmsCode", false, this::sendSmsCode);
        router.post("apis/auth/userApp/V1.0.0/loginBySms", false, this::loginBySms);
        router.get("apis/auth/userApp/V1.0.0/logout", true, this::logout);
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
        State.User user = state.userByMobile(mobile);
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

    /** UserApi.logout: the call's token stops working. */
    private JsonObject logout(Request request) {
        state.revokeToken(request.token);
        return Reply.ok();
    }
}
