package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stands in for JPush's JPushMessage: the answer to an alias, tag or mobile-number call, matched
 * to the call by its sequence. Built by JPushInterface.
 */
public class JPushMessage implements Serializable {

    int sequence;
    String alias;

    public int getSequence() {
        return sequence;
    }

    /** 0: done. This stand-in never fails a call. */
    public int getErrorCode() {
        return 0;
    }

    public String getAlias() {
        return alias;
    }
}
