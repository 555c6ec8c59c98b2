package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

/** Stands in for youth Banner 1.4's ImageLoaderInterface: makes each page's view and shows one image in it. */
public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
