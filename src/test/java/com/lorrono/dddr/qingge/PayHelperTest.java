/*
 * Robolectric tests for PayHelper's Alipay, WeChat, SMS and cancel paths against the BeeCloud
 * stub. The stub logs each request under tag BeeCloud and answers later on the main thread.
 * Results are read through getLatestResultCode, where 0, 1 and 2 follow SUCCESS, FAIL and CANCEL.
 */
package com.lorrono.dddr.qingge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import cn.beecloud.BCPay;
import cn.beecloud.entity.BCPayResult;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayHelperTest {

	static String lastPayRequest() {
		// Idling first lets the posted callback run, so the result code is set before the test
		// reads it; if no request was logged, get throws.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> requests = NBGameTest.logs("BeeCloud");
		return requests.get(requests.size() - 1);
	}

	@Test
	public void paysByAlipayAtTheDiscount() throws Exception {
		NBGameTest.launch();
		PayHelper.setThirdParthOrderID("T100");
		BCPay.setNextResult(new BCPayResult("SUCCESS", "", ""));
		// The price 6 becomes a fee of 6 * 100 = 600, and with the online discount the request
		// carries 540, which is 90 percent of that.
		PayHelper.reqPayByAli("uid7", "gem", 6, 6, "g1");
		String request = lastPayRequest();
		assertTrue(request, request.startsWith("Ali app YOUR_BEECLOUD_APP_ID 支付宝支付 fee 540 "));
		assertTrue(request, request.contains("GoodID=g1") && request.contains("UID=uid7")
				&& request.contains("ChannelID=1001") && request.contains("ThirdParthOrderID=T100"));
		assertEquals(0, PayHelper.getLatestResultCode());
		// Reading the code consumes it: a second read with no new result gives -1.
		assertEquals(-1, PayHelper.getLatestResultCode());

		PayHelper.noOnlineDiscount();
		PayHelper.reqPay("uid7", "gem", 6, 6, "g1");
		assertTrue(lastPayRequest().contains(" fee 600 "));
		// the stand-in answers unpaid
		assertEquals(1, PayHelper.getLatestResultCode());
		// The toast shows the FAIL result text after the error-code label.
		assertEquals("支付错误码：FAIL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paysByWeChatOnlyWhenInstalled() throws Exception {
		NBGame game = NBGameTest.launch();
		PayHelper.reqPayByWeiXin("uid7", "gem", 6, 6, "g1");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("请安装微信客户端并升级到最新版本！", ShadowToast.getTextOfLatestToast());
		// Without com.tencent.mm installed, the helper shows an install toast and reports 1.
		assertEquals(1, PayHelper.getLatestResultCode());

		PackageInfo wechat = new PackageInfo();
		wechat.packageName = "com.tencent.mm";
		shadowOf(game.getPackageManager()).installPackage(wechat);
		BCPay.setNextResult(new BCPayResult("CANCEL", "", ""));
		PayHelper.reqPayByWeiXin("uid7", "gem", 6, 6, "g1");
		assertTrue(lastPayRequest().startsWith("WX app YOUR_WECHAT_APP_ID 微信支付 fee "));
		assertEquals(2, PayHelper.getLatestResultCode());
	}

	@Test
	public void keepsTheLatestResult() throws Exception {
		NBGameTest.launch();
		PayHelper.setLatestResultCode(0);
		assertEquals(0, PayHelper.getLatestResultCode());
		assertEquals(-1, PayHelper.getLatestResultCode());
		PayHelper.cancelPay("uid7", 1);
		assertEquals(2, PayHelper.getLatestResultCode());
		PayHelper.reqPayBySMS("uid7", "gem", 6, 6, "g1");
		// reqPayBySMS reports 1 at once, with an empty message.
		assertEquals(1, PayHelper.getLatestResultCode());
		assertEquals("", PayHelper.getLatestResultMessage());
	}
}
