package com.prinetro.baselib.image;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.engine.GlideException;
import com.prinetro.baselib.image.okhttp.ProgressManager;
import com.prinetro.baselib.image.progress.ProgressListener;
import com.prinetro.baselib.utils.ToastUtils;


/**
 * 单个图片加载
 */
class ProgressImageLoader {
     // 在UI线程回调
     ProgressListener callback;
     /**
      * The adapter registered with ProgressManager; both removal paths remove this same object.
      */
     ProgressListener progressListener;
     ///是否完成
     boolean completed = false;
     public ProgressImageLoader() {
    }
     ///总大小
     long totalBytes = 0;

    ///目前大小
     long bytesDone = 0;

    /**
     * Held for the life of this loader, so progress and completion posts are never dropped.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Load.
     *
     * @param activity    the activity
     * @param imageUrl    the image url
     * @param imageView   the image view
     * @param placeholderId the placeholder drawable id
     * @param errorId     the error drawable id
     * @param progressListener the callback
     */
    public void load(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId, ProgressListener progressListener) {
        // Only the activity is passed on, so a null activity falls through to the toast branch.
        loadInternal(null, activity, null, imageUrl, imageView, placeholderId, errorId, progressListener);
    }

    private void loadInternal(Context context, Activity activity, Fragment fragment, String imageUrl, ImageView imageView, int placeholderId, int errorId, ProgressListener callback) {
        this.callback = callback;
        // A fresh adapter per load; the instance is meant to serve a single request.
        this.progressListener = new ProgressListenerAdapter(this, imageUrl);
        GlideRequests request;
        if (activity != null) {
            request = GlideHelper.with(activity);
        } else if (fragment != null) {
            request = GlideHelper.with(fragment);
        } else if (context != null) {
            request = GlideHelper.with(context);
        } else {
            // Shows a toast when no activity, fragment or context is given, and returns before any
            // listener is registered.
            ToastUtils.showShortToast("参数缺少");
            return;
        }
        // DrawableLoadListener is attached so the final update and listener removal happen when
        // the request ends.
        request.load(imageUrl).apply(new com.bumptech.glide.request.RequestOptions().placeholder(placeholderId).error(errorId)).listener(new DrawableLoadListener( this, imageUrl)).into(imageView);
        ProgressManager.addListener(progressListener);
    }


    /**
     * Posts a snapshot of the values, so each callback sees the numbers from the moment of the
     * call, on the main thread.
     */
    final void dispatchProgress(String url, long bytesDone, long totalBytes, boolean finished, GlideException e) {
        mainHandler.post(new ProgressRunnable(this, bytesDone, totalBytes, url, finished, e));
    }
}
