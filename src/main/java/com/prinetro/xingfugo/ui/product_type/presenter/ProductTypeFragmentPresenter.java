/*
 * Presenter for the product-category screen, using a ProductCategoryPresenter model and the
 * current shop from AppSession. Categories load through a callback chain: loadProductTypes asks
 * for the shop state, ShopInfoCallback refreshes the session shop and calls loadTypesByShop,
 * ProductTypeListCallback hands the categories to requestProducts, and ProductListCallback
 * delivers categories and items to the view. Adverts and single-product details load on their own.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.product.view.ProductEventMarker;
import com.prinetro.xingfugo.product.view.ProductTypeView;
import com.prinetro.xingfugo.product.presenter.ProductCategoryPresenter;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductBean;
import com.prinetro.xingfugo.ui.product_type.bean.ProductRequestBody;
import com.prinetro.xingfugo.ui.product_type.bean.ProductTypeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductTypeFragmentPresenter extends BasePresenter<ProductCategoryPresenter, ProductTypeView>
    implements ProductEventMarker {
  /**
   * Written only by AdvertCallback, from the first advert of a successful response.
   */
  AdvertInfoBean advertInfo;

  @Override public void initModel() {
    model = new ProductCategoryPresenter();
  }

  /**
   * Without a selected shop, nothing is requested and the view gets onAdvertError instead.
   */
  public void loadAdvert() {
    Long shopId = AppSession.getInstance().getCurrentShopId();
    if (shopId == -1) {
      view.onAdvertError(RequestErrorType.COMMON_ERROR, "请先选择门店");
      return;
    }
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("positionId", "8");
    requestMap.put("shopId", String.valueOf(shopId));
    model.getAdverts(requestMap, new AdvertCallback(this));
  }

  public AdvertInfoBean getAdvertInfo() {
    return advertInfo;
  }

  public void loadProductTypes(String deliveryTime) {
    Long shopId = AppSession.getInstance().getCurrentShopId();
    if (shopId == -1) {
      view.onError(RequestErrorType.COMMON_ERROR, "请先选择门店");
      return;
    }
    Map<String, String> requestMap = new HashMap<>();
    requestMap.put("shopId", shopId + "");
    // The shop id read here is carried through the chain to requestProducts.
    model.getShopState(requestMap, new ShopInfoCallback(this, shopId, deliveryTime));
  }

  /**
   * Requests products for all given categories at once; for example, category ids 5 and 9 give
   * categoryIdList ["5", "9"]. ProductListCallback receives the same list object and may shorten
   * it.
   */
  final void requestProducts(List<ProductTypeBean> productTypeBeans, long shopId, String deliveryTime) {
    if (productTypeBeans == null) {
      return;
    }
    ProductRequestBody body = new ProductRequestBody();
    body.shopId = shopId;
    body.deliveryTime = deliveryTime;
    String[] ids = new String[productTypeBeans.size()];
    for (int i = 0; i < productTypeBeans.size(); i++) {
      ids[i] = productTypeBeans.get(i).categoryId + "";
    }
    body.categoryIdList = ids;
    model.getCategoryProducts(body, new ProductListCallback(this, productTypeBeans));
  }

  void loadTypesByShop(Long shopId, String deliveryTime) {
    // A shop status of "2" skips the category request and shows empty categories and items. The
    // status was refreshed by ShopInfoCallback just before this call.
    if ("2".equals(AppSession.getInstance().getCurrentShop().getStatus())) {
      view.showProductTypes(new ArrayList<>(), new ArrayList<>());
    } else {
      model.getProductCategories(shopId, new ProductTypeListCallback(this, shopId, deliveryTime));
    }
  }

  public void loadProductDetail(String deliveryTime, ProductBean product) {
    // Unlike the category chain, this load shows the loading indicator itself, and
    // ProductDetailLoadCallback hides it.
    view.showLoading();
    model.getProductDetail(product.shopProductId, new ProductDetailLoadCallback(this, deliveryTime, product));
  }
}
