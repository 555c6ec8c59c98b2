/*
 * Fetches balance trade log entries for the query in a FindPayTradeLogQuestBean from a UserModel
 * created in initModel, with BalanceRecordCallback handling the reply.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.BalanceRecordView;
import com.prinetro.xingfugo.mvp.account.contract.IUserBalanceRecordPresenter;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.FindPayTradeLogQuestBean;

public class UserBalanceRecordPresenter extends BasePresenter<UserModel, BalanceRecordView> implements IUserBalanceRecordPresenter {

    public void loadBalanceLog(FindPayTradeLogQuestBean bean) {
        // No loading indicator is shown before this request.
        model.getBalanceLog(bean, new BalanceRecordCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
