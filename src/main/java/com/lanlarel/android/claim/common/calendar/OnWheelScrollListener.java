package com.lanlarel.android.claim.common.calendar;

/**
 * Told when a wheel starts and stops scrolling.
 */
public interface OnWheelScrollListener {
}
