/*
 * Identifies the device's brand, model and MIUI version. A static initializer gathers system
 * properties once, when the class is first used. Below API 26 it first loads /system/build.prop
 * into a Properties object; otherwise that object stays empty. For each key, readSystemProperty
 * takes the file's value and falls back to calling the hidden android.os.SystemProperties.get
 * through reflection. The results are lowercased and cached in static fields, so all the is*
 * checks afterwards are plain string comparisons.
 */
package com.prinetro.baselib.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import base.common.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

@SuppressLint({"PrivateApi"})
public class RomUtils {

    private final static String[] brandMarkers = { "m9", "M9", "mx", "MX" };
    // Build.BRAND is lowercased once at class load, so isEssentialDevice matches regardless of
    // case.
    private final static String brand = Build.BRAND.toLowerCase();
    private static boolean propsReadError = false;
    private static boolean propsLoaded = false;

    private static String miuiVersionName;

    private static String buildDisplayId;

    static {
        Properties prop = new Properties();

        // The build.prop file is read only below API 26. On newer releases prop stays empty, so
        // every lookup goes through reflection.
        if (Build.VERSION.SDK_INT < 26) {
            //noinspection TryFinallyCanBeTryWithResources
            FileInputStream is = null;
            try {
                is = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(is);
            } catch (Exception e) {
                // A read failure only logs a message. The empty Properties object then sends every
                // lookup to the reflective fallback.
                Logger.log("read file error");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The hidden class is looked up by name because it is not part of the public SDK.
        try {
            Class clazz = Class.forName("android.os.SystemProperties");
            Method getMethod = clazz.getDeclaredMethod("get", String.class);
            miuiVersionName = readSystemProperty(prop, getMethod, "ro.miui.ui.version.name");
            buildDisplayId = readSystemProperty(prop, getMethod, "ro.build.display.id");
        } catch (Exception e) {
            // If the reflective lookup fails, both cached fields stay null, so every isMiuiV*
            // check returns false.
            Logger.log("read SystemProperties error");
        }
    }

    public static boolean isEssentialDevice() {
        return brand.contains("essential");
    }

    public static boolean isMiuiV5() {
        // The stored value is already lowercased, so a property reading "V5" still matches "v5".
        return "v5".equals(miuiVersionName);
    }

    public static boolean isMiuiV6() {
        return "v6".equals(miuiVersionName);
    }

    public static boolean isMiuiV7() {
        return "v7".equals(miuiVersionName);
    }

    public static boolean isMiuiV8() {
        return "v8".equals(miuiVersionName);
    }

    public static boolean isMiuiV9() {
        return "v9".equals(miuiVersionName);
    }

    public static boolean isZteC2016() {
        // The model string is checked for null before lowercasing, and a null model counts as no
        // match.
        if (Build.MODEL != null) {
            return Build.MODEL.toLowerCase().contains("zte c2016");
        }
        return false;
    }

    public static boolean isZukZ1() {
        if (Build.MODEL != null) {
            return Build.MODEL.toLowerCase().contains("zuk z1");
        }
        return false;
    }

    // The value from the build.prop file takes precedence. Only a missing key triggers the
    // reflective get call, and any failure there leaves the result null. A non-null result is
    // lowercased so that callers can compare against lowercase literals.
    private static String readSystemProperty(Properties prop, Method getMethod, String propName) {
        String value = prop.getProperty(propName);

        if (value == null) {
            try {
                value = (String) getMethod.invoke(null, propName);
            } catch (Exception localException) {
                // ignore
            }
        }

        if (value != null) {
            value = value.toLowerCase();
        }

        return value;
    }
}
