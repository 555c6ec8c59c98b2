/*
 * Lists property groups and keeps their value adapters in one place. Each bound row gets a fresh
 * PropertyValueAdapter inside a FlowViewGroup and is handed the shared selectedMap and a
 * ProductNormTypeAdapterListener that wraps this adapter. The row's adapter is then recorded in
 * holderAdapters. deliverSelected and getSelectedValues later walk those recorded adapters to
 * gather values from every group.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyBean;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;
import com.prinetro.xingfugo.widget.FlowViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ProductNormTypeAdapter extends BaseQuickAdapter<PropertyBean, BaseViewHolder> {

    private Context mContext;
    private LinkedHashMap<String, String> selectedMap = new LinkedHashMap<>();
    public LinkedHashMap<Integer, PropertyValueAdapter> holderAdapters = new LinkedHashMap<>();

    public ProductNormTypeAdapter(Context context, List<PropertyBean> data) {
        super(R.layout.item_order_select_norm, data);
        mContext = context;
    }

    @Override
    protected void convert(final BaseViewHolder helper, PropertyBean item) {
        helper.setText(R.id.tv_title, item.getPropertyName());
        List<PropertyValueBean> itemList = item.propertyValueList;
        FlowViewGroup recyclerView = helper.getView(R.id.fvg_values);
        PropertyValueAdapter adapter = new PropertyValueAdapter(mContext);
        recyclerView.setAdapter(adapter);
        // Keyed by the holder's hash code, so rebinding a recycled holder replaces its earlier
        // adapter; the map holds one entry per holder that has been bound.
        holderAdapters.put(helper.hashCode(), adapter);
        // Every row receives the same selectedMap instance.
        adapter.setValues(itemList, selectedMap);
        adapter.setListener(new ProductNormTypeAdapterListener(this));
    }

    public void deliverSelected(ResultCallback callback) {
        ArrayList<PropertyValueBean> selectedValues = new ArrayList<>();
        // For each group with no selected value, only its last value is added. A group that has a
        // selection is skipped as soon as the loop reaches its first selected item. For example,
        // with values A, B, C and none selected, C is added; with B selected, the loop stops at B
        // and nothing is added. An empty group adds nothing.
        for (PropertyValueAdapter adapter : holderAdapters.values()) {
            List<PropertyValueBean> valueBeans = adapter.getValues();
            for (int i = 0; i < valueBeans.size(); i++) {
                PropertyValueBean item = valueBeans.get(i);
                if (item.selected) {//当前级已有选中项则跳过该级
                    break;
                } else if (i == valueBeans.size() - 1) {
                    // contains relies on PropertyValueBean equality, so a value already collected
                    // from another group is not added twice.
                    if (!selectedValues.contains(item)) {
                        selectedValues.add(item);
                    }
                }
            }
        }
        // The callback runs synchronously, before deliverSelected returns.
        callback.onResult(selectedValues);
    }

    /**
     * Returns every selected value across the recorded adapters, in map insertion order, with
     * duplicates skipped by equals.
     */
    public ArrayList<PropertyValueBean> getSelectedValues() {
        ArrayList<PropertyValueBean> selectedValues = new ArrayList<>();
        for (PropertyValueAdapter adapter : holderAdapters.values()) {
            List<PropertyValueBean> valueBeans = adapter.getValues();
            for (int i = 0; i < valueBeans.size(); i++) {
                PropertyValueBean item = valueBeans.get(i);
                if (item.selected) {
                    if (!selectedValues.contains(item)) {
                        selectedValues.add(item);
                    }
                }
            }
        }
        return selectedValues;
    }

    public interface ResultCallback {
        void onResult(ArrayList<PropertyValueBean> selectValues);
    }

    NormSelectCallback listener;

    public void setListener(NormSelectCallback listener) {
        this.listener = listener;
    }

    public interface NormSelectCallback {
        void onSelectionChanged(String sbSelect);

        void onSelectionCleared();
    }
}
