/*
 * Request body for one page of the order list; OrderFragmentPresenter fills type from
 * OrderType.getValue(), which is null for ALL.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;

public class OrderListRequestBean implements Serializable {
	public Integer pageNum;
	public Integer pageSize;
	public Integer type;

	public OrderListRequestBean(Integer pageNum, Integer pageSize, Integer type) {
		this.pageNum = pageNum;
		this.pageSize = pageSize;
		this.type = type;
	}
}
