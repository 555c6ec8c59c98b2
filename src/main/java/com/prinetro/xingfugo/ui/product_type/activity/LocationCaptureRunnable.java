/*
 * Records the on-screen y coordinate of the activity's content view into pendingState, reusing the
 * caller's two-element array for getLocationOnScreen.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

class LocationCaptureRunnable implements Runnable{
    final BaseDetailActivity activity;
    final int[] location;

    LocationCaptureRunnable(BaseDetailActivity activity, int[] location) {
        this.activity = activity;
        this.location = location;
    }

    @Override
    public void run() {
        activity.contentView.getLocationOnScreen(location);
        activity.pendingState = location[1];
    }
}
