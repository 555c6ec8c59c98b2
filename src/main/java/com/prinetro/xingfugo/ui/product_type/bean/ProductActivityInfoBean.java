/*
 * Activity details attached to a product: type codes, labels, a BigDecimal minimum price and start
 * and end times kept as strings.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.math.BigDecimal;

public class ProductActivityInfoBean implements Serializable {
    public Integer activityType;
    public Integer participantType;
    /**
     * activityId is a primitive long, so an absent value reads as 0 rather than null, unlike the
     * boxed Integer codes above.
     */
    public long activityId;
    public String activityLabel;
    public String participantLabel;
    public BigDecimal minActivityPrice;//最小可参与活动价
    public String startTime;//活动开始时间
    public String endTime;//活动结束时间
    public long countDown;//活动时长
    public long announceType;//公布类型
}
