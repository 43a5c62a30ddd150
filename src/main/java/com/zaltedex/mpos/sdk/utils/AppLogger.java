/*
 * Wraps android.util.Log behind one enabled switch and a shared tag prefix, and separately sends
 * structured records to LogCatManager. The plain log methods drop the call when the switch is off
 * or the message or pattern is null. The logRecord variants all go through logRecordFull, which
 * builds a LogModel and passes it to submitLog whatever the switch says.
 */
package com.zaltedex.mpos.sdk.utils;

import android.util.Log;

import com.zaltedex.mpos.sdk.utils.logcat.LogCatManager;
import com.zaltedex.mpos.sdk.utils.logcat.LogLabel;
import com.zaltedex.mpos.sdk.utils.logcat.LogLevelEnum;
import com.zaltedex.mpos.sdk.utils.logcat.LogModel;
import com.zaltedex.mpos.sdk.utils.vo.KeyVal;

import java.text.MessageFormat;

public class AppLogger {

	/**
	 * Prepended to every tag; because it is empty, tags pass through unchanged and logErrorMessage
	 * logs under an empty tag.
	 */
	private static String tagPrefix = "";
	
	//当此开关为 false时 不打印任何日志
	public static boolean enabled = true;  

	public static void logError(String tag, String msg) {
		if (enabled && msg != null) {
			Log.e(tagPrefix + tag, msg);
		}
	}
	
	/**
	 * Placeholders follow MessageFormat, e.g. pattern "debug:{0}" with argument true logs
	 * "debug:true".
	 */
	public static void logErrorFormatted(String tag, String pattern, Object ... args) {
		if (enabled && pattern != null) {
			Log.e(tagPrefix + tag, MessageFormat.format(pattern, args));
		}
	}
	
	/**
	 * A null throwable is ignored, and the throwable's own message is used as the log text.
	 */
	public static void logErrorThrowable(String tag, Throwable thrown) {
		if (enabled) {
			if(thrown==null) return;
			Log.e(tagPrefix + tag, thrown.getMessage(), thrown);
		}
	}

	public static void logErrorWithThrowable(String tag, String msg, Throwable thrown) {
		if (enabled) {
			if(thrown==null) return;
			Log.e(tagPrefix + tag, msg, thrown);
		}
	}

	public static void logErrorMessage(String msg) {
		if (enabled && msg != null) {
			Log.e(tagPrefix, msg);
		}
	}

	public static void logWarning(String tag, String msg) {
		if (enabled && msg != null) {
			Log.w(tagPrefix + tag, msg);
		}
	}

	public static void logDebug(String tag, String msg) {
		if (enabled && msg != null) {
			Log.d(tagPrefix + tag, msg);
		}
	}
	
	public static void logDebugFormatted(String tag, String pattern, Object ... args) {
		if (enabled && pattern != null) {
			Log.d(tagPrefix + tag, MessageFormat.format(pattern, args));
		}
	}


	public static void logRecord(
									LogLevelEnum level, 
									LogLabel label, 
									String tag, 
									String msg, 
									String type
								) 
	{
		logRecordFull(level, label, tag, msg, type, null, null);
	}
	
	public static void logRecordWithKeyVal(
									LogLevelEnum level, 
									LogLabel label, 
									String tag, 
									String msg, 
									String type,
									KeyVal tags
								) 
	{
		logRecordFull(level, label, tag, msg, type, null, tags);
	}
	
	public static void logRecordWithException(
									LogLevelEnum level, 
									LogLabel label, 
									String tag, 
									String msg, 
									String type,
									Exception exception 
								) 
	{
		logRecordFull(level, label, tag, msg, type, exception, null);
	}
	
	/**
	 * Note that LogModel takes tags before exception, the reverse of this method's parameter
	 * order.
	 */
	public static void logRecordFull(
									LogLevelEnum level, 
									LogLabel label, 
									String tag, 
									String msg, 
									String type, 
									Exception exception,
									KeyVal tags
								) 
	{
		submitLog(new LogModel(level, label, tag, msg, type, tags, exception));
	}
	
	
	/**
	 * LogCatManager must have been initialised first; otherwise every logRecord call throws
	 * RuntimeException, even when enabled is false.
	 */
	public static void submitLog(LogModel model) {
		if (LogCatManager.peekInstance() == null) {
			throw new RuntimeException("LogCatManager not be inited");
		}
		
		LogCatManager.peekInstance().cacheLog(model);
	}

}
