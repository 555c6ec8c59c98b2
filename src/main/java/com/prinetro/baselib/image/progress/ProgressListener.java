package com.prinetro.baselib.image.progress;

import com.bumptech.glide.load.engine.GlideException;

public interface ProgressListener {
    /**
     * 下载进度回调
     *
     * @param url          请求的url
     * @param percentage   下载的百分比
     * @param bytesRead    url对应的图片已下载的字节数
     * @param totalBytes   url对应的图片应该被下载的总字节数
     * @param isCompleted  url对应图片的是否已经下载完毕
     * @param e      异常信息，不为null时的表示下载过程中发生异常
     */
    void onProgress(String url, int percentage, long bytesRead, long totalBytes, boolean isCompleted, GlideException e);
}
