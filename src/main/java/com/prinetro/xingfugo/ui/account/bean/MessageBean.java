/*
 * One pushed message: its ids, text content, push time with a display text, a read status string
 * and an extras object of type MessageExtrasInfo with action details.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

public class MessageBean implements Serializable{
    private String clientId;
    private String content;
    /**
     * extrasObj stays null until set, so calling getExtrasObj().getAction() on such a message
     * throws NullPointerException.
     */
    private MessageExtrasInfo extrasObj;
    private String pushMsgId;
    private String pushTime;
    private String pushTimeDesc;
    /**
     * readStatus is a String here, while CountNotReadRequstBean uses an int of the same name, so
     * values must be converted when moved between them.
     */
    private String readStatus;

    public String getClientId() {
        return clientId;
    }

    public String getContent() {
        return content;
    }

    public MessageExtrasInfo getExtrasObj() {
        return extrasObj;
    }

    public String getPushMsgId() {
        return pushMsgId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getPushTimeDesc() {
        return pushTimeDesc;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtrasObj(MessageExtrasInfo extrasObj) {
        this.extrasObj = extrasObj;
    }

    public void setPushMsgId(String pushMsgId) {
        this.pushMsgId = pushMsgId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setPushTimeDesc(String pushTimeDesc) {
        this.pushTimeDesc = pushTimeDesc;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}
