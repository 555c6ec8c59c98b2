package com.prinetro.baselib.utils;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileUtils {

    /** 文件的file:// Uri, as the media scanner broadcast takes it */
    public static Uri toUri(Context context, File file) {
        return Uri.fromFile(file);
    }
}
