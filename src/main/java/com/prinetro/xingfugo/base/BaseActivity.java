/*
 * Base screen that ties a presenter to the activity lifecycle and shares one reference-counted
 * loading dialog. onCreate registers the presenter as a lifecycle observer, initToolbar attaches
 * this view with requestTag, and releaseResources detaches and drops the presenter. showLoading
 * and hideLoading move loadingCount up and down, and the dialog closes only once the count is back
 * to zero after a delay. onDestroy disposes collected subscriptions, closes the dialog and clears
 * pending handler callbacks.
 */
package com.prinetro.xingfugo.base;

import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.Lifecycle;

import com.prinetro.baselib.base.SimpleActivity;
import com.prinetro.widgetlib.dialog.LoadingDialog;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    protected LoadingDialog loadingDialog;
    public T presenter;
    /**
     * Millisecond timestamp taken at construction; the presenter receives it and passes it to the
     * model as the tag used to cancel this screen's requests.
     */
    public String requestTag = String.valueOf(System.currentTimeMillis());
    /**
     * Number of showLoading calls minus hideLoading calls; the dismiss listener resets it to zero.
     */
    final AtomicInteger loadingCount = new AtomicInteger(0);
    private final Handler handler = new Handler();
    private CompositeDisposable compositeDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        attachPresenter(getLifecycle());
    }

    @Override
    protected void onDestroy() {
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
        // Drops any delayed dismiss still queued by hideLoading so it does not run after the
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void initToolbar() {
        if (presenter != null)
            presenter.attachView(this, requestTag);
    }

    @Override
    public void releaseResources() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * Registers only a presenter assigned by the time super.onCreate has returned, and gives it
     * the owner that bindToLifecycle needs.
     */
    protected void attachPresenter(Lifecycle lifecycle) {
        if (presenter != null) {
            presenter.setLifecycleOwner(this);
            lifecycle.addObserver(presenter);
        }
    }

    @Override
    public void addDisposable(Disposable disposable) {
        if (compositeDisposable == null)
            compositeDisposable = new CompositeDisposable();
        compositeDisposable.add(disposable);
    }

    @Override
    public void showLoading() {
        loadingCount.addAndGet(1);
        if (loadingDialog != null && loadingDialog.isShowing())
            return;
        if (loadingDialog == null) {
            if (context == null)
                return;
            loadingDialog = LoadingDialog.showLoading(context);
            loadingDialog.setOnDismissListener(new LoadingDismissListener(this));
        } else {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Example: two requests show loading and the count is 2; the first hide leaves 1, so its
        // delayed check returns; the second hide reaches 0 and dismisses the dialog.
        loadingCount.addAndGet(-1);
        // Dismiss only after a short delay, when no other request has started loading again
        handler.postDelayed(() -> {
            if (loadingCount.get() > 0)
                return;
            if (loadingDialog != null)
                loadingDialog.dismiss();
        }, 100);
    }
}
