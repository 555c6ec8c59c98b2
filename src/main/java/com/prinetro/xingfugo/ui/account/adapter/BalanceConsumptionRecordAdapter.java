/*
 * Binds balance consumption records to list rows. Each row gets its creation time, its title, a
 * signed yuan amount and a one-character badge chosen from the record's service type. The sign of
 * the amount comes from the raw value and the digits come from its absolute value. Each badge
 * branch sets text, text colour and background in one chained call, so a recycled row never mixes
 * parts of two badges.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustItemBean;

import java.util.List;

public class BalanceConsumptionRecordAdapter extends BaseQuickAdapter<BalanceConsumptionRecordRelustItemBean, BaseViewHolder> {
    public BalanceConsumptionRecordAdapter(List<BalanceConsumptionRecordRelustItemBean> data) {
        super(R.layout.item_balance_cunsumption_record,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BalanceConsumptionRecordRelustItemBean item) {
        // An empty time clears the view, so a recycled row does not keep the text it already had.
        if(!TextUtils.isEmpty(item.getCreatedTime())){
            helper.setText(R.id.cunsumption_record_time_tv,item.getCreatedTime());
        }else {
            helper.setText(R.id.cunsumption_record_time_tv,"");
        }
        helper.setText(R.id.consumption_record_title_tv,item.getTitle());

        // The absolute value is formatted so the sign is written only once, by the prefix chosen
        // below; for example, an amount of -1250 is formatted from 1250 and shown after "-¥".
        long amount_t = Math.abs(item.getAmount());

        // Only strictly positive amounts get "+¥"; zero falls into the else branch and is shown
        // with "-¥".
        if (item.getAmount() > 0){
            helper.setText(R.id.cunsumption_record_money_tv,"+¥"+ MoneyFormatter.formatPrice(amount_t));
        }else {
            helper.setText(R.id.cunsumption_record_money_tv,"-¥"+MoneyFormatter.formatPrice(amount_t));
        }

        if(!TextUtils.isEmpty(item.getServiceType())){
            // Types 1, 3, 5, 6 and 8 map to fixed badges with white text. Types 3 and 8 share the
            // base-colour circle and types 5 and 6 share the red circle.
            switch (item.getServiceType()){
                // The type is compared as an exact string, so a value such as "01" does not match
                // case "1" and falls to the default badge.
                case "1":
                    //付
                    helper.setText(R.id.cunsumption_record_type_tv,"付")
                            .setTextColor(R.id.cunsumption_record_type_tv, Color.parseColor("#ffffff"))
                            .setBackgroundRes(R.id.cunsumption_record_type_tv,2131165436);
                    break;
                case "3":
                    //充
                    helper.setText(R.id.cunsumption_record_type_tv,"充")
                            .setTextColor(R.id.cunsumption_record_type_tv,Color.parseColor("#ffffff"))
                            .setBackgroundRes(R.id.cunsumption_record_type_tv,R.drawable.bg_circle_base_color);
                    break;
                case "5":
                    //退
                    helper.setText(R.id.cunsumption_record_type_tv,"退")
                            .setTextColor(R.id.cunsumption_record_type_tv,Color.parseColor("#ffffff"))
                            .setBackgroundRes(R.id.cunsumption_record_type_tv,R.drawable.bg_circle_red_color);
                    break;
                case "6":
                    //退
                    helper.setText(R.id.cunsumption_record_type_tv,"退")
                            .setTextColor(R.id.cunsumption_record_type_tv,Color.parseColor("#ffffff"))
                            .setBackgroundRes(R.id.cunsumption_record_type_tv,R.drawable.bg_circle_red_color);
                    break;
                case "8":
                    //充
                    helper.setText(R.id.cunsumption_record_type_tv,"充")
                            .setTextColor(R.id.cunsumption_record_type_tv, Color.parseColor("#ffffff"))
                            .setBackgroundRes(R.id.cunsumption_record_type_tv,R.drawable.bg_circle_base_color);
                    break;
                // Any other non-empty type gets the same blue-text styling as the empty-type case
                // below, but with the text 未 instead of 无.
                default:
                    //未
                    helper.setText(R.id.cunsumption_record_type_tv,"未")
                            .setTextColor(R.id.cunsumption_record_type_tv,Color.parseColor("#00269A"))
                            .setBackgroundRes(R.id.cunsumption_record_type_tv,2131034224);
                    break;
            }
        }else{
            //无
            helper.setText(R.id.cunsumption_record_type_tv,"无")
                    .setTextColor(R.id.cunsumption_record_type_tv,Color.parseColor("#00269A"))
                    .setBackgroundRes(R.id.cunsumption_record_type_tv,2131034224);
        }
    }
}
