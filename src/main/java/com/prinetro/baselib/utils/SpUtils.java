/*
 * Stores and reads simple values in one private SharedPreferences file with a fixed name, which
 * every call reopens through AppContextHolder's context. Objects are stored as JSON strings:
 * putObject serializes through GsonUtils, and getObject parses the string back. Writes use
 * apply(), so they return before the data reaches disk.
 */
package com.prinetro.baselib.utils;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class SpUtils {
    private static SharedPreferences getPrefs(){
        // All keys share this one file, so the same key used with different types in different
        // places will collide.
        return AppContextHolder.getContext().getSharedPreferences("worldunion_homeplus_sp",Activity.MODE_PRIVATE);
    }

    public static void putString(String key,String value){
        SharedPreferences.Editor editor=getPrefs().edit();
        editor.putString(key,value);
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // read right after a put sees the new value.
        editor.apply();
    }
    public static String getString(String key,String defValue){
        return getPrefs().getString(key,defValue);
    }

    public static boolean getBoolean(String key,boolean defValue){
        return getPrefs().getBoolean(key,defValue);
    }
    public static int getInt(String key,int defValue){
        return getPrefs().getInt(key,defValue);
    }
    public static void putBoolean(String key,boolean value){
        SharedPreferences.Editor editor=getPrefs().edit();
        editor.putBoolean(key,value);
        editor.apply();
    }

    /**
     * The object is saved as its Gson JSON string under the key, so it can also be read back with
     * getString.
     */
    public static void putObject(String key,Object value){
        SpUtils.putString(key,GsonUtils.toJson(value));
    }
    /**
     * Returns null when the key is missing or empty, or when the JSON cannot be parsed into clazz.
     */
    public static <T>T getObject(String key,Class<T> clazz){
        String objectStr = SpUtils.getString(key, "");
        // A missing key reads as the empty default, which skips parsing entirely.
        if(!TextUtils.isEmpty(objectStr)){
            T object;
            try{
                object= GsonUtils.fromJson(objectStr,clazz);
            }catch (Exception e){
                object=null;
                e.printStackTrace();
            }
            return object;
        }
        return null;
    }
    public static void putInt(String key,int value){
        SharedPreferences.Editor editor=getPrefs().edit();
        editor.putInt(key,value);
        editor.apply();
    }

}
