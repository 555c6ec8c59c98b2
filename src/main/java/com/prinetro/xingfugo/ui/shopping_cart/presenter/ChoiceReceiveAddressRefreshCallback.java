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
        List<ChoiceReceiveAddressItem> list1 = new ArrayList<>();
        List<ChoiceReceiveAddressItem> list2 = new ArrayList<>();
        if (data != null && data.data != null) {
            for (ChoiceReceiveAddressBean addressBean : data.data) {
                // 相应类型赋值
                if (addressBean == null) continue;
                ChoiceReceiveAddressItem item = new ChoiceReceiveAddressItem(ChoiceReceiveAddressItem.ITEM).setAddressBean(addressBean);
                // 给类型分类属性赋值
                if (addressBean.outRange != null && !addressBean.outRange) {
                    list1.add(item);
                } else {
                    list2.add(item);
                }
            }
        }
        // 加入阻隔栏目
        if (list2.size() > 0) {
            list1.add(new ChoiceReceiveAddressItem(ChoiceReceiveAddressItem.TIP));
        }
        list1.addAll(list2);
        presenter.view.showAddressList(list1);
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
        presenter.view.showRequestError(type, errorMsg);
    }
}
