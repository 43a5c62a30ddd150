/*
 * Handles taps on the shutter button. Unless a focus is already running, it disables the button,
 * sets the shared state to FOCUSING_SNAP_ON_FINISH and starts autofocus with the activity's
 * autoFocusCallback, which takes the picture. Other view ids are ignored.
 */
package com.miririx.service.irs.mobile.camera;

import android.view.View;

import com.miririx.service.irs.mobile.R;

final class ShutterClickListener implements View.OnClickListener {

	final CameraActivity activity;

	ShutterClickListener(CameraActivity cameraActivity) {
		this.activity = cameraActivity;
	}

	@Override
	public final void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.shutterButton: {
			// 聚焦状态
			if (this.activity.cameraSession.getState() != FocusState.FOCUSING
					&& this.activity.cameraSession.getState() != FocusState.FOCUSING_SNAP_ON_FINISH) {
				v.setEnabled(false); // 立即按钮设置为不可用
				this.activity.cameraSession
						.setState(FocusState.FOCUSING_SNAP_ON_FINISH);
				// 启用自动对焦模式
				this.activity.camera.autoFocus(activity.autoFocusCallback);
			}
			break;
		}
		}
	}

}
