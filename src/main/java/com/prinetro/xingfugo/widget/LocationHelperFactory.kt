/*
 * Supplier that builds a new LocationHelper bound to the view's context on each call.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.xingfugo.util.LocationHelper

internal class LocationHelperFactory(
    private val view: OrderMethodView
) : () -> LocationHelper {

    override fun invoke(): LocationHelper = LocationHelper(view.context)
}
