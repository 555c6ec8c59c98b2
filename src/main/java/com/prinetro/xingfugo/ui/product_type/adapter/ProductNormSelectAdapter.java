/*
 * Displays property values as tappable chips and keeps a name-to-value map of the current choices.
 * A tap toggles the item's selected flag, clearing all other items in this list first when
 * selecting, and notifies the listener if one is set. During binding, the chip's colours and
 * enabled state follow the flags. When the last position is bound, a summary of the map is built
 * and passed to onSelectionChanged.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductNormSelectAdapter extends BaseQuickAdapter<PropertyValueBean, BaseViewHolder> {
    /**
     * Keyed by property name, so each name holds at most one value; it is filled both on taps and
     * whenever a selected item is bound.
     */
    private Map<String, String> selectedValues = new HashMap<>();

    protected ProductNormSelectAdapter() {
        super(0);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final PropertyValueBean item) {
        TextView item_tv = helper.getView(R.id.item_tv);
        item_tv.setText(item.propertyValue);
        item_tv.setOnClickListener(view -> {
            // Items with canCancel false ignore every tap, whether they are selected or not.
            if (!item.canCancel) {
                return;
            }
            if (item.selected) {
                item.selected = false;
                selectedValues.remove(item.propertyName);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemSelected(item, item_tv);
                }
            } else {
                // Every item in this adapter is deselected before the tapped one is set, which
                // gives single selection within the list.
                List<PropertyValueBean> valueBeans = getData();
                for (int i = 0; i < valueBeans.size(); i++) {
                    valueBeans.get(i).selected = false;
                }
                item.selected = true;
                selectedValues.put(item.propertyName, item.propertyValue);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemSelected(item, item_tv);
                }
            }
        });
        // Selected items are always enabled and drawn red with white text; unselected items take
        // both their enabled state and their text colour from enableClick.
        if (item.selected) {
            selectedValues.put(item.propertyName, item.propertyValue);
            item_tv.setEnabled(true);
            item_tv.setBackgroundResource(R.drawable.shape_red_solid);
            item_tv.setTextColor(mContext.getResources().getColor(R.color.color_white));
        } else {
            item_tv.setEnabled(item.enableClick);
            item_tv.setBackgroundResource(R.drawable.round_rect_warn);
            item_tv.setTextColor(item.enableClick ? mContext.getResources().getColor(R.color.text_black) : mContext.getResources().getColor(R.color.text_light));
        }
        // The summary is rebuilt only while the last position is bound. Values are listed in
        // HashMap order, which is unspecified. For example, 红 and XL give "已选: 红；XL". The replace
        // removes the trailing separator; with an empty map it removes the space after the colon
        // instead, leaving "已选:".
        if (helper.getAdapterPosition() == getData().size() - 1) {
            StringBuilder builder = new StringBuilder("已选: ");
            for (String name : selectedValues.values()) {
                builder.append(name).append("；");
            }
            builder.replace(builder.length() - 1, builder.length(), "");
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onSelectionChanged(builder.toString());
            }
        }
    }

    private SelectListener mOnItemClickListener;

    public interface SelectListener {
        void onItemSelected(PropertyValueBean item, TextView item_tv);

        void onSelectionChanged(String selected);
    }
}
