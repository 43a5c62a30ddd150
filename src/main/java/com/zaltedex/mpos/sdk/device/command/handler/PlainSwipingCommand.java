/*
 * Reads track 2 from the reader and returns the text before its first '=' as the card number. The
 * result is null when the read fails, track 2 is empty, or the first '=' is at index 0 or absent.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * 通用快速刷卡命令，返回二磁道中的卡号
 * 
 * 
 */
public class PlainSwipingCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {

		autoLinkDevice();

		MPosManagerResult managerResult = manager.getTrack((byte) 0x32, 60);
		String pan = null;
		if (managerResult != null && managerResult.result == 0) {
			if (managerResult.track2 != null && managerResult.track2.length() > 0) {
				// For "12345=678", pos is 5 and pan is "12345"; for "=678", pos is 0 and pan stays
				// null.
				int pos = managerResult.track2.indexOf("=");  
				if (pos > 0) { 
					pan = managerResult.track2.substring(0, pos);
				}
			}
		}
		// Logs only whether a number was found, not its value.
		AppLogger.logDebug(tag, "pan read: " + (pan != null));
		
		commandCallback.onResult(pan);

	}
}
