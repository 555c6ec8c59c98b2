/*
 * Handler that calls the membership code activity's tickCountdown for each message whose what is 0
 * and ignores every other message.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.os.Handler;
import android.os.Message;

class MemberShipCodeHandler extends Handler {
    final MemberShipCodeActivity memberShipCodeActivity;

    MemberShipCodeHandler(MemberShipCodeActivity activity) {
        memberShipCodeActivity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            memberShipCodeActivity.tickCountdown();
        }
    }
}
