package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;

/**
 * Adds a paired show and hide loading callback on top of BaseView.
 */
public interface LoadableView extends BaseView {

    void showLoadingView();

    void hideLoadingView();
}
