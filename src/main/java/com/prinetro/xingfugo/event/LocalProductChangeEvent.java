/*
 * A marker type with no state; creating an instance is the whole message.
 */
package com.prinetro.xingfugo.event;

import java.io.Serializable;

/**
 * 本地产品修改
 */
public class LocalProductChangeEvent implements Serializable {
    public LocalProductChangeEvent() {
    }
}
