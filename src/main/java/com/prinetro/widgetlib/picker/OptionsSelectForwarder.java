/*
 * Passes the picker's option-selection callback to whatever listener the PickerBuilder holds at
 * that moment, doing nothing if none is set.
 */
package com.prinetro.widgetlib.picker;

import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

class OptionsSelectForwarder implements OnOptionsSelectListener {

    final PickerBuilder builder;

    OptionsSelectForwarder(PickerBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        if (builder.listener != null) {
            builder.listener.onOptionsSelected(options1, options2, options3, v);
        }
    }
}
