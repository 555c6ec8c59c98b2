/*
 * Checks the push wiring of the app: the JPush alias set at login and removed at logout, the
 * registration id that MyReceiver keeps, and what happens when a notification is opened. Answers
 * to alias requests are read back from the broadcasts the app recorded, and notification and
 * registration broadcasts are sent by the test itself. TagAliasHelper's pending map is polled
 * until it is empty, so an alias request has its answer before the asserts read it.
 */
package com.prinetro.xingfugo.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.TestShop;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.order.OrderTestSupport;
import com.prinetro.xingfugo.ui.account.activity.ModifyInfoActivity;
import com.prinetro.xingfugo.ui.product_type.activity.ShopLimitedSpikeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import stubs.server.ShopServer;

/**
 * Push: the alias that login sets and logout removes, answered through MyJPushMessageReceiver; the
 * broadcasts that JPush would send reach MyReceiver (JPush's stand-in sends none by itself), and a
 * notification opened after logout opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private ShopServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestShop.start();
        app = ApplicationProvider.getApplicationContext();
    }

    /** The last answer JPush sent the app's MyJPushMessageReceiver. */
    private JPushMessage lastAnswer() {
        // Walks the recorded broadcasts from the newest back, so a later alias answer wins over
        // earlier ones; returns null when there is no ACTION_RECEIVE_MESSAGE broadcast at all.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        for (int i = sent.size() - 1; i >= 0; i--) {
            if (JPushInterface.ACTION_RECEIVE_MESSAGE.equals(sent.get(i).getAction())) {
                return (JPushMessage) sent.get(i).getSerializableExtra(JPushInterface.EXTRA_MESSAGE);
            }
        }
        return null;
    }

    private void openNotification(String extra) {
        // The explicit package limits delivery to the app's own receivers; the JSON extra carries
        // the notification's type.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra));
    }

    @Test
    public void theAliasIsTheUserWhileLoggedIn() throws Exception {
        OrderTestSupport.login(server, "13800150061");
        // The receiver got the answer to the alias login asked for, under the sequence the app keeps.
        TestShop.waitFor(() -> TagAliasHelper.getInstance().pending.size() == 0);
        // The answer's sequence equals the one the app stored under "jpush_alias", tying it to the
        // request that login made.
        assertEquals(SpUtils.getInt("jpush_alias", 0), lastAnswer().getSequence());
        // While logged in, the alias is the user id as a decimal string.
        assertEquals(String.valueOf(AppSession.getInstance().getLoginAccount().getUserId()), lastAnswer().getAlias());

        ModifyInfoActivity account = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        account.findViewById(R.id.logout_text).performClick();
        // Confirms the logout dialog with its right-hand button.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        // After logout the latest answer has a null alias and push is stopped.
        TestShop.waitFor(() -> lastAnswer().getAlias() == null);
        assertTrue(JPushInterface.isPushStopped(app));
        TestShop.waitFor(() -> TagAliasHelper.getInstance().pending.size() == 0);

        // Logged out, a tapped notification opens nothing.
        shadowOf(app).clearNextStartedActivities();
        // Type 2 opens the limited-time sale when logged in, so getting nothing here shows it is
        // the logout that blocks it.
        openNotification("{\"type\":\"2\"}");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void jPushBroadcastsReachMyReceiver() throws Exception {
        OrderTestSupport.login(server, "13800150062");
        shadowOf(app).clearNextStartedActivities();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a1b2c3d"));
        // MyReceiver keeps the id from the registration broadcast in a static field, which is
        // polled because delivery happens on the looper.
        TestShop.waitFor(() -> "1a0018970a1b2c3d".equals(MyReceiver.registrationId));

        // A notification of type 2 opens the limited-time sale.
        openNotification("{\"type\":\"2\"}");
        // Polls with peek so the started intent is not consumed before it is read below.
        TestShop.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ShopLimitedSpikeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Type 1 opens nothing.
        openNotification("{\"type\":\"1\"}");
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing started after idling means type 1 is handled without opening a screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
