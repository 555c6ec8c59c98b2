/*
 * Glide-backed ImageLoader in which each method builds one request and starts it into the given
 * view or target, keeping no state between calls. URL loads go through GlideHelper and so are
 * GlideRequest builders; the progress path hands off to ProgressImageLoader and the bitmap path to
 * BitmapTarget.
 */
package com.prinetro.baselib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prinetro.baselib.image.progress.ImageTarget;
import com.prinetro.baselib.image.progress.ProgressListener;

/**
 * 基于Glide的图片加载实现
 */
public class ImageLoaderImpl implements ImageLoader {
    /**
     * 基本的加载图片方法
     */
    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        GlideHelper.with(context).load(imageUrl).into(imageView);
    }

    /**
     * 基本的加载图片方法
     */
    @Override
    public void loadImage(Activity activity, String imageUrl, ImageView imageView) {
        GlideHelper.with(activity).load(imageUrl).into(imageView);
    }

    @Override
    public void loadImage(Context context, int imageResId, ImageView imageView) {
        // Uses Glide.with directly instead of GlideHelper; the boxed id selects load(Integer),
        // which Glide reads as a resource id.
        com.bumptech.glide.Glide.with(context).load(Integer.valueOf(imageResId)).into(imageView);
    }

    @Override
    public void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholderId, int errorId) {
        // The placeholder shows while loading, and the error drawable replaces it if the load
        // fails.
        GlideHelper.with(context).load(imageUrl).placeholder(placeholderId).error(errorId).into(imageView);
    }

    @Override
    public void loadImageWithPlaceholder(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId) {
        GlideHelper.with(activity).load(imageUrl).placeholder(placeholderId).error(errorId).into(imageView);
    }

    @Override
    public void loadImageWithProgress(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId, ProgressListener callback) {
        // Each call gets a new ProgressImageLoader, which holds its own byte counts and completion
        // flag, so separate loads never share progress state.
        new ProgressImageLoader().load(activity, imageUrl, imageView, placeholderId, errorId, callback);
    }

    @Override
    public void loadBitmap(Activity activity, String url, ImageTarget<Bitmap> callback) {
        // asBitmap() here yields a GlideRequest<Bitmap>, so the target receives a Bitmap.
        GlideRequest<Bitmap> request = GlideHelper.with(activity).asBitmap().load(url);
        intoBitmapTarget(request, callback);
    }

    /**
     * The target is given this loader as owner and relays Glide's events to the callback.
     */
    private void intoBitmapTarget(GlideRequest<Bitmap> request, ImageTarget<Bitmap> callback) {
        request.into(new BitmapTarget(this, callback));
    }


}
