package com.prinetro.xingfugo.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.HelpFeedBackActivity;
import com.prinetro.xingfugo.ui.account.activity.LoginActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberBalanceActivity;
import com.prinetro.xingfugo.ui.account.activity.MemberShipCodeActivity;
import com.prinetro.xingfugo.ui.account.activity.ModifyInfoActivity;
import com.prinetro.xingfugo.ui.account.activity.MyMessageCenterActivity;
import com.prinetro.xingfugo.ui.account.activity.ModifyUserNameActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopCouponActivity;
import com.prinetro.xingfugo.ui.account.activity.ShopExchangeVouchersActivity;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.wallet.CouponsTest;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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
        OrderTestSupport.login(server, phone);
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
        // Logged out, the tab offers login and names its entries; an entry asks for login first, help needs none.
        assertEquals("登录/注册 我的余额 我的优惠券 我的兑换券 会员码 帮助与反馈", TestShop.shown(main.findViewById(R.id.smart_refresh_layout)));
        assertOpens(R.id.layout_user_info_coupon, LoginActivity.class);
        main.findViewById(R.id.layout_user_help).performClick();
        HelpFeedBackActivity help = next(main, HelpFeedBackActivity.class);
        assertEquals("版本更新", TestShop.shown(help.findViewById(R.id.version_layout)));
        assertEquals("隐私政策", TestShop.shown(help.findViewById(R.id.private_layout)));

        // The server holds a balance for the user and the coupons that it claims; a new account has
        // a message for each of the three coupons it was given.
        OrderTestSupport.login(server, "13900000001");
        server.state().setBalance("13900000001", 12345);
        CouponsTest.claimAll();
        controller.pause().resume();
        TestShop.waitFor(() -> main.findViewById(R.id.user_info_message_pro_bar).getVisibility() == View.VISIBLE);
        // The unread count badges the message icon.
        assertNotNull(((ImageView) main.findViewById(R.id.toolbar_message)).getDrawable());
        assertEquals("3 用户0001 139 0000 0001 我的余额 123.45元 我的优惠券 2张 我的兑换券 1张 会员码 帮助与反馈",
                TestShop.shown(main.findViewById(R.id.smart_refresh_layout)));
        // Its wallet is open, so the wallet's entries pass the wallet check.
        assertOpens(R.id.layout_user_info_balance, MemberBalanceActivity.class);
        assertOpens(R.id.layout_user_info_member_code, MemberShipCodeActivity.class);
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
        TestShop.waitFor(() -> "修改成功".equals(TestShop.toast()));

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
        OrderTestSupport.login(server, "13900000002");
        controller.pause().resume();
        TestShop.waitFor(() -> ((TextView) main.findViewById(R.id.user_name)).getText().toString().equals("小明"));
    }

    @Test
    public void theProfileOpenedBeforeTheUserInfoCameTakesATapOnTheWeChatRow() throws Exception {
        OrderTestSupport.login(server, "13900000004");
        // The account tab hands no user info to the profile while it has not loaded it yet.
        ModifyInfoActivity profile = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        profile.findViewById(R.id.bind_wx_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(profile.isFinishing());
    }

    /** The avatar that the server keeps for the user, as the account tab hands it to the profile. */
    private String avatarAtTheServer() throws Exception {
        controller.pause().resume();
        Accounts.drain();
        main.findViewById(R.id.layout_user_info_avatar).performClick();
        return ((UserInfoBean) shadowOf(main).getNextStartedActivity().getSerializableExtra("userInfoBean")).getAvatar();
    }

    /**
     * The colour in the middle of the avatar's picture as the account tab loads it: under the image
     * base that the start gives (FirstStartTest), where the upload is served.
     */
    private int uploadedColour(String avatar) throws Exception {
        byte[] png;
        try (InputStream in = new URL(server.baseUrl() + "images/" + avatar).openStream()) {
            png = in.readAllBytes();
        }
        Bitmap picture = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(360, picture.getWidth());
        return picture.getPixel(180, 180);
    }

    /** Writes a picture of one colour to the Uri, as the camera or the crop would. */
    private static void picture(Activity to, Uri uri, int size, int colour) throws Exception {
        Bitmap picture = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        picture.eraseColor(colour);
        try (OutputStream out = to.getContentResolver().openOutputStream(uri)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aPhotoPickedOrTakenIsCroppedUploadedAndBecomesTheAvatar() throws Exception {
        System.setProperty("xingfugo.qiniuUpHost", server.baseUrl().replace("http://", "") + "qiniu");
        loginAndShowTheTab("13900000003");
        main.findViewById(R.id.layout_user_info_avatar).performClick();
        ModifyInfoActivity profile = next(main, ModifyInfoActivity.class);

        // From the gallery: the crop hands the picture back in its answer.
        profile.findViewById(R.id.avatar_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_album).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        TestShop.waitFor(() -> "修改成功".equals(TestShop.toast()));

        // The account's avatar is now the uploaded file's key, and the upload server keeps the PNG.
        String picked = avatarAtTheServer();
        assertTrue(picked.startsWith("/userapp/13900000003_"));
        assertEquals(Color.BLUE, uploadedColour(picked));

        // With the camera: it writes the photo to the app's file, which the crop then writes over.
        ShadowToast.reset();
        profile.findViewById(R.id.avatar_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_action_camera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(profile, photo, 1200, Color.RED);
        shadowOf(profile).receiveResult(camera.intent, Activity.RESULT_OK, null);
        crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(photo, crop.intent.getData());
        picture(profile, crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), 360, Color.GREEN);
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());
        TestShop.waitFor(() -> "修改成功".equals(TestShop.toast()));

        String taken = avatarAtTheServer();
        assertTrue(taken.startsWith("/userapp/13900000003_") && !taken.equals(picked));
        assertEquals(Color.GREEN, uploadedColour(taken));
    }
}
