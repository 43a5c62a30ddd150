/*
 * Click handler that opens the activity's date picker for the end-date field, passing the activity
 * as context and a title label.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class EndDateClickListener2 implements android.view.View.OnClickListener
{
	final PrecisionCalIndexActivity activity;
	
	EndDateClickListener2(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}

	@Override
	public final void onClick(View v) 
	{
		activity.showDatePicker(activity, activity.endDateEdit, "报价止期");
	}
}
