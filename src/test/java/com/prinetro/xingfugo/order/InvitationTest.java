/*
 * Drives the invitation screens under Robolectric against the shop server that setUp starts before
 * each test. The first test signs two people up under one inviter for sale 901 and logs that phone
 * in. It then reaches InvitationCourtesyActivity from the orders tab, checks the count, and
 * decodes the moments share picture as a QR code. Last, it reads the invited names from
 * InvitationPeopleActivity. The second test ends sale 902 after the screen has loaded and expects
 * the share to fail with no picture written. The third checks that a progress listener given for
 * one image URL hears nothing of another download made through ProgressManager's client.
 */
package com.prinetro.xingfugo.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.image.okhttp.ProgressManager;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.common.activity.MainActivity;
import com.prinetro.xingfugo.ui.order.activity.InvitationCourtesyActivity;
import com.prinetro.xingfugo.ui.order.activity.InvitationPeopleActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import stubs.server.ShopServer;

/** Invitation: the day's offer from the orders tab, its share picture for WeChat moments, the people invited. */
@RunWith(RobolectricTestRunner.class)
public class InvitationTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        // Started again before every test, so the data each test seeds through server.state() is
        // in place before any screen asks for it.
        server = TestShop.start();
    }

    @Test
    public void theDaysOfferSharesItsPictureAndListsThePeopleInvited() throws Exception {
        // This phone differs from the one in every other test here, so this test's sign-ups are
        // not mixed with another test's account.
        String phone = "13800150051";
        // Two sign-ups for the same phone and sale; the screen must later report them as 2人 and
        // list both names in this order.
        server.state().signUpInvited(phone, 901, "小明");
        server.state().signUpInvited(phone, 901, "小红");
        OrderTestSupport.login(server, phone);
        // Sets AppSession's current shop from the data file's entry with id 1, before MainActivity
        // is built.
        OrderTestSupport.chooseShop(1);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The invitation entry exists only once the orders tab has built its page, so the test
        // waits first for the view to exist and then for it to be shown.
        main.findViewById(R.id.tab_order).performClick();
        TestShop.waitFor(() -> main.findViewById(R.id.invitation_tv) != null);
        View entry = main.findViewById(R.id.invitation_tv);
        TestShop.waitFor(entry::isShown);

        entry.performClick();
        // Built from the Intent that the click recorded on main's shadow, so the screen gets
        // whatever extras the entry put in.
        InvitationCourtesyActivity courtesy = Robolectric.buildActivity(InvitationCourtesyActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestShop.waitFor(() -> "2人".equals(OrderDetailsTest.text(courtesy, R.id.tvInvestNum)));
        assertEquals("分享给好友", OrderDetailsTest.text(courtesy, R.id.tvShare));

        // Moments: the share picture comes from the server, then WeChat, which isn't installed here.
        courtesy.findViewById(R.id.ivShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llShareToWXCircle).performClick();
        // The picture file is read only after this toast, so the download must have finished
        // before the share step reports.
        TestShop.waitFor(() -> courtesy.getString(R.string.alipay_x).equals(TestShop.toast()));
        // The picture is the QR code of the sale's share page with the inviter.
        Bitmap picture = BitmapFactory.decodeFile(new File(AppConfig.picturesDir, "invitationSharePic").getPath());
        // One ARGB int per pixel, row by row with a stride equal to the width, the layout
        // RGBLuminanceSource reads; a 300×300 picture gives 90000 ints.
        int[] pixels = new int[picture.getWidth() * picture.getHeight()];
        picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
        // The expected link carries sale 901 and the logged-in user's id, read back from
        // AppSession after login.
        assertEquals("https://shop.example/invite?saleId=901&inviterId=" + AppSession.getInstance().getLoginAccount().getUserId(),
                new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                        new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels)))).getText());

        courtesy.findViewById(R.id.ivInvestNum).performClick();
        Intent people = shadowOf(courtesy).getNextStartedActivity();
        InvitationPeopleActivity list = Robolectric.buildActivity(InvitationPeopleActivity.class, people).setup().get();
        RecyclerView members = list.findViewById(R.id.recyclerView);
        // The list lays out three rows for two people; texts skips rows without a user_name view,
        // so only two names are compared.
        TestShop.waitFor(() -> members.getChildCount() == 3);
        assertEquals(Arrays.asList("小明", "小红"), OrderDetailsTest.texts(members, R.id.user_name));
    }

    @Test
    public void aSaleEndedMeanwhileGivesNoSharePicture() throws Exception {
        String phone = "13800150052";
        OrderTestSupport.login(server, phone);
        OrderTestSupport.chooseShop(4);
        // Built with no Intent, unlike the first test's screen.
        InvitationCourtesyActivity courtesy = Robolectric.buildActivity(InvitationCourtesyActivity.class).setup().get();
        // 0人 because nobody signed up under this phone.
        TestShop.waitFor(() -> "0人".equals(OrderDetailsTest.text(courtesy, R.id.tvInvestNum)));

        File picture = new File(AppConfig.picturesDir, "invitationSharePic");
        // Deleted first, so the final check shows that this share wrote nothing, not just that no
        // earlier file exists.
        picture.delete();
        // The sale ends after the screen has loaded, so the click below asks for a picture the
        // server no longer serves.
        server.state().endSale(902);
        courtesy.findViewById(R.id.ivShare).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llShareToWXCircle).performClick();
        // Not Found is the HTTP 404 reason phrase, shown as the toast when the picture request
        // fails.
        TestShop.waitFor(() -> "Not Found".equals(TestShop.toast()));
        assertFalse(picture.exists());
    }

    @Test
    public void theOffersPictureHearsOnlyItsOwnDownload() throws Exception {
        // A bare Activity is enough as the loader's context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Collects the URL of every progress callback the listener gets.
        List<String> heard = new ArrayList<>();
        // Not laid out, so this picture waits for its size; another one downloads meanwhile.
        ImageLoaderHolder.getInstance().loadImageWithProgress(activity, server.baseUrl() + "images/sale.png",
                new ImageView(activity), R.mipmap.ic_app_instead, R.mipmap.ic_app_instead,
                (url, percent, bytesRead, totalBytes, done, e) -> heard.add(url));
        String other = server.baseUrl() + "images/avatar.png";
        // A synchronous call through ProgressManager's client; try-with-resources closes the
        // response.
        try (Response response = ProgressManager.getClient().newCall(new Request.Builder().url(other).build()).execute()) {
            // Reading the whole body runs the download to its end, so any progress it causes has
            // been reported before the check.
            assertTrue(response.body().bytes().length > 0);
        }
        // Runs the main looper's pending work, where progress callbacks posted to the main thread
        // would land.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the other URL's absence is checked; the sale picture may never start loading, since
        // its view has no size.
        assertFalse(heard.contains(other));
    }
}
