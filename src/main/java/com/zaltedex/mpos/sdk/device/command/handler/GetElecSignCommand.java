/*
 * Calls autoLinkDevice without checking its result, then fetches the electronic signature record
 * for the id stored under UploadSignatureManager.elecSignIdKey. It returns that record wrapped in
 * a one-element array.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.UploadSignatureManager;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;

/**
 * 获取电子签名数据
 * 
 */
public class GetElecSignCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {

		autoLinkDevice();

		byte[] elecSignId = bundle.getByteArray(UploadSignatureManager.elecSignIdKey);

		MPosManagerResult managerResult = manager.getElecSign(elecSignId, 60);

		commandCallback.onResult(new Object[] { managerResult.elecSignRecord });
	}
}
