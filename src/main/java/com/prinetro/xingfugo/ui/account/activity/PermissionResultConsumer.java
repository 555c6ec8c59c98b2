/*
 * Receives the permission result requested by AvatarPickListener for the album choice. When
 * granted, it sets sourceType 0 and opens the image source at 200 by 200. When denied, it does
 * nothing.
 */
package com.prinetro.xingfugo.ui.account.activity;

import io.reactivex.functions.Consumer;

class PermissionResultConsumer implements Consumer<Boolean> {
    final AvatarPickListener avatarPickListener;

    PermissionResultConsumer(AvatarPickListener avatarPickListener) {
        this.avatarPickListener = avatarPickListener;
    }

    @Override
    public void accept(Boolean permission) {
        if (permission) {
            avatarPickListener.activity.sourceType = 0;
            avatarPickListener.activity.openImageSource(200, 200, false);
        }
    }
}
