package com.lanlarel.dd.mobile.common;

/**
 * <p>
 * Interface definition for a callback to be invoked when the scrolling
 * stopped.
 * </p>
 *
 */
public interface ScrollStopListener {
	/**
	 * 
	 * <p>
	 * Handle the ScrollView stopped scrolling.
	 * </p>
	 *
	 * @param width ScrollView已经移动的位置
	 */
  void onScrollStopped(int width);
}
