/*
 * Sends the bytes under EXCHANGE_DATA through send8583 and passes 1 to the callback when the
 * result is null or non-zero, 0 otherwise.
 */
package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;

public class ExchangeDataCommand extends DeviceLinkCommand{
	
	/**
	 * Static, so every instance shares the last message; only the failure path resets it to null.
	 */
	private static byte[] validateString;

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		
		// The message to send comes under EXCHANGE_DATA, as EncryptDataCommand's data comes under
		// ENCRYPT_DATA.
		validateString = bundle.getByteArray("EXCHANGE_DATA");
		MPosManagerResult managerResult = manager.send8583(validateString); 
			
			if (managerResult == null || managerResult.result != 0) {	
		    	  commandCallback.onResult(1);
		    	  validateString = null;
		    	  return;
		     }
			
			commandCallback.onResult(0);
	}

}
