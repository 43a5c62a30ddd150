/*
 * Each click runs DateWidget's static showPreviousMonth on the widget passed in at construction.
 */
package com.lanlarel.android.claim.common.calendar;

import android.view.View;

final class PrevMonthClickListener implements android.view.View.OnClickListener {
	final DateWidget widget;

	PrevMonthClickListener(DateWidget dw) {
		widget = dw;
	}

	public final void onClick(View view) {
		DateWidget.showPreviousMonth(widget);
	}
}
