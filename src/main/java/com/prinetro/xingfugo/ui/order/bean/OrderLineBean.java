/*
 * Delivery route data: consignor and receiver coordinates plus a list of tracked positions, which
 * OrderLineCallback turns into map LatLng points.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderLineBean implements Serializable {

	public String deliveryManName;
	public String deliverymanCellPhone;

	/**
	 * Primitive doubles, so missing coordinates read 0.0 rather than null.
	 */
	public double consignorLongitude;//寄件人经度
	public double consignorLatitude;//寄件人纬度

	public double receiverLongitude;//收件人经度
	public double receiverLatitude;//收件人纬度

	public List<OrderLineItem> motionTrackList;


	public static class OrderLineItem implements Serializable {
		public double longitude;//经度
		public double latitude;//纬度

		public String gettingDataTimeStr;

	}
}
