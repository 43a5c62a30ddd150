/*
 * Reads the IC card script result from the reader. On success it drops the first byte of field55,
 * deletes the stored result on the device, and returns the trimmed bytes with an 8-byte zero
 * buffer.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

import java.util.Arrays;

/**
 * IC卡脚本处理结果获取
 * 
 */
public class GetIcScriptCommand extends DeviceLinkCommand {
	public static String terminalNoKey = "TERMINALNO";
	/**
	 * An instance field, so a failed read returns whatever an earlier successful call on this
	 * object left here, or null.
	 */
	private byte[] field55;

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		
		AppLogger.logDebug(tag, "execute");

		MPosManagerResult managerResult = manager.readScriptResult();
		
		AppLogger.logDebug(tag, "readScriptResult MPosManagerResult:" + (managerResult!=null));

		byte[] field_60 = new byte[8];
		if (managerResult != null) {
			AppLogger.logDebug(tag, "readScriptResult res:" + managerResult.result + "  data:" + managerResult.resultDescription);
			if (managerResult.result == 0 && null != managerResult.field55) {
				// Index 0 is skipped: a 5-byte field55 yields the 4 bytes at indices 1 to 4, and a
				// 1-byte one yields an empty array.
				field55 = Arrays.copyOfRange(managerResult.field55, 1, managerResult.field55.length);

				// Runs only after the copy, so a failed or empty read leaves the device's stored
				// result in place.
				manager.delScriptResult();
			}
		}
		commandCallback.onResult(field55, field_60);

	}
}
