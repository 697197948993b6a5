/*
 * Holds the platform code that is passed to native code, plus the channel hooks the activity
 * calls. Init sets up NdlhAPI and then the common native SDK. Login and logout forward to
 * RelayNative. Payment and the server ID only log their arguments, and resume, pause, destroy and
 * the user center do nothing.
 */
package zcq.qihoo360;

import android.content.Context;
import android.util.Log;

import com.base.RelayNative;
import com.lh.cn.NdlhAPI;

/**
 * 渠道适配器
 */
public class ChannelAdapter
{
	/**
	* 渠道适配哪个平台
	*/
	public static int m_nPlatformType = 14;
	
	/**
	* 调用渠道SDK的初始化方法
	*/
	static public boolean ChannelInit(Context ctx)
	{
		// Runs before the common native SDK init that follows.
		NdlhAPI.InitAPI(ctx);
		RelayNative.ChannelCommonSdkInit();
		// Always returns true; no failure is reported to the caller.
		return true;
	}

	/**
	* 调用渠道SDK恢复的方法
	*/
	static  public void ChannelResume()
	{

	}

	/**
	* 调用渠道SDK暂停的方法
	*/
	static public void ChannelPause()
	{

	}

	/**
	* 调用渠道SDK销毁的方法
	*/
	static public void ChannelDestroy()
	{

	}

	/**
	* 登录渠道
	*/
	static public void ChannelLogin(Context ctx)
	{
		RelayNative.ChannelCommonSdkLogin();
	}

	/**
	* 退出登录渠道
	*/
	static public void ChannelLogout(Context ctx)
	{
		RelayNative.ChannelCommonSdkLogout();
	}

	/**
	* 渠道内部支付
	*/
	static public void ChannelPayment(Context ctx, String strSerial, String strProductID, String strName,int nPrice,int nAmount)
	{
		Log.v("zhancangqiong", "订单号 :" + strSerial);
	}
	
	/**
	* 进入渠道个人中心
	*/
	static public void ChannelEnterUserCenter(Context ctx)
	{
	}

	/**
	* 设置渠道服务器索引
	*/
	static public void SetChannelServerID(String strServerID){
		Log.v("zhancangqiong", "strServerID:" + strServerID);
	}
}
