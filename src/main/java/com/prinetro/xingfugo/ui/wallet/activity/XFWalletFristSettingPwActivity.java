/*
 * Screen for setting the transaction password for the first time, in two steps shown one at a
 * time. FirstSettingPwdListener stores the first entry and calls showConfirmStep;
 * ConfirmPwdListener either returns to showFirstStep on a mismatch or sends the update through the
 * presenter. The listeners work through the package-private fields pwdInput, confirmPwdInput and
 * firstPassword. After a successful update the screen closes, and if the launching intent named a
 * target class, that activity opens with the remaining extras.
 */
package com.prinetro.xingfugo.ui.wallet.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PassWordLayout;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.wallet.verify.view.WalletVerifyView;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;
import com.prinetro.xingfugo.ui.wallet.presenter.XFWalletPresenter;

import java.io.Serializable;
import java.util.Set;

/**
 * 第一次设置交易密码
 */
public class XFWalletFristSettingPwActivity extends BaseActivity<XFWalletPresenter> implements WalletVerifyView {
    private LinearLayout firstStepLayout, secondStepLayout;
    PassWordLayout pwdInput, confirmPwdInput;
    /**
     * Entry from the first step, held until the confirm step compares against it.
     */
    String firstPassword;
    /**
     * Activity to open after a successful update; it stays null when the intent has no
     * extra_to_activity_class, and then the screen just closes.
     */
    private Class targetClass;
    /**
     * Extras of the launching intent without the target class key, passed on to targetClass.
     */
    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xfwallet_settingpw_view;
    }

    private void bindListeners() {
        pwdInput.setPwdChangeListener(new FirstSettingPwdListener(this));
        confirmPwdInput.setPwdChangeListener(new ConfirmPwdListener(this));
    }

    /**
     * Hides step one and takes focus away from the first box so that only the confirm box can hold
     * focus. After 10 ms it hands focus to the confirm box through FocusAndHideKeyboardTask.
     */
    final void showConfirmStep() {
        firstStepLayout.setVisibility(View.GONE);
        secondStepLayout.setVisibility(View.VISIBLE);
        pwdInput.setFocusable(false);
        pwdInput.setFocusableInTouchMode(false);
        pwdInput.clearFocus();
        confirmPwdInput.postDelayed(new FocusAndHideKeyboardTask(this), 10);
    }

    /**
     * Reverse of showConfirmStep: shows step one with an empty first box and removes focus from
     * the confirm box. 10 ms later FocusPwdRunnable gives focus back to the first box.
     */
    final void showFirstStep() {
        firstStepLayout.setVisibility(View.VISIBLE);
        secondStepLayout.setVisibility(View.GONE);
        pwdInput.clearPassword();
        confirmPwdInput.setFocusable(false);
        confirmPwdInput.setFocusableInTouchMode(false);
        confirmPwdInput.clearFocus();
        pwdInput.postDelayed(new FocusPwdRunnable(this), 10);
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
        if (intent.hasExtra("extra_to_activity_class")) {
            targetClass = (Class) intent.getSerializableExtra("extra_to_activity_class");
            extras = intent.getExtras();

            // The class key is removed from the extras so it is not passed to the target activity
            // along with the others.
            if (extras != null && extras.containsKey("extra_to_activity_class")) {
                extras.remove("extra_to_activity_class");
            }
        }
    }

    @Override
    protected void initParams() {
        presenter = new XFWalletPresenter();
    }

    @Override
    protected void initViews() {
        firstStepLayout = (LinearLayout) findViewById(R.id.layout_setting_pd_first);
        secondStepLayout = (LinearLayout) findViewById(R.id.layout_setting_pd_second);
        pwdInput = (PassWordLayout) findViewById(R.id.pwd_setting_first);
        confirmPwdInput = (PassWordLayout) findViewById(R.id.pwd_setting_second);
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
    public void onUpdatePwdSuccess() {
        // finish only marks the activity to close, so the toast and the launch below still run.
        this.finish();
        ToastUtils.showShortToast("交易密码修改成功");
        if (targetClass != null) {
            Intent intent = new Intent(context, targetClass);
            if (extras != null) {
                Set<String> keys = extras.keySet();
                if (keys != null) {
                    // Each extra is added again with the putExtra overload that matches its
                    // runtime type. Integer, Long and String are checked before Serializable
                    // because they also implement it. A null value, or a value of any other type,
                    // is dropped.
                    for (String key : keys) {
                        Object value = extras.get(key);
                        if (value instanceof Integer) {
                            intent.putExtra(key, (Integer) value);
                        } else if (value instanceof Long) {
                            intent.putExtra(key, (Long) value);
                        } else if (value instanceof String) {
                            intent.putExtra(key, (String) value);
                        } else if (value instanceof Serializable) {
                            intent.putExtra(key, (Serializable) value);
                        } else if (value instanceof Parcelable) {
                            intent.putExtra(key, (Parcelable) value);
                        }
                    }
                }
            }
            startActivity(intent);
        }
    }

    @Override
    public void onSmsCodeError(RequestErrorType type, String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void onValidatePwdSuccess(String token) {

    }

    @Override
    public void onVerifyCurrentUserError(RequestErrorType type, String msg) {

    }

    @Override
    public void onClick(View v) {

    }
}
