/*
 * Runs when a membership recharge popup closes. It sets the host activity's window alpha back to
 * 1f through ModifyInfoActivity.setWindowAlpha, so the window returns to full opacity however it
 * was changed while the popup was open.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.app.Activity;
import android.widget.PopupWindow;

class MembershipRechargePopupDismissListener implements PopupWindow.OnDismissListener {
    final MembershipRechargeActivity rechargeActivity;
    final Activity hostActivity;

    MembershipRechargePopupDismissListener(MembershipRechargeActivity rechargeActivity, Activity hostActivity) {
        this.rechargeActivity = rechargeActivity;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onDismiss() {
        // 当弹出层消失的时候，设置透明度
        ModifyInfoActivity.setWindowAlpha(hostActivity, 1f);
    }
}
