/*
 * Listens to the agreement dialog. The right button starts wallet activation through
 * WalletUtils.queryWalletState, passing on the balance info, wallet callback and intents held by
 * the AgreementCallback that built the dialog. The left button does nothing here.
 */
package com.prinetro.xingfugo.util;

import com.prinetro.widgetlib.dialog.AgreementDialog;
import com.prinetro.xingfugo.base.BaseActivity;

class ConfirmDialogCallback extends AgreementDialog.ClickListener {
    final AgreementCallback agreementCallback;
    final BaseActivity activity;

    ConfirmDialogCallback(AgreementCallback agreementCallback, BaseActivity activity) {
        this.agreementCallback = agreementCallback;
        this.activity = activity;
    }

    @Override
    public void onLeftClick() {

    }

    @Override
    public void onRightClick() {
        WalletUtils.queryWalletState(activity, agreementCallback.balanceInfo, agreementCallback.callback, agreementCallback.intents);
    }

}
