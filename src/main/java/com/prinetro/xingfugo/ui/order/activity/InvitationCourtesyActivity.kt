/*
 * Shows the invitation promotion screen. The presenter loads the activity, and onInvitationLoaded
 * or onRequestError then update the banner, invite count, rules and share button. Pull-to-refresh
 * and the loading view's retry both call loadInvitationCourtesy again, and each result closes the
 * refresh indicator. Sharing is refused once a loaded bean's status is not "1". Otherwise a
 * ShareDialog opens with CourtesyShareCallback, and onFileSaved passes a saved file to
 * WeChatShareHelper.shareImage.
 */
package com.prinetro.xingfugo.ui.order.activity

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.image.ImageLoaderHolder
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.widgetlib.view.LoadingView
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.base.BaseActivity
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.invitation.view.InvitationView
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean
import com.prinetro.xingfugo.ui.order.presenter.InvitationCourtesyPresenter
import com.prinetro.xingfugo.util.WeChatShareHelper
import com.prinetro.xingfugo.widget.ShareDialog
import java.io.File
import java.text.MessageFormat

class InvitationCourtesyActivity : BaseActivity<InvitationCourtesyPresenter>(), InvitationView {

    override fun getLayoutId(): Int {
        return R.layout.act_invitation_courtesy
    }

    override fun initViews() {}

    /**
     * This is the first load, and its result arrives through onInvitationLoaded or onRequestError.
     */
    override fun onAfterInit() {
        presenter.loadInvitationCourtesy()
    }

    override fun initListener() {
        setOnClickListeners(R.id.ivShare, R.id.ivInvestNum, R.id.ivRule)
        // Pull to refresh is handled by RefreshListener.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(RefreshListener(this))
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        scrollView.setOnScrollChangeListener(ScrollVisibilityListener(this))
        findViewById<LoadingView>(R.id.loadingView).setOnBottomTvListener {
            // 重试监听
            presenter.loadInvitationCourtesy()
        }
    }

    override fun initData() {}

    /**
     * onAfterInit, the listeners and onClick all use presenter, so it has to be assigned before
     * any of them run.
     */
    override fun initParams() {
        presenter = InvitationCourtesyPresenter()
    }

    override fun showMessage(errorInfo: String) {
        ToastUtils.showShortToast(errorInfo)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivShare -> {
                // A null courtesyBean, meaning nothing has loaded yet, still opens the share
                // dialog. Only a loaded bean whose status is not "1" shows the already-over toast.
                if (presenter.courtesyBean != null && presenter.courtesyBean?.status != "1") {
                    ToastUtils.showToastRes(R.string.invitation_courtesy_already_over)
                    return
                }
                showShareDialog()
            }
            R.id.ivInvestNum -> {
                // Before data has loaded, tapping the count shows a toast instead of opening the
                // invitee list.
                if (presenter.courtesyBean == null) {
                    ToastUtils.showShortToast("活动信息为空")
                } else {
                    InvitationPeopleActivity.start(context, presenter.courtesyBean!!)
                }
            }
            R.id.ivRule -> {
                val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
                val llTop = findViewById<LinearLayout>(R.id.llTop)

                // Scrolls so the content just below llTop reaches the top. If llTop has not been
                // measured yet, measuredHeight is 0 and this scrolls to the top.
                scrollView.smoothScrollTo(0, llTop.measuredHeight)
            }
        }
    }

    override fun onInvitationLoaded(bean: InvitationCourtesyBean?) {
        // Refresh is finished as successful even when bean is null, which then shows the empty
        // state instead.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(true)
        if (null != bean) {
            findViewById<LoadingView>(R.id.loadingView).showContent()
            ImageLoaderHolder.getInstance().loadImageWithProgress(this, AppConfig.imageBaseUrl + bean.salePic,
                    findViewById<ImageView>(R.id.ivAdvertisement), R.mipmap.ic_app_instead, R.mipmap.ic_app_instead
            ) { url, percentage, bytesRead, totalBytes, isComplete, e ->
                if (isComplete) {
                    // The banner is resized only once the load reports completion, so progress
                    // callbacks before that change nothing.
                    val width = resources.displayMetrics.widthPixels
                    // The height keeps a 375:220 width-to-height ratio. On a 1080px-wide screen,
                    // 1080*220/375 = 633, because integer division drops the .6.
                    val height = width * 220 / 375
                    val ivAdvertisement = findViewById<ImageView>(R.id.ivAdvertisement)
                    val layoutParams = ivAdvertisement.layoutParams
                    layoutParams.height = height
                    ivAdvertisement.layoutParams = layoutParams
                }
            }
            val tvInvestNum = findViewById<TextView>(R.id.tvInvestNum)
            // A missing countResult or inviteCount shows as "0人". MessageFormat groups digits by
            // locale, so 1234 shows as "1,234人".
            tvInvestNum.text = MessageFormat.format("{0}人", bean.countResult?.inviteCount ?: 0)
            val tvRule = findViewById<TextView>(R.id.tvRule)
            // A null saleExplain is printed by MessageFormat as the literal text null.
            tvRule.text = MessageFormat.format("[ 规则说明 ]\n{0}", bean.saleExplain)

            val tvShare = findViewById<TextView>(R.id.tvShare)
            // Status "1" means the activity is running. Both the label and the background switch
            // on it, matching the check in onClick.
            tvShare.text = if ("1" == bean.status) "分享给好友" else "活动已结束"

            val drawable = if ("1" == bean.status) R.drawable.bg_activity_shop else R.drawable.bg_invitation_doesnt_shop
            val tvShare2 = findViewById<TextView>(R.id.tvShare)
            tvShare2.setBackgroundResource(drawable)

        } else {
            findViewById<LoadingView>(R.id.loadingView).showEmpty()
        }
    }

    /**
     * The refresh is finished as failed, and the loading view shows the error state, whose retry
     * button reloads.
     */
    override fun onRequestError(errorType: RequestErrorType, errorMsg: String) {
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).finishRefresh(false)
        ToastUtils.showShortToast(errorMsg)
        val loadingView = findViewById<LoadingView>(R.id.loadingView)
        loadingView.showError(errorType)
    }

    override fun onFileSaved(file: File) {
        WeChatShareHelper.shareImage(file.absolutePath)
    }

    private fun showShareDialog() {
        val dialog = ShareDialog.create(context)
        dialog.setListener(CourtesyShareCallback(this))
        dialog.show()
    }

}
