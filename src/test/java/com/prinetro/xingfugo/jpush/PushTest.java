package com.prinetro.xingfugo.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.test.core.app.ApplicationProvider;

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

import cn.jpush.android.api.JPushInterface;
import stubs.server.ShopServer;

/**
 * Push: the alias that login sets and logout removes, answered through MyJPushMessageReceiver; the
 * broadcasts that JPush would send reach MyReceiver (JPush's stand-in sends none by itself).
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

    @Test
    public void theAliasIsTheUserWhileLoggedIn() throws Exception {
        OrderTestSupport.login(server, "13800150061");
        SharedPreferences push = app.getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE);
        assertEquals(String.valueOf(AppSession.getInstance().getLoginAccount().getUserId()), push.getString("alias", null));
        TestShop.waitFor(() -> TagAliasHelper.getInstance().pending.size() == 0);

        ModifyInfoActivity account = Robolectric.buildActivity(ModifyInfoActivity.class).setup().get();
        account.findViewById(R.id.logout_text).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_right).performClick();
        TestShop.waitFor(() -> !push.contains("alias"));
        assertTrue(JPushInterface.isPushStopped(app));
        TestShop.waitFor(() -> TagAliasHelper.getInstance().pending.size() == 0);
    }

    @Test
    public void jPushBroadcastsReachMyReceiver() throws Exception {
        app.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a1b2c3d"));
        TestShop.waitFor(() -> "1a0018970a1b2c3d".equals(MyReceiver.registrationId));

        // A notification of type 2 opens the limited-time sale.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"2\"}"));
        TestShop.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(ShopLimitedSpikeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Type 1 opens nothing.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":\"1\"}"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
