/*
 * Lists an organisation's fees with a year or month toggle, and lets the user switch to another
 * organisation. onCreate reads the organisation list, code and name from the extras, sets
 * searchType to "1", and starts a UserFeesLoadTask. It also attaches the radio group, load-more
 * and switch button listeners, each built with this activity. A result with code 44 in
 * onActivityResult replaces the organisation fields, resets searchType and loads again.
 * buildRequestJson reads thirdOrgCode and searchType when it is called, so both must be set before
 * a task starts.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.ThirdOrgsVO;
import com.lanlarel.dd.mobile.jsonvo.UserFeesVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyCenterListActivity extends Activity {

	SharedPreferences prefs;

	ListView listView;

	RadioButton yearRadio;
	RadioButton monthRadio;

	UserFeesAdapter listAdapter;

	/**
	 * Both start as empty lists rather than null when the activity is constructed.
	 */
	List<List<UserFeesVO>> feeGroups = new ArrayList<List<UserFeesVO>>();
	List<UserFeesVO> currentFees = new ArrayList<UserFeesVO>();

	private RadioGroup modeGroup;

	private TextView titleView;
	private Button backButton;

	private Button switchButton;

	List<ThirdOrgsVO> thirdOrgs;
	List<UserFeesVO> userFees;

	/**
	 * pageNumber starts at 1, but buildRequestJson always sends page "1" with size "500" and reads
	 * neither field.
	 */
	int pageSize;
	int pageNumber = 1;

	LinearLayout headerLayout;
	LinearLayout emptyLayout;
	ProgressBar progressBar;
	TextView hintView;

	String thirdOrgName;
	private TextView nameView;
	String thirdOrgCode;

	/**
	 * Public, and must not be null because buildRequestJson calls equals on it. "1" asks for
	 * yearly figures, and any other value asks for monthly ones.
	 */
	public String searchType;

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.company_fee_list);

		prefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);

		Bundle extras = getIntent().getExtras();

		// Only the cast to List is checked at run time; the element type is erased, so an extra
		// holding other element types fails later, when an element is read as ThirdOrgsVO.
		thirdOrgs = (List<ThirdOrgsVO>) extras.getSerializable("thirdOrglist");
		thirdOrgCode = extras.getString("thirdOrgCode");
		thirdOrgName = extras.getString("thirdname");

		System.out.println("qqqqqqqqqqqqqqqqqqqq+" + thirdOrgCode + thirdOrgName);
		searchType = "1";

		modeGroup = (RadioGroup) this.findViewById(R.id.salary_mode);

		listView = (ListView) this.findViewById(R.id.listView_data);
		yearRadio = (RadioButton) this.findViewById(R.id.radioButton_year);
		monthRadio = (RadioButton) this.findViewById(R.id.radioButton_mouth);
		switchButton = (Button) this.findViewById(R.id.btn_switch);
		switchButton.setVisibility(View.VISIBLE);

		switchButton.setText("\u4e2d\u652f\u5207\u6362");

		headerLayout = (LinearLayout) this.findViewById(R.id.list_header);

		// The right-hand action button is held in the field named backButton.
		backButton = (Button) this.findViewById(R.id.btn_rightAction);
		backButton.setText("\u4e2d\u652f\u673a\u6784");

		titleView = (TextView) this.findViewById(R.id.text_title);
		titleView.setText("\u673a\u6784\u4fdd\u8d39\u660e\u7ec6");

		nameView = (TextView) this.findViewById(R.id.fee_role);
		nameView.setText(thirdOrgName);

		emptyLayout = (LinearLayout) this.findViewById(R.id.load_more_layout);
		progressBar = (ProgressBar) this.findViewById(R.id.progress);
		hintView = (TextView) this.findViewById(R.id.load_more_label);
		hintView.setTextColor(Color.rgb(107, 127, 165));
		emptyLayout.setOnClickListener(new LoadMoreClickListener(this));

		new UserFeesLoadTask(this).execute();

		modeGroup.setOnCheckedChangeListener(new CompanyTypeCheckedListener(this));

		switchButton.setOnClickListener(new OpenItemviewClickListener(this));

	}

	/** Builds the JSON request for the user fee query; searchType "1" asks for the yearly figures. */
	static String buildRequestJson(CompanyCenterListActivity activity) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "progress");
		head.put("method", "getUserRealFee");
		request.put("head", head);
		JSONObject page = new JSONObject();
		page.put("page", "1");
		// One request of up to 500 rows, on page one.
		page.put("size", "500");
		request.put("page", page);
		JSONObject data = new JSONObject();
		data.put("thirdOrgCode", activity.thirdOrgCode);
		// A searchType of "1" sends "year", and any other value sends "month".
		if (!activity.searchType.equals("1") && !"1".equals(activity.searchType)) {
			data.put("searchType", "month");
		} else {
			data.put("searchType", "year");
		}
		request.put("data", data);
		return request.toString();
	}

	public void backBut(View v) {
		this.finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null if the started activity set no result intent. The resulting
		// NullPointerException, like any other failure in this block, is caught and printed, and
		// the current organisation stays as it was.
		try {
			Bundle extras = data.getExtras();

			switch (resultCode) {
			// Only result code 44 is handled; any other code leaves the fields and the list
			// untouched.
			case 44:

				thirdOrgs = (List<ThirdOrgsVO>) extras.getSerializable("thirdOrglist");
				thirdOrgCode = extras.getString("thirdOrgCode");
				thirdOrgName = extras.getString("thirdname");

				System.out.println("qqqqqqqqqqqqqqqqqqqq+" + thirdOrgCode + thirdOrgName);

				nameView.setText(thirdOrgName);
				// Goes back to the yearly query, as onCreate does, before reloading for the new
				// organisation.
				searchType = "1";

				new UserFeesLoadTask(this).execute();

				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Inserts thousands separators into the integer part of an amount. */
	public static String formatAmount(String money) {
		// With a dot, commas go every three digits to the left of it, so "98765.4" becomes
		// "98,765.4". Without one, they are counted from the end, so "1000" becomes "1,000".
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

	/**
	 * Field initializers run when the activity object is constructed, so this handler exists
	 * before onCreate and is given this activity.
	 */
	Handler refreshHandler = new LoadMoreHandler(this);

}
