/*
 * Full-screen dialog showing a title and a scrollable message in layout
 * dialog_show_bottom_msg_textcenter. The constructor sizes the window, inflates the layout, fills
 * in the texts, and wires CenterCloseListener and CenterBlankClickListener, both of which only
 * dismiss it. createCenterMsgDialog returns the dialog unshown, so the caller must call show.
 */
package com.prinetro.widgetlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinetro.widgetlib.R;

/**
 * 用弹出框来展示一些信息比如协议之类的内容
 */
public class CenterMsgDialog extends Dialog {
    private CenterMsgDialog(Context context, String title, String msg) {
        super(context, R.style.CommonDialog);
        Window window = getWindow();
        // Zero padding and MATCH_PARENT make the layout fill the window. The back key cancels,
        // outside touches do not, and both settings apply only when a window exists.
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(layoutParams);
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        }
        setContentView(R.layout.dialog_show_bottom_msg_textcenter);

        TextView titleView = findViewById(R.id.tv_title);
        // A null or empty title or message keeps the layout's own text.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView msgView = findViewById(R.id.tv_msg);
        //设置展示可以滚动
        msgView.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (!TextUtils.isEmpty(msg)) {
            msgView.setText(msg);
        }
        findViewById(R.id.tv_close).setOnClickListener(new CenterCloseListener(this));
        // The window fills the screen and leaves no outside area, so tapping this empty view
        // stands in for a tap outside.
        findViewById(R.id.view_top_empty).setOnClickListener(new CenterBlankClickListener(this));
    }

    public static CenterMsgDialog createCenterMsgDialog(Context context, String title, String msg) {
        return new CenterMsgDialog(context, title, msg);
    }
}
