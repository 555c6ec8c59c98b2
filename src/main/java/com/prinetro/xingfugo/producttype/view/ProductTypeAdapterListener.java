/*
 * Routes product-list actions in ProductTypeFragment. The add action opens the product's detail
 * screen, and the two typed button actions ask the fragment's presenter to load product details
 * for the given type. The action that carries views hands the product and its cart icon view to
 * the fragment's operateProduct. No handler uses the position argument.
 */
package com.prinetro.xingfugo.producttype.view;

import android.view.View;

import com.prinetro.xingfugo.ui.product_type.activity.BaseDetailActivity;
import com.prinetro.xingfugo.ui.product_type.adapter.ProductTypeProductAdapter;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;

// 商品类型界面商品点击监听器
class ProductTypeAdapterListener implements ProductTypeProductAdapter.ProductActionListener {

    final ProductTypeFragment owner;

    ProductTypeAdapterListener(ProductTypeFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onAddClick(int position, ProductBean productBean) {
        BaseDetailActivity.start(owner.context, productBean);
    }

    @Override
    public void onSpecialButtonClick(String type, int position, ProductBean productBean) {
        // A null product is ignored here and in onButtonClick, so the presenter is never asked to
        // load a null product.
        if (productBean != null) {
            owner.presenter.loadProductDetail(type, productBean);
        }
    }

    @Override
    public void onButtonClick(String type, int position, ProductBean productBean) {
        if (productBean != null) {
            owner.presenter.loadProductDetail(type, productBean);
        }
    }

    // carIcon imgIcon
    @Override
    public void onButtonClickWithViews(String type, int position, ProductBean item, View imgIcon, View carIcon) {
        // Only the item and carIcon are passed on; type and imgIcon are not used.
        owner.operateProduct(item, carIcon);
    }
}
