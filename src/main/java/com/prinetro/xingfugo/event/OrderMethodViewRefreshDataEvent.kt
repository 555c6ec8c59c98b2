package com.prinetro.xingfugo.event

import java.io.Serializable

/**
 * description 刷新地址
 */
data class OrderMethodViewRefreshDataEvent(val key : Long) : Serializable
