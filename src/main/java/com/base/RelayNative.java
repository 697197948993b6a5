/*
 * Declares the JNI boundary into the native engine. Every method is static native, so its body
 * lives in a loaded native library and this class holds no state. The calls cover four areas: the
 * engine lifecycle and rendering, touch and gesture forwarding, text-edit widgets addressed by an
 * integer id, and lookups of configuration values by string key. Calling any of them before the
 * library is loaded throws UnsatisfiedLinkError.
 */
package com.base;

public class RelayNative 
{
	public static native void DestroyEngine();
	/**
	 * Receives the surface size and density, plus three directories for reading, writing and
	 * caching. The returned int comes from native code, and this class does not define its
	 * meaning.
	 */
	public static native int  InitEngine(int nWidth, int nHeight, int nDensity, boolean bFullScreen,
										 String strPathRead, String strPathWrite, String strPathCache);
	public static native void Resize(int nWidth, int nHeight);
	public static native void Render();
	
	public static native void ChannelCommonSdkInit();
	public static native void ChannelCommonSdkLogin();
	public static native void ChannelCommonSdkLogout();
	
	public static native String GetGameResVersion();
	/**
	 * Gesture callbacks pass the raw action, the coordinates and the event timestamps. Where a
	 * method returns a boolean, native code decides its value.
	 */
	public static native boolean OnSingleTap(int nAction, float fTouchX, float fTouchY, long lDownTime, long lEventTime);
	public static native void OnLongPress(int nAction, float fTouchX, float fTouchY, long lDownTime, long lEventTime);
	public static native boolean OnFling(int nAction0, float x0, float y0, long lDownTime0, long lEventTime0,
										 int nAction1, float x1, float y1, long lDownTime1, long lEventTime1, float velocityX, float velocityY);
	public static native boolean OnDoubleTap(int nAction, float fTouchX, float fTouchY, long lDownTime, long lEventTime);
	public static native void OnScale(float fScale, float fFocusX, long lFirstTime, long lSecondTime, float fTouchDistance);
	public static native boolean OnTouchEvent(int nTouchType, float fX, float fY, long lDownTime, long lEventTime);
	
	/**
	 * Edit widgets are identified by nEditId. The getters below let the Java side query the
	 * position, size, limits, input type, font size and displayed text for a given id.
	 */
	public static native void SetEditUpdate(int nEditId, boolean bUpdate);
	public static native int  GetEditPosX(int nEditId);
	public static native int  GetEditPosY(int nEditId);
	public static native int  GetEditWidth(int nEditId);
	public static native int  GetEditHeight(int nEditId);
	public static native int  GetEditTextLimit(int nEditId);
	public static native int  GetEditInputType(int nEditId);
	public static native int  GetEditFontSize(int nEditId);
	public static native String GetEditShowString(int nEditId);
	public static native void SetEditBind(int nEditId, boolean bBind);
	
	public static native int  GetnonBindEdit();
	
	public static native boolean GetEditVisible(int nEditId);
	public static native boolean GetEditUpdateFlag(int nEditId);
	
	public static native void EditFinishInput(int nEditId, String strText);
	
	public static native void SetShowType(boolean bHorScreen, boolean bWinTransparent);
	
	public static native void CheckApkVersion(int nVersion);
	public static native void SetAPPVersion(String strVersionName, int nVersionCode);
	
	public static native void  SetAndroidPlatform(int nPlatformMode);
	
	/**
	 * Looks up values by key. ShakeListener.InitData treats a GetLuaInt result of 0 as "not
	 * configured" and keeps its default.
	 */
	public static native String GetLuaString(String strKey);
	public static native int  GetLuaInt(String strKey);
	
	public static native void SetPlatformLoginInfo(String strUserID, String strUserName, String strSessionID, String strUserOption, int nIsTestAccount);
	
	public static native void SetEditShowWindow(boolean bShow);
	
	public static native void UpdateKeyboardHeight(int nHeight);
}
