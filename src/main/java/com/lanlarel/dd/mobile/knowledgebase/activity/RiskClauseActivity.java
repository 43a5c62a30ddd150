/*
 * Pages through the items for the request type given in the "str" extra, adding a "show more"
 * footer below the loaded rows. onCreate sets up the views and listeners, then select() resets the
 * paging state and starts RiskClauseLoadTask. The list, adapter, footer and paging fields are
 * package-private, so the other classes of this package can use them. Compared with the sibling
 * list screens, resetState here also calls ListViewUtils after detaching the adapter.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectRiskClauseVo;
import com.lanlarel.dd.mobile.knowledgebase.adapter.RiskClauseAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RiskClauseActivity extends Activity {

	private Button backButton = null;
	private Button addButton = null;
	ListView listView = null;
	ScrollView scrollView = null;
	RiskClauseAdapter adapter = null;
	View footerView = null;
	/**
	 * Copied from the "str" extra and sent as the request type in each page request.
	 */
	String requestType;

	// paging--START
	List<RiskClauseVO> items = new ArrayList<RiskClauseVO>();

	int startIndex = 0;
	int loadedCount = 0;
	int pageSize = 10;
	/**
	 * Sent with every request as the page size and page number; resetState returns them to 10 and
	 * 1.
	 */
	int pageNumber = 1;

	// paging--END

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.risk_clause_main);
		this.backButton = (Button) findViewById(R.id.back_button);
		this.addButton = (Button) findViewById(R.id.close_button);
		this.listView = (ListView) findViewById(R.id.risk_clause_list);
		this.scrollView = (ScrollView) findViewById(R.id.indicator_scroll_view);
		this.listView.setDivider(this.getResources().getDrawable(
				R.drawable.list_item_divider));
		this.scrollView.setVisibility(View.GONE);
		// The intent needs extras; getExtras() returns null without them, and this call would
		// throw.
		this.requestType = this.getIntent().getExtras().getString("str");
		System.out.println("str=" + requestType);
		this.backButton.setOnClickListener(new RiskClauseCloseListener2(this));
		this.addButton.setOnClickListener(new RiskClauseSearchListener(this));
		this.listView.setOnItemClickListener(new RiskClauseItemClickListener(this));
		// Called last, after all three listeners are attached.
		select();
	}

	private void select() {
		resetState();
		new RiskClauseLoadTask(this).execute();
	}

	/**
	 * Takes the screen back to an empty first page. items gets a fresh list because
	 * RiskClauseAdapter keeps the list object it was built with, so the old adapter would
	 * otherwise keep seeing the old rows. footerView is nulled so that later calls skip the
	 * removal.
	 */
	final void resetState() {
		this.scrollView.setVisibility(View.GONE);
		this.startIndex = 0;
		this.loadedCount = 0;
		this.pageSize = 10;
		this.pageNumber = 1;
		this.items = new ArrayList<RiskClauseVO>();
		if (this.footerView != null) {
			this.listView.removeFooterView(footerView);
		}
		this.listView.setAdapter(null);
		this.footerView = null;
		// Called here after the footer and the adapter are detached, so it runs on an empty list.
		ListViewUtils.setListViewHeight(listView);
	}

	/**
	 * Produces the page request as JSON: head function "msg", method "getLoreLibMsg", a page of
	 * pageSize rows at pageNumber, and requestType as data. After a reset, this means size 10 and
	 * page 1.
	 */
	public final String buildRequestJson() {
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("msg");
		jsonVO.getHead().setMethod("getLoreLibMsg");
		PageVO pageVO = new PageVO();
		pageVO.setSize(this.pageSize);
		pageVO.setPage(this.pageNumber);
		jsonVO.setPage(pageVO);
		SendSelectRiskClauseVo selectVO = new SendSelectRiskClauseVo();
		selectVO.setRequestType(this.requestType);
		jsonVO.setData(selectVO);
		Gson gson = new Gson();
		return gson.toJson(jsonVO).toString();
	}

	// adds the "show more" footer row and binds the adapter
	static void addMoreFooter(RiskClauseActivity activity) {
		// The footer reuses the item row layout, with ll06 hidden and ll05 shown so that only the
		// "show more" text appears.
		activity.footerView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.claims_lv_item, null, false);
		((LinearLayout) activity.footerView.findViewById(R.id.ll06)).setVisibility(View.GONE);
		((LinearLayout) activity.footerView.findViewById(R.id.ll05)).setVisibility(View.VISIBLE);
		TextView moreText = (TextView) activity.footerView.findViewById(R.id.mobile_data);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		// A tap on the footer is handled by RiskClauseNextPageListener.
		activity.footerView.setOnClickListener(new RiskClauseNextPageListener(activity));
		// Added before setAdapter, because older Android releases reject addFooterView once an
		// adapter is set.
		activity.listView.addFooterView(activity.footerView);
		activity.listView.setAdapter(activity.adapter);
		// Runs only once both the footer and the adapter are attached.
		ListViewUtils.setListViewHeight(activity.listView);
	}
}
