/*
 * Loads one performance record by id and fills the detail screen with it. onPreExecute shows a
 * progress dialog. doInBackground posts a getPerformance request built from the stored staff code
 * and the intent's "id" extra, and on success stores the parsed record in the activity's detail
 * field. onPostExecute dismisses the dialog, then either copies that record into the screen's text
 * views and appends one inflated row per assessment item, or toasts the returned message. The
 * string "1" is the success signal passed from the background step to the UI step.
 */
package com.lanlarel.dd.mobile.performance.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetpriformanceDetailItemVO;
import com.lanlarel.dd.mobile.jsonvo.ResultGetpriformanceDetailsVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectCustomerVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.google.gson.Gson;

/**
 * Runs once per detail screen; the activity's detail field is written on the worker thread and
 * read only once onPostExecute is called.
 */
final class PerformanceDetailTask extends AsyncTask {
	/**
	 * Shown in onPreExecute and dismissed in onPostExecute, whatever the outcome.
	 */
	private Dialog progressDialog;
	final SalaryPerformanceDetailActivity activity;
	
	@Override
	protected final Object doInBackground(Object... params) {
		return loadDetail();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		String resultStr = (String) result;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// "1" means loadDetail stored a record in activity.detail; any other string is an error
		// message for the toast.
		if (resultStr.equals("1")) {
			// Coded values (frequency, evaluation, adjustment rank and item names) go through
			// translateForward with a label array and its matching value array before display.
			// Scores get a " 分" suffix and money fields a ￥ prefix.
			SpinnerHelper helper = new SpinnerHelper(activity);
			((TextView) activity.findViewById(R.id.sp_assess_frequency)).setText(helper.translateForward(R.array.assess_frequency,
							R.array.assess_frequency_value, activity.detail.getAssessFrequency()));
			((TextView) activity.findViewById(R.id.sp_end_date)).setText(activity.detail.getEndDate());
			((TextView) activity.findViewById(R.id.sp_start_date)).setText(activity.detail.getStartDate());
			((TextView) activity.findViewById(R.id.sp_assess_score)).setText(activity.detail.getAssessScore() + " 分");
			((TextView) activity.findViewById(R.id.sp_assess_evaluate)).setText(
					helper.translateForward(R.array.assess_evaluate,
					R.array.assess_evaluate_value, activity.detail.getAssessEvaluate()));
			((TextView) activity.findViewById(R.id.sp_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getPremium()));
			((TextView) activity.findViewById(R.id.sp_charge_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getChargePremium()));
			((TextView) activity.findViewById(R.id.sp_assess_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getAssessPremium()));
			((TextView) activity.findViewById(R.id.sp_assess_charge_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getAssessChargePremium()));
			((TextView) activity.findViewById(R.id.sp_assess_plan_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getAssessPlanPremium()));
			((TextView) activity.findViewById(R.id.sp_month_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getMonthPremium()));
			((TextView) activity.findViewById(R.id.sp_month_charge_premium))
					.setText(new StringBuilder().append("￥").append(activity.detail.getMonthChargePremium()));
			((TextView) activity.findViewById(R.id.sp_premium_complete_rate))
					.setText(activity.detail.getPremiumCompleteRate());
			((TextView) activity.findViewById(R.id.sp_adjust_rank))
					.setText(helper.translateForward(R.array.assess_adjust,
					R.array.assess_adjust_value, activity.detail.getAdjustRank()));
			// A null item list leaves the items container empty. Rows are appended to whatever
			// itemsContainer already holds.
			if (activity.detail.getItems() != null) {
				for (int i = 0, size = activity.detail.getItems().size(); i < size; i++) {
					ResultGetpriformanceDetailItemVO item = (ResultGetpriformanceDetailItemVO) activity.detail.getItems()
							.get(i);
					// Each item gets its own inflated row, with no parent passed, and rows are
					// added to itemsContainer in list order.
					View view = ((LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.salary_performance_detail_item, null);
					((TextView) view.findViewById(R.id.sp_items_name))
							.setText(helper.translateForward(R.array.assess_meter, R.array.assess_meter_value, item.getName()));
					((TextView) view.findViewById(R.id.sp_items_weighing))
							.setText(item.getWeighing());
					((TextView) view
							.findViewById(R.id.sp_items_indicator))
							.setText(item.getIndicator());
					((TextView) view.findViewById(R.id.sp_items_score))
							.setText(item.getScore());
					activity.itemsContainer.addView(view);
				}
			}
		} else {
			ToastUtils
					.show(activity.getApplicationContext(), resultStr);
		}
	}
	
	PerformanceDetailTask(SalaryPerformanceDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = ProgressDialog.show(activity, "", "正在查询,请稍后...");
	}

	private String loadDetail() {
		try {
			JsonVO post = new JsonVO();
			// Function "progress" and method "getPerformance" select the detail call on the
			// /mobile endpoint; the list task uses getPerList on the same path.
			post.getHead().setFunction("progress");
			post.getHead().setMethod("getPerformance");
			SendSelectCustomerVO detail = new SendSelectCustomerVO();
			// The staff code is the "username" saved under the "user" preferences, or empty if
			// none was stored.
			SharedPreferences shares = activity.getSharedPreferences("user", 0);
			detail.setStaffCode(shares.getString("username", ""));
			// The record id comes from the "id" extra put on the intent by
			// PerformanceItemClickListener.
			detail.setId(activity.getIntent().getExtras().getString("id"));
			post.setData(detail);
			Gson json = new Gson();
			String jsonResult = json.toJson(post).toString();
			String urlAddress = activity.getResources().getString(R.string.url)
					+ "/mobile";
			HttpUtil httpUtil = new HttpUtil();
			String result = HttpUtil.postForText(urlAddress, jsonResult, 40);
			Gson gson = new Gson();
			ResultGetpriformanceDetailsVO temp = gson.fromJson(result,
					ResultGetpriformanceDetailsVO.class);
			// Only result code "1" counts as success. Any other code, and any exception from the
			// request or JSON parsing, yields the same connection error message.
			if (temp.getResult().getCode().equals("1")) {
				activity.detail = temp.getData();
				return "1";
			}
			return "连接服务器异常，请重新连接!";
		} catch (Exception e) {
			e.printStackTrace();
			return "连接服务器异常，请重新连接!";
		}
	}
}
