/*
 * Response record of one exchange certificate at settlement, shaped like a coupon: name, validity
 * window, amounts, availability and an unavailable reason.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class OrderBalanceExchangeCertificateBean implements Serializable {

    //标题
    public String couponName;
    //有效期
    public String couponEffectEndTime;
    public String couponEffectStartTime;
    //详情说明
    public String useExplain;
    //单价
    public String couponDiscount;
    public Long couponAmount;
    //是否有效
    public Integer checked;
    public Integer canUse;
    public Long promotionAmount;
    public Long couponUserRecordId;
    public Long userThresholdAmount;
    public Integer couponType;
    public String unavailableReason;
}
