/*
 * Bottom sheet dialog that lists product coupons, built through create from a title, an optional
 * subtitle and a list of ProductDetailCouponBean. The constructor sizes the window and inflates
 * the ticket list layout. It then builds its own ProductDetailGetTicketAdapter from the list and
 * wires the close icon to TicketDismissListener.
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

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductDetailGetTicketAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailCouponBean;

import java.util.List;

public class TicketDialog extends Dialog {
    private TicketDialog(Context context, String title, String subTitle, List<ProductDetailCouponBean> message) {
        super(context, R.style.dialog_no_dim);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            // Same sheet geometry as AdapterDialog: full width, height wrapped to content,
            // anchored at the bottom.
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(wl);
            setCancelable(true);
            setCanceledOnTouchOutside(true);
        }
        setContentView(R.layout.dialog_ticket_list);
        TextView tvTitle = findViewById(R.id.tv_title);
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }

        // Unlike the title, an empty or null subtitle hides its view with GONE, so the view takes
        // no space in the layout.
        TextView tvSubTitle = findViewById(R.id.tv_sub_title);
        if (!TextUtils.isEmpty(subTitle)) {
            tvSubTitle.setText(subTitle);
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }

        RecyclerView rv = findViewById(R.id.rv);
        ProductDetailGetTicketAdapter adapter = new ProductDetailGetTicketAdapter(context, message);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size. This
        // lets it skip relayout of the list view itself when the coupon data changes.
        rv.setHasFixedSize(true);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);
        findViewById(R.id.iv_dismiss).setOnClickListener(new TicketDismissListener(this));
    }

    public static TicketDialog create(Context context, String title, String subTitle, List<ProductDetailCouponBean> message) {
        return new TicketDialog(context, title, subTitle, message);
    }
}
