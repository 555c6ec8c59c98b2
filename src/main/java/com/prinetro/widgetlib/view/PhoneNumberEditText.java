package com.prinetro.widgetlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Phone number input shown in groups, e.g. "138 1234 5678"; getPhoneNumberText() gives the digits
 * without the spaces.
 */
public class PhoneNumberEditText extends EditText implements TextWatcher {

    private boolean deletedSpace;
    private int deletedAt;

    public PhoneNumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(this);
    }

    public String getPhoneNumberText() {
        return getText().toString().replace(" ", "");
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        deletedSpace = count == 1 && after == 0 && s.charAt(start) == ' ';
        deletedAt = start;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Puts a space after the 3rd and the 7th digit. The replace comes back here once and then
     * finds the text already grouped.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (deletedSpace && deletedAt > 0) {
            deletedSpace = false;
            s.delete(deletedAt - 1, deletedAt);
            return;
        }
        String digits = s.toString().replace(" ", "");
        StringBuilder grouped = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                grouped.append(' ');
            }
            grouped.append(digits.charAt(i));
        }
        if (!grouped.toString().contentEquals(s)) {
            s.replace(0, s.length(), grouped);
        }
    }
}
