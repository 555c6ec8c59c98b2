package cn.jpush.android.api;

import java.io.Serializable;
import java.util.Set;

/**
 * Stands in for JPush's JPushMessage: the answer to an alias, tag or mobile-number call, matched
 * to the call by its sequence. Built by JPushInterface.
 */
public class JPushMessage implements Serializable {

    int sequence;
    String alias;
    Set<String> tags;
    String checkTag;
    boolean tagCheckStateResult;
    String mobileNumber;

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

    public Set<String> getTags() {
        return tags;
    }

    public String getCheckTag() {
        return checkTag;
    }

    public boolean getTagCheckStateResult() {
        return tagCheckStateResult;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }
}
