/*
 * Singleton supplier that returns white, parsed from its hex string on each call.
 */
package com.prinetro.xingfugo.widget

import android.graphics.Color

internal object WhiteColorProvider : () -> Int {

    override fun invoke(): Int = Color.parseColor("#FFFFFF")
}
