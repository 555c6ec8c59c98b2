/*
 * Fetches the messages that match a UserMsgInfoRequstBean from a UserModel created in initModel,
 * and MessageFindCallback receives the reply with this presenter.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.account.contract.IUserMessagePresenter;
import com.prinetro.xingfugo.account.contract.MessageFindView;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.UserMsgInfoRequstBean;

public class UserMessagePresenter extends BasePresenter<UserModel, MessageFindView> implements IUserMessagePresenter {
    /**
     * No loading indicator is shown before this request, and the bean is forwarded unchanged.
     */
    public void loadMessages(UserMsgInfoRequstBean bean) {
        model.getMessages(bean, new MessageFindCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
