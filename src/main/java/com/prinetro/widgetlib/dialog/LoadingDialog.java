/*
 * Loading dialog that plays a frame animation while shown. showLoading builds it with its layout,
 * blocks cancel on outside touches but allows the back key, and shows it. show starts the
 * animation, and cancel and dismiss stop it.
 */
package com.prinetro.widgetlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.prinetro.widgetlib.R;

public class LoadingDialog extends Dialog {
    private ImageView loadingView;
    private AnimationDrawable animation;

    public LoadingDialog(Context context) {
        this(context, R.style.LoadingDialog);
    }

    public static LoadingDialog showLoading(Context context) {
        LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setContentView(R.layout.dialog_loading);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        return loadingDialog;
    }

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    @Override
    public void cancel() {
        super.cancel();
        // 未显示过时动画尚未创建
        if (animation != null) {
            animation.stop();
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (animation != null) {
            animation.stop();
        }
    }

    /**
     * Needs a content view containing R.id.iv_loading before the first show, as showLoading sets,
     * and a drawable that is an AnimationDrawable. Both are looked up once and reused on later
     * shows.
     */
    @Override
    public void show() {
        super.show();
        if (loadingView == null) {
            loadingView = (ImageView) findViewById(R.id.iv_loading);
            loadingView.setImageResource(R.drawable.anim_loading);
        }
        if (animation == null) {
            animation = (AnimationDrawable) loadingView.getDrawable();
        }
        animation.start();
    }
}
