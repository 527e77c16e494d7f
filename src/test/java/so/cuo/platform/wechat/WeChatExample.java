package so.cuo.platform.wechat;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import so.cuo.platform.wechat.wxapi.WXEntryActivity;

// Plays the hosts' part: the AIR runtime loads the extension, then WeChat opens it with a login result.
// Run it with: mvn -B test -Dtest=WeChatExample
@RunWith(RobolectricTestRunner.class)
public class WeChatExample {

	@Test
	public void loginResultReachesTheAirApp() {
		WeChatExtension extension = new WeChatExtension();
		extension.initialize();
		FREContext context = extension.createContext("");
		// The host hands over the Activity before registerApp, which needs it to create the WeChat
		// handle.
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		context.getFunctions().get("registerApp").call(context, new FREObject[] { FREObject.newObject("wx0123456789") });

		// Status events go to the log in this setup, so this prints them to the console.
		ShadowLog.stream = System.out;
		// Type 1 with errCode 0 makes the stub report a successful login.
		Intent login = new Intent().putExtra("type", 1).putExtra("errCode", 0).putExtra("code", "LOGIN-CODE-42").putExtra("state", "example");
		Robolectric.buildActivity(WXEntryActivity.class, login).create();
		extension.dispose();
	}
}
