/*
 * Click handler that closes the activity's filter popup if it is open; clicking while the popup is
 * closed does nothing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

final class DismissPopupClickListener3 implements android.view.View.OnClickListener 
{ 
	final PrecisionCalIndexActivity activity;
	
	DismissPopupClickListener3(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}

	@Override
	public final void onClick(View v) 
	{
		if (activity.filterPopup.isShowing())
        {
            activity.filterPopup.dismiss();
        }
	}
}
