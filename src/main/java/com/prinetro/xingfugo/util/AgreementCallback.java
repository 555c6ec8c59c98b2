/*
 * Handles the wallet agreement response requested by WalletUtils.activateWallet. On success it
 * hides the loading indicator and shows the agreement text, parsed from HTML, in an
 * AgreementDialog. The dialog's confirm click, through ConfirmDialogCallback, sends the activation
 * request with the same balance info, callback and intents. On error it hides loading and toasts
 * the server message. Both paths do nothing if the starting activity has been collected.
 */
package com.prinetro.xingfugo.util;

import android.content.Intent;
import android.text.Html;

import com.prinetro.baselib.ActivityStack;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.AgreementDialog;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.AgreementDetailsBean;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

import java.lang.ref.WeakReference;

final class AgreementCallback extends ResponseCallback<DataResponse<AgreementDetailsBean>> {
    /**
     * Raw weak reference to the BaseActivity that issued the request, so a pending request does
     * not keep that activity alive.
     */
    final WeakReference activityRef;
    final BalanceInfoBean balanceInfo;
    final WalletUtils.WalletCallback callback;
    final Intent[] intents;

    AgreementCallback(WeakReference activityRef, BalanceInfoBean balanceInfo, WalletUtils.WalletCallback callback, Intent[] intents) {
        this.activityRef = activityRef;
        this.balanceInfo = balanceInfo;
        this.callback = callback;
        this.intents = intents;
    }

    @Override
    public void onSuccess(DataResponse<AgreementDetailsBean> response) {
        // The weak reference only decides whether to continue. The dialog is then shown on
        // whatever activity is on top of ActivityStack, and that activity must be a BaseActivity
        // for the cast to hold.
        BaseActivity activity = (BaseActivity) activityRef.get();
        if (activity == null)
            return;

        activity = (BaseActivity) ActivityStack.getInstance()
                .currentActivity();

        activity.hideLoading();
        if (response.data == null) {
            ToastUtils.showShortToast("返回信息为空");
            return;
        }
        AgreementDialog dialogFragment = AgreementDialog.create(activity, Html.fromHtml(response.data.getContent()));
        dialogFragment.setTitleText("幸福钱包使用章程");
        dialogFragment.setLeftText("");
        dialogFragment.setRightText("");
        dialogFragment.setListener(new ConfirmDialogCallback(this, activity));
        dialogFragment.show();

    }

    @Override
    public void onError(RequestErrorType type, String msg, int code) {
        BaseActivity activity = (BaseActivity) activityRef.get();
        if (activity == null)
            return;
        activity.hideLoading();
        ToastUtils.showShortToast(msg);
    }
}
