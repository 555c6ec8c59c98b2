/*
 * Receives download events; start and progress are optional, while success and failure must be
 * implemented.
 */
package com.prinetro.baselib.net.callback;

import java.io.File;

/**
 * 文件下载回调
 */

public abstract class DownloadCallback {

    public void onStart() {
    }

    public void onProgress(int progress) {
        
    }

    public abstract void onSuccess(File file);

    public abstract void onFailure(String error);
}
