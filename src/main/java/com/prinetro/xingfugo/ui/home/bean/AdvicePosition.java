/*
 * Plain holder for a position's id and name, both Strings that start as null; AdvertInfoBean
 * embeds one of these per advert.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class AdvicePosition implements Serializable {
    private String id;
    private String postionName;



    public String getId() {
        return id;
    }

    public String getPostionName() {
        return postionName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPostionName(String postionName) {
        this.postionName = postionName;
    }
}
