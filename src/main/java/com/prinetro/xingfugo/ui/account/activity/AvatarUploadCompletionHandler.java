/*
 * Receives the result of a Qiniu upload. When the response is OK, it sets the activity's
 * uploadStage to 1. If a presenter is still attached, it then calls updateUserInfo with the key
 * prefixed by "/" and empty strings for the other two arguments. A failed upload changes nothing.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class AvatarUploadCompletionHandler implements UpCompletionHandler {
    final ModifyInfoActivity activity;

    AvatarUploadCompletionHandler(ModifyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject response) {
        String realUrl = key + ", " + info + ", " + response;

        if (info.isOK()) {
            activity.uploadStage = 1;
            if (activity.presenter != null)
                activity.presenter.updateUserInfo("/" + key, "", "");
        }
    }
}
