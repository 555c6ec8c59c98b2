package com.prinetro.xingfugo.ui.product_type.bean;

import java.io.Serializable;

/**
 * The "master says" block of the product detail: who recommends the product, when, and what they
 * say.
 */
public class MasterTalk implements Serializable {
    private String imageUrl;
    private String updatedTime;
    private String label;
    private String name;
    private String content;

    /**
     * True when there is nothing to show: neither a name nor what was said.
     */
    public boolean isEmpty() {
        return (name == null || name.isEmpty()) && (content == null || content.isEmpty());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUpdatedTime() {
        return updatedTime;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
