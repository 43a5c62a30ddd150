/*
 * Shows branch market figures in a horizontally scrolling list with a summary header row, and lets
 * the user pick a branch from a spinner to load that branch's figures. onCreate reads the stored
 * company code, binds the header and totals views, hands the list its totals row layout, and
 * starts a BranchMarketDataTask with flag "2" and an empty name. Each later spinner change to a
 * new name starts another task with flag "2" and that name. Most fields have no access modifier,
 * so other classes in this package, such as the task and adapter, can read and set them.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.HeadVO;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.MarketDataReq;
import com.lanlarel.dd.mobile.jsonvo.MarketDataVO;
import com.lanlarel.dd.mobile.salary.adapter.HVListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CompanyBranchListActivity extends Activity implements AdapterView.OnItemSelectedListener {

	/**
	 * Private preference store named "user"; onCreate takes the company code from its "company"
	 * key, defaulting to an empty string.
	 */
	SharedPreferences prefs;

	HVListView listView;

	BranchMarketAdapter adapter;

	/**
	 * onItemSelected compares the spinner's current item with this name, and a matching selection
	 * starts no request; it starts empty and nothing in this class assigns it.
	 */
	String selectedBranch = "";

	private LayoutInflater inflater;

	private TextView titleView;
	private Button backButton;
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

	Spinner branchSpinner;

	List<String> branchNames;

	SpinnerHelper loadingDialog;

	String companyCode;

	MarketDataVO selectedData;

	/**
	 * False until the first onItemSelected callback has finished, so that callback can never start
	 * a request.
	 */
	boolean spinnerReady = false;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content, so this call
		// cannot move below the next line.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		this.setContentView(R.layout.market_list);

		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);

		companyCode = prefs.getString("company", "");
		// Keeps the four-character prefix; a shorter stored company code, such as the empty
		// default, is used as it is.
		if (companyCode.length() >= 4) {
			companyCode = companyCode.substring(0, 4);
		}

		listView = (HVListView) this.findViewById(R.id.listView_branch);

		branchNameView = (TextView) this.findViewById(R.id.name);
		premiumView = (TextView) this.findViewById(R.id.premium);

		feeView = (TextView) this.findViewById(R.id.fee);
		rateView = (TextView) this.findViewById(R.id.rate);

		countView = (TextView) this.findViewById(R.id.count);

		totalView = (TextView) this.findViewById(R.id.total);
		averageView = (TextView) this.findViewById(R.id.average);
		maxView = (TextView) this.findViewById(R.id.max);

		actionButton = (Button) this.findViewById(R.id.btn_rightAction);
		actionButton.setText("\u4fdd\u8d39\u4e1a\u7ee9");

		titleView = (TextView) this.findViewById(R.id.text_title);
		titleView.setText("\u5206\u516c\u53f8\u5217\u8868");

		hintView = (TextView) this.findViewById(R.id.hintuse_label);
		hintView.setText("\u8bf7\u9009\u62e9\u60a8\u60f3\u67e5\u770b\u7684\u5206\u516c\u53f8");

		// The list keeps the totals row layout in its public scrollContent field, which has to be
		// set before data arrives.
		listView.scrollContent = (LinearLayout) findViewById(R.id.totalRowLayout);

		inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		branchSpinner = (Spinner) this.findViewById(R.id.branch_list);

		backButton = (Button) this.findViewById(R.id.btn_backtomain);

		branchSpinner.setOnItemSelectedListener(this);

		loadingDialog = new SpinnerHelper(this);

		// Both lists start empty rather than null, before the first task is started.
		branchNames = new ArrayList<String>();
		marketData = new ArrayList<MarketDataVO>();

		// First load uses the same flag "2" as later spinner selections, but with an empty name
		// instead of a branch name.
		new BranchMarketDataTask(this, "2", "").execute();

	}

	/** Builds the JSON request for the branch market data query. */
	static String buildRequestJson(String flag, String dateTime) throws JSONException {
		MarketDataReq reqData = new MarketDataReq();
		reqData.setFlag(flag);
		reqData.setDateTime(dateTime);

		HeadVO reqHead = new HeadVO();
		reqHead.setFunction("progress");
		reqHead.setMethod("getBranchMarketData");

		JsonVO reqJson = new JsonVO();
		reqJson.setData(reqData);
		reqJson.setHead(reqHead);

		// fastjson serializes the envelope through the getters of JsonVO, HeadVO and
		// MarketDataReq, so the JSON keys follow their property names, and head and data become
		// nested objects.
		return JSONObject.toJSONString(reqJson);
	}

	public void backBut(View v) {
		this.finish();
	}

	/** 表头汇总行换成本次查询的结果：先清空，查询成功后再填入 */
	void exchangeHeaderView() {
		// Blanks each of the eight summary cells, from the branch name through the maximum, in one
		// pass.
		for (TextView view : new TextView[] { branchNameView, premiumView, feeView, rateView, countView, totalView, averageView, maxView }) {
			view.setText("");
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
		// The first callback only arms the flag, so the spinner's initial selection never triggers
		// a request; nor does the date already shown, which the spinner reports again each time the
		// date list is bound anew.
		if (this.spinnerReady && !branchSpinner.getSelectedItem().toString().equals(selectedBranch)) {
			// The task receives the item's text, not the position, so the spinner's item strings
			// must be the names the server expects.
			String name = branchSpinner.getSelectedItem().toString();
			new BranchMarketDataTask(this, "2", name).execute();
		}
		this.spinnerReady = true;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}

}
