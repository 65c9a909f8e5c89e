/*
 * Drives MainActivity under Robolectric and checks what it does with its WebView and with the
 * channel SDK. Each test gets a fresh, fully set-up activity and an empty log from setUp. It then
 * either calls the page's JavaScript bridge by reflection or plays lifecycle and back-key events.
 * The SDK helper writes one log line per call under its tag, so sdkCalls reads back the calls the
 * app made, in order and with their arguments.
 */
package com.zenriria.ahlz.yijie;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.Button;

import com.snowfish.cn.ganga.helper.SFOnlineHelper;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private WebView webView;

	@Before
	public void setUp() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		webView = controller.get().findViewById(R.id.wb);
		// Cleared after setup so that SDK calls made while the activity was created and resumed do
		// not appear in the lists the tests compare.
		ShadowLog.clear();
	}

	/** Calls the page's bridge, as the game page does. */
	private void bridge(String method, String... args) throws Exception {
		Object bridge = shadowOf(webView).getJavascriptInterface("yjbridge");
		// Every argument is looked up as a String, so the method is found only if it has exactly
		// args.length String parameters; payItem with four strings needs payItem(String, String,
		// String, String).
		Class<?>[] types = new Class<?>[args.length];
		Arrays.fill(types, String.class);
		Method m = bridge.getClass().getMethod(method, types);
		// Lets invoke reach a public method whose declaring class is not itself public.
		m.setAccessible(true);
		m.invoke(bridge, (Object[]) args);
	}

	/** What the app handed the channel SDK, one line a call. */
	private static List<String> sdkCalls() {
		return ShadowLog.getLogsForTag(SFOnlineHelper.TAG).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void gameScreenRunsScriptsAndRefusesBadCertificates() {
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		final boolean[] cancelled = {false};
		// The test passes only if the client calls cancel without reading the error, which is
		// passed as null.
		shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		assertTrue(cancelled[0]);
	}

	@Test
	public void signInTellsThePageTheUserAndSignOut() throws Exception {
		bridge("login");
		// The helper logs login with its customParams, so the app passed the string "login" there.
		assertEquals(Arrays.asList("login(login)"), sdkCalls());
		String url = shadowOf(webView).getLastLoadedUrl();
		// The signed-in user's id is "guest" plus a nanoTime value and its token is a random UUID,
		// 36 hex digits and dashes, so both are matched by pattern; the product code is the
		// package name.
		assertTrue(url, url.matches("javascript: qmr\\.JavaConnectionUtil\\.userLogin\\(200,"
				+ "'local,com\\.zenriria\\.ahlz\\.yijie,guest\\d+,[0-9a-f-]{36}'\\)"));

		// Plays the SDK's sign-out through the listener the app registered; the page is then told
		// code 500.
		SFOnlineHelper.loginListener.onLogout(null);
		assertEquals("javascript: qmr.JavaConnectionUtil.userLogin(500,'1')", shadowOf(webView).getLastLoadedUrl());
	}

	@Test
	public void payItemHandsTheOrderToTheSdk() throws Exception {
		bridge("payItem", "600", "元宝", "02", "cp-1");
		// The count "02" reaches the SDK as the int 2, and the empty field after cp-1 is an empty
		// callBackInfo.
		assertEquals(Arrays.asList("pay(600, 元宝, 2, cp-1, )"), sdkCalls());
	}

	@Test
	public void uploadRoleDataHandsOnItsValues() throws Exception {
		bridge("uploadRoleData", "type", "guild", "name", "power", "server");
		assertEquals(Arrays.asList("setRoleData(type, guild, name, power, server)"), sdkCalls());
	}

	@Test
	public void updateRoleDataSendsTheEventOfItsType() throws Exception {
		String json = "{\"roleId\":\"r\",\"roleName\":\"n\",\"roleLevel\":\"l\",\"zoneId\":\"s\",\"zoneName\":\"sn\","
				+ "\"balance\":\"1\",\"vip\":\"2\",\"partyName\":\"3\",\"roleCTime\":\"4\",\"roleLevelMTime\":\"5\"}";
		// Four types are sent but only three setData calls are expected: type 4 gives none, and
		// types 1 to 3 give createrole, levelup and enterServer, each with the same JSON built
		// from the other ten arguments.
		for (String type : new String[] {"1", "2", "3", "4"}) {
			bridge("updateRoleData", type, "r", "n", "l", "s", "sn", "1", "2", "3", "4", "5");
		}
		assertEquals(Arrays.asList("setData(createrole, " + json + ")", "setData(levelup, " + json + ")",
				"setData(enterServer, " + json + ")"), sdkCalls());
	}

	@Test
	public void backKeyAsksTheSdkThenConfirmsExit() {
		controller.get().onBackPressed();
		// The helper's exit answers onNoExiterProvide, so the app must show its own confirm
		// dialog.
		assertEquals(Arrays.asList("exit()"), sdkCalls());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		Button exit = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		assertEquals("退出", exit.getText().toString());
		exit.performClick();
		// Runs any tasks the click queued on the main looper before checking that the activity is
		// finishing.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void lifecycleIsHandedToTheSdk() {
		// Each lifecycle step must reach the SDK as exactly one call, in the same order.
		controller.pause().stop().restart().resume().destroy();
		assertEquals(Arrays.asList("onPause()", "onStop()", "onRestart()", "onResume()", "onDestroy()"), sdkCalls());
	}
}
