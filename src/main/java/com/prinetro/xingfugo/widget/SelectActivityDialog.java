/*
 * A bottom-anchored, full-width dialog that lists the activities of one cart product. Tapping an
 * item goes through dispatchActivity, which calls either onSelect or onSelectDelivery on the
 * listener based on the activity type and delivery type. The complete button dismisses the dialog.
 * The constructor configures the window and content first, and it wires the list only when the
 * bean and its activity list are present.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.ShoppingCartSelectActivityAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartActivityList;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProductAdapterBean;

public class SelectActivityDialog extends Dialog implements View.OnClickListener {
    /**
     * Created with no data. initList or setData fills it later.
     */
    private ShoppingCartSelectActivityAdapter adapter = new ShoppingCartSelectActivityAdapter(null);
    private ActivitySelectListener listener;
    private OrderCartProductAdapterBean bean;

    public SelectActivityDialog(Context context, OrderCartProductAdapterBean bean) {
        super(context, R.style.MyDialog);
        Window window = getWindow();
        if (window != null) {
            // Zero decor padding together with a MATCH_PARENT width lets the dialog reach both
            // screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.BOTTOM);
            window.setAttributes(lp);
            setCancelable(false);
            setCanceledOnTouchOutside(true);
        }

        setContentView(R.layout.sc_dialog_select_activity);
        this.bean = bean;
        // A null bean or a null activity list dismisses the dialog and returns before initList, so
        // neither the list nor the complete button gets wired.
        if (this.bean == null) {
            dismiss();
            return;
        }
        if (this.bean.activityList == null) {
            dismiss();
            return;
        }
        initList(context);
    }

    public void setData(OrderCartProductAdapterBean bean) {
        // Replaces the shown activities. The bean passed in must be non-null.
        adapter.setNewData(bean.activityList);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_btn_complete:
                if (isShowing()) {
                    dismiss();
                }
                break;
        }
    }

    private void initList(Context context) {
        RecyclerView listView = findViewById(R.id.dialog_layout_recycler_view);
        findViewById(R.id.dialog_btn_complete).setOnClickListener(this);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(adapter);
        adapter.setNewData(bean.activityList);
        // Each item tap is routed through dispatchActivity with the tapped activity.
        adapter.setListener((position, item) -> {
            dispatchActivity(context, item);
        });
    }

    public void setListener(ActivitySelectListener listener) {
        this.listener = listener;
    }

    private void dispatchActivity(Context context, OrderCartActivityList item) {
        // Type 7 with a non-empty delivery type other than "0" goes to onSelectDelivery. Every
        // other case goes to onSelect, including type 7 with "0", empty or null. For example, type
        // 7 with "1" calls onSelectDelivery, and type 3 calls onSelect. setListener must have been
        // called before any tap, as listener is used unchecked.
        if (item.getActivityType() != 7) {
            listener.onSelect(item);
            return;
        }

        if (!TextUtils.isEmpty(item.getDeliveryType())) {
            if (!item.getDeliveryType().equals("0")) {
                listener.onSelectDelivery(item);
            } else {
                listener.onSelect(item);
            }
        } else {
            listener.onSelect(item);
        }
    }

    /**
     * Receives the tapped activity, split by dispatchActivity into plain selections and delivery
     * selections.
     */
    public interface ActivitySelectListener {
        void onSelect(OrderCartActivityList activityList);

        void onSelectDelivery(OrderCartActivityList activityList);
    }
}
