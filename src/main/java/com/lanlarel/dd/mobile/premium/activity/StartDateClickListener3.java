/*
 * Click handler that opens the activity's date picker for the start-date field, passing the
 * activity as context and a title label.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class StartDateClickListener3 implements android.view.View.OnClickListener
{
	final PrecisionCalIndexActivity activity;
	
	StartDateClickListener3(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}
	
	@Override
	public final void onClick(View v) 
	{
		activity.showDatePicker(activity, activity.startDateEdit, "报价起期");
	}
}
