package zcq.qihoo360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

/** Start-up, the resource copy, the offline start and the Back key. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private static TreeSet<String> files(File dir) {
		TreeSet<String> names = new TreeSet<String>();
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				for (String name : files(file))
					names.add(file.getName() + "/" + name);
			} else {
				names.add(file.getName());
			}
		}
		return names;
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static void write(File file, String text) throws Exception {
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	@Test
	public void firstStartExtractsFlaggedAssetsThenAddsRenderView() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		File dir = new File(CrazyHordeActivity.getSDPath());
		File apk = new File(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir);
		assertEquals(new TreeSet<String>(Arrays.asList("Install.dat", "version.dat")), files(dir));
		assertEquals("version=1.0.0\n", read(new File(dir, "version.dat")));
		assertEquals(String.valueOf(apk.lastModified()), read(new File(dir, "Install.dat")));

		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.resouce_extract), shadowOf(loading).getMessage());
		assertFalse(loading.isShowing());
		assertTrue(activity.mGameView.getParent() == activity.GetLayout());
		assertTrue(activity.mLogo.getParent() == activity.GetLayout());
		assertTrue(GameHost.engineCalls().startsWith("RelayNative.SetAndroidPlatform(14)\nNdlhAPI.Init360()\n"));
	}

	@Test
	public void copyTakesOnlyAssetsUnderTheFlaggedPrefixes() throws Exception {
		GameHost.start();
		File apk = File.createTempFile("game", ".apk");
		File dir = Files.createTempDirectory("res").toFile();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
			for (String name : new String[] { "assets/map/", "assets/map/m1.dat", "assets/scripts/a.lua",
					"assets/database.db", "assets/sound/s.ogg", "assets/readme.txt", "res/ini/x.ini" }) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes("UTF-8"));
				zip.closeEntry();
			}
		}
		ResourceCopy.CheckVersion(apk.getPath(), dir.getPath(), "1.0.0");
		assertEquals(new TreeSet<String>(Arrays.asList("Install.dat", "database.db", "map/m1.dat", "scripts/a.lua")),
				files(dir));
		assertEquals("assets/scripts/a.lua", read(new File(dir, "scripts/a.lua")));
	}

	@Test
	public void laterStartKeepsCurrentResourcesAndRefreshesOldOnes() throws Exception {
		GameHost.start();
		File dir = new File(CrazyHordeActivity.getSDPath());
		File own = new File(dir, "own.dat");
		write(own, "kept");

		ActivityController<CrazyHordeActivity> later = GameHost.relaunch();
		assertNotNull(later.get().mGameView);
		assertTrue(later.get().mLogo.getParent() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
		assertTrue(later.get().mLogo.getParent() != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertNull(later.get().mLogo.getParent());
		assertTrue(own.exists());

		File save = new File(dir, "user/save.dat");
		save.getParentFile().mkdirs();
		write(save, "progress");
		write(new File(dir, "version.dat"), "version=0.9\n");
		GameHost.started(GameHost.relaunch());
		assertFalse(own.exists());
		assertTrue(save.exists());
		assertEquals("version=1.0.0\n", read(new File(dir, "version.dat")));

		write(own, "kept");
		write(new File(dir, "Install.dat"), "1");
		GameHost.started(GameHost.relaunch());
		assertFalse(own.exists());

		write(own, "kept");
		write(new File(dir, "Install.dat"), "");
		GameHost.started(GameHost.relaunch());
		assertFalse(own.exists());

		write(own, "kept");
		write(new File(dir, "version.dat"), "version=1.9\n");
		write(new File(dir, "Install.dat"), String.valueOf(Long.MAX_VALUE));
		ResourceCopy.CheckVersion(RuntimeEnvironment.getApplication().getApplicationInfo().sourceDir, dir.getPath(), "1.10");
		assertFalse(own.exists());
		assertTrue(save.exists());
	}

	@Test
	public void offlineStartShowsFailureUntilNetworkReturns() {
		ActivityController<CrazyHordeActivity> controller = GameHost.launchOffline();
		CrazyHordeActivity activity = controller.get();
		GameHost.idle();
		ProgressDialog failure = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.netwokr_fail), shadowOf(failure).getMessage());
		assertTrue(failure.isShowing());
		assertTrue(activity.mLogo.getParent() != null);
		assertNull(activity.mGameView);
		assertFalse(GameHost.engineCalls().contains("Init360"));

		controller.pause().resume();
		GameHost.idle();
		assertTrue(failure.isShowing());

		GameHost.goOnline();
		controller.pause().resume();
		GameHost.idleUntil(() -> activity.mGameView != null);
		assertFalse(failure.isShowing());
		assertTrue(GameHost.engineCalls().contains("NdlhAPI.Init360()\nRelayNative.ChannelCommonSdkInit()\n"));
	}

	@Test
	public void backAsksBeforeLeaving() {
		CrazyHordeActivity activity = GameHost.start();
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.dlg_exit_title), shadowOf(exit).getTitle());
		assertEquals(activity.getString(R.string.dlg_exit_message), shadowOf(exit).getMessage());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHost.idle();
		assertFalse(exit.isShowing());
		assertFalse(GameHost.engineCalls().contains("ChannelCommonSdkLogout"));

		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.idle();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
