/*
 * Loads the delivery addresses a user can pick from, either for a whole shop or for given product
 * items in that shop, and deletes addresses. setParams must run before loadAddresses, since both
 * load paths read the stored shop id.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.xingfugo.order.contract.AddressChoiceMarker;
import com.prinetro.xingfugo.order.contract.AddressSelectView;
import com.prinetro.xingfugo.order.model.ReceiveAddressModel;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressRequestBean;

import java.util.ArrayList;

public class ChoiceReceiveAddressPresenter extends BasePresenter<ReceiveAddressModel, AddressSelectView>
        implements AddressChoiceMarker {

    /**
     * Never null after setParams, which swaps a null list for an empty one.
     */
    private ArrayList<String> productItemNos;

    private Long shopId;

    @Override
    public void initModel() {
        model = new ReceiveAddressModel();
    }

    /**
     * 获取入口
     */
    public void loadAddresses(Boolean isShop) {
        // isShop is unboxed here, so it must not be null.
        if (isShop) {
            loadShopAddresses();
        } else {
            loadAddressesByItems();
        }
    }

    private void loadShopAddresses() {
        // The shop id is sent as its decimal string, so shopId must already be set and non-null.
        model.loadShopAddressList(shopId.toString(), new ChoiceReceiveAddressRefreshCallback(this));
    }

    private void loadAddressesByItems() {
        ChoiceReceiveAddressRequestBean choiceReceiveAddressRequestBean = new ChoiceReceiveAddressRequestBean();
        choiceReceiveAddressRequestBean.shopId = shopId;
        choiceReceiveAddressRequestBean.productItemNoList = productItemNos;
        model.loadAddressList(choiceReceiveAddressRequestBean, new ChoiceReceiveAddressListCallback(this));
    }

    public void setParams(ArrayList<String> itemNoList, Long shopId) {
        productItemNos = itemNoList == null ? new ArrayList<>() : itemNoList;
        this.shopId = shopId;
    }

    public void deleteAddress(long id, int choice) {
        view.showLoading();
        // choice goes unchanged to the callback that receives the delete result.
        model.deleteAddress(id, new ChoiceReceiveAddressDeleteCallback(this, choice));
    }
}
