/*
 * Declares no members, so any class implements it without adding methods.
 */
package com.prinetro.xingfugo.mvp.order.contract;

public interface IOrderMainPresenter {

}
