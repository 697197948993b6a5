/*
 * Holds the SDK result callbacks for login, account switch and payment. Each one turns its result
 * into a Message sent to NdlhAPI.s_handler, so the outcome is handled on that handler's thread.
 * Login messages carry a success flag plus the code taken from the response's data.code field.
 * Payment messages carry 1 for success or 0 for failure.
 */
package com.lh.cn;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class CallBack
{
	protected static final String TAG = "TAG_CALLBACK";
	/**
	 * 登录回调
	 */
	public IDispatcherCallback mLoginCallback = new IDispatcherCallback() 
	{
		@Override
		public void onFinished(String data) 
		{
			Log.d(TAG, "mLoginCallback, data received");
			String AuthorizationCode = parseAuthorizationCode(data);
			// parseAuthorizationCode returns null for an empty, malformed or nonzero-errno
			// response, and onGotAuthorizationCode then reports a failed login.
			onGotAuthorizationCode(AuthorizationCode);
		}
	};

	public IDispatcherCallback mAccountSwitchCallback = new IDispatcherCallback() 
	{
		@Override
		public void onFinished(String data) 
		{
			Log.d(TAG, "mAccountSwitchCallback, data received");
			String AuthorizationCode = parseAuthorizationCode(data);
			if(AuthorizationCode == null)
			{//取消登录
				OnLogin(false,"");
			}
			else
				onGotAuthorizationCode(AuthorizationCode);	
		}
	};
	
	public IDispatcherCallback mPayCallback = new IDispatcherCallback() 
	{
		@Override
		public void onFinished(String data) 
		{
			Log.d(TAG, "mPayCallback, data is " + data);
			
			try {
				JSONObject jsonRes = new JSONObject(data);
				
				int errorCode = jsonRes.getInt("error_code");
				// Only codes -2, -1, 1 and 0 send a result, so any other error_code sends nothing.
				// A response without error_code throws JSONException and is reported as a failure.
				switch (errorCode) 
				{ 
				case -2: // 支付失败
				case -1: // 支付失败
				case 1:  // 支付已取消
					// If error_msg is missing, getString throws before OnCharge(0) here, and the
					// catch block sends the failure instead.
					String errorMsg = jsonRes.getString("error_msg");
					Log.d(TAG, "mPayCallback, errorMsg is " + errorMsg);
					OnCharge(0);
					break;
				case 0:  // 支付成功
					OnCharge(1);
					break;
				}
			} 
			catch (JSONException e)
			{
				e.printStackTrace();
				OnCharge(0);
			}
		}
		
	};
	
	private String parseAuthorizationCode(String data) 
	{
		String AuthorizationCode = null;
		// Example: {"errno":0,"data":{"code":"abc"}} yields "abc". A nonzero errno, empty input or
		// bad JSON yields null.
		if (!TextUtils.isEmpty(data)) 
		{
			try {
				JSONObject json = new JSONObject(data);
				if (json.getInt("errno") == 0) 
				{
					JSONObject content = json.getJSONObject("data");
					if (content != null) 
					{
						AuthorizationCode = content.getString("code");
					}
				}
			} catch (JSONException e) 
			{
				e.printStackTrace();
			}
		}
		Log.d(TAG, "parseAuthorizationCode found=" + (AuthorizationCode != null));
		return AuthorizationCode;
	}

	public void onGotAuthorizationCode(String code) 
	{
		if (code == null) 
		{
			OnLogin(false,"");
		}
		else 
		{
			// An empty code also counts as a failure, so OnLogin(true, ...) is only sent with a
			// non-empty code.
			if (TextUtils.isEmpty(code)) 
			{
				OnLogin(false,"");
			}
			else 
			{
				OnLogin(true,code);
			}
		}
	}
	
	private void OnLogin(boolean bRet,String strLoginData)
	{
		// NdlhAPI's handler reads both bundle keys back and passes them to the native OnLogin.
		Message msg = new Message();
		msg.what = NdlhAPI.MSG_ONLOGIN;	
		Bundle b = new Bundle();
		b.putString(NdlhAPI.PARAM_LOGIN_DATA, strLoginData);
		b.putBoolean(NdlhAPI.PARAM_LOGIN_RESULT,bRet);
		msg.setData(b);
		NdlhAPI.s_handler.sendMessage(msg);	
	}
	
	private void OnCharge(int nRet)
	{
		Message msg = new Message();
		msg.what = NdlhAPI.MSG_ONCHARGE;	
		Bundle b = new Bundle();
		b.putInt(NdlhAPI.PARAM_CHARGE_RESULT, nRet);
		msg.setData(b);
		NdlhAPI.s_handler.sendMessage(msg);	
	}
	
}
