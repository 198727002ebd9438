/*
 * Starts payments through the BeeCloud SDK and records each outcome in one shared result code that
 * the game polls. The Ali path calls the SDK directly. The WX path posts a message to
 * sBCMsgHandler, which checks the WX app and its support before calling the SDK. Both paths send
 * the same optional map and a fresh order number, and sPayCallback turns the outcome into a code:
 * -1 none yet, 0 success, 1 failure, 2 cancelled. Init must run first.
 */
package com.lorrono.dddr.qingge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.beecloud.BCPay;
import cn.beecloud.BeeCloud;
import cn.beecloud.async.BCCallback;
import cn.beecloud.async.BCResult;
import cn.beecloud.entity.BCPayResult;

import game.helper.gameLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PayHelper {
	private static Activity sActivity;
	/**
	 * Reset to -1 when a request starts and after each read.
	 */
	private static int sLatestResultCode = -1;
	private static String sLatestResultMessage = "";
	/**
	 * Multiplier applied to the game's price; it is 90 until noOnlineDiscount sets it to 100.
	 */
	private static int sOnlineDiscountBase = 90;
	/**
	 * Sent with every order under "ThirdParthOrderID"; it stays empty until setThirdParthOrderID
	 * is called and is then reused by every later order.
	 */
	private static String sThirdPartyOrderID = "";

    /**
     * The no-argument Handler binds to the looper of the thread that first loads this class, so
     * handleMessage, including its Toasts, runs on that thread.
     */
    private static Handler sBCMsgHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            // Only what 0, which reqPayByWeiXin posts, is handled; any other message is ignored.
            if(msg.what == 0)
            {
            	String goodID = msg.getData().getString("goodID");
            	String payID = msg.getData().getString("payID");
            	int money = msg.getData().getInt("money");
            	
            	Map<String, String> mapOptional = new HashMap<String, String>();
                mapOptional.put("GoodID", goodID);
                mapOptional.put("UID", payID);
                // The channel tag is the last four characters of the channel name from
                // GameAnalysisHelper, or "0000".
                mapOptional.put("ChannelID", GameAnalysisHelper.GetChannelLastFourID());
                mapOptional.put("ThirdParthOrderID", sThirdPartyOrderID);

                //调用支付接口，不需要的参数传入null
                //参数：商品描述、总费用、订单号、可选参数、回调
                
                if (BCPay.isWXAppInstalledAndSupported()) {
                    if (BCPay.isWXPaySupported()) {
                        gameLog.e("game","Begin Pay");
        	            // The fee is money times the discount base, so 6 gives 540, or 600 after
        	            // noOnlineDiscount. The order number is a random UUID with its dashes
        	            // removed, so each attempt is a new order.
        	            BCPay.getInstance(sActivity).reqWXPaymentAsync(
        	            		"微信支付",
        	            		sOnlineDiscountBase* money,
        	                    UUID.randomUUID().toString().replace("-",""),
        	                    mapOptional,
        	                    sPayCallback);
        	        } else {
        	            //更新微信到最新版本
        	            Toast.makeText(sActivity, "请安装微信客户端并升级到最新版本！", Toast.LENGTH_LONG).show();
        	            	// Both the not-supported and the not-installed branches set failure at
        	            	// once, because the SDK is never called and no callback follows.
        	            	setLatestResultCode(1);
        	        }
        	    } else {
        	        //安装微信并升级到最新版本
        	        Toast.makeText(sActivity, "请安装微信客户端并升级到最新版本！", Toast.LENGTH_LONG).show();
        	        	setLatestResultCode(1);
        	    }
            }
        }

    };

    private static BCCallback sPayCallback = new BCCallback() {
        @Override
        public void done(BCResult bcResult) {
        	// The cast relies on the SDK passing a BCPayResult to this callback.
        	final BCPayResult bcPayResult = (BCPayResult) bcResult;
            // Any result other than SUCCESS, CANCEL or FAIL leaves the code unchanged.
            if (bcPayResult.getResult().equals("SUCCESS")) {
            	gameLog.e("game","WXPaymentAsync success");
                //支付成功，商户处理后续事宜
            	setLatestResultCode(0);
            } else if(bcPayResult.getResult().equals("CANCEL")) {
            	gameLog.e("game","WXPaymentAsync cancel");
            	setLatestResultCode(2);
            	//点取消
            } else if(bcPayResult.getResult().equals("FAIL")) {
            	gameLog.e("game","WXPaymentAsync error:" + bcPayResult.getErrMsg() + ", " + bcPayResult.getDetailInfo());
                Toast.makeText(sActivity, "支付错误码：" + bcPayResult.getResult(), Toast.LENGTH_LONG).show();
                	setLatestResultCode(1);
                //处理错误
                if( bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NOT_INSTALLED") 
                		|| bcPayResult.getErrMsg().equals("FAIL_PLUGIN_NEED_UPGRADE"))
                {
                	// Missing or outdated plugin errors are only logged, since the code is already
                	// set to 1.
                	gameLog.e("game","WXPaymentAsync UPUpdate");
                }
            }
        }
    };
    
    public static void Init(Activity activity){
    	gameLog.e("game","BeeCloud Init");
    	sActivity = activity;
    	// Must run before any payment request, because the SDK calls use sActivity and these keys.
    	BeeCloud.setAppIdAndSecret("YOUR_BEECLOUD_APP_ID", "YOUR_BEECLOUD_APP_SECRET");
    	BCPay.initWechatPay(sActivity, "YOUR_WECHAT_APP_ID");
    }
    
	
	public static void reqPay(final String payID,final String goodName,final int needMoney,final int avgMoney,final String goodID)
	{
		gameLog.e("game","reqPay goodID:" + goodID + " ByAli");
		
		// Cleared so that a result left over from an earlier order is not read as this order's
		// result.
		sLatestResultCode = -1;
		    	
		Map<String, String> mapOptional = new HashMap<String, String>();
        mapOptional.put("GoodID", goodID);
        mapOptional.put("UID", payID);
        mapOptional.put("ChannelID", GameAnalysisHelper.GetChannelLastFourID());
        mapOptional.put("ThirdParthOrderID", sThirdPartyOrderID);

        //调用支付接口，不需要的参数传入null
        //参数：商品描述、总费用、订单号、可选参数、回调
        BCPay.getInstance(sActivity).reqAliPaymentAsync(
        		"支付宝支付",
        		sOnlineDiscountBase * needMoney,
                UUID.randomUUID().toString().replace("-",""),
                mapOptional,
                sPayCallback);
	}
	
	public static void reqPayBySMS(final String payID,final String goodName,final int needMoney,final int avgMoney,final String goodID)
	{
		gameLog.d("Pay","Buy goodName = " + goodName + " BySMS");
		// Reports failure at once without contacting any payment service.
		sLatestResultCode = 1;
	}
	
	
	public static void reqPayByWeiXin(final String payID,final String goodName,final int needMoney,final int avgMoney,final String goodID)
	{
		gameLog.e("game","reqPay goodID:" + goodID + " ByWeiXin");
		
		sLatestResultCode = -1;
		    	
		Message msg = new Message();   
		msg.what = 0;
		Bundle bundle = new Bundle();
        bundle.putString("goodID", goodID);
        bundle.putString("payID", payID);
        bundle.putInt("money", needMoney);
        msg.setData(bundle);
		// The request is only queued here; the WX checks and the SDK call happen later in
		// sBCMsgHandler.
		sBCMsgHandler.sendMessage(msg);  
	}

	public static void reqPayByAli(final String payID,final String goodName,final int needMoney,final int avgMoney,final String goodID)
	{
		PayHelper.reqPay(payID,goodName,needMoney,avgMoney,goodID);
	}

	public static void cancelPay(final String uid,int num)
	{
		// Overwrites any pending code with cancelled; uid and num are not read.
		sLatestResultCode = 2;
	}
	
	//无折扣
	public static void noOnlineDiscount() {
		sOnlineDiscountBase = 100;
	}

	public static void rewardVisualCurrency(int virtualCurrencyAmount, String reason) {
		
	}

	public static void useVirtualCurrency(String item, int itemNumber, int price) {
		
	}
	
	public static void login(boolean isCreateRole, String userID) {
		
	}
	
	public static void moreGame() {

	
	}

	public static boolean isUseSDKMusicControl() {
		return false;
	}

	public static boolean isMusicOpen() {
		return false;
	}
	
	/**
	 * synchronized with setLatestResultCode, so a concurrent set waits until this read-and-reset
	 * has finished.
	 */
	public static synchronized int getLatestResultCode()
	{
		int rst = sLatestResultCode;
		sLatestResultCode = -1;
		
		return rst;
	}
	public static synchronized void setLatestResultCode(int result)
	{
		sLatestResultCode = result ;
	}
	
	public static String getLatestResultMessage()
	{
		// Returns the message and clears it, in the same way as the result code.
		String rst = sLatestResultMessage;
		sLatestResultMessage = "";
		
		return rst;
	}
	
	public static void setThirdParthOrderID(String ID)
	{
		sThirdPartyOrderID = ID;
	}
}
