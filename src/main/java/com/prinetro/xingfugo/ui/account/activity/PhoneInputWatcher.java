/*
 * Formats the new-phone field as groups of 3, 4 and 4 digits separated by spaces, and keeps the
 * send button in step with it. onTextChanged rebuilds the text with spaces only at indices 3 and
 * 8, writes it back if it differs, and restores the caret. afterTextChanged stores the space-free
 * digits in the activity's newPhone and enables the send button when that value is non-empty.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.prinetro.xingfugo.R;

/**
 * 手机号码输入监听
 */
class PhoneInputWatcher implements TextWatcher {
    final VerifyIdentityActivity activity;

    PhoneInputWatcher(VerifyIdentityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is left alone, so clearing the field never triggers a rewrite.
        if (s == null || s.length() == 0) return;
        StringBuilder sb = new StringBuilder();
        // Spaces are dropped except at source indices 3 and 8, and a space is inserted whenever
        // the rebuilt text reaches length 4 or 9 without one. Example: typing 13812345678 gives
        // "138 1234 5678".
        for (int i = 0; i < s.length(); i++) {
            if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                continue;
            } else {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)) {
                    if (sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }
        }
        // Rewriting only when the text changed stops setText from re-entering this watcher
        // endlessly, since setText fires onTextChanged again.
        if (!sb.toString().equals(s.toString())) {
            // The caret goes one past the edit start. It moves forward over a newly inserted space
            // when typing (before 0) and back when deleting. Deleting a digit elsewhere moves it
            // back one, and Math.min keeps it inside the text.
            int index = start + 1;
            if (start < sb.length() && sb.charAt(start) == ' ') {
                if (before == 0) {
                    index++;
                } else {
                    index--;
                }
            } else {
                if (before == 1) {
                    index--;
                }
            }
            activity.newPhoneInput.setText(sb.toString());
            activity.newPhoneInput.setSelection(Math.min(index, sb.length()));
        }
    }

    /**
     * This also runs after the reformat, so newPhone ends up as the digits without spaces.
     */
    @Override
    public void afterTextChanged(Editable s) {
        activity.newPhone = s.toString()
                .replaceAll(" ", "");
        if (!TextUtils.isEmpty(activity.newPhone)) {
            activity.newPhoneSendButton.setEnabled(true);
            activity.newPhoneSendButton.setSelected(true);
            activity.newPhoneSendButton.setTextColor(activity.getResources()
                                                             .getColor(R.color.text_gray40));

        } else {
            activity.newPhoneSendButton.setEnabled(false);
            activity.newPhoneSendButton.setSelected(false);
            activity.newPhoneSendButton.setTextColor(activity.getResources()
                                                             .getColor(R.color.text_gray80));
        }
    }
}
