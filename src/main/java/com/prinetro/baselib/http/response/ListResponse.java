/*
 * Response whose data field is itself a list of T items.
 */
package com.prinetro.baselib.http.response;

import java.io.Serializable;
import java.util.List;

public class ListResponse<T> extends BaseResponse implements Serializable {
    //方式三  List<XXX>对象
    public List<T> data;
}
