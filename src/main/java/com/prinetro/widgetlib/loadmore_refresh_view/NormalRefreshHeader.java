/*
 * A SmartRefreshLayout pull-down header made of one square image centered in a RelativeLayout.
 * While the list is dragged or springs back, onPulling and onReleasing scale the image to the pull
 * percentage. When refreshing begins, the layout calls onStartAnimator, which fetches the image's
 * AnimationDrawable on first use and starts it. onReleased and onFinish stop that animation.
 * onFinish also returns finishDuration, which is how long the layout waits before closing the
 * header.
 */
package com.prinetro.widgetlib.loadmore_refresh_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.widgetlib.R;

@SuppressLint("RestrictedApi")
public class NormalRefreshHeader extends RelativeLayout implements RefreshHeader {

    protected int finishDuration = 500;
    /**
     * Returned unchanged by getSpinnerStyle, so this field sets how the refresh layout moves the
     * header as it opens.
     */
    protected SpinnerStyle spinnerStyle = SpinnerStyle.Scale;
    /**
     * Kept from onInitialized; nothing else in this class reads it.
     */
    protected RefreshKernel refreshKernel;
    private ImageView animImage;
    /**
     * Null until onStartAnimator first runs, which is why onFinish and onReleased check it before
     * stopping.
     */
    private AnimationDrawable animation;

    public NormalRefreshHeader(Context context) {
        this(context, null);
    }

    public NormalRefreshHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initImageView();
    }

    public NormalRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initImageView();
    }

    /**
     * Width and height both come from the dip80 dimension, so the box is square; FIT_XY stretches
     * the drawable to fill it, and CENTER_IN_PARENT keeps it in the middle of the header.
     */
    private void initImageView() {
        this.animImage = new ImageView(getContext());
        animImage.setScaleType(ImageView.ScaleType.FIT_XY);
        animImage.setImageResource(R.drawable.anim_refresh);
        int imageWidthSize = DimenUtils.getDimensionPx(getContext(), R.dimen.dip80);
        int imageHeightSize = DimenUtils.getDimensionPx(getContext(), R.dimen.dip80);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidthSize,imageHeightSize);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(animImage, layoutParams);
    }

    private void initAnimation(){
        // The cast requires anim_refresh to resolve to an AnimationDrawable, or a
        // ClassCastException is thrown here on the first refresh.
        animation = (AnimationDrawable)animImage.getDrawable();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return this.spinnerStyle;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        // Every listed case only breaks, so state changes have no visible effect; the animation is
        // driven by the pulling, release and animator callbacks instead.
        switch (newState) {
            case PullDownToRefresh:
                break;
            case Refreshing:
                break;
            case PullUpToLoad:
                break;
            case LoadFinish:
                break;
        }
    }


    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
        // Example: at half pull (0.5) the image is drawn at half size. Past 1.0 (over-pull), the
        // scale stays at the last value that was set at or below 1.
        if(percent <= 1.0F){
            animImage.setScaleX(percent);
            animImage.setScaleY(percent);
        }
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
        // Same scaling as onPulling while the header springs back, so the image shrinks with the
        // remaining offset.
        if(percent <= 1.0F){
            animImage.setScaleX(percent);
            animImage.setScaleY(percent);
        }
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        refreshKernel = kernel;
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        if(animation != null){
            animation.stop();
        }
        return finishDuration;//延迟500毫秒之后再收
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        if(animation != null){
            animation.stop();
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        // Fetched lazily, after initImageView has set the image resource; later refreshes reuse
        // the same drawable and restart it.
        if(animation == null){
            initAnimation();
        }
        animation.start();
    }

}
