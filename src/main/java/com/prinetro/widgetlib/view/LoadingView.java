package com.prinetro.widgetlib.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.widgetlib.R;

/**
 * Lies over the content in a layout and shows one state at a time: loading, empty, error (with a
 * retry button) or the caller's own view. showContent() hides it, so the content under it shows.
 * It starts in the loading state.
 */
public class LoadingView extends FrameLayout {

    private ImageView loadingImage;
    private AnimationDrawable animation;
    private View emptyLayout;
    private TextView emptyMsgView;
    private View errorLayout;
    private TextView errorMsgView;
    private View customView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_loading, this);
        loadingImage = findViewById(R.id.iv_loading);
        animation = (AnimationDrawable) loadingImage.getDrawable();
        emptyLayout = findViewById(R.id.ll_empty);
        emptyMsgView = findViewById(R.id.tv_empty_msg);
        errorLayout = findViewById(R.id.ll_error);
        errorMsgView = findViewById(R.id.tv_error_msg);
        showLoading();
    }

    public void showLoading() {
        show(loadingImage);
    }

    public void showEmpty() {
        show(emptyLayout);
    }

    /**
     * No network gets its own message; every other failure reads as a failed load.
     */
    public void showError(RequestErrorType type) {
        errorMsgView.setText(type == RequestErrorType.NO_INTERNET ? R.string.widget_loading_no_internet : R.string.widget_loading_error);
        show(errorLayout);
    }

    public void showError() {
        showError(RequestErrorType.COMMON_ERROR);
    }

    /**
     * Shows the view given to setCustomView, e.g. an OrderMethodErrorView.
     */
    public void showCustomView() {
        show(customView);
    }

    public void showContent() {
        animation.stop();
        setVisibility(GONE);
    }

    public void hide() {
        showContent();
    }

    public void dismiss() {
        showContent();
    }

    /**
     * The view becomes one more state; it stays hidden until showCustomView().
     */
    public void setCustomView(View view) {
        if (customView != null) {
            removeView(customView);
        }
        customView = view;
        view.setVisibility(GONE);
        addView(view);
    }

    public void setEmptyCenterMsgStr(String msg) {
        emptyMsgView.setText(msg);
    }

    public void setOnEmptyListener(OnClickListener listener) {
        emptyLayout.setOnClickListener(listener);
    }

    /**
     * Taps anywhere on the error state, whichever failure it shows.
     */
    public void setOnErrorAndIntentErrorListener(OnClickListener listener) {
        errorLayout.setOnClickListener(listener);
    }

    /**
     * Taps on the retry button at the bottom of the error state.
     */
    public void setOnBottomTvListener(OnClickListener listener) {
        findViewById(R.id.tv_bottom).setOnClickListener(listener);
    }

    private void show(View state) {
        setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == state ? VISIBLE : GONE);
        }
        if (state == loadingImage) {
            animation.start();
        } else {
            animation.stop();
        }
    }
}
