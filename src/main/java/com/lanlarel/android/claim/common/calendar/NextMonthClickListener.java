package com.lanlarel.android.claim.common.calendar;

import android.view.View;

final class NextMonthClickListener implements android.view.View.OnClickListener {
	final DateWidget widget;

	NextMonthClickListener(DateWidget dw) {
		widget = dw;
	}

	public final void onClick(View view) {
		DateWidget.showNextMonth(widget);
		// The title shows today's YEAR and MONTH fields. MONTH is 0-based, hence the +1.
		String viewStr = (new StringBuilder(
				String.valueOf(widget.today.get(1)))).append("年")
				.append(1 + widget.today.get(2)).append("月").toString();
		widget.titleButton.setText(viewStr);
	}
}
