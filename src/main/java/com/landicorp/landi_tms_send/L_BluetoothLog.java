/*
 * Wraps android.util.Log behind one process-wide static switch: each level method forwards the tag
 * and message to the matching Log call while the switch is on, and otherwise logs nothing and
 * returns 1. setBluetoothLog writes its own debug line under a fixed tag before storing the new
 * value, so even switching logging off is recorded.
 */
package com.landicorp.landi_tms_send;

import android.util.Log;

public class L_BluetoothLog {
	private static final String DEBUG_TAG = "BluetoothLog";
	/**
	 * Shared by all callers in the process and not volatile, so a change made on one thread is not
	 * guaranteed to be seen at once by another.
	 */
	private static boolean logEnable = true;

	public static boolean getBluetoothLogStatus() {
		return logEnable;
	}

	public static void setBluetoothLog(boolean enable) {
		Log.d(DEBUG_TAG, "log enable=" + enable);
		logEnable = enable;
	}

	public static int v(String tag, String msg) {
		// When disabled the result is a fixed 1, not the byte count Log would return.
		if (logEnable)
			return Log.v(tag, msg);
		else
			return 1;
	}

	public static int d(String tag, String msg) {
		if (logEnable)
			return Log.d(tag, msg);
		else
			return 1;
	}

	public static int i(String tag, String msg) {
		if (logEnable)
			return Log.i(tag, msg);
		else
			return 1;
	}

	public static int w(String tag, String msg) {
		if (logEnable)
			return Log.w(tag, msg);
		else
			return 1;
	}

	public static int e(String tag, String msg) {
		if (logEnable)
			return Log.e(tag, msg);
		else
			return 1;
	}

	public static int e(String tag, String msg, Throwable tr) {
		if (logEnable)
			return Log.e(tag, msg, tr);
		else
			return 1;
	}
}
