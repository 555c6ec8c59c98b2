package com.prinetro.xingfugo.app;

import b.c.a.a_2;
import b.c.a.b_2;

/**
 * 日志处理器
 */

class AppLogger extends a_2 {
    final AppApplication application;

    AppLogger(AppApplication application, b_2 config) {
        super(config);
        this.application = application;
    }

    // 不输出任何日志
    @Override
    public boolean a(int level, String tag) {
        // Returning false for every level and tag keeps all log output off.
        return false;
    }

}
