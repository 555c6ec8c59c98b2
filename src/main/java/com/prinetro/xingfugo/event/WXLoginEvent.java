/*
 * Carries one string, weChatCode, stored unchanged by the constructor.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

public class WXLoginEvent implements Serializable {

    public String weChatCode;

    public WXLoginEvent(String weChatCode) {
        this.weChatCode = weChatCode;
    }
}
