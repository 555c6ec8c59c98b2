/*
 * Holds one advert record as plain fields with getters and setters, plus a nested AdvicePosition
 * object. Nothing is validated, parsed or computed, so every value comes back exactly as it was
 * last set. All scalar fields are Strings, including the times, sort and status, and they start as
 * null.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class AdvertInfoBean implements Serializable {
    private String adviceName;
    private String adviceParameter;
    private String advicePic;
    private String advicePositionId;
    private String adviceUrl;
    /**
     * Start and end times are raw strings. No format is checked or parsed here, so comparing them
     * is left to callers.
     */
    private String endTime;
    private String id;
    private String remark;
    /**
     * Kept as text, so any ordering on it compares characters rather than numbers: "10" sorts
     * before "9" unless callers parse it first.
     */
    private String sort;
    private String startTime;
    private String status;
    /**
     * Created eagerly so getAdvicePosition returns a non-null object on a fresh bean; it becomes
     * null only after a later setAdvicePosition(null).
     */
    private AdvicePosition advicePosition = new AdvicePosition();


    public String getAdviceName() {
        return adviceName;
    }

    public String getAdviceParameter() {
        return adviceParameter;
    }

    public String getAdvicePic() {
        return advicePic;
    }

    public AdvicePosition getAdvicePosition() {
        return advicePosition;
    }

    public String getAdvicePositionId() {
        return advicePositionId;
    }

    public String getAdviceUrl() {
        return adviceUrl;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getRemark() {
        return remark;
    }

    public String getSort() {
        return sort;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public void setAdviceName(String adviceName) {
        this.adviceName = adviceName;
    }

    public void setAdviceParameter(String adviceParameter) {
        this.adviceParameter = adviceParameter;
    }

    public void setAdvicePic(String advicePic) {
        this.advicePic = advicePic;
    }

    public void setAdvicePosition(AdvicePosition advicePosition) {
        this.advicePosition = advicePosition;
    }

    public void setAdvicePositionId(String advicePositionId) {
        this.advicePositionId = advicePositionId;
    }

    public void setAdviceUrl(String adviceUrl) {
        this.adviceUrl = adviceUrl;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
