/*
 * Joins the trimmed current texts of the year, month and day wheels with hyphens and hands the
 * result to the dialog's listener when one is set. The day wheel is read even when hidden, so the
 * text always has three parts. The dialog is dismissed whether or not a listener exists.
 */
package com.lanlarel.android.claim.common.calendar;

import android.view.View;

final class ConfirmClickListener implements
		android.view.View.OnClickListener {
	final CalendarDialog dialog;

	ConfirmClickListener(CalendarDialog d) {
		dialog = d;
	}

	public final void onClick(View view) {
		if (dialog.callback != null) {
			StringBuilder sb = new StringBuilder();
			sb.append(
					dialog.yearWheel.getAdapter()
							.getItem(dialog.yearWheel.getCurrentItem()).trim())
					.append("-");
			sb.append(
					dialog.monthWheel
							.getAdapter()
							.getItem(dialog.monthWheel.getCurrentItem()).trim())
					.append("-");
			sb.append(
					dialog.dayWheel.getAdapter().getItem(
							dialog.dayWheel.getCurrentItem()).trim());
			String date = sb.toString();
			dialog.callback.onDateChosen(date);
		}
		dialog.dismiss();
	}
}
