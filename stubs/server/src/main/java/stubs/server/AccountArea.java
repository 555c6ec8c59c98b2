package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the app's shop server (the real one can't be had): the account's own
 * data (UserApi's memberInfo calls): the profile (nickname, gender, avatar), the link to a WeChat
 * user (bindWeChat with the code WeChat hands the app, which stands for that WeChat user; see
 * AuthArea), changing the bound phone in two SMS-checked steps, and the receive addresses.
 */
final class AccountArea {

    private static final String INFO = "apis/authc/userApp/memberInfo/V1.0.0/";
    private static final String ADDRESS = "apis/members/userApp/receiverAddress/V1.0.0/";

    private final State state;
    private final Map<Long, String> genders = new HashMap<>();
    /** Token of a passed check of the old phone: the user it was issued to. */
    private final Map<String, Long> passedTokens = new HashMap<>();
    /** Each user's receive addresses, which OrderArea's settle reads too. */
    final Map<Long, List<JsonObject>> addresses = new HashMap<>();
    private long nextAddressId = 1;

    AccountArea(State state) {
        this.state = state;
        state.accountArea = this;
    }

    void register(Router router) {
        router.get(INFO + "view", true, this::view);
        router.post(INFO + "update", true, this::update);
        router.get(INFO + "bindWeChat", true, this::bindWeChat);
        router.get(INFO + "unBindWeChat", true, r -> {
            user(r).wechat = null;
            return Reply.ok();
        });
        router.get(INFO + "unBindMobileSmsCodeVerify", true, this::verifyOldMobile);
        router.post(INFO + "bindMobile", true, this::bindMobile);
        router.get(ADDRESS + "list", true, r -> Reply.list(addresses(r)));
        router.post(ADDRESS + "add", true, this::addAddress);
        router.post(ADDRESS + "update", true, this::updateAddress);
        router.get(ADDRESS + "delete", true, this::deleteAddress);
    }

    private State.User user(Request request) {
        return state.userById(request.userId);
    }

    /** UserInfoBean {nickname, mobile, gender, avatar, bindWx "0"|"1"}. */
    private JsonObject view(Request request) {
        State.User user = user(request);
        JsonObject info = new JsonObject();
        info.addProperty("nickname", user.nickname);
        info.addProperty("mobile", user.mobile);
        info.addProperty("gender", genders.get(user.id));
        info.addProperty("avatar", user.avatar);
        info.addProperty("bindWx", user.wechat == null ? "0" : "1");
        return Reply.data(info);
    }

    /** UserInfoModifyRequestBean {avatar, gender, nickname}: sets the fields that are given. */
    private JsonObject update(Request request) {
        State.User user = user(request);
        String nickname = Request.text(request.body(), "nickname");
        String gender = Request.text(request.body(), "gender");
        String avatar = Request.text(request.body(), "avatar");
        if (nickname == null && gender == null && avatar == null) {
            return Reply.failed("没有要修改的内容");
        }
        if (gender != null && !gender.matches("[12]")) {
            return Reply.failed("性别有误");
        }
        if (nickname != null) {
            user.nickname = nickname;
        }
        if (gender != null) {
            genders.put(user.id, gender);
        }
        if (avatar != null) {
            user.avatar = avatar;
        }
        return Reply.ok();
    }

    /** ?code: links the WeChat user to this account; one that is linked already stays so. */
    private JsonObject bindWeChat(Request request) {
        String wechat = request.query("code");
        if (wechat == null) {
            return Reply.failed("微信授权失败");
        }
        user(request).wechat = wechat;
        return Reply.ok();
    }

    /** ?smsCode sent to the bound phone: UnBindMobileSMSCode {token} for bindMobile. */
    private JsonObject verifyOldMobile(Request request) {
        if (!state.useSmsCode(user(request).mobile, request.query("smsCode"))) {
            return Reply.failed("验证码错误或已失效");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        passedTokens.put(token, request.userId);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        return Reply.data(data);
    }

    /** BindNewMobileRequest {passedToken, newMobile, smsCode sent to the new phone}. */
    private JsonObject bindMobile(Request request) {
        String token = Request.text(request.body(), "passedToken");
        String mobile = Request.text(request.body(), "newMobile");
        if (token == null || !request.userId.equals(passedTokens.get(token))) {
            return Reply.failed("身份验证已失效，请重新验证");
        }
        if (mobile == null || !state.useSmsCode(mobile, Request.text(request.body(), "smsCode"))) {
            return Reply.failed("验证码错误或已失效");
        }
        if (!state.changeMobile(user(request), mobile)) {
            return Reply.failed("该手机号已被注册");
        }
        passedTokens.remove(token);
        return Reply.ok();
    }

    private List<JsonObject> addresses(Request request) {
        return addresses.computeIfAbsent(request.userId, id -> new ArrayList<>());
    }

    /** ReceiveAddressAddAndUpdateRequstBean without id: a new address of the user. */
    private JsonObject addAddress(Request request) {
        JsonObject address = request.body().deepCopy();
        if (Request.text(address, "receiverName") == null || Request.text(address, "receiverMobile") == null) {
            return Reply.failed("请填写收货人和手机号");
        }
        address.addProperty("id", nextAddressId++);
        address.addProperty("memberId", request.userId);
        addresses(request).add(address);
        return Reply.ok();
    }

    /** ReceiveAddressAddAndUpdateRequstBean with the id of one of the user's addresses. */
    private JsonObject updateAddress(Request request) {
        List<JsonObject> list = addresses(request);
        String id = Request.text(request.body(), "id");
        for (int i = 0; i < list.size(); i++) {
            if (Request.text(list.get(i), "id").equals(id)) {
                JsonObject address = request.body().deepCopy();
                address.addProperty("memberId", request.userId);
                list.set(i, address);
                return Reply.ok();
            }
        }
        return Reply.failed("地址不存在");
    }

    /** ?id of one of the user's addresses. */
    private JsonObject deleteAddress(Request request) {
        String id = request.query("id");
        return addresses(request).removeIf(a -> Request.text(a, "id").equals(id)) ? Reply.ok() : Reply.failed("地址不存在");
    }
}
