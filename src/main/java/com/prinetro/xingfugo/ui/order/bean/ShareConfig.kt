package com.prinetro.xingfugo.ui.order.bean

import java.io.Serializable

/**
 * Serializable because InvitationCourtesyBean holds it as appletShareConfig.
 */
data class ShareConfig(
    val webpageUrl: String,//分享web页面地址
    val userName: String, // 跳转小程序 用户名
    val path: String,//分享小程序参数
    val shareTitle: String, //分享标题
    val description: String, //分享描述
    val shareLink: String //跳转地址
) : Serializable
