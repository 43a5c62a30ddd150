/*
 * On click, opens the query activity's date picker bound to startDateEdit, so the picked date
 * fills the start of the quote range.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class StartDateClickListener
	implements android.view.View.OnClickListener
{
	final PrecisionCalIndexSelectQueryActivity activity;

	StartDateClickListener( PrecisionCalIndexSelectQueryActivity precisioncalindexselectqueryactivity )
	{
		this.activity = precisioncalindexselectqueryactivity;
	}

	public final void onClick( View view )
	{
		activity.showDatePicker(this.activity, this.activity.startDateEdit, "报价起期");
	}
}
