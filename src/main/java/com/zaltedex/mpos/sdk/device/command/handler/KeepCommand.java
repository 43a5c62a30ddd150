/*
 * Handles a keep-connection request: it reads the bundle entry under fileType without using it,
 * calls autoLinkDevice, logs start and end markers with the milliseconds between them, and always
 * reports "NO" through onResult.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * 保持连接命令
 */
public class KeepCommand extends BaseCommand {
	@Override
	public void handle(Bundle bundle, CommandCallback callback) throws Exception {
		bundle.getByteArray(fileType);
		autoLinkDevice();
		
		long now = System.currentTimeMillis();
		AppLogger.logDebug(tag, "keepCommand start");
		long now1 = System.currentTimeMillis();
		AppLogger.logDebugFormatted(tag, "keepCommand end: {0}", now1 - now);
		
		callback.onResult("NO");
	}
}
