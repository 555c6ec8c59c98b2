/*
 * Extra data attached to a message: an action, an action detail, a message type and a title, all
 * plain Strings like the sample values in the class comment.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * action : ACTION_OPEN_URL
 * type : NOTIFICATION_MESSAGE
 * actionDetail : ORDER_PAY
 * title : xxx
 */
public class MessageExtrasInfo implements Serializable{
    /**
     * Getters and setters are ordered alphabetically rather than by field order; each only reads
     * or writes its one field.
     */
    private String action;
    private String type;
    private String actionDetail;
    private String title;

    public String getAction() {
        return action;
    }

    public String getActionDetail() {
        return actionDetail;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActionDetail(String actionDetail) {
        this.actionDetail = actionDetail;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
