/*
 * Hosts the game: it loads the native library, fills a RelativeLayout with a logo and the GameView
 * render surface, and exposes methods that other code reaches through the static GetInstance. Most
 * of these methods post work to mUiHandler so it runs on the main thread, and the numeric codes
 * from GameAction choose a branch in handleMessage. With a network at start it initialises the
 * channel SDK and calls InitGameMain. InitGameMain either copies resources on a background
 * HandlerThread before rendering, or renders at once and removes the logo later. Without a network
 * it shows the logo and a failure dialog, and onResume retries.
 */
package zcq.qihoo360;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Debug;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.base.BaseCode;
import com.base.RecallJava;
import com.base.RelayNative;
import com.base.ShakeListener;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxHelper;

public class CrazyHordeActivity extends Activity {
	/**
	 * Set only by InitRender; touches reach MyTouchEventListener only once it is true.
	 */
	private boolean mInitRender = false;
	public GameView mGameView = null;

	private MyTouchEventListener mTouchEventListener = null;

	/**
	 * Its looper runs the resource copy that InitGameMain posts, and onDestroy quits it.
	 */
	private HandlerThread mSDKSetupThread;
	
	public static String mStrResDir = ".zhancangqiong_360";
	/**
	 * Built once when the class loads; getSDPath returns it when storage isn't mounted.
	 */
	private final static String RESFILE_PATH = Environment
			.getExternalStorageDirectory().getPath()
			+ "/"
			+ mStrResDir;

