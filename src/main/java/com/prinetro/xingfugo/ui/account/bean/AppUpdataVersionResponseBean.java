/*
 * Plain getter and setter holder for an app update reply: a record id, a download url, a version
 * number, a remake string and two flags, isNowUpdate and needRefresh.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class AppUpdataVersionResponseBean implements Serializable{
    private String id;
    /**
     * Both flags are kept as Strings, so callers compare text values rather than booleans; an
     * absent value stays null.
     */
    private String isNowUpdate;
    private String needRefresh;
    private String remake;
    private String url;
    private String versionNo;

    public String getId() {
        return id;
    }

    public String getIsNowUpdate() {
        return isNowUpdate;
    }

    public String getNeedRefresh() {
        return needRefresh;
    }

    public String getRemake() {
        return remake;
    }

    public String getUrl() {
        return url;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNowUpdate(String isNowUpdate) {
        this.isNowUpdate = isNowUpdate;
    }

    public void setNeedRefresh(String needRefresh) {
        this.needRefresh = needRefresh;
    }

    public void setRemake(String remake) {
        this.remake = remake;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
