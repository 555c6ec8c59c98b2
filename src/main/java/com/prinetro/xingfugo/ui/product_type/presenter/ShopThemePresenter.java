/*
 * Presenter for the list of shop theme tabs: loadThemeTypes sends the given request through a
 * ShopThemeModel and hands the response to ShopThemeTypeCallback.
 */
package com.prinetro.xingfugo.ui.product_type.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.product.view.ShopThemeListView;
import com.prinetro.xingfugo.product.view.ShopThemeMarker;
import com.prinetro.xingfugo.product.presenter.ShopThemeModel;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeBean;
import com.prinetro.xingfugo.ui.product_type.bean.ShopThemeTypeRequestBean;

import java.util.List;

public class ShopThemePresenter extends BasePresenter<ShopThemeModel, ShopThemeListView>
    implements ShopThemeMarker {
  public List<ShopThemeTypeBean> themeTypes;

  @Override public void initModel() {
    model = new ShopThemeModel();
  }

  public void loadThemeTypes(ShopThemeTypeRequestBean requestBean) {
    // No loading indicator is shown before this request.
    model.getThemeTabs(requestBean, new ShopThemeTypeCallback(this));
  }
}
