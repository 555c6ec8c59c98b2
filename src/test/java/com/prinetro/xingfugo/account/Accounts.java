package com.prinetro.xingfugo.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;

import org.robolectric.Robolectric;

import stubs.server.ShopServer;

/** What the account tests share: the app's SMS login for a phone. */
final class Accounts {

    private Accounts() {
    }

    /** Logs the phone in through LoginActivity with the code that the server sent it. */
    static void login(ShopServer server, String phone) throws InterruptedException {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText(phone);
        login.findViewById(R.id.send_verification_button).performClick();
        TestShop.waitFor(() -> "验证码发送成功".equals(TestShop.toast()));
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.state().smsCode(phone));
        login.findViewById(R.id.login_button).performClick();
        TestShop.waitFor(login::isFinishing);
    }

    /**
     * Runs the main looper for a second, so that the answers to calls still on their way (the
     * screens load one thing after another) arrive while this test's screens exist, not during the
     * next test's start.
     */
    static void drain() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
