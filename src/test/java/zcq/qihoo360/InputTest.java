package zcq.qihoo360;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;

import com.base.RecallJava;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Touches and the text box, as the engine and the user use them. */
@RunWith(RobolectricTestRunner.class)
public class InputTest {
	/** A touch-screen event with one pointer for each x, y pair. */
	private static MotionEvent touch(long down, long time, int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			pointers[i] = new MotionEvent.PointerProperties();
			pointers[i].id = i;
			pointers[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(down, time, action, count, pointers, coords, 0, 0, 1, 1, 0, 0,
				InputDevice.SOURCE_TOUCHSCREEN, 0);
	}

	@Test
	public void touchesReachTheEngineOnceTheRenderViewExists() {
		ActivityController<CrazyHordeActivity> offline = GameHost.launchOffline();
		long t = SystemClock.uptimeMillis();
		offline.get().dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 10, 10));
		offline.get().dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_UP, 10, 10));
		assertFalse(GameHost.engineCalls().contains("OnTouchEvent"));
		GameHost.goOnline();
		CrazyHordeActivity activity = GameHost.started(offline.pause().resume());

		t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 200));
		activity.dispatchTouchEvent(touch(t, t + 50, MotionEvent.ACTION_UP, 100, 200));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		String calls = GameHost.engineCalls();
		assertTrue(calls.contains("RelayNative.OnTouchEvent(0, 100.0, 200.0, " + t + ", " + t + ")\n"
				+ "RelayNative.OnTouchEvent(1, 100.0, 200.0, " + t + ", " + (t + 50) + ")\n"));
		assertTrue(calls.endsWith("RelayNative.OnSingleTap(0, 100.0, 200.0, " + t + ", " + t + ")\n"));

		t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
		activity.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_MOVE, 200, 100));
		activity.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_UP, 300, 100));
		assertTrue(GameHost.engineCalls().matches("(?s).*\nRelayNative.OnFling\\(0, 100.0, 100.0, " + t + ", " + t
				+ ", 1, 300.0, 100.0, " + t + ", " + (t + 20) + ", [1-9][0-9.]+, 0.0\\)\n"));

		t = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(touch(t, t, MotionEvent.ACTION_DOWN, 100, 100));
		activity.dispatchTouchEvent(touch(t, t + 10, MotionEvent.ACTION_POINTER_2_DOWN, 100, 100, 300, 100));
		activity.dispatchTouchEvent(touch(t, t + 20, MotionEvent.ACTION_MOVE, 0, 100, 400, 100));
		assertTrue(GameHost.engineCalls().endsWith("RelayNative.OnScale(200.0, 100.0, " + (t + 20) + ", " + (t + 20)
				+ ", -2.0)\n"));
		activity.dispatchTouchEvent(touch(t, t + 30, MotionEvent.ACTION_MOVE, 0, 100, 430, 100));
		assertTrue(GameHost.engineCalls().endsWith("RelayNative.OnScale(200.0, 100.0, " + (t + 30) + ", " + (t + 30)
				+ ", -0.3)\n"));
	}

	@Test
	public void textBoxShowsAtTheEngineBoxAndHandsBackItsText() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		RecallJava.ProcessEdit();
		GameHost.idle();
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) GameEditView.g_Edit.getLayoutParams();
		assertTrue(GameEditView.g_Edit.getParent() == activity.GetLayout());
		assertEquals("40 60 400 60", lp.leftMargin + " " + lp.topMargin + " " + lp.width + " " + lp.height);
		assertTrue(GameHost.engineCalls().endsWith("RelayNative.SetEditBind(0, true)\nRelayNative.SetEditShowWindow(true)\n"));
		assertTrue(RecallJava.IsKeyBoardInputMode());
		assertTrue(shadowOf(imm).isSoftInputVisible());

		GameHost.mark();
		RecallJava.SetEditText("hello");
		RecallJava.GetEditInputText();
		GameHost.idle();
		GameEditView.g_Edit.getText().append(" world, typed by the user");
		RecallJava.GetEditInputText();
		GameHost.idle();
		GameEditView.g_Edit.getText().clear();
		RecallJava.GetEditInputText();
		GameHost.idle();
		assertEquals("RelayNative.EditFinishInput(0, hello)\nRelayNative.EditFinishInput(0, hello world, typ)\n"
				+ "RelayNative.EditFinishInput(0, )\n", GameHost.engineCalls());

		RecallJava.SetInputSoftShow(0);
		GameHost.idle();
		assertFalse(shadowOf(imm).isSoftInputVisible());
		RecallJava.SetInputSoftShow(1);
		GameHost.idle();
		assertTrue(shadowOf(imm).isSoftInputVisible());

		GameHost.mark();
		RecallJava.SetInputSoftShow(2);
		GameHost.idle();
		assertEquals(View.GONE, GameEditView.g_Edit.getVisibility());
		assertFalse(RecallJava.IsKeyBoardInputMode());
		assertTrue(GameHost.engineCalls().endsWith("RelayNative.SetEditBind(0, false)\nRelayNative.SetEditShowWindow(false)\n"));
		Thread engine = new Thread(RecallJava::ProcessEditEx);
		engine.start();
		engine.join();
		GameHost.idle();
		assertEquals(View.VISIBLE, GameEditView.g_Edit.getVisibility());
	}
}
