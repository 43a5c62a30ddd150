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
		// Keeps only the first three "-"-separated parts; an empty date (清空) empties the field.
		if (date.equals("")) {
			textView.setText("");
		} else {
			String[] parts = date.split("-");
			textView.setText(parts[0] + "-" + parts[1] + "-" + parts[2]);
		}
	}
}
