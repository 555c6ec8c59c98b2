/*
 * Handles the reply to the activation request sent by WalletUtils.queryWalletState, the last step
 * of the wallet check chain. After hiding the loading indicator, a successful reply opens the
 * first pay-password screen if the caller supplied a follow-up intent, or calls the wallet
 * callback otherwise. Errors toast the server message. Nothing runs once the activity has been
 * collected.
 */
package com.prinetro.xingfugo.util;

import android.content.Intent;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletFristSettingPwActivity;

import java.lang.ref.WeakReference;

final class WalletStateCallback extends ResponseCallback<BaseResponse> {

    final WeakReference activityRef;
    final WalletUtils.WalletCallback callback;
    final Intent[] intents;

    WalletStateCallback(WeakReference activityRef, WalletUtils.WalletCallback callback, Intent[] intents) {
        this.activityRef = activityRef;
        this.callback = callback;
        this.intents = intents;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BaseActivity activity = (BaseActivity) activityRef.get();
        if (activity == null)
            return;

        activity.hideLoading();

        // A new wallet sets its first pay password, which then opens the intent's screen.
        if (intents != null && intents.length > 0) {
            // setClass rewrites the caller's own intent in place, so its extras, such as the
            // target class put by AdvertUtils, travel to the pay-password screen. Intents after
            // the first are ignored.
            activity.startActivity(intents[0].setClass(activity, XFWalletFristSettingPwActivity.class));
        } else {
            callback.onProceed();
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
