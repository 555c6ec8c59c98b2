/*
 * Converts objects to and from JSON, creating a fresh default Gson for every call, so calls share
 * no state.
 */
package com.prinetro.baselib.utils;

import com.google.gson.Gson;

public class GsonUtils {
    public static String toJson(Object src){
        Gson mGson=new Gson();
       return mGson.toJson(src);
    }
    public static <T> T fromJson(String json, Class<T> classOfT){
        Gson mGson=new Gson();
       return mGson.fromJson(json,classOfT);
    }
}
