/*
 * Tracks JPush tag, alias and mobile-number requests by sequence number so that failed ones can be
 * retried. applyTagAlias and setMobileNumber store each request in pending under its sequence,
 * then call JPushInterface. onResult, fed by MyJPushMessageReceiver, removes the entry on success
 * or hands it to TagAliasHandler when the error code is 6002 or 6014. The single instance is
 * created lazily, and init must have run with a context before retries can be sent.
 */
package com.prinetro.xingfugo.jpush;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;

import java.util.Set;

public class TagAliasHelper {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TagAliasHelper instance = null;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from building two instances.
     */
    public static TagAliasHelper getInstance() {
        if (instance == null) {
            synchronized (TagAliasHelper.class) {
                if (instance == null) {
                    instance = new TagAliasHelper();
                }
            }
        }

        return instance;
    }

    /**
     * action selects the JPushInterface call in applyTagAlias; isAliasAction decides whether it is
     * read as an alias code (2, 3 or 5) or a tag code (1 to 6).
     */
    public static class TagAliasBean {
        public int action;//操作类型（增加、删除和修改）


        public Set<String> tags;//标签
        public String alias;//别名
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{" +
                    "action=" + action +
                    ", tags=" + tags +
                    ", alias='" + alias + '\'' +
                    ", isAliasAction=" + isAliasAction +
                    '}';
        }
    }

    /**
     * Private, so getInstance is the only way to obtain one.
     */
    private TagAliasHelper() {
    }

    /**
     * Application context set by init; package-visible so that TagAliasHandler can resend requests
     * with it.
     */
    Context context;

    /**
     * Keyed by sequence, holding either a TagAliasBean or a mobile-number String; an entry is
     * removed only when a success result arrives.
     */
    SparseArray<Object> pending = new SparseArray<>();

    /**
     * Created with the instance, so on the thread that first calls getInstance, and that thread
     * needs a Looper.
     */
    private Handler handler = new TagAliasHandler(this);


    /**
     * 初始化
     */
    public void init(Context context) {
        // A null argument is ignored, which keeps any earlier context.
        if (null != context) {
            // Keeping the application context means this long-lived singleton does not hold an
            // activity.
            this.context = context.getApplicationContext();
        }
    }

    /**
     * Storing a sequence again replaces the earlier entry.
     */
    public void storeRequest(int sequenct, Object object) {
        pending.put(sequenct, object);
    }


    /**
     * JPush's answer to a request (what 1: tag or alias, 2: mobile number): a done request leaves
     * pending; one that timed out (6002) or found the server busy (6014) goes to the handler, which
     * sends it again a minute later.
     */
    public void onResult(JPushMessage message, int what) {
        // Looked up before the success check; a result whose sequence was never stored yields null
        // and is not retried.
        Object request = pending.get(message.getSequence());
        if (message.getErrorCode() == 0) {
            pending.remove(message.getSequence());
        } else if (request != null && (message.getErrorCode() == 6002 || message.getErrorCode() == 6014)) {
            // what selects the handler branch, 1 for tag or alias and 2 for mobile number, and the
            // stored request rides along as the message object.
            handler.sendMessageDelayed(handler.obtainMessage(what, request), 60 * 1000);
        }
    }

    /**
     * 设置手机号码
     */
    public void setMobileNumber(Context context, int sequence, String mobileNumber) {
        // Stored first so that the answer, which arrives later through the receiver, can be
        // matched by its sequence.
        storeRequest(sequence, mobileNumber);

        JPushLogger.debug("JIGUANG-TagAliasHelper", "sequence:" + sequence + ",mobileNumber:" + mobileNumber);
        JPushInterface.setMobileNumber(context, sequence, mobileNumber);
    }

    /**
     * 按操作类型处理别名或标签
     */
    public void applyTagAlias(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Refreshes the stored context from the caller, so a first call here also lets later
        // retries be sent.
        init(context);

        if (null == tagAliasBean) {
            JPushLogger.warn("JIGUANG-TagAliasHelper", "tagAliasBean was null");
            return;
        }


        // Stored before the action is checked, so an unsupported action still leaves an entry in
        // pending.
        storeRequest(sequence, tagAliasBean);

        if (tagAliasBean.isAliasAction) {
            // Only 2, 3 and 5 are alias actions; any other code logs a warning and returns without
            // a JPush call.
            switch (tagAliasBean.action) {
                case 2: // 设置
                    JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                    break;
                case 3: // 删除
                    JPushInterface.deleteAlias(context, sequence);
                    break;
                case 5: // 获取
                    JPushInterface.getAlias(context, sequence);
                    break;
                default:
                    JPushLogger.warn("JIGUANG-TagAliasHelper", "unsupport alias action type");
                    return;
            }
        } else {
            // Codes 4 and 5 ignore the tags field, 6 needs at least one tag, and an unknown code
            // logs and returns.
            switch (tagAliasBean.action) {
                case 1: // 增加
                    JPushInterface.addTags(context, sequence, tagAliasBean.tags);
                    break;
                case 2: // 设置
                    JPushInterface.setTags(context, sequence, tagAliasBean.tags);
                    break;
                case 3: // 删除
                    JPushInterface.deleteTags(context, sequence, tagAliasBean.tags);
                    break;
                case 5: // 获取
                    JPushInterface.getAllTags(context, sequence);
                    break;

                case 6: // 检查绑定状态

                    String tag = null;

                    // Only whichever tag the set yields first is checked; an empty set makes
                    // tags[0] throw, and a null set fails at toArray.
                    Object[] tags = tagAliasBean.tags.toArray();

                    tag = (String) tags[0];

                    JPushInterface.checkTagBindState(context, sequence, tag);

                    break;
                case 4: // 清除
                    JPushInterface.cleanTags(context, sequence);
                    break;

                default:
                    JPushLogger.warn("JIGUANG-TagAliasHelper", "unsupport tag action type");
                    return;
            }
        }
    }


}
