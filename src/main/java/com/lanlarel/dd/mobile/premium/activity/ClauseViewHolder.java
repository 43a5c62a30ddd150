/*
 * Holder for the child views of one clause list row, filled once when ClauseAdapter inflates the
 * row and then reused through the row's tag.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ClauseViewHolder {
	ClauseViewHolder(PrecisionCal_Special q) {
		super();
		special = q;
	}

	TextView codeView;
	TextView descView;
	TextView nameView;
	LinearLayout titleLayout;
	LinearLayout extraLayout;
	LinearLayout clauseLayout;
	TextView titleView;
	CheckBox checkBox;
	final PrecisionCal_Special special;
}
