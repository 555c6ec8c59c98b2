package com.prinetro.xingfugo.ui.order.bean

import java.io.Serializable

/**
 * countResult is null when there is no invitation info, so check it before reading members.
 */
data class InvitationCourtesyBean(
    val countResult: CountResultBean?,//邀请信息 无则 为 null
    val appletShareConfig: ShareConfig, //分享配置
    val id: Long, //邀请有礼商品id
    val saleExplain: String, //商品介绍
    val saleName: String, //商品名称
    val salePic: String, //商品封面
    val status: String //邀请有礼状态
) : Serializable
