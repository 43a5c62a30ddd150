/*
 * Shows one organisation's yearly premium ranking, taking its code, name and real fee from the
 * intent extras. The title is set to the name, the fee view shows the real fee when one is given,
 * and a ThirdOrgsLoadTask fetches the mid-level companies under that code. Row clicks go to a
 * CompanyCenterItemClickListener built with this activity. buildRequestJson turns orgCode into a
 * getMidCompany request, and formatAmount adds thousands separators to amounts.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyCenterActivity extends Activity {

	SharedPreferences prefs;

	ListView orgList;

	List<ThirdOrgsVO> thirdOrgs;

	ThirdOrgsAdapter feeAdapter;

	String companyCode;

	private TextView titleView;

	private Button actionButton;

	String orgCode;

	private String orgName;
	private String realFee;

	TextView rankTitleView;

	private TextView feeView;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.company_premium);

		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		companyCode = prefs.getString("company", "");
		// Keeps the four-character prefix; a shorter stored company code is used as it is.
		if (companyCode.length() >= 4) {
			companyCode = companyCode.substring(0, 4);
		}

		// getExtras returns null when the intent has no extras, so this activity must be started
		// with the "code", "name" and "realFee" extras.
		Bundle extras = getIntent().getExtras();

		orgCode = extras.getString("code");
		orgName = extras.getString("name");
		realFee = extras.getString("realFee");

		orgList = (ListView) this.findViewById(R.id.listView_data);

		actionButton = (Button) this.findViewById(R.id.btn_rightAction);

		titleView = (TextView) this.findViewById(R.id.text_title);
		titleView.setText(orgName);

		rankTitleView = (TextView) this.findViewById(R.id.rank_title);
		rankTitleView.setText("\u5e74\u4fdd\u8d39\u6392\u884c");

		// The right-hand button's label depends only on the four-character company prefix: the
		// three listed prefixes get one label, every other prefix the other.
		if (companyCode.equals("3100") || companyCode.equals("3103") || companyCode.equals("3112")) {
			actionButton.setText("\u516c\u53f8\u5217\u8868");
		} else {
			actionButton.setText("\u4fdd\u8d39\u4e1a\u7ee9");
		}

		feeView = (TextView) this.findViewById(R.id.count_fee);

		// A null or empty realFee leaves the fee view with whatever text the layout gives it.
		if (!TextUtils.isEmpty(realFee)) {
			feeView.setText(realFee);
		}

		new ThirdOrgsLoadTask(this).execute();

		orgList.setOnItemClickListener(new CompanyCenterItemClickListener(this));

	}

	/** Builds the JSON request for the mid-level company query. */
	static String buildRequestJson(CompanyCenterActivity activity) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "progress");
		head.put("method", "getMidCompany");
		request.put("head", head);
		JSONObject page = new JSONObject();
		// Requests the first page with up to 100 rows; both page values are sent as strings.
		page.put("page", "1");
		page.put("size", "100");
		request.put("page", page);
		JSONObject data = new JSONObject();
		data.put("comCode", activity.orgCode);
		request.put("data", data);
		return request.toString();
	}

	public void backBut(View v) {
		this.finish();
	}

	/** Inserts thousands separators into the integer part of an amount. */
	public static String formatAmount(String money) {
		// Example: "1234567.89" has its dot at index 7, so commas go in at index 4 and then 1,
		// giving "1,234,567.89". Each later insert is at a smaller index, so earlier positions
		// stay valid. With no dot, counting starts from the end: "123456" becomes "123,456".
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
