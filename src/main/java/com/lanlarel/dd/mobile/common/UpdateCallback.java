/*
 * Callback that UpdateHandler runs, through notifyCheckComplete, when a check ends without an
 * update.
 */
package com.lanlarel.dd.mobile.common;

/** 版本检查结束后的回调 **/
public interface UpdateCallback {
	public void onComplete();
}
