/*
 * Exposes a single function, registerApp, to the AIR app. It builds a WeChat API handle for the
 * context's Activity from the given app id, registers it, and keeps it in the public wxapi field.
 * dispose clears that field.
 */
package so.cuo.platform.wechat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WeChatContext extends FREContext {

	public IWXAPI wxapi;

	@Override
	public Map<String, FREFunction> getFunctions() {
		Map<String, FREFunction> functions = new HashMap<String, FREFunction>();
		functions.put("registerApp", new RegisterApp());
		return functions;
	}

	@Override
	public void dispose() {
		wxapi = null;
	}

	private class RegisterApp implements FREFunction {

		@Override
		public FREObject call(FREContext context, FREObject[] args) {
			// A missing argument or a failing call is only printed, so the AIR app gets null
			// either way and wxapi may stay unset.
			try {
				String appId = args[0].getAsString();
				wxapi = WXAPIFactory.createWXAPI(getActivity(), appId);
				wxapi.registerApp(appId);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
