/*
 * Shows the home screen: a greeting chosen from the current hour, a welcome line with the stored
 * user name, and a grid of buttons that each open another screen through one shared click handler.
 * onCreate opens the "cost" preferences and their editor, then starts a CostDataLoader with this
 * activity, so both exist before the loader runs. onResume rewrites the welcome line on every
 * return to the front, so it shows whatever name is stored at that moment. buildConfigParamsJson
 * builds a config request keyed by the staff code from the "user" preferences.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.knowledgebase.activity.KnowledgeBaseListActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyMenuActivity;
import com.lanlarel.dd.mobile.premium.activity.VehMenuActivity;
import com.lanlarel.dd.mobile.remind.activity.RemindActivity;
import com.lanlarel.dd.mobile.salary.activity.SalaryMenuActivity;
import com.lanlarel.dd.mobile.set.activity.SystemSetMenuActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity implements OnClickListener {
	private ImageView settingsIcon;
	private TextView greetingText;
	private TextView welcomeText;
	private SharedPreferences userPrefs = null;

	private ImageButton remindButton;// 提醒
	private ImageButton salaryButton;// 收入查询
	private ImageButton myPolicyButton;// 我的保单
	private ImageButton vehicleButton;// 车险服务
	private ImageButton o2oQuoteButton;// O2O报价
	private ImageButton knowledgeBaseButton;// 知识库
	private ImageButton moreFunctionsButton;// 更多功能
	private ImageButton mentalHealthButton;// 百万医疗

	List<String> pendingNames;
	List<String> pendingCodes;

	List<String> pendingTypes;
	List<String> pendingDates;
	List<String> pendingStatuses;

	List<String> pendingIds;
	List<String> pendingTitles;
	List<String> pendingContents;

	private SharedPreferences costPrefs;
	SharedPreferences.Editor costEditor;
	/**
	 * Request code passed to startActivityForResult for most menu screens; the vehicle and medical
	 * entries pass the literal 1, which is the same value.
	 */
	private final static int MENU_ALL_ID = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		((EstarDdApplication) getApplication()).activities.add(this);
	
		settingsIcon = (ImageView) findViewById(R.id.main_settings_icon);
		greetingText = (TextView) findViewById(R.id.main_greeting_text);
		welcomeText = (TextView) findViewById(R.id.main_welcome_text);

		userPrefs = getSharedPreferences("user", 0);

		// 获取当前时间
		Calendar c = Calendar.getInstance();
		Integer hour = c.get(Calendar.HOUR_OF_DAY);

		// The hour runs 0–23 and the ranges are half-open. The last branch takes 18–23 and 0–4, so
		// every hour gets exactly one greeting: 12 falls in 11–12 and gets the noon greeting, and
		// 4 gets the evening one.
		if (hour >= 5 && hour < 8) {
			greetingText.setText("早上好");			
		} else if (hour >= 8 && hour < 11) {
			greetingText.setText("上午好");			
		} else if (hour >= 11 && hour < 13) {
			greetingText.setText("中午好");			
		} else if (hour >= 13 && hour < 18) {
			greetingText.setText("下午好");
		} else if (hour >= 18 || hour < 5) {
			greetingText.setText("晚上好");		
		}
		
		remindButton = (ImageButton) findViewById(R.id.main_remind_button);
		salaryButton = (ImageButton) findViewById(R.id.main_salary_button);
		myPolicyButton = (ImageButton) findViewById(R.id.main_my_policy_button);
		vehicleButton = (ImageButton) findViewById(R.id.main_vehicle_button);
		o2oQuoteButton = (ImageButton) findViewById(R.id.main_o2o_quote_button);
		knowledgeBaseButton = (ImageButton) findViewById(R.id.main_knowledge_base_button);
		moreFunctionsButton = (ImageButton) findViewById(R.id.main_more_functions_button);
		mentalHealthButton = (ImageButton) findViewById(R.id.main_metal_health_button);

		// All nine clickable views share this activity as their listener, and onClick tells them
		// apart by view id.
		remindButton.setOnClickListener(this);
		salaryButton.setOnClickListener(this);
		myPolicyButton.setOnClickListener(this);
		vehicleButton.setOnClickListener(this);
		o2oQuoteButton.setOnClickListener(this);
		knowledgeBaseButton.setOnClickListener(this);
		moreFunctionsButton.setOnClickListener(this);
		mentalHealthButton.setOnClickListener(this);
		settingsIcon.setOnClickListener(this);

		pendingCodes = new ArrayList<String>();
		pendingTypes = new ArrayList<String>();
		pendingNames = new ArrayList<String>();
		pendingDates = new ArrayList<String>();
		pendingStatuses = new ArrayList<String>();
		pendingTitles = new ArrayList<String>();
		pendingIds = new ArrayList<String>();
		pendingContents = new ArrayList<String>();
	
		// 读取cost配置
		costPrefs = getSharedPreferences("cost", 0);
		// O2oQuoteActivity later reads the "cost" key of this same preferences file as JSON to
		// find its page address.
		costEditor = costPrefs.edit();
		new CostDataLoader(this).execute();
		// Stored in a static field, so the value outlives this instance and is replaced each time
		// onCreate runs.
		notificationManager = (NotificationManager) this
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);		
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A missing name leaves nothing between the two fixed words.
		welcomeText.setText("亲爱的"	+userPrefs.getString("userName", "") + "伙伴");
	}

	@Override
	public void onClick(View v) {

		// One Intent is built per click, and only the matching case gives it a target; the
		// more-functions case never uses it and only shows a toast.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.main_settings_icon:// 设置按钮
			intent.setClass(MainActivity.this, SystemSetMenuActivity.class);
			startActivity(intent);
			break;
		case R.id.main_remind_button:// 提醒
			intent.setClass(MainActivity.this, RemindActivity.class);
			// RemindActivity is the only target given extras: a "flag" entry set to an empty
			// string.
			Bundle bundle = new Bundle();
			bundle.putString("flag", "");
			intent.putExtras(bundle);
			// 添加requestCode
			startActivityForResult(intent, MENU_ALL_ID);
			break;
		case R.id.main_salary_button:// 收入查询
			intent.setClass(MainActivity.this, SalaryMenuActivity.class);
			// 添加requestCode
			startActivityForResult(intent, MENU_ALL_ID);
			break;
		case R.id.main_my_policy_button: // 我的保单
			intent.setClass(MainActivity.this, MyPolicyMenuActivity.class);
			// 添加requestCode
			startActivityForResult(intent, MENU_ALL_ID);
			break;
		case R.id.main_vehicle_button:// 车险服务
			intent.setClass(MainActivity.this, VehMenuActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.main_o2o_quote_button:// O2O报价
			// The O2O page and the settings screen are started without a request code.
			intent.setClass(MainActivity.this, O2oQuoteActivity.class);
			startActivity(intent);
			break;
		case R.id.main_knowledge_base_button:// 知识库
			intent.setClass(MainActivity.this, KnowledgeBaseListActivity.class);
			startActivityForResult(intent, MENU_ALL_ID);
			break;
		case R.id.main_metal_health_button: //百万医疗
			intent.setClass(MainActivity.this, MentalHeathInsuranceActivity.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.main_more_functions_button: //更多功能
			Toast.makeText(this, "更多功能敬请期待！", Toast.LENGTH_LONG).show();
			break;
		}
	}
	
	 private static NotificationManager notificationManager;	

	/**
	 * Builds {"head":{"function":"config","method":"getConfigParams"},"data":{"staffCode":...}},
	 * where the staff code is the "username" entry of the user preferences, or empty if it is
	 * absent.
	 */
	public final String buildConfigParamsJson() throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "config");
		head.put("method", "getConfigParams");
		request.put("head", head);
		JSONObject body = new JSONObject();
		body.put("staffCode", userPrefs.getString("username", ""));
		request.put("data", body);
		return request.toString();
	}
}
