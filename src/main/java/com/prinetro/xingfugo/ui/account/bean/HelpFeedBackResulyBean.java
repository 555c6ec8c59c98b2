/*
 * Read-only title and content of one help or feedback entry; both stay null until set from
 * outside.
 */
package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * 帮助与反馈条目
 */
public class HelpFeedBackResulyBean implements Serializable {
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
