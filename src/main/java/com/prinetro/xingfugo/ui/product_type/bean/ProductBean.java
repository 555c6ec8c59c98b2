/*
 * Product row for listing screens, holding ids and prices as Long, optional activity info, produce
 * data and the product's SKU list.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductBean implements Serializable {
    public Long productId;
    public String productName;
    public String detailDesc;
    public Long showMinPrice;
    public ProductActivityInfoBean activityInfo;
    public Long minPrice;
    public Long linePrice;
    public Long shopProductId;
    public Integer deliveryStatus;//是否货到补付，0，下单需支付，1，货到补付
    public Integer productType;//商品类型，1，常规商品，2，无人售货智能柜商品
    public String stockText;//缺货状态字眼
    public Long shopId;//门店id
    public String imageUrl;
    public Integer itemNum;//sku数,如果数量为1  不显示规格
    /**
     * Created eagerly so readers get an empty produce object instead of null unless the field is
     * reassigned.
     */
    public ShopProductProdceBean shopProductProduce=new ShopProductProdceBean();
    /**
     * Starts as an empty list rather than null, so it can be iterated before any SKUs are
     * assigned.
     */
    public List<SkuItemBean> skuItemList=new ArrayList<>();

    /**
     * buttonType is a String, so the codes in this comment must be compared as text such as "1",
     * not as numbers.
     */
    public String buttonType;//按钮类型（按钮和标签合并） 0：无按钮 1：加入购物车 2：立即购买 3：抢购 4：已抢光 5：已失效 6：预约
}
