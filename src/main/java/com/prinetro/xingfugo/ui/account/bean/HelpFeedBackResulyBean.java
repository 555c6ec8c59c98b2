package com.prinetro.xingfugo.ui.account.bean;

import java.io.Serializable;

/**
 * One help and feedback entry; its content is HTML.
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
