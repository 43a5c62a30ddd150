/*
 * Lists the visit records of one customer, five per page. onCreate takes the customer type and
 * number from the intent, styles the header and starts a VisitListLoader. That loader reads the
 * paging fields and the visits list, and relies on buildVisitJson and showListWithFooter.
 * right_btn opens CustomerVisityAddActivity for a new record. When that activity ends with result
 * code 20, onActivityResult clears the paging state, the list and the footer, and loads page one
 * again.
 */
package com.lanlarel.dd.mobile.mycustomer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.ResultCustomeVisitsVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectCustomerVO;
import com.lanlarel.dd.mobile.mycustomer.adapter.CustomerVisitAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CustomerVisitListActivity extends Activity {
	CustomerVisitAdapter visitAdapter;
	ListView listView;// 拜访记录列表
	View footerView;

	private TextView titleView;
	private Button detailButton;
	private Button addButton;

	ScrollView scrollView;
	/**
	 * Accumulated records and paging state shared with the loader and footer listener;
	 * onActivityResult restores these starting values.
	 */
	List<ResultCustomeVisitsVO> visits = new ArrayList<ResultCustomeVisitsVO>();
	int totalCount = 0;
	int loadedCount = 0;
	int pageSize = 5;
	int pageNumber = 1;
	String custType = "";
	String custNo = "";
	private String visitId = "";

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_visit_list);
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		scrollView = (ScrollView) this.findViewById(R.id.search_scroolbar);
		titleView = (TextView) this.findViewById(R.id.page_title_textview);
		detailButton = (Button) this.findViewById(R.id.page_left_bt);
		addButton = (Button) this.findViewById(R.id.page_right_bt);

		detailButton.setText("客户详情");
		addButton.setText("新增");

		titleView.setText("拜访记录");

		detailButton.setTextSize(12);
		addButton.setTextSize(12);

		listView = (ListView) this.findViewById(R.id.customerlist_listview);
		listView.setDivider(this.getResources().getDrawable(
				R.drawable.list_divider_line));

		scrollView.setVisibility(View.GONE);
		// Both extras must be present; they select whose visits are requested and are forwarded to
		// the add screen.
		custType = this.getIntent().getExtras().getString("custType");
		custNo = this.getIntent().getExtras().getString("custNo");
		// The first page loads as soon as the screen opens, before the item click listener is
		// attached.
		VisitListLoader loader = new VisitListLoader(this);
		loader.execute();
		listView.setOnItemClickListener(new VisitItemClickListener(this));
	}

	/**
	 * Builds the getVisit request from the current page, page size, customer type and customer
	 * number; no search fields apply here.
	 */
	final String buildVisitJson() {
		JsonVO json = new JsonVO();
		json.getHead().setFunction("customer");
		json.getHead().setMethod("getVisit");
		PageVO pageVO = new PageVO();
		pageVO.setSize(pageSize);
		pageVO.setPage(pageNumber);
		json.setPage(pageVO);
		SendSelectCustomerVO customerVO = new SendSelectCustomerVO();
		customerVO.setCustType(custType);
		customerVO.setCustNo(custNo);
		json.setData(customerVO);
		Gson gson = new Gson();
		return gson.toJson(json).toString();
	}

	public void left_btn(View v) {
		finish();
	}

	// adds the "show more" footer to the list and binds the adapter
	final void showListWithFooter(BaseAdapter adapter) {
		// The footer is a row layout with its name, sex and more views hidden; the mobile text
		// view shows the label.
		footerView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.customer_list_data1, null, false);
		((TextView) footerView.findViewById(R.id.name_data)).setVisibility(View.GONE);
		((ImageView) footerView.findViewById(R.id.sex_data)).setVisibility(View.GONE);
		((TextView) footerView.findViewById(R.id.more)).setVisibility(View.GONE);
		TextView moreText = (TextView) footerView.findViewById(R.id.mobile_data);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		footerView.setOnClickListener(new VisitFooterClickListener(this));
		// The footer goes in before setAdapter so that older ListView versions show it.
		listView.addFooterView(footerView);
		listView.setAdapter(adapter);
		ListViewUtils.setListViewHeight(listView);
	}

	/**
	 * An empty visitId puts CustomerVisityAddActivity in new-record mode; request code 20 tags the
	 * call.
	 */
	public void right_btn(View v) {
		Intent intent = new Intent();
		intent.setClass(this, CustomerVisityAddActivity.class);
		intent.putExtra("custType", custType);
		intent.putExtra("custNo", custNo);
		intent.putExtra("visitId", "");
		this.startActivityForResult(intent, 20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The reload depends on the result code: only a child finishing with result 20 triggers
		// it, and any other result leaves the list unchanged.
		if (resultCode == 20) {
			totalCount = 0;
			loadedCount = 0;
			pageSize = 5;
			pageNumber = 1;
			visits = null;
			visits = new ArrayList<ResultCustomeVisitsVO>();
			// The old footer is removed before the adapter is cleared, so the new loader run can
			// add a single footer.
			if (null != footerView) {
				listView.removeFooterView(footerView);
			}
			footerView = null;
			listView.setAdapter(null);
			VisitListLoader loader = new VisitListLoader(this);
			loader.execute();
		}
	}
}
