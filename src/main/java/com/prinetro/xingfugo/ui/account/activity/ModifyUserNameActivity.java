/*
 * Lets the user edit the nickname handed over as the "userName" extra and sends it through
 * presenter.updateUserInfo on confirm. When the update succeeds, the accepted name is posted as a
 * UserInfoModifyEventBusBean, which ModifyInfoActivity's onMessageEvent writes into its nickname
 * field, and this screen closes. initData uses confirmText and titleText, so initViews must have
 * run before it.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;
import com.prinetro.xingfugo.ui.account.bean.UserInfoModifyEventBusBean;
import com.prinetro.xingfugo.ui.account.presenter.ModiftyInfoPresenter;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for editing the user name. Of the view callbacks, only showUserInfoUpdated does anything.
 */
public class ModifyUserNameActivity extends BaseActivity<ModiftyInfoPresenter> implements UnbindMobileView {

    private ImageView backButton;
    private TextView titleText;
    private TextView confirmText;
    EditText nameEdit;
    private String userName;

    @Override
    protected void initData() {
        confirmText.setVisibility(View.VISIBLE);
        titleText.setText(getString(R.string.set_user_name));
        // The extra is applied to the field in onAfterInit, and only when non-empty.
        userName = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initViews() {
        backButton = findViewById(R.id.back_button);
        titleText = findViewById(R.id.title_text);
        confirmText = findViewById(R.id.confirm_text);
        nameEdit = findViewById(R.id.name_edit);
    }

    @Override
    protected void initParams() {
        presenter = new ModiftyInfoPresenter();
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.back_button, R.id.confirm_text});
        // UserNameWatcher is built with this activity and follows every edit of the name field.
        nameEdit.addTextChangedListener(new UserNameWatcher(this));
    }

    @Override
    protected void onAfterInit() {
        if (!TextUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_username;
    }

    /**
     * Kept so that showUserInfoUpdated can post the accepted name back.
     */
    String newName;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_button:
                finish();
                break;
            case R.id.confirm_text:
                newName = nameEdit.getText().toString();
                // A name rejected by isValidUserName sends nothing and shows the
                // allowed-characters toast; otherwise the name goes in the third argument and the
                // other two stay empty.
                if (MoneyFormatter.isValidUserName(newName)) {
                    presenter.updateUserInfo("", "", newName);
                } else {
                    ToastUtils.showShortToast("只能输入10个字以内的中文、英文字母和数字");
                }
                break;
        }
    }

    @Override
    public void showUserInfoUpdated() {
        // If newName is empty, nothing is posted and the screen stays open.
        if (!TextUtils.isEmpty(newName)) {
            // Phone and WeChat code are empty strings, so ModifyInfoActivity's onMessageEvent
            // changes only the nickname.
            EventBus.getDefault().post(new UserInfoModifyEventBusBean(newName, "", ""));
            finish();
        }
    }

    @Override
    public void showWechatUnbound() {

    }

    @Override
    public void showUploadTokenError(String message) {

    }

    @Override
    public void showUploadToken(String message) {

    }

    @Override
    public void showSendSmsCodeError(String message) {

    }

    @Override
    public void showVerifyError(String message) {

    }

    @Override
    public void showNewMobileBound() {

    }

    @Override
    public void showWechatBound() {

    }

    @Override
    public void showUnbindSmsCodeVerified(UnBindMobileSMSCode data) {

    }

    @Override
    public void showBindWechatError(String message) {

    }

    @Override
    public void showLogoutSuccess() {

    }

    @Override
    public void showBindNewMobileError(String message) {

    }

    @Override
    public void showUnbindWechatError(String message) {

    }

    /**
     * A failed update shows nothing here, and the screen stays open with the typed name.
     */
    @Override
    public void showUpdateUserInfoError(String message) {

    }

    @Override
    public void showLogoutError(String message) {

    }

    @Override
    public void showNewMobileSmsCodeError(String message) {

    }

    @Override
    public void showSmsCodeSent() {

    }

    @Override
    public void showNewMobileSmsCodeSent() {

    }
}
