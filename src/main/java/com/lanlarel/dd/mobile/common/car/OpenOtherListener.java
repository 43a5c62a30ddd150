/*
 * Opens CarNoOtherActivity for a result with request code 0; a chosen character comes back to
 * CarNoActivity.onActivityResult as result code 2 and is appended.
 */
package com.lanlarel.dd.mobile.common.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenOtherListener implements View.OnClickListener{
	
	final CarNoActivity activity;
	
	OpenOtherListener(final CarNoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
    	Bundle bundle1 = new Bundle();
    	// The extras bundle is empty, so the picker starts with no input.
    	intent.putExtras(bundle1);
    	intent.setClass(activity, CarNoOtherActivity.class);
    	activity.startActivityForResult(intent, 0);
	}
}
