// Stand-in for the WeChat SDK: no WeChat app is talked to. handleIntent reads what WeChat sent
// from the intent's extras alone: "type" 1 is a login result, 5 a payment result, any other a request.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId) {
		return new IWXAPI() {

			@Override
			public boolean registerApp(String appId) {
				// This always returns true here, while the WeChat SDK's registerApp can return
				// false.
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra("type")) {
					return false;
				}
				BaseResp resp;
				int type = intent.getIntExtra("type", 0);
				if (type == 1) {
					SendAuth.Resp auth = new SendAuth.Resp();
					auth.code = intent.getStringExtra("code");
					auth.state = intent.getStringExtra("state");
					auth.url = intent.getStringExtra("url");
					auth.lang = intent.getStringExtra("lang");
					auth.country = intent.getStringExtra("country");
					resp = auth;
				} else if (type == 5) {
					PayResp pay = new PayResp();
					pay.prepayId = intent.getStringExtra("prepayId");
					pay.returnKey = intent.getStringExtra("returnKey");
					pay.extData = intent.getStringExtra("extData");
					resp = pay;
				} else {
					handler.onReq(new BaseReq());
					return true;
				}
				resp.errCode = intent.getIntExtra("errCode", -1);
				resp.errStr = intent.getStringExtra("errStr");
				resp.transaction = intent.getStringExtra("transaction");
				resp.openId = intent.getStringExtra("openId");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
