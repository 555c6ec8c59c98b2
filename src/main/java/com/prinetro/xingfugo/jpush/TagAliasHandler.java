/*
 * Replays JPush requests that TagAliasHelper.onResult scheduled for retry. A what of 1 carries a
 * TagAliasBean and reruns applyTagAlias; a what of 2 carries a mobile number and reruns
 * setMobileNumber. Each retry is sent under a fresh sequence, recorded in the helper's pending map
 * so its result can be matched again. A message with the wrong payload type, or one arriving while
 * the helper has no context, is logged and not sent.
 */
package com.prinetro.xingfugo.jpush;

import android.os.Handler;
import android.os.Message;

import com.prinetro.baselib.utils.SpUtils;

/**
 * 极光推送
 */
class TagAliasHandler extends Handler {

    /**
     * The owning helper; its context and pending fields are read directly, which works because
     * both classes share a package.
     */
    final TagAliasHelper helper;

    /**
     * Starts at 0 and only grows, so retry sequences stay distinct even when the stored value does
     * not change.
     */
    private int lastRetrySequence;

    /**
     * A Handler built with no Looper binds to the calling thread's looper, so this must be created
     * on a thread that has one, such as the main thread.
     */
    TagAliasHandler(TagAliasHelper helper) {
        super();
        this.helper = helper;
    }

    @Override
    public void handleMessage(Message msg) {

        // Each retry gets its own sequence, above both the stored prefs value (default 0) and
        // the sequence of the previous retry.
        int sequence = Math.max(SpUtils.getInt("jpush_alias", 0), lastRetrySequence) + 1;
        // Example: a stored value of 5 and a last retry of 7 give 8; a later retry with the same
        // stored value gives 9.
        lastRetrySequence = sequence;

        switch (msg.what) {
            case 1:
                // A wrong payload is logged and dropped rather than retried.
                if (null == msg.obj || !(msg.obj instanceof TagAliasHelper.TagAliasBean)) {
                    JPushLogger.warn("JIGUANG-TagAliasHelper", "#unexcepted - msg obj was incorrect");
                    break;
                }

                JPushLogger.info("JIGUANG-TagAliasHelper", "on delay time");
                TagAliasHelper.TagAliasBean tagAliasBean = (TagAliasHelper.TagAliasBean) msg.obj;
                // Stored before the call; applyTagAlias stores it again under the same sequence,
                // which replaces the entry instead of duplicating it.
                helper.pending.put(sequence, tagAliasBean);

                // The context comes from init; if init never ran, the request sits in pending but
                // is not sent.
                if (null != helper.context) {

                    helper.applyTagAlias(helper.context, sequence, tagAliasBean);
                } else {
                    JPushLogger.error("JIGUANG-TagAliasHelper", "#unexcepted - context was null");
                }

                break;

            case 2:
                if (null == msg.obj || !(msg.obj instanceof String)) {
                    JPushLogger.warn("JIGUANG-TagAliasHelper", "#unexcepted - msg obj was incorrect");
                    break;
                }

                JPushLogger.info("JIGUANG-TagAliasHelper", "retry set mobile number");
                String mobileNumber = (String) msg.obj;
                // Stored before the call for the same reason; setMobileNumber rewrites the entry
                // under this sequence.
                helper.pending.put(sequence, mobileNumber);

                if (null != helper.context) {

                    helper.setMobileNumber(helper.context, sequence, mobileNumber);
                } else {
                    JPushLogger.error("JIGUANG-TagAliasHelper", "#unexcepted - context was null");
                }

                break;
        }


    }
}
