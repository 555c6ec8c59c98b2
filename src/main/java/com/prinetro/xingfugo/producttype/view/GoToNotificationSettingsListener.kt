/*
 * Dialog listener whose right button opens the system notification settings through JPush, using
 * the fragment's current activity as context.
 */
package com.prinetro.xingfugo.producttype.view

import cn.jpush.android.api.JPushInterface
import com.prinetro.widgetlib.dialog.CommonDialog

/**
 * description ： 跳转到系统应用通知设置
 */
class GoToNotificationSettingsListener(private val fragment: ShopLimitedSpikeFragment) : CommonDialog.ClickListener() {
    override fun onRightClick() {
        JPushInterface.goToAppNotificationSettings(fragment.activity)
    }
}
