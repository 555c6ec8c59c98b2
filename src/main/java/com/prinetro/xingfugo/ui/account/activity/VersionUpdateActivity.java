/*
 * Shows the app's version name and checks for a newer release on demand. A tap on the update
 * button builds an AppUpdateVersionRequestBean with the current version name prefixed by "v" and
 * hands it to the presenter's checkVersion. The answer arrives in showUpdateInfo, which opens the
 * update dialog only when needRefresh is "1" and otherwise reports that the version is current.
 * Failures arrive in showUpdateError as a toast.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.AppUpdateView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;
import com.prinetro.xingfugo.ui.account.presenter.VersionUpdatePresenter;
import com.prinetro.xingfugo.util.AdvertUtils;

/**
 * 版本号显示与检查更新
 */

public class VersionUpdateActivity extends BaseActivity<VersionUpdatePresenter> implements AppUpdateView {

    private LinearLayout containerLayout;
    private TextView versionLabel;
    private Button updateButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_version_update;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void initListener() {
        updateButton.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        presenter = new VersionUpdatePresenter();
        // Registering the presenter as a lifecycle observer lets it receive this activity's
        // lifecycle events.
        getLifecycle().addObserver(presenter);
    }

    @Override
    protected void initViews() {
        containerLayout = findViewById(R.id.container_layout);
        updateButton = findViewById(R.id.update_button);
        versionLabel = findViewById(R.id.version_label);
        versionLabel.setText(String.format("版本号: %1$s", SystemUtils.getAppVersionName()));
    }

    @SuppressLint("CheckResult")
    private void requestVersionUpdate() {
        AppUpdateVersionRequestBean bean = new AppUpdateVersionRequestBean();
        // client 1, type 4 and position 2 are fixed codes sent on every check; only versionNo
        // depends on the installed build.
        bean.setClient(1);
        bean.setType(4);
        //当前客户端版本
        bean.setVersionNo("v" + SystemUtils.getAppVersionName());
        //升级访问位置
        bean.setPosition(2);
        presenter.checkVersion(bean);
    }


    @Override
    public void showUpdateInfo(AppUpdataVersionResponseBean t) {
        // A null or empty needRefresh is treated as up to date, the same as any value other than
        // "1".
        if (!TextUtils.isEmpty(t.getNeedRefresh())) {
            //是否需要刷新
            if (t.getNeedRefresh().equals("1")) {
                AdvertUtils.showUpdateDialog(containerLayout, this, t);
            } else {
                ToastUtils.showShortToast("当前版本已是最新版本");
            }
        } else {
            ToastUtils.showShortToast("当前版本已是最新版本");
        }
    }

    @Override
    public void showUpdateError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void onClick(View view) {
        // Only the update button is given this listener in initListener, so it is the only case
        // with an action.
        switch (view.getId()) {
            case R.id.update_button:
                requestVersionUpdate();
                break;
            default:
                break;
        }
    }
}
