/*
 * Binds help and feedback entries to rows of item_help_feedback_layout, writing only each entry's
 * title into the title text view; no click handling or other field is bound here.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.HelpFeedBackResulyBean;

import java.util.List;

public class HelpFeedBackAdapter extends BaseQuickAdapter<HelpFeedBackResulyBean, BaseViewHolder> {
    public HelpFeedBackAdapter(List<HelpFeedBackResulyBean> data) {
        super(R.layout.item_help_feedback_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HelpFeedBackResulyBean item) {
        helper.setText(R.id.item_help_feedback_title_tv, item.getTitle());
    }
}
