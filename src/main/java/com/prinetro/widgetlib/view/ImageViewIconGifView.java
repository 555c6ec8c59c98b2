/*
 * An image view that, when built with attributes, such as from a layout, asks the shared
 * ImageLoaderHolder instance to load the pic_blank drawable into itself; drawing is left to the
 * base class.
 */
package com.prinetro.widgetlib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.prinetro.baselib.R;
import com.prinetro.baselib.image.ImageLoaderHolder;

public class ImageViewIconGifView extends AppCompatImageView {
    public ImageViewIconGifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageLoaderHolder.getInstance().loadImage(context, R.drawable.pic_blank, this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
