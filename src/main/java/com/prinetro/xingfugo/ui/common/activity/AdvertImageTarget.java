/*
 * Crops the advert bitmap that Glide loaded to the ad view's proportions, then shows it in the
 * activity's ad image view, reached through the owning pre-draw listener.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class AdvertImageTarget extends SimpleTarget<Drawable> {
    final AdvertPreDrawListener owner;
    final int width;
    final int height;

    AdvertImageTarget(AdvertPreDrawListener owner, int width, int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        Bitmap bitmap = ((BitmapDrawable) resource).getBitmap();
        // The resource must be a BitmapDrawable. Cropping happens only when the view is wider for
        // its height than the bitmap. For example, a 1080x1920 view and a 720x1600 bitmap give
        // 1728000 > 1382400, so newHeight = 720*1920/1080 = 1280 and the strip starts at y = 319,
        // near the bottom.
        if (width >= 0 && height > 0 && width * bitmap.getHeight() > bitmap.getWidth() * height) {
            int newHeight = bitmap.getWidth() * height / width;
            bitmap = Bitmap.createBitmap(bitmap, 0, bitmap.getHeight() - newHeight - 1, bitmap.getWidth(), newHeight);
        }
        owner.activity.adImage.setImageBitmap(bitmap);
    }
}
