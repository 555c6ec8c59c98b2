/*
 * Dialog callback for the member balance screen. The right button opens the wallet password reset
 * screen, and the left button is overridden with an empty body.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.wallet.activity.XFWalletResetPwActivity;

class MemberBalanceActionCallback extends CommonDialog.ClickListener {
    final MemberBalanceActivity memberBalanceActivity;

    MemberBalanceActionCallback(MemberBalanceActivity activity) {
        memberBalanceActivity = activity;
    }

    @Override
    public void onRightClick() {
        Intent intent = new Intent(memberBalanceActivity, XFWalletResetPwActivity.class);
        memberBalanceActivity.startActivity(intent);
    }

    @Override
    public void onLeftClick() {

    }
}
