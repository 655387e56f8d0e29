/*
 * Base class that runs subclasses under RobolectricTestRunner. Before each test class it stores
 * the result of StubServer.shared() in a static field for subclasses. The tests using it each log
 * in with their own phone number, so orders, addresses and balances stay apart on the server.
 * login and waitUntil serve these tests and the Booking helpers.
 */
package com.mirito.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.hualong.framework.util.PreferenceUtil;
import com.mirito.ehome.api.ServiceApi;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Tests against the server stand-in, started once in this process. */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestCase {

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StubServer.shared();
	}

	/** Logs the phone in with the SMS code the server issued, and stores it as the app does. */
	protected static void login(String phone) {
		// A code must be requested first so that lastSmsCode can return the code issued to this
		// phone. Any login code other than "0" fails the test.
		ServiceApi.getUserVerificationCode(phone);
		assertEquals("0", ServiceApi.loginUser(phone, server.lastSmsCode(phone)).getCode());
		PreferenceUtil.putString(RuntimeEnvironment.getApplication(), "user_tel", phone);
	}

	/** Runs the main looper until the condition holds, while background tasks talk to the server. */
	protected static void waitUntil(BooleanSupplier condition) {
		// The limit is 10 seconds of wall-clock time, checked once per round, so a condition that
		// never holds fails with "timed out".
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out");
			}
			// idle runs only what is already queued on the paused main looper. The 20 ms sleep
			// gives background threads time to finish requests and post their results. An
			// interrupt is flagged again and the loop keeps going.
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
}
