package com.prinetro.xingfugo.product.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.product_type.bean.ProductDetailBean;
import com.prinetro.xingfugo.ui.product_type.bean.SeckillBean;

/**
 * 秒杀View
 */
public interface SeckillView extends BaseView {

    /**
     * 秒杀详情
     */
    void showSeckillDetail(ProductDetailBean productDetailBean, double price, String nex, String status, String seckillId);

    /**
     * 秒杀记录
     */
    void showSeckill(SeckillBean seckillBeans);

    /**
     * Failure of the seckill list request. A subscription arrives through onSeckillSubscribed.
     */
    void onSeckillError(RequestErrorType logicErrorType, String msg);


    /**
     * 秒杀预约成功
     */
    void onSeckillSubscribed();
}
