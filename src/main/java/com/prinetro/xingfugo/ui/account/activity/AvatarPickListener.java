/*
 * Handles the two choices of ModifyInfoActivity's avatar dialog. Camera sets sourceType 1 and
 * opens the image source at 200 by 200 straight away. Album passes the camera and both storage
 * permissions to RxPermissions and leaves the outcome to PermissionResultConsumer.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.Manifest;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.prinetro.xingfugo.widget.ActionDialog;

class AvatarPickListener implements ActionDialog.OptionListener {
    final ModifyInfoActivity activity;

    AvatarPickListener(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCameraSelected() {
        activity.sourceType = 1;
        activity.openImageSource(200, 200, false);
    }

    @Override
    public void onAlbumSelected() {
        new RxPermissions(activity).b(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .b(new PermissionResultConsumer(this));
    }
}
