/*
 * Binds pushed messages to rows, showing each message's push time description and, from its extras
 * object, the title and action detail. Every field is set on every bind, so no text carries over
 * between recycled rows.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.MessageBean;

import java.util.List;

public class MyMessageAdapter extends BaseQuickAdapter<MessageBean, BaseViewHolder> {
    public MyMessageAdapter(List<MessageBean> data) {
        super(R.layout.item_my_message_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageBean item) {
        // The time comes from the message itself and is bound whether or not extras exist.
        helper.setText(R.id.item_mymessage_time_tv, item.getPushTimeDesc());
        // Without extras, the title and content are cleared for this
        // row.
        if (item.getExtrasObj() != null) {
            helper.setText(R.id.item_mymessage_title_tv, item.getExtrasObj().getTitle());
            helper.setText(R.id.item_mymessage_content_tv, item.getExtrasObj().getActionDetail());
        } else {
            helper.setText(R.id.item_mymessage_title_tv, "");
            helper.setText(R.id.item_mymessage_content_tv, "");
        }
    }
}
