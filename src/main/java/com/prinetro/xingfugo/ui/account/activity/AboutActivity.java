/*
 * Shows the activity_about layout and nothing more: every lifecycle hook inherited from
 * BaseActivity is empty, so the screen loads no data, registers no listeners and handles no
 * clicks.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }
}
