/*
 * Holds one buyer delivery address as a mutable, serializable record with public fields. It covers
 * the receiver's contact details, region ids and names, map coordinates, range and default
 * markers, and the shop the address is linked to.
 */
package com.prinetro.xingfugo.ui.shopping_cart.bean;

import java.io.Serializable;

public class ChoiceReceiveAddressBean implements Serializable {

    public Long id;
    public Long buyerAddressId;
    public String locationShopId;
    public String tag;
    public String receiverName;
    public String receiverMobile;
    public Integer gender;
    public Long provinceId;
    public Long cityId;
    public Long regionId;
    public String addressArea;
    public String addressDetail;
    public String house;
    public Double latitude;
    public Double longitude;
    /**
     * Unlike the boxed coordinates above, distance is a primitive double, so it reads 0.0 when
     * unset rather than null.
     */
    public double distance;
    public Boolean outRange;
    public Integer asDefault;
    public String provinceName;
    public String cityName;
    public String regionName;
    public String locationShopName;
    public int virtualShop;
    public Long buyerId;
    public String createdTime;
    public String updatedTime;
    public Long memberId;
}
