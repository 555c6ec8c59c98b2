package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * Request of the Qiniu upload token: the bucket and the key the file is put under.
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
