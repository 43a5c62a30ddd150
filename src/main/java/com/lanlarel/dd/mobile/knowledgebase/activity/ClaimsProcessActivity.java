/*
 * Shows a paged list of items for the request type passed in the launching intent, and builds the
 * JSON request for the current page. onCreate looks up the views, attaches the button and row
 * listeners, then calls select(), which clears the paging state and starts the load task. The
 * list, adapter, footer and paging fields are package-private, so the task and listener classes in
 * this package can reach them. resetState tears the list down to an empty first page, and
 * addMoreFooter attaches the "show more" row together with the adapter.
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

public class ClaimsProcessActivity extends Activity {

	private Button closeButton = null;
	private Button refreshButton = null;
	ListView listView = null;
	ScrollView scrollView = null;
	RiskClauseAdapter adapter = null;
	View footerView = null;
	/**
	 * Value of the "str" extra, sent as the request type in every page request built here.
	 */
	String requestType;

	// paging--START
	List<RiskClauseVO> items = new ArrayList<RiskClauseVO>();

	int startIndex = 0;
	int loadedCount = 0;
	int pageSize = 10;
	/**
	 * buildRequestJson sends pageSize and pageNumber as the page size and page number, and
	 * resetState puts them back to 10 and 1.
	 */
	int pageNumber = 1;

	// paging--END

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.claims_list_main);
		this.closeButton = (Button) findViewById(R.id.back_button);
		this.refreshButton = (Button) findViewById(R.id.close_button);
		this.listView = (ListView) findViewById(R.id.claims_list);
		this.scrollView = (ScrollView) findViewById(R.id.indicator_scroll_view);
		this.listView.setDivider(this.getResources().getDrawable(
				R.drawable.list_item_divider));
		this.scrollView.setVisibility(View.GONE);
		// The launching intent must carry extras, because getExtras() returns null when there are
		// none and this call would then throw.
		this.requestType = this.getIntent().getExtras().getString("str");
		System.out.println("str=" + requestType);
		this.closeButton.setOnClickListener(new ClaimsProcessCloseListener(this));
		this.refreshButton.setOnClickListener(new ClaimsRefreshListener(this));
		this.listView.setOnItemClickListener(new ClaimsProcessItemClickListener(this));
		// The first load is started only after every listener is in place.
		select();
	}

	private void select(){
		resetState();
		new ClaimsProcessLoadTask(this).execute();
	}
	/**
	 * Returns the screen to an empty first page. Items gets a new list rather than being cleared,
	 * because RiskClauseAdapter keeps the list it was given, so an older adapter still holds the
	 * earlier rows. The footer is detached before the adapter is dropped, and footerView is set to
	 * null so that a later reset skips the removal.
	 */
	final void resetState() {
		this.scrollView.setVisibility(View.GONE);
		this.startIndex = 0;
		this.loadedCount = 0;
		this.pageSize = 10;
		this.pageNumber = 1;
		this.items = new ArrayList<RiskClauseVO>();
		if (this.footerView != null){
			this.listView.removeFooterView(footerView);
		}
		this.listView.setAdapter(null);
		this.footerView = null;
	}
	
	/**
	 * Serialises one page request with Gson: head function "msg" and method "getLoreLibMsg", the
	 * page size and number from the paging fields, and requestType as data. Straight after
	 * resetState, the request carries size 10 and page 1.
	 */
	public final String buildRequestJson(){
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
	static void addMoreFooter(ClaimsProcessActivity activity) {
		// Inflates the same row layout that the adapter uses for items, then hides ll06 and shows
		// ll05 so the footer reads as a single "show more" row.
		activity.footerView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.claims_lv_item, null, false);
		((LinearLayout) activity.footerView.findViewById(R.id.ll06)).setVisibility(View.GONE);
		((LinearLayout) activity.footerView.findViewById(R.id.ll05)).setVisibility(View.VISIBLE);
		TextView moreText = (TextView) activity.footerView.findViewById(R.id.mobile_data);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		activity.footerView.setOnClickListener(new ClaimsProcessMoreListener(activity));
		// The footer is added before setAdapter, because on older Android releases addFooterView
		// after setAdapter throws; the ListView then counts the footer as one extra row after the
		// adapter's items.
		activity.listView.addFooterView(activity.footerView);
		activity.listView.setAdapter(activity.adapter);
		// Runs last, once both the footer and the adapter are attached to the list.
		ListViewUtils.setListViewHeight(activity.listView);
	}
}
