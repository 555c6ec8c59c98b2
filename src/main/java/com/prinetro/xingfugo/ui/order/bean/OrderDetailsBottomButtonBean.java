/*
 * Represents one bottom-bar action on the order detail screen by an int type code, and maps that
 * code to its Chinese button label.
 */
package com.prinetro.xingfugo.ui.order.bean;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OrderDetailsBottomButtonBean implements Serializable {

	/**
	 * Source retention only, so the annotation leaves nothing in compiled classes.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface TYPE {
	}

	public static final int CONTACT_SHOP = 1;
	public static final int BUY_AGAIN = 2;
	public static final int CANCEL_ORDER = 3;
	public static final int CONTACT_RIDER = 4;
	public static final int REFUND_DETAILS = 5;
	/**
	 * GO_PAY is 0, which is also the default value of an int field.
	 */
	public static final int GO_PAY = 0;

	public int type;

	public OrderDetailsBottomButtonBean(int type) {
		this.type = type;
	}

	/**
	 * Any code outside 0 to 5 falls through the switch to an empty string.
	 */
	public String getValue() {
		switch (type) {
			case GO_PAY:
				return "去支付";

			case CONTACT_SHOP:
				return "联系门店";

			case BUY_AGAIN:
				return "再次购买";

			case CANCEL_ORDER:
				return "取消订单";

			case CONTACT_RIDER:
				return "联系骑手";

			case REFUND_DETAILS:
				return "退款详情";
		}
		return "";
	}
}
