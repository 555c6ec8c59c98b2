/*
 * Counts down the payment window on the order details screen, rewriting the prompt text on every
 * tick. On expiry it shows a dialog whose right button cancels the order through
 * CancelOrderConfirmListener.
 */
package com.prinetro.xingfugo.ui.order.activity;

import android.os.CountDownTimer;

import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.R;

import java.text.MessageFormat;

class PaymentCountDownTimer extends CountDownTimer {

    final OrderDetailsActivity activity;

    PaymentCountDownTimer(OrderDetailsActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        CommonDialog dialog = CommonDialog.create(activity.context, activity.context.getResources().getString(R.string.order_pay_timeout_msg));
        dialog.setLeftText("");
        dialog.setListener(new CancelOrderConfirmListener(this));
        // Not cancelable, so neither back nor an outside tap can dismiss it, and the user has to
        // press the right button.
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        activity.payCountdownText.setText(MessageFormat.format("请在{0}内完成支付，过时订单将自动取消",
                DateUtils.formatDurationHms(millisUntilFinished, false)));
    }
}
