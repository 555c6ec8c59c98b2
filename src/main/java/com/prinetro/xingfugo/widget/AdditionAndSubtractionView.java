/*
 * A quantity stepper that inflates a layout with minus and plus images and a number label, and
 * sends their clicks through onClick to decrease or increase. Those two methods change the value
 * field, write it into the label, and then tell any registered listener. Plus presses stop at 99
 * and minus presses stop at 1. setChoiceNum writes the field and the label directly, with no
 * bounds check and no listener call.
 */
package com.prinetro.xingfugo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;

public class AdditionAndSubtractionView extends LinearLayout implements View.OnClickListener {
    private NumberChangerListener listener;
    /**
     * Current count used by increase and decrease. The label only mirrors it after setValue or
     * setChoiceNum runs.
     */
    private int value=1;

    private ImageView minusView;
    private ImageView plusView;
    private TextView valueText;
    private Context context;

    public AdditionAndSubtractionView(Context context) {
        this(context, null);
    }

    public AdditionAndSubtractionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdditionAndSubtractionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void increase() {
        // At 99 a press shows the max-quantity toast and returns with no change and no
        // notification. For example, 98 goes to 99, and the next press is blocked.
        if (value >= 99) {//超过最大值
            ToastUtils.showToastRes(R.string.max_quantity);
            return;
        }
        value++;
        setValue(value);
        if (listener != null) {
            listener.onNumberChanged(value);
        }
    }

    private void initViews() {
        // The layout is inflated with attachToRoot false and then added through addView, so its
        // root becomes this LinearLayout's only child.
        View view = LayoutInflater.from(context).inflate(R.layout.widget_increase_and_decrease, this, false);
        minusView = (ImageView) view.findViewById(R.id.increase_and_decrease_minus);
        plusView = (ImageView) view.findViewById(R.id.increase_and_decrease_plus);
        valueText = (TextView) view.findViewById(R.id.increase_and_decrease_value);
        minusView.setOnClickListener(this);
        plusView.setOnClickListener(this);
        addView(view);
    }

    private void decrease() {
        // At exactly 1 the press is ignored. A value below 1, which only setChoiceNum can set,
        // goes to 1 through the else branch, so 0 becomes 1 and the listener is told.
        if (value == 1) {//最小值为1
            return;
        }
        if (value > 1) {
            value--;
        } else {
            value = 1;
        }
        setValue(value);
        if (listener != null) {
            listener.onNumberChanged(value);
        }
    }


    /**
     * Parses the label back to an int. Empty text gives 0, and non-numeric text makes
     * Integer.valueOf throw NumberFormatException.
     */
    private int getValue() {
        String s = valueText.getText().toString().trim();
        if (!TextUtils.isEmpty(s)) {
            return Integer.valueOf(s);
        }
        return 0;
    }

    private void setValue(int value) {
        valueText.setText(String.valueOf(value));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.increase_and_decrease_minus:
                decrease();
                break;
            case R.id.increase_and_decrease_plus:
                increase();
                break;
            default:
                break;
        }
    }

    /**
     * No range check and no listener call. For example, 150 is shown as set, a later plus press is
     * blocked by the 99 check, and a minus press gives 149.
     */
    public void setChoiceNum(int num){
        value=num;
        valueText.setText(String.valueOf(value));
    }

    public void setOnNumberChangerListener(NumberChangerListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the new value after each step that increase or decrease actually takes.
     */
    public interface NumberChangerListener {
        public void onNumberChanged(int number);
    }

}
