/*
 * A reminder search form. onCreate reads type, sdate, edate and title from the intent extras, so
 * the extras must be present. It then binds five spinners and shows the sections that match the
 * type. Date fields open CalendarDialog, and CalendarDateCallback writes the picked date back into
 * the field. query() fills the one shared queryCondition and wraps it in a JsonVO for page 1 with
 * 10 rows. It then opens RemindListActivity with both the JSON text and the object.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;
import com.lanlarel.android.claim.common.calendar.CalendarSelectListener;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.common.car.CarNoActivity;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectPolicyVO;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;

public class RemindQueryActivity extends BaseActivity implements View.OnClickListener {

	private Spinner insuranceTypeSpinner, custTypeSpinner, periodSpinner, trackStatusSpinner,winBackSpinner; // 险种，
																// 客户类型， 到期时段,
																// 跟踪状态， 赢回
	private EditText policyNoEdit, custNameEdit,idNoEdit; // 保单号，
													// 客户姓名，证件号码
	private TextView minApplyDateView, maxApplyDateView, // 最小投保时间，最大投保时间
			startDateView, endDateView; // 终保时间区间
	/**
	 * Only "1" to "4" change which sections show. In query(), "4" maps to removalSearch, "2" to
	 * renewalSearch, and anything else, null included, to renewalStatusSearch.
	 */
	private String remindType; // 跳转页面传过来的提醒类型

	private String startDate; // 初始起期，终期
	private String endDate;
	/**
	 * Set once in onCreate; the date picker allows years from three before to three after it.
	 */
	private int currentYear; // 当前年

	/**
	 * query() appends queryCondition here on every call, so this holds repeated references to the
	 * same object.
	 */
	private ArrayList<SendSelectPolicyVO> policyList = new ArrayList<SendSelectPolicyVO>();// 查询条件列表
	/**
	 * One instance is reused by every query, so a field is refreshed only if query() sets it
	 * again.
	 */
	SendSelectPolicyVO queryCondition = new SendSelectPolicyVO();// 查询条件

	private SpinnerHelper spinnerBinder = new SpinnerHelper(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remind_query);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// getExtras() must not be null here, or onCreate fails with an exception.
		remindType = getIntent().getExtras().getString("type");
		startDate = getIntent().getExtras().getString("sdate");
		endDate = getIntent().getExtras().getString("edate");
		currentYear = Calendar.getInstance().get(Calendar.YEAR);

		showActionButton("今日提醒", 2);
		showMessage(getIntent().getExtras().getString("title"));

		insuranceTypeSpinner = (Spinner) findViewById(R.id.insuranceTypeSpinner);
		custTypeSpinner = (Spinner) findViewById(R.id.custTypeSpinner);
		periodSpinner = (Spinner) findViewById(R.id.periodSpinner);
		trackStatusSpinner = (Spinner) findViewById(R.id.trackStatusSpinner);
		winBackSpinner = (Spinner) findViewById(R.id.dropoutWinBackSpinner);
		idNoEdit = (EditText) findViewById(R.id.idNoEdit);
		
		policyNoEdit = (EditText) findViewById(R.id.policyNoEdit);
		custNameEdit = (EditText) findViewById(R.id.custNameEdit);
		minApplyDateView = (TextView) findViewById(R.id.minApplyDateView);
		maxApplyDateView = (TextView) findViewById(R.id.maxApplyDateView);
		startDateView = (TextView) findViewById(R.id.starEndDateView);
		endDateView = (TextView) findViewById(R.id.endEndDateView);
		// The expiry-date range starts as the sdate and edate passed in; either may be null, which
		// leaves the view empty.
		startDateView.setText(startDate);
		endDateView.setText(endDate);

		minApplyDateView.setOnClickListener(this);
		maxApplyDateView.setOnClickListener(this);
		startDateView.setOnClickListener(this);
		endDateView.setOnClickListener(this);

		// The last argument is the key to preselect. Only period gets one ("0"); the other
		// spinners pass null.
		spinnerBinder.setSpinnerFromArraysReversed(insuranceTypeSpinner,
				R.array.insuranceTypeNames, R.array.insuranceTypeKeys, null); // 险种Spinner数据绑定
		spinnerBinder.setSpinnerFromArraysReversed(custTypeSpinner,
				R.array.custTypeNames, R.array.custTypeKeys, null); // 客户类型Spinner数据绑定
		spinnerBinder.setSpinnerFromArraysReversed(periodSpinner, R.array.periodNames,
				R.array.periodKeys, "0"); // 到期提醒时段Spinner数据绑定
		spinnerBinder.setSpinnerFromArraysReversed(trackStatusSpinner,
				R.array.trackStatusNames, R.array.trackStatusKeys, null); // 跟踪状态Spinner数据绑定
		spinnerBinder.setSpinnerFromArraysReversed(winBackSpinner,
				R.array.winBackNames, R.array.winBackKeys, null); // 赢回Spinner数据绑定
		
		
		

		// Binds winBack a second time, with "1" preselected, when the screen is opened with this
		// title.
		if ("预计脱保赢回".equals(getIntent().getExtras().getString("title"))) {
			spinnerBinder.setSpinnerFromArraysReversed(winBackSpinner,
					R.array.winBackNames, R.array.winBackKeys, "1"); // 赢回Spinner默认选中
		}

		// Type "1" shows the period, track and win-back sections and hides the personal-info
		// section. "2" shows only period, "3" only track and "4" only win-back. Other values leave
		// the layout defaults.
		if ("1".equals(remindType)) {
			findViewById(R.id.renewal_period_layout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.track_layout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.win_back_layout).setVisibility(
					View.VISIBLE);
			findViewById(R.id.persionalinfovalite).setVisibility(
					View.GONE);
		} else if ("2".equals(remindType)) {
			findViewById(R.id.renewal_period_layout).setVisibility(
					View.VISIBLE);
		} else if ("3".equals(remindType)) {
			findViewById(R.id.track_layout).setVisibility(
					View.VISIBLE);
		} else if ("4".equals(remindType)) {
			findViewById(R.id.win_back_layout).setVisibility(
					View.VISIBLE);
		}
	}

	@Override
	public void backBut(View v) {
		this.finish();
	}

	@Override
	public void onClick(View v) {

		// The minimum and maximum apply-date fields share one picker title, and so do the two
		// expiry-date fields.
		if (v == minApplyDateView) {
			showDatePicker(minApplyDateView, "投保时间");
		} else if (v == maxApplyDateView) {
			showDatePicker(maxApplyDateView, "投保时间");
		} else if (v == startDateView) {
			showDatePicker(startDateView, "终保时间");
		} else if (v == endDateView) {
			showDatePicker(endDateView, "终保时间");
		} else {
		// Any other clicked view starts CarNoActivity with request code 2.
		Intent intent = new Intent();
		intent.setClass(RemindQueryActivity.this, CarNoActivity.class);
		Bundle data = new Bundle();
		intent.putExtras(data);
		// 开启CarNoActivity
		startActivityForResult(intent, 2);
		}
	}

	/**
	 * CarNoActivity 返回时的回调。
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 2 is handled, and data must not be null in that case.
		if (resultCode == 2) {
			data.getExtras();
		}

	}

	/**
	 * 提醒搜索方法。
	 * 
	 * @param view
	 *            按钮控件。
	 */
	public void query(View view) {

		Intent intent = new Intent();
		Bundle data = new Bundle();

		intent.setClass(RemindQueryActivity.this, RemindListActivity.class);
		// 先拼装提醒查询条件的json字符串
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("remind");
		if ("4".equals(remindType)) {
			jsonVO.getHead().setMethod("removalSearch");
		} else if ("2".equals(remindType)) {
			jsonVO.getHead().setMethod("renewalSearch");
		} else {
			jsonVO.getHead().setMethod("renewalStatusSearch");
		}
		// Every new search starts at page 1 with a page size of 10.
		PageVO pg = new PageVO();
		pg.setSize(10);
		pg.setPage(1);
		jsonVO.setPage(pg);

		
		queryCondition.setCustType(SpinnerHelper.getSelectedValue(custTypeSpinner));
		queryCondition.setPolicyNo(policyNoEdit
				.getText().toString().trim());
		SharedPreferences sp = getSharedPreferences("user", MODE_PRIVATE);
		String username = sp.getString("username", "");
		queryCondition.setStaffCode(username);// 工号
		// The condition object is reused, so a contact name left by an earlier type "20" query is
		// cleared.
		queryCondition.setContactorName(null);
		// Custom type "10" copies the policy-number text into idNo, but the idNoEdit value set
		// below replaces it.
		if(SpinnerHelper.getSelectedValue(custTypeSpinner).equals("10")){
			System.out.println("10");
			System.out.println(policyNoEdit.getText().toString().toString());
			queryCondition.setIdNo(policyNoEdit.getText().toString().toString());
			}
		// For type "20" the policy-number text becomes the contact name. It is still also sent as
		// policyNo.
		if(SpinnerHelper.getSelectedValue(custTypeSpinner).equals("20")){
			System.out.println("20");
			queryCondition.setContactorName(policyNoEdit.getText().toString().toString());
			}
		// This runs after the custom-type branches, so idNo always ends up as the idNoEdit text
		// whatever the custom type is.
		queryCondition.setIdNo(idNoEdit.getText().toString());
		queryCondition.setCustName(custNameEdit.getText()
				.toString());
		queryCondition.setMinApplyDate(minApplyDateView.getText()
				.toString());
		queryCondition.setMaxApplyDate(maxApplyDateView.getText()
				.toString());
		
		queryCondition.setTrackStatus(SpinnerHelper
				.getSelectedValue(trackStatusSpinner));
		queryCondition.setInsuranceType(SpinnerHelper
				.getSelectedValue(insuranceTypeSpinner));
		// 赢回条件，"-1" 表示不限
		queryCondition.setWinBack(("-1".equals(SpinnerHelper.getSelectedValue(winBackSpinner))) ? "" : SpinnerHelper.getSelectedValue(winBackSpinner));
		
		policyList.add(queryCondition);

		// Gson serializes the whole JsonVO, so the head, the page and this condition together form
		// the request body.
		jsonVO.setData(queryCondition);
		Gson gson = new Gson();
		String json = gson.toJson(jsonVO).toString();
		Log.e("condition", json);

		// The list screen gets the request twice: as JSON under "condition" and as the
		// Serializable object under "vo".
		data.putString("condition", json);
		data.putSerializable("vo", queryCondition);

		intent.putExtras(data);
		startActivity(intent);
	}

	/**
	 * 显示日历控件。
	 * 
	 * @param targetView
	 *            文本控件
	 * @param title
	 *            标题。
	 * */
	private void showDatePicker(final TextView targetView, String title) {
		String year = "", month = "", day = "";
		// A non-empty field must hold at least three "-"-separated parts. An empty field falls
		// back to today, with month shown one-based, for example Calendar.MONTH 2 becomes "3".
		if (!"".equals(targetView.getText().toString().trim())) {
			String[] parts = targetView.getText().toString().trim().split("-");
			year = parts[0];
			month = parts[1];
			day = parts[2];
		} else {
			Calendar cal = Calendar.getInstance();
			year = cal.get(Calendar.YEAR) + "";
			month = (cal.get(Calendar.MONTH) + 1) + "";
			day = cal.get(Calendar.DAY_OF_MONTH) + "";
		}
		// The callback writes the picked date back into the same view that opened the picker.
		CalendarSelectListener callback = new CalendarDateCallback(this,
				targetView);

		// Passes currentYear + 3 before currentYear - 3. With currentYear Y, that is Y+3 then Y-3,
		// followed by the start date as "year-month-day".
		new CalendarDialog(RemindQueryActivity.this, callback, title,
				currentYear + 3, this.currentYear - 3, year + "-" + month + "-"
						+ day, CalendarDialog.DATE_MODE).show();
	}

}
