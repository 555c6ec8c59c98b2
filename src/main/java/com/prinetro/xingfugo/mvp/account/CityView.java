package com.prinetro.xingfugo.mvp.account;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.home.bean.ResCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

import java.util.List;

/**
 * 切换城市 View
 */
public interface CityView extends BaseView {
    /**
     * 显示城市列表
     *
     * @param cityList 城市列表信息
     */
    void showCitySelection(List<ResCityListBean.CityBean> cityList, ResCityListBean.CityBean currentCityBean);

    /**
     * 显示城市列表获取错误
     * @param errorType 错误类型
     * @param errorMessage 错误消息
     */
    void showCityError(RequestErrorType errorType, String errorMessage);

    /**
     * 显示切换城市信息
     * @param shopList 我的店铺列表信息
     */
    void showShops(List<ResShopMsgBean> shopList);

    /**
     * 显示切换城市请求错误
     * @param errorType 错误类型
     * @param errorMessage 错误内容
     */
    void showShopError(RequestErrorType errorType, String errorMessage);
}
