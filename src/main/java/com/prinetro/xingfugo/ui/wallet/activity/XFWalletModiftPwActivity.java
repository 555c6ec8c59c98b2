/*
 * Screen that asks for the current transaction password before it can be changed, with
 * ModifyPwInputListener handling the password box. When validation succeeds with a token,
 * goToNextStep opens XFWalletModiftNextPwActivity with oldPwd and that token and closes this
 * screen. The reset button instead opens a dialog that shows the bound mobile number masked, and
 * ModifyPwNavigationCallback handles the choice. Validation, update and user-check errors appear
 * as toasts.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.wallet.verify.view.WalletVerifyView;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;
import com.prinetro.xingfugo.ui.wallet.presenter.XFWalletPresenter;

/**
 * 验证完成后跳转到设置新密码的页面
 */
public class XFWalletModiftPwActivity extends BaseActivity<XFWalletPresenter> implements WalletVerifyView {

    private PassWordLayout pwdInput;
    private TextView sendCodeView;

    /**
     * Passed to the next screen as the oldPwd extra.
     */
    String oldPwd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modift_xfwallet_view;
    }

    private void bindListeners() {
        pwdInput.setPwdChangeListener(new ModifyPwInputListener(this));
    }

    /**
     * This screen closes after the next one is launched, so going back from the next screen does
     * not return to the old-password step.
     */
    private void goToNextStep(String token) {
        Intent intent = new Intent(this, XFWalletModiftNextPwActivity.class);
        intent.putExtra("oldPwd", oldPwd);
        intent.putExtra("verifyToken", token);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onAfterInit() {
        bindListeners();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.reset_pwd_btn});
    }

    @Override
    protected void initParams() {
        presenter = new XFWalletPresenter();
    }

    @Override
    protected void initViews() {
        pwdInput = (PassWordLayout) findViewById(R.id.modify_old_wallet_pd);
        sendCodeView = (TextView) findViewById(R.id.reset_pwd_btn);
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
        goToNextStep(token);
    }

    @Override
    public void onVerifyCurrentUserError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onUpdatePwdSuccess() {

    }

    @Override
    public void onSmsCodeError(RequestErrorType type, String msg) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.reset_pwd_btn) {
            // A null or empty mobile number shows a toast instead of the dialog.
            if (!TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getMobile())) {
                // Masks the middle four digits of each run of eleven digits, so 13812345678
                // becomes 138XXXX5678; a number with no run of eleven digits is shown unchanged.
                String regex = "(\\d{3})\\d{4}(\\d{4})";
                String msg = AppSession.getInstance().getLoginAccount().getMobile();
                String mobile = msg.replaceAll(regex, "$1" + "XXXX" + "$2");

                CommonDialog commonDialog = CommonDialog.create(context,
                        "短信验证码将发送到已绑定手机\n" + mobile);
                commonDialog.setTitleText("重置交易密码");
                commonDialog.setLeftText("取消");
                commonDialog.setRightText("确定");
                // The dialog's buttons are handled by ModifyPwNavigationCallback, which holds a
                // reference to this activity.
                commonDialog.setListener(new ModifyPwNavigationCallback(this));
                commonDialog.show();
            } else {
                ToastUtils.showShortToast("手机号码为空");
            }
        }
    }
}
