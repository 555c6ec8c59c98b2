/*
 * Binds a list of image address strings to advert rows, loading each string into the row's
 * iv_active_advert view through the shared image loader.
 */
package com.prinetro.xingfugo.ui.home.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.xingfugo.R;

import java.util.List;

/**
 * Description: 首页优惠广告适配器
 */
public class ActiveAdvertAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public int currentIndex = 0;
    public ActiveAdvertAdapter(List<String> data){
        super(R.layout.item_active_advert_adapter,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView ivAdvert = helper.getView(R.id.iv_active_advert);
        // The same icon_holader drawable is passed for both placeholder arguments, so a row shows
        // that one image until its picture is loaded.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext,item,ivAdvert,R.mipmap.icon_holader,R.mipmap.icon_holader);
    }
}
