/*
 * Click listener for a MembershipRechargeActivity popup. It dismisses the PopupWindow it was built
 * with, and that dismissal runs the window's dismiss listener, if one is set.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class MembershipRechargePopupCancelListener implements View.OnClickListener {
    final MembershipRechargeActivity rechargeActivity;
    final PopupWindow popupWindow;

    MembershipRechargePopupCancelListener(MembershipRechargeActivity rechargeActivity, PopupWindow popupWindow) {
        this.rechargeActivity = rechargeActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
