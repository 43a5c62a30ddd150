/*
 * Passes an empty string to the dialog's listener when one is set, then closes the dialog in
 * either case.
 */
package com.lanlarel.android.claim.common.calendar;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {
	final CalendarDialog dialog;

	ClearClickListener(CalendarDialog paramCalendarDialog) {
		this.dialog = paramCalendarDialog;
	}

	public final void onClick(View paramView) {
		if (this.dialog.callback != null) {
			this.dialog.callback.onDateChosen("");
		}
		this.dialog.dismiss();
	}
}
