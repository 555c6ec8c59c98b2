package com.prinetro.xingfugo.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.xingfugo.TestShop;

import org.robolectric.Robolectric;

/** What the wallet's tests do on the app's screens, as the user and the system would. */
final class Screens {

    private Screens() {
    }

    /** The next screen that the activity started (passing over the system's permission requests); null for none. */
    static Intent started(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).peekNextStartedActivity()) != null && intent.getComponent() == null) {
            shadowOf(from).getNextStartedActivity();
        }
        return intent;
    }

    /** Builds the next screen that the activity starts, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        TestShop.waitFor(() -> started(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Types the digits on the view, as the soft keyboard would. */
    static void type(View view, String digits) {
        for (char digit : digits.toCharArray()) {
            int code = KeyEvent.KEYCODE_0 + digit - '0';
            view.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code));
        }
    }

    static String text(Activity activity, int id) {
        return TestShop.shown(activity.findViewById(id));
    }

    /** The list's row at the adapter position, laid out as on a screen. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The number of rows of the list, header and footer views included. */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }
}
