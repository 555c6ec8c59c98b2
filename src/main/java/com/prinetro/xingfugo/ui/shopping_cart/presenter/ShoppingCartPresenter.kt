/*
 * Builds a cart query from the session's current shop, the chosen address, the configured delivery
 * time and the given promotions, then sends it through the model and reports loading, errors and
 * cart items to the view. Separately, it checks a cart item's products against a snapshot of
 * earlier unit prices kept in cachedProducts. It also checks a product list for items marked off
 * the shelf. Both checks show a toast and record the current shop as the last shop. The price
 * check only reports changes from its second call on, because the first call just fills the
 * snapshot.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter

import com.prinetro.baselib.http.other.RequestErrorType
import com.prinetro.baselib.http.response.DataResponse
import com.prinetro.baselib.net.callback.ResponseCallback
import com.prinetro.baselib.utils.ToastUtils
import com.prinetro.xingfugo.app.AppSession
import com.prinetro.xingfugo.base.BasePresenter
import com.prinetro.xingfugo.config.AppConfig
import com.prinetro.xingfugo.order.contract.OrderCartMarker
import com.prinetro.xingfugo.order.contract.OrderCartView
import com.prinetro.xingfugo.order.model.OrderCartPresenter
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartItem
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartProduct
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartRequestBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseBean

class ShoppingCartPresenter : BasePresenter<OrderCartPresenter, OrderCartView>(),
    OrderCartMarker {
    /**
     * 本地缓存的商品信息（用于判断价格是否发生变化）
     */
    private val cachedProducts: MutableMap<String, OrderCartProduct> = mutableMapOf()

    /**
     * 请求购物车信息
     *
     * @param promotionList 要请求的参与的活动
     */
    fun queryCart(promotionList: List<QueryMyOrderCartResponseAvtivityListBean>) {
        // Without a current shop, nothing is sent and the view gets no loading call or callback.
        val currentShop = AppSession.getInstance().currentShop
        if (currentShop != null) {
            val appType = if (AppSession.getInstance().isInitialized) "2" else "1"
            // When no address is chosen, the address id is sent as an empty string. The other
            // arguments match the branch with an address.
            val request = if (AppSession.getInstance().addressChoice != null) {
                QueryMyOrderCartRequestBean(
                    currentShop.id,
                    AppSession.getInstance().addressChoice?.id.toString(),
                    AppConfig.deliveryTime,
                    appType,
                    promotionList
                )
            } else {
                QueryMyOrderCartRequestBean(
                    currentShop.id, "",
                    AppConfig.deliveryTime, appType, promotionList
                )
            }
            // Both callbacks call hideLoading first, so the loading shown here is cleared on
            // success and on error.
            view?.showLoading()
            model.queryMyOrderCart(
                request,
                object : ResponseCallback<DataResponse<QueryMyOrderCartResponseBean>>() {
                    override fun onError(type: RequestErrorType?, message: String?, code: Int) {
                        view?.hideLoading()
                        // A null message reaches the view as an empty string.
                        view?.showOrderError(code, message ?: "")
                    }

                    override fun onSuccess(data: DataResponse<QueryMyOrderCartResponseBean>?) {
                        view?.hideLoading()
                        view?.showOrderCart(data?.data?.orderCartItemList!!)
                    }
                }
            )
        }
    }

    /**
     * Creates the model that queryCart sends its request through.
     */
    override fun initModel() {
        model = OrderCartPresenter()
    }

    /**
     * 检测商品价格是否发生变化
     */
    fun checkPriceChange(orderCartItem: OrderCartItem?) {
        // A null item or an empty list returns before the cache is touched, so the previous
        // snapshot stays.
        if (orderCartItem == null) {
            return
        }
        if (orderCartItem.orderCartList.isEmpty()) {
            return
        }

        val productList = mutableListOf<OrderCartProduct>().apply { addAll(orderCartItem.orderCartList) }
        if (productList.isNotEmpty()) {
            // 1. 比对商品价格信息，提取发生变化的信息
            val changedProductList = productList.filter {
                // A product counts as changed only if the snapshot holds its productItemNo and the
                // unitPrice differs. New products never count. Example: if A was cached at 10 and
                // now A is 12 and B is 5, only A is changed.
                cachedProducts.isNotEmpty() && cachedProducts.containsKey(it.productItemNo) && cachedProducts[it.productItemNo]?.unitPrice != it.unitPrice
            }

            // 2. 价格发生变化提示
            if (changedProductList.isNotEmpty()) {
                val toastMsg = StringBuilder()
                toastMsg.append("购物车 ")
                // The message names only the first changed product. With more than one, the count
                // is added after it, so three changes give "等3种".
                toastMsg.append(changedProductList[0].productName)
                toastMsg.append(" ")
                if (changedProductList.size > 1) {
                    toastMsg.append("等").append(changedProductList.size).append("种")
                }
                toastMsg.append("商品价格已变动")
                if (toastMsg.isNotEmpty()) {
                    // Records the current shop as the last shop before the toast, as checkOffShelf
                    // does. The toast gets 500 as its second argument.
                    AppSession.getInstance().setLastShop(AppSession.getInstance().currentShop)
                    ToastUtils.showToast(toastMsg.toString(), 500)
                }
            }
            // 3. 缓存本次数据
            cachedProducts.clear()
            for (orderCartProductBean in productList) {
                cachedProducts[orderCartProductBean.productItemNo] = orderCartProductBean
            }
        }
    }

    /**
     * 检测商品下架信息
     */
    fun checkOffShelf(changedProductList: MutableList<OrderCartProduct>?) {
        // Requires a non-null list, and returns early when it is empty.
        if (changedProductList!!.isEmpty()) return

        val productList = mutableListOf<OrderCartProduct>()
        productList.addAll(changedProductList)

        // 判断商品是否已下架
        if (productList.isNotEmpty()) {
            // Selects products only by an exact match of their reason string.
            val offShelfList = productList.filter { it.reason == "商品已下架" }
            if (offShelfList.isNotEmpty()) {
                // 拼接提示文字
                val toastMsg = StringBuilder()
                toastMsg.append("当前门店").append(" [")
                // Names are joined with "、" between them and none after the last. For example, [A,
                // B, C] becomes "当前门店 [A、B、C]已下架，请选择其它商品".
                if (offShelfList.size == 1) {
                    toastMsg.append(offShelfList[0].productName)
                } else {
                    for (i in offShelfList.indices) {
                        if (i == offShelfList.size - 1) {
                            toastMsg.append(offShelfList[i].productName)
                        } else {
                            toastMsg.append(offShelfList[i].productName + "、")
                        }
                    }
                }
                toastMsg.append("]已下架，请选择其它商品")

                if (toastMsg.isNotEmpty()) {
                    AppSession.getInstance().setLastShop(AppSession.getInstance().currentShop)
                    ToastUtils.showToast(toastMsg.toString(), 500)
                }
            }
        }
    }
}
