/*
 * Callback through which an address details screen receives the loaded AddressDetailsBean.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;

public interface AddressDetailsView extends BaseView {

    void showAddressDetails(AddressDetailsBean addressDetailsBean);
}
