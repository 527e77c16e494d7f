/*
 * Relays WeChat SDK traffic that arrives at this activity to the shared WeChatExtension.context.
 * onCreate and onNewIntent pass the intent to context.wxapi.handleIntent with this activity as the
 * callback target. The SDK then calls onReq or onResp, and each of them dispatches a status event
 * before finishing. Responses travel as a JSON string built by respToString. The static context
 * and its wxapi must be ready before this activity is launched.
 */
package air.com.bobi.BobiPhoneX.wxapi;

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

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	
	@Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
  
        // The intent is decoded only when both the context and wxapi exist. Otherwise the activity
        // logs the missing piece and closes at once.
        if (WeChatExtension.context != null && WeChatExtension.context.wxapi != null) {  
        	WeChatExtension.context.wxapi.handleIntent(getIntent(), this);  
        } else {
        	if (WeChatExtension.context == null) 
        	{
        		Log.d("wechat", "context null when create activity");
        	}
        	else
        	{
        		Log.d("wechat", "wxapi null when create activity");
        	}
        	finish();
        }
    }  
      
    @Override  
    protected void onNewIntent(Intent intent) {  
        super.onNewIntent(intent);  
          
        // The newest intent replaces the stored one before it is handled, so getIntent() matches
        // what is being processed.
        setIntent(intent);  
        
        // Unlike onCreate, a missing context here does not finish the activity.
        if (WeChatExtension.context != null && WeChatExtension.context.wxapi != null) {
        	WeChatExtension.context.wxapi.handleIntent(intent, this);
        }
    }  
  
    @Override  
    public void onReq(BaseReq req) {
    	if (WeChatExtension.context != null)
    	{
    		WeChatExtension.context.dispatchStatusEventAsync("WXBaseReq", req.toString());
    	}
    	// Closing right after dispatch returns control from this activity, whether or not an event
    	// was sent.
    	finish();
    }  
  
    @Override  
    public void onResp(BaseResp resp) {  
    	
    	if (WeChatExtension.context != null)
    	{
		    // A thrown exception means no "onSendResult" event for this response, but finish()
		    // still runs afterwards.
		    try {
		    	WeChatExtension.context.dispatchStatusEventAsync("onSendResult", respToString(resp));
		    } catch(Exception e) {
		    	e.printStackTrace();
		    }
    	}
    	
    	finish(); 
    }
    
    public String respToString(BaseResp resp) throws Exception {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put("errorStr", resp.errStr);
		jsonObj.put("errorCode", resp.errCode);
		// Keys whose value is null are left out by JSONObject.put, so readers of this JSON must
		// treat every key as optional.
		jsonObj.put("type", resp.getType());
		jsonObj.put("openID", resp.openId);
		jsonObj.put("transaction", resp.transaction);
		
		if (resp instanceof PayResp) {
			PayResp netResp = (PayResp)resp;
			jsonObj.put("extData", netResp.extData);
			jsonObj.put("prepayId", netResp.prepayId);
			jsonObj.put("returnKey", netResp.returnKey);
		}
		if (resp instanceof SendAuth.Resp) {
			SendAuth.Resp netResp = (SendAuth.Resp)resp;
			
			jsonObj.put("country", netResp.country);
			jsonObj.put("code", netResp.code);
			jsonObj.put("state", netResp.state);
			jsonObj.put("url", netResp.url);
			jsonObj.put("lang", netResp.lang);
			
		}
		return jsonObj.toString();
	}
}
