/*
 * Handles a tap on a day cell. It copies the cell's time into the widget's selected date, marks
 * the cell, then calls updateCells and resetToToday in that order. It then returns the widget's
 * year, month plus one and day, joined by hyphens, under the "date" key with result code 5, and
 * finishes the widget.
 */
package com.lanlarel.android.claim.common.calendar;

import android.content.Intent;
import android.os.Bundle;

final class DateWidgetSelectListener implements DayClickListener {
	final DateWidget widget;

	DateWidgetSelectListener(DateWidget dw) {
		widget = dw;
	}

	public final void onDayClick(DayView view) {

		widget.selectedDate.setTimeInMillis(view.getCalendar()
				.getTimeInMillis());
		view.setSelected(true);
		widget.updateCells();
		widget.resetToToday();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString(
				"date",
				(new StringBuilder(String.valueOf(widget.year))).append("-")
						.append(DateWidget.formatTwoDigits(widget.month + 1))
						.append("-").append(DateWidget.formatTwoDigits(widget.day))
						.toString());
		intent.putExtras(bundle);
		widget.setResult(5, intent);
		widget.finish();
		return;
	}
}
