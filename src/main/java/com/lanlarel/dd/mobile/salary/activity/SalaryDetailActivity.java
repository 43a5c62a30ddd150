/*
 * Shows the salary detail for one record. onCreate sets up the title bar and starts
 * SalaryDetailLoadTask, buildRequestJson builds the getSalary request, and setMoneyText writes a
 * formatted amount into a given TextView.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.ResultSalaryDetailVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectCustomerVO;
import com.google.gson.Gson;

public class SalaryDetailActivity extends Activity {
	private Button hiddenButton;
	private Button myPayButton;
	private TextView titleText;
	// salary 数据
	ResultSalaryDetailVO salaryData = new ResultSalaryDetailVO();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_salary_detail);

		titleText = (TextView) findViewById(R.id.title_text);
		myPayButton = (Button) findViewById(R.id.leftbtn);
		hiddenButton = (Button) findViewById(R.id.more);
		hiddenButton.setVisibility(View.GONE);
		titleText.setText("薪资详情");
		myPayButton.setText("我的薪资");
		myPayButton.setTextSize(12);
		new SalaryDetailLoadTask(this).execute();
	}

	/**
	 * 组装薪资详情请求报文
	 */
	static String buildRequestJson(SalaryDetailActivity activity) {
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("progress");
		jsonVO.getHead().setMethod("getSalary");
		SendSelectCustomerVO sendVO = new SendSelectCustomerVO();
		sendVO.setStaffCode(activity.getSharedPreferences("user", 0).getString("username", ""));
		// The launching intent must carry extras with an "id" string; getExtras() returns null
		// when there are none, and this line would then throw.
		sendVO.setId(activity.getIntent().getExtras().getString("id"));
		jsonVO.setData(sendVO);
		return new Gson().toJson(jsonVO).toString();
	}

	public void left_btn(View v) {
		finish();
	}

	/**
	 * 金额为空或为0时显示 ￥ 0.00
	 */
	static void setMoneyText(SalaryDetailActivity activity, int viewId, String money) {
		// null, an empty string and "0" all show as ￥ 0.00. Any other value, e.g. "12.5", shows as
		// ￥ 12.5 without reformatting.
		String moneyText = money != null && !money.equals("") && !money.equals("0") ? "￥ " + money : "￥ 0.00";
		((TextView) activity.findViewById(viewId)).setText(moneyText);
	}

}
