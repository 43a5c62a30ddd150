package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;
import android.util.Log;

/**
 * Only logs camera errors; neither the camera nor the activity state is touched.
 */
final class ErrorLogCallback implements Camera.ErrorCallback{
	final CameraActivity activity;
	
	private ErrorLogCallback(final CameraActivity activity)
	{
		this.activity = activity;
	}

	// Package-visible constructor used by the camera activity.
	ErrorLogCallback(final CameraActivity activity, byte marker)
	{
		this(activity);
	}
	
	@Override
	public final void onError(int error, Camera camera) {
		Log.v("com.miririx.irs.camera.CameraActivity", "error:" + error);
        // SERVER_DIED and UNKNOWN get their own log lines, and every other code falls through to a
        // generic one.
        if (error == Camera.CAMERA_ERROR_SERVER_DIED) {
            // We don't handle this specially, so we just log that the media
            // server has died.
            Log.v("com.miririx.irs.camera.CameraActivity", "Media server died.");
        } else if (error == Camera.CAMERA_ERROR_UNKNOWN) {
            // This we also don't handle specially
            Log.v("com.miririx.irs.camera.CameraActivity", "Unspecified camera error.");
        } else {
            Log.v("com.miririx.irs.camera.CameraActivity", "Unknown error.");
            // Log unknown errors.
        }

	}

}
