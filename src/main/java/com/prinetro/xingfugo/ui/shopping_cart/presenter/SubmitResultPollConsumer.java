/*
 * Timer consumer for result polling: every emitted tick, whatever its value, calls
 * querySubmitResult on the presenter with the same request bean it was built with.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSubmitResultRequestBean;

import io.reactivex.functions.Consumer;

class SubmitResultPollConsumer implements Consumer<Long> {

    final OrderBalancePresenter presenter;

    final SubmitSubmitResultRequestBean bean;

    SubmitResultPollConsumer(OrderBalancePresenter presenter, SubmitSubmitResultRequestBean bean) {
        this.presenter = presenter;
        this.bean = bean;
    }

    @Override
    public void accept(Long aLong) {
        presenter.querySubmitResult(bean);
    }
}
