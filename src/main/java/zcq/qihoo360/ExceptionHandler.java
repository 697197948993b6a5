/*
 * Becomes the process-wide default handler for uncaught exceptions and restarts the activity after
 * a crash. uncaughtException builds a report from the versionName and the stack trace and flattens
 * it onto one line. It then starts a fresh instance of the context's class, kills the process and
 * exits with status 10.
 */
package zcq.qihoo360;

import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private Context context;  
	
    
    public ExceptionHandler(Context context){  
        this.context = context;  
    }
    
    public void registerHandler() {
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
    
    
    public void uncaughtException(Thread t, Throwable ex) {
		String errorReport = getVersionInfo() + getErrorInfo(ex);
		// Newlines become commas and tabs become underscores, so the report fits on one line.
		errorReport = errorReport.replace("\n", ",");
		errorReport = errorReport.replace("\t", "_");
		
		// 重启
		Intent intent = new Intent(context, context.getClass());
		// Starts a new instance of the crashed activity's class before the process ends.
		context.startActivity(intent);

		// 关闭
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(10);
	}

	private String getErrorInfo(Throwable ex) {
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		ex.printStackTrace(pw);
		pw.close();
		return writer.toString();
	}

	private String getVersionInfo() {
		String versionName = null;
		try {
			versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			// A lookup failure falls back to a fixed label, so the report still builds.
			versionName = "版本号未知";
		}
		return versionName;
	}
}
