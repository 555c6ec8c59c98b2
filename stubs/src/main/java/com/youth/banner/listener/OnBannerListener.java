package com.youth.banner.listener;

/** Stands in for youth Banner 1.4's OnBannerListener: a tap on the page at this position of the images. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
