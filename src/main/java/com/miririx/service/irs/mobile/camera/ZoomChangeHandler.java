/*
 * Smooth-zoom listener that keeps the camera activity's zoom state in step. Only stop reports
 * matter: a stop at activity.zoomIndex marks the zoom STOPPED, and any other stop starts a new
 * smooth zoom toward it.
 */
package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;
import android.util.Log;

final class ZoomChangeHandler implements Camera.OnZoomChangeListener{
	final CameraActivity activity;
	
	private ZoomChangeHandler(final CameraActivity activity)
	{
		this.activity = activity;
	}

	// Package-visible constructor used by the camera activity.
	ZoomChangeHandler(final CameraActivity activity, byte marker)
	{
		this(activity);
	}
	
    @Override
    public final void onZoomChange(int value, boolean stopped, Camera camera) {
        Log.v("ZoomListener", "Zoom changed: value=" + value + ". stopped="
                + stopped);

        if (stopped) {

            // This catches a target that changed during a zoom. Stopping at 3 with zoomIndex 5
            // starts a new zoom to 5, and the next stop, at 5, sets STOPPED.
            if (value == activity.zoomIndex) {
                activity.smoothZoomState = ZoomState.STOPPED;
            } else {

                activity.smoothZoomState = ZoomState.STARTED;
                activity.cameraSession.camera.startSmoothZoom(activity.zoomIndex);
            }
        }

    }
}
