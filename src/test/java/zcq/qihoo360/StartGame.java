package zcq.qihoo360;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game as Android would: the activity starts and extracts its resources, the render view
 * gets a surface and a frame as the GL thread would give them, and the window is saved as
 * target/window.png. The engine stand-in prints what it was handed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {
	@Test
	public void start() throws Exception {
		CrazyHordeActivity activity = GameHost.start();
		View window = activity.getWindow().getDecorView();
		activity.mGameView.onSurfaceChanged(null, window.getWidth(), window.getHeight());
		activity.mGameView.onDrawFrame(null);
		GameHost.idle();
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		try (FileOutputStream out = new FileOutputStream("target/window.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.err.println("Started; resources in " + CrazyHordeActivity.getSDPath() + "; window saved as target/window.png");
	}
}
