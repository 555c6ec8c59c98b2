/*
 * Callback pair through which an asynchronous query hands back either a list of rows or an error
 * message.
 */
package com.prinetro.xingfugo.database.callback;

import java.util.List;

public abstract class ListCallback<T> {
    /**
     * 查询结果
     *
     * @param list
     */
    public abstract void onResult(List<T> list);

    /**
     * 操作失败/异常时调用
     *
     * @param errorMsg
     */
    public abstract void onError(String errorMsg);
}
