/*
 * Shows a shop's limited-time flash-sale list in a pull-to-refresh RecyclerView and fills it from
 * ShoplimitiPresenter through the SeckillView callbacks showSeckill, onSeckillError,
 * onSeckillSubscribed and showSeckillDetail. spikeAdapter is created in initView and dereferenced
 * with !! in initPresenter and the callbacks, so initView has to run before them. pageNo is shared
 * paging state: refresh and lazyLoad reset it to 1, showSeckill advances it after every response,
 * and page 1 replaces the rows while later pages append. EventBus events for order submission and
 * payment either reload the list or post a sticky tab-switch event and finish the host activity.
 */
package com.prinetro.xingfugo.producttype.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jpush.android.api.JPushInterface
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.widgetlib.dialog.CommonDialog
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.base.BaseFragment
import com.prinetro.xingfugo.event.MainFragmentChangeEvent
import com.prinetro.xingfugo.event.OrderPaySuccessEvent
import com.prinetro.xingfugo.event.SubmitOrderReshEvent
import com.prinetro.xingfugo.event.SubmitOrderSuccessEvent
import com.prinetro.xingfugo.product.view.SeckillView
import com.prinetro.xingfugo.ui.account.activity.LoginActivity
import com.prinetro.xingfugo.ui.account.activity.VerifyIdentityActivity
import com.prinetro.xingfugo.ui.product_type.adapter.ShopLimitedSpikeAdapter
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean.SeckillActivityListBean
import com.prinetro.xingfugo.ui.product_type.bean.ShopLimitedRequestBody
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean
import com.prinetro.xingfugo.ui.product_type.presenter.ShoplimitiPresenter
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderBalanceActivity
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean
import com.prinetro.xingfugo.widget.OrderMethodView
import com.prinetro.xingfugo.widget.ProductSkuDialog
import kotlinx.android.synthetic.main.fragment__shop_limited_spike.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  店铺限时秒杀活动
 */
class ShopLimitedSpikeFragment: BaseFragment<ShoplimitiPresenter>(),SeckillView{

    /**
     * Read from the EXTRA_ORDER_TYPE argument in initView; the value "2" makes showSeckill append
     * announced activities after the flash-sale rows.
     */
    internal var orderType: String? = null//活动类型
    internal  var spikeAdapter: ShopLimitedSpikeAdapter ? =null
    /**
     * A response with fewer seckill items than this ends load-more, and the load-more listener
     * also compares the adapter's row count against it.
     */
    private val pageSize = 100
    /**
     * Next page to request; reset to 1 on refresh and incremented in showSeckill after each
     * result, including error-free empty ones.
     */
    private var pageNo = 1

    internal var orderMethodView: OrderMethodView? = null;

    companion object FACTORY {
        /**
         * initView reads the value back with orderType!!, so a non-null order type has to be
         * passed here.
         */
        fun newInstance(orderType: String?): ShopLimitedSpikeFragment {
            val args = Bundle()
            args.putString("EXTRA_ORDER_TYPE",orderType)

            val fragment = ShopLimitedSpikeFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 预约成功提示
     */
    override fun onSeckillSubscribed() {
        ToastUtils.showShortToast("预约成功，请留意活动通知")
    }

    override fun onClick(view: View) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate and unregistered in onDestroy, so the @Subscribe handlers below
        // only fire while the fragment exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        // Stops the adapter's countdown timers so none keep ticking after the fragment is
        // destroyed.
        spikeAdapter!!.cancelAllTimers()
    }
    /**
     * Clears the rows, then scrollListToTop's autoRefresh reloads them from page 1.
     */
    @Subscribe
    fun onEvent(event: SubmitOrderReshEvent){
        spikeAdapter!!.setNewData(null)
        scrollListToTop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderPaySuccessEvent) {
        returnToMain()
    }

    @Subscribe
    fun onEvent(event: SubmitOrderSuccessEvent) {
        returnToMain()
    }

    /**
     * 成功以后切换主页面的tab并关闭当前页面
     */
    internal fun returnToMain() {
        // Posted sticky so a subscriber that registers after this call still receives the request
        // to switch to the all-orders tab.
        EventBus.getDefault().postSticky(MainFragmentChangeEvent(MainFragmentChangeEvent.ORDER_ALL))

        activity?.finish()
    }

    /**
     * autoRefresh fires the OnRefreshListener set in initPresenter, which calls refreshSpikeList,
     * so this both jumps to the top and reloads page 1.
     */
    internal fun scrollListToTop() {

        recyclerview_shop_spike.scrollToPosition(0)
        refreshLayout_shop_spike.autoRefresh()
    }

    fun refreshSpikeList() {

        refreshLayout_shop_spike!!.visibility = View.VISIBLE
        pageNo = 1
        // The shop id is turned into a string for the request; pageNo is 1 here, so showSeckill
        // will replace the list instead of appending.
        presenter!!.loadLimitedProducts(orderType,AppSession.getInstance().currentShopId.toString() + "", pageNo, pageSize)

    }


    /**
     * Also reused by the loading view's retry listener to reload the first page.
     */
    override fun lazyLoad() {
        pageNo = 1;
        presenter!!.loadLimitedProducts(orderType,AppSession.getInstance().currentShopId.toString() + "", pageNo, pageSize)


    }

    override fun getLayoutId(): Int {
        return R.layout.fragment__shop_limited_spike
    }

    override fun initData() {

    }

    @SuppressLint("ResourceType")
    override fun initPresenter() {
        val refreshLayout = refreshLayout_shop_spike!!
        refreshLayout.setOnRefreshListener(object: OnRefreshListener{
            override fun onRefresh(refreshlayout: RefreshLayout) {
                refreshSpikeList()
            }

        })
        // Example: after a first page of 100 rows, showSeckill has already raised pageNo to 2, so
        // this asks for page 2; with only 60 rows the list is shorter than pageSize and load-more
        // is closed instead.
        spikeAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {

                if (spikeAdapter!!.data.size < pageSize) {
                    spikeAdapter!!.loadMoreEnd()
                } else {
                    presenter?.loadLimitedProducts(orderType,AppSession.getInstance().currentShopId.toString() + "", pageNo, pageSize)
                }

            }
        },recyclerview_shop_spike)
        loadingview_shop_spike!!
                .setOnErrorAndIntentErrorListener(object: View.OnClickListener{
                    override fun onClick(view: View?) {
                        val loadingview = loadingview_shop_spike!!

                        loadingview.showLoading()
                        lazyLoad()
                    }

                })
        loadingview_shop_spike!!.setOnBottomTvListener(LoadingBottomTvListener(this))


