/*
 * Supplier that returns the view's context as a BaseView, or null when the context is not one.
 */
package com.prinetro.xingfugo.widget

import com.prinetro.xingfugo.base.BaseView

internal class ParentViewProvider(
    private val view: OrderMethodView
) : () -> BaseView? {

    override fun invoke(): BaseView? = view.context as? BaseView
}
