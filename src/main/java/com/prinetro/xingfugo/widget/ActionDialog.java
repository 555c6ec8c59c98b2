/*
 * Builds a full-width menu dialog pinned to the bottom of the screen. create returns a new
 * instance, setListener attaches the callback, and onClick turns a tap on the camera or album item
 * into a position before closing the dialog.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prinetro.xingfugo.R;

/**
 * 底部操作菜单：拍照、从相册选择、取消。A tapped item is reported by its position (0 for the
 * camera, 1 for the album) and then the menu closes.
 */
public class ActionDialog extends Dialog implements View.OnClickListener {

    private ActionDialogListener listener;

    private ActionDialog(Context context) {
        super(context, R.style.CommonDialogTheme);
        // The window is stretched to full width and anchored at the bottom with no decor padding;
        // if getWindow returns null, the dialog keeps the theme's placement.
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_action);
        findViewById(R.id.tv_action_camera).setOnClickListener(this);
        findViewById(R.id.tv_action_album).setOnClickListener(this);
        // Cancel gets its own DismissClickListener, so it never goes through onClick and never
        // reports a position.
        findViewById(R.id.tv_action_cancel).setOnClickListener(new DismissClickListener(this));
    }

    public static ActionDialog create(Context context) {
        return new ActionDialog(context);
    }

    public void setListener(ActionDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // Only the camera and album items are routed here, so any id other than the camera's
            // means the album: a tap on the album gives 1. With no listener set, the tap is
            // dropped but the menu still closes.
            listener.onActionDialogClick(v.getId() == R.id.tv_action_camera ? 0 : 1);
        }
        dismiss();
    }

    public interface ActionDialogListener {
        void onActionDialogClick(int position);
    }
}
