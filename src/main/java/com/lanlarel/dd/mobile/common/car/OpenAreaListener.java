/*
 * Opens CarNoAreaActivity for a result with request code 0; the chosen region comes back to
 * CarNoActivity.onActivityResult as result code 1.
 */
package com.lanlarel.dd.mobile.common.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class OpenAreaListener implements View.OnClickListener{
	
	final CarNoActivity activity;
	
	OpenAreaListener(final CarNoActivity activity){
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	// The extras bundle is empty; the picker takes no input.
    	intent.putExtras(bundle);
    	intent.setClass(activity, CarNoAreaActivity.class);
    	activity.startActivityForResult(intent, 0);
	}

}
