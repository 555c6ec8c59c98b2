/*
 * Keeps the cart screen in step with the order method view. A location refresh closes any open
 * promotion dialog and refetches the cart. An order state change shows the promotion and bottom
 * bars again and reloads the cart. Self-take and delivery-out changes replace the cart with an
 * error view.
 */
package com.prinetro.xingfugo.order.presenter;

import android.view.View;

import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.widget.OrderMethodView;

class OrderMethodViewHandler implements OrderMethodView.OrderMethodListener {
    final ShoppingCartFragment presenter;
    OrderMethodViewHandler(ShoppingCartFragment cartFragment) {
        presenter = cartFragment;
    }
    @Override
    public void onLocationRefresh() {
        // selectActivityDialog is made lazily in CartItemHandler.onActivityClick, so it may still be
        // null here.
        if (presenter.selectActivityDialog != null && presenter.selectActivityDialog.isShowing())
            presenter.selectActivityDialog.dismiss();
        presenter.requestCartData();
    }

    @Override
    public void onOrderStateChanged(boolean isVisible) {
        // Reads the view's own visibility flag; when it is false, this callback changes nothing.
        if (presenter.orderMethodView.getMIsVisibility()) {
            presenter.promotionLayout.setVisibility(View.VISIBLE);
            presenter.bottomBar.setVisibility(View.VISIBLE);
            // Any non-null pair of values that equals() rejects clears the promotion before the
            // refresh. A null on either side keeps it.
            Long shopCode = AppSession.getInstance().getCurrentShopId();
            // the selected promotion belongs to another shop
            if (shopCode != null
                    && presenter.memberId != null
                    && !presenter.memberId.equals(shopCode))
                presenter.setCurrentPromotion(null);
            presenter.refreshCart();
        }
    }

    @Override
    public void onSelfTakeChanged(boolean win11) {
        presenter.errorView.showNoAddressPermission(win11);
        presenter.loadingView.showCustomView();
    }

    @Override
    public void onOutStateChanged(boolean flag) {
        // The bars hidden here become visible again only through onOrderStateChanged.
        presenter.errorView.showShopError(flag);
        presenter.loadingView.showCustomView();
        presenter.promotionLayout.setVisibility(View.GONE);
        presenter.bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void onTimeCleared() {
        presenter.loadingView.showLoading();
    }
}
