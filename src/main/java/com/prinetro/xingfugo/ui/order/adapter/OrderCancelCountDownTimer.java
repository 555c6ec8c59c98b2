/*
 * Counts down one pending order's remaining payment time into a TextView, rewriting it every tick
 * as a formatted duration plus a fixed suffix. OrderFragmentAdapter creates these timers, stores
 * them in its countDownTimers map under timerKey and cancels them.
 */
package com.prinetro.xingfugo.ui.order.adapter;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.prinetro.baselib.utils.DateUtils;

class OrderCancelCountDownTimer extends CountDownTimer {
    final OrderFragmentAdapter adapter;
    final TextView countdownView;
    final Integer timerKey;
    OrderCancelCountDownTimer(OrderFragmentAdapter adapter, long millisInFuture, long countDownInterval,
                              TextView countdownView, Integer timerKey) {
        super(millisInFuture, countDownInterval);
        this.adapter = adapter;
        this.countdownView = countdownView;
        this.timerKey = timerKey;
    }
    @Override
    public void onFinish() {
        // The timer drops its own map entry before notifying, so startCountDown and
        // cancelAllTimers no longer find a timer that has already finished. The listener is told
        // only if one is set.
        adapter.countDownTimers.remove(timerKey);
        if (adapter.listener != null) {
            adapter.listener.onCountdownFinished();
        }
    }
    @Override
    public void onTick(long millisUntilFinished) {
        String text = DateUtils.formatDurationHms(millisUntilFinished, false) + " 后自动取消";
        countdownView.setText(text);
    }
}
