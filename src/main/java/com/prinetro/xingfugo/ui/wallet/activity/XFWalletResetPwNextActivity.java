/*
 * Final step of the SMS reset, where the new transaction password is entered. It reads the
 * verifyToken extra set by XFWalletResetPwActivity and binds ResetPwNextInputListener to the
 * password box. A successful update closes the screen with a confirmation toast. An update error
 * shows a toast and clears the box so the password can be typed again, and SMS errors also show a
 * toast.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.wallet.verify.view.WalletVerifyView;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;
import com.prinetro.xingfugo.ui.wallet.presenter.XFWalletPresenter;

/**
 * 重置密码
 */
public class XFWalletResetPwNextActivity extends BaseActivity<XFWalletPresenter> implements WalletVerifyView {

    private PassWordLayout pwdInput;
    /**
     * Package-private, so other classes in this package can read it; null if the intent carries no
     * verifyToken extra.
     */
    String verifyToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_xfwallet_next_view;
    }

    private void bindListeners() {
        pwdInput.setPwdChangeListener(new ResetPwNextInputListener(this));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onAfterInit() {
        // The token is read before the listener is bound, so it is already set once the listener
        // exists.
        Intent intent = getIntent();
        verifyToken = intent.getStringExtra("verifyToken");
        bindListeners();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initParams() {
        presenter = new XFWalletPresenter();
    }

    @Override
    protected void initViews() {
        pwdInput = (PassWordLayout) findViewById(R.id.reset_pd_new_pd);
    }

    @Override
    public void onVerifyCurrentUserSuccess(XFWalletVerifyCurrentResultBean bean) {

    }

    @Override
    public void onUpdatePwdError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
        if (!TextUtils.isEmpty(pwdInput.getPassString())) {
            pwdInput.clearPassword();
        }
    }

    @Override
    public void onSmsCodeSent() {

    }

    @Override
    public void onValidatePwdError(RequestErrorType type, String msg) {

    }

    @Override
    public void onValidatePwdSuccess(String token) {

    }

    @Override
    public void onVerifyCurrentUserError(RequestErrorType type, String msg) {

    }

    @Override
    public void onUpdatePwdSuccess() {
        this.finish();
        ToastUtils.showShortToast("交易密码修改成功");
    }

    @Override
    public void onSmsCodeError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_code_btn) {
            presenter.requestSmsCode("userSetPayPasswordMobileCheck");
        }
    }
}
