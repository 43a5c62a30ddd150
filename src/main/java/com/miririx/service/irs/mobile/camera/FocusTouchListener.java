/*
 * Starts a tap-to-focus on each touch of the camera preview. It acts only if the activity has an
 * open camera whose focus mode is one of the listed values, and the shared CameraManager state is
 * NOT_STARTED, SUCCESS or FAIL. It then marks the state FOCUSING and calls autoFocus with the
 * activity's focusCallback, so taps during any running focus, including a shutter focus, are
 * ignored. Every touch returns true.
 */
package com.miririx.service.irs.mobile.camera;

import android.hardware.Camera;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class FocusTouchListener implements View.OnTouchListener {

	final CameraActivity activity;

	FocusTouchListener(CameraActivity cameraActivity) {
		this.activity = cameraActivity;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		Log.d("com.miririx.irs.camera.CameraActivity", "### onTouch:"
				+ event.getX() + "," + event.getY());
		boolean bool = true;
		if (this.activity.camera != null) {
			Camera.Parameters param = this.activity.camera.getParameters();
			String focusMode = param.getFocusMode();
			// 对焦
			if (Camera.Parameters.FOCUS_MODE_AUTO.equals(focusMode)
					|| Camera.Parameters.FOCUS_MODE_MACRO.equals(focusMode)
					|| Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE
							.equals(focusMode)
					|| Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO
							.equals(focusMode)
					|| "normal".equals(focusMode)
					|| focusMode.endsWith("on")) {

				if (FocusState.NOT_STARTED == CameraManager.getInstance()
						.getState()
						|| FocusState.SUCCESS == CameraManager.getInstance()
								.getState()
						|| FocusState.FAIL == CameraManager.getInstance()
								.getState()) {
					CameraManager.getInstance().setState(FocusState.FOCUSING);
					// 启用自动对焦模式
					this.activity.camera.autoFocus(activity.focusCallback);
				}
			} else {
				bool = true;
			}
		} else {
			bool = true;
		}
		return bool;
	}

}
