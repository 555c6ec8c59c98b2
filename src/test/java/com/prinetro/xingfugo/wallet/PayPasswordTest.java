/*
 * Exercises the wallet's six-digit pay password through its screens. It covers changing the
 * password with the old one, resetting it with an SMS code, and the matching of the first
 * password's two entries. The wallet helper logs in, activates the wallet and sets a known
 * password directly through the APIs, then opens the wallet screen that both flows start from.
 * Digits are typed through Screens.type as key events, and each six-digit entry submits on its
 * own. The outcome is checked on the server through isPayPassword rather than only on screen.
 */
package com.prinetro.xingfugo.wallet;

import static com.prinetro.xingfugo.TestShop.toast;
import static com.prinetro.xingfugo.wallet.Screens.next;
import static com.prinetro.xingfugo.wallet.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletFristSettingPwActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletModiftNextPwActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletModiftPwActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletResetPwActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletResetPwNextActivity;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletValidatePwdQuestBean;
import com.prinetro.xingfugo.wallet.verify.api.WalletVerifyApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** The wallet's pay password: modify it with the old one, reset it with an SMS code, and the first one's confirmation. */
@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
    }

    /** Logs the phone in with an active wallet whose pay password is 135790. */
    private MemberBalanceActivity wallet(String phone) throws Exception {
        TestShop.login(phone);
        RequestManager.create(UserApi.class).activateWallet().execute();
        XFWalletUpdatePayPwdQuestBean first = new XFWalletUpdatePayPwdQuestBean();
        first.setType("1");
        first.setPassedToken("8888");
        first.setConfirmPassword("135790");
        RequestManager.create(WalletVerifyApi.class).updatePayPwd(first).execute();
        return Robolectric.buildActivity(MemberBalanceActivity.class).setup().get();
    }

    /** The words that the screen draws. */
    private static String shown(Activity screen) {
        // Reads every word under the activity's content root, so one assertion covers the screen's
        // whole prompt.
        return TestShop.shown(screen.findViewById(android.R.id.content));
    }

    /** Whether the server takes the password as the wallet's. */
    private static boolean isPayPassword(String password) throws Exception {
        XFWalletValidatePwdQuestBean check = new XFWalletValidatePwdQuestBean();
        check.setPassword(password);
        // The server answers code 0 only when it accepts the password.
        return RequestManager.create(WalletVerifyApi.class).validatePayPwd(check).execute().body().code == 0;
    }

    @Test
    public void modifyingNeedsTheOldPasswordAndANewOne() throws Exception {
        MemberBalanceActivity balance = wallet("13900000501");
        balance.findViewById(R.id.layout_set_pw).performClick();
        XFWalletModiftPwActivity old = next(balance, XFWalletModiftPwActivity.class);
        assertEquals("请输入原交易密码 忘记密码", shown(old));
        // The sixth digit submits the entry; the server rejects 000000 and a toast says so.
        type(old.findViewById(R.id.modify_old_wallet_pd), "000000");
        TestShop.waitFor(() -> toast().contains("原交易密码错误"));

        // Six delete keys clear the six wrong digits, since the field keeps them after a
        // rejection.
        for (int i = 0; i < 6; i++) {
            old.findViewById(R.id.modify_old_wallet_pd).onKeyDown(KeyEvent.KEYCODE_DEL,
                    new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        }
        type(old.findViewById(R.id.modify_old_wallet_pd), "135790");
        XFWalletModiftNextPwActivity renew = next(old, XFWalletModiftNextPwActivity.class);
        assertEquals("请输入新交易密码", shown(renew));
        type(renew.findViewById(R.id.modify_first_pd), "135790");
        // The toast is asserted without waiting, so this refusal is made on the device, before any
        // request.
        assertEquals("新交易密码不可与当前密码相同", toast().trim());
        type(renew.findViewById(R.id.modify_first_pd), "246802");
        TestShop.waitFor(renew::isFinishing);
        assertEquals("交易密码修改成功", toast().trim());
        // The old password must stop working as well as the new one start.
        assertFalse(isPayPassword("135790"));
        assertTrue(isPayPassword("246802"));
    }

    @Test
    public void resettingNeedsTheSmsCodeSentToThePhone() throws Exception {
        MemberBalanceActivity balance = wallet("13900000502");
        balance.findViewById(R.id.layout_reset_pw).performClick();
        // Resetting first asks for confirmation in a dialog, and tv_right confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        XFWalletResetPwActivity sms = next(balance, XFWalletResetPwActivity.class);
        assertTrue(shown(sms).startsWith("请输入短信验证码"));
        // The app has the server's answer, whose toast would otherwise come over the wrong code's.
        TestShop.waitFor(() -> toast().contains("短信验证码已发送"));
        String code = server.state().smsCode("13900000502");
        // Raises the first digit by one modulo 10, so the result always differs from the code:
        // 4821 becomes 5821, and 9xxx becomes 0xxx.
        String wrong = (char) ('0' + (code.charAt(0) - '0' + 1) % 10) + code.substring(1);
        type(sms.findViewById(R.id.reset_pd_sms_code), wrong);
        TestShop.waitFor(() -> toast().contains("验证码错误"));

        type(sms.findViewById(R.id.reset_pd_sms_code), code);
        // The right code moves on to the new-password screen; typing six digits there submits the
        // reset.
        XFWalletResetPwNextActivity renew = next(sms, XFWalletResetPwNextActivity.class);
        assertEquals("请设置新交易密码", shown(renew));
        type(renew.findViewById(R.id.reset_pd_new_pd), "975310");
        TestShop.waitFor(renew::isFinishing);
        assertTrue(isPayPassword("975310"));
    }

    @Test
    public void theFirstPasswordMustBeConfirmedAlike() throws Exception {
        TestShop.login("13900000503");
        XFWalletFristSettingPwActivity first = Robolectric.buildActivity(XFWalletFristSettingPwActivity.class).setup().get();
        assertEquals("请设置交易密码", shown(first));
        type(first.findViewById(R.id.pwd_setting_first), "111111");
        // After six digits the same screen switches to its second entry.
        assertEquals("请再次输入交易密码", shown(first));
        type(first.findViewById(R.id.pwd_setting_second), "222222");
        assertEquals("两次输入的交易密码不一致，请重新输入", toast().trim());
        // On a mismatch the screen goes back to its first entry layout to start over.
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_setting_pd_first).getVisibility());
    }
}