	static {
		try {
			// Loads the native game library when the class loads, before onCreate makes any
			// RelayNative call.
			System.loadLibrary("GameZcq");
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private RelativeLayout mAL = null;
	
	/**
	 * Set in onCreate; static helpers and other classes read it through GetInstance, so they
	 * depend on onCreate having run.
	 */
	static private CrazyHordeActivity mInstance = null;

	ShakeListener mshakeListener = null;

	/**
	 * Only Process updates it, so reads before the first Process call see false.
	 */
	private boolean mbWifiStatus = false;

	ImageView mLogo = null;
	/**
	 * Stays false until a network has been seen; onResume uses it to run first-time setup once a
	 * connection appears.
	 */
	private boolean mBnetworkConnected = false;

	private ProgressDialog progressDialog;

	/**
	 * Height of the visible-frame shortfall, taken as the keyboard height; the layout listener
	 * updates it.
	 */
	static public int keyBoardHeight = 0; // 记录键盘默认高度

	/**
	 * Message codes: 0 creates the render view, 1 logs in, 2 shows ShowString's tip or else the
	 * network-failure dialog, 7 logs out, 100 removes the logo. The handler is created with the
	 * activity, so it runs on the main thread.
	 */
	private Handler mUiHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case 0: {
				Log.v("zhancangqiong", "初始化C3 渲染");
				InitRender();
			}
				break;
			case 1: {
				LoginGame();
			}
				break;
			case 2: {
				// ShowString's tip comes in the bundle; without one this is the network failure.
				String strTip = msg.getData().getString("tip");
				if (strTip != null)
					Toast.makeText(mInstance, strTip, Toast.LENGTH_SHORT).show();
				else
					showLoading(getString(R.string.netwokr_fail));
			}
				break;
			// Code 3 lets GameEditView process the current edit.
			case 3: {
				GameEditView.ProcessEdit();
			}
				break;
			// Code 4 starts a payment with the order fields held in RecallJava, so they must be
			// filled before the code is sent.
			case 4: {
				ChannelAdapter.ChannelPayment(mInstance,
						RecallJava.m_strSerial, RecallJava.m_strProductID,
						RecallJava.m_strName, RecallJava.m_nPrice,
						RecallJava.m_nAmount);
			}
				break;
			case 7: {
				ChannelAdapter.ChannelLogout(mInstance);
			}
				break;
			// Code 8 puts RecallJava.m_strSerial into the edit box as its text.
			case 8: {
				if (GameEditView.g_Edit != null)
					GameEditView.SetEditText(RecallJava.m_strSerial);
			}
				break;
			case 9: {
				InputMethodManager imm = (InputMethodManager) mInstance
						.getSystemService(Context.INPUT_METHOD_SERVICE);

				// Code 9 reads RecallJava.m_nPrice as a mode: 0 hides the keyboard, 1 shows it,
				// and any other value hides the edit text.
				if (0 == RecallJava.m_nPrice) {
					imm.hideSoftInputFromWindow(mAL.getWindowToken(), 0); // 强制隐藏键盘
				} else if (1 == RecallJava.m_nPrice) {
					imm.showSoftInputFromInputMethod(mAL.getWindowToken(), 0);
					if (GameEditView.g_Edit != null)
						imm.showSoftInput(GameEditView.g_Edit, 0);
				} else {// 由于c层为了解决手机phoneapp剪切板上无法选择剪切，故现在隐藏EditText，
					// 当复制或粘贴内容时直接添加一个EditText
					GameEditView.HideEditText();
				}

			}
				break;
			// Code 10 reads back the input text, code 12 opens the channel user center, and
			// unknown codes are ignored.
			case 10:
				GameEditView.GetEditInputText();
				break;
			case 12:
				ChannelAdapter.ChannelEnterUserCenter(mInstance);
				break;
			case 100: {//////
				RemoveLogoView();
			}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);

		// Set first, because code reached from onCreate (ChannelInit, InitGameMain, the handler
		// cases) reads the singleton.
		mInstance = this;
		// Registered early, so a crash later in setup still restarts the activity.
		new ExceptionHandler(this).registerHandler();
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must come before setContentView, which is called further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Tells native code the channel platform type before any channel SDK call.
		RelayNative.SetAndroidPlatform(ChannelAdapter.m_nPlatformType);

		mTouchEventListener = new MyTouchEventListener();

		mAL = new RelativeLayout(this);

		mSDKSetupThread = new HandlerThread("init[sdk]",
				android.os.Process.THREAD_PRIORITY_BACKGROUND);
		// Started here so its looper exists by the time InitGameMain posts to it.
		mSDKSetupThread.start();

		Cocos2dxHelper.init(this);
		setContentView(mAL);

		// 设备的摇动监听器
		mshakeListener = new ShakeListener(this);

		mAL.setKeepScreenOn(true); // 屏幕一直亮
		mAL.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						Rect r = new Rect();
						mAL.getWindowVisibleDisplayFrame(r);
						// Root height minus visible frame height; with the keyboard up, a root of
						// 1920 and a visible height of 1100 give 820.
						int screenHeight = mAL.getRootView().getHeight()
								- (r.bottom - r.top);
						Log.d("zhancangqiong", "----Keyboard Size: ======"
								+ screenHeight);

						if (screenHeight > 0) {
							if (keyBoardHeight != screenHeight) {
								if (GameEditView.g_Edit != null){				
									int result = keyBoardHeight-screenHeight;
									// Only a change of more than 80 pixels counts, so small shifts
									// don't resize the edit box: 820 to 860 is ignored, while 0 to
									// 820 is applied.
									if(result>80 ||result<-80){
										keyBoardHeight = screenHeight;
										GameEditView
										.UpdataEditHeight(keyBoardHeight);
									}
								}
							}
						} else if (screenHeight == 0) {
							// Resets when the frame fills the root, so the next keyboard opening
							// is measured from zero.
							keyBoardHeight = 0;
						}
					}
				});
		mLogo = new ImageView(mInstance);
		mLogo.setImageResource(R.drawable.logo);
		mLogo.setScaleType(ImageView.ScaleType.FIT_XY);
		// The logo fills the whole layout; whether it is added or removed later depends on the
		// network and resource state.
		WindowManager.LayoutParams ps = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
		mLogo.setLayoutParams(ps);

		// 判断是否有网络
		if (isNetworkConnected(this)) {
			// Records that setup has run, so onResume won't repeat it.
			mBnetworkConnected = true;

			Log.v("zhancangqiong", "首次初始化sdk");
			ChannelAdapter.ChannelInit(this);
			InitGameMain();
		} else {
			mBnetworkConnected = false;

			mAL.addView(mLogo);
			// Code 2 sent without a tip bundle shows the network-failure dialog over the logo.
			GameAction(2);
		}

		// Free space is measured on the main thread and stored in RecallJava.
		RefreshSDCardAvailableSize();
	}

	/**
	 * Sets the SD path before the version check, so a later InstallApk looks for the downloaded
	 * file there.
	 */
	public void CheckAppVersion() {
		Runnable run = new Runnable() {

			@Override
			public void run() {
				ApkVersionUpdate.SetSDPath(RESFILE_PATH);
				ApkVersionUpdate.CheckApkVersionUpdate(mInstance);
			}
		};
		mUiHandler.post(run);
	}

	// 第一次SDK初始化，显示LOGO和网络错误提示共用
	// 之后登陆时网络错误弹出提示框
	public boolean isNetworkConnected(Context context) {
		if (context != null) {
			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// With no active network, or a null context, the method returns false.
			NetworkInfo ni = cm.getActiveNetworkInfo();
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}

	static public CrazyHordeActivity GetInstance() {
		return mInstance;
	}

	public void InitGameMain() {
		// Version of the resources already on external storage; null when nothing has been copied
		// yet.
		String sDstVersion = ResourceCopy.GetDstVersion(getSDPath());
		String sSrcVersion = ResourceCopy
				.GetApkVersion(getPackgePath(mInstance.getPackageName()));
		boolean isChecked=false;
		try {
			isChecked = ResourceCopy.bCopyResWithNewInstall(getSDPath());
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Copies when storage holds nothing, holds an older version than the package
		// (CompareVersion below 0), or when bCopyResWithNewInstall says so.
		if (sDstVersion == null || ResourceCopy.CompareVersion(sDstVersion, sSrcVersion) < 0 || isChecked) {
			AddLogoView();
			// The copy runs on the background looper, and the logo stays up until rendering
			// starts.
			Handler handler = new Handler(mSDKSetupThread.getLooper());
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					ResourceCopy.CheckVersion(getPackgePath(mInstance.getPackageName()), getSDPath(),ResourceCopy.GetApkVersion(getPackgePath(mInstance.getPackageName())));
					// hideLoading and GameAction both post back to the main thread, where code 0
					// creates the render view.
					hideLoading();
					GameAction(0);
				}
			});
		} else {
			// Resources are current, so rendering starts at once; code 100 removes the logo about
			// 3 seconds later, after 2000 ms plus a nested 1000 ms.
			InitRender();
			AddLogoView();
			mUiHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					mUiHandler.postDelayed(new Runnable() {
						@Override
						public void run() {
							GameAction(100);
						}

					}, 1000);

				}

			}, 2000);
			
		}

	}

	public void AddLogoView() {
		if (mLogo != null)
			mAL.addView(mLogo);
	}

	public void RemoveLogoView() {
		if (mLogo != null)
			mAL.removeView(mLogo);
	}

	public void InitRender(){
		// The guard makes sure code 0 and the up-to-date path create the view only once between
		// them.
		if (mGameView == null) {
			mGameView = new GameView(this);
			mAL.addView(mGameView);
			mInitRender = true;
		}
	}

	public RelativeLayout GetLayout() {
		return mAL;
	}

	public void LoginGame() {
		ChannelAdapter.ChannelLogin(mInstance);
	}

	/**
	 * Sends no bundle, so code 2 sent from here always shows the failure dialog rather than a tip.
	 */
	public void GameAction(int itype) {
		Message msg = new Message();
		msg.what = itype;
		mUiHandler.sendMessage(msg);
	}

	/**
	 * Code 2 with a tip bundle shows a short toast instead of the failure dialog.
	 */
	public void ShowString(String strTip) {
		Message message = new Message();
		message.what = 2;
		Bundle bundle = new Bundle();
		bundle.putString("tip", strTip);
		message.setData(bundle);
		mUiHandler.sendMessage(message);
	}

	public void showLoading(final String strPromot) {
      mUiHandler.post(new Runnable() {
		
		@Override
		public void run() {
			if (mInstance != null) {
				// Each call creates a new dialog and keeps only the latest one, which is the one
				// hideLoading cancels.
				progressDialog = new ProgressDialog(mInstance);
				progressDialog.setMessage(strPromot);
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}
	});
	}

	public void hideLoading() {
      mUiHandler.post(new Runnable() {
		
		@Override
		public void run() {
			if (progressDialog != null) {
				progressDialog.cancel();
			}
		}
	});
	}

	/****************/
	// 操作系统状态
	/****************/
	protected void onPause() {
		Log.v("zhancangqiong", "--onPause--");
		super.onPause();

		// The render view may not exist yet while resources copy or the network is down, so
		// Cocos2dx and the view are paused only when it does.
		if (mGameView != null) {
			Cocos2dxHelper.onPause();
			mGameView.onPause();
		}

	}
	protected void onResume() {
		Log.v("zhancangqiong", "--onResume--");
		super.onResume();
				
		// First-time setup deferred from onCreate runs here once the network returns, after
		// clearing the dialog and logo.
		if(!mBnetworkConnected){
			if(isNetworkConnected(mInstance)){
				Log.v("zhancangqiong", "首次初始化sdk");
				hideLoading();
				RemoveLogoView();
				ChannelAdapter.ChannelInit(this);
				mBnetworkConnected = true;
				InitGameMain();
			}
		}
					
		if (mGameView != null) {
			Cocos2dxHelper.onResume();
			mGameView.onResume();
		}
	}
	

	protected void onDestroy() {
		Log.v("zhancangqiong", "--onDestroy--");
		try {
			// Stops the resource-copy thread; any exception during teardown is swallowed.
			Looper looper = mSDKSetupThread.getLooper();
			if (looper != null) {
				looper.quit();
			}
			Cocos2dxHelper.end();
			super.onDestroy();
		} catch (Exception e) {
		}

	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.v("zhancangqiong", "=====onConfigurationChanged=======");
		super.onConfigurationChanged(newConfig);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bReturn = true;
		switch (keyCode) {
		// Back always opens the exit dialog and consumes the key.
		case KeyEvent.KEYCODE_BACK:
			onHintBox(0);
			break;
		default:
			bReturn = super.onKeyDown(keyCode, event);
			break;
		}
		return bReturn;
	}
	
	public void onHintBox(final int nType) {
		// 退出游戏提示框
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(getString(R.string.dlg_exit_title));
			builder.setCancelable(false);
			builder.setMessage(getString(R.string.dlg_exit_message));
			builder.setPositiveButton(getString(R.string.btn_ok),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

							// OK ends the process directly without finishing the activity.
							android.os.Process.killProcess(android.os.Process
									.myPid());
						}
					});
			builder.setNegativeButton(getString(R.string.btn_cancel),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// A nonzero type also logs out on cancel; the back key passes 0, so
							// cancel there only closes the dialog.
							if (0 != nType) {
								GameAction(7);
							}
							dialog.cancel();
						}
					});
			builder.create();
			builder.show();
		}
	}
	
	/***************************************************/
	// 当前进程内存占用
	public static void showMen(){
	    int[] id_buffer = { android.os.Process.myPid() };
	    ActivityManager am = (ActivityManager) mInstance.getSystemService(ACTIVITY_SERVICE);
	    Debug.MemoryInfo[] mem_info = am.getProcessMemoryInfo(id_buffer);
	    // getTotalPss is in kilobytes, so integer division by 1024 gives megabytes: 153600 shows
	    // 150.
	    int usedMem = mem_info[0].getTotalPss();
	    Toast.makeText(mInstance, "内存占用为 "+usedMem/1024+" MB" , Toast.LENGTH_SHORT).show();
		
	}
	/****************/
	// Touch
	/****************/
	public boolean onTouchEvent(MotionEvent event) {
			// Before the render view exists, touches get only the default handling.
			if (mInitRender == true) {
				mTouchEventListener.onTouchEvent(event);
			}
		return super.onTouchEvent(event);
	}

	// 得到mac地址
	public String getLocalMacAddress() {

		WifiManager wifi = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		return info.getMacAddress();
	}

	protected String getPackgePath(String pakageName) {
		String apkPath = "";
		PackageManager pm = getApplication().getPackageManager();
		ApplicationInfo appInfo = null;

		try {
			appInfo = pm.getApplicationInfo(pakageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Failing to find the app's own package aborts, because InitGameMain needs this path
			// to read the package version and copy from it.
			throw new RuntimeException("Unable to locate assets, aborting...");
		}
		// sourceDir is the path of the installed package file.
		apkPath = appInfo.sourceDir;
		Log.w("apk path", apkPath);
		return apkPath;
	}

	/**
	 * Resource directory on external storage; FullPath joins file names onto it.
	 */
	static public String getSDPath() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);

		if (sdCardExist) {
			return Environment.getExternalStorageDirectory().toString() + "/"
					+ mStrResDir;
		} else {
			return RESFILE_PATH;
		}
	}

	static public String FullPath(String file) {
		return getSDPath() + "/" + file;
	}

	public void OpenMyUrl(String Url) {
		Log.d("fkbl========", Url);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		// Any URL passed in is opened with ACTION_VIEW; startActivity throws if no app can handle
		// it.
		Uri content_url = Uri.parse(Url);
		intent.setData(content_url);
		startActivity(intent);
	}

	public void DeviceVibrate(int nVibrateTimes, int nVibrateTime) {
		Runnable run = new Runnable() {

			@Override
			public void run() {
				Vibrator vibrator = (Vibrator) CrazyHordeActivity.this
						.getSystemService(Context.VIBRATOR_SERVICE);
				// Each of the nVibrateTimes buzzes waits 100 ms and then vibrates nVibrateTime ms.
				// The second argument is the repeat index, where -1 means no repeat.
				long[] pattern = new long[RecallJava.nVibrateTimes * 2];
				// For example, 3 buzzes of 200 ms give {100,200,100,200,100,200}.
				for (int i = 0; i < pattern.length; i += 2) {
					pattern[i] = 100;
					pattern[i + 1] = RecallJava.nVibrateTime;
				}
				vibrator.vibrate(pattern, -1);
			}
		};
		mUiHandler.post(run);
	}

	public void CopyContentToPasteboardAPI_11(){
	}

	
	@SuppressLint("NewApi")public void CopyContentToPasteboard() {
		Runnable run = new Runnable() {

			@Override
			public void run() {
				// Writing to the clipboard with ClipData needs API 11, so older devices only get a
				// toast.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
					android.content.ClipboardManager cmb = (android.content.ClipboardManager) mInstance
							.getSystemService(Context.CLIPBOARD_SERVICE);
					cmb.setPrimaryClip(ClipData.newPlainText(null,
							RecallJava.mStrCopyText));
				} else {
					Toast.makeText(mInstance,
							getString(R.string.copy_vesion_hinit),
							Toast.LENGTH_SHORT).show();
				}
			}
		};

		mUiHandler.post(run);
	}
	
	/*****************************************************/
	// 功能：通知游戏服务器已经登录成功
	/*****************************************************/
	public void NotifyLoginGameServerOK(int nResult){
		Runnable run = new Runnable() {

			@Override
			public void run() {
				LoginGame();
			}
		};
		mUiHandler.post(run);
	}
	
    public void RefreshSDCardAvailableSize(){
    	Runnable run = new Runnable() {
			@Override
			public void run() {
				// When storage isn't mounted, 0 bytes free is reported.
				if (!Environment.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED)){
					RecallJava.mSDCardAvailableSize = 0;
					return;
				}
				File sdcardDir =Environment.getExternalStorageDirectory();
				StatFs sf = new StatFs(sdcardDir.getPath());
				long blockSize = sf.getBlockSize();
				long availCount = sf.getAvailableBlocks();
				// Free bytes are the available blocks times the block size: 1000000 blocks of 4096
				// bytes give 4096000000.
				RecallJava.mSDCardAvailableSize = availCount*blockSize;
			}
		};
		mUiHandler.post(run);
    }
	
	/* ********************************************************** */
	// 功能：摇一摇手机
	/* ********************************************************** */
    public void DeviceEndShake() {
    	Runnable run = new Runnable() {
			
			@Override
			public void run() {
				mshakeListener.stop();				
			}
		};
		mUiHandler.post(run);
	}
	//-----------开始摇一摇
	public void DeviceStartShake(final int nShakeTime){
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				mshakeListener.SetShakeTime(nShakeTime);
				mshakeListener
						.setOnShakeListener(new ShakeListener.OnMyShakeListener() {
							public void onShake() {
							}

							@Override
							public void OnShakeOneTimes() {

							}

							@Override
							public void OnShakeTimesFinish() {
								// The listener stops itself when the count finishes;
								// DeviceEndShake can stop it earlier.
								mshakeListener.stop();
							}
						});
				mshakeListener.start();
			}
		};
		mUiHandler.post(run);
	}
	// 获取所摇次数
	public int GetDeviceShakeTimes() {
		// Reads the listener directly instead of posting, so it runs on the caller's thread.
		return mshakeListener.GetDeviceShakeTimes();
	}
	
	/**
	 * Starts channel login on the main thread once the version check reports success.
	 */
	public void AppVersionCheckOK() {
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				LoginGame();
			}
		};
		mUiHandler.post(run);		
	}
	
	/**
	 * Posted to the main thread because it starts an activity and then kills the process.
	 */
	public void InstallAPK(final String strApkFIle)
	{
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				ApkVersionUpdate.InstallApk(strApkFIle);
			}
		};
		mUiHandler.post(run);
	}

	// 是否为wifi网络
	public boolean IsWifiNetwork() {
		// Returns the value cached by the last Process call instead of querying the system.
		return mbWifiStatus;
	}

	public void Process() {
		mbWifiStatus = BaseCode.isWifiActive(this);
	}
}
