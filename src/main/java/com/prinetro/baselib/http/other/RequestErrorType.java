package com.prinetro.baselib.http.other;

/**
 * Each constant names one failure cause a request can report.
 */
public enum RequestErrorType{
    COMMON_ERROR,//服务器逻辑出错
    NO_INTERNET,//无网络
    TOKEN_INVALID,//登录过期
}
