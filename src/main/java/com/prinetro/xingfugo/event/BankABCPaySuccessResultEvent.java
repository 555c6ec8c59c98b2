/*
 * Carries an int and a string, both set once by the constructor and kept in public, reassignable
 * fields.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class BankABCPaySuccessResultEvent implements Serializable {
    public int formPay;
    public String fromData;
    public BankABCPaySuccessResultEvent(int formPay, String fromData){
        this.formPay=formPay;
        this.fromData=fromData;
    }
}
