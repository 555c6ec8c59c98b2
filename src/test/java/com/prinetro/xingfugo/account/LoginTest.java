/*
 * Covers SMS login against the local shop server: from the account tab of MainActivity to
 * LoginActivity, a wrong code that the server refuses, and the send button's state when the phone
 * is emptied. Each test starts logged out, and replies still on their way are drained after it.
 */
package com.prinetro.xingfugo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        // AppSession is a singleton that outlives each test, so the account is cleared to start
        // logged out.
        AppSession.getInstance().setLoginAccount(null);
    }

    @After
    public void tearDown() throws Exception {
        Accounts.drain();
    }

    @Test
    public void smsLoginFromTheAccountTab() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_account).performClick();
        // Lets the tab switch run before its login entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.userinfo_layout_to_login).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();

        TextView sendCode = login.findViewById(R.id.send_verification_button);
        // The send button stays disabled while the phone field is empty.
        assertFalse(sendCode.isEnabled());
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000001");
        // The field spaces 11 digits as 3-4-4.
        assertEquals("138 0000 0001", ((EditText) login.findViewById(R.id.phone_edit)).getText().toString());
        assertTrue(sendCode.isEnabled());
        sendCode.performClick();
        // The server keeps each code it sends; once one is recorded the request has arrived.
        TestShop.waitFor(() -> server.state().smsCode("13800000001") != null);
        // Then the button counts down, its text ending in "s".
        TestShop.waitFor(() -> sendCode.getText().toString().endsWith("s"));

        assertFalse(login.findViewById(R.id.login_button).isEnabled());
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.state().smsCode("13800000001"));
        assertTrue(login.findViewById(R.id.login_button).isEnabled());
        login.findViewById(R.id.login_button).performClick();
        TestShop.waitFor(login::isFinishing);

        assertEquals("13800000001", AppSession.getInstance().getLoginAccount().getMobile());
        assertFalse(AppSession.getInstance().getLoginAccount().getToken().isEmpty());
        // The push alias saved on login is the user id as text; "" + turns the long into a String.
        assertEquals("" + AppSession.getInstance().getLoginAccount().getUserId(), ApplicationProvider.getApplicationContext()
                .getSharedPreferences("jpush_stand_in", 0).getString("alias", null));
    }

    @Test
    public void aWrongCodeIsRefusedAndLeavesTheSessionAlone() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000002");
        login.findViewById(R.id.send_verification_button).performClick();
        // The code is typed once the app has the server's answer: an answer that came after the
        // login's would show its toast over the error's.
        TestShop.waitFor(() -> "验证码发送成功".equals(TestShop.toast()));
        // A code surely different from the server's: "000000", or "111111" when that is the real
        // code.
        String wrong = server.state().smsCode("13800000002").equals("000000") ? "111111" : "000000";
        ((EditText) login.findViewById(R.id.code_edit)).setText(wrong);
        login.findViewById(R.id.login_button).performClick();
        TestShop.waitFor(() -> "验证码错误或已失效".equals(TestShop.toast()));

        assertFalse(login.isFinishing());
        // A refused login stores no mobile in the session.
        assertNull(AppSession.getInstance().getLoginAccount().getMobile());
    }

    @Test
    public void anEmptyPhoneCannotAskForACode() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.phone_edit)).setText("13800000003");
        ((EditText) login.findViewById(R.id.phone_edit)).setText("");
        assertFalse(login.findViewById(R.id.send_verification_button).isEnabled());
    }
}
