/*
 * Request holder for adding or updating a receiving address. Its public fields can be set
 * directly, through two partial setters, or through three constructors: empty, coordinates only,
 * and a field-by-field copy of a ChoiceReceiveAddressBean.
 */
package com.prinetro.xingfugo.ui.account.bean;

import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import java.io.Serializable;

public class ReceiveAddressAddAndUpdateRequstBean implements Serializable {


    /**
     * id : 1
     * memberId : 1
     * receiverName :
     * receiverMobile :
     * gender : 1
     * addressDetail :
     * house :
     * tag : 家
     * longitude : 113.3
     * latitude : 22.11
     * asDefault : 0
     */

    public Long id;
    /**
     * Numeric fields use boxed types, so an unset id, gender, asDefault or coordinate stays null
     * rather than 0.
     */
    public Long memberId;
    public String receiverName;
    public String receiverMobile;
    public Integer gender;
    public String addressDetail;
    public String house;
    public String tag;
    public Double longitude;
    public Double latitude;
    public Integer asDefault;
    public String cityName;
    public String provinceName;
    public String regionName;

    public ReceiveAddressAddAndUpdateRequstBean(){}

    /**
     * Sets the region names, detail text and both coordinates in one call, leaving name, mobile,
     * gender, house, tag and ids untouched.
     */
    public void setAddressData(String provinceName,String cityName, String regionName, String addressDetail,Double longitude,Double latitude) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.regionName = regionName;
        this.addressDetail = addressDetail;
        this.longitude = longitude;
        this.latitude = latitude;

    }



    /**
     * Same as setAddressData without the coordinates, which keep whatever they held before.
     */
    public void setData(String provinceName,String cityName, String regionName, String addressDetail ) {
        this.provinceName = provinceName;
        this.cityName = cityName;
        this.regionName = regionName;
        this.addressDetail = addressDetail;
    }

    public ReceiveAddressAddAndUpdateRequstBean(Double longitude,Double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Copies each field from addressBean one by one; a null addressBean throws
     * NullPointerException on the first read.
     */
    public ReceiveAddressAddAndUpdateRequstBean(ChoiceReceiveAddressBean addressBean) {

        this.id = addressBean.id;
        this.memberId = addressBean.memberId;
        this.receiverName = addressBean.receiverName;
        this.receiverMobile = addressBean.receiverMobile;
        this.gender = addressBean.gender;
        this.addressDetail = addressBean.addressDetail;
        this.house = addressBean.house;
        this.tag = addressBean.tag;
        this.longitude = addressBean.longitude;
        this.latitude = addressBean.latitude;
        this.asDefault = addressBean.asDefault;
        this.cityName = addressBean.cityName;
        this.provinceName = addressBean.provinceName;
        this.regionName = addressBean.regionName;
    }


    /**
     * A call like setData(name, 1, mobile, house) selects this overload and boxes 1 into gender,
     * while a String second argument selects the region overload above.
     */
    public void setData(String receiverName, int gender, String receiverMobile,String house) {
        this.receiverName = receiverName;
        this.gender = gender;
        this.receiverMobile = receiverMobile;
        this.house = house;

    }
}
