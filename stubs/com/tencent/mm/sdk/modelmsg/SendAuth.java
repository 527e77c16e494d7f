// Stand-in for the WeChat SDK: the result of a WeChat login.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {

	public static class Resp extends BaseResp {

		public String code;
		public String state;
		public String url;
		public String lang;
		public String country;

		@Override
		public int getType() {
			return 1;
		}
	}
}
