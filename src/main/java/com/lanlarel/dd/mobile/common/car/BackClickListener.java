/*
 * Forwards a click to CarNoActivity.backBut, which returns the current plate and closes.
 */
package com.lanlarel.dd.mobile.common.car;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	
	final CarNoActivity activity;
	
	BackClickListener(final CarNoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		activity.backBut(v);
	}

}
