/*
 * Holds one order's full detail as returned by the order-detail request: amounts, status and
 * refund flags, shop and receiver contacts and coordinates, invoice data, line items and
 * production steps. OrderDetailsCallback stores each loaded instance on OrderDetailsPresenter and
 * stamps receiveTime with the local clock before handing it to the view.
 */
package com.prinetro.xingfugo.ui.order.bean;

import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailsBean implements Serializable {
	public Long id;
	public String orderNo;
	public String createdTime;
	public Integer payType;
	public String payTypeName;
	public String compleTime;
	public String useBalance;
	public String deliveryDateTime;
	public String balanceMutexPromotion;
	/**
	 * Primitive long, so it reads 0 when the response omits it, unlike the boxed fields here,
	 * which stay null.
	 */
	public long surplusPayTime;
	public Integer status;
	public String statusName;
	public Integer refundStatus;
	public String refundStatusName;
	public Long totalAmount;
	public Long totalPromotionAmount;
	public Long productAmount;
	public Long postAmount;
	public Long shopId;
	public String shopName;
	public String shopPhone;
	public String shopAddress;

	/**
	 * Boxed Doubles, so a shop without coordinates leaves these null rather than 0.0.
	 */
	public Double shopLongitude;
	public Double shopLatitude;

	public Integer deliveryType;
	public String deliveryTypeName;
	public String pickUpCode;
	public Long payAmount;
	public Double receiverLongitude;
	public Double receiverLatitude;
	public String receiverName;
	public String receiverPhone;
	public String receiverFullAddress;

	public Integer invoice;     //是否开具发票
	public String invoiceHead;   //发票抬头
	public String invoiceContext; //发票内容
	public String invoiceQrCode;  //发票二维码

	public Integer invoiceType;   //发票类型
	public String invoiceTypeName;

	public Integer canCancel;   //是否能取消订单
	public Integer canRefund;   //是否能退款

	public Integer refund ;    //订单退款

	public String chanelName;  //订单渠道

	public String buyerRemark;  //购买人留言

	/**
	 * OrderDetailsCallback overwrites this with System.currentTimeMillis() on each successful
	 * load, whatever the response carried.
	 */
	public Long receiveTime; //本地生成的响应时间

	public List<OrderItemListBean> orderItemList;

	public List<ProduceInfoItem> produceInfoList;

	/**
	 * One line of the order; extending ProductBean lets it be passed wherever a ProductBean is
	 * expected.
	 */
	public static class OrderItemListBean extends ProductBean implements Serializable {
		public Long id;
		public Long skuId;
		public String productItemNo;
		public String propertiesIndb;//属性
		public Integer quantity;
		public Long unitPrice;
		public Long totalAmount;
		public String picUrl;
		public Long payAmount;
		public Integer gift;
		public Long discountAmount;    //优惠金额
	}

	/**
	 * One stage of the order's production progress, with a status flag, a name and a start time
	 * kept as text.
	 */
	public static class ProduceInfoItem implements Serializable {
		public Integer statusFlag;
		public String statusName;
		public String startTime;
	}
}
