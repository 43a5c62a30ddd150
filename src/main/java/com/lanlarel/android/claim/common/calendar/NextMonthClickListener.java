package com.lanlarel.android.claim.common.calendar;

import android.view.View;

final class NextMonthClickListener implements android.view.View.OnClickListener {
	final DateWidget widget;

	NextMonthClickListener(DateWidget dw) {
		widget = dw;
	}

	public final void onClick(View view) {
		DateWidget.showNextMonth(widget);
		// The title shows the month now on the grid. currentMonth is 0-based, hence the +1.
		String viewStr = (new StringBuilder(
				String.valueOf(widget.currentYear))).append("年")
				.append(1 + widget.currentMonth).append("月").toString();
		widget.titleButton.setText(viewStr);
	}
}
