/*
 * Handles the splash screen's privacy dialog. Refusing dismisses it and ends the whole process
 * with status 0; agreeing dismisses it and resumes the activity's start flow.
 */
package com.prinetro.xingfugo.ui.common.activity;

import com.prinetro.xingfugo.widget.PrivacyDialog;

class SplashExitDialogListener implements PrivacyDialog.AgreementListener {
    final SplashActivity activity;
    final PrivacyDialog dialog;

    SplashExitDialogListener(SplashActivity activity, PrivacyDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onRefuse() {
        dialog.dismiss();
        System.exit(0);
    }

    @Override
    public void onAgree() {
        dialog.dismiss();
        activity.checkStartFlow();
    }
}
