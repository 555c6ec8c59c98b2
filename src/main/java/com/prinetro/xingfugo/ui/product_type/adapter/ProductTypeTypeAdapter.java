/*
 * Renders the category list. Text colour and the left marker come from each item's isSelected
 * flag, with null treated as false. The white background instead comes from comparing the row
 * position with selectedPosition. setSelectedPosition keeps the two in step by moving the flag
 * from the old index to the new one and then redrawing every row.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.List;

public class ProductTypeTypeAdapter extends BaseQuickAdapter<ProductTypeBean, BaseViewHolder> {
    private int selectedPosition = 0;
    private int selectedColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.theme_color_red);
    private int normalColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_dark);

    public ProductTypeTypeAdapter(List<ProductTypeBean> data) {
        super(R.layout.item_product_type_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductTypeBean item) {
        helper.setText(R.id.item_type_name, item.name).
                setTextColor(R.id.item_type_name, item.isSelected != null && item.isSelected ? selectedColor : normalColor);
        helper.getView(R.id.iv_left_side).setVisibility(item.isSelected != null && item.isSelected ? View.VISIBLE : View.INVISIBLE);
        helper.setBackgroundRes(R.id.cl_type_bg, helper.getAdapterPosition() == selectedPosition ? R.color.color_white : 0);
    }

    /**
     * 调用时此方法时会自动将所选项选中为 true ，改变变量selectedPosition
     */
    public void setSelectedPosition(int position) {
        // Null or empty data is ignored, and so is a call whose stored index is no longer below
        // the size. For example, with selectedPosition 2 and position 5, item 2 is cleared, item 5
        // is set, selectedPosition becomes 5 and every row rebinds.
        if (mData == null || mData.size() == 0) {
            return;
        }
        //此处暂时不考虑选中非法index的角标越界问题，在此方法调用前务必先判断index是否合法
        if (selectedPosition < mData.size()) {
            mData.get(selectedPosition).isSelected = false;
            mData.get(position).isSelected = true;
            selectedPosition = position;
            notifyDataSetChanged();
        }
    }
}
