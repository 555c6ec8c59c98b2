/*
 * Response that adds an int status and a result of type T.
 */
package com.prinetro.baselib.http.response;

import java.io.Serializable;

public class LocationResponse<T> extends BaseResponse implements Serializable {

    public int status;
    public T result;
}
