/*
 * Carries a single public cityId, set only through the constructor.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;

public class ReCityListBean implements Serializable {
    public Long cityId;
    public ReCityListBean(Long cityId) {
        this.cityId=cityId;
    }
}
