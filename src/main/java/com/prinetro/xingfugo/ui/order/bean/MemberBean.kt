package com.prinetro.xingfugo.ui.order.bean

import java.io.Serializable

/**
 * The adapter puts AppConfig.imageBaseUrl in front of avatar when it loads the image.
 */
data class MemberBean(
    val nickName: String, //被邀请人昵称
    val avatar: String, //被邀请人头像
    val inviteTime: String //被邀请时间
):Serializable
