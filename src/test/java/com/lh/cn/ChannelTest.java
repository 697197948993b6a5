package com.lh.cn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import zcq.qihoo360.CrazyHordeActivity;
import zcq.qihoo360.GameHost;

/** Sign-in, payment and the other SDK calls, driven as the engine drives NdlhAPI. */
@RunWith(RobolectricTestRunner.class)
public class ChannelTest {
	private CrazyHordeActivity mActivity;

	@Before
	public void start() {
		mActivity = GameHost.start();
		shadowOf(mActivity).clearNextStartedActivities();
		GameHost.mark();
	}

	@After
	public void refuseAgain() {
		Matrix.setAnswer(Matrix.REFUSAL);
	}

	/** The SDK screen that was opened, after the handler has run. */
	private Intent sdkScreen(int functionCode) {
		GameHost.idle();
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(ContainerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(functionCode, intent.getIntExtra("function_code", -1));
		return intent;
	}

	private void assertEngineGot(String calls) {
		GameHost.idle();
		assertEquals(calls, GameHost.engineCalls());
		GameHost.mark();
	}

	@Test
	public void signInAndSwitchAccountHandTheCodeToTheEngine() {
		Matrix.setAnswer("{\"errno\":0,\"data\":{\"code\":\"c42\"}}");
		NdlhAPI.Login();
		assertEquals("code", sdkScreen(1).getStringExtra("response_type"));
		assertEngineGot("NdlhAPI.OnLogin(1, c42)\n");

		Matrix.setAnswer("{\"errno\":0,\"data\":{\"code\":\"\"}}");
		NdlhAPI.Login();
		assertEngineGot("NdlhAPI.OnLogin(0, )\n");

		Matrix.setAnswer(Matrix.REFUSAL);
		NdlhAPI.Logout();
		sdkScreen(14);
		assertEngineGot("NdlhAPI.OnLogin(0, )\n");

		Matrix.setAnswer("{\"errno\":0,\"data\":{\"code\":\"c43\"}}");
		NdlhAPI.Logout();
		assertEngineGot("NdlhAPI.OnLogin(1, c43)\n");

		NdlhAPI.OnLogin("u1", "player");
		NdlhAPI.clearLoginResult();
		assertEngineGot("NdlhAPI.OnLogout()\n");
		NdlhAPI.clearLoginResult();
		assertEngineGot("");
	}

	@Test
	public void paymentCarriesTheUserAndReportsTheResult() {
		NdlhAPI.OnLogin("u7", "player7");
		NdlhAPI.Charge("600", "gems", "http://localhost/notify", "game", "ext1", "token");
		Intent pay = sdkScreen(2);
		assertEquals("u7", pay.getStringExtra("qihoo_user_id"));
		assertEquals("u7", pay.getStringExtra("app_user_id"));
		assertEquals("player7", pay.getStringExtra("app_user_name"));
		assertEquals("600", pay.getStringExtra("amount"));
		assertEquals("ext1", pay.getStringExtra("app_ext_1"));
		assertEngineGot("NdlhAPI.OnCharge(0, )\n");

		Matrix.setAnswer("{\"error_code\":0}");
		NdlhAPI.Charge("600", "gems", "", "game", "", "token");
		assertEngineGot("NdlhAPI.OnCharge(1, )\n");

		Matrix.setAnswer("{\"error_code\":5}");
		NdlhAPI.Charge("600", "gems", "", "game", "", "token");
		assertEngineGot("");

		Matrix.setAnswer("not json");
		NdlhAPI.Charge("600", "gems", "", "game", "", "token");
		assertEngineGot("NdlhAPI.OnCharge(0, )\n");
	}

	@Test
	public void otherSdkCallsOpenTheirScreens() throws Exception {
		NdlhAPI.s_handler.removeMessages(555);
		NdlhAPI.InitCpp(true);
		GameHost.idleUntil(() -> NdlhAPI.s_handler.hasMessages(555));
		GameHost.idle();
		assertFalse(NdlhAPI.s_handler.hasMessages(555));

		NdlhAPI.OnLogin("u9", "player9");
		NdlhAPI.Quit();
		assertTrue(sdkScreen(9).getBooleanExtra("screen_orientation", false));
		NdlhAPI.RealRegister("u9", "0");
		assertEquals("u9", sdkScreen(10).getStringExtra("qihoo_user_id"));

		Matrix.setAnswer("{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2}]}}");
		NdlhAPI.AntiAddiction("u9", "0");
		assertTrue(ShadowLog.getLogsForTag("com.nd.lh.NdlhAPI").stream().anyMatch(log -> log.msg.equals("status = 2")));
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}
}
