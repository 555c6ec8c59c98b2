/*
 * Pairs an invite count with the invited members shown as adapter rows.
 */
package com.prinetro.xingfugo.ui.order.bean

import java.io.Serializable

data class CountResultBean(
    val inviteCount: Int,
    val members: List<MemberBean>
) : Serializable
