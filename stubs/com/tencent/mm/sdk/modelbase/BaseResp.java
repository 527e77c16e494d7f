// Stand-in for the WeChat SDK: the result that WeChat sends back to the app.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

	public int errCode;
	public String errStr;
	public String transaction;
	public String openId;

	public abstract int getType();
}
