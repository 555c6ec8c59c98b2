package com.prinetro.xingfugo.ui.common.bean;

import java.io.Serializable;

/**
 * Response of getBaseResource: the base URL that remote image paths are appended to.
 */
public class BaseImageUrl implements Serializable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
