/*
 * Drives the extension as the AIR runtime would, then opens each WeChat entry Activity with
 * intents and checks the status events read back from the log by tag. Each test starts from a
 * fresh context bound to a new Activity and disposes the extension afterwards.
 */
package so.cuo.platform.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WeChatExtensionTest {

	/**
	 * Both tests run every one of these entry Activity classes through the same checks.
	 */
	private static final List<Class<? extends Activity>> ACTIVITIES = List.of(
			so.cuo.platform.wechat.wxapi.WXEntryActivity.class,
			air.com.bobi.BobiPhoneS.wxapi.WXEntryActivity.class,
			air.com.bobi.BobiPhoneW.wxapi.WXEntryActivity.class,
			air.com.bobi.BobiPhoneX.wxapi.WXEntryActivity.class,
			air.com.bobi.BobiPhoneY.wxapi.WXEntryActivity.class,
			air.com.bobi.BobiPhoneZ.wxapi.WXEntryActivity.class);

	private WeChatExtension extension;
	private FREContext context;

	@Before
	public void loadExtension() {
		extension = new WeChatExtension();
		extension.initialize();
		context = extension.createContext("");
		// registerApp needs an Activity on the context, because it passes getActivity() to the API
		// factory.
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
	}

	@After
	public void disposeExtension() {
		extension.dispose();
	}

	private void registerApp() {
		context.getFunctions().get("registerApp").call(context, new FREObject[] { FREObject.newObject("wx0123456789") });
	}

	/**
	 * A login result (type 1) with every extra set, so that each field's path into the JSON event
	 * can be checked.
	 */
	private static Intent login() {
		return new Intent().putExtra("type", 1).putExtra("errCode", 0).putExtra("errStr", "ok")
				.putExtra("openId", "o-1").putExtra("transaction", "t-1").putExtra("code", "c-1")
				.putExtra("state", "s-1").putExtra("url", "u-1").putExtra("lang", "zh_CN").putExtra("country", "CN");
	}

	private static List<ShadowLog.LogItem> events(String code) {
		return ShadowLog.getLogsForTag(code);
	}

	@Test
	public void resultsAndRequestsReachTheAirApp() throws Exception {
		registerApp();
		for (Class<? extends Activity> activityClass : ACTIVITIES) {
			// Clearing the log for each class ties the get(0) and get(1) indexes and the size
			// check to this Activity alone.
			ShadowLog.clear();
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, login()).create();
			assertTrue(activityClass.getName(), controller.get().isFinishing());
			JSONObject auth = new JSONObject(events("onSendResult").get(0).msg);
			assertEquals(0, auth.getInt("errorCode"));
			assertEquals("ok", auth.getString("errorStr"));
			assertEquals(1, auth.getInt("type"));
			assertEquals("o-1", auth.getString("openID"));
			assertEquals("t-1", auth.getString("transaction"));
			assertEquals("c-1", auth.getString("code"));
			assertEquals("s-1", auth.getString("state"));
			assertEquals("u-1", auth.getString("url"));
			assertEquals("zh_CN", auth.getString("lang"));
			assertEquals("CN", auth.getString("country"));

			// A payment result (type 5, errCode -2) sent through newIntent to the same running
			// Activity must log a second onSendResult event.
			controller.newIntent(new Intent().putExtra("type", 5).putExtra("errCode", -2)
					.putExtra("prepayId", "p-1").putExtra("returnKey", "k-1").putExtra("extData", "e-1"));
			JSONObject pay = new JSONObject(events("onSendResult").get(1).msg);
			assertEquals(-2, pay.getInt("errorCode"));
			assertEquals(5, pay.getInt("type"));
			assertEquals("p-1", pay.getString("prepayId"));
			assertEquals("k-1", pay.getString("returnKey"));
			assertEquals("e-1", pay.getString("extData"));

			// Type 3 is neither a login nor a payment, so it arrives as a request and is expected
			// under the WXBaseReq tag.
			Activity request = Robolectric.buildActivity(activityClass, new Intent().putExtra("type", 3)).create().get();
			assertEquals(1, events("WXBaseReq").size());
			assertTrue(request.isFinishing());
		}
	}

	@Test
	public void nothingReachesTheAirAppBeforeRegisterAppOrAfterDispose() {
		for (Class<? extends Activity> activityClass : ACTIVITIES) {
			ShadowLog.clear();
			// The first launch has no wxapi because registerApp was never called; after dispose
			// the static context is null. Each case must log its own line under the wechat tag and
			// no result.
			Robolectric.buildActivity(activityClass, login()).create();
			extension.dispose();
			Robolectric.buildActivity(activityClass, login()).create();
			assertTrue(events("onSendResult").isEmpty());
			List<ShadowLog.LogItem> lines = events("wechat");
			assertEquals("wxapi null when create activity", lines.get(0).msg);
			assertEquals("context null when create activity", lines.get(1).msg);
			// dispose cleared the static context, so a new one is made for the next class; it has
			// no wxapi, which keeps the first case valid.
			context = extension.createContext("");
		}
	}
}
