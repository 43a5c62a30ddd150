/*
 * Shows a paged list of underwriting entries for the request type passed in the "str" extra.
 * onCreate binds the views and attaches UnderWritingCloseListener, UnderWritingSearchListener and
 * UnderWritingItemClickListener, then resets the list and starts an UnderWritingQueryTask. The
 * package-private fields are the shared state that this package's listeners and the query task can
 * reach. resetList must run before a fresh query so paging starts from page 1. addFooterView
 * attaches a "show more" footer driven by UnderWritingMoreListener.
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

public class UnderWritingActivity extends Activity {

	private Button backButton;
	private Button refreshButton;
	ScrollView contentScroll;
	ListView listView;
	RiskClauseAdapter adapter;
	View footerView;

	/**
	 * Entries of the current listing; resetList replaces it with a new empty list rather than
	 * clearing the old one.
	 */
	List<RiskClauseVO> riskClauses = new ArrayList<RiskClauseVO>();
	int loadedCount = 0;

	int totalCount = 0;
	int pageSize = 10;
	/**
	 * The page number and page size read by buildRequestJson; resetList sets them back to 1 and
	 * 10.
	 */
	int pageNumber = 1;

	String requestType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.under_writing_activity_main);

		backButton = (Button) this.findViewById(R.id.back_button);
		refreshButton = (Button) this.findViewById(R.id.refresh_button);
		listView = (ListView) this.findViewById(R.id.under_writing_lv_list);
		contentScroll = (ScrollView) this.findViewById(R.id.content_scroll);
		listView.setDivider(getResources().getDrawable(R.drawable.list_view_divider));
		contentScroll.setVisibility(View.GONE);
		// The Intent must carry extras, since getExtras returns null without them and this line
		// then throws.
		requestType = getIntent().getExtras().getString("str");
		System.out.println("str="+requestType);

		backButton.setOnClickListener(new UnderWritingCloseListener(this));
		refreshButton.setOnClickListener(new UnderWritingSearchListener(this));
		listView.setOnItemClickListener(new UnderWritingItemClickListener(this));
		select();
	}
	
	private void select() {
		resetList();
		  new UnderWritingQueryTask(this).execute();
	 }
	 
	 /**
	  * Hides the content, zeroes the counters, starts a new empty list and detaches the footer and
	  * adapter. footerView becomes null only after the footer is removed, so a later addFooterView
	  * adds just one footer.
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
	  * Builds the request from the current paging fields and requestType, with head function "msg"
	  * and method "getLoreLibMsg". With pageSize 10 and pageNumber 3 it asks for page 3, 10 rows
	  * each.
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
		footerView.setOnClickListener(new UnderWritingMoreListener(this));
		listView.addFooterView(footerView);
		// The adapter is set again after the footer is added so the list is rebound with it, and
		// the height is then recomputed.
		listView.setAdapter(adapter);
		ListViewUtils.setListViewHeight(listView);
	 }
}
