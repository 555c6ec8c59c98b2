package com.prinetro.xingfugo.ui.account.contract;

import androidx.lifecycle.LifecycleObserver;

/**
 * Declares no methods; extending LifecycleObserver lets presenters be registered through
 * Lifecycle.addObserver.
 */
public interface ILoginContract$IPresenter extends LifecycleObserver {
}
