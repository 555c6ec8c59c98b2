package com.prinetro.xingfugo.event

import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean
import java.io.Serializable

/**
 *  description 选择地址完成
 */
data class OrderMethodChangeChoiceAddressEvent(val key : Long, val data : ChoiceReceiveAddressBean) : Serializable
