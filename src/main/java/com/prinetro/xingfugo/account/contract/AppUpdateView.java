/*
 * Callbacks for an app update check: one receives the version response bean, the other receives an
 * error message as text.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;

public interface AppUpdateView extends BaseView {

    void showUpdateInfo(AppUpdataVersionResponseBean bean);

    void showUpdateError(String message);
}
