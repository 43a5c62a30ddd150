/*
 * Acts on the pay method chosen for the captured order. Two choices start a PayUrlTask with a pay
 * type string, and the third builds an InsuranceInfo and passes it to the imported payment SDK.
 * Each of these branches then cancels the activity's dialog.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.widget.RadioGroup;

import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;

final class PayTypeChangeListener implements android.widget.RadioGroup.OnCheckedChangeListener
{ 
	final PrecisionCalIndexActivity activity;
	
	PayTypeChangeListener(PrecisionCalIndexActivity val,OrderVO val2){
		super();
		activity = val;
		order = val2;
	}
	
	private final OrderVO order;
	
	@Override
	public final void onCheckedChanged(RadioGroup arg0, int which) 
	{
		// A checked id that matches none of the three buttons leaves the dialog open.
		if (which == R.id.RadioButton1)//支付宝
	    {
	        new PayUrlTask(activity,order, "zhifubao").execute();
	        activity.dialog.cancel();
	    }
	    else if (which == R.id.RadioButton2)//盛付通
	    {
	        InsuranceInfo insuranceInfo = activity.buildInsuranceInfo(order);
	        // The proposal number is stored on the activity in cachedJson before the SDK call.
	        activity.cachedJson = order.getProposalNo();
	        ZalteDexSdk.pay(activity, insuranceInfo);
	        activity.dialog.cancel();
	    }
	    else if (which == R.id.RadioButton3)//二维码
	    {
	        new PayUrlTask(activity,order, "qrcode").execute();
	        activity.dialog.cancel();
	    }
	}
}
