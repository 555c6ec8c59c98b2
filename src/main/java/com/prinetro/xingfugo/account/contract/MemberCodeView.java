/*
 * Callbacks for a member code screen: one receives the generated member code bean, the other
 * receives an error message.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.GenerateMemberCodeBean;

public interface MemberCodeView extends BaseView {

    void showMemberCode(GenerateMemberCodeBean memberCodeBean);

    void showMemberCodeError(String message);
}
