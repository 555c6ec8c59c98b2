/*
 * Supplies rows for an Android list view from a list of recharge rule items, each row showing a
 * rule name and a description. getView inflates the row layout only when it is given no view to
 * reuse. It then keeps the row's two text views in a holder stored as the view's tag, so a reused
 * row skips the lookups and only has its text rebound.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.RechargeExplainBean;

import java.util.List;

public class RechargeExplainAdapter extends BaseAdapter {

    private Context context;
    /**
     * Holds the caller's list by reference, so later changes to that list show up here; getCount
     * calls size on it, so it must not be null.
     */
    private List<RechargeExplainBean.RechargeExplainItem> explainItems;

    public RechargeExplainAdapter(Context context, List<RechargeExplainBean.RechargeExplainItem> items) {
        this.context = context;
        this.explainItems = items;
    }

    @Override
    public int getCount() {
        return explainItems.size();
    }

    @Override
    public Object getItem(int position) {
        return explainItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the row id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RechargeExplainHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.recharge_explain_item, null);
            holder = new RechargeExplainHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_explain_name);
            holder.descView = (TextView) convertView.findViewById(R.id.txt_explain_content);
            // The tag is what lets the else branch get the same two text views back from a reused
            // row.
            convertView.setTag(holder);
        } else {
            holder = (RechargeExplainHolder) convertView.getTag();
        }

        // An empty name or description clears the text, so a recycled row shows nothing stale.
        if (!TextUtils.isEmpty(explainItems.get(position).getRuleName())) {
            holder.nameView.setText(explainItems.get(position).getRuleName());
        } else {
            holder.nameView.setText("");
        }

        if (!TextUtils.isEmpty(explainItems.get(position).getRuleDescription())) {
            holder.descView.setText(explainItems.get(position).getRuleDescription());
        } else {
            holder.descView.setText("");
        }

        return convertView;
    }

    private class RechargeExplainHolder {
        private TextView nameView;
        private TextView descView;

    }
}
