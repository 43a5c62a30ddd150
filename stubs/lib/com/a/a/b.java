package com.a.a;

import android.content.Context;

/**
 * Stand-in for the analytics SDK the app calls under its obfuscated name com.a.a.b (the real jar is
 * not available). It is not a rebuild: it only keeps what the calls tell it (the chosen scenario and
 * the page currently resumed) so that the app's calls run.
 */
public final class b {

	private static c scenario;

	private static Context resumed;

	private b() {
	}

	/** Reporting switch (no reporting here). */
	public static void a() {
	}

	/** Encryption switch (no reporting here). */
	public static void b() {
	}

	/** Debug switch (no reporting here). */
	public static void c() {
	}

	/** Sets the scenario the app reports under. */
	public static void a(Context context, c type) {
		scenario = type;
	}

	/** A page went to the background. */
	public static void a(Context context) {
		if (resumed == context) {
			resumed = null;
		}
	}

	/** A page came to the front. */
	public static void b(Context context) {
		resumed = context;
	}
}
