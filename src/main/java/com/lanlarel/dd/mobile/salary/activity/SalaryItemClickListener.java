/*
 * Row-click handler for the salary list: it reads the tapped row's record from the activity's list
 * and opens the detail screen for that record.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lanlarel.dd.mobile.jsonvo.ResultSalaryVO;

final class SalaryItemClickListener implements AdapterView.OnItemClickListener {
	final SalaryListActivity activity;

	SalaryItemClickListener(final SalaryListActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		Intent intent = new Intent();
		// The position indexes the activity's salaryList directly, and the record's id is passed
		// to the detail screen under the extra key "id".
		intent.putExtra("id", ((ResultSalaryVO) this.activity.salaryList.get(position)).getId());
		intent.setClass(this.activity, SalaryDetailActivity.class);
		this.activity.startActivity(intent);
	}
}
