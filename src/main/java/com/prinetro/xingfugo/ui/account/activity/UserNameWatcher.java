/*
 * Checks the user name as it is typed on ModifyUserNameActivity. After each edit it copies the
 * field's text into the activity's newName, then shows the limit toast for any invalid or overlong
 * value.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;

class UserNameWatcher implements TextWatcher {
  final ModifyUserNameActivity activity;

  UserNameWatcher(ModifyUserNameActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
  }

  @Override
  public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    this.activity.newName = this.activity.nameEdit.getText().toString();
    // Names up to 10 characters go through MoneyFormatter.isValidName. From 11 characters up, the
    // toast shows without any check; for example a 10-char name is checked, while an 11-char one
    // always warns.
    if (this.activity.newName.length() < 11) {
      Boolean verification = MoneyFormatter.isValidName(this.activity.newName);
      if (!verification.booleanValue())
        ToastUtils.showShortToast("只能输入10个字以内的中文、英文字母和数字");
    } else {
      ToastUtils.showShortToast("只能输入10个字以内的中文、英文字母和数字");
    }
  }
}
