/*
 * Hands the host's online reply for an IC card transaction to the reader. The online flag becomes
 * 0x01 or 0x02, and fields 38, 39 and 55 come from the bundle. The callback gets the EMV result
 * byte and print data, or 1 and null when the call fails.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;

/**
 * IC卡联机结果处理
 * 
 */
public class IcOnlineResultCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		
		AppLogger.logDebug(tag, "execute");
		
		// A null bundle reports only 1, without a print data argument.
		if(bundle == null){
			commandCallback.onResult(1);
		}else{
			// getBoolean returns false when the key is absent, so a missing flag sends 0x02.
			boolean isOnline = bundle.getBoolean("ic_proced_online");
			String field38 = bundle.getString("ic_field_38");
			String field39 = bundle.getString("ic_field_39");
			byte[] field55 = bundle.getByteArray("ic_field_55");

			// field39 is passed before field38 in this call.
			MPosManagerResult managerResult = manager.procICOnlineResult((byte) (isOnline ? 0x01 : 0x02), field55, field39, field38);

			// On null or failed results, emvResult stays 1 (failed) and printData null.
			byte emvResult = 1;
			byte[] printData = null;
			if (managerResult != null) {
				AppLogger.logDebugFormatted(tag, "res: {0}, desc: {1}", managerResult.result, managerResult.resultDescription);
				if (managerResult.result == 0) {
					emvResult = managerResult.emvResult;
					printData = managerResult.printData;
				}
			}

			commandCallback.onResult(emvResult, printData);
			
		}
	}
}
