/*
 * Starts an InsuredInfoTask for the end screen on each click, with no checks beforehand.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
	final PrecisionCal_End end;

	SubmitClickListener(PrecisionCal_End end) {
		this.end = end;
	}

	public void onClick(View v) {
		new InsuredInfoTask(end).execute();
	   }
}
