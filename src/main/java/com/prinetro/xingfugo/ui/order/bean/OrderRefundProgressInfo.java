/*
 * One step of a refund's progress, made of a finish flag, an operation time and a step name,
 * exposed through plain getters and setters and listed in OrderRefundResultBean.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;

public class OrderRefundProgressInfo implements Serializable {
    /**
     * Boxed, so it can be null when the step carries no flag.
     */
    private Integer finishFlag;
    private String operateTime;
    private String progressName;

    public Integer getFinishFlag() {
        return finishFlag;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public String getProgressName() {
        return progressName;
    }

    public void setFinishFlag(Integer finishFlag) {
        this.finishFlag = finishFlag;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setProgressName(String progressName) {
        this.progressName = progressName;
    }
}
