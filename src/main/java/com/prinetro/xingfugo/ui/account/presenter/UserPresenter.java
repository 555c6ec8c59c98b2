/*
 * Loads help and feedback content by id from a UserModel created in initModel, showing loading
 * first and leaving the reply to HelpFeedBackCallback.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.HelpFeedbackView;
import com.prinetro.xingfugo.mvp.account.contract.IUserPresenter;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;

public class UserPresenter extends BasePresenter<UserModel, HelpFeedbackView> implements IUserPresenter {

    public void loadHelpFeedback(String id) {
        // This call needs an attached view.
        view.showLoading();

        model.getHelpFeedback(id, new HelpFeedBackCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
