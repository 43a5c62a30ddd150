/*
 * Callback the date binders run after they change the displayed date.
 */
package com.lanlarel.dd.mobile.common;

public interface DateChangeCallback {
	public void onChanged();
}
