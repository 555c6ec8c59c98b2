/*
 * Supplies the banner in ShopThemeFragment with page views and fills them with images. Each banner
 * entry that is a ShopThemeDetails.ThemePageImg is loaded through ImageLoaderHolder from a URL
 * built on AppConfig.imageBaseUrl, using the fragment's activity for the load. Any other entry
 * gets a fixed drawable resource. The banner calls createImageView to build a page view, then
 * displayImage with that page's entry.
 */
package com.prinetro.xingfugo.producttype.view;

import android.content.Context;
import android.widget.ImageView;

import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;
import com.youth.banner.loader.ImageLoader;

/** Banner image loader for {@link ShopThemeFragment}. */
class BannerImageLoader extends ImageLoader {

    /**
     * Owning fragment; only its activity field is read, as the context for image loading.
     */
    private final ShopThemeFragment fragment;

    BannerImageLoader(ShopThemeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ImageView createImageView(Context context) {
        ImageView imageView = new ImageView(context);
        // FIT_XY stretches the image to the banner bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        if (path instanceof ShopThemeDetails.ThemePageImg) {
            ShopThemeDetails.ThemePageImg themePageImg = (ShopThemeDetails.ThemePageImg) path;
            // imgUrl is prefixed with AppConfig.imageBaseUrl. The same resource is used as the
            // placeholder and the error image.
            ImageLoaderHolder.getInstance().loadImageWithPlaceholder(fragment.activity, AppConfig.imageBaseUrl + themePageImg.imgUrl, imageView,
                    2131492900, 2131492900);
        } else {
            // Entries of any other type get the same resource used as the placeholder above, so
            // the page still shows an image.
            imageView.setImageResource(2131492900);
        }
    }
}
