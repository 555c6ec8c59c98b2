/*
 * Bundles an int error code, an error string and a transaction string, copied field by field from
 * the constructor.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class WXPayEvent implements Serializable {

    public int errCode;
    public String errStr;
    public String transaction;

    public WXPayEvent(int errCode, String errStr, String transaction) {
        this.errCode = errCode;
        this.errStr = errStr;
        this.transaction = transaction;
    }
}
