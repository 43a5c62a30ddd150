/*
 * Closes CarNoActivity without calling setResult, so the caller gets the default canceled result.
 */
package com.lanlarel.dd.mobile.common.car;

import android.view.View;

final class CloseListener implements View.OnClickListener{
	
	final CarNoActivity activity;
	
	CloseListener(final CarNoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}

}
