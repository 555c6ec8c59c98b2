/*
 * On a retry click, puts the LoadingView back into its loading state and then asks the presenter
 * to reload the courtesy data.
 */
package com.prinetro.xingfugo.ui.order.activity

import android.view.View
import com.prinetro.widgetlib.view.LoadingView
import com.prinetro.xingfugo.R

internal class RetryClickListener(val activity: InvitationCourtesyActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<LoadingView>(R.id.loadingView).showLoading()
        activity.presenter.loadInvitationCourtesy()
    }
}
