/*
 * Callbacks for a receive address list. showAddressDeleted receives an int position rather than
 * the address itself. showAddressError pairs a RequestErrorType with the message, while
 * showAddressMessage receives plain text only.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import java.util.List;

public interface ReceiveAddressView extends BaseView {

    void showReceiveAddresses(List<ChoiceReceiveAddressBean> receiveAddressBeans);

    void showAddressDeleted(int position);

    void showAddressError(RequestErrorType type, String message);

    void showAddressMessage(String message);
}
