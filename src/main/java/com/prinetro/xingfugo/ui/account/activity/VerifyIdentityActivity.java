/*
 * Runs a two-step phone number change. In step one, the current number is shown read-only and an
 * unbind SMS code is requested for it; once VerifyCodeWatcher sees a 6-character code, the
 * presenter verifies it. The showUnbindSmsCodeVerified callback stores the returned token and
 * switches to step two. Step two takes a new number through PhoneInputWatcher, requests a bind
 * code, and submits token, number and code with bindNewMobile. On success, showNewMobileBound
 * posts a UserInfoModifyEventBusBean and closes the screen.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prinetro.baselib.utils.TextCountdownTimer;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.PhoneNumberEditText;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;
import com.prinetro.xingfugo.ui.account.bean.UserInfoModifyEventBusBean;
import com.prinetro.xingfugo.ui.account.presenter.ModiftyInfoPresenter;

/**
 * 我的->更换手机号->验证当前手机号界面
 */
public class VerifyIdentityActivity extends BaseActivity<ModiftyInfoPresenter> implements UnbindMobileView {

    //当前步骤说明标签
    private TextView stepOneText;
    //新手机号码绑定标签
    private TextView stepTwoText;

    private PhoneNumberEditText phoneNumberInput;
    /**
     * Package-private so that VerifyCodeWatcher can read it.
     */
    EditText smsCodeInput;
    private TextView oldPhoneSendButton;
    /**
     * newPhoneInput and newPhoneSendButton are package-private because PhoneInputWatcher rewrites
     * the field and toggles the button.
     */
    EditText newPhoneInput;
    TextView newPhoneSendButton;
    private EditText newSmsCodeInput;
    private TextView submitButton;
    //第一步布局
    private LinearLayout stepOneLayout;
    //第二步布局
    private LinearLayout stepTwoLayout;

    //当前手机号码
    String currentPhone;
    //原手机验证码
    String smsCode;
    //新手机号
    String newPhone;
    //验证码
    private String newSmsCode;

    //原手机号获取验证码计时器
    private TextCountdownTimer oldPhoneCountDown;
    //新手机号计时器
    private TextCountdownTimer newPhoneCountDown;

    //旧手机短信验证后返回值
    private String token;

    /**
     * 取消原手机号计时器
     */
    private void cancelOldCountDown() {
        if (oldPhoneCountDown != null) {
            oldPhoneCountDown.cancel();
        }
        // Nulling the field makes repeated calls harmless, as when onDestroy runs after a success
        // has already cancelled the timer.
        oldPhoneCountDown = null;
    }

