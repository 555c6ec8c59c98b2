/*
 * Splash screen presenter whose HomePresenter model makes two independent requests, for the start
 * image and for the advert list. Each request is answered by its own callback, which reaches back
 * into this presenter's view.
 */
package com.prinetro.xingfugo.ui.common.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.presenter.HomePresenter;
import com.prinetro.xingfugo.mvp.view.HomeView;
import com.prinetro.xingfugo.mvp.view.PayMarker;

public class SplashPresenter extends BasePresenter<HomePresenter, HomeView> implements PayMarker {

    @Override
    public void initModel() {
        model = new HomePresenter();
    }

    public void loadStartImage() {
        model.loadBaseResource(new SplashImageCallback(this));
    }

    public void loadAdverts(Integer positionId, String shopId) {
        model.loadAdverts(positionId, shopId, new SplashAdvertCallback(this));
    }

}
