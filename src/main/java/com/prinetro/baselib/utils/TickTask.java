/*
 * On each run on the Timer's background thread, sends message 1 to its CountdownHandler, so the
 * countdown steps on the handler's own thread.
 */
package com.prinetro.baselib.utils;

import java.util.TimerTask;

class TickTask extends TimerTask {
    final CountdownHandler handler;

    TickTask(CountdownHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.sendEmptyMessage(1);
    }
}
