// Stand-in for the WeChat SDK: the result of a WeChat payment.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class PayResp extends BaseResp {

	public String prepayId;
	public String returnKey;
	public String extData;

	@Override
	public int getType() {
		return 5;
	}
}
