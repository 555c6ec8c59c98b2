/*
 * Singleton supplier that returns a fixed gray color, parsed from its hex string on each call.
 */
package com.prinetro.xingfugo.widget

import android.graphics.Color

internal object GrayColorProvider : () -> Int {

    override fun invoke(): Int = Color.parseColor("#A7A9B6")
}
