package com.prinetro.xingfugo.mvp.account.contract;

import androidx.lifecycle.LifecycleObserver;

/**
 * Adds no members of its own; everything an implementer must provide comes from LifecycleObserver.
 */
public interface IVersionUpdatePresenter extends LifecycleObserver {

}
