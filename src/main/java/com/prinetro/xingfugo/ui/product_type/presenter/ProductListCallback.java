/*
 * Turns the per-category product response from ProductTypeFragmentPresenter.requestProducts into
 * the flat item list the product-type view shows. Categories that come back without products are
 * removed, in place, from the category list given at construction, and that shortened list goes to
 * showProductTypes together with the items. A null response or list still reaches the view, with
 * no items.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBeanContainer;
import com.prinetro.xingfugo.ui.product_type.bean.ProductItem;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.ArrayList;
import java.util.List;

class ProductListCallback extends ResponseCallback<DataListResponse<ProductBeanContainer>> {
  final ProductTypeFragmentPresenter presenter;
  final List productTypes;

  ProductListCallback(ProductTypeFragmentPresenter productTypePresenter, List typeBeans) {
    presenter = productTypePresenter;
    productTypes = typeBeans;
  }

  @Override public void onSuccess(DataListResponse<ProductBeanContainer> result) {
    ArrayList<ProductItem> items = new ArrayList<>();
    if (result != null
        && result.data != null
        && result.data.list != null) {
      for (ProductBeanContainer container : result.data.list) {
        if (container == null
            || container.shopProductList == null
            || container.shopProductList.size() == 0) {
          // A category without products is dropped from the category list
          ProductTypeBean removeBean = null;
          // Finds the first category whose categoryId equals the empty container's categoryId. A
          // null container has no id to match, so nothing is removed for it.
          for (Object obj : productTypes) {
            if (obj == null) {
              continue;
            }
            ProductTypeBean typeBean = (ProductTypeBean) obj;
            if (typeBean.categoryId != null && container != null && typeBean.categoryId.equals(container.categoryId)) {
              removeBean = typeBean;
              break;
            }
          }
          if (removeBean != null) {
            productTypes.remove(removeBean);
          }
          continue;
        }
        // Each kept category yields a header item followed by one item per product. For example, a
        // category with 3 products adds 4 items, each tagged with the category id.
        items.add(new ProductItem(true, container.categoryName, container.categoryId));
        for (ProductBean product : container.shopProductList) {
          items.add(new ProductItem(product, container.categoryId));
        }
      }
    }

    presenter.view.hideLoading();
    presenter.view.showProductTypes(productTypes, items);
  }

  @Override public void onError(RequestErrorType error, String msg, int code) {
    presenter.view.hideLoading();
    presenter.view.onError(error, msg);
  }
}
