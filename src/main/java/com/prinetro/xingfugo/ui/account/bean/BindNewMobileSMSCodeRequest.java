/*
 * Request holder asking for an SMS code to a mobile number, with typeCode as a free-form String
 * for the kind of code; neither field is checked here.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class BindNewMobileSMSCodeRequest implements Serializable {
    /**
     * mobile : string
     * typeCode : string
     */

    private String mobile;
    private String typeCode;

    public String getMobile() {
        return mobile;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
