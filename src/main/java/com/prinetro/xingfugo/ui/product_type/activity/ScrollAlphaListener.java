/*
 * Drives the product detail header from the scroll position: the title bar fades in, the tab group
 * and icons swap on leaving the top, and the review tab is checked once the scroll reaches
 * pendingState less topOffset, the detail tab otherwise.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.prinetro.baselib.utils.ScreenUtils;
import com.prinetro.xingfugo.R;

class ScrollAlphaListener implements NestedScrollView.OnScrollChangeListener{
    final ProductDetailActivity activity;

    ScrollAlphaListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // 透明度变化

        /*总基数是屏幕高度，最大设置透明度为1，最小是为0。*/
        int maxAlphaBase = ScreenUtils.getRealHeight() / 4;
        // Alpha is scroll over the full screen height, but past a quarter of it the bar is forced
        // fully opaque: with a height of 2000, scrollY 400 gives 0.2, while 600 gives 1.0 instead
        // of 0.3.
        float alpha = scrollY * 1.0f / ScreenUtils.getRealHeight();
        if (scrollY > maxAlphaBase) {
            activity.titleBarLayout.setAlpha(1.0f);
        } else {
            activity.titleBarLayout.setAlpha(alpha);
        }
        // 导航栏隐藏和显示
        if (alpha > 0) {
            activity.tabGroup.setVisibility(View.VISIBLE);
            activity.titleBarLayout.setVisibility(View.VISIBLE);
            activity.shareIcon.setImageResource(R.drawable.icon_share_white);
            activity.favoriteIcon.setImageResource(R.drawable.icon_collect_curri_white);
        } else if (alpha == 0) {
            activity.tabGroup.setVisibility(View.GONE);
            activity.shareIcon.setImageResource(R.drawable.btn_share);
            activity.favoriteIcon.setImageResource(R.drawable.icon_collect_curri);
        }
        // 按钮高亮跟随滚动位置切换
        if (scrollY >= (activity.pendingState - activity.topOffset)) {
            if (activity.detailTab.isChecked()) {
                activity.detailTab.setChecked(false);
            }
            if (!activity.reviewTab.isChecked()) {
                activity.reviewTab.setChecked(true);
            }
        } else {
            if (!activity.detailTab.isChecked()) {
                activity.detailTab.setChecked(true);
            }
            if (activity.reviewTab.isChecked()) {
                activity.reviewTab.setChecked(false);
            }
        }


    }
}
