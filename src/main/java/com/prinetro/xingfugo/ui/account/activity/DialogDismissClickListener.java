/*
 * Click listener that dismisses the given content dialog when its view is tapped; onClick uses
 * only the dialog, not the stored balance activity.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

import com.prinetro.widgetlib.dialog.ContentDialog;

class DialogDismissClickListener implements View.OnClickListener {
    final MemberBalanceActivity memberBalanceActivity;
    final ContentDialog dialog;

    DialogDismissClickListener(MemberBalanceActivity activity, ContentDialog dialog) {
        memberBalanceActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
