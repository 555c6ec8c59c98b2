/*
 * Pairs a timeout kind (read, write or connect) with a length; both are set once in the
 * constructor and only read afterwards.
 */
package com.prinetro.baselib.http.other;

/**
 * 超时时间的封装类
 */
public class TimeOut {
    private TimeOutType type;
    private long timeout;

    public TimeOut(TimeOutType type, long timeout) {
        this.type = type;
        this.timeout = timeout;
    }

    public long getTimeout() {
        return timeout;
    }

    public TimeOutType getType() {
        return type;
    }

    public enum TimeOutType {
        READ_TIMEOUT,
        WRITE_TIMEOUT,
        CONNECT_TIMEOUT
    }
}
