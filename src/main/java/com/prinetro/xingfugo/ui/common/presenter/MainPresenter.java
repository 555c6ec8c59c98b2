/*
 * Presenter that checks for an app update through an AppUpdatePresenter model. The result comes
 * back through UpdateVersionCallback, which hides the loading indicator shown here.
 */
package com.prinetro.xingfugo.ui.common.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.presenter.AppUpdatePresenter;
import com.prinetro.xingfugo.mvp.view.AppUpdateView;
import com.prinetro.xingfugo.mvp.view.UpdateMarker;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;

public class MainPresenter extends BasePresenter<AppUpdatePresenter, AppUpdateView> implements UpdateMarker {
    @Override
    public void initModel() {
        model = new AppUpdatePresenter();
    }

    /**
     * Relies on initModel having assigned model. The loading shown here is hidden by the callback
     * on both success and error.
     */
    public void checkAppUpdate(AppUpdateVersionRequestBean params) {
        view.showLoading();
        model.checkAppVersion(params, new UpdateVersionCallback(this));
    }

}
