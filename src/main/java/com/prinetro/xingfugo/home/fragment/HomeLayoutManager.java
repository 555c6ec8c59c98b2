package com.prinetro.xingfugo.home.fragment;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

// 创建自定义的 LayoutManager 类
class HomeLayoutManager extends LinearLayoutManager {
    final HomeFragment fragment;

    /**
     * Overrides canScrollVertically() to always return false; everything else is inherited from
     * LinearLayoutManager.
     */
    @Override
    public boolean canScrollVertically() {
        return false;
    }

    HomeLayoutManager(HomeFragment homeFragment, Context context) {
        super(context);
        this.fragment = homeFragment;
    }
}
