/*
 * Opens the details screen for a tapped balance record. The clicked row's bean is taken from the
 * adapter's data and passed to BalanceConsumptionRecordDetailsActivity as an intent extra.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustItemBean;

/**
 * 余额记录 item 点击
 */
class BalanceRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final BalanceConsumptionRecordActivity activity;

    BalanceRecordItemClickListener(BalanceConsumptionRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast requires the adapter to hold only BalanceConsumptionRecordRelustItemBean rows,
        // and position indexes straight into that list.
        BalanceConsumptionRecordRelustItemBean itemBean =
                (BalanceConsumptionRecordRelustItemBean) adapter.getData()
                                                                .get(position);
        Intent detailsIntent = new Intent(activity, BalanceConsumptionRecordDetailsActivity.class);
        // The bean travels under the key "intentItemBean", so whatever reads this intent needs
        // that exact key.
        detailsIntent.putExtra("intentItemBean", itemBean);
        activity.startActivity(detailsIntent);
    }
}
