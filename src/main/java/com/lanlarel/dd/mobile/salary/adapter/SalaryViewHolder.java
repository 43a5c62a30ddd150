/*
 * Holds the four text views of one salary row, looked up once by id from the inflated row, so that
 * getView in SalaryListAdapter does not search the row again each time it binds data.
 */
package com.lanlarel.dd.mobile.salary.adapter;

import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;

final class SalaryViewHolder {
	TextView comNameView;
	TextView teamNameView;
	TextView calMonthView;
	TextView salaryView;

	public SalaryViewHolder(final SalaryListAdapter adapter, final View view) {
		this.comNameView = (TextView) view
				.findViewById(R.id.comNameView);
		this.teamNameView = (TextView) view
				.findViewById(R.id.teamNameView);
		this.calMonthView = (TextView) view
				.findViewById(R.id.calMonthView);
		this.salaryView = (TextView) view
				.findViewById(R.id.salaryView);
	}
}
