/*
 * Static entry points that forward requests to the CrazyHordeActivity instance, either as numbered
 * GameAction codes or as direct method calls, with a few queries that return a value. Where the
 * activity call takes no argument, the method first stores its arguments in public static fields,
 * where they stay readable after the call. m_strSerial is written by OnOpenEmoney, SetEditText and
 * InitKunlunServer, and m_nPrice by OnOpenEmoney and SetInputSoftShow, so each call overwrites
 * what the last one left.
 */
package com.base;

import android.util.Log;

import zcq.qihoo360.CrazyHordeActivity;
import zcq.qihoo360.GameActionType;
import zcq.qihoo360.GameEditView;

public class RecallJava
{

	/**
	 * Purchase details from the last OnOpenEmoney call. m_strSerial and m_nPrice are also
	 * overwritten by SetEditText, InitKunlunServer and SetInputSoftShow, so read them right after
	 * the call that set them.
	 */
	public static String m_strSerial = "";
	public static String m_strProductID = "";
	public static String m_strName = "";
	public static String m_strProductSerial = "";
	public static int    m_nPrice  = 0;
	public static int    m_nAmount = 0;
	
	public static String m_strServerName = "";
	public static String m_strPlayerName = "";
	public static int 	 m_nPlayerId = 0;
	public static int    m_nServerId = 0;
	
	/**
	 * Set by CopyContentToPasteboard before it calls the activity, because the activity call
	 * passes no text.
	 */
	public static String mStrCopyText = "";
	
	/**
	 * Returned by GetSDCardAvailableSize. Nothing in this class assigns it after this initializer,
	 * so it stays 0 unless it is set from outside.
	 */
	public static long mSDCardAvailableSize = 0;
	
	public static void onNativeHandle()
	{

	}

	public static void OnLogOut()
	{
		Log.v("zhancangqiong", "注销登录");
		CrazyHordeActivity.GetInstance().GameAction(7);  //注销登录
	}

	public static void OnOpenForum()
	{
		Log.v("zhancangqiong", "个人中心");
		CrazyHordeActivity.GetInstance().GameAction(12);     //打开个人中心
	}

	public static void OpenUserFeedback()
	{

		CrazyHordeActivity.GetInstance().GameAction(13);     //打开用户反馈
	}

	/**
	 * All six purchase values are stored before the action is triggered, so they are already in
	 * place when the action runs. Each call replaces every one of them.
	 */
	public static void OnOpenEmoney(String _strSerial,String _strProductID,String _strName,String _strProductSerial,int _nPrice,int _nAmount)
	{
		Log.v("zhancangqiong", "充值");                                                               //打开充值
		m_strSerial = _strSerial;
		m_strProductID = _strProductID;
		m_strName = _strName;
		m_strProductSerial = _strProductSerial;
		m_nPrice = _nPrice;
		m_nAmount = _nAmount;
		Log.v("zhancangqiong",String.format("Emoney=%s(%s %s %s %d %d)",m_strSerial,m_strProductID,m_strName,m_strProductSerial,m_nPrice,m_nAmount));
		CrazyHordeActivity.GetInstance().GameAction(4);     //打开充值
	}

	public static void OnOpenScoreMall()
	{
		Log.v("zhancangqiong", "91积分汇");
		CrazyHordeActivity.GetInstance().GameAction(6);     //91积分汇
	}

	/**
	 * Logs the same text as OnOpenScoreMall, but sends the named GameActionType constant instead
	 * of a literal code.
	 */
	public static void OnOpenScoreWall()
	{
		Log.v("zhancangqiong", "91积分汇");
		CrazyHordeActivity.GetInstance().GameAction(GameActionType.GAME_ACTION_TYPE_OPEN_JIJINWALL);     //91积分汇
	}

	public static void OnAdd91Score(int _nScore,String _strScoreInfo)
	{

	}

	//此函数不做处理
	public static void SharedToThirdPlatform(String strshareContent)
	{

	}

