/*
 * Puts a LoadingView in an activity and walks it through its states: loading at start, empty,
 * error, loading again after the retry click, then content. At each state, assertShowing checks
 * that the view itself is visible and that exactly the matching one of the three state containers
 * is.
 */
package com.prinetro.widgetlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.widgetlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    private boolean retried;

    @Test
    public void movesBetweenLoadingEmptyAndErrorAndRetries() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingView loadingView = new LoadingView(activity);
        activity.setContentView(loadingView);
        // The retry listener calls showLoading itself, so the check after the click confirms both
        // that the listener ran and that its showLoading took effect.
        loadingView.setOnErrorAndIntentErrorListener(v -> {
            retried = true;
            loadingView.showLoading();
        });

        assertShowing(loadingView, R.id.iv_loading);

        loadingView.showEmpty();
        assertShowing(loadingView, R.id.ll_empty);

        loadingView.showError(RequestErrorType.NO_INTERNET);
        assertShowing(loadingView, R.id.ll_error);
        // NO_INTERNET must put the widget_loading_no_internet string into tv_error_msg.
        assertEquals(activity.getString(R.string.widget_loading_no_internet),
                ((TextView) loadingView.findViewById(R.id.tv_error_msg)).getText().toString());

        loadingView.findViewById(R.id.ll_error).performClick();
        assertTrue(retried);
        assertShowing(loadingView, R.id.iv_loading);

        loadingView.showContent();
        // showContent hides the whole LoadingView rather than switching to another child
        // container.
        assertEquals(View.GONE, loadingView.getVisibility());
    }

    private static void assertShowing(LoadingView loadingView, int stateId) {
        assertEquals(View.VISIBLE, loadingView.getVisibility());
        for (int id : new int[]{R.id.iv_loading, R.id.ll_empty, R.id.ll_error}) {
            // Each container must be exactly VISIBLE or GONE, so INVISIBLE fails either way.
            assertEquals(id == stateId ? View.VISIBLE : View.GONE, loadingView.findViewById(id).getVisibility());
        }
    }
}
