/*
 * Checks for an app update through an AppUpdatePresenter used as the model and created in
 * initModel. Loading is shown first, and AppUpdateVersionCallback hides it and reports the result.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.AppUpdateView;
import com.prinetro.xingfugo.mvp.account.contract.IVersionUpdatePresenter;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.presenter.account.AppUpdatePresenter;
import com.prinetro.xingfugo.ui.account.bean.AppUpdateVersionRequestBean;

public class VersionUpdatePresenter extends BasePresenter<AppUpdatePresenter, AppUpdateView>
        implements IVersionUpdatePresenter {
    public void checkVersion(AppUpdateVersionRequestBean bean) {

        // The view must be attached before this call.
        view.showLoading();

        model.checkAppUpdate(bean, new AppUpdateVersionCallback(this));
    }

    @Override
    public void initModel() {
        model = new AppUpdatePresenter();
    }
}
