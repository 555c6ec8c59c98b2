package com.prinetro.widgetlib.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetro.widgetlib.R;

/**
 * A screen's top bar: back button, centred title and an optional text button on the right, their
 * texts from the layout (title_bar_title, title_bar_right_text) or from setTitleText.
 */
public class TitleBar extends RelativeLayout {

    private TextView titleView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title_bar, this);
        titleView = findViewById(R.id.tv_title);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        titleView.setText(array.getString(R.styleable.TitleBar_title_bar_title));
        ((TextView) findViewById(R.id.tv_right)).setText(array.getString(R.styleable.TitleBar_title_bar_right_text));
        array.recycle();
        // Back closes the screen until the caller sets its own listener.
        setOnBackListener(v -> {
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        });
    }

    public void setTitleText(CharSequence title) {
        titleView.setText(title);
    }

    public void setOnBackListener(OnClickListener listener) {
        findViewById(R.id.iv_back).setOnClickListener(listener);
    }

    public void setOnRightTitleListener(OnClickListener listener) {
        findViewById(R.id.tv_right).setOnClickListener(listener);
    }
}
