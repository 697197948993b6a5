package zcq.qihoo360;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Debug;
import android.os.Environment;
import android.os.Process;
import android.os.Vibrator;

import com.base.RecallJava;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The render view, the version check, the device services, the crash restart and the activity's
 * helpers.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineBridgeTest {
	@Test
	public void surfaceStartsEngineAndVersionCheckLeadsToSignIn() {
		CrazyHordeActivity activity = GameHost.start();
		GameHost.mark();
		activity.mGameView.onSurfaceChanged(null, 800, 480);
		assertEquals("RelayNative.InitEngine(800, 480, " + activity.getResources().getDisplayMetrics().densityDpi
				+ ", true, " + CrazyHordeActivity.getSDPath() + ", " + activity.getFilesDir() + ", "
				+ activity.getCacheDir() + ")\n", GameHost.engineCalls());
		GameHost.idle();
		assertTrue(GameHost.engineCalls().endsWith("RelayNative.CheckApkVersion(1)\nRelayNative.ChannelCommonSdkLogin()\n"
				+ "NdlhAPI.OnLogin(0, )\n"));
		assertEquals(1, shadowOf(activity).getNextStartedActivity().getIntExtra("function_code", -1));

		GameHost.mark();
		activity.mGameView.onSurfaceChanged(null, 480, 800);
		for (int i = 0; i < 100; i++)
			activity.mGameView.onDrawFrame(null);
		assertTrue(GameHost.engineCalls().matches("RelayNative.Resize\\(480, 800\\)\nRelayNative.Render\\(\\) #\\d*1\n"));
	}

	@Test
	public void installRefusesMissingAndForeignFiles() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		activity.mGameView.onSurfaceChanged(null, 800, 480);
		GameHost.idle();
		shadowOf(activity).clearNextStartedActivities();
		new File(ApkVersionUpdate.mStrSDPath).mkdirs();
		Files.write(new File(ApkVersionUpdate.mStrSDPath, "update.apk").toPath(), "not an apk".getBytes());
		RecallJava.InstallAPK("missing.apk");
		RecallJava.InstallAPK("update.apk");
		GameHost.idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void deviceServicesAnswerTheEngine() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		RecallJava.DeviceVibrate(1, 300);
		GameHost.idle();
		assertArrayEquals(new long[] { 100, 300 }, shadowOf(vibrator).getPattern());
		RecallJava.DeviceVibrate(3, 200);
		GameHost.idle();
		assertArrayEquals(new long[] { 100, 200, 100, 200, 100, 200 }, shadowOf(vibrator).getPattern());
		assertEquals(-1, shadowOf(vibrator).getRepeat());

		activity.ShowString("背包已满");
		GameHost.idle();
		assertEquals("背包已满", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		RecallJava.CopyContentToPasteboard("gift code 42");
		GameHost.idle();
		ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("gift code 42", clipboard.getPrimaryClip().getItemAt(0).getText());

		RecallJava.OpenUrl("http://localhost/news");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("http://localhost/news"), view.getData());

		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100, 50, 40);
		RecallJava.GetSDCardAvailableSize();
		GameHost.idle();
		assertEquals(40L * ShadowStatFs.BLOCK_SIZE, RecallJava.GetSDCardAvailableSize());

		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		activity.mGameView.onDrawFrame(null);
		assertFalse(RecallJava.IsWifiNetwork());
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertFalse(RecallJava.IsWifiNetwork());
		activity.mGameView.onDrawFrame(null);
		assertTrue(RecallJava.IsWifiNetwork());
	}

	/** Stands in for the device's figure, which Robolectric does not give: this process's PSS in kB. */
	@Implements(ActivityManager.class)
	public static class ShadowProcessMemory extends ShadowActivityManager {
		@Implementation
		protected Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
			Debug.MemoryInfo info = new Debug.MemoryInfo();
			info.dalvikPss = 20000;
			info.nativePss = 30000;
			info.otherPss = 1200;
			return new Debug.MemoryInfo[] { info };
		}
	}

	@Test
	@Config(shadows = ShadowProcessMemory.class)
	public void helpersReportMemoryAndMacAddress() {
		CrazyHordeActivity activity = GameHost.start();
		CrazyHordeActivity.showMen();
		assertEquals("内存占用为 50 MB", ShadowToast.getTextOfLatestToast());

		WifiInfo connection = ShadowWifiInfo.newInstance();
		shadowOf(connection).setMacAddress("02:1a:2b:3c:4d:5e");
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(connection);
		assertEquals("02:1a:2b:3c:4d:5e", activity.getLocalMacAddress());
	}

	@Test
	public void shakeRoundCountsShakesUntilEnded() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		RecallJava.DeviceStartShake(60000);
		GameHost.idle();
		for (int i = 0; i < 4; i++) {
			Thread.sleep(100);
			float value = (i % 2) * 1000;
			shadowOf(sensors).sendSensorEventToListeners(
					SensorEventBuilder.newBuilder(accelerometer, new float[] { value, value, value }).build());
		}
		assertEquals(3, RecallJava.GetDeviceShakeTimes());
		RecallJava.DeviceEndShake();
		GameHost.idle();
		assertFalse(shadowOf(sensors).hasListener(activity.mshakeListener));
	}

	@Test
	public void uncaughtExceptionRestartsTheGame() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			Thread crash = new Thread(() -> {
				throw new IllegalStateException("crash");
			});
			crash.start();
			crash.join();
		} finally {
			System.setSecurityManager(null);
		}
		assertEquals(CrazyHordeActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