        spikeAdapter?.let {
            // When a row's countdown ends, the list jumps to the top and refreshes so states shown
            // by the countdown get reloaded.
            it.finishListener = (object : ShopLimitedSpikeAdapter.OnCountdownFinishListener{
                override fun onCountdownFinished() {
                   scrollListToTop()
                }

            })
        }

        spikeAdapter!!.setOnItemChildClickListener(SeckillItemChildClickListener(this))
    }

    override fun setupWidgets() {
        presenter = ShoplimitiPresenter()

    }

    override fun initView(rootView: View) {
        val linearLayoutManager = LinearLayoutManager(context)

        recyclerview_shop_spike.layoutManager = linearLayoutManager
        val arguments = arguments
        if(arguments!=null) {
            if(arguments.containsKey("EXTRA_ORDER_TYPE")){
                 orderType = arguments?.getString("EXTRA_ORDER_TYPE")
            }

        }
        // Needs the order type argument; without it the !! throws before the adapter exists.
        spikeAdapter = ShopLimitedSpikeAdapter(orderType!!)
        recyclerview_shop_spike.adapter = spikeAdapter
        spikeAdapter!!.setLoadMoreView(NormalLoadMoreView())
    }

    override fun onSeckillError(type: RequestErrorType, msg: String) {
        val loadingview = loadingview_shop_spike!!
        refreshLayout_shop_spike!!.finishRefresh()
        spikeAdapter!!.loadMoreFail()
        loadingview.showError(type)
    }

    override fun showSeckill(resultBean: SeckillBean) {

        // Only page 1 merges announced activities; later pages append the seckill items alone.
        resultBean.seckillActivityList?.let {
            if (pageNo == 1) {
                val listAll = mutableListOf<SeckillBean.SeckillActivityListBean>()

                listAll.addAll(it)
                resultBean.announceActivityList?.let { announceList ->
                    if(orderType == "2"){
                        var firstAnnounceActivityList  = true;
                        for (announceActivityListBean in announceList) {
                            announceActivityListBean.type="ANNOUNCEACTIVITYLIST"
                            if(firstAnnounceActivityList){
                                announceActivityListBean.isANNOUNCE_FIRST=firstAnnounceActivityList
                            }
                            firstAnnounceActivityList  = false;
                            listAll.add(announceActivityListBean)
                        }
                    }
                }
                spikeAdapter!!.setNewData(listAll)
                refreshLayout_shop_spike!!.finishRefresh()
                // Turns load-more off when page 1 does not fill the screen, so the footer does not
                // trigger another request straight away.
                spikeAdapter!!.disableLoadMoreIfNotFullPage()
            } else {
                spikeAdapter!!.addData(it)
            }

        }
        if (pageNo == 1) {
            refreshLayout_shop_spike!!.finishRefresh()
        }

        // Decided from the seckill list alone: e.g. 40 seckill items (plus any announced rows) is
        // below 100, so load-more ends; exactly 100 leaves it open for the next page.
        if (resultBean.seckillActivityList == null || resultBean.seckillActivityList.size < pageSize) {
            spikeAdapter!!.loadMoreEnd()
        } else {
            spikeAdapter!!.loadMoreComplete()
        }
        pageNo++
        if (spikeAdapter!!.data.size > 0) {
            loadingview_shop_spike!!.showContent()
        } else {
            loadingview_shop_spike!!.showEmpty()
        }
    }


    @SuppressLint("CheckResult")
    internal fun subscribeSpike(seckillActivityListBean: SeckillActivityListBean, position: Int) {
            // A return value of 0 from JPush means notifications are off; the user is sent to a
            // settings dialog and the subscription is not made.
            if (JPushInterface.isNotificationEnabled(activity) == 0) {
                val alertDialog = CommonDialog.create(context, """
                    请授权允许示例商城APP启用通知，以避免错过秒杀活动。
                    """.trimIndent())
                alertDialog.setTitleText("您未开启通知")
                alertDialog.setLeftText("取消")
                alertDialog.setRightText("去授权通知")
                alertDialog.setListener(GoToNotificationSettingsListener(this))
                alertDialog.setRightText("去授权")
                alertDialog.show()
                return
            }
        // A subscription value of 0 means not yet subscribed; any other value only repeats the
        // success toast without a request.
        if(seckillActivityListBean.getSubscription()==0){
            // The row is marked subscribed and its count raised by one before the request is sent,
            // so the list updates at once, e.g. a count of 12 shows 13 immediately.
            if (spikeAdapter != null) {
                (spikeAdapter!!.data[position] as SeckillActivityListBean).subscription = 1
                (spikeAdapter!!.data[position] as SeckillActivityListBean).subscriptionNum = (spikeAdapter!!.data[position] as SeckillActivityListBean).subscriptionNum+1
                spikeAdapter!!.notifyItemChanged(position) //更新当前位置
            }
            val body = ShopLimitedRequestBody()
            body.shopId = AppSession.getInstance().currentShopId.toString() + ""
            body.periodActivityId = seckillActivityListBean.periodActivityId
            body.activityId = seckillActivityListBean.activityId
            presenter!!.subscribeSeckill(body)
        }else{
           ToastUtils.showShortToast("预约成功，请留意活动通知")
        }

    }


    override fun showSeckillDetail(bean: ProductDetailBean, cartCount: Double, periodEndTime: String, seckillId: String, submitToken: String) {
        // Without any SKU items there is nothing to buy, so only a toast is shown.
        if (bean.skuItemList == null || bean.skuItemList.size < 1) {
            ToastUtils.showToastRes(R.string.toast_no_sku)
            return
        }

        //只有1个属性值时直接去结算，否则弹出规格选择
        if (bean.getPropertyList().get(0).propertyValueList.size == 1) {
            val orderItemList = mutableListOf<SubmitSettleRequestBean.OrderItem>()
            val skuItemBeanList: List<SkuItemBean> = bean.skuItemList

            if (skuItemBeanList != null) {
                orderItemList.add(SubmitSettleRequestBean.OrderItem(skuItemBeanList[0].productItemNo, skuItemBeanList[0].price, 1))
            }
            val settleBean = SubmitSettleRequestBean(orderItemList)


            // Passes the adapter's timeLongItem together with the seckill id and submit token from
            // the presenter to the limited-order checkout screen.
            OrderBalanceActivity.startLimited(context, settleBean, 1,spikeAdapter!!.timeLongItem, seckillId, submitToken)
            return
        }

        val productSkuDialog = ProductSkuDialog.create(context, bean, this, 1)
        productSkuDialog.updateHeader("", cartCount.toLong())
        // For a chosen SKU, the dialog closes, then the user is sent to login without a token or
        // to identity verification without a mobile number, and only then to checkout with the
        // chosen amount.
        productSkuDialog.setSelectListener { skuBean, amount ->
            if (skuBean == null) {
                ToastUtils.showShortToast("skuItem为空，没有符合的skuItem")
                return@setSelectListener
            }
            productSkuDialog.dismiss()
            val loginInfoBean = AppSession.getInstance().loginAccount
            if (loginInfoBean == null || TextUtils.isEmpty(loginInfoBean.token)) {
                //跳转登录
                startActivity(Intent(context, LoginActivity::class.java))
                return@setSelectListener
            }
            if (TextUtils.isEmpty(loginInfoBean.mobile)) {
                //跳转验证身份验证码
                val intent = Intent(context, VerifyIdentityActivity::class.java)
                startActivity(intent)
                return@setSelectListener
            }
            val orderItemList = mutableListOf<SubmitSettleRequestBean.OrderItem>()
            orderItemList.add(SubmitSettleRequestBean.OrderItem(skuBean.productItemNo, skuBean.price, amount))
            val settleBean = SubmitSettleRequestBean(orderItemList)
            OrderBalanceActivity.startLimited(context, settleBean, 1,spikeAdapter!!.timeLongItem, seckillId, submitToken)

        }
        productSkuDialog.show()
    }


    override fun initListener() {

    }


    /**
     * Only stores the view; no other method in this class reads it.
     */
    fun setOrderMethodView(view: OrderMethodView?) {
        orderMethodView = view
    }

}
