/*
 * Holds a list of cities plus a default city id; CityBean is static, so it needs no enclosing
 * instance.
 */
package com.prinetro.xingfugo.ui.home.bean;

import java.io.Serializable;
import java.util.List;

public class ResCityListBean implements Serializable {
    public Long defaultCityId;
    public List<CityBean> list;

    public static class CityBean implements Serializable {
        public String code;
        public Long id;
        public String name;

    }
}
