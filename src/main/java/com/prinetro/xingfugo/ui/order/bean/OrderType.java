/*
 * Order-list filter; getValue gives the request's type code: null for ALL, 1 for NOT_FINISH and 2
 * for FINISH.
 */
package com.prinetro.xingfugo.ui.order.bean;

public enum OrderType {
	ALL, FINISH, NOT_FINISH;

	public Integer getValue() {
		switch (this) {
			case ALL:
				return null;

			case FINISH:
				return 2;

			case NOT_FINISH:
				return 1;
		}
		return null;
	}
}
