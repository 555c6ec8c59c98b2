/*
 * Carries out account changes: WeChat binding and unbinding, SMS codes, logout, an avatar upload
 * token, profile edits and moving to a new mobile number. Model creation happens in initModel,
 * which has to run before any of these calls.
 */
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
    public void bindWeChat(String code) {
        this.view.showLoading();
        this.model.bindWeChat(code, new BindWechatCallback(this));
    }

    public void sendSmsCodeByType(String typeCode) {
        this.view.showLoading();
        this.model.sendSmsCodeByType(typeCode, new SendSmsCodeCallback(this));
    }

    @Override
    public void initModel() {
        this.model = new UserModel();
    }

    /**
     * Logout takes no input beyond its callback.
     */
    public void logout() {
        this.view.showLoading();
        this.model.logout(new LogoutCallback(this));
    }

    public void unbindWeChat() {
        this.view.showLoading();
        this.model.unBindWeChat(new UnbindWechatCallback(this));
    }

    /**
     * The SMS code string goes straight to the model, and UnbindMobileCodeCallback receives the
     * verification outcome.
     */
    public void verifyUnbindSmsCode(String smsCode) {
        this.view.showLoading();
        this.model.verifyUnBindMobileSmsCode(smsCode, new UnbindMobileCodeCallback(this));
    }

    /**
     * The caller builds the upload token request itself, and the reply goes to
     * AvatarUploadTokenCallback.
     */
    public void getUploadToken(UpLoadQNTokenRequstBean upLoadQNTokenRequstBean) {
        this.view.showLoading();
        this.model.getUploadToken(upLoadQNTokenRequstBean, new AvatarUploadTokenCallback(this));
    }

    /**
     * Null or empty arguments are not set on the request bean, so the bean carries only the
     * non-empty values. For example, avatar null, gender "" and nickname "abc" give a bean with
     * only the nickname set. If all three are empty, a bean with nothing set is still sent.
     */
    public void updateUserInfo(String avatar, String gender, String nickname) {
        this.view.showLoading();
        UserInfoModifyRequestBean userInfoModifyRequestBean = new UserInfoModifyRequestBean();
        if (!TextUtils.isEmpty(avatar)) {
            userInfoModifyRequestBean.setAvatar(avatar);
        }
        if (!TextUtils.isEmpty(gender)) {
            userInfoModifyRequestBean.setGender(gender);
        }
        if (!TextUtils.isEmpty(nickname)) {
            userInfoModifyRequestBean.setNickname(nickname);
        }
        this.model.updateUserInfo(userInfoModifyRequestBean, new UpdateUserInfoCallback(this));
    }

    /**
     * mobile is the new mobile number and typeCode the type code, both copied unchanged into the
     * SMS request.
     */
    public void sendBindSmsCode(String mobile, String typeCode) {
        this.view.showLoading();
        BindNewMobileSMSCodeRequest bindNewMobileSMSCodeRequest = new BindNewMobileSMSCodeRequest();
        bindNewMobileSMSCodeRequest.setMobile(mobile);
        bindNewMobileSMSCodeRequest.setTypeCode(typeCode);
        this.model.sendBindNewMobileSmsCode(bindNewMobileSMSCodeRequest, new BindNewMobileSmsCodeCallback(this));
    }

    /**
     * The token, new mobile number and SMS code are copied unchanged into the request with no
     * checks here, so empty or null values reach the model as given.
     */
    public void bindNewMobile(String passedToken, String newMobile, String smsCode) {
        this.view.showLoading();
        BindNewMobileRequest bindNewMobileRequest = new BindNewMobileRequest();
        bindNewMobileRequest.setPassedToken(passedToken);
        bindNewMobileRequest.setNewMobile(newMobile);
        bindNewMobileRequest.setSmsCode(smsCode);
        this.model.bindNewMobile(bindNewMobileRequest, new BindNewMobileCallback(this));
    }
}
