/*
 * Read-only base address that image paths are prefixed with; null until filled externally.
 */
package com.prinetro.xingfugo.ui.common.bean;

import java.io.Serializable;

/**
 * 基础资源：图片地址前缀
 */
public class BaseImageUrl implements Serializable {
    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
