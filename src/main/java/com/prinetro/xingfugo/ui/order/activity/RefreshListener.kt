package com.prinetro.xingfugo.ui.order.activity

import com.scwang.smartrefresh.layout.a.j
import com.scwang.smartrefresh.layout.d.c_2

internal class RefreshListener(val activity: InvitationCourtesyActivity): c_2 {
    /**
     * Each call reloads the courtesy info through the activity's presenter.
     */
    override fun a(refreshLayout: j) {
        activity.mPresenter.loadCourtesyInfo()
    }
}
