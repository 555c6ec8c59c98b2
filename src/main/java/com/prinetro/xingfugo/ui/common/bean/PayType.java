/*
 * Maps the numeric pay type codes used in requests to enum constants and back.
 */
package com.prinetro.xingfugo.ui.common.bean;

public enum PayType {
    /**
     * 余额
     */
    PAY_TYPE_BALANCE(1),
    /**
     * 微信
     */
    PAY_TYPE_WECHAT(2),
    /**
     * 支付宝
     */
    PAY_TYPE_ALIPAY(3),
    /**
     * 农业银行
     */
    PAY_TYPE_BANK_ABC(10);

    private int value;

    PayType(int value) {
        this.value = value;
    }

    /**
     * Scans the constants in order. An unmatched code such as 4 falls back to PAY_TYPE_BALANCE
     * rather than returning null.
     */
    public static PayType typeOfValue(int value) {
        for (PayType type : PayType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return PAY_TYPE_BALANCE;
    }

    public int getValue() {
        return value;
    }
}
