/*
 * Receives WeChat SDK callbacks for sharing and login by handing each incoming intent to the app's
 * shared WeChat API object, which calls back onReq or onResp. onResp routes by the transaction tag
 * set when the request was sent. Share results become a toast. Successful login or account-binding
 * responses post their auth code on EventBus. After any response the activity finishes.
 */
package com.prinetro.xingfugo.wxapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.orhanobut.logger.Logger;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.event.WXLoginEvent;
import com.prinetro.xingfugo.ui.account.bean.UserInfoModifyEventBusBean;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppSession.getInstance().getWxApi(false).handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so the getIntent call below reads the new intent rather than the
        // one that started the activity.
        setIntent(intent);
        AppSession.getInstance().getWxApi(false).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseReq) {
        // Only non-sensitive fields are logged; the response may carry an auth code
        Logger.d("WXEntryActivity微信请求相应 baseReq:" + baseReq.transaction + " errCode:" + baseReq.errCode);
        if ("share_img".equals(baseReq.transaction) || "share_miniProgram".equals(baseReq.transaction)) {
            if (baseReq.errCode == BaseResp.ErrCode.ERR_OK) {
                ToastUtils.showShortToast( "分享成功");
            } else {
                ToastUtils.showShortToast( "分享失败");
            }
        } else if ("login".equals(baseReq.transaction)) {
            // Only a successful SendAuth response is forwarded. On an error nothing is posted, so
            // subscribers receive no event.
            if (0 == baseReq.errCode && baseReq instanceof SendAuth.Resp) {
                EventBus.getDefault().post(new WXLoginEvent(((SendAuth.Resp) baseReq).code));
            }
        } else if ("bind_wx".equals(baseReq.transaction)) {
            if (0 == baseReq.errCode && baseReq instanceof SendAuth.Resp) {
                // The auth code goes in the third constructor argument, and the first two are left
                // empty.
                EventBus.getDefault().post(new UserInfoModifyEventBusBean("","",((SendAuth.Resp) baseReq).code));
            }
        }
        finish();
    }
}
