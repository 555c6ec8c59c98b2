package com.bigkoo.pickerview.builder;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/** Stands in for Android-PickerView 4's OptionsPickerBuilder: sets up and builds an OptionsPickerView. */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private int submitColor = Color.BLACK;
    private int cancelColor = Color.BLACK;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** A colour value (not a resource id) for the confirm button's text. */
    public OptionsPickerBuilder setSubmitColor(int textColorSubmit) {
        submitColor = textColorSubmit;
        return this;
    }

    /** A colour value (not a resource id) for the cancel button's text. */
    public OptionsPickerBuilder setCancelColor(int textColorCancel) {
        cancelColor = textColorCancel;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, submitColor, cancelColor);
    }
}
