package com.prinetro.xingfugo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.xingfugo.api.user.LoginApi;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.VerificationCodeRequestBean;

import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;

/**
 * What the app's host gives it in tests: the shop server's stand-in on 127.0.0.1 (one for the whole run), which
 * the app reaches through its setting xingfugo.baseUrl, and a device's android id (HeaderInterceptor sends it).
 */
public final class TestShop {

    private static ShopServer server;

    private TestShop() {
    }

    /** Starts the server once, points the app at it and gives the device its id; call it in @Before. */
    public static synchronized ShopServer start() throws Exception {
        if (server == null) {
            server = new ShopServer();
            System.setProperty("xingfugo.baseUrl", server.start(0));
        }
        Settings.System.putString(ApplicationProvider.getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID, "a1b2c3d4");
        return server;
    }

    /** Runs the main looper, as the app's own thread would, until the condition holds (at most 30 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Logs the phone in at the server through the app's LoginApi and keeps the account as LoginActivity does. */
    public static void login(String phone) throws Exception {
        LoginApi api = RequestManager.create(LoginApi.class);
        VerificationCodeRequestBean sms = new VerificationCodeRequestBean();
        sms.setMobile(phone);
        sms.setTypeCode("retailUserLogin");
        api.sendLoginSmsCode(sms).execute();
        LoginRequestBean login = new LoginRequestBean();
        login.setMobile(phone);
        login.setSmsCode(start().state().smsCode(phone));
        AppSession.getInstance().saveLoginInfo(api.loginBySms(login).execute().body().data, login);
    }

    /** The words that the view draws: the texts of its shown TextViews, space-separated ("" for none). */
    public static String shown(View view) {
        if (!view.isShown()) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder words = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String word = shown(((ViewGroup) view).getChildAt(i));
            words.append(words.length() > 0 && !word.isEmpty() ? " " : "").append(word);
        }
        return words.toString();
    }

    /** The text of the last toast shown (ToastUtils shows its own view), once the main looper has run; "" for none. */
    public static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        TextView message = toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_msg);
        return message != null ? message.getText().toString() : ShadowToast.getTextOfLatestToast();
    }
}
