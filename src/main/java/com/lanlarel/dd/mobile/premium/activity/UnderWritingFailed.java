/*
 * Shows the underwriting-failure screen. It hides the shared back button, sets the title and
 * ignores the system back key, so backToOrderList is the only way out.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

/**
 * 异常核保
 * 
 */
public class UnderWritingFailed extends BaseActivity {

	private Button backButton;
	private TextView titleText;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.premium_underwriting_failed);
		
		backButton = (Button)findViewById(R.id.back);
		backButton.setVisibility(View.GONE);
		titleText = (TextView)findViewById(R.id.title_text);
		titleText.setText("核保异常");
	}
	
	public void backToOrderList(View v){
		// 回到我的订单页
		startActivity(new Intent(this, PrecisionCalIndexActivity.class));
		finish();
	}
	
	@Override
	public void onBackPressed() {
		// do nothing
	}
}
