/*
 * Reports whether the device has a usable network by asking ConnectivityManager for the active
 * network.
 */
package com.prinetro.baselib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
  
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager the result is null, which isNetworkConnected treats as
        // offline.
        if (cm == null) {
            return null;
        }
        return cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
    	NetworkInfo ni = getActiveNetworkInfo(context);
        // True only when an active network exists and reports itself connected.
        return ni != null && ni.isConnected();
    }

   
}
