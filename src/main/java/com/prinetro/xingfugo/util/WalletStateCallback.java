package com.prinetro.xingfugo.util;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.base.BaseActivity;

import java.lang.ref.WeakReference;

final class WalletStateCallback extends ResponseCallback<BaseResponse> {

    final WeakReference activityRef;
    final WalletUtils.WalletCallback callback;

    WalletStateCallback(WeakReference activityRef, WalletUtils.WalletCallback callback) {
        this.activityRef = activityRef;
        this.callback = callback;
    }

    @Override
    public void onSuccess(BaseResponse response) {
        BaseActivity activity = (BaseActivity) activityRef.get();
        if (activity == null)
            return;

        activity.hideLoading();

        callback.onProceed();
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
