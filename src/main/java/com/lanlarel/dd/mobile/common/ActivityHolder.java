/*
 * Holds one BaseActivity reference, fixed when the holder is constructed.
 */
package com.lanlarel.dd.mobile.common;

final class ActivityHolder {
	final BaseActivity activity;

	ActivityHolder(BaseActivity activity) {
		this.activity = activity;
	}
}
