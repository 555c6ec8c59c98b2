/*
 * Shows the pending member accounts from a WeChat login response as a single-choice list, each row
 * with a check icon, a phone number, a nickname and a rounded avatar. A tap on a row's account
 * area marks that entity checked, unchecks every other entity and redraws the list. The picked
 * entity is remembered for getSelectedEntity. Check state lives on the entities, so convert only
 * draws what isCheck reports.
 */
package com.prinetro.xingfugo.ui.account.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.DimenUtils;
import com.prinetro.widgetlib.view.RoundImageView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.account.bean.LoginWechatResponseBean;

import java.util.List;

public class WechatAccountAdapter extends BaseQuickAdapter<LoginWechatResponseBean.PendingMembersEntity, BaseViewHolder> implements View.OnClickListener {
    /**
     * 记录选中的账号
     */
    private LoginWechatResponseBean.PendingMembersEntity selectedEntity;

    public WechatAccountAdapter(List<LoginWechatResponseBean.PendingMembersEntity> data) {
        super(R.layout.wechat_account_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoginWechatResponseBean.PendingMembersEntity item) {
        helper.setImageResource(R.id.img_status, item.isCheck() ? R.mipmap.icon_checked : R.mipmap.icon_uncheck);
        helper.setText(R.id.txt_phone, item.getMobile());
        helper.setText(R.id.txt_nickname, item.getNickname());
        RoundImageView imageView = (RoundImageView) helper.getView(R.id.img_header);
        imageView.setAllRadius(DimenUtils.getDimen(mContext, R.dimen.corner_half));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The avatar URL is AppConfig.imageBaseUrl followed by the avatar path. The same placeholder
        // image is passed for both resource arguments.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext, AppConfig.imageBaseUrl + item.getAvatar(), imageView, R.mipmap.ic_user_header_placeholder, R.mipmap.ic_user_header_placeholder);

        // The tag holds the adapter position at bind time, and onClick reads it back to find the
        // tapped entity in mData.
        helper.getView(R.id.layout_account).setTag(helper.getAdapterPosition());
        helper.getView(R.id.layout_account).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_account) {
            int position = (int) v.getTag();
            // A tap on a row that is already checked does nothing, so it causes no redraw and
            // leaves selectedEntity unchanged.
            if (!mData.get(position).isCheck()) {
                for (LoginWechatResponseBean.PendingMembersEntity entity : mData) {
                    entity.setCheck(false);
                }
                mData.get(position).setCheck(true);
                selectedEntity = getItem(position);
                // A full redraw rebinds every row's check icon from the updated flags, so the old
                // choice's icon is cleared.
                notifyDataSetChanged();
            }
        }
    }

    public LoginWechatResponseBean.PendingMembersEntity getSelectedEntity() {
        // Before any tap, this returns the first item whatever its check state, even if another
        // entity came in already marked as checked.
        if (selectedEntity == null) {
            return getItem(0);
        }
        return selectedEntity;
    }
}
