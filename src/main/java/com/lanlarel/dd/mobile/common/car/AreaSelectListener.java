/*
 * Handles a tap on a region button in CarNoAreaActivity. It returns the button's label as
 * "carNoArea" with result code 1 and closes the screen. CarNoActivity then replaces its whole
 * plate with that label.
 */
package com.lanlarel.dd.mobile.common.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

final class AreaSelectListener implements View.OnClickListener{
	
	final CarNoAreaActivity activity;
	
	AreaSelectListener(final CarNoAreaActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		// The cast holds because this listener is attached only to Button views.
		Button btn = (Button)v;
		String carNoArea = btn.getText().toString();
		Intent intent = new Intent();
    	Bundle bundle = new Bundle();
    	bundle.putString("carNoArea", carNoArea);
    	intent.putExtras(bundle);
    	activity.setResult(1, intent);
    	activity.finish();
	}

}
