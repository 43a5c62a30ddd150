/*
 * Shows the inspection code query screen. onCreate reads the first four characters of the stored
 * company, binds the title, button and result views, and starts CarCodeTask with this activity.
 * buildCarCodeRequest supplies the request body: a head naming the carCode function and the
 * getCheckCarCode method, plus an empty data object.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.CheckCarCodeVO;

import org.json.JSONException;
import org.json.JSONObject;

public class RemindCarcodeActivity extends Activity{
	private TextView titleView;
	private Button queryButton;
	CheckCarCodeVO carCodeVO;
	TextView resultView,highlightView;
	String company;
	SharedPreferences prefs;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.carcode_main);
		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		company = prefs.getString("company", "");
		company = company.substring(0, 4);
		this.getIntent().getExtras();
		System.out.println("qqqqqqqqqqqqqqqqqqqq+");
		this.highlightView = (TextView)this.findViewById(R.id.desc_result);
		this.resultView = (TextView)this.findViewById(R.id.carcode_result);
		queryButton = (Button)this.findViewById(R.id.next_but);		
		this.titleView = (TextView)this.findViewById(R.id.actionbar_title);
		this.titleView.setText("验车码查询");
		this.queryButton.setText("今日提醒");
		this.highlightView.setTextColor(getResources().getColor(R.color.bluedeep));

		// Started only after every view it may use has been bound.
		new CarCodeTask(this).execute();
	}

	/****
	 * 构造验车码查询请求json
	 */
	static String buildCarCodeRequest() throws JSONException {
		// Package-private and static, so code in this package can build the body without an
		// instance; toString gives compact JSON.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "carCode");
		head.put("method", "getCheckCarCode");
		request.put("head", head);
		request.put("data", new JSONObject());
		return request.toString();
	}

	public void backBut(View view){
		// Closes this screen and returns to whichever screen started it.
		this.finish();
	}



}
