/*
 * Renders the address choice list, which mixes address rows with an out-of-range tip row, and
 * reports taps on address rows to an OnAddressActionListener. Each address row's info area, edit
 * and delete views use this adapter as their click listener and carry the row's adapter position
 * as a tag, which onClick reads back to find the bean. Colours for the address text are fetched
 * once, from the application context, when the adapter is built.
 */
package com.prinetro.xingfugo.ui.shopping_cart.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressItem;

import java.text.MessageFormat;
import java.util.List;

public class ChoiceReceiveAddressAdapter extends BaseMultiItemQuickAdapter<ChoiceReceiveAddressItem, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * While null, onClick ignores every tap.
     */
    private OnAddressActionListener listener;
    /**
     * Used for the address text whenever outRange is not exactly false.
     */
    private int outOfRangeColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.warning_color);
    private int normalColor = ContextCompat.getColor(AppContextHolder.getContext(), R.color.body_text_color);

    public ChoiceReceiveAddressAdapter(List<ChoiceReceiveAddressItem> data) {
        super(data);
        // TIP: 超出配送范围提示, ITEM: 地址条目
        addItemType(ChoiceReceiveAddressItem.TIP, R.layout.layout_address_out_of_range);
        addItemType(ChoiceReceiveAddressItem.ITEM, R.layout.layout_address_normal);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChoiceReceiveAddressItem item) {
        int type = item.getItemType();
        switch (type) {
            case ChoiceReceiveAddressItem.ITEM:
                int position = helper.getAdapterPosition();
                boolean showLine = true;
                // The divider under an address row is hidden when the next row is the tip; e.g.
                // for rows ITEM, ITEM, TIP, ITEM only position 1 hides it, and the last row keeps
                // it because there is no next row to check.
                if (mData.size() - 1 > position) {
                    ChoiceReceiveAddressItem childItem = mData.get(position + 1);
                    if (childItem.getItemType() == ChoiceReceiveAddressItem.TIP) {
                        showLine = false;
                    }

                }
                helper.setGone(R.id.view_choice_receive_address_hori_line, showLine);
                bindAddressInfo(helper, item.addressBean);
                break;
            case ChoiceReceiveAddressItem.TIP:
                SpanUtils.SpanBuilder builder = SpanUtils.createSpanBuilder("以下地址超出配送范围");
                builder.setForegroundColor(ContextCompat.getColor(mContext, R.color.warning_red));
                TextView outOfRangeText = helper.getView(R.id.tv_out_of_range_alert);
                outOfRangeText.setText(builder.build());
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }

        // The position comes from the tag written by setClickListeners when the row was bound.
        int position = (int) v.getTag();
        ChoiceReceiveAddressBean bean = mData.get(position).addressBean;

        // A row without an address bean produces no callback.
        if (bean == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.layout_address_info:
                listener.onSetDefaultClick(bean, position);
                break;
            case R.id.tv_receive_address_edit:
                // Edit
                listener.onEditClick(bean, position);
                break;
            case R.id.tv_receive_address_delete:
                // delete
                listener.onDeleteClick(bean, position);
                break;
            default:
                break;
        }
    }

    private void bindAddressInfo(BaseViewHolder helper, ChoiceReceiveAddressBean bean) {
        // 地址
        String address = MessageFormat.format("{0} {1}", bean.addressDetail, bean.house);

        String receiverName = bean.receiverName;

        String gender;

        // Gender 1 and 2 map to the two titles; null or any other value shows 未知.
        if (bean.gender != null && bean.gender == 1) {
            gender = "先生";
        } else if (bean.gender != null && bean.gender == 2) {
            gender = "女士";
        } else {
            gender = "未知";
        }

        // 联系人信息
        String contactInfo = MessageFormat.format("{0}({1})   {2}", receiverName, gender, bean.receiverMobile);

        // The normal colour needs outRange to be exactly false; true or null gives the warning
        // colour. The contact line reads like "name(title)   mobile" with three spaces.
        helper.setText(R.id.tv_receive_address, address)
                .setTextColor(R.id.tv_receive_address, (bean.outRange != null && !bean.outRange) ? normalColor : outOfRangeColor)
                .setText(R.id.tv_contact_info, contactInfo);

        setClickListeners(helper, R.id.layout_address_info, R.id.tv_receive_address_edit, R.id.tv_receive_address_delete);

    }

    /**
     * Each id gets this adapter as click listener and the holder's current adapter position as
     * tag; a null id array does nothing.
     */
    private void setClickListeners(BaseViewHolder helper, @IdRes int... ids) {
        if (ids == null) {
            return;
        }
        for (int id : ids) {
            helper.getView(id).setOnClickListener(this);
            helper.getView(id).setTag(helper.getAdapterPosition());
        }
    }

    public void setListener(OnAddressActionListener listener) {
        this.listener = listener;
    }

    /**
     * Each callback gets the row's bean, never null, and its adapter position in the mixed list,
     * which counts tip rows.
     */
    public interface OnAddressActionListener {
        void onEditClick(ChoiceReceiveAddressBean bean, int position);

        void onDeleteClick(ChoiceReceiveAddressBean bean, int position);

        void onSetDefaultClick(ChoiceReceiveAddressBean bean, int position);
    }
}
