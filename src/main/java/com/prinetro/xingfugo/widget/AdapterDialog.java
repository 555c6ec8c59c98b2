/*
 * Shows a caller-supplied BaseQuickAdapter as a vertical list in a full-width dialog pinned to the
 * bottom of the screen, with an optional title and subtitle. Instances come from the static create
 * method. The constructor sizes the window, inflates the list layout, fills the text views and
 * attaches a listener that dismisses the dialog when the close icon is tapped.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.xingfugo.R;

public class AdapterDialog extends Dialog {
    private AdapterDialog(Context context, String title, String subTitle, BaseQuickAdapter adapter) {
        super(context, R.style.dialog_no_dim);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            // Full width, wrap-content height and bottom gravity make the list sit as a sheet
            // along the bottom edge. The edits only take effect once setAttributes writes them
            // back.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
        setContentView(R.layout.dialog_list);
        TextView tvTitle = findViewById(R.id.tv_title);
        // An empty or null title leaves whatever text the layout already holds. The subtitle below
        // is handled the same way and is not hidden.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
        }

        RecyclerView rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setAdapter(adapter);
        findViewById(R.id.iv_dismiss).setOnClickListener(new AdapterDismissListener(this));
    }

    public static AdapterDialog create(Context context, String title, String subTitle, BaseQuickAdapter adapter) {
        return new AdapterDialog(context, title, subTitle, adapter);
    }
}
