package com.prinetro.xingfugo.database.callback;

/**
 * Receives either a single operation result or an error message.
 */
public abstract class ResultCallback<T> {
    /**
     * 结果返回
     *
     * @param result
     */
    public abstract void onResult(T result);

    /**
     * 操作失败、异常时调用
     *
     * @param msg
     */
    public abstract void onError(String msg);
}
