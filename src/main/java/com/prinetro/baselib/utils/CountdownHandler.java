/*
 * Runs an hours:minutes:seconds countdown through a Handler. start splits a millisecond duration
 * into fields, shows the value once, then starts a Timer. The Timer's TickTask posts message 1
 * every second. handleMessage, running on the looper the handler was created on, decrements the
 * fields. It renders them either into three TextViews or as one colon-joined string passed to a
 * CountdownCallback. getInstance hands out a fresh instance and cancels the previous one's timer.
 * cancelTimer stops ticking and drops queued ticks.
 */
package com.prinetro.baselib.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.util.Timer;
import java.util.TimerTask;

public class CountdownHandler extends Handler {
    /**
     * The instance most recently returned by getInstance, kept so the next call can stop its
     * timer.
     */
    private static CountdownHandler instance;//当前实例

    private Timer timer;//计时器
    /**
     * Unit sizes in milliseconds, used by start to split the duration into fields.
     */
    long dayMillis = 24 * 3600 * 1000;//毫秒
    long hourMillis = 3600 * 1000;//毫秒
    long minuteMillis = 60 * 1000;//毫秒
    long secondMillis = 1000;//毫秒
    /**
     * Remaining hours are not capped at 24, because start folds whole days into them.
     */
    private long hours;//小时
    private long minutes;//分钟
    private long seconds;//秒数


    private TextView hourView;
    private TextView minuteView;
    private TextView secondView;

    /**
     * 获取实例，会先停止上一个实例的计时
     */
    public static CountdownHandler getInstance() {
        // Stops the previous countdown before replacing it, so an old timer does not keep posting
        // ticks into the old instance.
        if (instance != null) {
            instance.cancelTimer();
        }
        instance = new CountdownHandler();//创建实例
        return instance;//返回实例
    }

    private boolean callbackMode = false;
    private CountdownCallback callback;

    private void startTimer() {
        // Cancelling first means a restart never leaves two tasks posting ticks.
        cancelTimer();
        timer = new Timer();
        TimerTask task = new TickTask(this);
        // The first tick fires one second after start and then every second after that; start has
        // already shown the initial value.
        timer.schedule(task, 1000, 1000);
    }

    public void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            // Clears ticks already queued on this handler, so no stale decrement runs after
            // cancelling. This only happens when a timer exists.
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * 消息处理方法
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Only message 1, the tick from TickTask, is handled.
        if (msg.what == 1) {
            // The display already shows 00:00:00 from the previous tick. This tick stops the timer
            // and pending ticks, and renders nothing.
            if (hours == 0 && minutes == 0 && seconds == 0) {
                //停止计时
                timer.cancel();
                removeCallbacksAndMessages(null);
            } else {
                // Borrowing works like this: 01:00:00 becomes 00:59:59, because seconds wraps to
                // 59, minutes wraps to 59 and hours drops by one.
                if (seconds > 0) {
                    seconds--;
                } else {
                    seconds = 59;
                    if (minutes > 0) {
                        minutes--;
                    } else {
                        minutes = 59;
                        if (hours > 0) {
                            hours--;
                        }
                    }
                }

                if (!callbackMode) {
                    // Values under 10 get a leading zero; values of 100 or more print in full.
                    hourView.setText(hours > 9 ? hours + "" : "0" + hours);
                    minuteView.setText(minutes > 9 ? minutes + "" : "0" + minutes);
                    secondView.setText(seconds > 9 ? seconds + "" : "0" + seconds);
                } else {
                    //时间显示
                    String dateString = (hours > 9 ? hours + "" : "0" + hours) + ":" +
                            (minutes > 9 ? minutes + "" : "0" + minutes) + ":" + (seconds > 9 ? seconds + "" : "0" + seconds);
                    if (callback != null) {
                        callback.onCountdown(dateString);
                    }
                }
            }
        }
    }

    public CountdownHandler() {
    }

    /**
     * 开始倒计时
     *
     * @param callbackMode true 通过回调输出 时:分:秒 文本, false 直接设置到三个TextView
     * @param time         倒计时毫秒数
     */
    public void start(boolean callbackMode, long time, TextView hourView, TextView minuteView, TextView secondView, CountdownCallback callback) {
        if (time > 0) {
            // Example: 90061000 ms (1 day, 1 h, 1 min, 1 s) gives hours 24+1 = 25, minutes 1 and
            // seconds 1. Leftover milliseconds below a second are dropped.
            hours = time / dayMillis * 24 + time % dayMillis / hourMillis;
            minutes = time % dayMillis % hourMillis / minuteMillis;
            seconds = time % dayMillis % hourMillis % minuteMillis / secondMillis;

            // The mode decides which outputs handleMessage writes on every later tick. In view
            // mode, all three TextViews must be non-null.
            this.callbackMode = callbackMode;
            if (!callbackMode) {
                this.minuteView = minuteView;
                this.secondView = secondView;
                this.hourView = hourView;
                this.hourView.setText(hours > 9 ? hours + "" : "0" + hours);
                this.minuteView.setText(minutes > 9 ? minutes + "" : "0" + minutes);
                this.secondView.setText(seconds > 9 ? seconds + "" : "0" + seconds);
            } else {
                //时间显示
                String dateString = (hours > 9 ? hours + "" : "0" + hours) + ":" +
                        (minutes > 9 ? minutes + "" : "0" + minutes)
                        + ":" + (seconds > 9 ? seconds + "" : "0" + seconds);
                // A null callback is not stored here, so any callback set earlier stays in place
                // and receives later ticks.
                if (callback != null) {
                    setCallback(callback);
                    this.callback.onCountdown(dateString);
                }
            }


            //开始计时
            startTimer();
        } else {
            // A non-positive time starts and shows nothing and only clears queued ticks. The Timer
            // itself is not cancelled here.
            removeCallbacksAndMessages(null);
        }
    }

    /**
     * In callback mode, receives the formatted HH:MM:SS text once at start and again on every
     * tick.
     */
    public interface CountdownCallback {
        void onCountdown(String text);
    }

    public void setCallback(CountdownCallback callback) {
        this.callback = callback;
    }
}
