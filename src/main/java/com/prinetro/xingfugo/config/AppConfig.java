/*
 * Static app settings; the static block picks the picture storage directory on first class use, so
 * AppContextHolder must already be initialized.
 */
package com.prinetro.xingfugo.config;

import android.os.Environment;

import com.prinetro.baselib.utils.AppContextHolder;

import java.io.File;

public class AppConfig {

    public static String deliveryTime = "";
    public static String imageBaseUrlKey = "base_img_url_key";

    //图片存储路径
    public static String picturesDir;

    static {
        File externalFilesDir = AppContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable, so app-internal
        // storage is used instead.
        if (externalFilesDir != null) {
            picturesDir = externalFilesDir.getAbsolutePath();
        } else {
            picturesDir = AppContextHolder.getContext().getFilesDir().getAbsolutePath();
        }
    }

    public static String imageBaseUrl = "";
}
