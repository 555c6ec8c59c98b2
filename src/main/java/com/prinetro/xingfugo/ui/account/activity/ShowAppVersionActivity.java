/*
 * Shows the app's version name, taken from MoneyFormatter.getVersionName, with a "版本号: " prefix.
 * The check-update button only shows a toast saying the app is already the latest version.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;
import android.widget.TextView;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;

/**
 *
 * @function 版本信息
 *
 */
public class ShowAppVersionActivity extends BaseActivity {

    private TextView tvVersionCode;
    private TextView tvCheckUpdate;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_app_version;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        tvCheckUpdate = findViewById(R.id.tv_check_update);
        tvVersionCode = findViewById(R.id.tv_version_code);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(R.id.tv_check_update);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onAfterInit() {
        // Read in onAfterInit, after initViews has bound tvVersionCode.
        String versionName = MoneyFormatter.getVersionName(this);

        tvVersionCode.setText("版本号: "+versionName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_check_update:
                // No request is made here: the toast shows the same text on every tap.
                ToastUtils.showShortToast("已经是最新版本");
                break;
        }
    }
}
