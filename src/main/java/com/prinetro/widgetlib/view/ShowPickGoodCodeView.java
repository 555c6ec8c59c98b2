/*
 * A TextView whose setCode puts the given code in as its text, unformatted and unchecked.
 */
package com.prinetro.widgetlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows an order's pick-up code.
 */
public class ShowPickGoodCodeView extends TextView {

    public ShowPickGoodCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCode(String code) {
        setText(code);
    }
}
