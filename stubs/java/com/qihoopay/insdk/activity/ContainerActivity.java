/*
 * Stand-in for the channel SDK's screen (sign-in, payment and the rest, chosen by the intent's
 * function_code), which is not part of this project and cannot be had here. It shows nothing.
 */
package com.qihoopay.insdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
