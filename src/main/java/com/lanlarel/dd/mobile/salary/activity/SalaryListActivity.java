/*
 * Lists the user's salary records between two chosen months, a page at a time. onCreate starts
 * both month labels at the previous calendar month, wires the pickers and item clicks, resets
 * paging and starts SalaryListLoadTask. select() repeats the reset and load for the current range.
 * buildRequestJson reads the paging fields and both labels, so these must hold the wanted values
 * before a task runs. addMoreFooter attaches a "显示更多" footer handled by SalaryLoadMoreListener and
 * sets the adapter.
 */
package com.lanlarel.dd.mobile.salary.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.android.claim.common.calendar.CalendarDialog;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.ResultSalaryVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectCustomerVO;
import com.lanlarel.dd.mobile.salary.adapter.SalaryListAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SalaryListActivity extends Activity {

	private TextView titleText;
	private Button myPayButton;
	private Button prevButton;
	
	List<ResultSalaryVO> salaryList = new ArrayList<ResultSalaryVO>();
	
	TextView maxDateText,minDateText;
	
	
	
	SalaryListAdapter salaryAdapter;
	
	
	ListView listView;
	View footerView;
	ScrollView scrollView;
	/**
	 * Paging state; resetList restores offset 0, totalCount 0, two rows per page and page 1.
	 */
	int offset=0;
	int totalCount=0;
	int pageSize=2;
	int pageNumber=1;
	/**
	 * Holds the current calendar year; the month picker is given this year and the year three
	 * earlier as bounds.
	 */
	int currentYear=0;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_salary_list);
		//始终隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		
		listView = (ListView) findViewById(R.id.list_view);
		maxDateText = (TextView)findViewById(R.id.end_time_text);
		minDateText = (TextView)findViewById(R.id.start_time_text);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		

		titleText = (TextView) findViewById(R.id.title_text);
		myPayButton = (Button) findViewById(R.id.salary);
		prevButton = (Button) findViewById(R.id.more);
		myPayButton.setBackgroundResource(R.drawable.return_but_bg);
		prevButton.setVisibility(View.GONE);

		titleText.setText("我的薪资");
		listView.setDivider(getResources().getDrawable(R.drawable.item));
		scrollView.setVisibility(View.GONE);
		
		//加载当前年月
		Calendar _calendar = Calendar.getInstance();
		currentYear = _calendar.get(Calendar.YEAR);
		// Moving to the 1st and back one day lands on the last day of the previous month, so in
		// January the month becomes 12 and the year drops by one.
		_calendar.set(Calendar.DATE, 1);//设置为1号,当月1号  
		_calendar.add(Calendar.DATE, -1);//减去一天，变为上月最后一天  
		int currentMonth = _calendar.get(Calendar.MONTH)+1;
		// This local year belongs to the previous month and shadows the field, which keeps the
		// current year for the picker range.
		int currentYear = _calendar.get(Calendar.YEAR);
		
		
		maxDateText.setText(String.valueOf(currentYear)+"年"+(currentMonth)+"月");
		minDateText.setText(String.valueOf(currentYear)+"年"+(currentMonth)+"月");
		
		maxDateText.setOnClickListener(new EndTimePickerListener(this));
		minDateText.setOnClickListener(new StartTimePickerListener(this));
		
		//列表点击事件
		
		listView.setOnItemClickListener(new SalaryItemClickListener(this));
		//List列表
		resetList();
		new SalaryListLoadTask(this).execute();
	}

	/**
	 * 弹出月份选择框，可选范围为今年及之前三年
	 */
	static void showMonthPicker(SalaryListActivity activity, TextView view, String title) {
		// A label ending in 年7月 becomes ...-7-, and split yields the year and the unpadded month;
		// the trailing empty part is dropped.
		String[] dateParts = view.getText().toString().trim().replace("年", "-").replace("月", "-").split("-");
		String year = dateParts[0];
		String month = dateParts[1];
		// Passes currentYear and currentYear - 3 as the year arguments and the label's year-month
		// as the start value. YearMonthSelectListener receives the label so it can write the
		// choice back.
		new CalendarDialog(activity, new YearMonthSelectListener(activity, view), title, activity.currentYear,
				activity.currentYear - 3, year + "-" + month, CalendarDialog.MODE_MONTH).show();
	}

	public void select(View v) {

		// The reset runs before the new task so that pages and the footer from the previous query
		// are not mixed into the new one.
		resetList();
		new SalaryListLoadTask(this).execute();
	}
	
	/**
	 * Hides the scroll view, restores paging, swaps in an empty salaryList, detaches any footer
	 * and clears the adapter. footerView is nulled so the next addMoreFooter starts fresh.
	 */
	private void resetList() {
		scrollView.setVisibility(View.GONE);
		// 步长恢复
		offset=0;
		totalCount=0;
		pageSize=2;
		pageNumber=1;
		// 初始化list列表
		salaryList = new ArrayList<ResultSalaryVO>();
		if (footerView != null) {
			listView.removeFooterView(footerView);
		}
		listView.setAdapter(null);
		footerView = null;
	}

	
	public void left_btn(View v) {
		finish();
	}

	/**
	 * 组装薪资列表分页请求报文
	 */
	static String buildRequestJson(SalaryListActivity activity) {
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("progress");
		jsonVO.getHead().setMethod("getSalaryList");
		PageVO pageVO = new PageVO();
		pageVO.setSize(activity.pageSize);
		pageVO.setPage(activity.pageNumber);
		jsonVO.setPage(pageVO);
		SendSelectCustomerVO sendVO = new SendSelectCustomerVO();
		sendVO.setStaffCode(activity.getSharedPreferences("user", 0).getString("username", ""));
		// Removing 年 and 月 sends the year digits followed by an unpadded month; for example, a
		// label ending in 年7月 ends in 7 and one ending in 年11月 ends in 11.
		sendVO.setMaxDate(activity.maxDateText.getText().toString().trim().replace("年", "").replace("月", ""));
		sendVO.setMinDate(activity.minDateText.getText().toString().trim().replace("年", "").replace("月", ""));
		jsonVO.setData(sendVO);
		return new Gson().toJson(jsonVO).toString();
	}

	/**
	 * 添加“显示更多”底部视图并设置列表适配器
	 */
	static void addMoreFooter(SalaryListActivity activity, BaseAdapter adapter) {
		// Reuses the customer row layout: three child views are hidden and mobile_data becomes the
		// "显示更多" label.
		activity.footerView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.customer_list_data1, null, false);
		((TextView) activity.footerView.findViewById(R.id.name_data)).setVisibility(View.GONE);
		((ImageView) activity.footerView.findViewById(R.id.sex_data)).setVisibility(View.GONE);
		((TextView) activity.footerView.findViewById(R.id.more)).setVisibility(View.GONE);
		TextView moreText = (TextView) activity.footerView.findViewById(R.id.mobile_data);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		activity.footerView.setOnClickListener(new SalaryLoadMoreListener(activity));
		// The footer is attached before setAdapter, the order older ListView versions require for
		// footers.
		activity.listView.addFooterView(activity.footerView);
		activity.listView.setAdapter(adapter);
		ListViewUtils.setListViewHeight(activity.listView);
	}

}
