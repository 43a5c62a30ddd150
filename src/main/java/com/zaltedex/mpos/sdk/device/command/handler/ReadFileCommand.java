/*
 * Calls autoLinkDevice and passes the string "NO" to the callback; the bytes read under the key
 * held in fileType are not used.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * 读取文件，当前始终返回"NO"
 * 
 */
public class ReadFileCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {

		AppLogger.logDebug(tag, "readCommand start");

		@SuppressWarnings("unused")
		byte[] fileType = bundle.getByteArray(this.fileType);
		autoLinkDevice();
		long subDate = System.currentTimeMillis();
		// Both times are read back to back, so the logged interval is close to zero.
		long endDate = System.currentTimeMillis();
		AppLogger.logDebugFormatted(tag, "readCommand end: {0}", (endDate - subDate));
		commandCallback.onResult("NO");

	}
}
