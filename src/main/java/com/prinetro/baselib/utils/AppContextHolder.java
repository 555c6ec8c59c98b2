package com.prinetro.baselib.utils;

import android.content.Context;

/**
 * Holds the application context, set by the Application's onCreate, for the utilities that have no
 * context of their own.
 */
public class AppContextHolder {

    private static Context context;

    public static void init(Context context) {
        AppContextHolder.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
