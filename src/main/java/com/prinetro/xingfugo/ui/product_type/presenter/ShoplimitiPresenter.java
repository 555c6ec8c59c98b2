/*
 * Presenter for limited-time products, working through a SeckillPresenter model. It loads a paged
 * list, one product's detail and a subscription, each with its own callback holding this
 * presenter.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.product.view.ProductSkuMarker;
import com.prinetro.xingfugo.product.view.SeckillView;
import com.prinetro.xingfugo.product.presenter.SeckillPresenter;
import com.prinetro.xingfugo.ui.product_type.bean.ShopLimitedRequestBody;

/**
 * Presenter for limited-time products. Only the detail load and the subscription show the
 * loading indicator; loadLimitedProducts does not.
 */
public class ShoplimitiPresenter extends BasePresenter<SeckillPresenter, SeckillView>
    implements ProductSkuMarker {
  @Override public void initModel() {
    model = new SeckillPresenter();
  }

  /**
   * pageNo and pageSize go to the model unchanged; no paging state is kept here.
   */
  public void loadLimitedProducts(String shopId, String deliveryTime, int pageNo, int pageSize) {
    model.loadSeckillList(shopId, deliveryTime, pageNo, pageSize, new SeckillCallback(this));
  }

  public void loadLimitedProductDetail(String id, double price, String limitId, String specificationId,
      String skuSpecification) {
    view.showLoading();
    // Only the id is sent with the request; the price, limit id and specification values are
    // handed to ProductDetailParamCallback instead.
    model.loadProductDetail(id, new ProductDetailParamCallback(this, price, limitId, specificationId, skuSpecification));
  }

  public void subscribeSeckill(ShopLimitedRequestBody requestBody) {
    view.showLoading();
    model.subscribeSeckill(requestBody, new SubscribeSeckillCallback(this));
  }
}
