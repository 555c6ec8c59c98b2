/*
 * Carries the id of the order to cancel as a serializable request body.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;

public class CancelOrderRequestBean implements Serializable {
	public Long orderId;

	public CancelOrderRequestBean(Long orderId) {
		this.orderId = orderId;
	}
}
