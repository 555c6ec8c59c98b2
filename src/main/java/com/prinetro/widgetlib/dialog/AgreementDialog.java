/*
 * Two-button agreement dialog with an optional title. The private constructor inflates the layout
 * and caches its views, so create returns an unshown dialog whose chained setters work before
 * show. Each button click dismisses the dialog, then calls the ClickListener's onLeftClick or
 * onRightClick.
 */
package com.prinetro.widgetlib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinetro.widgetlib.R;

/**
 * 弹出框
 * 用户赞成隐私协议弹窗
 */
public class AgreementDialog extends Dialog implements View.OnClickListener {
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

    private AgreementDialog(Context context) {
        this(context, R.style.CommonDialog);
    }

    public static AgreementDialog create(Context context, CharSequence message) {
        AgreementDialog commonDialog = new AgreementDialog(context);
        commonDialog.setMessageText(message);
        return commonDialog;
    }

    public AgreementDialog setMessageText(CharSequence messageRid) {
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

    /**
     * The setters rely on these views, found after setContentView, being non-null.
     */
    private AgreementDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_agreement);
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
     * Both callbacks are abstract, so a listener must implement both.
     */
    public abstract static class ClickListener {
        public abstract void onLeftClick();

        public abstract void onRightClick();
    }

    /**
     * Null or empty text hides the button and the center line it shares with setLeftText, so the
     * last call decides the line. For example, setLeftText("") then setRightText("OK") leaves the
     * left button gone but the line visible.
     */
    public AgreementDialog setRightText(String rightText) {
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
     * Only a non-empty title changes anything; these setters never hide the title or its line.
     */
    public AgreementDialog setTitleText(CharSequence title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            titleLine.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public AgreementDialog setLeftText(String leftText) {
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



    public AgreementDialog setListener(ClickListener listener) {
        this.listener = listener;
        return this;
    }

}
