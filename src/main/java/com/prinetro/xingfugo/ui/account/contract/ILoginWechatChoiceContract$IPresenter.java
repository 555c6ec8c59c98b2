package com.prinetro.xingfugo.ui.account.contract;

import androidx.lifecycle.LifecycleObserver;

/**
 * No own methods; a presenter can be added as a Lifecycle observer.
 */
public interface ILoginWechatChoiceContract$IPresenter extends LifecycleObserver {
}
