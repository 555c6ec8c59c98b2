/*
 * Base presenter that links a view and a model and observes its owner's lifecycle. The constructor
 * builds the model through initModel. attachView then stores the view and pushes the view's tag
 * into the model, so both cancel the same requests. detachView cancels requests by tag and
 * releases the model, while the destroy event only drops the references.
 */
package com.prinetro.xingfugo.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDisposeConverter;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.utils.AutoDisposeUtils;

public abstract class BasePresenter<M extends BaseModel, T extends BaseView> implements PresenterLifecycleObserver {

    public T view;
    protected M model;
    /**
     * Holds the class name until attachView replaces it with the view's request tag.
     */
    public String tag = getClass().getName();
    private LifecycleOwner lifecycleOwner;

    public BasePresenter() {
        initModel();
    }

    /**
     * 初始化Model层
     */
    public abstract void initModel();

    protected <T> AutoDisposeConverter<T> bindToLifecycle() {
        // setLifecycleOwner must run first; BaseActivity calls it in onCreate.
        if (lifecycleOwner == null) {
            throw new NullPointerException("lifecycleOwner == null");
        }
        return AutoDisposeUtils.autoDisposeScope(lifecycleOwner);
    }

    /**
     * 解除View
     */
    public void detachView() {
        RequestManager.cancel(tag);
        if (view != null)
            view = null;
        if (model != null) {
            model.release();
            model = null;
        }
    }

    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    @Override
    public void onCreate(LifecycleOwner owner) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {

    }

    @Override
    public void onResume(LifecycleOwner owner) {

    }

    @Override
    public void onPause(LifecycleOwner owner) {

    }

    @Override
    public void onStop(LifecycleOwner owner) {

    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Clears the model without calling release, so this path does not cancel its requests.
        if (model != null)
            model = null;
        view = null;
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    /**
     * 绑定view
     */
    public void attachView(T view, String tag) {
        this.view = view;
        this.tag = tag;
        if (model != null)
            model.setTag(tag);
    }
}
