package com.prinetro.xingfugo.invitation.view;

/**
 * Declares no methods, so implementing it adds no behaviour.
 */
public interface IOrderDetailsPresenter {

}
