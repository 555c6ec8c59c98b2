/*
 * Looks up address details for a search string through AddressPresenter, which serves as this
 * presenter's model and is created in initModel.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.account.contract.AddressDetailsView;
import com.prinetro.xingfugo.mvp.account.contract.ChoiceLocationContract;
import com.prinetro.xingfugo.presenter.account.AddressPresenter;

public class ChoiceLocationPresenter extends BasePresenter<AddressPresenter, AddressDetailsView> implements ChoiceLocationContract {
    /**
     * Requires initModel to have run and a view to be attached, because both model and view are
     * used here without null checks.
     */
    public void searchLocation(String str) {
        // Loading is shown before the request; AddressDetailsCallback receives the outcome.
        this.view.showLoading();
        this.model.getAddressDetails(str, "YOUR_MAP_API_KEY", new AddressDetailsCallback(this));
    }

    @Override
    public void initModel() {
        this.model = new AddressPresenter();
    }
}
