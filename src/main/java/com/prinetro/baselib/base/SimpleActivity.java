/*
 * Base activity that sets the layout, registers itself in ActivityStack, and calls subclass hooks
 * in a fixed order in onCreate, then releases resources and unregisters in onDestroy. It also
 * hides the soft keyboard when a touch goes down outside the focused EditText. It wraps runtime
 * permission requests so that a stored callback learns whether every requested permission was
 * granted. Only the last callback passed to requestPermissions is kept, so overlapping requests
 * report to the newest one.
 */
package com.prinetro.baselib.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;

import com.prinetro.baselib.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 基本的Activity
 */

public abstract class SimpleActivity extends FragmentActivity implements View.OnClickListener {

    protected final String className = this.getClass().getName();
    /**
     * Subclasses can set this to false to keep the keyboard open on outside touches.
     */
    protected boolean hideKeyboardOnTouch = true;
    //请求权限的请求码
    private final int requestCode = 123;
    private PermissionCallback permissionCallback;

    public Context context;
    public Activity activity;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initParams();

    protected abstract void initToolbar();

    protected abstract void initListener();

    protected abstract void initData();

    protected abstract void releaseResources();

    protected abstract void onAfterInit();

    public void setOnClickListeners(int... ids) {
        if (ids != null) {
            for (int id : ids) {
                findViewById(id).setOnClickListener(this);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 按下时若触摸点在当前输入框之外，则隐藏键盘
        if (hideKeyboardOnTouch && event.getAction() == MotionEvent.ACTION_DOWN) {
            // Only a focused EditText is checked; with no focus or another kind of view, the
            // keyboard is left alone.
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, event)) {
                hideSoftInput(v);
            }
        }
        // The event is always passed on, so hiding the keyboard never consumes the touch.
        return super.dispatchTouchEvent(event);
    }

    /** 隐藏键盘 */
    public final void hideSoftInput(View v) {
        // A view that is not attached to a window has no token, and then nothing is hidden.
        IBinder token = v.getWindowToken();
        if (token != null) {
            InputMethodManager im = ((InputMethodManager) getSystemService(
                    INPUT_METHOD_SERVICE));
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * setContentView runs before initViews so views can be found, and listeners and data come
     * after params and toolbar, so each hook can rely on the ones before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化界面
        initializeInterface();
        // 初始化监听器
        initializeListeners();
        // 初始化数据源
        initializeSource();
        // 页面初始化完成操作
        onAfterInit();
    }

    @Override
    protected void onDestroy() {
        // Subclass cleanup runs before the activity leaves ActivityStack and before the framework
        // tears it down.
        releaseResources();
        // 将当前Activity出栈
        ActivityStack.getInstance().removeActivity(this);
        super.onDestroy();
    }

    // 初始化界面
    private void initializeInterface() {
        // 初始化布局
        setContentView(getLayoutId());
        // 将当前Activity入栈
        ActivityStack.getInstance().addActivity(this);
        // 初始化当前Activity
        activity = this;
        // 初始化当前上下文
        context = activity;
        // 初始化View组件
        initViews();
        // 获取Intent传递过来的参数
        initParams();
        // 初始化Activity标题或其他工具条设置
        initToolbar();
    }

    // 初始化监听器
    private void initializeListeners() {
        initListener();
    }

    // 初始化数据
    private void initializeSource() {
        initData();
    }

    //申请权限的结果回调
    public interface PermissionCallback {
        void onGranted();
        void onDenied(List<String> deniedPermissions);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 123:
                // Results are paired with permissions by index, so a permission counts as denied
                // when its result at the same position is not PERMISSION_GRANTED.
                List<String> deniedPermissions = new ArrayList<>();
                //检查授权结果
                for (int i=0; i<grantResults.length; i++) {
                    int grantResult = grantResults[i];
                    //收集授权失败的权限
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permissions[i]);
                    }
                }
                // Without a callback, the results are collected and then dropped.
                if (permissionCallback == null)
                    return;
                // An empty result array leaves the list empty and leads to onGranted.
                if (deniedPermissions.size() == 0) {
                    //授权成功
                    permissionCallback.onGranted();
                }else {
                    permissionCallback.onDenied(deniedPermissions);
                }
                break;
            default:
                break;
        }
    }

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside; for a field at
            // left 100, top 200, 300 wide and 50 tall, a touch at (50, 220) is outside and hides
            // the keyboard, while (150, 220) is inside.
            if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
                return false;
            }else {
                return true;
            }
        }
        return false;
    }

    public void requestPermissions(PermissionCallback callback, String ...permissions){
        this.permissionCallback = callback;
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }
}
