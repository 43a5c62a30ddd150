/*
 * Completes a shutter press. A successful focus records SUCCESS and takes a JPEG through the
 * activity's pictureCallback, with no shutter or raw callbacks. A failed focus records FAIL and
 * re-enables the shutter button for another try.
 */
package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;
import android.util.Log;

final class ShutterFocusCallback implements Camera.AutoFocusCallback {
	final CameraActivity activity;

	ShutterFocusCallback(CameraActivity cameraActivity) {
		this.activity = cameraActivity;
	}

	@Override
	public final void onAutoFocus(boolean success, Camera camera) {
		Log.d("com.miririx.irs.camera.CameraActivity", "Shutter->onAutoFocus:"
				+ success);
		if (success) {
			this.activity.cameraSession.setState(FocusState.SUCCESS);
			camera.takePicture(null, null,
					this.activity.pictureCallback);
		} else {
			this.activity.cameraSession.setState(FocusState.FAIL);
			this.activity.shutterButton.setEnabled(true);
		}
	}
}
