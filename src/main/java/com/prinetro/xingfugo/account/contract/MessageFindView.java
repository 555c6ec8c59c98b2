package com.prinetro.xingfugo.account.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.MessageFindResultBean;

/**
 * 消息查找回调接口
 */
public interface MessageFindView extends BaseView {

    /**
     * 显示消息查找结果
     */
    void showMessageFindResult(MessageFindResultBean messageFindResultBean);

    /**
     * 显示错误
     */
    void showMessageFindError(RequestErrorType requestErrorType, String errorMessage);
}
