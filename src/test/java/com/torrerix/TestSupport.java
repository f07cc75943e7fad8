package com.torrerix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.torrerix.common.CommonResult;
import com.torrerix.common.resigter.ResidentLoginResult;
import com.torrerix.config.ConfigApplication;
import com.torrerix.stubapi.StubServer;

import config.http.JsonHttpHandler;

import base.library.baseioc.https.asynchttp.AsyncHttpConfig;
import base.library.baseioc.https.asynchttp.JsonAsyncHttp;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.function.Supplier;

import org.robolectric.android.controller.ActivityController;

/** Shared by the job tests: the stub API server and waiting for async answers on the main looper. */
public final class TestSupport {
	private TestSupport() {
	}

	/**
	 * Starts the stub API server and points the app's API address at it. Each test starts as a
	 * fresh app: the screens of earlier tests stay subscribed to the static EventBus and their
	 * unanswered requests would answer into this test, so both are dropped first.
	 */
	public static StubServer startServer() throws Exception {
		Field bus = EventBus.class.getDeclaredField("defaultInstance");
		bus.setAccessible(true);
		bus.set(null, null);
		AsyncHttpConfig.getClientAsync().cancelAllRequests(true);
		try {
			shadowOf(Looper.getMainLooper()).idle();
		} catch (RuntimeException earlierTestsAnswer) {
			// an answer meant for a screen of the previous test
		}
		StubServer server = new StubServer().start();
		PublicKeys.API_BASEURL = server.baseUrl();
		return server;
	}

	/** Runs one request of the app's own HTTP layer and waits for its parsed answer. */
	@SuppressWarnings("unchecked")
	public static <T> T call(JsonAsyncHttp http, Class<T> type) throws Exception {
		final Object[] answer = new Object[1];
		http.doHttp(type, new JsonHttpHandler() {
			@Override
			public void httpCallBack(Object resultObject, String resultString, int status) {
				answer[0] = resultObject;
			}
		});
		idleUntil(() -> answer[0] != null);
		return (T) answer[0];
	}

	/**
	 * Logs the app in as the resident with this phone (created on first use), through the app's
	 * own SMS-code login calls, as the SMS login screen does.
	 */
	public static ResidentLoginResult loginBySms(StubServer server, String phoneNo) throws Exception {
		call(YktHttp.residentGetVerifyCode(phoneNo, "0"), CommonResult.class);
		ResidentLoginResult result = call(YktHttp.residentVerifyVerifyCode(phoneNo, server.lastCode(phoneNo), "0"),
				ResidentLoginResult.class);
		ConfigApplication.getApplication().loginResident(result);
		return result;
	}

	/** Opens a screen over another in Android's order: the covered one is paused, the new one shown, then the covered one stopped. */
	public static <T> T over(ActivityController<?> covered, Supplier<T> open) {
		covered.pause();
		T screen = open.get();
		covered.stop();
		return screen;
	}

	/** A finished screen goes in Android's order: it is paused, the one it covered restarted, then it is stopped. */
	public static void back(ActivityController<?> top, ActivityController<?> covered) {
		top.pause();
		covered.restart().resume();
		top.stop();
	}

	/**
	 * Runs the main looper, its clock going on with the wait, until the condition holds; fails after
	 * 5 seconds.
	 */
	public static void idleUntil(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.call()) {
				return;
			}
			assertTrue("timed out waiting for the main looper", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}
}
