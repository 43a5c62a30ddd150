/*
 * Smooth-zoom progress states held by the camera activity.
 */
package com.miririx.service.irs.mobile.camera;

public enum ZoomState {
	STOPPED, STARTED, STOPPING;


}
