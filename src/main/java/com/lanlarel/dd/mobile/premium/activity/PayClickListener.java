/*
 * On click, closes the filter popup if it is open, then sends a payment code request built from
 * the captured order through AsyncRequest. PayResponseCallback handles the reply and reaches the
 * activity through this listener.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.view.View;

import com.lanlarel.dd.mobile.net.AsyncRequest;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;

final class PayClickListener implements android.view.View.OnClickListener 
{ 
	final PrecisionCalIndexActivity activity;
	
	PayClickListener(PrecisionCalIndexActivity val,OrderVO val2){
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

      //请求数据
      AsyncRequest request = new AsyncRequest(activity, "支付",
        PrecisionCalIndexActivity.buildPaymentCodeRequest(order),
        new PayResponseCallback(this));
      request.execute();
	}
}
