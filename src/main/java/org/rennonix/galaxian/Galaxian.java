/*
 * Connects a Cocos2d-x game to the Egame pay SDK and the DCAgent analytics agent. Callers use the
 * static SendMsg, which posts a Message to mHandler: its what picks the action and its arg1
 * carries the argument. A pay request maps arg1 to a tool alias and starts the SDK pay flow.
 * PayListener's success posts MSG_PAYBACK with 1, which reaches native code through
 * nativePaySuccess. onCreate must run first, because it sets actInstance, which SendMsg and the
 * handler use.
 */
package org.rennonix.galaxian;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.dataeye.DCAgent;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Galaxian extends Cocos2dxActivity {

    
	private Context context;
	/**
	 * These are the Message.what codes for mHandler: MSG_PAY through MSG_MORE_GAME are requests,
	 * and MSG_PAYBACK carries a pay result in arg1.
	 */
	private final int MSG_PAY = 0;
	private final int MSG_ONLINE = 1;
	private final int MSG_EXIT = 2;
	private final int MSG_MORE_GAME = 3;
	private final int MSG_PAYBACK = 100;
	// Runs pay, exit and more-game requests on the UI thread
    private Handler mHandler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_PAYBACK: {
					// An arg1 of 1 reports success to native code; any other value, such as 0,
					// reports failure and also shows a cancelled toast.
					if (msg.arg1 == 1) {
						Log.e("MSG_PAY", "PaySuccess = 1");
						nativePaySuccess(1);
					}else{
						Log.e("MSG_PAY", "PaySuccess = 0");
						nativePaySuccess(0);
						Toast.makeText(Galaxian.this, "支付已取消", Toast.LENGTH_SHORT)
					.show();
					}
					
					break;
				}
				case MSG_PAY: {
					int pay_code = msg.arg1;
					Log.e("MSG_PAY", "pay_code = " + pay_code);
					// pay_code must be 0 to 9; for example, 2 sends alias TOOL3, and any other
					// value throws ArrayIndexOutOfBoundsException.
					String toolsAlias = payCode[pay_code];
					Log.e("MSG_PAY", "pay_code 111111");
					HashMap<String, String> payParams = new HashMap<String, String>();
					payParams.put("toolsAlias", toolsAlias);
					EgamePay.pay(actInstance, payParams, new PayListener());
					Log.e("MSG_PAY", "pay_code 222222");
					break;
				}
				case MSG_EXIT : {
					// Only the SDK's exit callback finishes the activity; cancel leaves the game
					// running.
					EgamePay.exit(actInstance, new EgameExitListener() {
						public void exit() {
							Log.e("MSG_PAY", "cccccccc1");
							Galaxian.this.finish();
							Log.e("MSG_PAY", "cccccccc2");
						}

						public void cancel() {

						}
					});
					break;
				}		
				case MSG_MORE_GAME : {
					EgamePay.moreGame(actInstance);
					break;
				}
				// This code is accepted but does nothing.
				case MSG_ONLINE : {
					break;

				}
				
				default:
					break;
				}
			}

		};
	private final static String APPID = "YOUR_APP_ID";
	private final static String APPKEY = "YOUR_APP_KEY";
	        
	/**
	 * SendMsg dereferences this field, so calling SendMsg before onCreate throws
	 * NullPointerException.
	 */
	static Galaxian actInstance = null;
    
    private String[] payCode =  new String[]{"TOOL1","TOOL2", "TOOL3", "TOOL4", "TOOL5", 
    		"TOOL6", "TOOL7", "TOOL8", "TOOL9", "TOOL10"};
    
		    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		actInstance = this;
		context = this;
		////////////////////////////////////////////////////////////////
		//DC debug
		DCAgent.setDebugMode(true);
		DCAgent.setReportMode(1);
		Log.e("DCLOG", "123");
        ////////////////////////////////////////////////////////////////
		// Egame SDK
		EgamePay.init(this);

	}
	
	//SendMsg function
	static void SendMsg(int arg1, int arg2) {
		Log.e("SendMsg", "arg1 = " + arg1 + "arg2 = " + arg2);
		Message msg = new Message();
		msg.what = arg1;
		msg.arg1 = arg2;
		actInstance.mHandler.sendMessage(msg);

	}
	
	/**
	 * state follows the MSG_PAYBACK rule: 1 means success, and anything else means failure.
	 */
	public void dismissProgressDialog(int state){
		

		SendMsg(MSG_PAYBACK, state);
		
	}

	// Egame SDK
	private class PayListener implements EgamePayListener {
		public void paySuccess(Map<String, String> params) {
			Log.e("MSG_PAY", "paylistener success!");
			SendMsg(MSG_PAYBACK, 1);
		}

		/**
		 * Failure and cancel only show a toast and post no MSG_PAYBACK, so nativePaySuccess is not
		 * called for them.
		 */
		public void payFailed(Map<String, String> params, int errorInt) {
			Log.e("MSG_PAY", "支付失败!");
			Toast.makeText(context, "支付失败：" + errorInt, Toast.LENGTH_SHORT)
					.show();
		}

		public void payCancel(Map<String, String> params) {
			Log.e("MSG_PAY", "支付已取消!");
			Toast.makeText(context, "支付已取消", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	// native function
	private static native void nativePaySuccess(int arg1);
	private static native void nativeOnExitGame(int arg1);

	@Override
	protected void onResume() {
		super.onResume();
		DCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		DCAgent.onPause(this);
	}
}
