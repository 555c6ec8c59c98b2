/*
 * Read-only agreement title and content; nothing here sets the fields, so they stay null until
 * filled externally.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 协议详情
 */
public class AgreementDetailsBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
