/*
 * Produce text plus an ordered list of status settings, both null until assigned.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;
import java.util.List;

public class ShopProductProdceBean implements Serializable {
    public String produceText;
    public List<StatusSettingBean> statusSettingList;
}
