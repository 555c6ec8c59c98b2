/*
 * Request holder for an app update check, carrying the device kind, app position, update type and
 * current version number.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class AppUpdateVersionRequestBean implements Serializable{
    /**
     * client : int 设备（1---ios 2---android）
     * position : int 应用位置（默认值1）
     * type : int 升级类型 (默认 2 应用升级)
     * versionNo : string 当前版本号
     */

    private Integer client;
    /**
     * All numeric fields are boxed Integers with no initializer, so the defaults listed above
     * (position 1, type 2) apply only if a caller sets them; otherwise they stay null.
     */
    private Integer position;
    private Integer type;
    private String versionNo;

    public Integer getClient() {
        return client;
    }

    public Integer getPosition() {
        return position;
    }

    public Integer getType() {
        return type;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setClient(Integer client) {
        this.client = client;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
