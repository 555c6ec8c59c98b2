/*
 * Fragment counterpart of BaseActivity that attaches the presenter in initParams, detaches it in
 * releaseResources, collects Disposables for onDestroy and shows a single loading dialog. It keeps
 * no count, so each hideLoading dismisses at once. It also keeps the presenter reference after
 * detaching.
 */
package com.prinetro.xingfugo.base;

import com.prinetro.widgetlib.dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseFragment<T extends BasePresenter> extends com.prinetro.baselib.base.BaseFragment implements BaseView {
    public T presenter;
    protected LoadingDialog loadingDialog;
    protected String requestTag = String.valueOf(System.currentTimeMillis());
    private CompositeDisposable compositeDisposable;

    @Override
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    @Override
    public void showLoading() {
        // The dialog is built on first use and reused after that; nothing is shown while context
        // is null.
        if (loadingDialog == null) {
            if (context == null)
                return;
            loadingDialog = LoadingDialog.showLoading(context);
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; disposes everything added through addDisposable, then closes
        // and forgets the dialog.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    @Override
    public void initParams() {
        if (presenter != null)
            presenter.attachView(this, requestTag);
    }

    @Override
    public void releaseResources() {
        if (presenter != null)
            presenter.detachView();
    }
}
