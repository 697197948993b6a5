/*
 * Bridges the native game code and the payment SDK. Callers use the public static methods, which
 * post messages to s_handler; the handler then opens SDK screens through Matrix.invokeActivity
 * with CallBack's callbacks. Results come back as MSG_ONLOGIN and MSG_ONCHARGE messages and are
 * passed to native methods. InitAPI stores the Activity and calls Init360. InitCpp then starts the
 * SDK and a timer that posts MSG_NDK_PROCESS every 100 ms. User id and name are kept in static
 * fields and read when requests are built.
 */
package com.lh.cn;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NdlhAPI 
{
	private static final String LOG_TAG   = "com.nd.lh.NdlhAPI";
	private static final String TAG = "com.nd.lh.NdlhAPI";
	
	/**
	 * Set by InitAPI. Every Intent and Matrix call in this class uses it, so those calls need
	 * InitAPI to have run first.
	 */
	static Activity s_appContext = null;
	
	private static CallBack s_objCallBack = new CallBack(); 
	/**
	 * Read only by clearLoginResult, which skips the logout message until InitAPI has run.
	 */
	private static boolean s_bInit = false; 
	private static boolean s_bLandScape = true;
	
	private static String s_strUserId;
	private static String s_strUserName;
	
	static final String PARAM_LOGIN_DATA = "loginData";
	static final String PARAM_LOGIN_RESULT = "loginResult";
	static final String PARAM_CHARGE_RESULT = "chargeResult";
	
	/**
	 * A single timer for the class. Each call to InitCpp schedules another repeating task on it.
	 */
	private static Timer s_timer = new Timer();
	
	/**
	 * MSG_ONLOGIN and MSG_ONCHARGE are package-visible because CallBack sends them.
	 */
	private static final int MSG_NDK_PROCESS = 555;
	static final int MSG_ONLOGIN = 104;
	static final int MSG_ONCHARGE = 106;
	
	private static final int   MSG_LOGIN = 100;	
	private static final int MSG_CHARGE = 101;	
	private static final int   MSG_REGIST = 102;	
	private static final int  MSG_LOGOUT = 103;	
	private static final int MSG_ONLOGOUT = 105;
	
	private static final String PARAM_PAY_ORDER_ID = "payOrderId";
	private static final String PARAM_PAY_NAME = "payName";
	private static final String PARAM_PAY_DESC = "payDesc";
	private static final String PARAM_PAY_PRICE = "payPrice";
	
	/**
	 * Created when the class loads, using the no-argument Handler constructor. It therefore binds
	 * to the Looper of the thread that first loads NdlhAPI, and all launches and native result
	 * calls run there.
	 */
	static Handler s_handler = new Handler() 
    {
		@Override
		public void handleMessage(Message msg)
		{
			// Any exception from an SDK call or a native call is printed and does not propagate
			// out of handleMessage.
			try
			{	
				switch (msg.what) 
				{
				case MSG_LOGIN:
					doLogin();
			 	    break;
				case MSG_LOGOUT:
					doLogout();
			 	    break;
				case MSG_CHARGE:
					doCharge(msg.getData());
			 	    break;
				case MSG_NDK_PROCESS:
			 	    NDKProcess();
			 	    break;
				case MSG_ONLOGIN:
					String strLoginData  =  msg.getData().getString(PARAM_LOGIN_DATA);
					Log.d("test", "strLoginData received");
					// The boolean result becomes 1 or 0 for the native OnLogin(int, String). That
					// method is distinct from the Java OnLogin(String, String), which stores the
					// user details.
					OnLogin(msg.getData().getBoolean(PARAM_LOGIN_RESULT) ? 1 : 0,strLoginData);
					break;
				case MSG_ONLOGOUT:
					OnLogout();
					break;
				case MSG_ONCHARGE:
					int nRet = msg.getData().getInt(PARAM_CHARGE_RESULT);
					// nRet is 1 for a completed payment and 0 otherwise, as CallBack sets it. The
					// data string passed here is always empty.
					OnCharge(nRet,"");
					break;
				default:
					break;
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
    };
	
	public static void InitAPI(Object obj)
	{
		s_appContext = (Activity)obj;
		
		NdlhAPI.Init360();
		
		s_bInit = true;
	}
	
	public static void InitCpp(boolean bLandScape)
	{
		s_bLandScape = bLandScape;
		Matrix.init(s_appContext,false,new IDispatcherCallback() 
		{	
			@Override
			public void onFinished(String data) 
			{
				Log.d(TAG, "matrix startup callback,result is "+data);
		
			}
		});
		
		// Starts immediately and repeats every 100 ms. The task runs on the timer thread and only
		// posts a message, so NDKProcess runs on the handler's thread.
		NdlhAPI.s_timer.schedule(new TimerTask()
		{
			@Override
			public void run() 
			{
				s_handler.sendEmptyMessage(MSG_NDK_PROCESS );
			}
		}, 0L, 100L);
	}
	
	/**
	 * Posts a logout notice only if InitAPI has run and a user id is stored, then clears the id
	 * and name in every case. A second call finds the id empty and posts nothing.
	 */
	static void clearLoginResult()
	{
		if(s_bInit == true)
		{
			if(s_strUserId != null && s_strUserId.equals("") != true)
			{
				Message msg = new Message();
				msg.what = MSG_ONLOGOUT;
				msg.setData(new Bundle());
				s_handler.sendMessage(msg);
			}
		}
		s_strUserId = "";
		s_strUserName = "";
	}
	
	/**
	 * Each request in this class sets its own function_code: 1 for login, 14 for the account
	 * switch, 2 for charge, 9 for Quit, 10 for RealRegister and 11 for AntiAddiction.
	 */
	private static Intent getLoginIntent(boolean bScreenOrientation,
            boolean bLoginBgTransparent) 
    {
        Bundle bundle = new Bundle();
        bundle.putBoolean("screen_orientation", bScreenOrientation);
        // 登录界面透明背景
        bundle.putBoolean("login_bg_transparent", bLoginBgTransparent);

        bundle.putString("response_type", "code");

        bundle.putInt("function_code", 1);
        Intent i = new Intent(s_appContext, ContainerActivity.class);
        i.putExtras(bundle);
        return i;
    }

	
	private static void doLogin()
	{
		Intent intent = getLoginIntent(s_bLandScape,true);									// 横竖屏;背景是否透明
		Matrix.invokeActivity(s_appContext, intent, s_objCallBack.mLoginCallback);
	}
	
	private static Intent getSwitchAccountIntent(boolean bScreenOrientation,
            boolean bBgTransparent)
	{
	    Bundle b = new Bundle();
	    
	    b.putBoolean("screen_orientation", bScreenOrientation);
	    b.putBoolean("login_bg_transparent", bBgTransparent);
	    
	    b.putString("response_type", "code");
	    
	    b.putInt("function_code", 14);
	    
	    Intent i = new Intent(s_appContext, ContainerActivity.class);
	    i.putExtras(b);
	    return i;
	}
	
	/**
	 * Logout opens the account-switch flow, so its result arrives at mAccountSwitchCallback and is
	 * reported as a login result, not through MSG_ONLOGOUT.
	 */
	private static void doLogout()
	{
		Intent intent = getSwitchAccountIntent(s_bLandScape, true);
		Matrix.invokeActivity(s_appContext, intent, s_objCallBack.mAccountSwitchCallback);
	}
	
	/**
	 * Takes the bundle that Charge built and adds function_code and the transparent-background
	 * flag on top of it.
	 */
	private static void doCharge(Bundle b) 
	{	
        Intent i = new Intent(s_appContext, ContainerActivity.class);
        i.putExtras(b);
        i.putExtra("function_code", 2);
        i.putExtra("login_bg_transparent", true);
        Matrix.invokeActivity(s_appContext, i, s_objCallBack.mPayCallback);
	}
	
	public static native void Init360();
	public static native void NDKProcess();
	public static native void OnLogin(int nRet,String strLoginData);
	public static native void OnLogout();
	public static native void OnCharge(int nRet,String strData);
	public static native void OnBuy(String strSerial,int nPrice,int nAmount);
	public static native void OnInit(int nRet,String strData);
	public static native void OnRegist(int nRet,String strData);
	
	public static void Login()
	{
		Log.d(LOG_TAG, "Login");
		s_handler.sendEmptyMessage(MSG_LOGIN);
	}
	
	public static void Logout()
	{
		Log.d(LOG_TAG, "Logout");
		s_handler.sendEmptyMessage(MSG_LOGOUT);
	}
	
	/**
	 * Builds the payment bundle on the calling thread and hands it to the handler. The user id and
	 * name are null until OnLogin(String, String) or clearLoginResult sets them.
	 */
	public static void Charge(String strMoneyAmount, String strProductName, String strNotifyUri, String strAppName,String strExt,String strAccessToken)
	{
		Log.d(LOG_TAG, "strMoneyAmount:"+strMoneyAmount+"strExt:"+strExt);
		
		Message msg = new Message();
		msg.what = MSG_CHARGE;
		
        Bundle b = new Bundle();
        b.putBoolean("screen_orientation", s_bLandScape);

        b.putString("access_token", strAccessToken);
        b.putString("qihoo_user_id", s_strUserId); //用户中心ID
        b.putString("amount", strMoneyAmount);
        // rate and product_id are fixed strings. Only the amount, product and app names, notify
        // URI, extension and token vary from call to call.
        b.putString("rate", "10"); 
        b.putString("product_name", strProductName);
        b.putString("product_id", "1");
        b.putString("notify_uri", strNotifyUri);
        b.putString("app_name", strAppName);
        b.putString("app_user_name", s_strUserName); 
        b.putString("app_user_id", s_strUserId); 
        b.putString("app_ext_1", strExt);
        msg.setData(b);
        s_handler.sendMessage(msg);
	}
	
	/**
	 * Stores the identity used by Charge, AntiAddiction and RealRegister. clearLoginResult resets
	 * both values to empty.
	 */
	public static void OnLogin(String strUserID ,String strUserName)
	{
		s_strUserId = strUserID;
		s_strUserName = strUserName;
	}
	
	public static void Quit()
	{
		Bundle bundle = new Bundle();

		bundle.putBoolean("screen_orientation", s_bLandScape);
		bundle.putInt("function_code", 9);

		Intent i = new Intent(s_appContext, ContainerActivity.class);

		i.putExtras(bundle);

		// Passes a null callback, so this class receives no result from the quit screen.
		Matrix.invokeActivity(s_appContext, i, null);
	}

	
	
	/**
	 * Runs through Matrix.execute rather than invokeActivity and only logs the reply. For
	 * error_code 0 it logs content.ret and the status of its first entry. Other replies and JSON
	 * errors produce nothing further.
	 */
	public static void AntiAddiction(String _strUserId,String _strTimeStart)
	{
		Bundle b = new Bundle();
		b.putString("access_token", "123");
		b.putString("qihoo_user_id", s_strUserId); //用户中心ID
		b.putInt("function_code", 11);
		
		Intent i = new Intent(s_appContext, ContainerActivity.class);
		i.putExtras(b);
		
		Matrix.execute(s_appContext, i, new IDispatcherCallback() 
		{
	           @Override
	           public void onFinished(String data) 
	           {
	               Log.d("demo,anti-addiction query result = ", data);
	               if (!TextUtils.isEmpty(data)) 
	               {  
	                   try 
	                   {
	                       JSONObject jsonObject = new JSONObject(data);
	                       if (jsonObject.getInt("error_code") == 0) 
	                       {
	                           JSONObject content = jsonObject.getJSONObject("content");
	                           JSONArray arr = content.getJSONArray("ret");
	                           Log.d(TAG, "ret data = " + arr);
	                           JSONObject status = arr.getJSONObject(0);
	                           Log.d(TAG, "status = " + status.getInt("status"));
	                       }
	                   } catch (JSONException e) {
	                   }
	               }
	           }
	       });
	}
	
	/**
	 * Like Quit, this launches with a null callback, so no outcome reaches this class. The request
	 * carries the stored user id.
	 */
	public static void RealRegister(String _strUserId,String _strTimeStart)
	{
		Bundle b = new Bundle();
		b.putBoolean("screen_orientation", s_bLandScape);
		b.putBoolean("login_bg_transparent", true); //登录界面透明背景
		b.putString("qihoo_user_id", s_strUserId); //用户中心ID
		b.putInt("function_code", 10);
		
		Intent i = new Intent(s_appContext, ContainerActivity.class);
		i.putExtras(b);
		Matrix.invokeActivity(s_appContext, i, null);
	}
	
	
	
}
