/*
 * Click handler bound to a single DateWidget. It keeps no state of its own apart from that
 * reference.
 */
package com.lanlarel.android.claim.common.calendar;

import android.view.View;

/**
 * Delegates to DateWidget.showCurrentMonth.
 */
final class RefreshClickListener implements android.view.View.OnClickListener {
	final DateWidget widget;

	RefreshClickListener(DateWidget dw) {
		widget = dw;
	}

	public final void onClick(View view) {
		DateWidget.showCurrentMonth(widget);
	}
}