	public static void ProcessEdit()
	{
		CrazyHordeActivity.GetInstance().GameAction(3);
	}
	
	/**
	 * Reuses m_strSerial for the edit text, which replaces any purchase serial stored by
	 * OnOpenEmoney.
	 */
	public static void SetEditText(String _strSerial)
	{
		m_strSerial = _strSerial;
		Log.d("zhancangqiong","SetEditText:"+m_strSerial);
		CrazyHordeActivity.GetInstance().GameAction(8);
	}
	
	/**
	 * Stores its argument in m_nPrice, the same field OnOpenEmoney uses for the price, so the two
	 * calls overwrite each other.
	 */
	public static void SetInputSoftShow(int _nPrice)
	{
		m_nPrice = _nPrice;
		CrazyHordeActivity.GetInstance().GameAction(9);
	}
	
	public static void GetEditInputText()
	{
		CrazyHordeActivity.GetInstance().GameAction(10);
	}
	
	/**
	 * Answers directly from GameEditView without going through the activity.
	 */
	public static boolean IsKeyBoardInputMode(){
		return GameEditView.IsKeyBoardInputMode();
	}
	
	public static void InitKunlunServer(String _strSerial)
	{
		m_strSerial = _strSerial;
		CrazyHordeActivity.GetInstance().GameAction(11);
	}
	
	public static void ProcessEditEx()
	{
		GameEditView.ProcessEditEx();
	}
	
	public static void OpenUrl(String _strUrl)
	{
		CrazyHordeActivity.GetInstance().OpenMyUrl(_strUrl);
	}
	
	/**
	 * These hold the last values passed to DeviceVibrate. The activity also receives them as
	 * arguments.
	 */
	public static int nVibrateTime = 0;
	public static int nVibrateTimes = 0;
	
	public static void DeviceVibrate(int _nVibrateTimes, int _nVibrateTime)
	{
		nVibrateTime = _nVibrateTime;
		nVibrateTimes = _nVibrateTimes;
		CrazyHordeActivity.GetInstance().DeviceVibrate(_nVibrateTimes, _nVibrateTime);
	}
	
	public static void CopyContentToPasteboard(String strCopyText)
	{
		mStrCopyText = strCopyText;
		CrazyHordeActivity.GetInstance().CopyContentToPasteboard();
	}
	
	public static void NotifyPurchaseSuccess(int moneyAmount)
	{

	}
	
	public static void NotifyLoginGameServerOK(int idPlayer)
	{
		Log.d("zhancangqiong", "------NotifyLoginGameServerOK idPlayer:-------" + idPlayer);
		CrazyHordeActivity.GetInstance().NotifyLoginGameServerOK(idPlayer);
	}
	
	/**
	 * Asks the activity to refresh first, then returns the static field. The result is only as
	 * current as whatever that refresh writes into mSDCardAvailableSize.
	 */
	public static long GetSDCardAvailableSize()
	{
		CrazyHordeActivity.GetInstance().RefreshSDCardAvailableSize();
		return mSDCardAvailableSize;
	}
	
	public static void DeviceStartShake(int nShakeTime)
	{
		CrazyHordeActivity.GetInstance().DeviceStartShake(nShakeTime);
	}
	
	public static void DeviceEndShake()
	{
		CrazyHordeActivity.GetInstance().DeviceEndShake();
	}
	
	public static int GetDeviceShakeTimes()
	{
		return CrazyHordeActivity.GetInstance().GetDeviceShakeTimes();
	}
	
	public static void APPVersionCheckOK()
	{
		Log.d("zhancangqiong", "---------APPVersionCheckOK---------");
		CrazyHordeActivity.GetInstance().AppVersionCheckOK();
	}
	
	public static void InstallAPK(String strAPKName)
	{
		CrazyHordeActivity.GetInstance().InstallAPK(strAPKName);
	}
	
	public static boolean IsWifiNetwork()
	{
		return CrazyHordeActivity.GetInstance().IsWifiNetwork();
	}
}
