/*
 * Wraps cart add, check-state, promotion and removal requests, plus a cart refresh, for one
 * BaseView. Each public operation passes a fixed operation-type string to sendItemRequest or
 * sendCheckedRequest. These read the current shop and the initialization state from AppSession.
 * They build a request bean, which carries a promotion list only when one is non-empty. Then they
 * show loading and run the request through RequestManager. Every request uses the same requestTag
 * and gets a callback object built with this helper. As a LifecycleObserver, the helper cancels
 * all of its tagged requests when the observed lifecycle is destroyed.
 */
package com.prinetro.xingfugo.util

import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.prinetro.baselib.net.RequestManager
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.base.BaseView
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartRequestBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean

class ProductOperationHelper(
    internal val baseView: BaseView,
    internal val operationListener: ProductOperationListener
) : LifecycleObserver {
    /**
     * Callbacks for cart operations. refreshCart calls onFailed with code 0 and the caller's
     * position when there is no current shop.
     */
    interface ProductOperationListener {
        fun onRequestStart()
        fun onItemsAdded(responseBean: QueryMyOrderCartResponseBean)
        fun onFailed(errorCode: Int, position: Int)
        fun onItemsUpdated(responseBean: QueryMyOrderCartResponseBean)
        fun onItemsRemoved(responseBean: QueryMyOrderCartResponseBean)
    }

    /**
     * This tag comes from the construction time in milliseconds. Every request from this helper
     * shares it, so one cancel call covers them all.
     */
    private val requestTag = System.currentTimeMillis().toString()
    /**
     * Created on first use from cartApiProvider, so building the helper makes no API object.
     */
    private val service: CartApi by lazy { cartApiProvider() }

    /**
     * Runs only if this helper has been added as an observer to a Lifecycle.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onDestroy() {
        RequestManager.cancel(requestTag)
    }

    fun addItems(activityCode: Long?, vararg productItems: ProductOperationProductItem) {
        // Adding always sends an empty promotion list, so the request bean leaves promotionList at
        // its default.
        sendItemRequest(activityCode, emptyList(), "1", *productItems)
    }

    fun applyPromotion(
        activityCode: Long?,
        promotionList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        vararg productItems: ProductOperationProductItem
    ) {
        sendItemRequest(activityCode, promotionList, "4", *productItems)
    }

    fun updateChecked(
        activityCode: Long?,
        activityList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        vararg productItems: ProductOperationProductCheckedItem
    ) {
        sendCheckedRequest(activityCode, activityList, "2", *productItems)
    }

    fun updateCheckedList(
        activityCode: Long?,
        activityList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        productItems: List<ProductOperationProductItem>
    ) {
        // Turns the list into an array so it can be spread into the vararg parameter.
        sendItemRequest(activityCode, activityList, "3", *productItems.toTypedArray())
    }

    /**
     * List form of updateChecked. It spreads the items into the same checked request with type
     * "2".
     */
    fun updateChecked(
        activityCode: Long?,
        activityList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        productItems: List<ProductOperationProductCheckedItem>
    ) {
        if (activityCode != null) {
            sendCheckedRequest(activityCode, activityList, "2", *productItems.toTypedArray())
        } else {
            sendCheckedRequest(null, activityList, "2", *productItems.toTypedArray())
        }
    }

    fun removeItems(
        activityCode: Long?,
        activityList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        vararg productItems: ProductOperationProductItem
    ) {
        sendItemRequest(activityCode, activityList, "3", *productItems)
    }

    /**
     * refreshCart returns silently when the login token is empty; no listener call happens.
     */
    fun refreshCart(position: Int, useWaitDialog: Boolean) {
        if (TextUtils.isEmpty(AppSession.getInstance().loginAccount.token)) {
            return
        }

        val currentShop = AppSession.getInstance().currentShop
        if (currentShop == null) {
            operationListener.onFailed(0, position)
            return
        }

        val appType = if (AppSession.getInstance().isInitialized) "2" else "1"
        // Unlike the item operations, this query carries no promotion list. A missing address is
        // sent as an empty string.
        val request = if (AppSession.getInstance().addressChoice != null) QueryMyOrderCartRequestBean(
            currentShop.id,
            AppSession.getInstance().addressChoice?.id.toString(),
            AppConfig.deliveryTime, appType
        ) else QueryMyOrderCartRequestBean(
            currentShop.id, "",
            AppConfig.deliveryTime, appType
        )

        // Loading appears only on request. The callback also gets useWaitDialog and the position.
        if (useWaitDialog) {
            baseView.showLoading()
        }
        RequestManager.execute(
            requestTag, service.queryMyOrderCart(request),
            CartCountCallback(this, useWaitDialog, position)
        )
    }

    private fun sendItemRequest(
        activityCode: Long?,
        activityList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        operateType: String, vararg items: ProductOperationProductItem
    ) {
        // With no items, nothing is sent, no loading is shown and no callback runs.
        if (items.isEmpty()) {
            return
        }

        // A missing shop also returns silently here, unlike refreshCart, which reports onFailed.
        val currentShop = AppSession.getInstance().currentShop ?: return
        val appType = if (AppSession.getInstance().isInitialized) "2" else "1"

        // A null list and an empty list are treated alike, and both omit promotionList.
        val requestBean = if (activityList == null || activityList.isEmpty()) {
            ProductOperationRequestBean(
                shopId = currentShop.id,
                orderCartItemType = activityCode,
                optType = operateType,
                deliveryType = appType,
                orderItemList = items.toList()
            )
        } else {
            ProductOperationRequestBean(
                shopId = currentShop.id,
                orderCartItemType = activityCode,
                optType = operateType,
                deliveryType = appType,
                orderItemList = items.toList(),
                promotionList = activityList
            )
        }
        // Loading is always shown for item operations, whatever the caller wants.
        baseView.showLoading()
        // The callback gets the operation type so it can tell which operation finished.
        RequestManager.execute(requestTag, service.optCart(requestBean), CartOperationCallback(this, operateType))
    }

    private fun sendCheckedRequest(
        activityCode: Long?,
        activityList: List<QueryMyOrderCartResponseAvtivityListBean>?,
        operateType: String,
        vararg items: ProductOperationProductCheckedItem
    ) {
        // With no items, nothing is sent and no loading is shown.
        if (items.isEmpty()){
            return
        }

        val currentShop = AppSession.getInstance().currentShop ?: return
        val appType = if (AppSession.getInstance().isInitialized) "2" else "1"

        // Same request shape as sendItemRequest, but it carries checked items and goes to
        // optCartChecked.
        val requestBean = if (activityList == null || activityList.isEmpty()) {
            ProductOperationRequestCheckBean(
                shopId = currentShop.id,
                orderCartItemType = activityCode,
                optType = operateType,
                deliveryType = appType,
                orderItemList = items.toList()
            )
        } else {
            ProductOperationRequestCheckBean(
                shopId = currentShop.id,
                orderCartItemType = activityCode,
                optType = operateType,
                deliveryType = appType,
                orderItemList = items.toList(),
                promotionList = activityList
            )
        }

        baseView.showLoading()
        RequestManager.execute(
            requestTag,
            service.optCartChecked(requestBean),
            CartBatchUpdateCallback(this@ProductOperationHelper, operateType)
        )
    }
}
