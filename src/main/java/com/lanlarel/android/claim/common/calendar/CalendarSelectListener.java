/*
 * Receives the chosen date text, or an empty string when the user clears.
 */
package com.lanlarel.android.claim.common.calendar;

public interface CalendarSelectListener {

	void onDateChosen(String date);
}
