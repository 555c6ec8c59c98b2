/*
 * Waits for the ad image view's first pre-draw pass, when its measured size is known, then asks
 * Glide to load the advert picture into a target that crops to that size.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.view.ViewTreeObserver;

import com.prinetro.baselib.image.GlideHelper;
import com.prinetro.xingfugo.config.AppConfig;

class AdvertPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AdvertisementActivity activity;

    AdvertPreDrawListener(AdvertisementActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreDraw() {
        // Unregisters itself first, so the load starts only once.
        activity.adImage.getViewTreeObserver().removeOnPreDrawListener(this);

        int width = activity.adImage.getMeasuredWidth();
        int height = activity.adImage.getMeasuredHeight();

        GlideHelper.with(activity.context)
                .load(AppConfig.imageBaseUrl + activity.advertInfo.getAdvicePic())
                .into(new AdvertImageTarget(this, width, height));
        return false;
    }
}
