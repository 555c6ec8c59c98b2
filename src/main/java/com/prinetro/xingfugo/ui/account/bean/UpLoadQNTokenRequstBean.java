/*
 * Request for a Qiniu upload token naming the target bucket and object key; both fields are
 * write-only.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 获取七牛上传凭证请求
 */
public class UpLoadQNTokenRequstBean implements Serializable {
    private String bucket;
    private String key;

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
