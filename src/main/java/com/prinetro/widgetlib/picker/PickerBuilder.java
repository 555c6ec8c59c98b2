/*
 * Wraps an options picker whose submit and cancel buttons share one color resource. The picker is
 * built once in the constructor, and setData, setCurrentOption and show act on it directly.
 * Selections return through OptionsSelectForwarder to the listener field.
 */
package com.prinetro.widgetlib.picker;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.prinetro.widgetlib.R;

import java.util.List;

public class PickerBuilder<T> {

    private OptionsPickerView<T> picker;
    OptionsSelectListener listener;

    public PickerBuilder(Context context) {
        // The forwarder reads listener only when a selection happens, which is why setListener may
        // be called after the picker is built.
        OptionsPickerBuilder pickerBuilder = new OptionsPickerBuilder(context, new OptionsSelectForwarder(this));
        pickerBuilder.setSubmitColor(ContextCompat.getColor(context, R.color.clr_191919));
        pickerBuilder.setCancelColor(ContextCompat.getColor(context, R.color.clr_191919));
        picker = pickerBuilder.build();
    }

    public static <T> PickerBuilder<T> create(Context context) {
        return new PickerBuilder<T>(context);
    }

    public void show() {
        picker.show();
    }

    public PickerBuilder<T> setData(List<T> data) {

        // Fills a single column; no second or third column data is given here.
        picker.setPicker(data);
        return this;
    }

    public PickerBuilder<T> setListener(OptionsSelectListener listener) {
        this.listener = listener;
        return this;
    }

    public void setCurrentOption(int option) {
        // The option is an index into the list passed to setData.
        picker.setSelectOptions(option);
    }
}
