/*
 * Logger adapter that keeps the format strategy built in AppApplication but reports every level
 * and tag as not loggable, so no log line is printed.
 */
package com.prinetro.xingfugo.app;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.FormatStrategy;

/**
 * 日志处理器
 */

class AppLogger extends AndroidLogAdapter {
    final AppApplication application;

    AppLogger(AppApplication application, FormatStrategy config) {
        super(config);
        this.application = application;
    }

    // 不输出任何日志
    @Override
    public boolean isLoggable(int level, String tag) {
        return false;
    }

}
