/*
 * Dialog button handler that closes the dialog whose button was pressed, whatever the button
 * index.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener
{ 
	final PrecisionCalIndexActivity activity;
	
	DismissDialogListener2(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		arg0.dismiss();
	}

}
