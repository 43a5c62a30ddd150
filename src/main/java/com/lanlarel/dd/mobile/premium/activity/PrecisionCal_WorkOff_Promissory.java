/*
 * Shows the promissory work-off screen: onCreate inflates its layout and keeps the
 * PreciseQuoteResponseVO passed in the intent extras under "preciseQuoteResponseVO".
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.view.Window;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;

public class PrecisionCal_WorkOff_Promissory extends BaseActivity {

	
	PreciseQuoteResponseVO preciseQuoteResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.precisioncal_workoff_promissory);

		preciseQuoteResponse = (PreciseQuoteResponseVO) getIntent().getExtras().get(
		"preciseQuoteResponseVO");
		

	}



	
	
}
