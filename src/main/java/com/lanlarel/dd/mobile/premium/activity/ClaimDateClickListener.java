/*
 * On click, opens the activity's date picker with the given title, so the picked date is written
 * into acceptDateEdit.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class ClaimDateClickListener
	implements android.view.View.OnClickListener
{
	final PrecisionCal_AddDriver activity;

	ClaimDateClickListener( PrecisionCal_AddDriver precisioncal_adddriver )
	{
		this.activity = precisioncal_adddriver;
	}

	public final void onClick( View view )
	{
		activity.showDatePicker(this.activity, this.activity.acceptDateEdit, "领证时间");
	}
}
