package com.prinetro.baselib.utils;

public class JsonUtils {

    public static <T> T convert(T object, Class<T> typeOfT) {
        if (object == null) {
            return null;
        }
        String json = GsonUtils.toJson2(object);
        T bean = GsonUtils.fromJson2(json, typeOfT);
        return bean;
    }
}
