/*
 * Keeps the most recently created context in a static field so other code can reach it; dispose
 * clears it.
 */
package so.cuo.platform.wechat;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

public class WeChatExtension implements FREExtension {

	public static WeChatContext context;

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		context = new WeChatContext();
		return context;
	}

	@Override
	public void dispose() {
		context = null;
	}
}