    /**
     * 取消新手机号计时器
     */
    private void cancelNewCountDown() {
        if (newPhoneCountDown != null) {
            newPhoneCountDown.cancel();
        }
        newPhoneCountDown = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //第一步获取验证码
            case R.id.old_phone_send_button:
                // The number is re-read at click time. It is not passed to sendSmsCodeByType,
                // which takes only the type string; it gates this call and VerifyCodeWatcher's
                // check.
                currentPhone = phoneNumberInput.getPhoneNumberText();
                if (!TextUtils.isEmpty(currentPhone)) {
                    presenter.sendSmsCodeByType("retailUserUnBindMobile");
                } else {
                    ToastUtils.showShortToast("请输入正确的手机号码");
                }
                break;
            //第二步获取验证码
            case R.id.new_phone_send_button:
                // newPhone holds the space-free digits stored by PhoneInputWatcher. It stays null
                // until the field is first edited, and TextUtils.isEmpty treats null as empty.
                if (!TextUtils.isEmpty(newPhone)) {
                    presenter.sendBindSmsCode(newPhone, "retailUserBindNewMobile");
                } else {
                    ToastUtils.showShortToast("请输入正确的手机号码");
                }
                break;
            case R.id.submit_button:
                //确定绑定手机号
                if (TextUtils.isEmpty(newPhone)) {
                    ToastUtils.showShortToast("请输入正确的手机号码");
                    return;
                }
                // The new code is read only here at submit time, because no watcher is attached to
                // this field.
                newSmsCode = newSmsCodeInput.getText().toString();
                if (TextUtils.isEmpty(newSmsCode)) {
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                // The token is set in showUnbindSmsCodeVerified; submit is only visible in step
                // two, which that same method opens.
                presenter.bindNewMobile(token, newPhone, newSmsCode);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelOldCountDown();
        cancelNewCountDown();
    }

    @Override
    public void showNewMobileSmsCodeError(String tip) {
        ToastUtils.showShortToast(tip);
    }

    /**
     * The WeChat, profile, logout and upload-token callbacks of UnbindMobileView are left empty;
     * this screen reacts only to the phone-related ones.
     */
    @Override
    public void showUnbindWechatError(String errorMessage) {

    }

    @Override
    public void showUpdateUserInfoError(String errorMessage) {

    }

    /**
     * Any running countdown is cancelled before a new one replaces it, so an earlier timer is not
     * left driving the same button. 60000 ms with 1000 ms ticks counts down 60 steps.
     */
    @Override
    public void showSmsCodeSent() {
        //开始计时
        cancelOldCountDown();
        oldPhoneCountDown = new TextCountdownTimer(oldPhoneSendButton, 60000, 1000);
        oldPhoneCountDown.start();
    }

    @Override
    public void showNewMobileSmsCodeSent() {
        //开始计时
        cancelNewCountDown();
        // Same 60-second, 1-second-tick countdown, applied to the new-phone send button.
        newPhoneCountDown = new TextCountdownTimer(newPhoneSendButton, 60000, 1000);
        newPhoneCountDown.start();
    }

    @Override
    public void showBindNewMobileError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showBindWechatError(String message) {

    }

    @Override
    public void showLogoutSuccess() {

    }

    @Override
    public void showSendSmsCodeError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showVerifyError(String message) {
        ToastUtils.showShortToast(message);
    }

    /**
     * 是否显示第一步，默认显示第一步
     *
     * @param isStepOne 显示的是否是第一步布局
     */
    private void setStepVisible(boolean isStepOne) {
        // Exactly one step layout is visible at a time, and the submit button follows step two.
        if (isStepOne) {
            stepOneLayout.setVisibility(View.VISIBLE);
            stepTwoLayout.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
        } else {
            stepOneLayout.setVisibility(View.GONE);
            stepTwoLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWechatBound() {

    }

    @Override
    public void showUserInfoUpdated() {

    }

    @Override
    public void showWechatUnbound() {

    }

    /**
     * 原手机验证码校验成功
     *
     * @param t 返回的token
     */
    @Override
    public void showUnbindSmsCodeVerified(UnBindMobileSMSCode t) {
        //取消之前的计时器
        cancelOldCountDown();
        // This token is what bindNewMobile later sends together with the new number and code.
        token = t.getToken();
        //显示第二步的信息
        stepOneText.setTextColor(getResources().getColor(R.color.text_gray80));
        // The colors swap to mark the active step: step one's label greys to text_gray80 and step
        // two's label becomes text_gray40, the same pair used for active and inactive send
        // buttons.
        stepTwoText.setTextColor(getResources().getColor(R.color.text_gray40));
        setStepVisible(false);
    }

    @Override
    public void showLogoutError(String message) {

    }

    @Override
    public void showUploadToken(String message) {

    }

    @Override
    public void showUploadTokenError(String message) {

    }

    @Override
    public void showNewMobileBound() {
        // The event carries newPhone as its second field, with empty strings for the other two.
        ToastUtils.showShortToast("绑定成功");
        cancelNewCountDown();
        //发送事件告知修改了手机号
        org.greenrobot.eventbus.EventBus.getDefault()
                .post(new UserInfoModifyEventBusBean("", newPhone, ""));
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_identity;
    }

    @Override
    protected void initData() {
        // A number passed in under "modify_bank_phone" takes precedence; otherwise the logged-in
        // account's mobile is used.
        currentPhone = getIntent().getStringExtra("modify_bank_phone");
        if (TextUtils.isEmpty(currentPhone)) {
            currentPhone = AppSession.getInstance().getLoginAccount().getMobile();
        }
    }

    @Override
    protected void onAfterInit() {
        // Starts in step one with the current number locked, since disabling focus stops it being
        // edited, and with the old send button enabled and tinted as active.
        setStepVisible(true);
        phoneNumberInput.setText(currentPhone);
        phoneNumberInput.setFocusable(false);
        phoneNumberInput.setFocusableInTouchMode(false);
        oldPhoneSendButton.setEnabled(true);
        oldPhoneSendButton.setSelected(true);
        oldPhoneSendButton.setTextColor(getResources().getColor(R.color.text_gray40));

        //内容监听器
        smsCodeInput.addTextChangedListener(new VerifyCodeWatcher(this));
        //手机号码监听器
        newPhoneInput.addTextChangedListener(new PhoneInputWatcher(this));
    }

    @Override
    protected void initListener() {
        // Routes all three buttons to this activity's onClick. The new-phone button's enabled
        // state is managed separately by PhoneInputWatcher.
        setOnClickListeners(new int[]{R.id.old_phone_send_button, R.id.new_phone_send_button, R.id.submit_button});

    }

    @Override
    protected void initParams() {
        presenter = new ModiftyInfoPresenter();
    }

    @Override
    protected void initViews() {
        // Every view used by onClick and the watchers is looked up here, and each view field stays
        // null until this runs.
        stepOneText = findViewById(R.id.step_one_text);
        stepTwoText = findViewById(R.id.step_two_text);
        phoneNumberInput = findViewById(R.id.phone_number_input);
        smsCodeInput = findViewById(R.id.sms_code_input);
        oldPhoneSendButton = findViewById(R.id.old_phone_send_button);
        newPhoneInput = findViewById(R.id.new_phone_input);
        newPhoneSendButton = findViewById(R.id.new_phone_send_button);
        newSmsCodeInput = findViewById(R.id.new_sms_code_input);
        submitButton = findViewById(R.id.submit_button);
        stepOneLayout = findViewById(R.id.step_one_layout);
        stepTwoLayout = findViewById(R.id.step_two_layout);

    }
}
