/*
 * Process-wide singleton that holds session state: the login account, location, selected shop,
 * delivery address, top-bar delivery info and the WeChat API handle. Only the login account and
 * the continue flag are persisted, through SpUtils; the rest lives in memory. The initialized flag
 * decides whether new shop and location values go to the current or primary fields or to the last
 * or secondary ones, so setInitialized must be called before those setters.
 */
package com.prinetro.xingfugo.app;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.event.SavaTopInfo;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.account.bean.LoginRequestBean;
import com.prinetro.xingfugo.ui.account.bean.LoginResponseBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

/**
 * 应用内共享的会话数据（登录账号、定位、门店等）
 */

public class AppSession {

    /******************************Wechat***********************************/

    private IWXAPI wxApi;

    /**
     * Loaded lazily from SpUtils under "user_info" on first read and then cached.
     */
    private LoginAccount loginAccount;
    private SavaTopInfo savaTopInfo;
    private TencentLocation location;
    private ChoiceReceiveAddressBean addressChoice;
    private ResShopMsgBean currentShop;

    /**
     * Public mirrors that setLocation and setCurrentShop fill, chosen by initialized.
     */
    public TencentLocation currentLocation, lastLocation;
    public ResShopMsgBean shopMsgPrimary, shopMsgSecondary;
    public ChoiceReceiveAddressBean selectedAddress;
    // true：更新 currentLocation / shopMsgPrimary，false：更新 lastLocation / shopMsgSecondary
    private Boolean initialized = true;
    private ResShopMsgBean lastShop;
    public Boolean continueEnabled;
    /**
     * The chained assignment sets both continueEnabled and continueFlagCache to false when the
     * instance is built.
     */
    private Boolean continueFlagCache = continueEnabled = false;
    private static volatile AppSession instance;

    private AppSession() {

    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly built
     * instance.
     */
    public static AppSession getInstance() {

        if (instance == null) {
            synchronized (AppSession.class) {
                if (instance == null) instance = new AppSession();
            }
        }
        return instance;
    }

    /**
     * Persists null as well, which is how the token-invalid path logs the user out.
     */
    public void setLoginAccount(LoginAccount account) {
        loginAccount = account;
        // 持久化到本地
        SpUtils.putObject("user_info", account);
    }

    public void setLastShop(ResShopMsgBean shop) {
        lastShop = shop;
    }

    public ResShopMsgBean getLastShop() {
        return lastShop;
    }

    /**
     * Never returns null: a missing or unreadable stored value gives a new empty LoginAccount.
     * Once cached, the value is not reread until setLoginAccount replaces it.
     */
    public LoginAccount getLoginAccount() {

        if (loginAccount == null) {
            try {
                loginAccount = SpUtils.getObject("user_info", LoginAccount.class);
            } catch (Exception e) {
                e.printStackTrace();
                loginAccount = new LoginAccount();
            }
        }
        if (loginAccount == null) {
            loginAccount = new LoginAccount();
        }
        return loginAccount;
    }

    public TencentLocation getLocation() {
        return location;
    }

    public Boolean isInitialized() {

        return initialized;
    }

    public ChoiceReceiveAddressBean getAddressChoice() {

        return addressChoice;
    }

    public ResShopMsgBean getCurrentShop() {

        return currentShop;
    }

    public Long getCurrentShopId() {

        // Returns -1 when no shop is selected; the int is widened so the result is a Long.
        return currentShop == null ? -1 : currentShop.getId();
    }

    public SavaTopInfo getSavaTopInfo() {
        return savaTopInfo;
    }

    /**
     * Read from preferences each time; the continueEnabled and continueFlagCache fields are not
     * consulted.
     */
    public Boolean getContinueFlag() {
        return SpUtils.getBoolean("mContinuecontinue", false);
    }

    public void clearCurrentShop() {
        currentShop = null;
    }

    public void setCurrentShop(ResShopMsgBean busInfo) {
        // A null shop is ignored, so the previous selection and its mirrors stay unchanged.
        if (busInfo == null) {
            return;
        }
        currentShop = busInfo;

        if (initialized) {
            shopMsgPrimary = busInfo;
        } else {
            shopMsgSecondary = busInfo;
        }
    }

    public void setContinueFlag(Boolean continueFlag) {
        SpUtils.putBoolean("mContinuecontinue", continueFlag);
    }

    public void setInitialized(Boolean initialized) {

        this.initialized = initialized;
    }

    public void setAddressChoice(ChoiceReceiveAddressBean addressChoice) {

        this.addressChoice = addressChoice;

        // clearAddressChoice resets only addressChoice, so selectedAddress keeps the last address
        // set here.
        this.selectedAddress = addressChoice;
    }

    /**
     * Creates the holder on first use. isToOut picks which group is written: true stores year,
     * times and delivery time for the out case; false stores only times and delivery time for the
     * self case and leaves the year untouched.
     */
    public void updateSavaTopInfo(int isInitOrModiy, String modiySavaTimesToOut,
                                  String modiySavaOutYear, String modiySavaDeliveryTimeToOut,
                                  boolean isToOut) {

        if (savaTopInfo == null) {
            savaTopInfo = new SavaTopInfo();
        }

        savaTopInfo.isInitOrModiy = isInitOrModiy;
        if (isToOut) {
            savaTopInfo.modiySavaOutYear = modiySavaOutYear;
            savaTopInfo.modiySavaTimesToOut = modiySavaTimesToOut;
            savaTopInfo.modiySavaDeliveryTimeToOut = modiySavaDeliveryTimeToOut;
        } else {

            savaTopInfo.modiySavaTimesToSelf = modiySavaTimesToOut;
            savaTopInfo.modiySavaDeliveryTimeToSelf = modiySavaDeliveryTimeToOut;
        }
    }

    public void clearAddressChoice() {

        this.addressChoice = null;
    }

    public void setLocation(TencentLocation location) {

        this.location = location;

        if (initialized) {

            currentLocation = location;
        } else {
            lastLocation = location;
        }
    }

    public void saveLoginInfo(LoginResponseBean loginResponseBean,
                              LoginRequestBean loginRequestBean) {

        // The server response wins: it fills the token, avatar, mobile, nickname and user id. With
        // no response, only the mobile from the request is saved. With both null, nothing changes.
        if (loginResponseBean != null) {
            LoginAccount bean = new LoginAccount();
            bean.setToken(loginResponseBean.getAuthMemberInfo().getToken());
            bean.setAvatar(loginResponseBean.getAuthMemberInfo().getAvatar());
            bean.setMobile(loginResponseBean.getAuthMemberInfo().getMobile());
            bean.setNickname(loginResponseBean.getAuthMemberInfo().getNickname());
            bean.setUserId(loginResponseBean.getAuthMemberInfo().getUserId());
            AppSession.getInstance().setLoginAccount(bean);
        } else if (loginRequestBean != null) {

            LoginAccount bean = new LoginAccount();
            bean.setMobile(loginRequestBean.getMobile());
            AppSession.getInstance().setLoginAccount(bean);
        }
    }

    public IWXAPI getWxApi(boolean status) {
        // The API object is created once, but registerApp runs on every call.
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(AppContextHolder.getContext(), "YOUR_WECHAT_APP_ID");
        }
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        // The toast appears only when status is true and WeChat is missing; the API is returned
        // either way.
        if (!wxApi.isWXAppInstalled() && status) {
            ToastUtils.showToastRes(R.string.alipay_x);
        }
        return wxApi;
    }
}
