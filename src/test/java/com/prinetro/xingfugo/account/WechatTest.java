/*
 * Drives WeChat login and the profile's WeChat link from end to end against the stub shop server
 * that TestShop starts. Each test taps a screen to start an auth request. answer() then plays
 * WeChat's reply through the SDK's own message channel into WXEntryActivity, and TestShop.waitFor
 * polls until the screen reacts to the server's reply. AppSession's login account is the shared
 * state: setUp clears it, login and bind steps fill it, and the tests clear it again before a
 * fresh login to see what the server remembers.
 */
package com.prinetro.xingfugo.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.LoginWechatChoiceActivity;
import com.prinetro.xingfugo.ui.account.activity.ModifyInfoActivity;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** WeChat login and the WeChat link on the profile, with WeChat's answers handed to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {

    /**
     * The stub server the app talks to during the test; its state() also hands out the SMS code
     * that a phone was sent.
     */
    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        app = ApplicationProvider.getApplicationContext();
        // Starts every test logged out, so the login screens take the WeChat answer as a login and
        // not as a link.
        AppSession.getInstance().setLoginAccount(null);
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed.
        Accounts.drain();
    }

    /** Sends the app WeChat's answer to an auth request, through the SDK's channel as WeChat does. */
    private void answer(String transaction, String code) {
        // The reply is built as WeChat builds it, and errCode 0 makes it a successful
        // authorisation.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        // The code is the WeChat identity the stub server sees; reusing the same string later
        // makes the server treat it as the same WeChat user.
        resp.code = code;
        // The transaction tells the app which flow the answer belongs to: these tests use "login"
        // from the login screen and "bind_wx" from the profile.
        resp.transaction = transaction;
        Bundle bundle = new Bundle();
        // The SDK reads its messages from a Bundle, so the response is serialised into one.
        resp.toBundle(bundle);
        // WeChat marks its messages with this token, which the SDK checks.
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // The message is addressed to this app's WXEntryActivity, which is where the SDK delivers
        // answers.
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        // Under Robolectric, send only records the activity start, so the recorded intent is taken
        // here and the entry activity is launched by hand with it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup();
    }

    /**
     * Leaves the given phone's account logged in and linked to the given WeChat identity, and
     * returns only once the profile shows the bound label.
     */
    private void bindOnTheProfile(String phone, String wechat) throws Exception {
        OrderTestSupport.login(server, phone);
        UserInfoBean info = new UserInfoBean();
        // "0" makes the profile start out unbound, so the tap below asks WeChat for a link instead
        // of offering to unlink.
        info.setBindWx("0");
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class,
                new Intent().putExtra("userInfoBean", info)).setup().get();
        profile.findViewById(R.id.bind_wx_layout).performClick();
        answer("bind_wx", wechat);
        // The label changes only after the server accepts the link, so this wait also waits for
        // the server.
        TestShop.waitFor(() -> ((TextView) profile.findViewById(R.id.bind_wx_text)).getText().toString().equals("已绑定"));
    }

    @Test
    public void aNewWechatUserBindsAPhoneThenLogsInDirectly() throws Exception {
        // nanoTime makes a WeChat identity that no earlier test or run has linked, so the server
        // sees a new WeChat user.
        String wechat = "wx-a-" + System.nanoTime();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.notice_image).performClick();
        // The notice tap opens a dialog, and its right-hand button goes on to the WeChat request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        answer("login", wechat);
        // An unknown WeChat identity does not finish the login; the screen stays open and hides
        // the notice image, and the phone steps below complete it.
        TestShop.waitFor(() -> login.findViewById(R.id.notice_image).getVisibility() == View.GONE);

        ((EditText) login.findViewById(R.id.phone_edit)).setText("13500000001");
        login.findViewById(R.id.send_verification_button).performClick();
        TestShop.waitFor(() -> "验证码发送成功".equals(TestShop.toast()));
        ((EditText) login.findViewById(R.id.code_edit)).setText(server.state().smsCode("13500000001"));
        login.findViewById(R.id.login_button).performClick();
        TestShop.waitFor(login::isFinishing);
        // This user id is what the second WeChat login must return to.
        long userId = AppSession.getInstance().getLoginAccount().getUserId();

        AppSession.getInstance().setLoginAccount(null);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No tap is needed here: the answer alone, for an identity now linked to one account, logs
        // in and closes the screen.
        answer("login", wechat);
        TestShop.waitFor(again::isFinishing);
        assertEquals(userId, AppSession.getInstance().getLoginAccount().getUserId());
        assertEquals("13500000001", AppSession.getInstance().getLoginAccount().getMobile());
    }

    @Test
    public void severalLinkedAccountsAreChosenOnTheChoiceScreen() throws Exception {
        // A fresh WeChat identity, which both phones below link to.
        String wechat = "wx-b-" + System.nanoTime();
        // WeChat is installed, as the profile's bind asks.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        ComponentName wechatApp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        // A package with WeChat's name, a signature and a launcher activity is registered, so the
        // app finds WeChat installed when the profile asks.
        PackageInfo wechatPackage = new PackageInfo();
        wechatPackage.packageName = "com.tencent.mm";
        wechatPackage.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(wechatPackage);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(wechatApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(wechatApp, launcher);
        bindOnTheProfile("13500000002", wechat);
        // The first account to link; the choice screen below has to return to it.
        long first = AppSession.getInstance().getLoginAccount().getUserId();
        bindOnTheProfile("13500000003", wechat);

        AppSession.getInstance().setLoginAccount(null);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        answer("login", wechat);
        TestShop.waitFor(login::isFinishing);
        // With two accounts on one identity, the login screen closes and opens the choice screen;
        // its intent is kept so that the same pending token can be sent twice.
        Intent next = shadowOf(login).getNextStartedActivity();
        LoginWechatChoiceActivity choice = Robolectric.buildActivity(LoginWechatChoiceActivity.class, next).setup().get();
        // Confirming without picking takes the list's default, which the assertion shows is the
        // first linked account.
        choice.findViewById(R.id.confirm).performClick();
        TestShop.waitFor(choice::isFinishing);
        assertEquals(first, AppSession.getInstance().getLoginAccount().getUserId());
        // A pending token works once: the server refuses it again, and the screen says so.
        LoginWechatChoiceActivity stale = Robolectric.buildActivity(LoginWechatChoiceActivity.class, next).setup().get();
        stale.findViewById(R.id.confirm).performClick();
        TestShop.waitFor(() -> "微信授权已失效，请重新登录".equals(TestShop.toast()));

        // The first account unbinds WeChat on its profile; WeChat then logs in the other one.
        UserInfoBean info = new UserInfoBean();
        // "1" makes the profile start out bound, so the tap offers to unlink, which the dialog
        // button confirms; the session still holds the first account here, so that account is the
        // one unlinked.
        info.setBindWx("1");
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class,
                new Intent().putExtra("userInfoBean", info)).setup().get();
        profile.findViewById(R.id.bind_wx_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestShop.waitFor(() -> ((TextView) profile.findViewById(R.id.bind_wx_text)).getText().toString().equals("未绑定"));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        answer("login", wechat);
        TestShop.waitFor(again::isFinishing);
        // With only the second account still linked, the WeChat answer logs it in directly.
        assertEquals("13500000003", AppSession.getInstance().getLoginAccount().getMobile());
    }
}
