package com.prinetro.baselib.http.response;

import java.io.Serializable;

/**
 * 网络数据返回基础类
 */
public class BaseResponse implements Serializable {
    //服务器返回的状态码
    public int code;

    //服务器返回的提示信息
    public String message;

}
