/*
 * Loads invitation data for the shop selected in AppSession through an InvitationPresenter model
 * and hands the result to OrderMainCallback.
 */
package com.prinetro.xingfugo.ui.order.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.order.contract.IOrderMainPresenter;
import com.prinetro.xingfugo.mvp.order.contract.OrderMainView;
import com.prinetro.xingfugo.invitation.presenter.InvitationPresenter;

import java.util.HashMap;
import java.util.Map;

public class OrderMainPresenter extends BasePresenter<InvitationPresenter, OrderMainView> implements IOrderMainPresenter {
	@Override
	public void initModel() {
		model = new InvitationPresenter();
	}

	public void loadInvitation() {
		Long shopId = AppSession.getInstance().getCurrentShopId();
		// With no shop chosen, no request is sent and the view gets a common error asking the user
		// to choose a shop first.
		if (shopId == null) {
			view.showInvitationError(RequestErrorType.COMMON_ERROR, "请先选择门店");
			return;
		}
		Map<String, String> params = new HashMap<>();
		// The id is sent as a string value under the key shopId.
		params.put("shopId", shopId + "");
		model.loadInvitation(params, new OrderMainCallback(this));
	}
}
