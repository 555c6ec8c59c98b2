/*
 * Holds the process-wide OkHttp client and the shared list of weakly held progress listeners. The
 * client's network interceptor wraps every response body. As bodies are read, ProgressDispatcher
 * walks this list and forwards each event. Callers register with addListener and unregister with
 * removeListener. Entries whose listener was collected are pruned lazily by the dispatcher, not
 * here.
 */
package com.prinetro.baselib.image.okhttp;

import com.prinetro.baselib.image.progress.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.OkHttpClient;

public class ProgressManager {
    private static OkHttpClient client;
    /**
     * The synchronized wrapper makes each single add, get or remove atomic. Holding WeakReferences
     * means that registering a listener does not keep it alive.
     */
    static List<WeakReference<ProgressListener>> listeners = Collections.synchronizedList(new ArrayList<WeakReference<ProgressListener>>());
    static final ProgressListener dispatcher = new ProgressDispatcher();

    /**
     * The client is built on the first call and reused afterwards, so every request made through
     * it passes through the progress interceptor.
     */
    public static OkHttpClient getClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addNetworkInterceptor(new ProgressInterceptor());
            client = builder.build();
        }
        return client;
    }

    /**
     * 添加监听，同一个监听对象不会重复添加
     * 监听用WeakReference的方式引用
     */
    public static void addListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        // The duplicate check compares identity, so adding the same object twice stores it once.
        if (findReference(listener) == null) {
            listeners.add(new WeakReference<>(listener));
        }
    }

    /**
     * 移除监听，如果使用到了单例监听请在不使用的时候手动移除
     */
    public static void removeListener(ProgressListener listener) {
        if (listener == null) {
            return;
        }
        WeakReference<ProgressListener> reference = findReference(listener);
        if (reference != null) {
            // Removes the exact reference object that was found, because WeakReference equality is
            // object identity rather than a comparison of referents.
            listeners.remove(reference);
        }
    }


    private static WeakReference<ProgressListener> findReference(ProgressListener listener) {
        if (listener == null) {
            return null;
        }
        if (listeners == null || listeners.size() == 0) {
            return null;
        }
        for (int i = 0; i < listeners.size(); i++) {
            WeakReference<ProgressListener> reference = listeners.get(i);
            // A cleared reference yields null, so it never matches the non-null listener being
            // searched for.
            if (reference.get() == listener) return reference;
        }
        return null;
    }
}
