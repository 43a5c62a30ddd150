/*
 * On click, closes the activity's filter popup if it is showing and starts an OrderDetailTask for
 * the captured order. It then packs the order and a true isCopySlip flag into an Intent aimed at
 * QuoteMenuActivity.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class CopySlipClickListener2 implements android.view.View.OnClickListener 
{ 
	final PrecisionCalIndexActivity activity;
	
	CopySlipClickListener2(PrecisionCalIndexActivity val,OrderVO val2){
		super();
		activity = val;
		order = val2;
	}

	private final OrderVO order;
	
	@Override
	public final void onClick(View v)
	{
	  // The isShowing guard leaves an already closed popup alone.
	  if (activity.filterPopup.isShowing())
      {
          activity.filterPopup.dismiss();
      }

	  // The task receives the order as the single element of its varargs.
	  new OrderDetailTask(activity).execute(new OrderVO[]{order});
		
	  Bundle bundle = new Bundle();
	  bundle.putSerializable("order", order);
	  bundle.putBoolean("isCopySlip",true);
	  Intent intent = new Intent();
	  intent.putExtras(bundle);
	  intent.setClass(activity, QuoteMenuActivity.class);
	    
	}



}
