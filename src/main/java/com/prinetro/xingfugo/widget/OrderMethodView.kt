/*
 * A FrameLayout that lets the user pick delivery (isOut true) or self pickup, finds a shop for
 * that choice, and shows the shop, the address or distance, and an estimated time. Most state
 * lives in the AppSession singleton: the current shop, the chosen address, the location and the
 * saved time text. Each display pass posts a keyed refresh event, and other instances answer it by
 * redrawing from that same session. Data flows from a location permission request through the
 * location helper into a nearby-shop request, whose result reaches setOutMsg or setSelfTakeMsg;
 * these build the time label through updateTimeDisplay. The view listens on EventBus only while
 * attached, and the companion forwards calls to its private members.
 */
package com.prinetro.xingfugo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.prinetro.baselib.base.SimpleActivity
import com.prinetro.baselib.http.ApiServiceHelper
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.http.response.ListResponse
import com.prinetro.baselib.net.RequestManager
import com.prinetro.baselib.utils.DateUtils
import com.prinetro.baselib.utils.SystemUtils
import com.prinetro.widgetlib.dialog.CommonDialog
import com.prinetro.widgetlib.dialog.choice_time_dialog.ChoiceTimeDialog
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time
import com.prinetro.widgetlib.dialog.choice_time_dialog.TimeToCart
import com.prinetro.xingfugo.R
import com.prinetro.xingfugo.base.BaseView
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.event.ChoiceShopEvent
import com.prinetro.xingfugo.event.ChoiceTimeWorkEvent
import com.prinetro.xingfugo.event.DeliveryTimeChangeEvent
import com.prinetro.xingfugo.event.LoginUserChangeEvent
import com.prinetro.xingfugo.event.OrderMethodChangeChoiceAddressEvent
import com.prinetro.xingfugo.event.OrderMethodViewRefreshDataEvent
import com.prinetro.xingfugo.ui.account.activity.LoginActivity
import com.prinetro.xingfugo.ui.account.activity.ReceiveAddressActivity
import com.prinetro.xingfugo.ui.home.activity.SelectStoreActivity
import com.prinetro.xingfugo.ui.home.bean.LocationBean
import com.prinetro.xingfugo.ui.home.bean.RecomShopRequestBean
import com.prinetro.xingfugo.ui.home.bean.ResShopBusinessTime
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetShopTimeRequestBean
import com.prinetro.xingfugo.util.LocationHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import java.math.BigDecimal
import java.text.DecimalFormat
import java.util.concurrent.atomic.AtomicBoolean

class OrderMethodView : FrameLayout {

    /**
     * Shared session object. restoreOrderMethod reads the per-method cached shops and locations
     * through this field.
     */
    var manager: AppSession = AppSession.getInstance()

    /**
     * When false, setSelfTakeMsg skips its far-shop and virtual-shop prompts; the text still
     * updates.
     */
    var mIsVisibility = true

    /**
     * Set to the current time each time the store picker is opened here. A ChoiceShopEvent with a
     * different key is ignored, so a pick is handled only by the view whose key matches.
     */
    private var shopSelectKey: Long = System.currentTimeMillis()
    /**
     * Same key scheme as shopSelectKey, for the receive address picker and
     * OrderMethodChangeChoiceAddressEvent.
     */
    private var addressChangeKey: Long = System.currentTimeMillis()
    /**
     * Key of the last refresh event this view posted. EventBus also delivers the event back to the
     * poster, and the matching key lets the handler skip it.
     */
    private var refreshKey: Long = System.currentTimeMillis()
    /**
     * True when setOutMsg and setSelfTakeMsg should broadcast a refresh. It is cleared while
     * handling another view's refresh, so redrawing posts no new event and instances do not keep
     * triggering each other.
     */
    private val refreshing = AtomicBoolean(true)
    /**
     * Null when the hosting context is not a BaseView. In that case requestRecommendShop shows no
     * loading indicator.
     */
    private val mBaseView: BaseView? by lazy { context as? BaseView }

    /**
     * Backing flag for the method: true for delivery, false for self pickup. Almost every method
     * reads it, so set it before calling updateTabState or the data loaders.
     */
    private var isOut = true

    /**
     * 外送(true)或自提(false); setting it switches the order method as the tab does.
     */
    var deliveryOut: Boolean
        get() = isOut
        set(out) = changeOrderMethod(out)

    /**
     * Hint text of the current estimate for each method. updateDeliveryTimeText or another view's
     * ChoiceTimeWorkEvent writes it, and showTimeDialog passes it to the dialog.
     */
    private var outDeliveryHint = ""
    private var selfTakeHint = ""

    /**
     * Tag for every request this view starts, so onDetachedFromWindow can cancel them in one call.
     */
    private val requestTag = System.currentTimeMillis().toString()

    /**
     * Read once from the deliveryTime styleable in initView. When false, the set*Msg methods never
     * make the time label visible.
     */
    private var deliveryTimeEnabled: Boolean = false
    /**
     * Copied from the current shop in setOutMsg. It is treated as minutes, since
     * updateDeliveryTimeText multiplies it by 60 * 1000.
     */
    private var deliveryMaxDuration: Long = 0
    /**
     * What onLocationResult does with the next fix; requestLocationPermission sets it.
     */
    private var locationTodo: GetLocationSuccessToDo? = null
    /**
     * Created on first use in showTimeDialog and reused afterwards; its title, times and listener
     * are set again on each show.
     */
    private var timeDialog: ChoiceTimeDialog? = null

