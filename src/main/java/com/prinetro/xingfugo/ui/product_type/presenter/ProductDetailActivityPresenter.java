/*
 * Presenter for a product-detail screen that issues three independent requests through its
 * ProductDetailPresenter model: the detail, the related activities and the related coupons. Each
 * load shows the loading indicator when a view is attached and passes a callback holding this
 * presenter, which hides the indicator when its response arrives.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.producttype.contract.ProductDetailContract;
import com.prinetro.xingfugo.product.view.ProductDetailView;
import com.prinetro.xingfugo.product.presenter.ProductDetailPresenter;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefActivityRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.QueryProductRefCouponRequestBean;

public class ProductDetailActivityPresenter extends BasePresenter<ProductDetailPresenter, ProductDetailView>
    implements ProductDetailContract {
  /**
   * The load methods below call model directly, so it has to be set before any of them runs.
   */
  @Override public void initModel() {
    model = new ProductDetailPresenter();
  }

  public void loadProductDetail(String id) {
    if (view != null) {
      view.showLoading();
    }
    model.getProductDetail(id, new ProductDetailCallback(this));
  }

  public void loadActiveList(QueryProductRefActivityRequestBean requestBean) {
    if (view != null) {
      view.showLoading();
    }
    model.getProductActivities(requestBean, new ProductActiveCallback(this));
  }

  public void loadCouponList(QueryProductRefCouponRequestBean request) {
    if (view != null) {
      view.showLoading();
    }
    model.getProductCoupons(request, new ProductCouponCallback(this));
  }
}
