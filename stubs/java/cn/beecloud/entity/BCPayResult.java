/* Stand-in for the BeeCloud payment SDK's cn.beecloud.entity.BCPayResult: a payment's outcome. */
package cn.beecloud.entity;

import cn.beecloud.async.BCResult;

public class BCPayResult implements BCResult {
	private final String mResult;
	private final String mErrMsg;
	private final String mDetailInfo;

	public BCPayResult(String result, String errMsg, String detailInfo) {
		mResult = result;
		mErrMsg = errMsg;
		mDetailInfo = detailInfo;
	}

	public String getResult() {
		return mResult;
	}

	public String getErrMsg() {
		return mErrMsg;
	}

	public String getDetailInfo() {
		return mDetailInfo;
	}
}
