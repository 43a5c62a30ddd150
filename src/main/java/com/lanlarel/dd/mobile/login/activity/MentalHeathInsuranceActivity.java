/*
 * Shows the million-medical product list with a fixed title and a back button that finishes the
 * activity; taps on the footer are handed to an OpenMillionMedicalListener built with this
 * activity.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;

/**
 * 百万医疗
 *
 */
public class MentalHeathInsuranceActivity extends BaseActivity {
	private TextView titleText;

	private Button backButton;
	
	private LinearLayout footerLayout;
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.mental_health);

		titleText = (TextView) findViewById(R.id.menu_second_title_text);
		titleText.setText("产品列表");
		
		backButton = (Button) findViewById(R.id.menu_second_btn_back);
		backButton.setText("返回");
		
		footerLayout = (LinearLayout) findViewById(R.id.mental_heath_bottom_layout);
		// The whole footer layout, not a button inside it, is the tap target.
		footerLayout.setOnClickListener(new OpenMillionMedicalListener(this));
	}
	
	@Override
	public void backBut(View v) {
		finish();
	}
}
