/*
 * Checks that the logged-in user's wallet is active before an action runs, as a chain of requests
 * whose callbacks pass control onward. checkWallet fetches balance info. dispatchWalletState
 * proceeds at once unless the activation state is "0"; then activateWallet fetches the agreement,
 * the dialog's confirm button calls queryWalletState, and the activation reply either proceeds or
 * opens the first pay-password screen. Each request shows the activity's loading indicator, is
 * tagged with its requestTag, and holds the activity only weakly; its callback hides the
 * indicator.
 */
package com.prinetro.xingfugo.util;

import android.content.Context;
import android.content.Intent;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.api.user.UserApi;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

import java.lang.ref.WeakReference;

public class WalletUtils {

    public interface WalletCallback {
        void onProceed();
    }

    /**
     * Needs a logged-in user and a BaseActivity context; any other context only shows a toast, and
     * the wallet callback is not called. nextIntent may be left out, giving an empty array that
     * later selects onProceed over the pay-password screen.
     */
    public static void checkWallet(Context context, WalletCallback walletCallback, Intent... nextIntent) {

        if (!AdvertUtils.requireLogin(context)) {
            return;
        }

        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            WeakReference reference = new WeakReference<>(baseActivity);
            baseActivity.showLoading();
            UserApi userApi = RequestManager.create(UserApi.class);
            RequestManager.request(baseActivity.requestTag, userApi.getBalanceInfo(),
                    new BalanceInfoCallback(reference, walletCallback, nextIntent));
        } else {
            ToastUtils.showShortToast("");
        }
    }

    public static void dispatchWalletState(BaseActivity baseActivity, BalanceInfoBean balanceInfoBean, WalletCallback walletCallback, Intent... nextIntent) {
        if (!AdvertUtils.requireLogin(baseActivity)) {
            return;
        }

        if (balanceInfoBean == null) {
            ToastUtils.showShortToast("未获取到钱包开通状态");
            return;
        }

        // Only the exact string "0" leads to activation; any other state, null included, calls
        // onProceed at once.
        if ("0".equals(balanceInfoBean.getActivationState())) {
            activateWallet(baseActivity, balanceInfoBean, walletCallback, nextIntent);
        } else {
            walletCallback.onProceed();
        }
    }


    /**
     * 去激活钱包
     *
     * @param baseActivity
     * @param balanceInfoBean
     * @param walletCallback
     * @param nextIntent
     */
    public static void activateWallet(BaseActivity baseActivity, BalanceInfoBean balanceInfoBean, WalletCallback walletCallback, Intent... nextIntent) {
        WeakReference reference = new WeakReference<>(baseActivity);
        baseActivity.showLoading();
        UserApi userApi = RequestManager.create(UserApi.class);
        // The agreement id is fixed. The balance info is only carried along so the confirm click
        // can pass it back to queryWalletState.
        RequestManager.request(baseActivity.requestTag, userApi.findAgreementDetails("bliss_wallet"),
                new AgreementCallback(reference, balanceInfoBean, walletCallback, nextIntent));

    }

    /**
     * 激活钱包
     */
    public static void queryWalletState(BaseActivity baseActivity, BalanceInfoBean balanceInfoBean, WalletCallback walletCallback, Intent... nextIntent) {
        if (baseActivity == null) {
            return;
        }
        // Posts the activation request. WalletStateCallback handles the reply and chooses between
        // the pay-password screen and onProceed.
        WeakReference reference = new WeakReference<>(baseActivity);
        baseActivity.showLoading();
        UserApi userApi = RequestManager.create(UserApi.class);
        RequestManager.request(baseActivity.requestTag, userApi.activateWallet(),
                new WalletStateCallback(reference, walletCallback, nextIntent));
    }

}
