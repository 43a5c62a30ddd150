/*
 * Shows one center's market figures, taking its code, name and date from the intent extras and
 * using the name as the title. A MarketDataLoadTask fetches the data into a horizontally scrolling
 * list whose totals row is the totalRowLayout. buildRequestJson reads orgCode and date when it is
 * called to build a getCenterMarketData request with flag "3". The header, totals and list fields
 * have no access modifier, so classes in this package can reach them.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.MarketDataVO;
import com.lanlarel.dd.mobile.salary.adapter.HVListView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyThirdBranchListActivity extends Activity {

	SharedPreferences prefs;
	HVListView listView;

	MarketDataAdapter adapter;

	private LayoutInflater inflater;

	private TextView titleView;
	private Button actionButton;

	TextView hintView;

	TextView branchNameView;
	TextView feeView;
	TextView premiumView;

	TextView rateView;
	TextView countView;

	TextView totalView;
	TextView averageView;
	TextView maxView;

	List<MarketDataVO> marketData;

	String orgCode;
	private String orgName;

	String companyCode;

	/**
	 * Taken unchanged from the "date" extra and sent as the request's dateTime.
	 */
	String date;

	MarketDataVO selectedData;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.center_market_list);

		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		companyCode = prefs.getString("company", "");
		// Keeps the four-character prefix; a shorter stored company code is used as it is.
		if (companyCode.length() >= 4) {
			companyCode = companyCode.substring(0, 4);
		}

		// getExtras returns null when the intent has no extras, so the "code", "name" and "date"
		// extras must be supplied.
		Bundle extras = getIntent().getExtras();
		orgCode = extras.getString("code");
		orgName = extras.getString("name");
		date = extras.getString("date");

		listView = (HVListView) this.findViewById(R.id.listView_center);
		branchNameView = (TextView) this.findViewById(R.id.name);
		premiumView = (TextView) this.findViewById(R.id.premium);

		feeView = (TextView) this.findViewById(R.id.fee);
		rateView = (TextView) this.findViewById(R.id.rate);

		countView = (TextView) this.findViewById(R.id.count);

		totalView = (TextView) this.findViewById(R.id.total);
		averageView = (TextView) this.findViewById(R.id.average);
		maxView = (TextView) this.findViewById(R.id.max);

		actionButton = (Button) this.findViewById(R.id.btn_rightAction);

		titleView = (TextView) this.findViewById(R.id.text_title);
		titleView.setText(orgName);

		hintView = (TextView) this.findViewById(R.id.center_label);
		hintView.setText("\u4e2d\u652f\u673a\u6784");

		// The button label depends only on the four-character prefix: the three listed prefixes
		// get one label, every other prefix the other.
		if (companyCode.equals("3100") || companyCode.equals("3103") || companyCode.equals("3112")) {
			actionButton.setText("\u516c\u53f8\u5217\u8868");
		} else {
			actionButton.setText("\u4fdd\u8d39\u4e1a\u7ee9");
		}

		// Must be set before the list shows data, because the list keeps the totals row in its
		// public scrollContent field.
		listView.scrollContent = (LinearLayout) findViewById(R.id.totalRowLayout);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		new MarketDataLoadTask(this).execute();
	}

	/** Builds the JSON request for the market data of the selected center. */
	static String buildRequestJson(CompanyThirdBranchListActivity activity) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "progress");
		head.put("method", "getCenterMarketData");
		request.put("head", head);
		JSONObject data = new JSONObject();
		// org.json's put removes a key whose value is null, so a missing "code" or "date" extra
		// leaves org_code or dateTime out of the request.
		data.put("org_code", activity.orgCode);
		// Sends flag "3", where the branch list activity sends "2".
		data.put("flag", "3");
		data.put("dateTime", activity.date);
		request.put("data", data);
		return request.toString();
	}

	public void backBut(View v) {
		this.finish();
	}

	/** Inserts thousands separators into the integer part of an amount. */
	public static String formatAmount(String money) {
		// A dot at index 0, or no dot at all, falls to the second branch and counts from the end:
		// "12345" has length 5, so a comma goes in at index 2, giving "12,345". "5678.9" has its
		// dot at 4, so a comma goes in at index 1: "5,678.9".
		StringBuffer sb = new StringBuffer(money);

		int sum = sb.indexOf(".");
		int len = sb.length();

		if (sum > 0) {
			sum -= 3;
			while (sum > 0) {
				sb.insert(sum, ",");
				sum -= 3;
			}
		} else {
			sum = len - 3;
			while (sum > 0) {
				sb.insert(sum, ",");
				sum -= 3;
			}
		}

		return sb.substring(0, sb.length());
	}

}
