package com.lanlarel.dd.mobile.remind.activity;

import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;

/**
 * Writes the date picked in the calendar dialog into its target field.
 */
final class CalendarDateCallback implements CalendarSelectListener 
{
	private final TextView textView;
	final RemindQueryActivity activity;
	
	CalendarDateCallback(RemindQueryActivity activity,TextView view)
	{
		this.activity = activity;
		this.textView = view;
	}
	
	@Override
	public final void onDateChosen(String date) {
		String[] parts = date.split("-");
		// Keeps only the first three "-"-separated parts. A date with fewer parts throws
		// ArrayIndexOutOfBoundsException.
		textView.setText(parts[0] + "-" + parts[1] + "-" + parts[2]);
	}
}
