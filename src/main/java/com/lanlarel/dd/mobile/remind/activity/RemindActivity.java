/*
 * Shows the daily reminder menu as a grid and sends each cell to a query screen. onCreate reads
 * the stored company code, shows a progress dialog and starts RemindDataThread.
 * handleRemindResponse later dismisses the dialog, fills items with one entry per cell and makes
 * the grid visible; company 4401 gets six cells, any other company five. onItemClick turns the
 * tapped position into a query type, a date window and a title, kept in shared fields, and passes
 * them in a Bundle to the next screen. The close button and the back key both go through goBack.
 */
package com.lanlarel.dd.mobile.remind.activity;

import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.ToastUtils;
import com.lanlarel.dd.mobile.login.activity.MainActivity;
import com.lanlarel.dd.mobile.mypolicy.activity.MyPolicyCommonQueryActivity;
import com.lanlarel.dd.mobile.net.ApiRequest;
import com.lanlarel.dd.mobile.remind.adapter.RemindGridAdapter;
import com.lanlarel.dd.mobile.salary.activity.PremiumQueryActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/***
 * 今日提醒主页面
 */

public class RemindActivity extends BaseActivity implements View.OnClickListener ,AdapterView.OnItemClickListener{

	private TextView titleView;
	private String title;	
	public Handler handler = new RemindMessageHandler(this);	
	/**
	 * Sent to MainActivity as the "reminds" extra in goBack, formatted as a decimal string.
	 */
	private int remindCount;
	/**
	 * Query window and type set by onItemClick and copied into the Bundle as sdate, edate and
	 * type.
	 */
	private String startDate;
	private String endDate;
	private String queryType;
	/**
	 * Holds the "flag" extra; goBack returns to MainActivity unless it is the empty string.
	 */
	private String carCode = "";
	GridView gridView;
	ProgressDialog loadingDialog;
	BaseAdapter gridAdapter;
	private Button premiumQueryButton;
	private Button queryButton;
	String companyCode;
	/**
	 * Captured when the activity is constructed, so case 3 of onItemClick uses that day even if
	 * the screen stays open past midnight.
	 */
	Date today = new Date();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	Calendar calendar;
	String pendingTag,tempTag;
	SharedPreferences prefs9;

	
	/**
	 * One map per grid cell, each holding a "remind" count; RemindGridAdapter reads it by
	 * position.
	 */
	ArrayList<HashMap<String, String>> items = new ArrayList<HashMap<String, String>>();
	ApiRequest responseHandler = new ApiRequest();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.remind_main);
		this.gridView = (GridView) findViewById(R.id.remind_gridview);
		this.titleView = (TextView) findViewById(R.id.actionbar_title);
		this.queryButton = (Button)this.findViewById(R.id.next_but);
		this.queryButton.setOnClickListener(this);
		this.queryButton.setBackgroundResource(R.drawable.close);
		// Hidden until handleRemindResponse has built and attached the adapter.
		this.gridView.setVisibility(View.INVISIBLE);
		this.titleView.setText("今日提醒");
		// A missing "flag" extra leaves carCode null, which goBack also treats as non-empty.
		this.carCode=this.getIntent().getExtras().getString("flag");
		premiumQueryButton = (Button) this.findViewById(R.id.premiumQueryBut);
		premiumQueryButton.setText("保费查询");
		prefs9 = getSharedPreferences("user", 0);
		// Keeps the first four characters of the stored company, or all of it when shorter.
		String company = prefs9.getString("company", "");
		this.companyCode =company.substring(0, Math.min(4, company.length()));
		loadingDialog = ProgressDialog.show(RemindActivity.this, "",
				"正在获取提醒数据,请稍候..."); 
		// Cancelable, so the user can dismiss it early; handleRemindResponse dismisses it only if
		// it is still showing.
		loadingDialog.setCancelable(true);
		// Starts the load; the grid is built later, when handleRemindResponse runs with the
		// response.
		new RemindDataThread(this).start();		
		NotificationManager nm = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
		// Clears the daily notice, which NoticeFetchThread posts under the id R.layout.remindactivity.
		nm.cancel(R.layout.remindactivity);

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

	}

	@Override
	public void nextBut(View v) {
		Intent intent  = new Intent(this,PremiumQueryActivity.class);
		this.startActivity(intent);
	}

	/****
	 * 解析提醒数据并显示提醒菜单
	 */
	static void handleRemindResponse(RemindActivity activity, String response) {
		// Changes views, so it must run on the UI thread. Any exception from parsing, from the
		// response check or from a missing data object ends in the catch, which leaves the grid
		// hidden and shows a network toast.
		try {
			if (activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			JSONObject json = new JSONObject(response);
			ApiRequest.checkResponse(response);
			// Throws JSONException when the response has no data object, which sends control to
			// the catch.
			json.getJSONObject("data");
			new HashMap<String, String>();
			// Each cell starts with a remind count of "0", so RemindGridAdapter draws no badge for
			// it.
			HashMap<String, String> item0 = new HashMap<String, String>();
			item0.put("remind", "0");
			activity.items.add(item0);
			HashMap<String, String> item1 = new HashMap<String, String>();
			item1.put("remind", "0");
			activity.items.add(item1);
			HashMap<String, String> item2 = new HashMap<String, String>();
			item2.put("remind", "0");
			activity.items.add(item2);
			HashMap<String, String> item3 = new HashMap<String, String>();
			item3.put("remind", "0");
			activity.items.add(item3);
			HashMap<String, String> item4 = new HashMap<String, String>();
			item4.put("remind", "0");
			activity.items.add(item4);
			// Company 4401 gets a sixth cell, the inspection code query handled by case 5 of
			// onItemClick. RemindGridAdapter picks its six-label array for the same code, so the
			// two must stay in step.
			if (activity.companyCode.equals("4401")) {
				HashMap<String, String> item5 = new HashMap<String, String>();
				item5.put("remind", "0");
				activity.items.add(item5);
			}
			activity.gridAdapter = new RemindGridAdapter(activity, activity.items, activity.companyCode);
			// With three columns, five cells fill two rows as 3 + 2 and six cells as 3 + 3.
			activity.gridView.setNumColumns(3);
			activity.gridView.setAdapter(activity.gridAdapter);
			activity.gridView.setOnItemClickListener(activity);
			activity.gridView.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.show(activity, "请检查手机网络后,重试!");
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// Each case sets title, queryType and usually a date window; which fields are set decides
		// the target screen below.
		Intent intent = new Intent();
		String url ="";
		String carcodeFlag="";
		switch (position) {
		case 0:
			// A seven-day window ending yesterday: on day D, endDate is D-1 and startDate is D-7.
			this.calendar = Calendar.getInstance();
			this.calendar.add(Calendar.DATE, -1);
			this.endDate = this.dateFormat.format(this.calendar.getTime());
			this.calendar.add(Calendar.DATE, -6);
			this.startDate = this.dateFormat.format(this.calendar.getTime());
			
			this.title = "过去7天已脱保";
			this.queryType = "4";
			break;
		case 1:
			calendar = Calendar.getInstance();
			// Picks a whole month ahead: two months on before the 9th, three months on from the
			// 9th. On the 5th of month M the window is all of M+2; on the 20th it is all of M+3.
			// Day 1 is set after the month shift, and the end is that day plus one month minus one
			// day, the month's last day.
			if (calendar.get(Calendar.DAY_OF_MONTH) < 9) {
				calendar.add(Calendar.MONTH, 2);
			} else {
				calendar.add(Calendar.MONTH, 3);
			}
			calendar.set(Calendar.DAY_OF_MONTH, 1);
			this.startDate = dateFormat.format(calendar.getTime());
			calendar.add(Calendar.MONTH, 1);
			calendar.add(Calendar.DAY_OF_MONTH, -1);
			this.endDate = dateFormat.format(calendar.getTime());
			this.title = "当前待认领";
			this.queryType = "3";
			break;
		case 2:
			this.calendar = Calendar.getInstance();
			// From tomorrow to a week on: D+1 through D+7.
			this.calendar.add(Calendar.DATE, 1);
			this.startDate = this.dateFormat.format(this.calendar.getTime());
			this.calendar.add(Calendar.DATE, 6);
			this.endDate = this.dateFormat.format(this.calendar.getTime());
			this.title = "未来7天将到期";
			this.queryType = "2";
			break;
		case 3:
			// Same-day window based on today, which is fixed when the activity is created.
			this.startDate = this.dateFormat.format(this.today);
			this.endDate = this.startDate;
			this.queryType="2";
			this.title = "当天到期未续保";
			break;
		case 4:
			// Same window and type as case 0, ending yesterday, with its own title.
			this.calendar = Calendar.getInstance();
			this.calendar.add(Calendar.DATE, -1);
			this.endDate = this.dateFormat.format(this.calendar.getTime());
			this.calendar.add(Calendar.DATE, -6);
			this.startDate = this.dateFormat.format(this.calendar.getTime());
			this.title = "预计脱保赢回";
			this.queryType = "4";
			break;
		case 5:
			// The grid has a sixth cell only for company 4401, so carcodeFlag is non-empty here
			// and the carcode branch is taken. The dates keep whatever the last click set, or
			// null.
			carcodeFlag = this.companyCode;
			this.title = "验车码查询";
			this.queryType = "4";
			break;
		default:
			break;
		}
		Bundle bundle = new Bundle();		
		if(!"".equals(url)){
			bundle.putString("url", url);
			bundle.putString("title", this.title);
			intent.setClass(this, RemindWebViewActivity.class);
		}else if(!"".equals(carcodeFlag)){
			// Case 5 opens RemindCarcodeActivity; the other positions reach
			// MyPolicyCommonQueryActivity with the same four extras.
			bundle.putString("type", queryType);
			bundle.putString("sdate", startDate);
			bundle.putString("edate",endDate);
			bundle.putString("title", this.title);
			intent.setClass(this, RemindCarcodeActivity.class);
		}else{
			bundle.putString("type", queryType);
			bundle.putString("sdate", startDate);
			bundle.putString("edate",endDate);
			bundle.putString("title", this.title);
			intent.setClass(this, MyPolicyCommonQueryActivity.class);
	
		}
		intent.putExtras(bundle);		
		this.startActivity(intent);

	}

	@Override
	public void onClick(View v) {
		// Only queryButton, the close button, registers this listener, so any click here means
		// close.
		this.goBack();
	}
	
	private void goBack(){
		// Unless flag was the empty string, first starts MainActivity with remindCount as the
		// "reminds" extra; in both cases this activity then finishes.
		if(!"".equals(carCode)){
			
			Intent it =  new Intent();
			it.setClass(this, MainActivity.class);
			it.putExtra("reminds", new StringBuilder().append(this.remindCount).toString());
			this.startActivity(it);
			
		}
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// Back is consumed and sent through goBack, so it acts like the close button; other keys
		// keep the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			this.goBack();
			flag = true;
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}


}
