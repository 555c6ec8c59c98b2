package cn.jpush.android.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;

/**
 * Stands in for JPush's JPushInterface (cn.jiguang.sdk:jpush, not served here). There is no push
 * server to reach: nothing registers (the registration id stays empty) and no message ever
 * arrives. What the app sets is kept on the device in SharedPreferences: whether push is stopped,
 * the alias, the tags and the mobile number. Each alias, tag and mobile-number call is answered at
 * once through the app's JPushMessageReceiver (a broadcast to this package with
 * ACTION_RECEIVE_MESSAGE, which the manifest routes to it).
 */
public final class JPushInterface {

    /** The action the app's JPushMessageReceiver is declared for. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** This stand-in's extras of that broadcast: which call is answered, and the JPushMessage. */
    public static final String EXTRA_KIND = "cn.jpush.android.stand_in.KIND";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.stand_in.MESSAGE";

    private static final String TAG = "JPushInterface";
    private static final String PREFS = "jpush_stand_in";
    private static boolean debugMode;

    private JPushInterface() {
    }

    /** Logs each call when on. */
    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void init(Context context) {
        log("init: no push server here, nothing to register with");
    }

    public static void stopPush(Context context) {
        prefs(context).edit().putBoolean("stopped", true).apply();
        log("stopPush");
    }

    public static void resumePush(Context context) {
        prefs(context).edit().putBoolean("stopped", false).apply();
        log("resumePush");
    }

    public static boolean isPushStopped(Context context) {
        return prefs(context).getBoolean("stopped", false);
    }

    /** Empty: the device never registers without a push server. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void setMobileNumber(Context context, int sequence, String mobileNumber) {
        prefs(context).edit().putString("mobile", mobileNumber).apply();
        answer(context, "mobile", message(sequence));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        getAlias(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        getAlias(context, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        JPushMessage message = message(sequence);
        message.alias = prefs(context).getString("alias", null);
        answer(context, "alias", message);
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.addAll(tags);
        saveTags(context, sequence, all);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        saveTags(context, sequence, new HashSet<>(tags));
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        Set<String> all = tags(context);
        all.removeAll(tags);
        saveTags(context, sequence, all);
    }

    public static void cleanTags(Context context, int sequence) {
        saveTags(context, sequence, new HashSet<>());
    }

    public static void getAllTags(Context context, int sequence) {
        answer(context, "tags", message(sequence));
    }

    public static void checkTagBindState(Context context, int sequence, String tag) {
        answer(context, "check_tag", message(sequence));
    }

    /** 1 when the app may show notifications, else 0. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    /** Opens the system screen of this app's notification settings. */
    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Set<String> tags(Context context) {
        return new HashSet<>(prefs(context).getStringSet("tags", new HashSet<>()));
    }

    private static void saveTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", tags).apply();
        getAllTags(context, sequence);
    }

    private static JPushMessage message(int sequence) {
        JPushMessage message = new JPushMessage();
        message.sequence = sequence;
        return message;
    }

    private static void answer(Context context, String kind, JPushMessage message) {
        log(kind + " answered, sequence " + message.sequence);
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_KIND, kind)
                .putExtra(EXTRA_MESSAGE, message));
    }

    private static void log(String text) {
        if (debugMode) {
            Log.d(TAG, text);
        }
    }
}
