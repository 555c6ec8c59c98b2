/*
 * Fans one progress event out to every listener registered in ProgressManager, and drops entries
 * whose listener has already been garbage-collected.
 */
package com.prinetro.baselib.image.okhttp;

import com.bumptech.glide.load.engine.GlideException;
import com.prinetro.baselib.image.progress.ProgressListener;

final class ProgressDispatcher implements ProgressListener {

    @Override
    public void onProgress(String url, int percentage, long bytesRead, long totalBytes, boolean isCompleted,GlideException e) {
        // With nothing registered, the event is dropped without work.
        if (ProgressManager.listeners == null || ProgressManager.listeners.size() == 0) return;
        for (int i = 0; i < ProgressManager.listeners.size(); i++) {
            ProgressListener progressListener = ProgressManager.listeners.get(i).get();
            if (progressListener == null) {
                // Removing at i and then stepping i back means the entry that shifts into slot i
                // is still visited.
                ProgressManager.listeners.remove(i--);
            } else {
                progressListener.onProgress(url, percentage, bytesRead, totalBytes, isCompleted,e);
            }
        }
    }
}
