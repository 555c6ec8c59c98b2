/*
 * Opens RechargeDetailsActivity for a tapped recharge record, passing that row's
 * RechargeRecordItemBean from the adapter's data as an intent extra.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordItemBean;

/**
 * 充值记录的Item点击监听
 */
class RechargeRecordItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final RechargeRecordActivity activity;

    RechargeRecordItemClickListener(RechargeRecordActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //item的数据
        RechargeRecordItemBean itemBean = (RechargeRecordItemBean) adapter.getData().get(position);
        Intent detailsIntent = new Intent(activity, RechargeDetailsActivity.class);
        // The key here is "itemBean", not the balance list's "intentItemBean", so the receiving
        // screen must read this exact key.
        detailsIntent.putExtra("itemBean", itemBean);
        activity.startActivity(detailsIntent);
    }
}
