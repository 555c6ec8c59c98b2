/*
 * Named status with a sort order and an Integer highlight flag that may be null.
 */
package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class StatusSettingBean implements Serializable {
    public String statusName;
    public Integer sort;
    public Integer isHighlight;//是否高亮显示，1是
}
