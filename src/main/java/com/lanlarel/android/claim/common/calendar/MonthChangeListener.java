package com.lanlarel.android.claim.common.calendar;

/**
 * newValue is the month index, 0 to 11, so adding 1 gives the month. The day wheel is then rebuilt
 * for that month's length, and a day past its end becomes its last day.
 */
final class MonthChangeListener implements OnWheelChangedListener {
	final CalendarDialog dialog;

	MonthChangeListener(CalendarDialog d) {
		dialog = d;
	}

	public final void onChanged(WheelView wheel, int newValue) {

		String yearItem = dialog.yearWheel.getAdapter()
				.getItem(dialog.yearWheel.getCurrentItem()).trim();
		int i = Integer.parseInt(yearItem);
		int j = newValue + 1;
		int maxDays = dialog.getDaysInMonth(i, j);
		if (newValue == 5)// 12个月份为0-11，当是第六月（也就是6月）的时候性质为30天
			maxDays = 30;
		dialog.dayWheel.setAdapter(new NumericWheelAdapter(1, maxDays, "%02d"));
		dialog.dayWheel.setLabel(dialog.dayPadding);
		dialog.dayWheel.setCyclic(true);
		if (dialog.dayWheel.getCurrentItem() >= maxDays)
			dialog.dayWheel.setCurrentItem(maxDays - 1);
	}
}
