/*
 * Creates and fills the image views of a banner carousel on the product detail page. Each slide's
 * path decides its source: a String is a relative path joined to the configured base URL and
 * loaded with a square placeholder, an Integer is a drawable resource id, and any other value
 * shows the placeholder itself.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.content.Context;
import android.widget.ImageView;

import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.youth.banner.loader.ImageLoader;

class BannerImageLoader extends ImageLoader{
    final ProductDetailActivity activity;

    BannerImageLoader(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * 创建图片载体
     */
    @Override
    public ImageView createImageView(Context context) {
        ImageView img = new ImageView(context);
        // FIT_XY stretches each image to the slide's bounds, ignoring its aspect ratio.
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        return img;
    }

    /**
     * 加载图片
     */
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof String) {
            // String paths get AppConfig.imageBaseUrl prefixed before loading.
            ImageLoaderHolder.getInstance().loadImageWithPlaceholder(
                    activity.context, AppConfig.imageBaseUrl + path,imageView,
                    R.drawable.def_loading_icon_square, R.drawable.def_loading_icon_square);
        } else if (path instanceof Integer) {
            imageView.setImageResource((Integer) path);
        } else {
            imageView.setImageResource(R.drawable.def_loading_icon_square);
        }
    }
}
