/*
 * Checks that PassWordLayout reports a finished password only at the sixth digit: a bare activity
 * hosts the layout, a click gives it focus, and key events dispatched through the activity reach
 * it as typed keys would.
 */
package com.prinetro.widgetlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PassWordLayoutTest {

    @Test
    public void reportsTheWholePasswordAfterTheSixthDigit() {
        // setup() runs the activity through create, start and resume, so it has a window before
        // setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PassWordLayout layout = new PassWordLayout(activity, null);
        activity.setContentView(layout);
        shadowOf(Looper.getMainLooper()).idle();
        // Each onPasswordFinish call appends, so the list shows both whether and how often it
        // fired.
        List<String> finished = new ArrayList<>();
        layout.setPwdChangeListener(new PassWordLayout.PasswordListener() {
            @Override
            public void onPasswordCleared() {
            }

            @Override
            public void onPasswordFinish(String password) {
                finished.add(password);
            }

            @Override
            public void onPasswordChange(String password) {
            }
        });
        // Focus comes from the click; without it the dispatched keys would not reach the layout.
        layout.performClick();
        assertTrue(layout.hasFocus());

        type(activity, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_2, KeyEvent.KEYCODE_3, KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_5);
        assertTrue(finished.isEmpty());
        type(activity, KeyEvent.KEYCODE_6);
        // List equality means exactly one finish call, carrying all six digits.
        assertEquals(List.of("123456"), finished);
        assertEquals("123456", layout.getPassString());
    }

    /**
     * A down and an up per key, sent through the activity so they follow the focused-view path.
     */
    private static void type(Activity activity, int... keyCodes) {
        for (int keyCode : keyCodes) {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }
}
