/*
 * Work-off flow screen that hides the soft keyboard on start and keeps the PreciseQuoteResponseVO
 * passed in the extras under "workOfVO"; it sets no content view of its own. client_click puts
 * that same object into a new bundle under the same key.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;

public class PrecisionCal_WorkOff_Flow extends BaseActivity {

	PreciseQuoteResponseVO preciseQuoteResponse;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		preciseQuoteResponse = (PreciseQuoteResponseVO) getIntent().getExtras()
				.getSerializable("workOfVO");

	}
	
	public void  client_click(View view){
		   Intent intent = new Intent();
		   
		   Bundle bundle = new Bundle();
		   bundle.putSerializable("workOfVO", preciseQuoteResponse);
		   intent.putExtras(bundle);
		
	}
	public void  promissory_click(View view){
		
	}
	
	public void  submit_click(View view){
		
		
	}
	

	
	
	
	
}
