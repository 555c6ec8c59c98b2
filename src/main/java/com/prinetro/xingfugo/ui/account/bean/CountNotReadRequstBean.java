/*
 * Request holder for counting messages by client id, receiver and read status.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class CountNotReadRequstBean implements Serializable{
    private String clientId;
    /**
     * readStatus is a primitive int, so an unset value is 0 rather than null, unlike the String
     * readStatus in MessageBean.
     */
    private int readStatus;
    private String receiver;

    public String getClientId() {
        return clientId;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }
}
