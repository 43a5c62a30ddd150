/*
 * Handler for the OK button of the dialog shown by UnderwriteTask. Its onClick body is empty, so
 * pressing the button only closes the dialog.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;

final class UnderwriteDialogListener
	implements android.content.DialogInterface.OnClickListener
{
	final UnderwriteTask task;

	UnderwriteDialogListener( UnderwriteTask underwritetask )
	{
		this.task = underwritetask;
	}

	public final void onClick( DialogInterface dialoginterface, int i )
	{
	}
}
