package com.prinetro.xingfugo.ui.account.contract;

import androidx.lifecycle.LifecycleObserver;

/**
 * Empty contract; implementers are only required to be Lifecycle observers.
 */
public interface VersionUpdateContract$IPresenter extends LifecycleObserver {
}
