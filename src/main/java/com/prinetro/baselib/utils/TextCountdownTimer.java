/*
 * Turns a TextView into a countdown label. On each tick it disables clicks and shows the remaining
 * whole seconds, with the first two characters tinted. On finish it shows the finished text, or a
 * built-in default label when none was given, and makes the view clickable again. Android's
 * CountDownTimer base class schedules both callbacks after start() is called.
 */
package com.prinetro.baselib.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class TextCountdownTimer extends CountDownTimer {
    private TextView textView;
    private String finishedText;

    public TextCountdownTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }


    @Override
    public void onFinish() {
        // A null or empty finishedText falls back to the built-in default label.
        if(!TextUtils.isEmpty(finishedText)){
            textView.setText(finishedText);
        }else{
            textView.setText("重新获取验证码");
        }
        textView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Clickable is reset on every tick, which keeps the view disabled until onFinish.
        textView.setClickable(false);
        // A non-empty finishedText also switches the tick text to the short "Ns" form; otherwise
        // the longer built-in suffix is used.
        if(!TextUtils.isEmpty(finishedText)){
            // Integer division truncates, so 59400 ms shows 59.
            textView.setText(millisUntilFinished / 1000 + "s");
        }else{
            textView.setText(millisUntilFinished / 1000 + "秒后可重新发送");
        }
        SpannableString spannableString = new SpannableString(textView.getText().toString());   //获取TextView中的文字
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#192E76"));
        // The span always covers characters 0 and 1. For 59 both digits are tinted, for 5 the
        // digit and the first suffix character are, and for 120 only "12" is.
        spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    /**
     * Same as the first constructor, except that the given finishedText also selects the short
     * tick format.
     */
    public TextCountdownTimer(TextView textView, long millisInFuture, long countDownInterval, String finishedText) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;//初始化变量
        this.finishedText = finishedText;
    }
}
