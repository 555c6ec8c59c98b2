/*
 * Builds a service for the given interface through RequestManager.create, with no timeouts;
 * @JvmStatic makes it callable statically from Java.
 */
package com.prinetro.baselib.http

import com.prinetro.baselib.net.RequestManager

object ApiServiceHelper {

    @JvmStatic
    fun <T> createService(service: Class<T>): T = RequestManager.create(service)
}
