/*
 * Supplies one tappable value label per PropertyValueBean to a host that reads getCount and
 * getView through ValueViewAdapter. setValues replaces the list, adopts the caller's selection map
 * and asks the host to rebuild. Taps then toggle a single selection within the list and edit that
 * map in place. Binding the last position sends a summary of the map to the
 * OnPropertySelectListener.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PropertyValueAdapter extends ValueViewAdapter {
    private ArrayList<PropertyValueBean> values=new ArrayList<>();
    /**
     * Keyed by propertyName, so each property keeps at most one chosen value. This is the caller's
     * map itself, not a copy. It stays null until setValues runs, so getView needs setValues
     * first.
     */
    private Map<String, String> selectedValues;
    private Context context;

    public PropertyValueAdapter(Context context) {
       this.context = context;
       this.selectedValues = null;
    }

    public void setValues(List<PropertyValueBean> data, LinkedHashMap<String, String> param) {
        values.clear();
        values.addAll(data);
        this.selectedValues=param;
        this.notifyDataChanged();
    }

    public List<PropertyValueBean> getValues() {
        return values;
    }

    @Override
    public int getCount() {
        return values.size();
    }

    @Override
    public View getView(int position) {
        View v = View.inflate(context, R.layout.item_property_value, null);
        TextView tvValue = v.findViewById(R.id.tv_item_value);
        tvValue.setText(values.get(position).propertyValue);
        tvValue.setOnClickListener(v1 -> {
            // Items with canCancel false ignore taps entirely, both for selecting and for
            // deselecting.
            if (!values.get(position).canCancel){
                return;
            }

            // Tapping the selected item deselects it and drops its property from the map. Tapping
            // another item first clears every flag in this list, so at most one item here is
            // selected.
            if(values.get(position).selected){
                values.get(position).selected=false;
                selectedValues.remove(values.get(position).propertyName);
                if (selectListener != null) {
                    selectListener.onValueSelected(values.get(position), tvValue);
                }
            }else{
                for (int i = 0; i < values.size(); i++) {
                    values.get(i).selected=false;
                }
                values.get(position).selected=true;
                selectedValues.put(values.get(position).propertyName,values.get(position).propertyValue);
                if (selectListener != null) {
                    selectListener.onValueSelected(values.get(position), tvValue);
                }
            }
        });

        if(values.get(position).selected){
            // Binding a selected item also writes it into the map, so values preselected in
            // setValues reach the summary before any tap.
            selectedValues.put(values.get(position).propertyName,values.get(position).propertyValue);
            tvValue.setEnabled(true);
            tvValue.setBackgroundResource(R.drawable.bg_dark_btn_r2_shape);
            tvValue.setTextColor(context.getResources().getColor(R.color.white));
        }else{
            // Unselected items are enabled only when enableClick is true. Disabled items get the
            // muted text colour.
            boolean canClick = values.get(position).enableClick;
            tvValue.setEnabled(values.get(position).enableClick);
            tvValue.setBackgroundResource(R.drawable.bg_white_n2_shape);
            tvValue.setTextColor(values.get(position).enableClick? context.getResources().getColor(R.color.color_main_black) : context.getResources().getColor(R.color.color_main_font_bb));
        }

        // after the last item is bound, report the summary of all selected values
        if (position == values.size() - 1) {
            StringBuilder str = new StringBuilder();
            str.append("已选: ");
            for (String item : selectedValues.values()) {
                str.append(item);
                str.append("；");
            }
            // Drops the final character. With values "Red" and "L" the result is the prefix plus
            // "Red；L". With an empty map it removes the prefix's trailing space instead.
            str.replace(str.length()-1,str.length(),"");
            if (selectListener != null) {
                selectListener.onSelectedTextChanged(str.toString());
            }
        }

        return v;
    }

    private OnPropertySelectListener selectListener;
            public void setListener(OnPropertySelectListener listener) {
                this.selectListener = listener;
            }

    public interface OnPropertySelectListener{
        void onValueSelected(PropertyValueBean bean, TextView valueView);
        void onSelectedTextChanged(String selectedText);
    }

}
