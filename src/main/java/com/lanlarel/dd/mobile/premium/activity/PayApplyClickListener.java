/*
 * Click handler that opens the pay method dialog only when the captured order has both a pay apply
 * number and an identity code; a missing value shows a toast instead.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.text.TextUtils;
import android.view.View;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class PayApplyClickListener implements android.view.View.OnClickListener 
{ 
	final PrecisionCalIndexActivity activity;
	
	PayApplyClickListener(PrecisionCalIndexActivity val,OrderVO val2){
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

      // The number is checked first, so an order missing both values gets only the number message;
      // TextUtils.isEmpty treats null and empty alike.
      if (TextUtils.isEmpty(order.getPayApplyNo()))
      {
    	  activity.toast("此投保单无支付号");
      	
      }
      else if (TextUtils.isEmpty(order.getIdentityCode()))
      {
    	  activity.toast("此投保单无验证码");
      }
      else
      {
      	PrecisionCalIndexActivity.showPayMethodDialog(activity,order);
      }

    }
}
