package com.prinetro.xingfugo.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Handlers are found by their OnLifecycleEvent annotation, not by name, so the annotations must
 * stay on these signatures. The two-parameter form with an event argument is accepted only for
 * ON_ANY, and onLifecycleChanged runs for every event in addition to the specific handler.
 */
public interface PresenterLifecycleObserver extends LifecycleObserver {

    /**
     * Called when the {@link Lifecycle.Event#ON_CREATE} event is dispatched.
     *
     * @param owner the owner of the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    void onCreate(LifecycleOwner owner);

    /**
     * Called when the {@link Lifecycle.Event#ON_START} event is dispatched.
     *
     * @param owner the owner of the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    void onStart(LifecycleOwner owner);

    /**
     * Called when the {@link Lifecycle.Event#ON_RESUME} event is dispatched.
     *
     * @param owner the owner of the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    void onResume(LifecycleOwner owner);

    /**
     * Called when the {@link Lifecycle.Event#ON_PAUSE} event is dispatched.
     *
     * @param owner the owner of the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    void onPause(LifecycleOwner owner);

    /**
     * Called when the {@link Lifecycle.Event#ON_STOP} event is dispatched.
     *
     * @param owner the owner of the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    void onStop(LifecycleOwner owner);

    /**
     * Called when the {@link Lifecycle.Event#ON_DESTROY} event is dispatched.
     *
     * @param owner the owner of the lifecycle
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner);

    /**
     * Called when any lifecycle callback is invoked.
     *
     * @param owner the lifecycle owner whose state changed
     * @param event the lifecycle event
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event);
}