    var mListener: OrderMethodListener? = null
    /**
     * Far-shop prompt, created once in setSelfTakeMsg and reused on later passes.
     */
    var commonDialog: CommonDialog? = null

    constructor(context: Context) : super(context) { initView(context, null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initView(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initView(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) { initView(context, attrs) }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
    }

    /**
     * Unregisters from EventBus, cancels the requests made under requestTag and stops locating.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
        RequestManager.cancel(requestTag)
        mLocationUtil.stopLocating()
    }

    /**
     * With delivery chosen and a saved address, the store picker opens at that address. Otherwise
     * a location fix is requested first, and CHOICE_SHOP makes onLocationResult open the picker at
     * the fix.
     */
    private fun locateFromAddress() {
        val addr = AppSession.getInstance().addressChoice
        if (isOut && addr != null) {
            selectStoreByLocation(addr.latitude, addr.longitude)
        } else {
            requestLocationPermission(GetLocationSuccessToDo.CHOICE_SHOP)
        }
    }

    /**
     * Starts the nearby-shop lookup for the current method; onLocationResult routes the fix to
     * requestRecommendShop.
     */
    private fun getDataByType() {
        if (isOut) {
            requestLocationPermission(GetLocationSuccessToDo.FIND_OUT_SHOP)
        } else {
            requestLocationPermission(GetLocationSuccessToDo.FIND_NEAR_SHOP)
        }
    }

    /**
     * 发送刷新事件
     */
    private fun sendRefreshEvent() {
        // A new key on every post lets this view tell its own event apart when EventBus hands it
        // back.
        refreshKey = System.currentTimeMillis()
        EventBus.getDefault().post(OrderMethodViewRefreshDataEvent(refreshKey))
    }


    /**
     * 无可自取门店
     */
    private fun showNoSelfTakeShop() {
        mListener?.onOutStateChanged(isOut)
        findViewById<TextView>(R.id.tv_modiy_delivery_time).visibility = View.GONE
        findViewById<TextView>(R.id.tvSelfTakeShopName).text = "无可自取门店"
        findViewById<TextView>(R.id.tvSelfTakeMsg).text = "当前无可自取门店，无法为您匹配门店"
    }

    /**
     * 未授权定位
     */
    private fun showLocationDenied() {
        // Both panels get the message, so it shows on whichever tab is visible.
        mListener?.onSelfTakeChanged(isOut)
        findViewById<TextView>(R.id.tvUserAddress).text = "未查询到您的定位"
        findViewById<LinearLayout>(R.id.llOutShopMsg).visibility = View.GONE
        findViewById<TextView>(R.id.tvOutErrorMsg).visibility = VISIBLE
        findViewById<TextView>(R.id.tvOutErrorMsg).text = "您未授权定位，无法为您匹配门店"

        findViewById<TextView>(R.id.tvSelfTakeShopName).text = "未查询到您的定位"
        findViewById<TextView>(R.id.tvSelfTakeMsg).text = "您未授权定位，无法为您匹配门店"
    }


    /**
     * 不在送达范围内
     */
    private fun showOutOfRange() {
        mListener?.onOutStateChanged(isOut)
        findViewById<TextView>(R.id.tvUserAddress).text = "不在门店配送范围内"
        findViewById<LinearLayout>(R.id.llOutShopMsg).visibility = View.GONE
        findViewById<TextView>(R.id.tvOutErrorMsg).visibility = GONE
        findViewById<TextView>(R.id.tvOutErrorMsg).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_modiy_delivery_time).visibility = GONE
        findViewById<TextView>(R.id.tvOutErrorMsg).text = "不在门店配送范围内，无法为您匹配门店"

    }

    /**
     * 更新tab状态
     */
    private fun updateTabState() {
        // Stores the method in the session field isInitialized. initView and the refresh handler
        // read it back, so new and other instances pick up the same method.
        AppSession.getInstance().isInitialized = isOut
        // Resets the error state that showOutOfRange or showLocationDenied may have left behind.
        findViewById<LinearLayout>(R.id.llOutShopMsg).visibility = VISIBLE
        findViewById<TextView>(R.id.tvOutErrorMsg).visibility = GONE

        if (isOut) {
            findViewById<LinearLayout>(R.id.llOut).visibility = VISIBLE
            findViewById<LinearLayout>(R.id.llSelfTake).visibility = GONE
            findViewById<TextView>(R.id.tvChoiceSelfTake).setBackgroundResource(0)
            findViewById<TextView>(R.id.tvChoiceSelfTake).setTextColor(mClrUnChecked)
            findViewById<TextView>(R.id.tvChoiceOut).setBackgroundResource(R.drawable.shape_corners_3cffffff)
            findViewById<TextView>(R.id.tvChoiceOut).setTextColor(mClrChecked)
        } else {
            findViewById<LinearLayout>(R.id.llOut).visibility = GONE
            findViewById<LinearLayout>(R.id.llSelfTake).visibility = VISIBLE
            findViewById<TextView>(R.id.tvChoiceSelfTake).setBackgroundResource(R.drawable.shape_corners_3cffffff)
            findViewById<TextView>(R.id.tvChoiceSelfTake).setTextColor(mClrChecked)
            findViewById<TextView>(R.id.tvChoiceOut).setBackgroundResource(0)
            findViewById<TextView>(R.id.tvChoiceOut).setTextColor(mClrUnChecked)
        }
    }

    /**
     * Draws the delivery panel from the session's current shop. Passing false for freshnessPeriod
     * keeps onOrderStateChanged from firing, as refreshIfPermissionGranted does. A refresh is
     * posted first unless this runs inside another view's refresh.
     */
    internal fun setOutMsg(freshnessPeriod: Boolean = true) {
        if (refreshing.get()) sendRefreshEvent()
        val shopMSg = AppSession.getInstance().currentShop
        // A missing current shop is shown as the out-of-range state.
        if (shopMSg == null) {
            //不在范围内
            showOutOfRange()
            return
        }

        // Must be set before updateTimeDisplay, because the computed estimate adds this duration.
        deliveryMaxDuration = shopMSg.deliveryMaxDuration

        //处理营业时间 初始化时 预计时间 yyyy-MM-dd + HH:mm + HH:mm
        val s = DateUtils.formatNow("yyyy-MM-dd") + " " + DateUtils.formatNow("HH:mm") + "~" + DateUtils.formatNow("HH:mm")

        // Passing false reuses saved user-picked time text when present, and otherwise computes a
        // fresh estimate.
        updateTimeDisplay(shopMSg.businessTime, false, "", s)

        if (deliveryTimeEnabled) {
            findViewById<TextView>(R.id.tv_modiy_delivery_time).visibility = VISIBLE
        }
        findViewById<LinearLayout>(R.id.llOutShopMsg).visibility = VISIBLE
        findViewById<TextView>(R.id.tvOutErrorMsg).visibility = GONE

        if (freshnessPeriod) mListener?.onOrderStateChanged(isOut)

        findViewById<TextView>(R.id.tvOutShopName).text = shopMSg.name ?: ""
        val addressChoice = AppSession.getInstance().addressChoice
        val myLocation = AppSession.getInstance().location

        // A chosen receive address takes priority. Without one, the located address is shown, and
        // an empty string if neither exists.
        findViewById<TextView>(R.id.tvUserAddress).text = addressChoice?.addressDetail ?: myLocation?.address ?: ""
    }

    /**
     * Draws the self-pickup panel like setOutMsg, adds the distance text, and may raise one of two
     * prompts.
     */
    internal fun setSelfTakeMsg(freshnessPeriod: Boolean = true) {
        if (refreshing.get()) sendRefreshEvent()
        val shopMSg = AppSession.getInstance().currentShop ?: run {
            //无门店
            showNoSelfTakeShop()
            return
        }

        //处理营业时间 初始化时 预计时间 yyyy-MM-dd + HH:mm + HH:mm
        updateTimeDisplay(shopMSg.businessTime, false, "", "")

        if (deliveryTimeEnabled) {
            findViewById<TextView>(R.id.tv_modiy_delivery_time).visibility = VISIBLE
        }

        // A shop with virtualShop == 1 gets the no-shop state and a dialog offering delivery. The
        // method returns before the distance and listener updates.
        if (shopMSg.virtualShop == 1 && mIsVisibility) {
            //虚拟门店切换外送
            showNoSelfTakeShop()
            val dialog = CommonDialog.create(context, "您当前所在城市无可自取门店，是否切换外送方式点单？")
            dialog.setCancelable(false)
            dialog.setLeftText("")
            dialog.setRightText("切换到外送")
            dialog.setListener(object : CommonDialog.ClickListener() {
                override fun onLeftClick() {
                }

                override fun onRightClick() {
                    mListener?.onOrderStateChanged(isOut)
                }
            })
            dialog.show()
            return
        }

        //刷新
        if (freshnessPeriod) mListener?.onOrderStateChanged(isOut)

        findViewById<TextView>(R.id.tvSelfTakeShopName).text = shopMSg.name

        // Distance buckets, in meters: location off, over 5000, above 1000 up to 5000 in km with
        // one decimal, else whole meters. For example, 1234 gives 1.234, rounded half up to 1.2,
        // shown as "1.2km". 2000 gives 2.0, which "#.#" prints as "2". Exactly 1000 stays "1000m".
        val distance = when {
            !locationEnabled -> "您未开启定位"
            shopMSg.distance > 5000 -> "距您当前位置超出5km"
            shopMSg.distance > 1000 -> {
                val decimal = BigDecimal(shopMSg.distance).divide(BigDecimal(1000), 1, BigDecimal.ROUND_HALF_UP)
                "距您" + DecimalFormat("#.#").format(decimal) + "km"
            }
            else -> "距您" + shopMSg.distance.toInt() + "m"
        }

        findViewById<TextView>(R.id.tvSelfTakeMsg).text = distance

        // Uses the same 5000 m threshold as the text, and is skipped when mIsVisibility is false.
        if (shopMSg.distance > 5000 && mIsVisibility) {
            //点单提醒
            if (commonDialog == null) {
                commonDialog = CommonDialog.create(context, "您当前位置距离该门店较远，是否继续点单？")
                commonDialog?.apply {
                    setLeftText("选择其他门店")
                    setRightText("继续点单")
                    setListener(object : CommonDialog.ClickListener() {
                        override fun onRightClick() {
                            mListener?.onLocationRefresh()
                        }

                        override fun onLeftClick() {
                            mListener?.onOutStateChanged(isOut)
                        }
                    })
                }
            }
            // continueFlag lives in the session and is set before showing. While it stays true, no
            // instance shows this prompt again, and it is never shown over itself.
            if (commonDialog != null) {
                val continued = AppSession.getInstance().continueFlag
                if (!commonDialog!!.isShowing && !continued) {
                    AppSession.getInstance().continueFlag = true
                    commonDialog!!.show()
                }
            }
        }
    }

    /**
     * isOldTime asks for a recompute from the current shop's hours, which showTimeDialog requests.
     * Otherwise only the hint for this view's current method is copied.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ChoiceTimeWorkEvent) {
        if (event.isOldTime) {
            updateDeliveryTimeText(isOut, AppSession.getInstance().currentShop?.businessTime)
        } else {
            if (isOut) {
                outDeliveryHint = event.workDateNow
            } else {
                selfTakeHint = event.workDateNowSelf
            }
        }
    }


    /**
     * Without location permission, the picker opens straight away with no coordinates.
     */
    fun locateOrSelectStore() {
        if (locationEnabled) {
            locateFromAddress()
        } else {
            openSelectStoreNoLocation()
        }
    }

    /**
     * Records the trip to settings in a companion flag shared by all instances, so
     * refreshIfPermissionGranted reloads once on return.
     */
    fun openLocationSettings() {
        SystemUtils.checkLocationPermission(context)
        locationSettingsOpened = true
    }

    /**
     * Without a token, the login screen opens instead. A fresh key is taken so only this view
     * accepts the picked address. In self-pickup mode no picker is opened.
     */
    fun openReceiveAddress() {
        val account = AppSession.getInstance().loginAccount
        if (TextUtils.isEmpty(account.token)) {
            context.startActivity(Intent(context, LoginActivity::class.java))
            return
        }

        addressChangeKey = System.currentTimeMillis()
        if (isOut) {
            ReceiveAddressActivity.start(context, addressChangeKey)
        }
    }

    /**
     * Clears the flag first, so a second call does nothing. The reload passes false, so
     * onOrderStateChanged is not fired.
     */
    fun refreshIfPermissionGranted() {
        if (locationSettingsOpened) {
            locationSettingsOpened = false
            loadShopMsg(false)
        }
    }

    /**
     * Keeps the session's shop and address and always fetches again through the location path;
     * restoreOrderMethod is the cache-aware variant.
     */
    fun changeOrderMethod(out: Boolean) {
        isOut = out
        updateTabState()
        getDataByType()
    }

    /**
     * 切换点单方式，有缓存的门店数据时直接使用
     */
    private fun restoreOrderMethod(out: Boolean) {
        isOut = out
        // Clears the current shop and address first. Each branch below then either restores them
        // from the per-method caches or fetches new ones.
        clearAccountState()
        updateTabState()
        if (out && manager.shopMsgPrimary != null) {
            // With neither a saved address nor a saved location, the shop is fetched again when
            // location is allowed. Without permission, the cache is restored anyway.
            if (manager.selectedAddress == null && manager.currentLocation == null && locationEnabled) {
                getDataByType()
                return
            }
            manager.addressChoice = manager.selectedAddress
            manager.currentShop = manager.shopMsgPrimary
            manager.location = manager.currentLocation
            setOutMsg()
            return
        }
        if (!out) {
            val preSelfShop = manager.shopMsgSecondary
            if (preSelfShop != null) {
                // A cached pickup shop with distance <= 0 is fetched again when location is
                // allowed. Otherwise the cached shop and the last location are restored.
                if (preSelfShop.distance <= 0 && locationEnabled) {
                    getDataByType()
                    return
                }
                manager.location = manager.lastLocation
                manager.currentShop = manager.shopMsgSecondary
                setSelfTakeMsg()
                return
            }
        }
        // Reached when the chosen method has no cached shop.
        getDataByType()
    }

    /**
     * 当前选中的收货地址被修改时重新加载
     */
    fun onAddressChanged(address: ChoiceReceiveAddressBean) {
        // Ignored in self-pickup mode and for edits to any address other than the current choice.
        if (!isOut) return
        val current = AppSession.getInstance().addressChoice
        if (current != null && current.id == address.id) {
            // Without a shop, the flow starts over from a location fix. With one, the choice is
            // cleared, so setOutMsg falls back to the located address.
            if (AppSession.getInstance().currentShop == null) {
                requestLocationPermission(GetLocationSuccessToDo.FIND_OUT_SHOP)
            } else {
                AppSession.getInstance().clearAddressChoice()
                setOutMsg()
            }
        }
    }

    /**
     * 根据选中状态加载门店消息
     */
    private fun loadShopMsg(flag: Boolean) {
        // Reuses a cached shop, and in delivery mode only when an address or a location is cached
        // too. Every other case goes through getDataByType. flag is passed on as freshnessPeriod.
        val accountManager = AppSession.getInstance()
        when (isOut) {
            //外送
            true -> if (accountManager.currentShop != null) {
                //缓存里面有地址数据或者定位数据就不需要继续获取
                if (accountManager.addressChoice != null || accountManager.location != null) {
                    setOutMsg(flag)
                } else {
                    getDataByType()
                }
            } else {
                getDataByType()
            }
            //自提
            false -> if (accountManager.currentShop != null) {
                setSelfTakeMsg(flag)
            } else {
                getDataByType()
            }
        }
    }

    /**
     * Carries the time the user picked; it replaces the computed estimate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: DeliveryTimeChangeEvent?) {
        if (event != null) {
            updateTimeDisplay(null, true, event.msg, event.msgYear)
        }
    }

    /**
     * Three sources, in order. A new pick (isModified) is saved as 3 and shown. Otherwise saved
     * text marked 3 for this method is reused, and AppConfig.deliveryTime is restored from it.
     * Otherwise a fresh estimate is computed. msg and msgYear are read only when isModified is
     * true.
     */
    @SuppressLint("SetTextI18n")
    private fun updateTimeDisplay(time: ResShopBusinessTime?, isModified: Boolean, msg: String, msgYear: String) {
        if (isOut) {
            if (isModified) {
                // Delivery saves msgYear as the second value; the self-pickup branch below saves
                // an empty string there.
                AppSession.getInstance().updateSavaTopInfo(3, "预计 " + msg + " 前送达 ", msgYear, AppConfig.deliveryTime, true)
                findViewById<TextView>(R.id.tv_modiy_delivery_time).text =
                    "${AppSession.getInstance().savaTopInfo!!.modiySavaTimesToOut}[更改时间]"
            } else if (AppSession.getInstance().savaTopInfo != null
                && AppSession.getInstance().savaTopInfo!!.isInitOrModiy == 3
                && !TextUtils.isEmpty(AppSession.getInstance().savaTopInfo!!.modiySavaTimesToOut)
            ) {
                findViewById<TextView>(R.id.tv_modiy_delivery_time).text =
                    "${AppSession.getInstance().savaTopInfo!!.modiySavaTimesToOut}[更改时间]"
                AppConfig.deliveryTime = AppSession.getInstance().savaTopInfo!!.modiySavaDeliveryTimeToOut
            } else {
                updateDeliveryTimeText(true, time)
            }
        } else if (isModified) {
            AppSession.getInstance().updateSavaTopInfo(3, "预计 " + msg + " 前可自提 ", "", AppConfig.deliveryTime, false)
            findViewById<TextView>(R.id.tv_modiy_delivery_time).text =
                "${AppSession.getInstance().savaTopInfo!!.modiySavaTimesToSelf}[更改时间]"
        } else if (AppSession.getInstance().savaTopInfo != null
            && AppSession.getInstance().savaTopInfo!!.isInitOrModiy == 3
            && !TextUtils.isEmpty(AppSession.getInstance().savaTopInfo?.modiySavaTimesToSelf)
        ) {
            findViewById<TextView>(R.id.tv_modiy_delivery_time).text =
                "${AppSession.getInstance().savaTopInfo!!.modiySavaTimesToSelf}[更改时间]"
            AppConfig.deliveryTime = AppSession.getInstance().savaTopInfo!!.modiySavaDeliveryTimeToSelf
        } else {
            updateDeliveryTimeText(false, time)
        }
    }

    /**
     * isOut here is the parameter, not the field. Delivery adds deliveryMaxDuration + 10 minutes
     * to the current time, and self pickup adds 10 minutes.
     */
    private fun updateDeliveryTimeText(isOut: Boolean, time: ResShopBusinessTime?) {
        if (isOut) {
            val nowTime = DateUtils.formatNow("HH:mm")

            val hhmmHour = DateUtils.parseToMillis(nowTime, "HH:mm")
            // Example: deliveryMaxDuration 30 at 12:00 adds (30 + 10) * 60 * 1000 = 2,400,000 ms,
            // giving 12:40.
            val time1 = (deliveryMaxDuration + 10) * 60 * 1000 + hhmmHour

            // The shop's opening and closing times are each compared with the estimate. Only the
            // pair (3, 1) takes the today branch; any other result moves to tomorrow.
            val startTime = DateUtils.compareDates(time?.startTime, DateUtils.formatMillis(time1, "HH:mm"), "HH:mm")
            val endTime = DateUtils.compareDates(time?.endTime, DateUtils.formatMillis(time1, "HH:mm"), "HH:mm")

            //同一天
            if (startTime == 3 && endTime == 1) {
                outDeliveryHint = "预计今天" + DateUtils.formatMillis(time1, "HH:mm") + "前送达"

                val s = "预计 今天" + DateUtils.formatMillis(time1, "HH:mm") + " 前送达 "

                val timeYMD = DateUtils.formatNow("yyyy-MM-dd") + " " + DateUtils.formatMillis(time1, "HH:mm") + "~" + DateUtils.formatMillis(time1, "HH:mm")
                AppConfig.deliveryTime = timeYMD

                findViewById<TextView>(R.id.tv_modiy_delivery_time).text = s + "[更改时间]"
                // Saved as 1 from this delivery branch; the self-pickup branch saves 2, and
                // updateTimeDisplay saves 3 for a user pick. The same range string is stored as
                // both values.
                AppSession.getInstance().updateSavaTopInfo(1, s, timeYMD, timeYMD, true)
            } else {

                // Tomorrow's estimate counts from the opening time: opening 09:00 with
                // deliveryMaxDuration 30 gives 09:40, dated today plus one day.
                val startLong: Long = DateUtils.parseToMillis(time?.startTime, "HH:mm")
                val time2 = startLong + (deliveryMaxDuration + 10) * 60 * 1000

                outDeliveryHint = "预计明天" + DateUtils.formatMillis(time2, "HH:mm") + "前送达"

                val s = "预计 明天" + DateUtils.formatMillis(time2, "HH:mm") + " 前送达 "

                val timeYMD2 = DateUtils.plusMinusDay(DateUtils.formatNow("yyyy-MM-dd"), 1, true) + " " + DateUtils.formatMillis(time2, "HH:mm") + "~" + DateUtils.formatMillis(time2, "HH:mm")
                AppConfig.deliveryTime = timeYMD2
                findViewById<TextView>(R.id.tv_modiy_delivery_time).text = s + "[更改时间]"
                AppSession.getInstance().updateSavaTopInfo(1, s, timeYMD2, timeYMD2, true)
            }

        } else {
            val hhmmHour = DateUtils.formatNow("HH:mm")

            // Example: a fixed 10-minute lead at 12:00 gives 12:10.
            val time1 = DateUtils.parseToMillis(hhmmHour, "HH:mm") + 10 * 60 * 1000

            val startTime = DateUtils.compareDates(time?.startTime, DateUtils.formatMillis(time1, "HH:mm"), "HH:mm")
            val endTime = DateUtils.compareDates(time?.endTime, DateUtils.formatMillis(time1, "HH:mm"), "HH:mm")

            //同一天
            if (startTime == 3 && endTime == 1) {
                selfTakeHint = "预计今天" + DateUtils.formatMillis(time1, "HH:mm") + "前可自提"

                val s = "预计 今天" + DateUtils.formatMillis(time1, "HH:mm") + " 前可自提 "
                val timeYMD = DateUtils.formatNow("yyyy-MM-dd") + " " + DateUtils.formatMillis(time1, "HH:mm") + "~" + DateUtils.formatMillis(time1, "HH:mm")
                AppConfig.deliveryTime = timeYMD

                findViewById<TextView>(R.id.tv_modiy_delivery_time).text = s + "[更改时间]"
                AppSession.getInstance().updateSavaTopInfo(2, s, null, timeYMD, false)
            } else {

                // Example: opening 09:00 gives 09:10 tomorrow.
                val startLong: Long = DateUtils.parseToMillis(time?.startTime, "HH:mm")
                val time2 = startLong + 10 * 60 * 1000

                val s = "预计 明天" + DateUtils.formatMillis(time2, "HH:mm") + " 前可自提 "
                val timeYMD2 = DateUtils.plusMinusDay(DateUtils.formatNow("yyyy-MM-dd"), 1, true) + " " + DateUtils.formatMillis(time2, "HH:mm") + "~" + DateUtils.formatMillis(time2, "HH:mm")

                AppConfig.deliveryTime = timeYMD2

                findViewById<TextView>(R.id.tv_modiy_delivery_time).text = s + "[更改时间]"

                selfTakeHint = "预计明天" + DateUtils.formatMillis(time2, "HH:mm") + "前可自提"
                AppSession.getInstance().updateSavaTopInfo(2, s, null, timeYMD2, false)
            }
        }

        // Broadcasts both hints so other instances can copy the one for their method; the posting
        // view receives the event too.
        EventBus.getDefault().post(ChoiceTimeWorkEvent(outDeliveryHint, selfTakeHint))

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OrderMethodViewRefreshDataEvent) {
        // Ignores the event this view posted itself.
        if (event.key == refreshKey) return
        // While false, the set*Msg calls below skip posting, so answering a refresh never starts
        // another round. It is reset to true once drawn.
        refreshing.set(false)

        // Takes the method that another view stored through updateTabState.
        isOut = AppSession.getInstance().isInitialized
        updateTabState()

        if (isOut) setOutMsg() else setSelfTakeMsg()
        refreshing.set(true)

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LoginUserChangeEvent) {
        // On an account change, the session's shop and address are cleared and the current tab is
        // fetched again.
        clearAccountState()
        updateTabState()
        getDataByType()
    }

    /**
     * 清空数据
     */
    private fun clearAccountState() {
        AppSession.getInstance().clearCurrentShop()
        AppSession.getInstance().clearAddressChoice()
    }

    /**
     * Passes the same code twice, 2 for delivery and 1 for self pickup, once as a number and once
     * as a string. The new key makes only this view accept the pick.
     */
    private fun openSelectStoreNoLocation() {
        shopSelectKey = System.currentTimeMillis()
        SelectStoreActivity.start(context, if (isOut) 2 else 1, shopSelectKey, if (isOut) "2" else "1")

    }

    /**
     * Must run after inflate, because it looks up views in the inflated layout.
     */
    private fun bindClickListeners() {

        findViewById<LinearLayout>(R.id.llUserAddress).setOnClickListener(ViewActionClickListener(this@OrderMethodView))

        findViewById<LinearLayout>(R.id.llOutShopMsg).setOnClickListener(LocateShopClickListener(this@OrderMethodView))

        findViewById<LinearLayout>(R.id.llSelfTakeShopMsg).setOnClickListener(LocateShopClickListener(this@OrderMethodView))

        findViewById<LinearLayout>(R.id.llChangeMethod).setOnClickListener(ClickToggleFlagListener(this@OrderMethodView))

        findViewById<TextView>(R.id.tv_modiy_delivery_time).setOnClickListener(ClickSetTodayListener(this@OrderMethodView))

        //设置经纬度的回调
        mLocationUtil.setLocationCallback(OrderMethodLocationListener(this@OrderMethodView))
    }

    /**
     * Created on first access, which happens in bindClickListeners during initView.
     */
    private val mLocationUtil by lazy { LocationHelper(context) }

    //请求shop时间
    fun requestShopTime(requestTimes: String) {
        // Stored before the request, so the dialog can show the returned times under this day.
        timeDate = requestTimes
        val bean = GetShopTimeRequestBean(requestTimes, AppSession.getInstance().currentShopId)
        // Tagged with requestTag, so detaching cancels it.
        RequestManager.request(requestTag, mService.findShopSaleTime(bean), TimeListCallback(this@OrderMethodView))
    }

    /** The day (yyyy-MM-dd) whose times were asked for last; the time dialog shows them under it. */
    private var timeDate = ""

    /**
     * Retrofit service, built on first use and shared by both shop requests.
     */
    private val mService by lazy { ApiServiceHelper.createService(IOrderMethodService::class.java) }

    private fun showTimeDialog(timeDateBeans: List<Time>) {
        // Hint for the method currently selected on this view.
        val msg = if (isOut) outDeliveryHint else selfTakeHint

        // With no hint yet, all views are asked to recompute it. The dialog below reads the hint
        // again after that.
        if (TextUtils.isEmpty(msg)) {
            EventBus.getDefault().post(ChoiceTimeWorkEvent(true))
        }

        // One dialog per view. Its mode, title, hint, times and listener are applied again on
        // every call.
        if (timeDialog == null) {
            timeDialog = ChoiceTimeDialog.create(context, isOut)
        }

        timeDialog?.also {
            it.setUseEnabledTimes(isOut)
            it.setTitle(if (isOut) "请选择送达时间" else "请选择自提时间")
            it.setSpecialTime(if (isOut) outDeliveryHint else selfTakeHint)

            // 将日期列表传递给时间选择器
            it.setTimesForDate(timeDateBeans, timeDate, isOut)

            it.setListener(TimeChoiceListener(this@OrderMethodView))
        }

        //展示弹窗
        if (!timeDialog!!.isShowing) timeDialog!!.show()
    }

    /**
     * A null locationTodo, meaning no request has been made yet, falls to the empty branch.
     */
    private fun onLocationResult(location: LocationBean) {
        when (locationTodo) {
            GetLocationSuccessToDo.FIND_NEAR_SHOP, GetLocationSuccessToDo.FIND_OUT_SHOP -> requestRecommendShop(location)
            GetLocationSuccessToDo.CHOICE_SHOP -> selectStoreByLocation(location.latitude, location.longitude)
            else -> {}
        }
    }

    // 请求定位权限
    private fun requestLocationPermission(action: GetLocationSuccessToDo) {
        // Stored before the request so the next fix is routed correctly. The cast below requires
        // the host context to be a SimpleActivity; any other context throws ClassCastException.
        locationTodo = action
        (context as SimpleActivity).requestPermissions(
            LocationPermissionCallback(this@OrderMethodView),
            "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"
        )
    }

    private val mClrUnChecked by lazy { ContextCompat.getColor(context, R.color.color_88ffffff) }
    private val mClrChecked by lazy { ContextCompat.getColor(context, R.color.color_ffffff) }

    /**
     * Action attached to a pending location request and consumed by onLocationResult.
     */
    enum class GetLocationSuccessToDo {
        FIND_NEAR_SHOP,  //获取自提
        FIND_OUT_SHOP,  //获取外送
        CHOICE_SHOP, // 选择门店
    }

    /**
     * Implemented by the host and called from the display methods, the error states and the dialog
     * buttons.
     */
    interface OrderMethodListener {

        fun onLocationRefresh()

        fun onOutStateChanged(isOut: Boolean)

        fun onTimeCleared()

        fun onOrderStateChanged(data: Boolean)

        fun onSelfTakeChanged(isOut: Boolean)
    }

    /**
     * deliveryType uses the same 2 / 1 code as the store picker, and userManual is sent as 0. The
     * address, when given, is handed on to the callback.
     */
    private fun requestRecommendShop(location: LocationBean, addressBean: ChoiceReceiveAddressBean? = null) {
        val params = RecomShopRequestBean()
        params.location = location
        params.deliveryType = if (isOut) 2 else 1
        params.userManual = 0

        mBaseView?.showLoading()

        RequestManager.request(requestTag, mService.findNearbyShop(params),
            ShopInfoCallback(this@OrderMethodView, addressBean)
        )
    }

    /**
     * Stores the returned shop as current and redraws the panel for the active method.
     */
    private fun saveShopInfo(shop: ResShopMsgBean, addressBean: ChoiceReceiveAddressBean?) {
        AppSession.getInstance().currentShop = shop
        if (isOut) {
            if (addressBean != null) setOutMsg() else setOutMsg()
        } else {
            setSelfTakeMsg()
        }
    }


    // 根据定位选择门店
    private fun selectStoreByLocation(latitude: Double, longitude: Double) {
        // With a current shop, the picker opens at the coordinates, within that shop's city.
        // Without one, it opens with no coordinates.
        AppSession.getInstance().currentShop?.let {
            openSelectStoreAt(latitude, longitude, it.cityId)
        } ?: openSelectStoreNoLocation()
    }

    private fun openSelectStoreAt(latitude: Double, longitude: Double, cityId: Long) {
        shopSelectKey = System.currentTimeMillis()
        SelectStoreActivity.start(context, latitude, longitude, cityId, if (isOut) 2 else 1, shopSelectKey, if (isOut) "2" else "1")

    }

    /**
     * Retrofit endpoints; both post JSON bodies.
     */
    interface IOrderMethodService {
        /**
         * 获取推荐门店
         */
        @POST("apis/shop/userApp/shop/V2.0.0/findNearbyShop")
        @Headers("Content-Type:application/json")
        fun findNearbyShop(@Body params: RecomShopRequestBean): Call<DataResponse<ResShopMsgBean>>


        /**
         * 获取门店时间
         */
        @POST("apis/shop/userApp/shopTime/findShopSaleTime")
        @Headers("Content-Type:application/json")
        fun findShopSaleTime(@Body params: GetShopTimeRequestBean): Call<ListResponse<TimeToCart>>

    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        inflate(context, R.layout.ui_order_method, this)

        bindClickListeners()

        val accountManager = AppSession.getInstance()
        // Starts from the method stored in the session, so a new instance matches existing ones.
        isOut = accountManager.isInitialized

        updateTabState()

        // Reads index 0 of the deliveryTime styleable as a boolean, defaulting to false, and
        // recycles the array right after.
        val attrsArray = context.obtainStyledAttributes(attrs, R.styleable.deliveryTime)
        deliveryTimeEnabled = attrsArray.getBoolean(0, false)
        attrsArray.recycle()

        if (deliveryTimeEnabled) {
            findViewById<TextView>(R.id.tv_modiy_delivery_time).visibility = VISIBLE
        } else {
            findViewById<TextView>(R.id.tv_modiy_delivery_time).visibility = GONE
        }

        //延迟获取定位
        postDelayed({
            // Runs 30 ms after construction instead of from the constructor itself.
            getDataByType()
        }, 30)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: ChoiceShopEvent) {
        // Only the view whose key matches handles the pick.
        if (data.key != shopSelectKey) return
        AppSession.getInstance().currentShop = data.resShopMsgBean


        if (isOut) setOutMsg() else setSelfTakeMsg()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: OrderMethodChangeChoiceAddressEvent) {
        if (data.key != addressChangeKey) return
        // Stores the picked address as the session choice, then asks for the nearest shop to it,
        // passing the address on to the callback.
        data.data.let {
            AppSession.getInstance().continueEnabled = true
            AppSession.getInstance().addressChoice = it
            //请求附近门店
            requestRecommendShop(LocationBean(it.longitude, it.latitude), it)
        }
    }

    companion object {
        /**
         * Shared by every instance. locationSettingsOpened marks a pending trip to settings.
         * locationEnabled records the permission result passed to setPermissionRequested and gates
         * the location-based paths.
         */
        private var locationSettingsOpened = false
        var locationEnabled = false

        /**
         * Give the listeners and callbacks in this package the view's private members.
         */
        fun baseViewOf(view: OrderMethodView): BaseView? = view.mBaseView

        fun locationUtilOf(view: OrderMethodView): LocationHelper = view.mLocationUtil

        fun timeDialogOf(view: OrderMethodView): ChoiceTimeDialog? = view.timeDialog

        fun isOutOf(view: OrderMethodView): Boolean = view.isOut

        /**
         * Writes the field only. The tabs, the session flag and the panel data stay as they were
         * until updateTabState or a loader runs.
         */
        fun setIsOut(view: OrderMethodView, out: Boolean) {
            view.isOut = out
        }

        fun setPermissionRequested(granted: Boolean) {
            locationEnabled = granted
        }

        /**
         * Forwards to restoreOrderMethod, which clears the session shop and address before
         * restoring or fetching.
         */
        fun applyDeliveryMethod(view: OrderMethodView, out: Boolean) = view.restoreOrderMethod(out)

        fun callLocateFromAddress(view: OrderMethodView) = view.locateFromAddress()

        fun callOnLocation(view: OrderMethodView, location: LocationBean) = view.onLocationResult(location)

        fun callShowLocationDenied(view: OrderMethodView) = view.showLocationDenied()

        fun callSaveShopInfo(view: OrderMethodView, shop: ResShopMsgBean, addressBean: ChoiceReceiveAddressBean?) =
            view.saveShopInfo(shop, addressBean)

        fun callShowTimeDialog(view: OrderMethodView, times: List<Time>) = view.showTimeDialog(times)

        fun callClearAccountState(view: OrderMethodView) = view.clearAccountState()

        fun callUpdateTabState(view: OrderMethodView) = view.updateTabState()

        fun callGetDataByType(view: OrderMethodView) = view.getDataByType()
    }
}
