/*
 * Extracts selected asset entries from the apk's zip into a destination directory and decides when
 * that extraction must be redone. CheckVersion drives it by reading version.dat in the destination
 * through Ini. When that file is absent it copies. When the apk's version compares greater via
 * CompareVersion, it clears the directory with deleteDirectory and then copies. Otherwise it
 * re-copies only if the apk file's modification time exceeds the one stored in Install.dat.
 * CopyResourceFromApkToDst writes Install.dat after a copy, so that stored time is what later runs
 * compare against. CrazyHordeActivity.GetInstance() must return a live activity for the package,
 * asset and string lookups.
 */
package zcq.qihoo360;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.http.util.EncodingUtils;

/**
 * 本类实现从apk包中第压缩资源到SD卡上的类
 * @Feature 如果发现新版本，则删除原目录，全部重新释放，如果未发现新版本，则检测当前程序的安装时间是否比保存的安装时间新，如果安装时间上的确更新，则更新资源，否则不更新，提高资源更新效率
 */
public class ResourceCopy {

    /**
     * Zip entry names for assets inside the apk begin with this prefix; it is stripped to form the
     * relative path under the destination directory.
     */
    public final static String STR_ASSETS_PREFIX = "assets/";
    
    /**
     * Each flag is matched with startsWith against the name after the prefix, so "data" also
     * matches "database/x" or "data.bin"; entries matching no flag are skipped.
     */
    public final static String[] strAssetFlags = 
    { 
        "ani", 
        "ini", 
        "script", 
        "fonts", 
        "version.dat", 
        "data",
        "map",
        "puzzlesave"
    };//需要CP的文件夹或者文件
    
    /**
     * Shows the extraction message through the activity's loading indicator, then picks one of
     * three cases; it returns true on every path, so callers cannot learn from it whether a copy
     * ran or succeeded.
     */
    public static boolean CheckVersion(String strApkPath,String strDstPath,String strApkVersion){
    	CrazyHordeActivity.GetInstance().showLoading(CrazyHordeActivity.GetInstance().getString(R.string.resouce_extract));
    	Log.v("zhancangqiong",strApkPath+","+strDstPath);
    	// This is null when version.dat is absent or Ini fails with an IOException, so a first run
    	// copies without deleting anything.
    	String strDstVersion = GetDstVersion(strDstPath);
    	if(null ==strDstVersion) {
        	CopyResourceFromApkToDst(strApkPath,strDstPath);
    	} else {
    		Log.v("zhancangqiong",strDstVersion+","+strApkVersion);
    		// For example, apk "1.10" against destination "1.9" gives a positive result, so the
    		// old files are cleared before copying; equal versions fall through to the
    		// install-time check.
    		int cmpversion = CompareVersion(strApkVersion, strDstVersion);
    		if(cmpversion > 0 ) {
    			deleteDirectory(strDstPath);
    			CopyResourceFromApkToDst(strApkPath,strDstPath);
    		} else {
				  try {
					  // The versions match but the apk file is newer than the time saved at the
					  // last copy, as after reinstalling the same build; a failed package lookup
					  // skips the refresh.
					  if(GetAppInstallTime() > GetOldAppInstallTime(strDstPath)) {
							deleteDirectory(strDstPath);
							CopyResourceFromApkToDst(strApkPath,strDstPath);
					  }
				} catch (NameNotFoundException e) {
					e.printStackTrace();
				}
    		}
    	}
    	return true;
    }
    
	 /**
	  * 说明：如果最新的安装时间晚于之前保存的，表明可能是新装和更新
	  * return true 需要更新 false 不需要
	  * */
	 public static boolean bCopyResWithNewInstall(String strDstPath) throws NameNotFoundException{
			if(strDstPath == "")
				return false;
			
			long ltime = ResourceCopy.GetAppInstallTime();
			long oldltime =  ResourceCopy.GetOldAppInstallTime(strDstPath);
			if(ltime  > oldltime)
				return true;
			return false;
	 } 
	 
	 /**
	  *获取安装包的安装时间 
	  * */
	 public static long GetAppInstallTime() throws NameNotFoundException { 
	      // The "install time" is the lastModified of the apk at ApplicationInfo.sourceDir, in
	      // milliseconds since the epoch; it throws NameNotFoundException if the package lookup
	      // fails.
	      PackageManager pm = CrazyHordeActivity.GetInstance().getPackageManager(); 
	      ApplicationInfo ai = pm.getApplicationInfo(CrazyHordeActivity.GetInstance().getPackageName(), 0); 
	      String appFile = ai.sourceDir; 
	      long instTime = new File(appFile).lastModified();
	      Log.i("crazyhorde", " GetAppInstallTime"+instTime);
	      return instTime;
	 } 
	 
