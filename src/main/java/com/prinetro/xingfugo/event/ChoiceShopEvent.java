/*
 * Pairs a boxed Long key with a ResShopMsgBean; the constructor stores both as given, so either
 * may be null.
 */
package com.prinetro.xingfugo.event;

import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

import java.io.Serializable;

public class ChoiceShopEvent implements Serializable {
    public Long key;
    public ResShopMsgBean resShopMsgBean;


    public ChoiceShopEvent(Long key,ResShopMsgBean resShopMsgBean) {
        this.key = key;
        this.resShopMsgBean=resShopMsgBean;
    }




}
