/*
 * First step of resetting the transaction password by SMS, with ResetPwSmsInputListener handling
 * the code box. An SMS code is requested as soon as the screen is ready, and again on each tap of
 * the send button. Each successful send clears the box and restarts a countdown on the send
 * button. A successful user check cancels the countdown, opens XFWalletResetPwNextActivity with
 * the returned token and closes this screen. SMS and user-check errors show a toast and clear the
 * box.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.TextCountdownTimer;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.wallet.verify.view.WalletVerifyView;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;
import com.prinetro.xingfugo.ui.wallet.presenter.XFWalletPresenter;

/**
 * 重置交易密码，输入用户发送到绑定手机的短信验证码
 */
public class XFWalletResetPwActivity extends BaseActivity<XFWalletPresenter> implements WalletVerifyView {

    private PassWordLayout pwdInput;
    private TextView sendCodeView;
    /**
     * Null when no countdown is running; at most one timer is active, because cancelCountDown runs
     * before each new one is created.
     */
    private TextCountdownTimer countDownTimer;

    /**
     * Stops the running countdown, if there is one, and sets the button text to the resend label;
     * it also works when no timer exists.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        sendCodeView.setText("重新发送");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_xfwallet_view;
    }

    private void bindListeners() {
        pwdInput.setPwdChangeListener(new ResetPwSmsInputListener(this));
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.send_code_btn});
    }

    @Override
    protected void onAfterInit() {
        bindListeners();
        // The first code is requested without a tap, using the same
        // "userSetPayPasswordMobileCheck" value as the send button.
        presenter.requestSmsCode("userSetPayPasswordMobileCheck");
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
        pwdInput = (PassWordLayout) findViewById(R.id.reset_pd_sms_code);
        sendCodeView = (TextView) findViewById(R.id.send_code_btn);
    }

    @Override
    public void onVerifyCurrentUserSuccess(XFWalletVerifyCurrentResultBean bean) {
        cancelCountDown();
        Intent intent = new Intent(this, XFWalletResetPwNextActivity.class);
        intent.putExtra("verifyToken", bean.getToken());
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onUpdatePwdError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onSmsCodeSent() {
        if (!TextUtils.isEmpty(pwdInput.getPassString())) {
            pwdInput.clearPassword();
        }
        ToastUtils.showShortToast("短信验证码已发送");
        cancelCountDown();
        // Passes the send button, 60 * 1000 = 60000 and 1000 to the timer, along with the resend
        // label.
        countDownTimer = new TextCountdownTimer(sendCodeView, 60 * 1000, 1000,"重新发送");
        countDownTimer.start();
    }

    @Override
    public void onValidatePwdError(RequestErrorType type, String msg) {

    }

    @Override
    public void onValidatePwdSuccess(String token) {

    }

    @Override
    public void onVerifyCurrentUserError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
        if (!TextUtils.isEmpty(pwdInput.getPassString())) {
            pwdInput.clearPassword();
        }
    }

    @Override
    public void onUpdatePwdSuccess() {

    }

    @Override
    public void onSmsCodeError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
        if (!TextUtils.isEmpty(pwdInput.getPassString())) {
            pwdInput.clearPassword();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before the base class teardown, so it no longer drives the send
        // button after the screen is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.send_code_btn) {
            presenter.requestSmsCode("userSetPayPasswordMobileCheck");
        }
    }
}
