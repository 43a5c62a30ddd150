/*
 * Autofocus callback for the preview that records SUCCESS or FAIL in CameraManager's shared focus
 * state; getInstance throws unless CameraManager.init has already run.
 */
package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;
import android.util.Log;

final class PreviewAutoFocusCallback implements Camera.AutoFocusCallback{
	final CameraPreview preview;
	PreviewAutoFocusCallback(final CameraPreview preview) {
        this.preview = preview;
    }
	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		Log.d("CameraPreview", "surfaceChanged->onAutoFocus:" + success);
    	if(success)
    	{
    		CameraManager.getInstance().setState(FocusState.SUCCESS);
    	}else
    	{
    		CameraManager.getInstance().setState(FocusState.FAIL);
    	}

	}

}
