/*
 * Dialog callback whose right button finishes the login activity; the left button is not
 * overridden.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;

class LoginDismissCallback extends CommonDialog.ClickListener {
    final LoginActivity loginActivity;

    LoginDismissCallback(LoginActivity activity) {
        loginActivity = activity;
    }

    @Override
    public void onRightClick() {
        loginActivity.finish();
    }
}
