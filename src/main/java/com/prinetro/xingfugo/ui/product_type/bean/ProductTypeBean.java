package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

public class ProductTypeBean implements Serializable {
    public Long categoryId;  //类目ID
    public Long pid;  //父级ID
    public String name;
    public Long shopId;  //门店ID
    public String parentIds;
    public Integer level;  //层级（1开始）
    public Integer leaf; //是否为叶子节点 0:非叶子节点（有下一级） 1:叶子节点（没有下一级）
    public Integer sort;  //排序（同等级）
    public Integer status;  //状态 0：禁用 1:启用
    public Integer showable;  //是否展示( 0:不展示 1展示)
    /**
     * Boxed Boolean with no default, so an unset value is null, not false.
     */
    public Boolean isSelected;//是否被选中，前端控制
}
