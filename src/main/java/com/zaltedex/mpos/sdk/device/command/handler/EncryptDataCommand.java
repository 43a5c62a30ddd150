/*
 * Asks the reader to encrypt the bytes held under ENCRYPT_DATA together with the amount and
 * voucher bytes through encPIN. It then removes that entry from the bundle, zeroes the array and
 * returns the result's PIN field as a one-element array.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;
import com.zaltedex.mpos.sdk.utils.AppLogger;
import com.zaltedex.mpos.sdk.utils.KeypadScrambler;

/**
 * 输入密码加密，使用后清除明文数据
 */
public class EncryptDataCommand extends DeviceLinkCommand {

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		final byte[] validateString = bundle.getByteArray("ENCRYPT_DATA");
		byte[] voucherId = bundle.getByteArray("voucherId");
		byte[] cashAmount = bundle.getByteArray("cashAmount");
		

		// The interval is logged in whole seconds by integer division, so a 2500 ms call logs 2.
		long subDate = System.currentTimeMillis();
		MPosManagerResult managerResult = manager.encPIN(cashAmount, voucherId, 60, 60,
				validateString);

		 // Removal and zeroing run only after encPIN returns, so the input is still held while the
		 // reader works on it.
		 bundle.remove("ENCRYPT_DATA");
		 KeypadScrambler.zeroize(validateString);
		long endDate = System.currentTimeMillis();
		AppLogger.logDebug(tag, "device querySwipCard interval:" + ((endDate - subDate) / 1000));


		commandCallback.onResult(new Object[] { managerResult.PIN });

	}

}
