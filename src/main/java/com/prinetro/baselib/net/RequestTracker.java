/*
 * Keeps, per string tag, the Retrofit calls and RxJava subscriptions still in flight so they can
 * all be cancelled together. Both maps are static, and every method is synchronized on the single
 * instance, so adds, removes and cancellation for a tag do not interleave. A tag's entry is
 * created on its first add and is dropped when its call list empties or the tag is cancelled.
 */
package com.prinetro.baselib.net;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import retrofit2.Call;

class RequestTracker {

	private static RequestTracker instance;
	private static Map<String, List<Call<?>>> callsByTag = new ConcurrentHashMap<>();
	private static Map<String, CompositeDisposable> disposablesByTag = new ConcurrentHashMap<>();

	private RequestTracker() {}

	static RequestTracker getInstance() {
		if (instance == null) {
			synchronized(RequestTracker.class) {
				if (instance == null) {
					instance = new RequestTracker();
				}
			}
		}
		return instance;
	}

	/** 是否有请求正在处理中 */
	synchronized boolean hasRequests(String tag) {
		// True only when the tag has at least one call; disposables are not counted.
		return callsByTag.containsKey(tag) && callsByTag.get(tag) != null
				&& callsByTag.get(tag).size() > 0;
	}

	/** 移除一个请求 */
	synchronized void removeCall(String tag, Call<?> call) {
		if (tag == null || call == null) {
			return;
		}
		if (callsByTag.containsKey(tag)) {
			List<Call<?>> callList = callsByTag.get(tag);
			if (callList != null && callList.contains(call)) {
				// Removes one occurrence, so a call that was added twice stays listed once.
				callList.remove(call);
			}
			if (callList == null || callList.size() == 0) {
				callsByTag.remove(tag);
			}
		}
	}

	/** 根据标记释放/取消当前请求 */
	synchronized void cancelByTag(String tag) {
		if (tag == null) {
			return;
		}
		
		if(callsByTag.containsKey(tag)) {
			List<Call<?>> callList = callsByTag.get(tag);
			if(callList != null && callList.size() > 0) {
				for(Call<?> call : callList) {
					if(call != null && !call.isCanceled()) {
						call.cancel();
					}
				}
				callList.clear();
			}
			// Dropping the entry after cancelling lets a later addCall with the same tag start a
			// fresh list.
			callsByTag.remove(tag);
		}

		if(disposablesByTag.containsKey(tag)) {
			CompositeDisposable disposables = disposablesByTag.get(tag);
			if(disposables != null) {
				disposables.dispose();
			}
			// A disposed CompositeDisposable disposes anything added to it, so the entry is
			// dropped and addDisposable makes a new one for the tag.
			disposablesByTag.remove(tag);
		}
	}

	/** 移除一个 Disposable */
	synchronized void removeDisposable(String tag, Disposable disposable) {
		if (tag == null || disposable == null) {
			return;
		}
		if (disposablesByTag.containsKey(tag) && disposablesByTag.get(tag) != null) {
			CompositeDisposable disposables = disposablesByTag.get(tag);
			if(disposables != null) {
				// CompositeDisposable.remove also disposes the item; the composite itself stays in
				// the map even when it is empty.
				disposables.remove(disposable);
			}
		}
	}

	/** 添加请求 */
	synchronized void addCall(String tag, Call<?> call) {
		if (tag == null || call == null) {
			return;
		}
		if (callsByTag.containsKey(tag) && callsByTag.get(tag) != null) {
			callsByTag.get(tag).add(call);
		} else {
			List<Call<?>> callList = new ArrayList<>();
			callList.add(call);
			callsByTag.put(tag, callList);
		}
	}

	/** 添加 Disposable */
	synchronized void addDisposable(String tag, Disposable disposable) {
		if (tag == null || disposable == null) {
			return;
		}
		CompositeDisposable disposables = null;
		if (disposablesByTag.containsKey(tag) && disposablesByTag.get(tag) != null) {
			disposables = disposablesByTag.get(tag);
		}
		if(disposables == null) {
			disposables = new CompositeDisposable();
			disposablesByTag.put(tag, disposables);
		}
		disposables.add(disposable);
	}
}
