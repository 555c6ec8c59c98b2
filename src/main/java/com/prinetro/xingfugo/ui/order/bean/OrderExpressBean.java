package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;

/**
 * Delivery information for one order, as loaded by OrderDetailsPresenter.loadExpress: delivery
 * type, third-party delivery id, deliveryman contact and tracking number.
 */
public class OrderExpressBean implements Serializable {
	public Long orderId;
	public Integer deliveryType;
	public Integer deliveryOrderType;
	public String deliveryTypeName;
	public String orderCode;
	public String thirdDeliveryId;
	public String deliverymanName;
	public String deliverymanCellPhone;

	public String trackingNumber;//物流单号
}
