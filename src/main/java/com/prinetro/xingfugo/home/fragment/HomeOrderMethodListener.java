/*
 * Reacts to OrderMethodView state changes by switching HomeFragment between its content,
 * refreshLayout, and orderMethodErrorView. Error states hide the content and show the error view
 * with the matching message. A valid order state shows the content, reloads the home data and
 * posts LocalProductChangeEvent.
 */
package com.prinetro.xingfugo.home.fragment;

import android.view.View;

import com.prinetro.xingfugo.event.LocalProductChangeEvent;
import com.prinetro.xingfugo.widget.OrderMethodView;

import org.greenrobot.eventbus.EventBus;

class HomeOrderMethodListener implements OrderMethodView.OrderMethodListener {
    final HomeFragment fragment;

    HomeOrderMethodListener(HomeFragment fragment) {
        this.fragment = fragment;
    }


    @Override // com.prinetro.xingfugo.widget.OrderMethodView.OrderMethodListener
    public void onLocationRefresh() {
    }

    @Override // com.prinetro.xingfugo.widget.OrderMethodView.OrderMethodListener
    public void onTimeCleared() {
        // A cleared time hides both the content and the error view, so neither is shown.
        this.fragment.refreshLayout.setVisibility(View.GONE);
        this.fragment.orderMethodErrorView.setVisibility(View.GONE);
    }

    @Override // com.prinetro.xingfugo.widget.OrderMethodView.OrderMethodListener
    public void onSelfTakeChanged(boolean noAddressPermission) {
        this.fragment.refreshLayout.setVisibility(View.GONE);
        this.fragment.orderMethodErrorView.setVisibility(View.VISIBLE);
        this.fragment.orderMethodErrorView.showNoAddressPermission(noAddressPermission);
    }

    @Override // com.prinetro.xingfugo.widget.OrderMethodView.OrderMethodListener
    public void onOutStateChanged(boolean isOutOfRange) {
        this.fragment.refreshLayout.setVisibility(View.GONE);
        this.fragment.orderMethodErrorView.setVisibility(View.VISIBLE);
        this.fragment.orderMethodErrorView.showShopError(isOutOfRange);
    }

    @Override // com.prinetro.xingfugo.widget.OrderMethodView.OrderMethodListener
    public void onOrderStateChanged(boolean shopSwitchClose) {
        this.fragment.refreshLayout.setVisibility(View.VISIBLE);
        this.fragment.orderMethodErrorView.setVisibility(View.GONE);
        // refreshHomeData only loads when AppSession has a current shop; without one, the content
        // is shown but not reloaded.
        this.fragment.refreshHomeData();
        EventBus.getDefault().post(new LocalProductChangeEvent());
    }
}
