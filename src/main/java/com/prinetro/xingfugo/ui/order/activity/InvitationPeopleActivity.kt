/*
 * Shows the members invited in a courtesy campaign, using only the InvitationCourtesyBean from the
 * launching intent. initData stores that bean on the presenter, fills the adapter and the header's
 * invite count, and styles the share button by status. Without a bean, the screen toasts and
 * finishes. The share button opens a ShareDialog whose circle option asks the presenter for an
 * invitation picture and whose message option loads the mini-program cover before sharing it.
 * onFileSaved and showMessage are the DownloadView callbacks.
 */
package com.prinetro.xingfugo.ui.order.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.request.transition.Transition
import com.prinetro.baselib.image.ImageLoaderHolder
import com.prinetro.baselib.image.progress.ImageTarget
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.base.BaseActivity
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.invitation.view.DownloadView
import com.prinetro.xingfugo.ui.order.adapter.InvitationPeopleAdapter
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean
import com.prinetro.xingfugo.ui.order.presenter.InvitationPeoplePresenter
import com.prinetro.xingfugo.util.WeChatShareHelper
import com.prinetro.xingfugo.widget.ShareDialog
import kotlinx.android.synthetic.main.activity_invitation_people.*
import kotlinx.android.synthetic.main.view_invite_courtesy_header.view.*
import java.io.File

class InvitationPeopleActivity : BaseActivity<InvitationPeoplePresenter>(), DownloadView {
    companion object Launcher {
        private const val extraCountResultBean = "extra_count_result_bean"

        /**
         * initData reads the bean back with getSerializableExtra under this key, so the extra must
         * travel as a Serializable.
         */
        fun start(context: Context, invitationCourtesyBean: InvitationCourtesyBean) {
            val intent = Intent(context, InvitationPeopleActivity::class.java)
            intent.putExtra(extraCountResultBean, invitationCourtesyBean)
            context.startActivity(intent)
        }
    }

    /**
     * Inflated without a parent so it can serve as the adapter's header; initData writes the
     * invite count into it.
     */
    private val mHeaderView: View by lazy {
        View.inflate(context, R.layout.view_invite_courtesy_header, null)
    }

    private val mAdapter: InvitationPeopleAdapter by lazy { InvitationPeopleAdapter() }


    override fun getLayoutId(): Int = R.layout.activity_invitation_people


    override fun initParams() {
        presenter = InvitationPeoplePresenter()
    }

    override fun initViews() {
        // Refresh is turned off; the list is filled once, from the intent bean.
        refreshLayout.setEnableRefresh(false)
        recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter.addHeaderView(mHeaderView)
        recyclerView.adapter = mAdapter
    }

    override fun initListener() {
        setOnClickListeners(R.id.tvShare)
    }

    override fun onAfterInit() {}

    override fun initData() {
        // A missing extra or a null bean both fall through to the toast and finish below.
        if (intent.hasExtra(extraCountResultBean)) {
            val bean =
                intent.getSerializableExtra(extraCountResultBean) as InvitationCourtesyBean?
            if (bean != null) {
                // Kept on the presenter so onClick and the share listener can read status and
                // appletShareConfig later.
                presenter.courtesyBean = bean
                val result = bean.countResult
                mAdapter.setNewData(result?.members)
                tvNoInvestMember.visibility =
                    if (mAdapter.data.isEmpty()) View.VISIBLE else View.GONE
                // Example: inviteCount 3 gives "3人"; a null countResult gives "0人".
                mHeaderView.tvInvestNum.text = if (result != null) result.inviteCount.toString() + "人" else "0人"
                // Only status "1" counts as active, giving the share text and the gradient
                // background; any other value, null included, gives the ended text and the gray
                // background.
                tvShare.text =
                    if ("1" == bean.status) "分享给好友" else "活动已结束"
                tvShare.setBackgroundResource(
                    if ("1" == bean.status) R.drawable.corner_gradient_button_bg
                    else R.drawable.corner_gray_button_bg
                )
                return
            }
        }
        ToastUtils.showShortToast("活动信息没有传递过来")
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tvShare -> {
                // Status is checked again here, so an ended campaign shows promp_no_data instead
                // of the dialog.
                if (presenter.courtesyBean != null && "1" == presenter.courtesyBean?.status) {
                    showShareDialog()
                } else
                    ToastUtils.showToastRes(R.string.promp_no_data)
            }
        }
    }

    private fun showShareDialog() {
        val shareDialog = ShareDialog.create(context)
        shareDialog.setListener(object : ShareDialog.ShareDialogListener {
            override fun onShareCircle() {
                presenter.shareInvitationPic()
            }

            override fun onShareMessage() {
                // The trailing ?: toast runs when the bean or its appletShareConfig is null. It
                // also runs if the block's last value, the loadBitmap result, is null.
                presenter.courtesyBean?.appletShareConfig?.run {
                    showLoading()
                    ImageLoaderHolder.getInstance()
                        .loadBitmap(
                            activity,
                            AppConfig.imageBaseUrl + shareLink,
                            object : ImageTarget<Bitmap>() {
                                override fun onResourceReady(
                                    resource: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    hideLoading()
                                    // this@run is the ShareConfig; a bare this here would be the
                                    // ImageTarget.
                                    WeChatShareHelper.shareMiniProgram(this@run, resource)
                                }

                                // Clearing the target also hides the loader shown before the load.
                                override fun onLoadCleared(placeholder: Drawable?) {
                                    hideLoading()
                                }
                            }
                        )
                } ?: ToastUtils.showShortToast("分享信息为空")
            }
        })
        shareDialog.show()
    }

    override fun onFileSaved(file: File) {
        WeChatShareHelper.shareImage(file.absolutePath)
    }

    override fun showMessage(errorInfo: String) {
        ToastUtils.showShortToast(errorInfo)
    }
}
