/*
 * Reports the installed version code to native code and, when asked, hands a downloaded package to
 * the system installer. CheckApkVersionUpdate reads the versionCode and passes it to
 * RelayNative.CheckApkVersion. SetSDPath has to run first so that InstallApk looks for the file in
 * the right directory. InstallApk starts the installer only if the file exists and
 * hasMatchingSignature finds the same package name and signature set as the running app, then it
 * kills the current process.
 */
package zcq.qihoo360;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import com.base.RelayNative;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class ApkVersionUpdate {

	/**
	 * Shared by SetSDPath and InstallApk; CrazyHordeActivity.CheckAppVersion sets it just before
	 * the version check runs.
	 */
	public static String mStrSDPath = "";
	
	//----------------- SD 路径
	static public void SetSDPath(String strPath){
		mStrSDPath = strPath;
	}
	
	//----------------- 检查安装包版本号
	static public void CheckApkVersionUpdate(Context activity){
		// 得到安装包的版本号
		int nVersionNumer = getVersionCode(activity);
		RelayNative.CheckApkVersion(nVersionNumer);
	}
	
	// 得到安装包的版本号
	private static int getVersionCode(Context ctx) {
		// Stays 0 when the lookup fails, so native code then receives version 0.
		int versionCode = 0;

		// The package name comes from the activity singleton, not from ctx, so GetInstance must
		// already be set.
		try {
			// 获取软件版本号，对应AndroidManifest.xml下android:versionCode
			versionCode = ctx.getPackageManager().getPackageInfo(CrazyHordeActivity.GetInstance().getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	static public void InstallApk(String strApkFile){
		File file = new File(mStrSDPath, strApkFile);
		// A missing file or a mismatch does nothing here, and the process keeps running.
		if (file.exists() && hasMatchingSignature(CrazyHordeActivity.GetInstance(), file))
		{
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The installer opens in its own task, so it outlives the process kill that follows.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// Uri.fromFile gives a file URI, and the package-archive MIME type routes it to the
			// system installer.
			intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
			CrazyHordeActivity.GetInstance().startActivity(intent);
			// 杀死游戏进程
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}

	// 安装包与当前应用的包名及签名一致
	private static boolean hasMatchingSignature(Context ctx, File file) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
		// Rejects an archive that can't be parsed, one with no signatures, or one whose package
		// name differs from this app.
		if (archive == null || archive.signatures == null || archive.signatures.length == 0
				|| !ctx.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_SIGNATURES);
			// Compared as sets, so order and repeats don't matter: {A,B} equals {B,A}, but {A}
			// against {A,B} fails.
			return installed.signatures != null
					&& new HashSet<Signature>(Arrays.asList(installed.signatures))
							.equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// A failed lookup of the installed package counts as a mismatch.
			return false;
		}
	}
	
}
