/*
 * Dialog button handler whose onClick does nothing, so the button triggers only the dialog's own
 * behaviour, such as closing.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class NoOpDialogListener implements android.content.DialogInterface.OnClickListener
{ 
	final PrecisionCalIndexActivity activity;
	
	NoOpDialogListener(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		
	}
}
