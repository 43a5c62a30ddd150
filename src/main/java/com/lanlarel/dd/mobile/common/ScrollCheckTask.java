package com.lanlarel.dd.mobile.common;

import android.graphics.Rect;

/**
 * <p>
 * The runnable that is used to check if the ScrollView stopped scrolling and if
 * it is then the interface is informed.
 * </p>
 *
 */
final class ScrollCheckTask implements Runnable {
  /**
   * The owning scrollview.
   */
  final ScrollViewCustom scrollView;

  /**
   * <p>
   * Default constructor.
   * </p>
   *
   * @param scrollView
   *          the ScrollView.
   */
  ScrollCheckTask(final ScrollViewCustom scrollView) {
    this.scrollView = scrollView;
  }

  /** {@inheritDoc} */
  @Override
  public final void run() {

    final int newScrollXCustom = scrollView.getScrollX();
    // The scroll offset has not changed since the last check, so scrolling is treated as stopped.
    if ((scrollView.lastScrollX - newScrollXCustom) == 0) {

      if (scrollView.scrollListener != null) {
    	final ScrollStopListener listener = scrollView.scrollListener;
    	final Rect drawingRect = new Rect();
    	scrollView.getDrawingRect(drawingRect);
    	// Stops at the start or at the far end give no callback. The listener hears only about
    	// stops in between.
    	if (scrollView.getScrollX() == 0) {
    		// scrolled to the start: no callback
    	} else if ((scrollView.totalWidth + scrollView.getPaddingLeft() + scrollView.getPaddingRight()) == drawingRect.right) {
    		// scrolled to the end: no callback
    	} else {
    		listener.onScrollStopped(newScrollXCustom);
    	}
      }

    } else {
      // Records the current offset and checks again after scrollDelay. This repeats until two
      // checks match.
      scrollView.lastScrollX = scrollView.getScrollX();
      scrollView.postDelayed(scrollView.scrollTask, scrollView.scrollDelay);
    }
  }

}
