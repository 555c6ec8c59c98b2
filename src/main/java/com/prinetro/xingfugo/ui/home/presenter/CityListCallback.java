/*
 * Turns the city list response for SelectStoreActivityPresenter.loadCities into a city selection
 * on the view, storing the list on the presenter and choosing which city starts selected; errors
 * go to showCityError.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.home.bean.ResCityListBean;

import java.util.ArrayList;

/**
 * 获城市列表回调
 */

class CityListCallback extends ResponseCallback<DataResponse<ResCityListBean>> {
  final SelectStoreActivityPresenter presenter;
  
  CityListCallback(SelectStoreActivityPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override public void onSuccess(DataResponse<ResCityListBean> cityInfo) {
    presenter.view.hideLoading();
    // A null body, null list or empty list shows an empty selection with no current city and
    // leaves presenter.cityList unchanged.
    if (cityInfo.data == null || cityInfo.data.list == null || cityInfo.data.list.size() == 0) {
      presenter.view.showCitySelection(new ArrayList<ResCityListBean.CityBean>(), null);
      return;
    }
    presenter.cityList = cityInfo.data.list;
    // Defaults to the first city; if defaultCityId equals an item id, that item wins, e.g. ids [3,
    // 7] with default 7 select 7, while default 9 keeps 3.
    ResCityListBean.CityBean currentCity = cityInfo.data.list.get(0);
    if (cityInfo.data.defaultCityId != null) {
      for (ResCityListBean.CityBean item: cityInfo.data.list) {
        if (cityInfo.data.defaultCityId.equals(item.id)) {
          currentCity = item;
          break;
        }
      }
    }
    presenter.view.showCitySelection(cityInfo.data.list, currentCity);
  }
  
  @Override public void onError(RequestErrorType errorType, String msg, int code) {
    presenter.view.hideLoading();
    presenter.view.showCityError(errorType, msg);
  }
}
