/*
 * Opens QuoteMenuActivity for the captured order when clicked, after closing the filter popup if
 * it is shown. The order travels as a serializable extra, together with isShow and isCopySlip
 * flags and a from value of policy.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class OpenQuoteMenuClickListener implements android.view.View.OnClickListener
{
	final PrecisionCalIndexActivity activity;
	
	OpenQuoteMenuClickListener(PrecisionCalIndexActivity val,OrderVO val2){
		super();
		activity = val;
		order = val2;
	}
	
	private final OrderVO order;

	@Override
	public final void onClick(View v) 
	{
		if (activity.filterPopup.isShowing())
        {
            activity.filterPopup.dismiss();
        }
		// The extras are gathered in a Bundle and copied onto the Intent in one putExtras call.
		Bundle bundle = new Bundle();
		bundle.putSerializable("order", order);
		bundle.putBoolean("isShow",true);
		bundle.putBoolean("isCopySlip",true);
		bundle.putString("from", "policy");
		
		Intent intent = new Intent();
		intent.putExtras(bundle);
		intent.setClass(activity, QuoteMenuActivity.class);
		activity.startActivity(intent);
	}
}
