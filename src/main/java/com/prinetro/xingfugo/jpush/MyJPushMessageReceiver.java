/*
 * Receives JPush callbacks. Tag, tag-check and alias results go to the TagAliasHelper singleton
 * with what 1, and mobile-number results go there with what 2. Connect and register callbacks are
 * only logged. Each override calls super first, so the library's own handling runs before the
 * forwarding.
 */
package com.prinetro.xingfugo.jpush;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 必要服务
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {


    /**
     * Tag, alias and mobile-number answers go to TagAliasHelper, which retries the failed ones.
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
        // A what of 1 makes TagAliasHandler replay any retry of this request through
        // applyTagAlias.
        TagAliasHelper.getInstance().onResult(jPushMessage, 1);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
        TagAliasHelper.getInstance().onResult(jPushMessage, 1);
    }

    @Override
    public void onConnected(Context context, boolean b) {
        super.onConnected(context, b);
        Log.d("jpush", "onConnected: " + b);
        // The registration id is fetched and logged only when the connection is up; a false flag
        // logs only the state.
        if (b) {
            Log.d("jpush", "onConnected: 连接成功获取id=" + JPushInterface.getRegistrationID(context.getApplicationContext()));
        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        super.onRegister(context, registrationId);
        // Logs the id only; MyReceiver is the class that keeps a copy of it.
        Log.d("jpush", "onRegister: id=" + registrationId);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        // Alias results share what 1 with tags because both travel as TagAliasBean.
        TagAliasHelper.getInstance().onResult(jPushMessage, 1);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
        // A what of 2 routes a retry to setMobileNumber instead of applyTagAlias.
        TagAliasHelper.getInstance().onResult(jPushMessage, 2);
    }


}
