/*
 * Event object that carries the shop or business-area bean the user tapped, held in one public
 * field.
 */
package com.prinetro.xingfugo.event;

import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

import java.io.Serializable;

/**
 * 用户点击的商圈
 */
public class ChoicedShopEvent implements Serializable {
    public ResShopMsgBean resShopMsgBean;

    public ChoicedShopEvent(ResShopMsgBean resShopMsgBean) {
        this.resShopMsgBean = resShopMsgBean;
    }
}
