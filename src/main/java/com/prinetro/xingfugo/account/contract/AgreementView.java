/*
 * Callbacks for an agreement screen: one receives the loaded agreement bean, the other receives an
 * error message.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.AgreementDetailsBean;

public interface AgreementView extends BaseView {
    
    void showAgreement(AgreementDetailsBean bean);

    void showAgreementError(String message);
}
