/*
 * Reloads the courtesy data through the activity's presenter whenever the refresh layout fires a
 * pull-to-refresh.
 */
package com.prinetro.xingfugo.ui.order.activity

import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

internal class RefreshListener(val activity: InvitationCourtesyActivity): OnRefreshListener {
    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.presenter.loadInvitationCourtesy()
    }
}
