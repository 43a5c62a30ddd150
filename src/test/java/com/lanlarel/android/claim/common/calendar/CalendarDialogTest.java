/*
 * Drives the wheel date dialog under Robolectric. Each test opens it on a bare activity with a
 * starting text and a mode, clicks its buttons by label, and checks the text the callback left in
 * chosen. The last test reaches the same dialog through the birth-date field of
 * CustomerAddActivity.
 */
package com.lanlarel.android.claim.common.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.mycustomer.activity.CustomerAddActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarDialogTest {

	/**
	 * This is a one-slot array so the lambda can write to it. Every dialog a test opens shares it,
	 * so each assertion sees the most recent callback.
	 */
	private final String[] chosen = new String[1];

	private CalendarDialog open(String initial, int mode) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		CalendarDialog dialog = new CalendarDialog(activity, date -> chosen[0] = date, "", 2030, 2000, initial, mode);
		dialog.show();
		return dialog;
	}

	/**
	 * Walks the view tree depth-first and clicks every Button whose label equals text. After each
	 * visit it runs the main looper, so the work a click posts is done before the caller asserts.
	 */
	private static void click(View view, String text) {
		if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
			view.performClick();
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				click(((ViewGroup) view).getChildAt(i), text);
			}
		}
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theDateModeShowsDayWheelAndConfirmsTheDate() {
		CalendarDialog dialog = open("2024-05-17", CalendarDialog.DEFAULT_MODE);
		assertEquals(View.VISIBLE, dialog.dayWheel.getVisibility());
		// With the wheels untouched, 完成 hands the starting text back unchanged.
		click(dialog.getWindow().getDecorView(), "完成");
		assertEquals("2024-05-17", chosen[0]);
	}

	@Test
	public void theMonthModeHidesTheDayAndClearSendsNothing() {
		CalendarDialog dialog = open("2024-05", CalendarDialog.MODE_MONTH);
		assertEquals(View.GONE, dialog.dayWheel.getVisibility());
		assertEquals(View.VISIBLE, dialog.yearWheel.getVisibility());
		// A second dialog in full date mode is opened for the clear check, and 清空 delivers an
		// empty string.
		CalendarDialog full = open("2024-05-17", CalendarDialog.DATE_MODE);
		click(full.getWindow().getDecorView(), "清空");
		assertEquals("", chosen[0]);
	}

	@Test
	public void februaryGetsItsOwnLengthOnThe31stAndTheDayStaysWithinIt() {
		CalendarDialog dialog = open("2024-01-31", CalendarDialog.DATE_MODE);
		Calendar january31 = Calendar.getInstance();
		january31.set(2024, Calendar.JANUARY, 31);
		// Puts the dialog's private calendar on January 31, so moving to February has to shrink
		// and clamp the day wheel.
		ReflectionHelpers.setField(dialog, "calendar", january31);
		// Month item 1 is February, and 2024 is a leap year, so the day wheel holds 29 items and
		// day 31 becomes 29.
		dialog.monthWheel.setCurrentItem(1);
		assertEquals(29, dialog.dayWheel.getAdapter().getItemCount());
		click(dialog.getWindow().getDecorView(), "完成");
		assertEquals("2024-02-29", chosen[0]);
		CalendarDialog leap = open("2024-02-29", CalendarDialog.DATE_MODE);
		// Year item 23 yields 2023, a common year, so February 29 falls back to the 28th.
		leap.yearWheel.setCurrentItem(23);
		click(leap.getWindow().getDecorView(), "完成");
		assertEquals("2023-02-28", chosen[0]);
	}

	@Test
	public void clearEmptiesTheAppsDateFieldWhichThenOpensOnThisMonth() {
		CustomerAddActivity add = Robolectric.buildActivity(CustomerAddActivity.class).setup().get();
		TextView birth = add.findViewById(R.id.createCustomerBirthDate);
		// A click on the field opens the dialog, and the latest dialog is taken to be that one.
		birth.performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "清空");
		assertEquals("", birth.getText().toString());
		birth.performClick();
		CalendarDialog reopened = (CalendarDialog) ShadowDialog.getLatestDialog();
		assertTrue(reopened.isShowing());
		// Once the field is empty the dialog opens on the current month, and the wheel index is
		// zero-based like Calendar.MONTH.
		assertEquals(Calendar.getInstance().get(Calendar.MONTH), reopened.monthWheel.getCurrentItem());
	}
}
