package com.lanlarel.android.claim.common.calendar;

/**
 * Resizes the day wheel for the new year and the current month, so February gets 28 or 29 days; a
 * day past the month's end becomes its last day.
 * Both texts must parse as integers after trimming.
 */
final class YearChangeListener implements OnWheelChangedListener {
	final CalendarDialog dialog;

	YearChangeListener(CalendarDialog paramCalendarDialog) {
		this.dialog = paramCalendarDialog;
	}

	@Override
	public final void onChanged(WheelView paramWheelView, int paramInt) {
		String str1 = dialog.monthWheel.getAdapter()
				.getItem(dialog.monthWheel.getCurrentItem()).trim();
		String str2 = paramWheelView.getAdapter().getItem(paramInt).trim();
		int[] yearMonth = {
				Integer.parseInt(str2),
				Integer.parseInt(str1) };
		int days = dialog.getDaysInMonth(yearMonth[0], yearMonth[1]);
		dialog.dayWheel
				.setAdapter(new NumericWheelAdapter(1, days, "%02d"));
		dialog.dayWheel.setLabel(dialog.dayPadding);
		dialog.dayWheel.setCyclic(true);
		if (dialog.dayWheel.getCurrentItem() >= days)
			dialog.dayWheel.setCurrentItem(days - 1);
	}
}
