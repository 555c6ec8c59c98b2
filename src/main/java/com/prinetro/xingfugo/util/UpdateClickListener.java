/*
 * Opens the update's download link with an ACTION_VIEW intent, letting the system choose the app
 * that handles the URI. It then dismisses the popup, which also restores window opacity through
 * DismissAlphaListener.
 */
package com.prinetro.xingfugo.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.prinetro.xingfugo.ui.account.bean.AppUpdataVersionResponseBean;

final class UpdateClickListener implements View.OnClickListener {
    final AppUpdataVersionResponseBean updateBean;
    final Activity activity;
    final PopupWindow popupWindow;

    UpdateClickListener(AppUpdataVersionResponseBean updateBean, Activity activity, PopupWindow popupWindow) {
        this.updateBean = updateBean;
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View v) {
        Uri uri = Uri.parse(updateBean.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        activity.startActivity(intent);
        popupWindow.dismiss();
    }
}
