package com.prinetro.xingfugo.ui.account.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

class NonScrollableLayoutManager extends LinearLayoutManager {
    final MemberBalanceActivity memberBalanceActivity;

    NonScrollableLayoutManager(MemberBalanceActivity activity, Context context) {
        super(context);
        memberBalanceActivity = activity;
    }

    /**
     * canScrollVertically() returns false for every instance, whatever the activity or context passed in.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