	 /**说明:写入安装信息到dst路径下
	 * */
	public static void WriteAppInstallTime(String strDstPath) throws NameNotFoundException
	{	
		try {
			if(strDstPath != "")
			{
				// Stores the time as decimal text with no newline, which is the form
				// GetOldAppInstallTime parses with Long.parseLong; each copy overwrites the file.
				File fstrDstPath = new File(strDstPath, "Install.dat");
				String installtime = String.valueOf(GetAppInstallTime());
				FileOutputStream out = new FileOutputStream(fstrDstPath);
				try {
					out.write(installtime.getBytes());
				} finally {
					// Closing in finally releases the stream even if write throws; that
					// IOException is then logged by the outer catch and not propagated.
					out.close();
				}
			} 
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	  
	 /**获取老的安装日期
	* @return 0 没有 其他表示旧时间
	* */
	public static long GetOldAppInstallTime(String strDstPath ) {			
		// Stays 0 when Install.dat is absent or empty, so any real apk time counts as newer and
		// forces a copy.
		long nretinstall = 0;
		String inFile = strDstPath;   
        // The separator is appended only when it is missing, so callers may pass the directory
        // with or without a trailing one.
        if(!strDstPath.endsWith(File.separator)){
        	 inFile += File.separator; 
        }
        inFile += "Install.dat"; 
        File myFile=new File(inFile);  
        if(myFile.exists()){
            String res = readFileSdcard(inFile);
            if(null != res && res.length() > 0){ 
            	// Non-numeric content makes Long.parseLong throw NumberFormatException, which this
            	// method does not catch.
            	nretinstall  = Long.parseLong(res);
            }
        } 
		return nretinstall;
	}
	   
    /**
     * Reads the whole file into one buffer sized by available() and decodes it as UTF-8; on any
     * exception it logs and returns the empty string, which GetOldAppInstallTime treats as no
     * saved time.
     */
    public static String  readFileSdcard(String fileName){  
        String res="";  
        try(FileInputStream fin = new FileInputStream(fileName)){  
                int length = fin.available();   
                byte [] buffer = new byte[length];   
                fin.read(buffer);
                res = EncodingUtils.getString(buffer, "UTF-8");   
        }  
        
        catch(Exception e){  
                e.printStackTrace();   
        }  
        return res;   
	}
    
    public static String GetDstVersion(String  strDstPath) {
    	String strDstVersion = null;
    	//文件操作
		String strVerPath = strDstPath; 
        if(!strDstPath.endsWith(File.separator)){
        	strVerPath += File.separator;
        } 
        strVerPath += "version.dat"; 
        File myVerFile=new File(strVerPath);
        if(myVerFile.exists()){ 
    		Ini VerIniFile;
       		try {
				// Ini parses the file and the "version" value is returned as is; an IOException
				// leaves the result null, the same as a missing file.
				VerIniFile = new Ini(strVerPath);
				strDstVersion = VerIniFile.getValue("version");
			} catch (IOException ex) { 
			}
        }
        return strDstVersion;
    }
    
    /**
     * Compares dotted versions part by part, as numbers where both parts are digits, so "1.10" is
     * greater than "1.9"; when one is a prefix of the other, the longer is greater.
     */
    public static int CompareVersion(String strVersion1, String strVersion2) {
    	// The dot is escaped because split takes a regex. Trace: "2.0.1" against "2.0" ties on 2
    	// and 0 and returns 3 - 2 = 1; "1.B" against "1.a" compares "B" with "a" ignoring case and
    	// is positive.
    	String[] parts1 = strVersion1.split("\\.");
    	String[] parts2 = strVersion2.split("\\.");
    	for (int i = 0; i < parts1.length && i < parts2.length; i++) {
    		int cmp = parts1[i].matches("\\d+") && parts2[i].matches("\\d+")
    				? Long.compare(Long.parseLong(parts1[i]), Long.parseLong(parts2[i]))
    				: parts1[i].compareToIgnoreCase(parts2[i]);
    		if (cmp != 0)
    			return cmp;
    	}
    	return parts1.length - parts2.length;
    }

    public static String GetApkVersion(String strApkPath) {
    	// Reads version.dat from the app's assets through AssetManager, not from strApkPath; "0"
    	// remains when the asset cannot be opened or parsed.
    	String pszVersion = "0";
    	try {
    		InputStream in = CrazyHordeActivity.GetInstance().getAssets().open("version.dat"); 
			Ini VerIniFile = new Ini(in);
			pszVersion = VerIniFile.getValue("version");
		} catch (IOException e) { 
		}
    	return pszVersion;
    } 
    private static boolean CopyResourceFromApkToDst(String strApkPath,String strDstPath)
    {
		try {
			// One 32 KiB buffer is reused for every copied entry.
			byte[] buf = new byte[1024 * 32];
			Log.v("zhancangqiong"," CopyResourceFromApkToDst strApkPath="+strApkPath +" strDstPath="+strDstPath);
			InputStream in = null;
			// Opens the apk itself as a zip, so entries are read straight from strApkPath rather
			// than through AssetManager.
			ZipFile zf = new ZipFile(strApkPath);
 
			Enumeration<? extends ZipEntry> entries = zf.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				final String strEntryName = entry.getName();
				Log.v("zhancangqiong"," strEntryName=" + strEntryName);
				if (strEntryName.startsWith(STR_ASSETS_PREFIX)) {

					// indexOf is 0 here because the name starts with the prefix; for example,
					// "assets/script/a.lua" becomes "script/a.lua".
					final String strAssetName = strEntryName
							.substring(strEntryName.indexOf(STR_ASSETS_PREFIX)
									+ STR_ASSETS_PREFIX.length());
					boolean bCp = false;
					// 满足cp的文件或者目录
					for (String strFlag : strAssetFlags) {
						if (strAssetName.startsWith(strFlag)) {
							bCp = true;
							break;
						}
					}
					if (bCp) {
						Log.v("zhancangqiong"," strAssetName=" + strAssetName);
						// Zip directory names end in "/", so the last character is dropped: "map/"
						// becomes "<dst>/map". Both branches continue to the next entry, so a
						// failed mkdirs stops nothing.
						if (entry.isDirectory()) {
							String strOutPath = strDstPath + File.separator
									+ strAssetName.substring(0,
											strAssetName.length() - 1);
							File dir = new File(strOutPath);
							if (!dir.exists()) {
								dir.mkdirs();
							}
							if (!dir.exists()) {
								continue;
							}
							continue;
						}
						// 先输出路径
						String strTempPath = strDstPath + File.separator
								+ strAssetName;
						// Keeps everything up to and including the last separator, so
						// "<dst>/script/a.lua" yields "<dst>/script/"; this creates parent folders
						// even when no directory entry for them came earlier.
						String strOutPath = strTempPath.substring(0,
								strTempPath.lastIndexOf(File.separator) + 1);
						File dirpath = new File(strOutPath);
						Log.v("zhancangqiong"," strOutPath=" + strOutPath);
						if (!dirpath.exists()) {
							dirpath.mkdirs();
						}
						// 再输出文件
						File outFile = new File(strTempPath);
						if (!outFile.exists()) {
							outFile.createNewFile();
						}
						in = zf.getInputStream(entry);
						OutputStream out = new FileOutputStream(outFile);
						while (true) {
							int readLen = in.read(buf, 0, buf.length);
							if (readLen == -1) {
								break;
							}
							out.write(buf, 0, readLen);
						}
						out.flush();
						out.close();
						in.close();
					}

				}
			}
			// Install.dat is written only after the loop completes. An IOException during
			// extraction skips it, so the next run sees an older or zero stored time and copies
			// again when the versions match.
			zf.close();
			try {
				WriteAppInstallTime(strDstPath);
			} catch (NameNotFoundException e) { 
				e.printStackTrace();
			} 
		} catch (IOException ex) {
			System.out.println("exception:" + ex);
			ex.printStackTrace();
		}
    	return true;
    }
    /**
     * Deletes files and subdirectories depth first, keeping any directory named "user" (the saves)
     * and stopping at the first failure and returning false. Also returns false when dir is not an
     * existing directory.
     */
    public static boolean deleteDirectory(String dir) { 
    	// Checked before anything else, so a directory named "user" survives at any depth and
    	// counts as success, letting the parent's loop go on.
    	if(new File(dir).getName().equals("user")) {
    		return true;
    	}
    	Log.v("zhancangqiong", "deleteDir=%s"+dir);
    	if (!dir.endsWith(File.separator)) {
    		dir += File.separator;
    	}
        File dirFile = new File(dir);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        // Recursion goes depth first, and the first failed delete breaks out of the loop, leaving
        // later entries untouched.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                Log.v("zhancangqiong","delete "+dirFile.getName() +" "+files[i].getName());
                flag = files[i].delete();
                if (!flag)
                    break;
            }
            else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag)
                    break;
            }
        }
        if (!flag) {
            return false;
        } 

        // The resource directory itself (named CrazyHordeActivity.mStrResDir) is kept; any other
        // directory is removed once empty.
        return dirFile.getName().equals(CrazyHordeActivity.mStrResDir)?true:dirFile.delete();
    } 
 
}
