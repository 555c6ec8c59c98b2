package com.prinetro.xingfugo.account.contract;

/**
 * Declares no methods, so an implementing presenter takes on no obligations.
 */
public interface BalanceRecordPresenter {
}
