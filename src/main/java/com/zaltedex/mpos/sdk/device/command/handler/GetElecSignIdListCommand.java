/*
 * Calls autoLinkDevice without checking its result, then asks the reader for its list of
 * electronic signature ids and passes elecSignIdList straight to the callback.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;

/**
 * 获取id数据
 * 
 */
public class GetElecSignIdListCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {

		autoLinkDevice();

		MPosManagerResult managerResult = manager.getElecSignIdList(60);

		commandCallback.onResult(managerResult.elecSignIdList);
	}
}
