/*
 * Positive-button handler for the payment result dialog; it does nothing itself, so pressing the
 * button just lets the dialog close.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class PayResultDialogListener implements android.content.DialogInterface.OnClickListener
{ 

	final PayResponseCallback callback;
	
	PayResultDialogListener(PayResponseCallback val){
		super();
		callback = val;
	}

	@Override
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		
	}
}
