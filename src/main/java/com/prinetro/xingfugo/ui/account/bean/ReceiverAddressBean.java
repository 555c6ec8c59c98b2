/*
 * Receiving-address record with public boxed fields that can start empty or be filled by copying a
 * ChoiceReceiveAddressBean field by field.
 */
package com.prinetro.xingfugo.ui.account.bean;

import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import java.io.Serializable;

public class ReceiverAddressBean implements Serializable {
    /**
     * When built by copying, this is filled from the source's buyerAddressId.
     */
    public Long id;
    //买家ID
    public Long memberId;
    //收货人
    public String receiverName;
    //收货人手机号
    public String receiverMobile;
    //1男0女
    public Integer gender;
    public Long provinceId;
    public String provinceName;
    public Long cityId;
    public String cityName;
    public Long regionId;
    public String regionName;
    //省市区地址
    public String addressArea;
    //街道门牌信息
    public String addressDetail;
    public String house;
    /**
     * The coordinates are boxed and stay null when not set, so unboxing them without a check
     * throws.
     */
    public Double longitude;
    public Double latitude;
    //1默认0常用
    public Integer asDefault;
    public String createdTime;
    public String updatedTime;
    public String tag;

    /**
     * Leaves every field null, for callers that set the fields themselves.
     */
    public ReceiverAddressBean() {
    }

    /**
     * Copies all twenty fields. Only id and memberId come from differently named source fields
     * (buyerAddressId and buyerId); the rest match by name, and the references are shared rather
     * than new objects.
     */
    public ReceiverAddressBean(ChoiceReceiveAddressBean newAddressBean) {
        // A null source gives the same all-null object as the no-arg constructor instead of
        // throwing.
        if (newAddressBean == null) return;
        this.id = newAddressBean.buyerAddressId;
        this.memberId = newAddressBean.buyerId;
        this.receiverName = newAddressBean.receiverName;
        this.receiverMobile = newAddressBean.receiverMobile;
        this.gender = newAddressBean.gender;
        this.provinceId = newAddressBean.provinceId;
        this.provinceName = newAddressBean.provinceName;
        this.cityId = newAddressBean.cityId;
        this.cityName = newAddressBean.cityName;
        this.regionId = newAddressBean.regionId;
        this.regionName = newAddressBean.regionName;
        this.addressArea = newAddressBean.addressArea;
        this.addressDetail = newAddressBean.addressDetail;
        this.house = newAddressBean.house;
        this.longitude = newAddressBean.longitude;
        this.latitude = newAddressBean.latitude;
        this.asDefault = newAddressBean.asDefault;
        this.createdTime = newAddressBean.createdTime;
        this.updatedTime = newAddressBean.updatedTime;
        this.tag = newAddressBean.tag;
    }
}
