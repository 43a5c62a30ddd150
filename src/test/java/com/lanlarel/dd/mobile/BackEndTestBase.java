/*
 * Base for Robolectric tests that need the local BackEnd. It starts one server per test class and
 * reads the seeded agent from its users list. It can write that agent into the user preferences
 * the way a login would. It also pumps the main looper while background HTTP calls finish.
 */
package com.lanlarel.dd.mobile;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.lanlarel.stub.server.BackEnd;

import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Robolectric tests that talk to the back-end stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class BackEndTestBase {

	/**
	 * All tests of a class share it, so a test that edits its data must put the data back.
	 */
	protected static BackEnd backEnd;

	@BeforeClass
	public static void startBackEnd() {
		backEnd = BackEnd.start();
	}

	/** The seeded agent. */
	protected static JsonObject agent() {
		// The first entry of users; the tests count on it being there.
		return backEnd.list("users").get(0).getAsJsonObject();
	}

	/** Stores the "user" prefs as a login of the seeded agent does. */
	protected static void loggedIn() {
		JsonObject user = agent();
		// commit writes synchronously, so a screen started right after sees these values; username
		// and userCode both take the agent's userCode.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
				.putString("username", user.get("userCode").getAsString())
				.putString("userCode", user.get("userCode").getAsString())
				.putString("userName", user.get("userName").getAsString())
				.putString("company", user.get("company").getAsString())
				.putString("makeCompany", user.get("makeCompany").getAsString())
				.putString("comCName", user.get("comCName").getAsString())
				.putString("comRole", user.get("comRole").getAsString())
				.commit();
	}

	/** Runs the main looper until the condition holds (background calls go over real HTTP). */
	protected static void waitUntil(BooleanSupplier condition) {
		// The 15 s limit is wall-clock time, because the replies arrive on real threads.
		long deadline = System.currentTimeMillis() + 15000;
		while (true) {
			// Each pass runs the queued main-looper work, so callbacks posted from background
			// threads land before the condition is read.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > deadline) {
				// fail throws, which is the only way out other than the condition holding.
				fail("condition not reached in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// Restores the interrupt flag and goes on polling until the condition holds or the
				// deadline passes.
				Thread.currentThread().interrupt();
			}
		}
	}
}
