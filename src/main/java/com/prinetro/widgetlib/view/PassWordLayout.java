/*
 * Acts as its own input field. The constructor adds six equal-width boxes, and a tap requests
 * focus and opens the soft keyboard. Because the view reports itself as a text editor with a plain
 * BaseInputConnection, the keyboard sends digits and delete as key events to onKeyDown, which
 * edits the buffer. Each edit goes through notifyChanged, which redraws the boxes from the buffer
 * before telling the listener. clearPassword resets the buffer outside that path.
 * PwdChangeListener maps the listener to other method names.
 */
package com.prinetro.widgetlib.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetro.widgetlib.R;

/**
 * Six boxes for a pay password or an SMS code, typed on the number keyboard. Each digit fills the
 * next box with a dot and delete empties the last one. The listener hears every change and, after
 * the sixth digit, the whole entry.
 */
public class PassWordLayout extends LinearLayout {

    /**
     * Sets both the number of boxes and the most digits the buffer takes; refreshBoxes reads
     * children 0 to LENGTH-1 as the boxes.
     */
    private static final int LENGTH = 6;
    /**
     * Holds only the characters '0' to '9', between 0 and LENGTH of them, and is the only source
     * the boxes are drawn from.
     */
    private final StringBuilder password = new StringBuilder();
    private PasswordListener listener;

    public PassWordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Without focus in touch mode, requestFocus in the tap handler fails and no key events
        // arrive.
        setFocusableInTouchMode(true);
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(getResources().getColor(R.color.clr_191919));
            box.setBackgroundResource(R.color.widget_password_box);
            // A width of 0 with weight 1 splits the row equally among the six boxes.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            int margin = getResources().getDimensionPixelSize(R.dimen.dip2);
            params.setMargins(margin, 0, margin, 0);
            addView(box, params);
        }
        setOnClickListener(v -> {
            requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(this, 0);
        });
    }

    public void setPwdChangeListener(PasswordListener listener) {
        this.listener = listener;
    }

    public String getPassString() {
        return password.toString();
    }

    /**
     * Reports onPasswordCleared instead of onPasswordChange, so a listener that only follows
     * changes does not hear the reset.
     */
    public void clearPassword() {
        password.setLength(0);
        refreshBoxes();
        if (listener != null) {
            listener.onPasswordCleared();
        }
    }

    /**
     * Tells the input method framework that this view takes text, which showSoftInput needs to
     * open the keyboard for it.
     */
    @Override
    public boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        // Asks for the numeric keyboard in its password variant.
        outAttrs.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;
        // Not a full editor: the keyboard's text comes in as key events.
        return new BaseInputConnection(this, false);
    }

    /**
     * Digits past the sixth are dropped.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode >= KeyEvent.KEYCODE_0 && keyCode <= KeyEvent.KEYCODE_9) {
            if (password.length() < LENGTH) {
                // Digit key codes are consecutive, so KEYCODE_7 minus KEYCODE_0 is 7, and '0' + 7
                // gives '7'.
                password.append((char) ('0' + keyCode - KeyEvent.KEYCODE_0));
                notifyChanged();
            }
            // A digit key is consumed even when all six boxes are full, so it is not passed on to
            // other handlers.
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                notifyChanged();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void notifyChanged() {
        refreshBoxes();
        String text = password.toString();
        if (listener != null) {
            listener.onPasswordChange(text);
            // Fires each time a typed digit fills the sixth box. Deleting from six leaves five, so
            // typing again fires it once more.
            if (text.length() == LENGTH) {
                listener.onPasswordFinish(text);
            }
        }
    }

    private void refreshBoxes() {
        for (int i = 0; i < LENGTH; i++) {
            ((TextView) getChildAt(i)).setText(i < password.length() ? "●" : "");
        }
    }

    public interface PasswordListener {
        void onPasswordCleared();

        void onPasswordFinish(String password);

        void onPasswordChange(String password);
    }

    /**
     * The same listener under the names the first-setting screens use.
     */
    public interface PwdChangeListener extends PasswordListener {
        /**
         * With the two defaults below forwarding, an implementer writes this method,
         * onPasswordChanged and onPasswordCleared.
         */
        void onInputFinished(String password);

        void onPasswordChanged(String password);

        @Override
        default void onPasswordFinish(String password) {
            onInputFinished(password);
        }

        @Override
        default void onPasswordChange(String password) {
            onPasswordChanged(password);
        }
    }
}
