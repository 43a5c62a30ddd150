/*
 * Whether a picture capture is idle or under way.
 */
package com.miririx.service.irs.mobile.camera;

public enum SnapshotState {
	IDLE, SNAPSHOT_IN_PROGRESS;
}
