/*
 * General two-button dialog with an optional title. The private constructor inflates the layout
 * and caches its views. create sets the message and returns the dialog unshown, and chained
 * setters adjust the title, button texts, right-button color and listener before show. Each button
 * click dismisses the dialog, then calls the ClickListener. Gaining focus while the decor view has
 * zero width or height triggers a new layout.
 */
package com.prinetro.widgetlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.prinetro.widgetlib.R;

/**
 * 通用的弹框
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    /**
     * Starts true and nothing here changes it, so every button click dismisses.
     */
    private boolean dismissOnClick = true;
    private TextView messageView;
    private TextView leftButton;
    private TextView rightButton;
    private View centerLine;
    private TextView titleView;
    private View titleLine;
    private ClickListener listener;
    private Context context;

    private CommonDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    public static CommonDialog create(Context context, CharSequence message) {
        CommonDialog commonDialog = new CommonDialog(context);
        commonDialog.setMessageText(message);
        return commonDialog;
    }

    public CommonDialog setMessageText(CharSequence messageRid) {
        messageView.setText(messageRid);
        return this;
    }


    @Override
    public void onClick(View v) {
        // Dismissal runs before the callback; with no listener set, a click only dismisses.
        if (dismissOnClick) {
            dismiss();
        }
        int id = v.getId();
        if (id == R.id.tv_left) {
            if (listener != null) {
                listener.onLeftClick();
            }
        } else if (id == R.id.tv_right) {
            if (listener != null) {
                listener.onRightClick();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Window window = getWindow();
        if (hasFocus && (window != null)) {
            View decorView = window.getDecorView();
            // A zero size in either dimension on focus gain prompts another measure and layout
            // pass; otherwise nothing is requested.
            if (decorView.getHeight() == 0 || decorView.getWidth() == 0) {
                decorView.requestLayout();
            }
        }
    }

    private CommonDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_common);
        this.context = context;
        titleView = findViewById(R.id.tv_title);
        titleLine = findViewById(R.id.view_title_line);
        messageView = findViewById(R.id.tv_msg);
        leftButton = findViewById(R.id.tv_left);
        rightButton = findViewById(R.id.tv_right);
        centerLine = findViewById(R.id.view_center_line);
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
    }

    /**
     * onLeftClick defaults to doing nothing, so a listener need only implement onRightClick.
     */
    public abstract static class ClickListener {
        public void onLeftClick() {
        }

        public abstract void onRightClick();
    }

    /**
     * Null or empty text hides the button and the center line shared with setLeftText, so the last
     * call decides the line. For example, setRightText("") then setLeftText("OK") shows the line
     * again.
     */
    public CommonDialog setRightText(String rightText) {
        rightButton.setText(rightText);
        if (TextUtils.isEmpty(rightText)) {
            rightButton.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * Only a non-empty title changes anything; the title and its line are never hidden here.
     */
    public CommonDialog setTitleText(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setLeftText(String leftText) {
        leftButton.setText(leftText);
        if (TextUtils.isEmpty(leftText)) {
            leftButton.setVisibility(View.GONE);
            centerLine.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            centerLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * color is a packed color value for TextView.setTextColor, not a color resource id.
     */
    public CommonDialog setRightTextColor(int color) {
        rightButton.setTextColor(color);
        return this;
    }

}
