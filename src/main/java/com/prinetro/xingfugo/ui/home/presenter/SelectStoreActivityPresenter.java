/*
 * Drives store selection: loadCities fetches cities through a ShopPresenter model and
 * CityListCallback, and loadShops fetches a city's shops through ShopListCallback. The public
 * fields are shared state: callers set latitude and longitude, while the methods and callbacks
 * read or update cityList and cityId.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.CityView;
import com.prinetro.xingfugo.mvp.account.CouponListMarker;
import com.prinetro.xingfugo.module.home.model.ShopPresenter;
import com.prinetro.xingfugo.ui.home.bean.LocationBean;
import com.prinetro.xingfugo.ui.home.bean.ReCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ReqShopListBean;
import com.prinetro.xingfugo.ui.home.bean.ResCityListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门店的presenter
 */

public class SelectStoreActivityPresenter extends BasePresenter<ShopPresenter, CityView> implements CouponListMarker {
  public List<ResCityListBean.CityBean> cityList = new ArrayList<>();
  /**
   * Sent with loadCities and overwritten by each loadShops call, so a later city reload uses the
   * last city whose shops were loaded.
   */
  public Long cityId;
  public Double latitude;
  public Double longitude;

  /**
   * 获取城市列表
   */
  public void loadCities() {
    view.showLoading();
    model.getShopCities(new ReCityListBean(cityId), new CityListCallback(this));
  }

  @Override public void initModel() {
    model = new ShopPresenter();
  }

  /**
   * 获取门店列表
   */
  public void loadShops(String city,Long id) {
    this.cityId = id;
    ReqShopListBean reqShopListBean = new ReqShopListBean(city,id,new LocationBean(longitude, latitude));
    view.showLoading();
    model.getShopsByCoordinates(reqShopListBean, new ShopListCallback(this));
  }
}
