package com.prinetro.xingfugo.order.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * blockHideOnSwipe is true only while this show animation runs. HideTabAnimListener checks it
 * before hiding the view on cancel.
 */
class ShowTabAnimListener implements Animator.AnimatorListener {

    final OrderMainFragment owner;
    final View view;

    ShowTabAnimListener(OrderMainFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.blockHideOnSwipe = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.blockHideOnSwipe = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.blockHideOnSwipe = false;
        // 动画被取消且没有隐藏动画在进行时，直接显示 view
        if (!owner.blockShowOnSwipe) {
            owner.showView(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
