/*
 * Base fragment that inflates a layout, runs a fixed series of subclass setup hooks once the view
 * exists, and calls lazyLoad at most once, the first time the fragment is both visible and has its
 * view. The visibility hint and view creation can arrive in either order, so onViewCreated and
 * setUserVisibleHint both check the viewCreated and firstVisible flags. Views and context
 * references are held only between onCreateView and onDestroyView.
 */
package com.prinetro.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected final String className = this.getClass().getName();
    protected View rootView;
    /**
     * 标志位，标志Fragment视图已经初始化完毕。
     */
    protected boolean viewCreated=false;
    /**
     * 标志位，标志Fragment是否是第一次可见。
     */
    protected boolean firstVisible=true;

    public Context context;
    public Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initParams();

    protected abstract void initPresenter();

    protected abstract void releaseResources();

    protected abstract void setupWidgets();

    protected abstract void initListener();

    protected abstract void initData();

    protected void lazyLoad() {}

    /**
     * Works only while rootView is set; an id that is not in the layout makes findView return
     * null, and the call then throws.
     */
    public void setOnClickListeners(int... ids) {
        if (ids != null) {
            for (int id : ids) {
                findView(id).setOnClickListener(this);
            }
        }
    }

    /**
     * The cast is unchecked, so the caller's expected type must match the view in the layout, or a
     * ClassCastException is thrown where the result is assigned.
     */
    public <T extends View> T findView(int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(),container,false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Subclass cleanup runs before the fields are cleared, so it can still reach them.
        releaseResources();
        rootView = null;
        context = null;
        activity = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        activity = getActivity();

        // 初始化View组件
        initView(rootView);
        // 初始化各种组件
        setupWidgets();
        // 初始化业务模块组件
        initPresenter();
        // 获取传递过来的参数
        initParams();
        // 初始化数据
        initData();
        // 初始化监听器
        initListener();
        viewCreated = true;
        // Covers the case where the fragment was marked visible before its view existed.
        if (getUserVisibleHint() && firstVisible) {
            // 第一次可见
            firstVisible = false;
            lazyLoad();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && firstVisible && viewCreated) {
            // 第一次可见
            firstVisible = false;
            lazyLoad();
        }
    }
}
