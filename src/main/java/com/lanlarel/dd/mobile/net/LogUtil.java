/*
 * Sends log text to logcat in pieces that fit its per-line limit, and appends timestamped entries
 * to a daily text file on external storage. Both methods are static and keep no state.
 */
package com.lanlarel.dd.mobile.net;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 打印日志到控制台、本地文件
 * 
 */
public final class LogUtil {

	/**
	 * 解决Android日志输入限制问题
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg) {
		int maxLogSize = 2000;
		long length = msg.length();
		// Every piece goes out at error level; a 4500-character message is sent as 2000, 2000 and
		// then the remaining 500.
		if (length < maxLogSize || length == maxLogSize) {
			Log.e(tag, msg);
		} else {
			while (msg.length() > maxLogSize) {
				String logContent = msg.substring(0, maxLogSize);
				msg = msg.substring(maxLogSize);
				Log.e(tag, logContent);
			}
			Log.e(tag, msg);
		}
	}

	/**
	 * 以本类名为标签打印日志
	 */
	public static void log(String msg) {
		log("LogUtil", msg);
	}

	/**
	 * 写入指定TXT文档数据
	 * 
	 * @param msg
	 */
	public static void writeToFile(String msg) {
		try {
			Calendar calendar = Calendar.getInstance();
			SimpleDateFormat fileSdf = new SimpleDateFormat("yyyyMMdd");
			String dateFileStr = fileSdf.format(new Date());
			String dateLogStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			StringBuilder sb = new StringBuilder();
			sb.append("**********************************\n");
			sb.append(dateLogStr).append("日志输出：\n");
			String outputText = sb.toString() + msg + "\n";
			// One file per calendar day, named log plus yyyyMMdd; repeated calls on the same day
			// append to it.
			String fileName = "log" + dateFileStr + ".txt";
			String state = Environment.getExternalStorageState();
			// Nothing is written when external storage is not mounted. Any exception, such as a
			// missing storage permission, is swallowed, so callers get no signal of failure.
			if (state.equals(Environment.MEDIA_MOUNTED)) {// 判断SD卡是否存在
				File sdCardDir = Environment.getExternalStorageDirectory();
				File dir = new File(sdCardDir + "/logs/");
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(sdCardDir + "/logs/", fileName);
				FileOutputStream outputStream = new FileOutputStream(file, true);
				outputStream.write(outputText.getBytes());
				outputStream.close();// 关闭写数据流
			}

		} catch (Exception e) {}
	}
}
