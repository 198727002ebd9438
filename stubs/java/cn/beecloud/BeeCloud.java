/* Stand-in for the BeeCloud payment SDK's cn.beecloud.BeeCloud: keeps the app id and secret it is given. */
package cn.beecloud;

public class BeeCloud {
	static String sAppId;
	static String sAppSecret;

	public static void setAppIdAndSecret(String appId, String appSecret) {
		sAppId = appId;
		sAppSecret = appSecret;
	}
}
