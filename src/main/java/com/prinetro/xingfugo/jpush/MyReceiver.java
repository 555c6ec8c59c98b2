/*
 * Handles JPush broadcast intents by action. The registration id is saved in a static field, while
 * message, notification, rich-push and connection events are logged. A tapped notification can
 * open a screen, but only when a login token exists. That path parses the extra JSON, reads its
 * type and hands it to dispatchNotificationAction. Exceptions raised anywhere in onReceive are
 * caught and printed.
 */
package com.prinetro.xingfugo.jpush;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.account.activity.MyMessageCenterActivity;
import com.prinetro.xingfugo.ui.common.activity.SplashActivity;
import com.prinetro.xingfugo.ui.product_type.activity.ShopLimitedSpikeActivity;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {


    /**
     * Public and static, so the latest id from a REGISTRATION broadcast is visible to any code in
     * the process; it stays null until one arrives.
     */
    public static String registrationId;


    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // May be null; every branch except CONNECTION and the fallback dereferences it, and
            // the resulting exception ends in the catch.
            Bundle bundle = intent.getExtras();
            // The constant string sits on the left, so a null action falls through every test to
            // the final else.
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                // Each new REGISTRATION broadcast overwrites the earlier id.
                registrationId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d("JPushReceiver", "[MyReceiver] 接收Registration Id : " + registrationId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "[MyReceiver] 接收到推送下来的自定义消息(内容为): " + bundle.getString("cn.jpush.android.MESSAGE"));
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d("JPushReceiver", "[MyReceiver] 接收到推送下来的通知");
                String receivingNotificationContent = bundle.getString("cn.jpush.android.EXTRA");
                // The extra field is logged only when it is non-empty.
                if (!TextUtils.isEmpty(receivingNotificationContent)) {
                    Log.d("JPushReceiver", "[MyReceiver] 接收到推送下来的通知附加字段" + receivingNotificationContent);
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                String extra_json = bundle.getString("cn.jpush.android.EXTRA");
                Log.d("JPushReceiver", "[MyReceiver] 用户点击打开了通知extra_json：" + extra_json);
                // Without a login token the tap does nothing, so no screen opens for a logged-out
                // user.
                if (TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())) {
                    return;
                }
                if (!TextUtils.isEmpty(extra_json)) {
                    JSONObject obj = new JSONObject(extra_json);
                    // getString throws JSONException when the key is missing, and the outer catch
                    // absorbs it, so nothing opens.
                    String type = obj.getString("type");
                    dispatchNotificationAction(context, type);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d("JPushReceiver", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is missing.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w("JPushReceiver", "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.d("JPushReceiver", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a notification type to a screen: "2" opens ShopLimitedSpikeActivity, "1" and any other
     * string do nothing, and null leads to MyMessageCenterActivity.
     */
    private void dispatchNotificationAction(Context context, String type) {
        if (type != null) {
            switch (type) {
                // Type "1" is accepted but opens nothing.
                case "1":
                    break;
                case "2":
                    Intent joinShopLimitedSpikeIntent = new Intent();
                    // Starting an activity from a non-activity context, such as a receiver's,
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    joinShopLimitedSpikeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    joinShopLimitedSpikeIntent.setClass(context, ShopLimitedSpikeActivity.class);
                    context.startActivity(joinShopLimitedSpikeIntent);
                    break;
                default:
                    break;
            }
        } else {
            boolean isRuning = false;

            // Reads only the top task and checks whether its top activity's class name lies in the
            // account activity package; an empty list would make get(0) throw.
            isRuning = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                    .getRunningTasks(1)
                    .get(0).topActivity.getClassName().contains("com.prinetro.xingfugo.ui.account.activity");
            // When an account screen is on top, the message center opens directly in a new task.
            if (isRuning) {
                Intent messageCenterIntent = new Intent();
                messageCenterIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                messageCenterIntent.setClass(context, MyMessageCenterActivity.class);
                context.startActivity(messageCenterIntent);
            } else {
                Intent mainIntent = new Intent(context, SplashActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Intent orderIntent = new Intent();
                orderIntent.setClass(context, MyMessageCenterActivity.class);
                Intent[] intents = {mainIntent, orderIntent};
                context.startActivity(orderIntent);
            }
        }
    }
}
