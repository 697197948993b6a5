/*
 * Stand-in for the channel SDK's callback type, which is not part of this project and cannot be had
 * here. The SDK hands its answer, a JSON text, to onFinished.
 */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
