/*
 * Click handler for the plate-type buttons that passes the tapped button's label back to whoever
 * started the activity, then closes the activity.
 */
package com.lanlarel.dd.mobile.common.car;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * @ClassName: CarNoOtherSelectListener
 * @Description: 号牌种类选择监听
 * 
 */
final class CarNoOtherSelectListener implements Button.OnClickListener {
	CarNoOtherSelectListener(CarNoOtherActivity ca) {
		activity = ca;
	}

	public final void onClick(View v) {
		Intent i = new Intent();
		// The cast needs the clicked view to be a Button or a subclass of it. Any other view
		// throws ClassCastException.
		Button b = (Button) v;
		String carNo = b.getText().toString();
		Bundle bundle = new Bundle();
		bundle.putString("carNoOther", carNo);
		i.putExtras(bundle);
		// The caller has to match result code 2 and then read the label under the extra key
		// carNoOther.
		activity.setResult(2, i);
		activity.finish();
	}

	CarNoOtherActivity activity;
}
