/*
 * Scrolls the detail page to pendingState less topOffset, the same point where ScrollAlphaListener
 * switches to the review tab.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

class ScrollToOffsetRunnable implements Runnable{
    final ProductDetailActivity activity;

    ScrollToOffsetRunnable(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 跳到指定偏移
        activity.scrollView.scrollTo(0,activity.pendingState - activity.topOffset);
    }
}
