/*
 * Returns a fixed new-car text as "carNo" with result code 2 and closes CarNoActivity, ignoring
 * the typed plate.
 */
package com.lanlarel.dd.mobile.common.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

final class NewCarListener implements View.OnClickListener{
	
	final CarNoActivity activity;
	
	NewCarListener(final CarNoActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		
		Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	bundle.putString("carNo", "新车未上牌");
    	intent.putExtras(bundle);
    	// Uses the same key and code as backBut, so the caller handles both paths alike.
    	activity.setResult(2,intent);
    	activity.finish();
	}
	
}
