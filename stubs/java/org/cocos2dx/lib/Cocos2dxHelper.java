/*
 * Stand-in for the game engine's Java helper, which is not part of this project and cannot be had
 * here. It keeps the calls that CrazyHordeActivity makes and does nothing with them.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	public static void init(Activity activity) {
	}

	public static void onPause() {
	}

	public static void onResume() {
	}

	public static void end() {
	}
}
