/*
 * Displays one performance record in detail. onCreate sets up the title bar and starts
 * PerformanceDetailTask, which fills detail and itemsContainer and writes the text views.
 */
package com.lanlarel.dd.mobile.performance.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ResultGetpriformanceDetailVO;

/**
 * 业绩详情Activity
 */
public class SalaryPerformanceDetailActivity extends Activity {
	/**
	 * Null until PerformanceDetailTask's background step stores the server's record.
	 */
	ResultGetpriformanceDetailVO detail;
	private Button leftButton;
	/**
	 * Receives one inflated row per assessment item.
	 */
	LinearLayout itemsContainer;
	private TextView titleText;
	private Button rightButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.salary_performance_detail);
		itemsContainer = (LinearLayout) findViewById(R.id.sp_items);
		titleText = (TextView) findViewById(R.id.toptexttv);
		leftButton = (Button) findViewById(R.id.leftbtn);
		rightButton = (Button) findViewById(R.id.rightbtn);
		rightButton.setVisibility(View.GONE);
		titleText.setText("业绩详情");
		leftButton.setTextSize(12);
		leftButton.setText("我的业绩");
		new PerformanceDetailTask(SalaryPerformanceDetailActivity.this).execute();
	}

	public void left_btn(View v) {
		this.finish();
	}
}
