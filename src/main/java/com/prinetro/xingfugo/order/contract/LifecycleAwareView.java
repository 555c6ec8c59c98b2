/*
 * A lifecycle observer whose annotated methods are called by androidx Lifecycle once it is
 * registered with an owner.
 */
package com.prinetro.xingfugo.order.contract;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

public interface LifecycleAwareView extends LifecycleObserver {

    /**
     * ON_ANY fires for every event, so creation and destruction reach this method as well as
     * onCreate or onDestroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event);

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner lifecycleOwner);

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner lifecycleOwner);

}
