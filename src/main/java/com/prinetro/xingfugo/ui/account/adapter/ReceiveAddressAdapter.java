/*
 * Binds receive addresses to rows and routes taps on a row's delete, edit and root views to one
 * AddressActionListener. Each bind labels the receiver by gender and tags the three clickable
 * views with the row's adapter position. The adapter is itself the click listener: it reads the
 * tag back, looks the item up in its data and calls the callback matching the view id.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import java.text.MessageFormat;
import java.util.List;

public class ReceiveAddressAdapter extends BaseQuickAdapter<ChoiceReceiveAddressBean, BaseViewHolder> implements View.OnClickListener {
    /**
     * Set through setAddressActionListener; while it is null, every tap returns early and does
     * nothing.
     */
    private AddressActionListener listener;

    public ReceiveAddressAdapter(List<ChoiceReceiveAddressBean> data) {
        super(R.layout.item_address_list_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceReceiveAddressBean item) {
        String sex;
        // Gender is boxed, so null is checked before comparing: 1 gives 先生, 2 gives 女士, and null
        // or any other number gives 未知.
        if (item.gender != null && item.gender == 1) {
            sex = "先生";
        } else if (item.gender != null && item.gender == 2) {
            sex = "女士";
        } else {
            sex = "未知";
        }
        // For example, receiver name A with gender 2 and mobile M gives "A(女士)   M", with three
        // spaces before the number.
        helper.setText(R.id.address_item_address_textview,
                MessageFormat.format("{0} {1}", item.addressDetail, item.house))
                .setText(R.id.address_item_shoper_name_textview, MessageFormat.format("{0}({1})   {2}", item.receiverName, sex, item.receiverMobile));
        bindClickListeners(helper, R.id.address_item_delete_textview, R.id.address_item_root_layout, R.id.address_item_edit_textview);//删除编辑 选择地址点击总监听
    }

    @Override
    public void onClick(View view) {
        if (listener == null) {
            return;
        }
        // The position is the one recorded at bind time, so it indexes getData() correctly only
        // while the list has not shifted since that bind.
        int position = (int) view.getTag();
        ChoiceReceiveAddressBean item = getData().get(position);
        switch (view.getId()) {
            case R.id.address_item_delete_textview://删除
                listener.onDeleteAddress(item, position);
                break;
            case R.id.address_item_edit_textview://编辑
                listener.onEditAddress(item);
                break;
            case R.id.address_item_root_layout:
                listener.onSelectAddress(item, position);
                break;
        }
    }

    /**
     * 为各个可点击的子 View 设置点击监听，并记录所在位置
     */
    private void bindClickListeners(BaseViewHolder helper, int... viewIds) {
        if (viewIds != null) {
            for (int id : viewIds) {
                helper.getView(id).setOnClickListener(this);
                helper.getView(id).setTag(helper.getAdapterPosition());
            }
        }
    }

    public void setAddressActionListener(AddressActionListener listener) {
        this.listener = listener;
    }

    public interface AddressActionListener {
        //编辑
        void onEditAddress(ChoiceReceiveAddressBean item);

        //选择
        void onSelectAddress(ChoiceReceiveAddressBean item, int position);

        //删除
        void onDeleteAddress(ChoiceReceiveAddressBean item, int position);
    }

}
