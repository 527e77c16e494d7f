/*
 * Receives callbacks from the WeChat SDK: on launch or a new intent, it hands the intent to the
 * shared wxapi held by WeChatExtension.context, which calls back onReq or onResp here. Requests
 * are dispatched as their toString text under "WXBaseReq"; responses are converted to JSON and
 * dispatched as "onSendResult". Each callback then finishes the activity. If the context or its
 * wxapi is missing at creation, the activity finishes at once without handling the intent.
 */
package so.cuo.platform.wechat.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelpay.PayResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

import so.cuo.platform.wechat.WeChatExtension;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (WeChatExtension.context != null && WeChatExtension.context.wxapi != null) {
			WeChatExtension.context.wxapi.handleIntent(getIntent(), this);
        } else if(WeChatExtension.context == null) {
            Log.d("wechat", "context null when create activity");
            finish();
        } else {
            Log.d("wechat", "wxapi null when create activity");
            finish();
        }
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Stores the new intent so later getIntent calls return it instead of the launch intent.
		setIntent(intent);
		if (WeChatExtension.context != null && WeChatExtension.context.wxapi != null) {
			WeChatExtension.context.wxapi.handleIntent(intent, this);
		}
	}

	@Override
	public void onReq(BaseReq baseReq) {
        if(WeChatExtension.context != null){
            WeChatExtension.context.dispatchStatusEventAsync("WXBaseReq", baseReq.toString());
        }
        finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {
        if(WeChatExtension.context != null) {
            // A JSON error from respToString is caught here so that finish still runs.
            try {
                WeChatExtension.context.dispatchStatusEventAsync("onSendResult",respToString(baseResp));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        finish();
	}

    /**
     * The common fields always come first; payment or auth fields are added only for those
     * response subtypes. With org.json, a null field value removes its key, so null fields are
     * left out of the output.
     */
    public String respToString(BaseResp resp) throws Exception{
        JSONObject object = new JSONObject();
        object.put("errorStr", resp.errStr);
        object.put("errorCode", resp.errCode);
        object.put("type",resp.getType());
        object.put("openID",resp.openId);
        object.put("transaction",resp.transaction);

        if(resp instanceof PayResp){
            PayResp pResp = (PayResp)resp;
            object.put("extData",pResp.extData);
            object.put("prepayId",pResp.prepayId);
            object.put("returnKey",pResp.returnKey);
        }
        if(resp instanceof SendAuth.Resp){
            SendAuth.Resp aResp = (SendAuth.Resp)resp;
            object.put("country",aResp.country);
            object.put("code",aResp.code);
            object.put("state",aResp.state);
            object.put("url",aResp.url);
            object.put("lang",aResp.lang);
        }
        return object.toString();
    }

}
