/*
 * Drives VerifyIdentityActivity for a logged-in user: a code to the old phone reveals step two,
 * where the new phone gets its own code and submitting rebinds the account. Logging in with the
 * new phone must then find the same user id. A second test puts a token the server does not know
 * into the session and checks that the first call clears it, sends no code and starts
 * LoginActivity.
 */
package com.prinetro.xingfugo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.server.ShopServer;

/** Changing the bound phone: a code to the old phone, then one to the new phone. */
@RunWith(RobolectricTestRunner.class)
public class PhoneChangeTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    @After
    public void tearDown() throws Exception {
        Accounts.drain();
    }

    @Test
    public void theAccountMovesToTheNewPhone() throws Exception {
        OrderTestSupport.login(server, "13600000001");
        // Kept to show the account moved rather than a new one being made.
        long userId = AppSession.getInstance().getLoginAccount().getUserId();
        VerifyIdentityActivity verify = Robolectric.buildActivity(VerifyIdentityActivity.class).setup().get();

        verify.findViewById(R.id.old_phone_send_button).performClick();
        TestShop.waitFor(() -> server.state().smsCode("13600000001") != null);
        ((EditText) verify.findViewById(R.id.sms_code_input)).setText(server.state().smsCode("13600000001"));
        // Entering the code alone reveals step two; no button is tapped.
        TestShop.waitFor(() -> verify.findViewById(R.id.step_two_layout).getVisibility() == View.VISIBLE);

        // Typed digit by digit, the field spaces the number as it grows.
        EditText newPhone = verify.findViewById(R.id.new_phone_input);
        for (char digit : "1360".toCharArray()) {
            // Appending to the Editable fires the field's text watchers per character, as typing
            // does.
            newPhone.getText().append(digit);
        }
        // A space typed where the field puts none is dropped.
        newPhone.getText().append(' ');
        // "1360" then a space gives "136 0": the only space is the one the field puts after three
        // digits.
        assertEquals("136 0", newPhone.getText().toString());
        for (char digit : "0000002".toCharArray()) {
            newPhone.getText().append(digit);
        }
        // Eleven digits end spaced 3-4-4.
        assertEquals("136 0000 0002", newPhone.getText().toString());
        verify.findViewById(R.id.new_phone_send_button).performClick();
        TestShop.waitFor(() -> server.state().smsCode("13600000002") != null);
        ((EditText) verify.findViewById(R.id.new_sms_code_input)).setText(server.state().smsCode("13600000002"));
        verify.findViewById(R.id.submit_button).performClick();
        TestShop.waitFor(verify::isFinishing);
        assertEquals("绑定成功", TestShop.toast());

        OrderTestSupport.login(server, "13600000002");
        // The same user id means the old account moved to the new phone.
        assertEquals(userId, AppSession.getInstance().getLoginAccount().getUserId());
    }

    @Test
    public void anExpiredTokenDuringACallSendsTheUserToLogin() throws Exception {
        OrderTestSupport.login(server, "13600000003");
        // A token the server no longer knows, as after it expired there.
        AppSession.getInstance().getLoginAccount().setToken("expired");
        VerifyIdentityActivity verify = Robolectric.buildActivity(VerifyIdentityActivity.class).setup().get();

        verify.findViewById(R.id.old_phone_send_button).performClick();
        // The session drops its token once the server refuses it.
        TestShop.waitFor(() -> AppSession.getInstance().getLoginAccount().getToken() == null);
        // The refused call sent no code to the old phone.
        assertNull(server.state().smsCode("13600000003"));
        assertEquals(LoginActivity.class.getName(), shadowOf(verify).getNextStartedActivity().getComponent().getClassName());
    }
}
