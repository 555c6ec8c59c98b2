/*
 * Callbacks every view offers presenters: keep a Disposable, show or hide loading.
 */
package com.prinetro.xingfugo.base;

import io.reactivex.disposables.Disposable;

public interface BaseView {
    void addDisposable(Disposable disposable);

    void showLoading();

    void hideLoading();
}
