/*
 * Callbacks for a screen that lists shop types. Success delivers the list of type beans; failure
 * arrives at onError with an error type and a message.
 */
package com.prinetro.xingfugo.product.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;

import java.util.List;

public interface ShopThemeListView extends BaseView {

    void onError(RequestErrorType logicErrorType, String msg);

    /**
     * 返回商家的类型在list里面
     */
    void showShopThemeTypes(List<ShopThemeTypeBean> shopThemeTypeBeans);

}
