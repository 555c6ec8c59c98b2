package com.prinetro.xingfugo.ui.account.presenter;

import android.text.TextUtils;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.contract.ModifyInfoContract;
import com.prinetro.xingfugo.account.contract.UnbindMobileView;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.BindNewMobileRequest;
import com.prinetro.xingfugo.ui.account.bean.BindNewMobileSMSCodeRequest;
import com.prinetro.xingfugo.ui.account.bean.UpLoadQNTokenRequstBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoModifyRequestBean;

/**
 * Account edits for a view that must implement UnbindMobileView; each call shows loading, then
 * passes UserModel a dedicated callback.
 */
public class ModiftyInfoPresenter extends BasePresenter<UserModel, UnbindMobileView> implements ModifyInfoContract {
    public void loadUserInfo(String str) {
        this.view.showLoading();
        this.model.bindWeChat(str, new UnbindSmsCodeCallback(this));
    }

    public void updateNickname(String str) {
        this.view.showLoading();
        this.model.sendSmsCodeByType(str, new ModifyInfoSubmitCallback(this));
    }

    @Override
    public void initModel() {
        this.model = new UserModel();
    }

    public void getUserInfo() {
        this.view.showLoading();
        ((UserModel) this.model).logout(new ModifyInfoUpdateCallback(this));
    }

    public void deleteAccount() {
        this.view.showLoading();
        this.model.unBindWeChat(new ModifyInfoPhoneCallback(this));
    }

    public void queryByMobile(String str) {
        this.view.showLoading();
        this.model.verifyUnBindMobileSmsCode(str, new UnbindMobileCodeCallback(this));
    }

    public void uploadAvatar(UpLoadQNTokenRequstBean upLoadQNTokenRequstBean) {
        this.view.showLoading();
        ((UserModel) this.model).getUploadToken(upLoadQNTokenRequstBean, new BindMobileCallback(this));
    }

    /**
     * Null or empty arguments leave that field unset on the request bean, so only supplied fields
     * are sent; e.g. ("", "", "nick") sets only the nickname.
     */
    public void updateUserInfo(String str, String str2, String str3) {
        this.view.showLoading();
        UserInfoModifyRequestBean userInfoModifyRequestBean = new UserInfoModifyRequestBean();
        if (!TextUtils.isEmpty(str)) {
            userInfoModifyRequestBean.setAvatar(str);
        }
        if (!TextUtils.isEmpty(str2)) {
            userInfoModifyRequestBean.setGender(str2);
        }
        if (!TextUtils.isEmpty(str3)) {
            userInfoModifyRequestBean.setNickname(str3);
        }
        ((UserModel) this.model).updateUserInfo(userInfoModifyRequestBean, new ModifyInfoEmailCallback(this));
    }

    /**
     * str is the new mobile number and str2 the type code, both copied unchanged into the SMS
     * request.
     */
    public void sendBindSmsCode(String str, String str2) {
        this.view.showLoading();
        BindNewMobileSMSCodeRequest bindNewMobileSMSCodeRequest = new BindNewMobileSMSCodeRequest();
        bindNewMobileSMSCodeRequest.setMobile(str);
        bindNewMobileSMSCodeRequest.setTypeCode(str2);
        this.model.sendBindNewMobileSmsCode(bindNewMobileSMSCodeRequest, new ModifyInfoFieldCallback(this));
    }

    /**
     * Argument order matters: passed token, new mobile, then SMS code, all copied without checks.
     */
    public void bindNewMobile(String str, String str2, String str3) {
        this.view.showLoading();
        BindNewMobileRequest bindNewMobileRequest = new BindNewMobileRequest();
        bindNewMobileRequest.setPassedToken(str);
        bindNewMobileRequest.setNewMobile(str2);
        bindNewMobileRequest.setSmsCode(str3);
        ((UserModel) this.model).bindNewMobile(bindNewMobileRequest, new ModifyInfoSaveCallback(this));
    }
}
