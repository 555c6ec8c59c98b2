/*
 * Response whose data field holds one object of type T directly.
 */
package com.prinetro.baselib.http.response;

import java.io.Serializable;

public class DataResponse<T> extends BaseResponse implements Serializable {
    //方式一 根data为下层对象,无下层对象则也可用此
    public T data;

}
