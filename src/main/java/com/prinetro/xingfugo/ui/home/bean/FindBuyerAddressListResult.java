/*
 * Holds one saved buyer address: receiver name and mobile, province, city and region ids and
 * names, detail text, coordinates, and the shop linked to that location. Every field is a settable
 * property with no logic, so flags such as asDefault and outRange arrive as raw Strings and their
 * meaning is set by whoever fills the bean. Only latitude, longitude and virtualShop are not
 * Strings, and all three are boxed types that start as null.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class FindBuyerAddressListResult implements Serializable {
    private String addressArea;
    private String addressDetail;
    /**
     * A String rather than a boolean, so any default check is a text comparison done elsewhere; it
     * is null when never set.
     */
    private String asDefault;
    private String buyerAddressId;
    private String cityId;
    private String cityName;
    /**
     * Distance is stored as text and is not derived from the coordinates below; nothing here
     * recomputes it when latitude or longitude change.
     */
    private String distance;
    private String gender;
    private String house;
    /**
     * A boxed Double, so a missing coordinate stays null; unboxing it into a double, e.g. double
     * lat = getLatitude(), throws NullPointerException when unset.
     */
    private Double latitude;//纬度
    /**
     * Shop id and shop name are stored independently, so setting one never updates the other.
     */
    private String locationShopId;
    private String locationShopName;
    private Double longitude;//经度
    private String outRange;
    private String provinceId;
    private String provinceName;
    /**
     * The receiver mobile is a plain String with no format check.
     */
    private String receiverMobile;
    private String receiverName;
    private String regionId;//区县编码
    private String regionName;
    /**
     * Integer rather than int, so null means unset and is distinct from 0. Comparing two Integers
     * with == compares references outside the small cached range, so equals or intValue is needed.
     */
    private Integer virtualShop;

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getAsDefault() {
        return asDefault;
    }

    public String getBuyerAddressId() {
        return buyerAddressId;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getDistance() {
        return distance;
    }

    public String getGender() {
        return gender;
    }

    public String getHouse() {
        return house;
    }

    public Double getLatitude() {
        return latitude;
    }

    public String getLocationShopId() {
        return locationShopId;
    }

    public String getLocationShopName() {
        return locationShopName;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getOutRange() {
        return outRange;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getRegionId() {
        return regionId;
    }

    public String getRegionName() {
        return regionName;
    }

    public Integer getVirtualShop() {
        return virtualShop;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public void setAsDefault(String asDefault) {
        this.asDefault = asDefault;
    }

    public void setBuyerAddressId(String buyerAddressId) {
        this.buyerAddressId = buyerAddressId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public void setLocationShopId(String locationShopId) {
        this.locationShopId = locationShopId;
    }

    public void setLocationShopName(String locationShopName) {
        this.locationShopName = locationShopName;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public void setOutRange(String outRange) {
        this.outRange = outRange;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setVirtualShop(Integer virtualShop) {
        this.virtualShop = virtualShop;
    }
}
