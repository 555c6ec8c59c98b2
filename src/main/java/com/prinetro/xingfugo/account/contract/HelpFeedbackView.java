package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.HelpFeedBackResulyBean;

import java.util.List;

/**
 * Callbacks the help feedback screen receives: the feedback list or the error loading it.
 */
public interface HelpFeedbackView extends BaseView {

    void showHelpFeedbacks(List<HelpFeedBackResulyBean> bean);

    void showHelpFeedbacksError(String message);
}
