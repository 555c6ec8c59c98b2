/*
 * Rebuilds the address picker items after a refresh and passes the whole list to the view.
 * Non-null beans become ITEM entries grouped by their outRange flag, and the two groups are joined
 * with in-range entries first. Request errors are shown through the view's request-error display.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Refresh variant with the same ordering: in-range addresses, a TIP separator, then
 * out-of-range addresses.
 */
class ChoiceReceiveAddressRefreshCallback extends ResponseCallback<ListResponse<ChoiceReceiveAddressBean>> {

    final ChoiceReceiveAddressPresenter presenter;

    ChoiceReceiveAddressRefreshCallback(ChoiceReceiveAddressPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ListResponse<ChoiceReceiveAddressBean> data) {
        List<ChoiceReceiveAddressItem> items = new ArrayList<>();
        List<ChoiceReceiveAddressItem> outOfRangeItems = new ArrayList<>();
        if (data != null && data.data != null) {
            for (ChoiceReceiveAddressBean addressBean : data.data) {
                // 相应类型赋值
                if (addressBean == null) continue;
                // Null beans were skipped just above, so every item here wraps a real address; a
                // null outRange flag sends it to the out-of-range group.
                ChoiceReceiveAddressItem item = new ChoiceReceiveAddressItem(ChoiceReceiveAddressItem.ITEM).setAddressBean(addressBean);
                // 给类型分类属性赋值
                if (addressBean.outRange != null && !addressBean.outRange) {
                    items.add(item);
                } else {
                    outOfRangeItems.add(item);
                }
            }
        }
        // 加入阻隔栏目
        if (outOfRangeItems.size() > 0) {
            // An empty or null response yields an empty list with no TIP, because the separator
            // needs at least one out-of-range address.
            items.add(new ChoiceReceiveAddressItem(ChoiceReceiveAddressItem.TIP));
        }
        items.addAll(outOfRangeItems);
        presenter.view.showAddressList(items);
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
        presenter.view.showRequestError(type, errorMsg);
    }
}
