/*
 * Exercises the month-grid date activity. It checks that the activity resolves from the manifest
 * and pages its title a year forward and back, always with Monday first. The title button brings
 * it back to the current month. A tap on day 10 must then finish the activity with result 5 and
 * the date as yyyy-MM-dd.
 */
package com.lanlarel.android.claim.common.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateWidgetTest {

	/**
	 * The expected title is the year, 年, the month counted from 1, and 月.
	 */
	private static void assertTitle(Calendar month, DateWidget widget) {
		assertEquals(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月",
				widget.titleButton.getText().toString());
	}

	/**
	 * Callers read the 42 day cells from rows 1 to 6, seven columns each.
	 */
	private static DayView cell(DateWidget widget, int row, int column) {
		return (DayView) ((ViewGroup) widget.calendarView.getChildAt(row)).getChildAt(column);
	}

	@Test
	public void pickingADayReturnsResultFiveWithTheDate() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), DateWidget.class);
		// Resolving the intent proves the activity is declared in the manifest.
		assertNotNull(intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));
		DateWidget widget = Robolectric.buildActivity(DateWidget.class, intent).setup().get();
		ViewGroup header = (ViewGroup) widget.titleButton.getParent();
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DATE, 1);
		assertTitle(month, widget);
		// a year forward and back, month by month, across a new year both ways
		for (int step : new int[] { 2, 0 }) {
			for (int i = 0; i < 13; i++) {
				// Header child 2 moves one month forward and child 0 one month back; month.add
				// follows with step - 1, which is +1 or -1.
				header.getChildAt(step).performClick();
				month.add(Calendar.MONTH, step - 1);
				assertTitle(month, widget);
				// Whatever month is shown, the first cell of each week is a Monday.
				assertEquals(Calendar.MONDAY, cell(widget, 1, 0).getCalendar().get(Calendar.DAY_OF_WEEK));
			}
		}
		// One more step forward leaves the grid a month ahead, and the title click then returns it
		// to the current month that month still holds.
		header.getChildAt(2).performClick();
		widget.titleButton.performClick();
		assertTitle(month, widget);

		Calendar today = Calendar.getInstance();
		View day = null;
		for (int position = 0; position < 42; position++) {
			Calendar date = cell(widget, 1 + position / 7, position % 7).getCalendar();
			// The month check skips cells that belong to the neighbouring months.
			if (date.get(Calendar.DATE) == 10 && date.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
				day = cell(widget, 1 + position / 7, position % 7);
			}
		}
		// A down and an up event at the same point make the tap the cell reacts to.
		day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		assertEquals(5, shadowOf(widget).getResultCode());
		// The month is zero-padded, so for example 2024, March gives 2024-03-10.
		assertEquals(String.format("%d-%02d-10", today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1),
				shadowOf(widget).getResultIntent().getStringExtra("date"));
		assertTrue(widget.isFinishing());
	}
}
