/*
 * Returns an AutoDispose converter scoped to the given LifecycleOwner, so a stream passed through
 * it is disposed at the lifecycle event that matches the one it subscribed in.
 */
package com.prinetro.baselib.utils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class AutoDisposeUtils {
    public static <T> AutoDisposeConverter<T> autoDisposeScope(LifecycleOwner lifecycleOwner){
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }
}
