/*
 * One page of orders from the order-list request, with paging counters and per-order summaries
 * that carry nested line items. OrderListCallback stamps each non-null order's receiveTime, then
 * compares the list size with the page size to tell whether more pages may follow.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;
import java.util.List;

public class OrderListResultBean implements Serializable {

	/**
	 * The paging counters are primitive ints and read 0 when absent.
	 */
	public int total;
	public List<OrderItem> list;
	public int pageNum;
	public int pageSize;
	public int size;
	public int pages;

	public static class OrderItem implements Serializable {
		public Long id;
		public String orderNo;
		public Integer type;//订单类型
		public Long payAmount;//实付金额 单位分
		public String createdTime;
		public Integer status; //订单状态
		public Long totalAmount; //总金额
		/**
		 * Text here, whereas OrderDetailsBean holds shopId as a Long.
		 */
		public String shopId;
		public String shopName;
		public Long totalPromotionAmount; //促销金额
		public Integer invoice; // 是否开据发票
		public Integer productQuantity; //商品数量
		public Long postAmount;
		public Integer refund; //订单退货
		public Integer refundStatus;
		public String refundStatusName;
		public Integer canCancel; //是否能够取消
		public List<OrderItemListBean> orderItemList;
		public String buyerRemark; //备注
		public String statusName;
		public Integer deliveryType;
		/**
		 * OrderListCallback sets this to System.currentTimeMillis() for each order as the page
		 * arrives.
		 */
		public Long receiveTime; //本地生成的响应时间
		public String planCompleteTime; //计划完成时间
		public String deliveryTypeName;
		/**
		 * A boxed Integer here that can be null, unlike the primitive long surplusPayTime in
		 * OrderDetailsBean.
		 */
		public Integer surplusPayTime;
		public String pickUpCode;



		public String useBalance; //使用余额

		public String balanceMutexPromotion; //是否余额和促销活动互斥
	}

	/**
	 * Line-item summary inside a list entry; a separate type from
	 * OrderDetailsBean.OrderItemListBean that does not extend ProductBean.
	 */
	public static class OrderItemListBean implements Serializable {
		public String productName;
		public Integer gift;//是否是赠品
		public Long productId;
		public String propertiesIndb;
		public String unit;
		public Long minPrice;
		/**
		 * Text here, while OrderDetailsBean's line items hold skuId as a Long.
		 */
		public String skuId;
		public Integer quantity;
		public Long unitPrice;
		public Long totalAmount;//商品总金额 单位分
		public Long productType;//商品类型
		public Long discountAmount;//优惠金额
		public String picUrl;
		public Long shopId;

		public Long payAmount;


	}

}
