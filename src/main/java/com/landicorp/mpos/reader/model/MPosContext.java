/*
 * Stores the last context passed to setContext in one process-wide static field.
 */
package com.landicorp.mpos.reader.model;

import android.content.Context;

/**
 * The application context the reader was initialised with.
 */
public class MPosContext {

	private static Context context;

	public static void setContext(Context context) {
		MPosContext.context = context;
	}
}
