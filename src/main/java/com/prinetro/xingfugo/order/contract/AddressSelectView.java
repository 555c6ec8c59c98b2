/*
 * Callbacks a screen implements to show an address list, react to a deletion at a list position,
 * and display request errors or toast messages, on top of what BaseView already requires.
 */
package com.prinetro.xingfugo.order.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressItem;

import java.util.List;

public interface AddressSelectView extends BaseView {

    void showRequestError(RequestErrorType requestErrorType, String message);


    void showAddressList(List<ChoiceReceiveAddressItem> list);

    void onAddressDeleted(int position);

    void showToast(String message);
}
