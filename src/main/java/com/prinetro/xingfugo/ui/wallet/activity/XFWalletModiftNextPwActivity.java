/*
 * Screen where a new transaction password is entered after verification, with one password box
 * handled by ModifyNextPwInputListener. It reads oldPwd and verifyToken from the launching intent
 * and keeps them in package-private fields. A successful update closes the screen with a
 * confirmation toast. Update and validation errors are shown as toasts, and the other view
 * callbacks do nothing.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Intent;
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
 * 验证码输入成功后设置新的交易密码
 */
public class XFWalletModiftNextPwActivity extends BaseActivity<XFWalletPresenter> implements WalletVerifyView {

    PassWordLayout pwdInput;
    /**
     * Filled from the extras set by XFWalletModiftPwActivity.goToNextStep; each stays null if the
     * intent lacks its key.
     */
    String oldPwd, verifyToken;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_next_pw_view;
    }

    private void bindListeners() {
        pwdInput.setPwdChangeListener(new ModifyNextPwInputListener(this));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onAfterInit() {
        bindListeners();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        oldPwd = intent.getStringExtra("oldPwd");
        verifyToken = intent.getStringExtra("verifyToken");
    }

    @Override
    protected void initParams() {
        presenter = new XFWalletPresenter();
    }

    @Override
    protected void initViews() {
        pwdInput = (PassWordLayout) findViewById(R.id.modify_first_pd);
    }

    @Override
    public void onVerifyCurrentUserSuccess(XFWalletVerifyCurrentResultBean bean) {

    }

    @Override
    public void onUpdatePwdError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onSmsCodeSent() {

    }

    @Override
    public void onValidatePwdError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onValidatePwdSuccess(String token) {

    }

    @Override
    public void onVerifyCurrentUserError(RequestErrorType type, String msg) {

    }

    @Override
    public void onUpdatePwdSuccess() {
        // finish does not stop this method, so the confirmation toast still appears as the screen
        // closes.
        this.finish();
        ToastUtils.showShortToast("交易密码修改成功");
    }

    @Override
    public void onSmsCodeError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onClick(View v) {

    }
}
