/*
 * Each call of this lambda asks RequestManager.create for a CartApi.
 */
package com.prinetro.xingfugo.util

import com.prinetro.baselib.net.RequestManager

val cartApiProvider: () -> CartApi = { RequestManager.create(CartApi::class.java) }
