/*
 * Paged request for limited activity items, with ids and status as strings and page number and
 * size as ints that default to 0.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ShopLimitedRequestBody implements Serializable {
    public String shopId;//门店ID
    public String periodActivityId;//活动ID
    public String activityStatus;//活动状态
    public String activityId;//活动id
    public int pageNo;//页码
    public int pageSize;//每页条数
}
