/*
 * Request payload for fetching delivery times, filled in two steps. The constructor sets the work
 * date and shop time type, then setOtherData adds the shop, coordinates and product list. maxTime,
 * minTime and limitDeliveryTimeType are set only by direct field assignment.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;
import java.util.List;

public class GetTimeRequestBean implements Serializable {

    public String workDate;
    public Integer shopTimeType;
    public String maxTime;
    public String minTime;
    public Double longitude;
    public Double latitude;
    public Long limitDeliveryTimeType;
    public List<ProductItem> shopProductList;
    public Long shopId;

    public GetTimeRequestBean(String workDate, Integer shopTimeType) {
        this.workDate = workDate;
        this.shopTimeType = shopTimeType;
    }

    /**
     * Overwrites all four fields together, so passing null for any one of them clears it.
     */
    public void setOtherData(Long shopId, Double latitude, Double longitude, List<ProductItem> shopProductList) {
        this.shopId = shopId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.shopProductList = shopProductList;
    }

    /**
     * One product line in the request: item number, operate count and store id.
     */
    public static class ProductItem implements Serializable {
        /**
         * productItemNo : 08145678
         * operateNum : 1
         * storeId : 19
         */

        public String productItemNo;
        public Integer operateNum;
        public Long storeId;

        /**
         * The parameter order differs from the order of the assignments, but each value goes to
         * the field of the same name.
         */
        public ProductItem(String productItemNo, Integer operateNum, Long storeId) {
            this.storeId = storeId;
            this.productItemNo = productItemNo;
            this.operateNum = operateNum;
        }
    }
}
