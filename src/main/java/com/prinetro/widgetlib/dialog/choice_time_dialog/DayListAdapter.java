/*
 * Binds each DayItem to a two-line row, label and subtitle, in ChoiceTimeDialog's day list.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.widgetlib.R;

import java.util.List;

public class DayListAdapter extends BaseQuickAdapter<DayItem, BaseViewHolder> {

    private int unselectedColor;
    private int selectedColor;

    public DayListAdapter(List<DayItem> data) {
        super(R.layout.item_choice_time_dialog_day, data);
        unselectedColor = Color.parseColor("#A7A1A4");
        selectedColor = Color.parseColor("#000000");
    }

    @Override
    protected void convert(BaseViewHolder helper, DayItem item) {
        // Styling follows the item's enabled flag. Enabled rows get black text on a white
        // background; others get grey text and background color 0, which is fully transparent.
        helper.setText(R.id.tv_value1, item.label)
                .setTextColor(R.id.tv_value1, item.enabled ? selectedColor : unselectedColor)
                .setText(R.id.tv_value2, item.subtitle)
                .setTextColor(R.id.tv_value2, item.enabled ? selectedColor : unselectedColor)
                .setBackgroundColor(R.id.ll_container, item.enabled ? Color.parseColor("#FFFFFF") : 0);
    }
}
