/*
 * View contract for version checks: one method shows the returned version data, the other an error
 * message.
 */
package com.prinetro.xingfugo.mvp.view;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;

/**
 * 版本更新
 */

public interface AppUpdateView extends BaseView {
    void showAppUpdate(AppUpdataVersionResponseBean response);

    void showUpdateError(String messsage);
}
