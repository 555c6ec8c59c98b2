/*
 * Binds recharge label items to membership rule rows. Each row loads a cover image from a URL
 * built on the configured image base URL and shows the rule name. The default goods logo is passed
 * for both image-placeholder arguments of the loader.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.account.bean.RechargeLabelItemBean;

import java.util.List;

public class MemberShipRechargeAdapter extends BaseQuickAdapter<RechargeLabelItemBean,BaseViewHolder>{
    /**
     * Stored because the image loader is given this context on every bind.
     */
    private Context mContext;
    public MemberShipRechargeAdapter(Context mContext,List<RechargeLabelItemBean> labelItemBeans) {
        super(R.layout.item_goods_detail_membership_rule, labelItemBeans);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeLabelItemBean item) {
        ImageView item_rule_imageview = (ImageView)helper.getView(R.id.item_rule_imageview);
        // AppConfig.imageBaseUrl is joined to the cover path by plain concatenation, and no separator
        // is added.
        String coverUrl = AppConfig.imageBaseUrl+item.getCoverUrl();
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext,coverUrl,item_rule_imageview,
                R.mipmap.default_goods_logo,R.mipmap.default_goods_logo);

        // An empty rule name skips the name view entirely, leaving whatever text it already holds.
        if(!TextUtils.isEmpty(item.getRuleName())){
            helper.setText(R.id.item_rule_name_tv,item.getRuleName());
        }

    }
}
