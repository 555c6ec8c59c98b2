/*
 * Receives the selected index of each of up to three option columns, plus the view passed by the
 * picker.
 */
package com.prinetro.widgetlib.picker;

import android.view.View;

public interface OptionsSelectListener {

   void onOptionsSelected(int options1, int option2, int options3, View v);
}
