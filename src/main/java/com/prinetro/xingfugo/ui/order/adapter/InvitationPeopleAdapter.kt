/*
 * Fills each order_item_invitation_people row from one MemberBean: it loads the avatar into
 * user_portrait, then sets the nickname and invite time. The chained setText calls all return the
 * same holder, so every view is set within one convert pass.
 */
package com.prinetro.xingfugo.ui.order.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.prinetro.baselib.image.ImageLoaderHolder
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.ui.order.bean.MemberBean

class InvitationPeopleAdapter :
    BaseQuickAdapter<MemberBean, BaseViewHolder>(R.layout.order_item_invitation_people, null) {
    override fun convert(helper: BaseViewHolder, item: MemberBean) {
        // The avatar is appended directly after AppConfig.imageBaseUrl with no separator, and
        // ic_head_1 serves as both placeholder and failure image.
        ImageLoaderHolder.getInstance().loadImageWithPlaceholder(mContext,"${AppConfig.imageBaseUrl}${item.avatar}",helper.getView<ImageView>(R.id.user_portrait),R.mipmap.ic_head_1,R.mipmap.ic_head_1)
        // The status view gets the same fixed text on every row, whatever the member's fields
        // hold.
        helper.setText(R.id.user_name, item.nickName)
            .setText(R.id.invitation_time, item.inviteTime)
            .setText(R.id.status,"礼品已发放至您的账户")
    }
}
