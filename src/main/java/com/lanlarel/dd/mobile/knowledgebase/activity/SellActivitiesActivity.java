/*
 * Shows a paged list of knowledge-base entries for the request type passed in the "str" extra.
 * onCreate binds the views and wires the back, refresh and row listeners, then resets the list and
 * starts a SellActivitiesQueryTask. The package-private fields are shared state: the listeners
 * read riskClauses, requestType and pageNumber, and buildRequestJson turns the paging fields into
 * the request. Refresh calls resetList before querying, so paging starts over; the "more" footer
 * only advances pageNumber.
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

public class SellActivitiesActivity extends Activity {

	private Button backButton;
	private Button refreshButton;
	ScrollView contentScroll;
	ListView listView;
	RiskClauseAdapter adapter;
	View footerView;
	
	/**
	 * Rows of the current listing. SellItemClickListener reads this list by position, so its order
	 * must match the order of the list rows.
	 */
	List<RiskClauseVO> riskClauses = new ArrayList<RiskClauseVO>();
	int loadedCount = 0;

	int totalCount = 0;
	int pageSize = 10; 
	/**
	 * A 1-based page number sent with each request; SellMoreListener raises it by one and
	 * resetList sets it back to 1.
	 */
	int pageNumber = 1;  

	String requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sell_activities_activity_main);

		backButton = (Button) this.findViewById(R.id.back_button);
		refreshButton = (Button) this.findViewById(R.id.refresh_button);
		listView = (ListView) this.findViewById(R.id.listViewNews);
		contentScroll = (ScrollView) this.findViewById(R.id.content_scroll);
		listView.setDivider(getResources().getDrawable(R.drawable.list_view_divider));
		contentScroll.setVisibility(View.GONE);
		// The Intent must carry extras; without them getExtras returns null and this line throws.
		requestType = getIntent().getExtras().getString("str");
		System.out.println("str="+requestType);

		backButton.setOnClickListener(new SellBackListener(this));
		refreshButton.setOnClickListener(new SellRefreshListener(this));
		listView.setOnItemClickListener(new SellItemClickListener(this));
		select();
	}
	
	private void select() {
		resetList();
		  new SellActivitiesQueryTask(this).execute();
	 }
	 
	 /**
	  * Returns paging to page 1 with an empty list and no footer. The footer is removed before
	  * footerView is set to null, so a later addFooterView attaches exactly one.
	  */
	 final void resetList() {
		contentScroll.setVisibility(View.GONE);
		loadedCount = 0;
		totalCount = 0;
		pageSize = 10; 
		pageNumber = 1;
		riskClauses = new ArrayList<RiskClauseVO>();
		if (footerView != null) {
			listView.removeFooterView(footerView);
		}
		listView.setAdapter(null);
		footerView = null;
	 }
	 
	 /**
	  * Builds the query body: head function "msg" and method "getLoreLibMsg", a page block from
	  * pageSize and pageNumber, and requestType as data. For example, after one "more" click it
	  * sends page 2 with size 10.
	  */
	 public final String buildRequestJson() {
		    JsonVO jsonVo = new JsonVO();
	        jsonVo.getHead().setFunction("msg");
	        jsonVo.getHead().setMethod("getLoreLibMsg");
	      
		    PageVO pageVo = new PageVO();
			pageVo.setSize(pageSize);
			pageVo.setPage(pageNumber);					
			jsonVo.setPage(pageVo);	
            SendSelectRiskClauseVo vo = new SendSelectRiskClauseVo();
            vo.setRequestType(requestType);
            jsonVo.setData(vo);
		    Gson gson = new Gson();
		    return gson.toJson(jsonVo).toString();
	 }

	 // Adds the "show more" footer that loads the next page when clicked.
	 final void addFooterView() {
		footerView = ((LayoutInflater) getSystemService("layout_inflater")).inflate(R.layout.knowledge_base_listview, null, false);
		((LinearLayout) footerView.findViewById(R.id.ll06)).setVisibility(View.GONE);
		((LinearLayout) footerView.findViewById(R.id.ll05)).setVisibility(View.VISIBLE);
		TextView moreText = (TextView) footerView.findViewById(R.id.mobile_data);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		footerView.setOnClickListener(new SellMoreListener(this));
		listView.addFooterView(footerView);
		// The adapter is set again once the footer is in place, and the list height is then
		// recomputed with the footer counted.
		listView.setAdapter(adapter);
		ListViewUtils.setListViewHeight(listView);
	 }
}
