package com.zaltedex.mpos.sdk.device.command.handler;

import android.os.Bundle;

import com.landicorp.mpos.reader.zaltedex.sync.MPosManagerResult;
import com.zaltedex.mpos.sdk.device.command.CommandCallback;

public class ExchangeDataCommand extends DeviceLinkCommand{
	
	private static byte[] validateString;

	@Override
	public void execute(Bundle bundle, CommandCallback commandCallback) throws Exception {
		
		// validateString is static, shared by every instance, and is cleared only on failure, so a
		// success leaves it for the next call.
		MPosManagerResult managerResult = manager.send8583(validateString); 
			
			if (managerResult == null || managerResult.result != 0) {	
		    	  commandCallback.onResult(1);
		    	  validateString = null;
		    	  return;
		     }
			
			commandCallback.onResult(0);
	}

}
