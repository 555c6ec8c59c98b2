/*
 * Upload cancellation signal for the profile-editing screen. isCancelled always returns false, so
 * uploads are never cancelled through it.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.qiniu.android.storage.UpCancellationSignal;

class ModifyInfoCancelSignal implements UpCancellationSignal {
  final ModifyInfoActivity activity;

  ModifyInfoCancelSignal(ModifyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean isCancelled() {
    return false;
  }
}
