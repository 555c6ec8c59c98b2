package com.prinetro.xingfugo.ui.order.bean;

/**
 * One label/value row of the order details screen (money rows and order info rows).
 */
public class OrderDetailsMsgItem {
	private String key;
	private String value;

	public OrderDetailsMsgItem(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
