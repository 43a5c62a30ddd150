/*
 * States of an autofocus attempt, stored in CameraManager.
 */
package com.miririx.service.irs.mobile.camera;

public enum FocusState {
	NOT_STARTED, FOCUSING, FOCUSING_SNAP_ON_FINISH, SUCCESS, FAIL;

}
