/*
 * Copies a payment's pay apply number and identity code to the system clipboard when the bound
 * view is clicked. The result object is captured at construction, and the activity supplies the
 * clipboard service.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.lanlarel.dd.mobile.jsonvo.PaymentNoApplyResultDataVO;

final class CopyPaymentClickListener implements android.view.View.OnClickListener 
{ 
	final PrecisionCalIndexActivity activity;
	
	CopyPaymentClickListener(PrecisionCalIndexActivity val,PaymentNoApplyResultDataVO val2){
		super();
		activity = val;
		paymentResult = val2;
	}
	
	private final PaymentNoApplyResultDataVO paymentResult;
	
	@Override
	public final void onClick(View v)
	{
        ClipboardManager cmb = (ClipboardManager)activity.getSystemService(
        		Context.CLIPBOARD_SERVICE);
        // Both values are joined into one labelled string, so a null getter result shows up as the
        // text null.
        cmb.setText("支付号:" + paymentResult.getPayApplyNo() + ",支付验证码:" +
            paymentResult.getIdentityCode());
	}
	
	
}
