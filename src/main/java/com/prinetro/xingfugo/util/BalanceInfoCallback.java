/*
 * Receives the balance response requested by WalletUtils.checkWallet and hands non-null data to
 * WalletUtils.dispatchWalletState, together with the caller's callback and intents. Both outcomes
 * first hide the loading indicator that checkWallet showed, and both do nothing once the activity
 * is collected. A missing body or a request error ends the flow with a toast, and the wallet
 * callback is not called.
 */
package com.prinetro.xingfugo.util;

import android.content.Intent;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

import java.lang.ref.WeakReference;

final class BalanceInfoCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {
    final WeakReference activityRef;
    final WalletUtils.WalletCallback callback;
    final Intent[] intents;

    BalanceInfoCallback(WeakReference activityRef, WalletUtils.WalletCallback callback, Intent[] intents) {
        this.activityRef = activityRef;
        this.callback = callback;
        this.intents = intents;
    }

    @Override
    public void onSuccess(DataResponse<BalanceInfoBean> response) {
        BaseActivity activity = (BaseActivity) activityRef.get();
        if (activity == null)
            return;

        activity.hideLoading();

        // dispatchWalletState repeats the login check and has its own null check, but from here it
        // only receives non-null data.
        if (response.data != null) {
            WalletUtils.dispatchWalletState(activity, response.data, callback, intents);
        } else {
            ToastUtils.showShortToast("返回信息为空");
        }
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
