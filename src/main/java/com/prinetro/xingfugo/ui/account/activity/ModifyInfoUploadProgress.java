/*
 * Upload progress callback for the profile-editing screen. Each progress report, with its key and
 * percent, is received and ignored.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.qiniu.android.storage.UpProgressHandler;

class ModifyInfoUploadProgress implements UpProgressHandler {
  final ModifyInfoActivity activity;

  ModifyInfoUploadProgress(ModifyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void progress(String key, double percent) {
  }
}
