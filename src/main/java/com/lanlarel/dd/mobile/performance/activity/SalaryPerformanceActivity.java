/*
 * Shows the staff member's performance list, filtered by assessment frequency and a start and end
 * date and loaded a page at a time. onCreate fills both date fields with the first and last day of
 * the previous month, wires the date pickers and row clicks, and starts the first
 * PerformanceListTask. select restarts from page 1 with the current filters. The package-visible
 * fields are the state shared with that task and the listeners: paging counters, the accumulated
 * records, the footer and the list views.
 */
package com.lanlarel.dd.mobile.performance.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.ResultPerformanceVO;
import com.lanlarel.dd.mobile.performance.adapter.PerformanceAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 我的业绩Activity
 */
public class SalaryPerformanceActivity extends Activity {
	/**
	 * 每行单元格的adapter
	 */
	PerformanceAdapter adapter;
	/**
	 * 每页数量，默认是2
	 */
	int pageSize = 2;
	/**
	 * 当前页码，默认是1
	 */
	int pageIndex = 1;
	/**
	 * 已经加载的记录数
	 */
	int loadedCount = 0;
	/**
	 * 总记录数
	 */
	int totalRows = 0;
	/**
	 * 装载记录
	 */
	List<ResultPerformanceVO> performances = new ArrayList<ResultPerformanceVO>();
	/**
	 * 加载更多
	 */
	View footerView;
	/**
	 * 业绩开始时间
	 */
	TextView startDateText;
	/**
	 * 业绩结束时间
	 */
	TextView endDateText;
	/**
	 * Source of the assessment-frequency filter sent with each list request.
	 */
	Spinner frequencySpinner;
	/**
	 * item筛选器
	 */
	SpinnerHelper helper = null;
	ListView listView;
	private Button leftButton;
	private TextView titleText;
	private Button rightButton;
	ScrollView contentScroll;
	/**
	 * Year at creation time; the date pickers span from this year back three years.
	 */
	int currentYear = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.salary_performance_main);
		getWindow().setSoftInputMode(LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		frequencySpinner = (Spinner) findViewById(R.id.sp_assess_frequency);
		contentScroll = (ScrollView) findViewById(R.id.layout_content_scroll);
		listView = (ListView) findViewById(R.id.sp_list);
		endDateText = (TextView) findViewById(R.id.sp_max_date);
		startDateText = (TextView) findViewById(R.id.sp_min_date);
		titleText = (TextView) findViewById(R.id.toptexttv);
		leftButton = (Button) findViewById(R.id.leftbtn);
		rightButton = (Button) findViewById(R.id.rightbtn);
		leftButton.setBackgroundResource(R.drawable.toplefbtn);
		rightButton.setVisibility(View.GONE);
		titleText.setText("我的业绩");
		listView.setDivider(getResources().getDrawable(R.drawable.mylistline));
		contentScroll.setVisibility(View.GONE);
		/** 初始化时间：上个月的第一天和最后一天 */
		Calendar dateAndTime = Calendar.getInstance();
		currentYear = dateAndTime.get(Calendar.YEAR);
		// Setting day 1 and then subtracting one day lands on the last day of the previous month.
		// In January both year and month roll back to December of the prior year, while
		// currentYear keeps the current year.
		dateAndTime.set(Calendar.DAY_OF_MONTH, 1);
		dateAndTime.add(Calendar.DAY_OF_MONTH, -1);
		int currentMonth = dateAndTime.get(Calendar.MONTH) + 1;
		int maxDay = dateAndTime.getActualMaximum(Calendar.DAY_OF_MONTH);
		int minDay = dateAndTime.getActualMinimum(Calendar.DAY_OF_MONTH);
		int year = dateAndTime.get(Calendar.YEAR);
		// minDay is always 1 and is printed as "01". maxDay is 28 to 31 and never padded, and the
		// month is not padded.
		endDateText.setText(new StringBuilder().append(year).append("年").append(currentMonth)
				.append("月").append((maxDay <= 9 ? "0" + maxDay : maxDay)).append("日").toString());
		startDateText.setText(new StringBuilder().append(year).append("年").append(currentMonth)
				.append("月").append((minDay <= 9 ? "0" + minDay : minDay)).append("日").toString());
		helper = new SpinnerHelper(this);
		helper.setSpinnerFromArraysReversed(frequencySpinner, R.array.assess_frequency,
				R.array.assess_frequency_value, null);
		endDateText.setOnClickListener(new EndDateClickListener(this));
		startDateText.setOnClickListener(new StartDateClickListener(this));
		listView.setOnItemClickListener(new PerformanceItemClickListener(this));
		// Starts from a cleared state before the first page is requested.
		resetList();
		new PerformanceListTask(SalaryPerformanceActivity.this).execute();
	}

	/**
	 * Restarts the search with the current filters, discarding all loaded pages.
	 */
	public void select(View v) {
		resetList();
		PerformanceListTask task = new PerformanceListTask(SalaryPerformanceActivity.this);
		task.execute();
	}

	/**
	 * Returns paging to page 1 with size 2 and hides the results until a task succeeds.
	 * performances is replaced by a new list rather than cleared, so the adapter is detached and
	 * the footer removed here; PerformanceListTask rebuilds both.
	 */
	private void resetList() {
		contentScroll.setVisibility(View.GONE);
		loadedCount = 0;
		totalRows = 0;
		pageSize = 2;
		pageIndex = 1;
		performances = new ArrayList<ResultPerformanceVO>();
		if (footerView != null) {
			listView.removeFooterView(footerView);
		}
		listView.setAdapter(null);
		footerView = null;
	}

	public void left_btn(View v) {
		this.finish();
	}
}
