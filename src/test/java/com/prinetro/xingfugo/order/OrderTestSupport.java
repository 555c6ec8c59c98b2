package com.prinetro.xingfugo.order;

import android.widget.EditText;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ShopServer;

/**
 * The order tests' setup for the test classes that extend it (the server's stand-in started before
 * each test, the screens the test opened closed after it), their login (the app's own SMS login on
 * LoginActivity, against the server's stand-in).
 */
public class OrderTestSupport {

    ShopServer server;

    @Before
    public void startShop() throws Exception {
        server = TestShop.start();
    }

    @After
    public void closeScreens() {
        CartTabTest.closeAll();
    }

    /** Logs the phone in through LoginActivity as its user would: number, send code, code, log in. */
    public static void login(ShopServer server, String phone) throws InterruptedException {
        // A sticky tab change that an earlier test's screen posted would pick the orders tab's page.
        EventBus.getDefault().removeAllStickyEvents();
        AppSession.getInstance().setLoginAccount(null);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = controller.get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        ShadowToast.reset();
        login.findViewById(R.id.send_verification_button).performClick();
        TestShop.waitFor(() -> "验证码发送成功".equals(TestShop.toast()));
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.state().smsCode(phone));
        login.findViewById(R.id.login_button).performClick();
        TestShop.waitFor(() -> AppSession.getInstance().getLoginAccount().getToken() != null);
        controller.destroy();
    }

    /** The shop the user chose, as the app keeps it from the server's answer (the data file's shop). */
    public static void chooseShop(long id) throws java.io.IOException {
        String data = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs", "server", "data.json")),
                java.nio.charset.StandardCharsets.UTF_8);
        for (com.google.gson.JsonElement shop : com.google.gson.JsonParser.parseString(data).getAsJsonObject().getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("id").getAsLong() == id) {
                AppSession.getInstance().setCurrentShop(new com.google.gson.Gson().fromJson(shop, ResShopMsgBean.class));
            }
        }
    }
}
