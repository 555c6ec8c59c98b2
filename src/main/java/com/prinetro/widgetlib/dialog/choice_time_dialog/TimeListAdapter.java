/*
 * Binds each Time slot to a row showing its text as "start-end", built through SpanUtils, plus a
 * shortage label.
 */
package com.prinetro.widgetlib.dialog.choice_time_dialog;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.widgetlib.R;

import java.util.List;

public class TimeListAdapter extends BaseQuickAdapter<Time, BaseViewHolder> {

    private int selectedColor;
    private int unselectedColor;

    public TimeListAdapter(List<Time> data) {
        super(R.layout.item_choice_time_dialog_time, data);
        unselectedColor = Color.parseColor("#A7A1A4");
        selectedColor = Color.parseColor("#000000");
    }

    @Override
    protected void convert(BaseViewHolder helper, Time item) {
        SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder(item.startTime);
        spanBuilder.append("-");
        spanBuilder.append(item.endTime);
        SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
        TextView msgView = helper.getView(R.id.tv_msg);
        TextView shortageView = helper.getView(R.id.tv_msg_shortage);
        // The shortage label shows only for a non-null enabled value other than 1; a null value
        // hides it.
        shortageView.setVisibility(item.enabled != null && item.enabled != 1 ? View.VISIBLE : View.GONE);
        msgView.setText(spannableStringBuilder);
    }
}
