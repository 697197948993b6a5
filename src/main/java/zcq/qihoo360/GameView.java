package zcq.qihoo360;

import android.opengl.GLSurfaceView;

import com.base.RelayNative;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The render view. It is its own Renderer, so all three callbacks run on the GL thread.
 */
public class GameView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private CrazyHordeActivity mActivity;
	private boolean mEngineInited = false;

	public GameView(CrazyHordeActivity activity) {
		super(activity);
		mActivity = activity;
		setEGLContextClientVersion(2);
		setRenderer(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
	}

	/**
	 * The first size starts the engine and then the app version check; later sizes only resize.
	 */
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		if (mEngineInited) {
			RelayNative.Resize(width, height);
			return;
		}
		mEngineInited = true;
		RelayNative.InitEngine(width, height, getResources().getDisplayMetrics().densityDpi, true,
				CrazyHordeActivity.getSDPath(), mActivity.getFilesDir().getPath(),
				mActivity.getCacheDir().getPath());
		mActivity.CheckAppVersion();
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		RelayNative.Render();
		mActivity.Process();
	}
}
