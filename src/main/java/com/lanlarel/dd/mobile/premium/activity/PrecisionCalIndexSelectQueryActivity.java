/*
 * Collects order filters and returns them to the order list. onCreate pre-fills the dates passed
 * in as startDateEt and endDateEt and fills the spinners from the same arrays as the list screen.
 * query checks that both dates are present and at most 30 days apart. It then builds the
 * orderListQuery JSON and finishes with result code 12 and the JSON under "gson", which
 * PrecisionCalIndexActivity.onActivityResult passes to OrderListTask. cancle finishes with no
 * result.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.net.DateUtil;

import java.sql.Date;
import java.util.Calendar;

import org.json.JSONObject;

/**
 * 类说明：订单查询---筛选
 */
public class PrecisionCalIndexSelectQueryActivity extends BaseActivity {
	private Button backButton;
	private EditText vehicleEdit;
	private EditText engineEdit;
	private EditText frameEdit;

	EditText startDateEdit;
	EditText endDateEdit;
	private Spinner quotationModeSpinner;
	private Spinner underwriteSpinner;
	private EditText licenseEdit;
	private EditText applicantEdit;
	private EditText insuredEdit;
	private String staffCode;
	private SharedPreferences prefs4 = null;
	SpinnerHelper commonHelper;

	String startDate2;
	String endDate2;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 这里关闭了WINDOW的屏幕标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.setContentView(R.layout.activity_salesman_selectquery);
		// getExtras() must be non-null, so this screen has to be started with the date extras, as
		// nextBut does; otherwise onCreate throws NullPointerException.
		startDate2 = getIntent().getExtras().getString("startDateEt");
		endDate2 = getIntent().getExtras().getString("endDateEt");
		showMessage("");
		// 改变按钮属性
		backButton = (Button) findViewById(R.id.btn_next);
		backButton.setText("返回");
		vehicleEdit = (EditText) findViewById(R.id.et_vehicleModelCode);
		engineEdit = (EditText) findViewById(R.id.et_engineNo);
		frameEdit = (EditText) findViewById(R.id.et_frameNo);
		startDateEdit = (EditText) findViewById(R.id.et_startDate);
		endDateEdit = (EditText) findViewById(R.id.et_endDate);
		quotationModeSpinner = (Spinner) findViewById(R.id.sp_quotationMode);
		underwriteSpinner = (Spinner) findViewById(R.id.sp_underWriteStatus);
		licenseEdit = (EditText) findViewById(R.id.et_licenseNo);
		applicantEdit = (EditText) findViewById(R.id.et_applicantName);
		insuredEdit = (EditText) findViewById(R.id.et_insuredName);

		startDateEdit.setText(startDate2);
		endDateEdit.setText(endDate2);
		commonHelper = new SpinnerHelper(this);
		prefs4 = getSharedPreferences("user", MODE_PRIVATE);
		staffCode = prefs4.getString("username", "");

		commonHelper.setSpinnerFromArraysReversed(quotationModeSpinner, R.array.quotation_mode_salesman, R.array.quotation_mode_code_salesman, "");
		commonHelper.setSpinnerFromArraysReversed(underwriteSpinner, R.array.underwrite_status_renew, R.array.underwrite_status_code_renew, "");

		startDateEdit.setOnClickListener(new StartDateClickListener(this));
		endDateEdit.setOnClickListener(new EndDateClickListener(this));
	}

	/**
	 * 功能： 关闭页面
	 * 
	 * @param view
	 */
	public void cancle(View view) {
		finish();
	}

	public void query(View view) {
		if (TextUtils.isEmpty(startDateEdit.getText().toString().trim())) {
			toast("请输入报价起期！");
			return;
		}
		if (TextUtils.isEmpty(endDateEdit.getText().toString().trim())) {
			toast("请输入报价止期！");
			return;
		}
		String s = startDateEdit.getText().toString().trim();
		String e = endDateEdit.getText().toString().trim();
		Date startDate = DateUtil.parseSqlDate(s);
		java.util.Date endDate = DateUtil.parseSqlDate(e);
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(startDate);
		// The limit is the start date plus 30 days, and only a later end date is refused, so the
		// window spans up to 31 days inclusive. A start on the 1st allows an end on the 31st, and
		// an end before the start also passes this check.
		calendar.add(Calendar.DAY_OF_YEAR, 30);
		java.util.Date startDatePlusMonth = calendar.getTime();
		if (endDate.compareTo(startDatePlusMonth) > 0) {
			toast("报价日期间隔不得超过30天！");
			return;
		}

		Intent intent = new Intent();
		try {

			JSONObject json = new JSONObject();// 总
			JSONObject data1 = new JSONObject();// 请求头

			data1.put("function", "quote");
			data1.put("method", "orderListQuery");
			json.put("head", data1);

			JSONObject data2 = new JSONObject();
			data2.put("staffCode", staffCode);
			// Same seven data keys and head as buildOrderListQuery in the list screen, so the two
			// builders produce requests of the same shape.
			data2.put("startDate", startDateEdit.getText());
			data2.put("endDate", endDateEdit.getText());
			data2.put("quotationMode", commonHelper.getSelectedValue(quotationModeSpinner));
			data2.put("underWriteStatus", commonHelper.getSelectedValue(underwriteSpinner));
			data2.put("licenseNo", licenseEdit.getText());
			data2.put("applicantName", applicantEdit.getText());
			json.put("data", data2);
			intent.putExtra("gson", json.toString());
			// 12 is the result code the list screen checks before reading "gson".
			setResult(12, intent);
			this.finish();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
}
