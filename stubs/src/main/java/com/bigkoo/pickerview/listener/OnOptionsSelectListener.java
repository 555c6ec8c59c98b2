package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stands in for Android-PickerView 4's OnOptionsSelectListener: the chosen index of each column
 * (0 for a column the picker does not have) when the user confirms. v is null here.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
