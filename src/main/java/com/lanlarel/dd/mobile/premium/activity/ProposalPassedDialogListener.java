/*
 * Confirm-button handler for the underwriting-passed alert; its onClick is empty, and the parent
 * listener is only stored.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class ProposalPassedDialogListener implements android.content.DialogInterface.OnClickListener
{ 
	final ProposalPassedClickListener parent;
	
	ProposalPassedDialogListener(ProposalPassedClickListener val){
		super();
		parent = val;
	}
	
	@Override
	public final void onClick(DialogInterface arg0, int arg1) 
	{
		
	}
}
