/*
 * Closes the dialog it was built with, without calling the dialog's date listener.
 */
package com.lanlarel.android.claim.common.calendar;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	final CalendarDialog dialog;

	CancelClickListener(CalendarDialog paramCalendarDialog) {
		this.dialog = paramCalendarDialog;
	}

	public final void onClick(View paramView) {
		this.dialog.dismiss();
	}
}
