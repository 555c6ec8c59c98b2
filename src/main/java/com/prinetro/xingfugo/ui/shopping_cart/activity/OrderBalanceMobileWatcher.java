/*
 * Shows the mobile hint on the order balance screen while the typed mobile differs from the
 * logged-in account's, and hides it on an exact match.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.text.Editable;
import android.view.View;

import com.prinetro.baselib.listener.SimpleTextWatcher;
import com.prinetro.xingfugo.app.AppSession;

class OrderBalanceMobileWatcher extends SimpleTextWatcher {

    final OrderBalanceActivity activity;

    OrderBalanceMobileWatcher(OrderBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = AppSession.getInstance().getLoginAccount().getMobile();
        // A null account mobile never matches, so the hint stays visible.
        if (activity.mobileEdit.getText().toString().equals(mobile)) {
            activity.mobileHintText.setVisibility(View.GONE);
        } else {
            activity.mobileHintText.setVisibility(View.VISIBLE);
        }
    }
}
