/*
 * Full-screen dialog that shows a title, an order line and a caller-supplied BaseQuickAdapter as a
 * vertical list. Either of two close views dismisses it. Instances come only from create, which
 * passes everything to the private constructor, and all setup happens there.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.xingfugo.R;

/**
 * 列表展示对话框
 */
public class ListDialog extends Dialog {

    /**
     * The caller keeps ownership of the adapter and its items; this dialog only attaches it.
     */
    private ListDialog(Context context, String title, String order, BaseQuickAdapter adapter) {
        super(context, R.style.com_ph_dialog_defaultDialog);
        Window window = getWindow();
        if (window != null) {
            // Clearing the decor padding lets the MATCH_PARENT width and height reach the window
            // edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
            // The back key closes the dialog, but touches outside it are ignored.
            setCancelable(true);
            setCanceledOnTouchOutside(false);
        }
        setContentView(R.layout.layout_list_dialog);

        TextView titleView = findViewById(R.id.list_title);
        // A null or empty title leaves the layout's own text in place; the order text below works
        // the same way.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        TextView orderView = findViewById(R.id.order);
        if (!TextUtils.isEmpty(order)) {
            orderView.setText(order);
        }

        RecyclerView recyclerView = findViewById(R.id.list_recycler_view);
        // LinearLayoutManager defaults to vertical, so items stack top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        // Both close controls only dismiss; no result or callback is offered to the caller.
        findViewById(R.id.close_img).setOnClickListener(v -> dismiss());
        findViewById(R.id.close_btn).setOnClickListener(v -> dismiss());
    }

    public static ListDialog create(Context context, String title, String order, BaseQuickAdapter adapter) {
        return new ListDialog(context, title, order, adapter);
    }
}
