/*
 * Click handler that shows an alert with an underwriting-passed message and a confirm button whose
 * listener does nothing, so confirming just closes the alert.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.view.View;

final class ProposalPassedClickListener implements android.view.View.OnClickListener
{ 
	final PrecisionCalIndexActivity activity;
	
	ProposalPassedClickListener(PrecisionCalIndexActivity val){
		super();
		activity = val;
	}
	
	@Override
	public final void onClick(View v) 
	{
		new AlertDialog.Builder(activity).setMessage("核保通过，交费后即生成保单")
		.setPositiveButton("确认", new ProposalPassedDialogListener(this)).show();
	}
}
