package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Stands in for youth Banner 1.4's ImageLoader: a loader whose pages are plain ImageViews. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
