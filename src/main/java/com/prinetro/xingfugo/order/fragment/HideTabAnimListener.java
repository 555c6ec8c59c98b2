package com.prinetro.xingfugo.order.fragment;

import android.animation.Animator;
import android.view.View;

/**
 * blockShowOnSwipe is true only while this hide animation runs. ShowTabAnimListener checks it
 * before showing the view on cancel.
 */
class HideTabAnimListener implements Animator.AnimatorListener {

    final OrderMainFragment owner;
    final View view;

    HideTabAnimListener(OrderMainFragment owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {

        owner.blockShowOnSwipe = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.blockShowOnSwipe = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.blockShowOnSwipe = false;
        // 动画被取消且没有显示动画在进行时，直接隐藏 view
        if (!owner.blockHideOnSwipe) {
            owner.hideView(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

}
