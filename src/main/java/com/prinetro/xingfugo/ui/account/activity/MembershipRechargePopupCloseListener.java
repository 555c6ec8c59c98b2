/*
 * Click listener that closes a MembershipRechargeActivity popup by dismissing the PopupWindow
 * given at construction. Any dismiss listener set on that window then runs.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;
import android.widget.PopupWindow;

class MembershipRechargePopupCloseListener implements View.OnClickListener {
    final MembershipRechargeActivity rechargeActivity;
    final PopupWindow popupWindow;

    MembershipRechargePopupCloseListener(MembershipRechargeActivity rechargeActivity, PopupWindow popupWindow) {
        this.rechargeActivity = rechargeActivity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
