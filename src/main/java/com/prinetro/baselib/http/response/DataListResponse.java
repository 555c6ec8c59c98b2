/*
 * Response whose data wraps the list one level down, so items are read as data.list.
 */
package com.prinetro.baselib.http.response;

import java.io.Serializable;
import java.util.List;

public class DataListResponse<T> extends BaseResponse implements Serializable {
    //方式二data为下层对象
    public ListBean<T> data;


    public static class ListBean<T> implements Serializable {
        public List<T> list;
    }
}
