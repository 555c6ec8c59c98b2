/*
 * Starts a WeChat payment from a server-supplied JSON order string. pay checks through the
 * session's IWXAPI that WeChat is installed and that its supported API level reaches a fixed
 * minimum. It then builds a PayReq from the JSON fields, registers the app id and sends the
 * request. Only failures before sending reach the callback.
 */
package com.prinetro.xingfugo.mvp.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.prinetro.xingfugo.R;
import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.common.bean.PayType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付
 */
public class WechatPresenter extends PayPresenter {
    /**
     * 交易单号
     */
    private String transactionId;

    public WechatPresenter(String tag, PayCallback callback, String transactionId) {
        super(tag, callback);
        this.transactionId = transactionId;
    }

    @Override
    public void pay(String orderInfo) {
        AppSession session = AppSession.getInstance();
        IWXAPI wxapi = session.getWxApi(false);
        // 微信客户端是否支持支付
        boolean isPaySupported = wxapi.getWXAppSupportAPI() >= 570425345;
        //判断是否安装了微信，因为调用微信分享与支付都需要提前安装微信
        if (!wxapi.isWXAppInstalled()) {
            // The install check runs first, so a missing client always gets the not-installed
            // message even though the API level was already read.
            callback.onPayFailure(
                    PayType.PAY_TYPE_WECHAT,
                    AppContextHolder.getContext().getResources().getString(R.string.wechat_not_exists_hint_message));
            return;
        } else if (!isPaySupported) {
            callback.onPayFailure(
                    PayType.PAY_TYPE_WECHAT,
                    AppContextHolder.getContext().getResources().getString(R.string.wechat_client_unsupported_hint_message));
            return;
        }

        // 解析获取数据
        try {
            JSONObject json = new JSONObject(orderInfo);
            // A retcode key marks an error payload. Its value is put into the failure message, and
            // no request is built.
            if (!json.has("retcode")) {

                //解析json串中的数据
                PayReq payReq = new PayReq();

                // 交易单号
                payReq.transaction = transactionId;

                // AppId
                payReq.appId = json.getString("appid");

                // 商户Id
                payReq.partnerId = json.getString("partnerid");

                // 预支付交易单号
                payReq.prepayId = json.getString("prepayid");

                // 随机字符串
                payReq.nonceStr = json.getString("noncestr");

                // 时间戳
                payReq.timeStamp = json.getString("timestamp");

                // 数据包
                payReq.packageValue = json.getString("package");

                // 签名
                payReq.sign = json.getString("sign");

                payReq.extData = this.transactionId;

                //将APPId注册到微信
                wxapi.registerApp(payReq.appId);

                //调起支付
                wxapi.sendReq(payReq);
            } else {
                callback.onPayFailure(PayType.PAY_TYPE_WECHAT, "获取微信支付信息失败：" + json.optString("retcode"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // getString throws JSONException for a missing key, so an absent field or unparsable
            // input ends here as a failure carrying the exception message.
            callback.onPayFailure(PayType.PAY_TYPE_WECHAT, "获取微信支付信息失败：" + e.getMessage());
        }

    }

}
