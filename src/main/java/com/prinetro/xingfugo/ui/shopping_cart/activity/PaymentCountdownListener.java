/*
 * Drives the payment countdown text in OrderPaymentWayActivity and ends it with a dialog. Each
 * tick writes the remaining time into hintView, and the subscription is added to the activity's
 * disposables. When time runs out, a non-cancelable dialog with an empty left button appears, and
 * its clicks go to CancelOrderClickListener.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.util.CountdownUtils;

import io.reactivex.disposables.Disposable;

class PaymentCountdownListener extends CountdownUtils.CountdownCallback {
    final OrderPaymentWayActivity activity;

    PaymentCountdownListener(OrderPaymentWayActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onTick(Long second) {
        // Above 60 seconds the time goes through formatMinutesSeconds. At 60 or less it shows
        // plain seconds, so 45 becomes "45秒" inside the hint string.
        if (second > 60) {
            String format = DateUtils.formatMinutesSeconds(second);
            activity.hintView.setText(activity.getString(R.string.order_payment_hint_count, format));
        } else {
            activity.hintView.setText(activity.getString(R.string.order_payment_hint_count, second + "秒"));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        super.onSubscribe(d);
        // Handing the subscription to the activity lets it be disposed together with the
        // activity's other work.
        activity.addDisposable(d);
    }

    @Override
    public void onFinish() {
        CommonDialog commonDialog = CommonDialog.create(activity.context, activity.context.getResources().getString(R.string.payment_count_down_is_finish));
        commonDialog.setLeftText("");
        commonDialog.setListener(new CancelOrderClickListener(this));
        commonDialog.setCancelable(false);
        commonDialog.show();
    }

    @Override
    public void onStart(Disposable d) {

    }
}
