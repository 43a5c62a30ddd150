/*
 * Shows a company list with branch fees for the logged-in staff member. onCreate reads the stored
 * company code, sets the title and hint texts, starts a CompanyBranchLoadTask, and routes row
 * clicks to a CompanyBranchClickListener built with this activity. buildRequestJson builds the
 * getBranchFee request from the preference store when it is called, reading the user code and the
 * company value.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.BranchCompanysVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyPremiumQueryActivity extends Activity {

	SharedPreferences prefs;

	ListView listView;

	CompanyBranchAdapter adapter;

	String userCode;

	private TextView titleView;

	private Button actionButton;

	private TextView hintView;
	LinearLayout emptyLayout;
	TextView countView;

	/**
	 * Neither list is initialized in this class, so both are null until assigned.
	 */
	List<BranchCompanysVO> currentFees;
	String companyCode;

	List<BranchCompanysVO> branchFees;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must stay before setContentView, because window features cannot be requested once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.company_premium);

		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		companyCode = prefs.getString("company", "");
		// Keeps the four-character prefix; a shorter stored company code is used as it is. The
		// request below still sends the full stored code.
		if (companyCode.length() >= 4) {
			companyCode = companyCode.substring(0, 4);
		}

		listView = (ListView) this.findViewById(R.id.listView_data);

		actionButton = (Button) this.findViewById(R.id.btn_rightAction);
		actionButton.setText("\u4fdd\u8d39\u4e1a\u7ee9");

		titleView = (TextView) this.findViewById(R.id.text_title);
		titleView.setText("\u516c\u53f8\u5217\u8868");

		hintView = (TextView) this.findViewById(R.id.rank_title);
		hintView.setText("\u672c\u6a21\u5757\u4ec5\u5c55\u73b0\u672c\u5e74\u5ea6\u4ea7\u751f\u4fdd\u8d39\u7684\u4eba\u5458");

		emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);
		countView = (TextView) this.findViewById(R.id.count_fee);

		// The load task is started before the click listener is attached; both run on the main
		// thread here, so no row can be clicked before the listener exists.
		new CompanyBranchLoadTask(this).execute();

		listView.setOnItemClickListener(new CompanyBranchClickListener(this));

	}

	/** Builds the JSON request for the branch fee query of the logged-in staff member. */
	static String buildRequestJson(CompanyPremiumQueryActivity activity) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "progress");
		head.put("method", "getBranchFee");
		request.put("head", head);
		JSONObject data = new JSONObject();
		// Missing preference keys send empty strings for staffCode and comCode rather than leaving
		// the keys out.
		data.put("staffCode", activity.prefs.getString("userCode", ""));
		data.put("comCode", activity.prefs.getString("company", ""));
		request.put("data", data);
		return request.toString();
	}

	public void backBut(View v) {
		this.finish();
	}

}
