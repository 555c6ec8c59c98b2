/*
 * Shows two CommonDialogs on a set-up activity and clicks one button in each. The first dialog has
 * custom texts and gets its left button clicked; the second keeps its defaults and gets its right
 * button clicked. Each click must close its dialog, and the shared list shows that both callbacks
 * ran once, in click order.
 */
package com.prinetro.widgetlib.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import com.prinetro.widgetlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommonDialogTest {

    @Test
    public void buttonsDismissAndCallTheirCallbacks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        CommonDialog.ClickListener listener = new CommonDialog.ClickListener() {
            @Override
            public void onLeftClick() {
                calls.add("left");
            }

            @Override
            public void onRightClick() {
                calls.add("right");
            }
        };

        // Each setter returns the dialog, so the texts and the listener are set in one chained
        // expression.
        CommonDialog dialog = CommonDialog.create(activity, "确认删除该地址？").setLeftText("取消").setRightText("删除").setListener(listener);
        dialog.show();
        dialog.findViewById(R.id.tv_left).performClick();
        assertFalse(dialog.isShowing());

        CommonDialog second = CommonDialog.create(activity, "确认删除该地址？").setListener(listener);
        second.show();
        second.findViewById(R.id.tv_right).performClick();
        assertFalse(second.isShowing());

        // Only one entry per dialog shows each click reached exactly its own callback, and the
        // order matches the clicks.
        assertEquals(List.of("left", "right"), calls);
    }
}
