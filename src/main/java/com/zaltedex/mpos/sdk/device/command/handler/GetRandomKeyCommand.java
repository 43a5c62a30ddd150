/*
 * Calls autoLinkDevice, then starts a key download with initDownloadKey and returns the result's
 * R1 field to the callback as a one-element array.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;

public class GetRandomKeyCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		autoLinkDevice();
		
		MPosManagerResult managerResult = manager.initDownloadKey(60);
		commandCallback.onResult(new Object[] { managerResult.R1 });
	}
}
