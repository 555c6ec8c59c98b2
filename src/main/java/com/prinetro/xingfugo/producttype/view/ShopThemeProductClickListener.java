/*
 * Forwards each adapter callback to the stored fragment, and none of the four handlers uses the
 * position or title arguments.
 */
package com.prinetro.xingfugo.producttype.view;

import android.view.View;

import com.prinetro.xingfugo.ui.product_type.activity.BaseDetailActivity;
import com.prinetro.xingfugo.ui.product_type.adapter.ShopThemeProductAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;

/**
 * Routes product actions from the shop theme list to its fragment: taps open details, book and
 * button load detail, and add goes to addProductToCart.
 */
class ShopThemeProductClickListener implements ShopThemeProductAdapter.OnProductActionListener {
    /**
     * The fragment's context and presenter are read at each callback, not captured at
     * construction.
     */
    final ShopThemeFragment fragment;

    ShopThemeProductClickListener(ShopThemeFragment mFragment) {
        this.fragment = mFragment;
    }
    @Override
    public void onItemClick(int position, ProductBean bean) {
        // Unlike the book and button handlers, this one does not check bean for null.
        BaseDetailActivity.start(fragment.context, bean);
    }

    @Override
    public void onBookClick(String titleNameText, int position, ProductBean bean) {
        if (bean != null) {
            fragment.presenter.loadProductDetail(bean);
        }
    }

    @Override
    public void onButtonClick(String titleNameText, int position, ProductBean bean) {
        if (bean != null) {
            fragment.presenter.loadProductDetail(bean);
        }
    }

    @Override
    public void onSingleItemAddClick(String titleNameText, int position, ProductBean bean, View itemView, View view) {
        // Passes the tapped view, not itemView, to the fragment.
        fragment.addProductToCart(bean, view);
    }
}
