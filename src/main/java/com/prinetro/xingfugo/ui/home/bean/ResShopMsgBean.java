/*
 * Describes one shop: ids, name, address, telephone, delivery limits, location, freight rules and
 * business hours. Fields are plain properties with no logic, except that location, the freight
 * rule list and the business time are created eagerly so their getters return non-null objects on
 * a fresh bean. The public show flag sits outside the getter and setter pairs and is read and
 * written directly.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResShopMsgBean implements Serializable {
    /**
     * Starts false on every new instance and has no accessor, so callers toggle it as a field;
     * Java serialization includes it like the other non-transient fields.
     */
    public boolean show=false;
    private Long companyId;
    private Long cityId;
    private Long deliveryMaxDuration;
    /**
     * A primitive double, so an unset distance reads 0.0 and looks like a shop at zero distance;
     * the Long fields, by contrast, stay null.
     */
    private double distance;
    private Long id;
    private String address;
    private String status;
    /**
     * postAmount is a Long while minDeliveryAmount is a String, so comparing them means parsing
     * minDeliveryAmount first. Each ResShopFreightRule also carries its own minAmount and
     * postAmount, and nothing here keeps the two sets in step.
     */
    private Long postAmount;
    private String minDeliveryAmount;
    private String shopNo;
    private Integer switchType;
    private Integer virtualShop;
    private String name;
    private String regionId;
    private String telephone;
    private Long topCompanyId;
    private LocationBean location = new LocationBean();
    /**
     * getShopFreightRule returns this same list object, so adding to the result changes the bean.
     * The list starts empty, not null, unless setShopFreightRule(null) is called.
     */
    private List<ResShopFreightRule> shopFreightRule = new ArrayList<>();
    private ResShopBusinessTime businessTime = new ResShopBusinessTime();

    public String getAddress() {
        return address;
    }

    public ResShopBusinessTime getBusinessTime() {
        return businessTime;
    }

    public Long getCityId() {
        return cityId;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public Long getDeliveryMaxDuration() {
        return deliveryMaxDuration;
    }

    public double getDistance() {
        return distance;
    }

    public Long getId() {
        return id;
    }

    public LocationBean getLocation() {
        return location;
    }

    public String getMinDeliveryAmount() {
        return minDeliveryAmount;
    }

    public String getName() {
        return name;
    }

    public Long getPostAmount() {
        return postAmount;
    }

    public String getRegionId() {
        return regionId;
    }

    public List<ResShopFreightRule> getShopFreightRule() {
        return shopFreightRule;
    }

    public String getShopNo() {
        return shopNo;
    }

    public String getStatus() {
        return status;
    }

    public Integer getSwitchType() {
        return switchType;
    }

    public String getTelephone() {
        return telephone;
    }

    public Long getTopCompanyId() {
        return topCompanyId;
    }

    public Integer getVirtualShop() {
        return virtualShop;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBusinessTime(ResShopBusinessTime businessTime) {
        this.businessTime = businessTime;
    }

    public void setCityId(Long cityId) {
        this.cityId = cityId;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setDeliveryMaxDuration(Long deliveryMaxDuration) {
        this.deliveryMaxDuration = deliveryMaxDuration;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setLocation(LocationBean location) {
        this.location = location;
    }

    public void setMinDeliveryAmount(String minDeliveryAmount) {
        this.minDeliveryAmount = minDeliveryAmount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostAmount(Long postAmount) {
        this.postAmount = postAmount;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    public void setShopFreightRule(List<ResShopFreightRule> shopFreightRule) {
        this.shopFreightRule = shopFreightRule;
    }

    public void setShopNo(String shopNo) {
        this.shopNo = shopNo;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSwitchType(Integer switchType) {
        this.switchType = switchType;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTopCompanyId(Long topCompanyId) {
        this.topCompanyId = topCompanyId;
    }

    public void setVirtualShop(Integer virtualShop) {
        this.virtualShop = virtualShop;
    }
}
