/*
 * Wraps common system services behind static calls: app version and device id lookups, proxy,
 * Wi-Fi and location state checks, opening location settings, copying to the clipboard, and
 * reading a picked contact's name and phone through a ContentResolver. Some methods use
 * AppContextHolder's context, while others take a Context from the caller. Most failures are
 * caught and turned into a neutral result, such as an empty string, false or null, rather than
 * thrown.
 */
package com.prinetro.baselib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

public class SystemUtils {



    public static String getAppVersionName() {
        // Starts empty, so a failed package lookup returns "" instead of throwing.
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager pm = AppContextHolder.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(AppContextHolder.getContext().getPackageName(), 0);
            // versionName comes from the manifest and can be null if the manifest does not set
            // one.
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAndroidId() {
        // Returns whatever the resolver holds for the ANDROID_ID key, read with the app-wide
        // context.
        return Settings.System.getString(AppContextHolder.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * check if android mobile user has proxy
     * @return true if enabled, false if not enabled
     */
	public static boolean isProxyEnabled() {
		// Reads the JVM's http.proxyHost and http.proxyPort system properties, not per-network
		// settings.
		boolean isEnabled;
		try{
			String proxyAddress = System.getProperty("http.proxyHost");
			String portStr = System.getProperty("http.proxyPort");
			// A missing port defaults to "-1", which then counts as no proxy.
			String p = (portStr != null ? portStr : "-1");
            int proxyPort = Integer.parseInt(p);
            // Both parts are required. For example, a host with port "8080" gives true, while a
            // host with no port gives false.
            isEnabled = (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
		}catch(Exception e){
			// A port string that is not a number raises NumberFormatException here and is reported
			// as no proxy.
			isEnabled = false;
		}
		return isEnabled;
	}

	public static boolean isWifiEnabled(Context context) {
	try
    {
    	// The application context is used to get the Wi-Fi service. Any failure, including a
    	// missing manager, makes the method return false.
    	WifiManager wm = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
    	return wm.isWifiEnabled();
    }catch (Exception e){
    	return false;
    }
	}
	/**
	 * Opens location settings in the Settings application.
	 */
	public static void openLocationSettings(final Context context) {
		// This opens the system screen where the user can switch location sources on.
		final Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		context.startActivity(intent);
	}

	public static void checkLocationPermission(Context context) {
    	// A new PermissionHelper is created for every call, and false is passed to check.
    	PermissionHelper permissionHelper=  new PermissionHelper();
    	permissionHelper.check(context,false);
	}

	/**
	 * Location is on when the GPS or the network provider is on.
	 */
	public static boolean isLocationEnabled(Context context) {

		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = false;
		boolean network = false;
		// Both providers are queried, and either one being enabled counts as location on.
		gps = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
		network = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		return gps||network;
	}

	public static void copyToClipboard(Context context, String content){
        ClipboardManager cm=(ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        // "sampleapp" is only the clip's label. The content itself is copied as plain text.
        ClipData clipData=ClipData.newPlainText("sampleapp",content);
        cm.setPrimaryClip(clipData);
	}

    /**
     * Returns an array of {name, phone}. It returns null when the query fails, the cursor is null,
     * or there is no display_name column. If there is no data1 column, the phone element stays "".
     */
    public static String[] readContactInfo(Uri contactData) {
        String[] result;
        try {
            result=new String[]{"",""};
            String name = "";
            String phone = "";
            Cursor cursor = AppContextHolder.getContext().getContentResolver().query(contactData, null, null, null, null);
            if (cursor != null) {
                try {
                // The result of moveToFirst is not checked. On an empty cursor, the getString call
                // below throws and the outer catch returns null.
                cursor.moveToFirst();
                // name
                int ci = cursor.getColumnIndex("display_name");
                // Without a name column, the method returns null rather than a partial result. The
                // finally block still closes the cursor.
                if (ci < 0) {
                    return null;
                }
                name = cursor.getString(ci);
                result[0]=name;

                // phone
                ci = cursor.getColumnIndex("data1");
                // A result with the name but an empty phone is returned when the data1 column is
                // absent.
                if (ci < 0) {
                    return result;
                }
                phone = cursor.getString(ci);
                if(!TextUtils.isEmpty(phone)){
                    // Spaces are removed from the phone number, so "12 34" becomes "1234".
                    result[1]=phone.replace(" ","");
                }
                } finally {
                    cursor.close();
                }
            } else {
                result = null;
            }
        } catch (Exception e) {
            // Any query or cursor failure is printed and reported as null.
            result = null;
            e.printStackTrace();
        }
        return result;
    }
}
