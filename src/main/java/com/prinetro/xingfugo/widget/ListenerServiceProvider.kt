package com.prinetro.xingfugo.widget

import com.prinetro.baselib.net.RequestManager

internal object ListenerServiceProvider : () -> OrderMethodView.IOrderMethodService {

    /**
     * Each call asks RequestManager for an implementation of the service interface.
     */
    override fun invoke(): OrderMethodView.IOrderMethodService =
        RequestManager.create(OrderMethodView.IOrderMethodService::class.java)
}
