/*
 * Static wrappers that pass tag and message unchanged to android.util.Log at debug, info, warn or
 * error level.
 */
package com.prinetro.xingfugo.jpush;

import android.util.Log;

/**
 * 极光推送标签/别名操作的日志
 */
class JPushLogger {

    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
