/*
 * Receives a request's outcome as typed data or as an error type, message and code; the extra
 * error hooks default to declining and to doing nothing.
 */
package com.prinetro.baselib.net.callback;

import com.prinetro.baselib.http.other.RequestErrorType;

/**
 * 请求回调
 */
public abstract class ResponseCallback<T> {

    public abstract void onSuccess(T data);

    public abstract void onError(RequestErrorType requestErrorType, String error, int code);

    public boolean shouldHandleError(int code, String error){
        return false;
    }

    public void onErrorWithData(T data, RequestErrorType requestErrorType, String error){

    }
}
