/*
 * Drives the login screen's get-code button through a countdown. The start greys the button text,
 * and each tick writes the remaining count with an "s" suffix and marks a code as sending. The
 * finish restores the button title and clears that flag. The subscription's disposable is handed
 * to the activity on subscribe, so the activity holds it along with its others.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.TextUtils;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.util.CountdownUtils;

import io.reactivex.disposables.Disposable;

class LoginCountdownObserver extends CountdownUtils.CountdownCallback {
    final LoginActivity loginActivity;

    LoginCountdownObserver(LoginActivity activity) {
        this.loginActivity = activity;
    }

    @Override
    public void onStart(Disposable disposable) {
        loginActivity.getCodeButton.setTextColor(loginActivity.getResources().getColor(R.color.dialog_grey));
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        loginActivity.addDisposable(disposable);
    }

    @Override
    public void onTick(Long aLong) {
        loginActivity.getCodeButton.setText(aLong + "s");
        loginActivity.codeSending = true;
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the button is re-enabled only for an 11-character mobile
        // number; an empty number or one of any other length leaves it disabled in the tab_on
        // colour.
        if (TextUtils.isEmpty(loginActivity.mobile) || loginActivity.mobile.length() != 11) {
            loginActivity.getCodeButton.setTextColor(loginActivity.getResources().getColor(R.color.tab_on));
            loginActivity.getCodeButton.setText(loginActivity.getResources().getText(R.string.login_button_title_1));
            loginActivity.getCodeButton.setEnabled(false);
        } else {
            loginActivity.getCodeButton.setTextColor(loginActivity.getResources().getColor(R.color.dialog_grey));
            loginActivity.getCodeButton.setText(loginActivity.getResources().getText(R.string.login_button_title_1));
            loginActivity.getCodeButton.setEnabled(true);
        }
        loginActivity.codeSending = false;
    }
}
