/*
 * On click, opens the query activity's date picker bound to endDateEdit, so the picked date fills
 * the end of the quote range. StartDateClickListener does the same for startDateEdit.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class EndDateClickListener
	implements android.view.View.OnClickListener
{
	final PrecisionCalIndexSelectQueryActivity activity;

	EndDateClickListener( PrecisionCalIndexSelectQueryActivity precisioncalindexselectqueryactivity )
	{
		this.activity = precisioncalindexselectqueryactivity;
	}

	public final void onClick( View view )
	{
		activity.showDatePicker(this.activity, this.activity.endDateEdit, "报价止期");
	}
}
