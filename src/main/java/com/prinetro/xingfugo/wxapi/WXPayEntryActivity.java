/*
 * Receives WeChat Pay results by handing each intent to the shared WeChat API. A pay-type response
 * becomes a WXPayEvent on EventBus, carrying the error code, the error text and a transaction tag,
 * and then the activity finishes.
 */
package com.prinetro.xingfugo.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.event.WXPayEvent;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends FragmentActivity implements IWXAPIEventHandler {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppSession.getInstance().getWxApi(false).handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is passed directly without setIntent, so getIntent keeps returning the
		// launching intent.
		AppSession.getInstance().getWxApi(false).handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			String transaction = resp.transaction;
			// When the response has no transaction, the PayResp extData string is used as the tag
			// instead, so subscribers can still tell which payment it belongs to.
			if (TextUtils.isEmpty(transaction)) {
				if (resp instanceof PayResp) {
					transaction = ((PayResp) resp).extData;
				}
			}
			EventBus.getDefault().post(new WXPayEvent(resp.errCode, resp.errStr, transaction));
			finish();
		}
	}
}
