package com.prinetro.xingfugo.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** What the account tests share: letting the calls still on their way arrive. */
final class Accounts {

    private Accounts() {
    }

    /**
     * Runs the main looper for a second, so that the answers to calls still on their way (the
     * screens load one thing after another) arrive while this test's screens exist, not during the
     * next test's start.
     */
    static void drain() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
