/*
 * Presenter for one shop theme page, loaded in two steps. loadThemeDetails requests the page for
 * the selected themeType, ShopThemeCallback passes the details to loadThemeProducts, that method
 * requests the listed products, and ShopThemeProductsCallback shows the details and products
 * together. The request bean built in initModel holds the current shop and is reused on every
 * load, with its page id overwritten each time.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.product.view.ShopMarker;
import com.prinetro.xingfugo.product.view.ShopThemeDetailView;
import com.prinetro.xingfugo.product.presenter.ShopThemeModel;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.product_type.bean.GetProductsMsgRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetails;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeDetailsRequestBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ShopThemeFragmentPresenter extends BasePresenter<ShopThemeModel, ShopThemeDetailView>
    implements ShopMarker {
  /**
   * The caller has to set this before loadThemeDetails; its id selects the page.
   */
  public ShopThemeTypeBean themeType;
  private ShopThemeDetailsRequestBean themeRequest;

  @Override public void initModel() {
    model = new ShopThemeModel();
    ResShopMsgBean bean = AppSession.getInstance().getCurrentShop();
    themeRequest = new ShopThemeDetailsRequestBean(bean.getId(), bean.getTopCompanyId(), null);
  }

  public void loadThemeDetails() {
    if (themeType == null) {
      view.onError(RequestErrorType.COMMON_ERROR, "请求数据为空");
      return;
    }
    themeRequest.shopThemePageId = themeType.id;
    model.getThemePages(themeRequest, new ShopThemeCallback(this));
  }

  void loadThemeProducts(ShopThemeDetails detail) {
    // A missing detail or an empty product list shows the page right away, without a product
    // request.
    if (detail == null || detail.shopThemePageProductList == null || detail.shopThemePageProductList.size() <= 0) {
      view.showShopThemeDetails(detail, new ArrayList<>());
      return;
    }
    List<Long> ids = new ArrayList<>();
    for (ShopThemeDetails.ProductItem item : detail.shopThemePageProductList) {
      // Null entries are skipped, so the id list can be shorter than the page's product list.
      if (item != null) {
        ids.add(item.productId);
      }
    }
    GetProductsMsgRequestBean requestBean = new GetProductsMsgRequestBean(themeRequest.shopId, ids);
    model.getProductsByIds(requestBean, new ShopThemeProductsCallback(this, detail));
  }

  public void loadProductDetail(ProductBean product) {
    view.showLoading();
    model.getProductDetail(product.shopProductId, new ShopThemeProductDetailCallback(this, product));
  }
}
