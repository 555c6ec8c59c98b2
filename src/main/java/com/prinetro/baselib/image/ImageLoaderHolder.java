/*
 * Process-wide ImageLoader that passes each call unchanged to an ImageLoaderImpl it owns, so
 * callers reach the Glide-based loader through getInstance(). Every method first re-creates the
 * delegate if the field is null, then forwards its arguments.
 */
package com.prinetro.baselib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prinetro.baselib.image.progress.ImageTarget;
import com.prinetro.baselib.image.progress.ProgressListener;

/**
 * 加载图片的工具类持有类
 * <p>
 */

public class ImageLoaderHolder implements ImageLoader {

    private ImageLoader imageLoader;
    /**
     * volatile makes a thread that skips the lock see a fully built instance and never a partly
     * set one.
     */
    private static volatile ImageLoaderHolder instance;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test, under the class lock, stops two threads that both saw null from each
     * building an instance.
     */
    public static ImageLoaderHolder getInstance() {
        if (instance == null) {
            synchronized (ImageLoaderHolder.class) {
                if (instance == null) {
                    instance = new ImageLoaderHolder();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way to get the holder; the delegate is built here,
     * before any call.
     */
    private ImageLoaderHolder() {
        init();
    }

    private void init() {
        imageLoader = new ImageLoaderImpl();
    }

    @Override
    public void loadImage(Context context, String imageUrl, ImageView imageView) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadImage(context, imageUrl, imageView);
    }


    @Override
    public void loadImage(Activity activity, String imageUrl, ImageView imageView) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadImage(activity, imageUrl, imageView);
    }


    @Override
    public void loadImage(Context context, int imageResId, ImageView imageVieView) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadImage(context, imageResId, imageVieView);
    }


    @Override
    public void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholderId, int errorId) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadImageWithPlaceholder(context, imageUrl, imageView, placeholderId, errorId);
    }


    @Override
    public void loadImageWithPlaceholder(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadImageWithPlaceholder(activity, imageUrl, imageView, placeholderId, errorId);
    }

    @Override
    public void loadImageWithProgress(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId, ProgressListener progressListener) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadImageWithProgress(activity, imageUrl, imageView, placeholderId, errorId, progressListener);
    }

    @Override
    public void loadBitmap(Activity activity, String url, ImageTarget<Bitmap> imageTarget) {
        if (imageLoader == null) {
            init();
        }
        imageLoader.loadBitmap(activity, url, imageTarget);
    }
}
