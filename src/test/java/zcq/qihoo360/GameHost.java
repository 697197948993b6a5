package zcq.qihoo360;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Does the host's part: starts CrazyHordeActivity as Android does, runs the main looper, and reads
 * what reached the engine stand-in (the file that GAMEZCQ_LOG names).
 */
public class GameHost {
	private static final File ENGINE_LOG = new File(System.getenv("GAMEZCQ_LOG"));
	private static long sMark;
	private static NetworkInfo sOnline;

	private static ConnectivityManager connectivity() {
		return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/** Launches on a device with new, empty storage and no network. */
	public static ActivityController<CrazyHordeActivity> launchOffline() {
		sOnline = connectivity().getActiveNetworkInfo();
		shadowOf(connectivity()).setActiveNetworkInfo(null);
		return launch();
	}

	/** Brings back the network that launchOffline took away. */
	public static void goOnline() {
		shadowOf(connectivity()).setActiveNetworkInfo(sOnline);
	}

	/** Launches on a device with new, empty storage. */
	public static ActivityController<CrazyHordeActivity> launch() {
		try {
			ShadowEnvironment.setExternalStorageDirectory(Files.createTempDirectory("sdcard"));
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		return relaunch();
	}

	/**
	 * Builds and starts the activity on the same device; with the network up, start-up goes on in
	 * the background.
	 */
	public static ActivityController<CrazyHordeActivity> relaunch() {
		GameEditView.g_Edit = null;
		mark();
		return Robolectric.buildActivity(CrazyHordeActivity.class).setup();
	}

	/** Launches on a new device and waits until start-up, the resource copy included, has added the render view. */
	public static CrazyHordeActivity start() {
		return started(launch());
	}

	public static CrazyHordeActivity started(ActivityController<CrazyHordeActivity> controller) {
		final CrazyHordeActivity activity = controller.get();
		idleUntil(() -> activity.mGameView != null);
		return activity;
	}

	/** Runs what is due on the main looper. */
	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		idle();
	}

	/** Forgets the engine calls made so far. */
	public static void mark() {
		sMark = ENGINE_LOG.length();
	}

	/** The engine calls since launch or mark, one a line, without the NDKProcess tick that comes at any time. */
	public static String engineCalls() {
		try (RandomAccessFile log = new RandomAccessFile(ENGINE_LOG, "r")) {
			byte[] calls = new byte[(int) (log.length() - sMark)];
			log.seek(sMark);
			log.readFully(calls);
			return new String(calls, StandardCharsets.UTF_8).replaceAll("NdlhAPI.NDKProcess\\(\\) #\\d+\n", "");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}
}
