/*
 * Stand-in for the channel SDK's entry point, which is not part of this project and cannot be had
 * here. It starts the SDK's screen as asked and hands every non-null callback one answer. By default
 * that answer is a refusal, which reads as not signed in and unpaid; only a test's own call to
 * setAnswer changes it.
 */
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	public static final String REFUSAL = "{\"errno\":-1,\"error_code\":-1,\"error_msg\":\"refused by the stand-in SDK\"}";

	private static String sAnswer = REFUSAL;

	public static void setAnswer(String answer) {
		sAnswer = answer;
	}

	public static void init(Activity activity, boolean debug, IDispatcherCallback callback) {
		answer(callback);
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		context.startActivity(intent);
		answer(callback);
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		answer(callback);
	}

	private static void answer(IDispatcherCallback callback) {
		if (callback != null) {
			callback.onFinished(sAnswer);
		}
	}
}
