package com.prinetro.baselib.image;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prinetro.baselib.image.progress.ImageTarget;
import com.prinetro.baselib.image.progress.ProgressListener;

/**
 * 加载图片的方法
 * <p>替换成其他的图片加载库需要实现下面的方法并具体实现
 *
 */

public interface ImageLoader {

    /**
     * 加载图片
     *
     * @param context   上下文
     * @param imageUrl  图片加载地址
     * @param imageView 需要加载网络图片的控件
     */
    void loadImage(Context context, String imageUrl, ImageView imageView);


    /**
     * 加载图片
     *
     * @param activity  the activity
     * @param imageUrl  图片加载路径
     * @param imageView 需要加载网络图片的控件
     */
    void loadImage(Activity activity, String imageUrl, ImageView imageView);

    /**
     * 加载带占位图的网络图片
     *
     * @param imageUrl  图片加载地址
     * @param imageView 需要加载网络图片的控件
     * @param placeholderId 占位图资源id
     * @param errorId   加载失败时的图片资源id
     */
    void loadImageWithPlaceholder(Context context, String imageUrl, ImageView imageView, int placeholderId, int errorId);


    /**
     * 加载带占位图的网络图片
     *
     * @param imageUrl  图片加载地址
     * @param imageView 需要加载网络图片的控件
     * @param placeholderId 占位图资源id
     * @param errorId   加载失败时的图片资源id
     */
    void loadImageWithPlaceholder(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId);

    /**
     * 加载对应的图片
     *
     * @param context      上下文
     * @param imageResId   图片资源id
     * @param imageVieView 需要加载图片的控件
     */
    void loadImage(Context context, int imageResId, ImageView imageVieView);

    /**
     * 加载图片
     *
     * @param activity    上下文
     * @param imageUrl    加载的网络图片地址
     * @param imageView   图片加载控件
     * @param placeholderId 占位图资源id
     * @param errorId     加载失败时的图片资源id
     * @param progressListener 监听加载进度
     */
    void loadImageWithProgress(Activity activity, String imageUrl, ImageView imageView, int placeholderId, int errorId, ProgressListener progressListener);

    /**
     * 获取bitmap
     *
     * @param activity        the activity
     * @param url             the url
     * @param imageTarget imageTarget
     */
    void loadBitmap(Activity activity, String url, ImageTarget<Bitmap> imageTarget);
}
