/*
 * Autofocus callback that records the result in the shared CameraManager focus state, SUCCESS or
 * FAIL; CameraManager.init must have run, since getInstance throws otherwise.
 */
package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;
import android.util.Log;

final class ActivityAutoFocusCallback implements Camera.AutoFocusCallback{
	final CameraActivity activity;
	
	ActivityAutoFocusCallback(final CameraActivity activity) {
        this.activity = activity;
    }
	
	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		Log.d("com.miririx.irs.camera.CameraActivity", "surfaceChanged->onAutoFocus:" + success);
			if(success)
	    	{
	    		CameraManager.getInstance().setState(FocusState.SUCCESS);
	    	}else
	    	{
	    		CameraManager.getInstance().setState(FocusState.FAIL);
	    	}
	}

}
