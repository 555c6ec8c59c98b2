/*
 * Shows a given phone number in a full-width dialog pinned to the bottom of the screen. Tapping
 * the number closes the dialog and hands a dial intent to the context the dialog was built with.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.prinetro.xingfugo.R;

/**
 * 联系客服：底部弹窗显示客服电话，点击号码打开拨号界面。
 */
public class BottomDialog extends Dialog {

    private BottomDialog(Context context, String telephone) {
        super(context, R.style.CommonDialogTheme);
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
        setContentView(R.layout.dialog_bottom_call);
        TextView phoneView = findViewById(R.id.tv_telephone);
        phoneView.setText(telephone);
        // ACTION_DIAL only fills in the number; the user places the call.
        phoneView.setOnClickListener(v -> {
            // The dialog is dismissed before the dialer starts, so it is already gone when the
            // user comes back.
            dismiss();
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telephone));
            // Adding FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the given context is
            // not an activity, such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        });
        // The close item has its own CloseClickListener built on this dialog, separate from the
        // number's click handler.
        findViewById(R.id.tv_close).setOnClickListener(new CloseClickListener(this));
    }

    public static BottomDialog create(Context context, String telephone) {
        return new BottomDialog(context, telephone);
    }
}
