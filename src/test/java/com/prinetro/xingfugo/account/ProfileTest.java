package com.prinetro.xingfugo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.HelpFeedBackActivity;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.ModifyInfoActivity;
import com.prinetro.xingfugo.ui.account.activity.MyMessageCenterActivity;
import com.prinetro.xingfugo.ui.account.activity.ModifyUserNameActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopCouponActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopExchangeVouchersActivity;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.ShopServer;

/** The account tab and the profile screen it opens, for a user logged in by SMS. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private ShopServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        AppSession.getInstance().setLoginAccount(null);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        main.findViewById(R.id.tab_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() throws Exception {
        Accounts.drain();
    }

    /** Logs the phone in and comes back to the account tab, as the user does. */
    private void loginAndShowTheTab(String phone) throws Exception {
        Accounts.login(server, phone);
        controller.pause().resume();
        TestShop.waitFor(() -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals("用户" + phone.substring(7)));
    }

    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void assertOpens(int entry, Class<?> screen) {
        main.findViewById(entry).performClick();
        assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAccountTabShowsTheUserAndOpensItsEntries() throws Exception {
        // Logged out, an entry asks for login first; help needs no login.
        assertOpens(R.id.layout_user_info_coupon, LoginActivity.class);
        assertOpens(R.id.layout_user_help, HelpFeedBackActivity.class);

        loginAndShowTheTab("13900000001");
        assertEquals("139 0000 0001", ((TextView) main.findViewById(R.id.user_mobile)).getText().toString());
        assertOpens(R.id.layout_user_info_coupon, ShopCouponActivity.class);
        assertOpens(R.id.layout_user_info_exchange_vouchers, ShopExchangeVouchersActivity.class);
        assertOpens(R.id.toolbar_message, MyMessageCenterActivity.class);
        main.findViewById(R.id.layout_user_info_avatar).performClick();
        ModifyInfoActivity profile = next(main, ModifyInfoActivity.class);
        assertEquals("用户0001", ((TextView) profile.findViewById(R.id.nickname_text)).getText().toString());
    }

    @Test
    public void theProfileChangesGenderAndNicknameThenLogsOut() throws Exception {
        loginAndShowTheTab("13900000002");
        main.findViewById(R.id.layout_user_info_avatar).performClick();
        ModifyInfoActivity profile = next(main, ModifyInfoActivity.class);

        profile.findViewById(R.id.female_image).performClick();
        TestShop.waitFor(() -> "修改成功".equals(Accounts.toast()));

        profile.findViewById(R.id.user_name_layout).performClick();
        ModifyUserNameActivity name = next(profile, ModifyUserNameActivity.class);
        ((EditText) name.findViewById(R.id.name_edit)).setText("小明");
        name.findViewById(R.id.confirm_text).performClick();
        TestShop.waitFor(name::isFinishing);
        assertEquals("小明", ((TextView) profile.findViewById(R.id.nickname_text)).getText().toString());

        profile.findViewById(R.id.logout_text).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_right).performClick();
        TestShop.waitFor(profile::isFinishing);
        assertNull(AppSession.getInstance().getLoginAccount().getToken());
        assertNull(ApplicationProvider.getApplicationContext().getSharedPreferences("jpush_stand_in", 0).getString("alias", null));

        // The server keeps the new nickname for the next login.
        Accounts.login(server, "13900000002");
        controller.pause().resume();
        TestShop.waitFor(() -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals("小明"));
    }

    @Test
    public void aPickedAndCroppedPhotoIsUploadedAndBecomesTheAvatar() throws Exception {
        System.setProperty("xingfugo.qiniuUpHost", server.baseUrl().replace("http://", "") + "qiniu");
        loginAndShowTheTab("13900000003");
        main.findViewById(R.id.layout_user_info_avatar).performClick();
        ModifyInfoActivity profile = next(main, ModifyInfoActivity.class);

        profile.findViewById(R.id.avatar_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_album).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        TestShop.waitFor(() -> "修改成功".equals(Accounts.toast()));

        // The account's avatar is now the uploaded file's key, and the upload server keeps the PNG.
        controller.pause().resume();
        Accounts.drain();
        main.findViewById(R.id.layout_user_info_avatar).performClick();
        String avatar = ((UserInfoBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("userInfoBean")).getAvatar();
        assertTrue(avatar.startsWith("/userapp/13900000003_"));
        byte[] png = server.uploaded(avatar.substring(1));
        assertEquals(360, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());
    }
}
