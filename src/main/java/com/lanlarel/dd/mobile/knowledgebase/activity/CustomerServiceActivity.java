/*
 * Lists the customer-service items for the request type given in the "str" extra, one page at a
 * time, with a "show more" footer row. onCreate wires the back button, the second button and the
 * row clicks, then select() resets the paging state and starts CustomerServiceLoadTask. The
 * package-private fields hold the list, adapter, footer and paging counters that the other classes
 * of this package can reach. resetState and addMoreFooter are the teardown and setup steps around
 * the footer and the adapter.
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

public class CustomerServiceActivity extends Activity {

	private Button backButton = null;
	private Button addButton = null;
	ListView listView = null;
	ScrollView scrollView = null;
	RiskClauseAdapter adapter = null;
	View footerView = null;
	/**
	 * Taken from the "str" extra and copied into every request built by buildRequestJson.
	 */
	String requestType;

	// paging--START
	List<RiskClauseVO> items = new ArrayList<RiskClauseVO>();

	int startIndex = 0;
	int loadedCount = 0;
	int pageSize = 10;
	/**
	 * These are the size and page that go into each request; a reset restores them to 10 and 1.
	 */
	int pageNumber = 1;

	// paging--END

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.customer_service_main);

		this.backButton = (Button) findViewById(R.id.back_button);
		this.addButton = (Button) findViewById(R.id.close_button);
		this.listView = (ListView) findViewById(R.id.customer_list);
		this.scrollView = (ScrollView) findViewById(R.id.indicator_scroll_view);
		this.listView.setDivider(this.getResources().getDrawable(
				R.drawable.list_item_divider));
		this.scrollView.setVisibility(View.GONE);
		// Throws if the intent arrives without extras, since getExtras() then returns null.
		this.requestType = this.getIntent().getExtras().getString("str");
		System.out.println("str=" + requestType);
		this.backButton.setOnClickListener(new CustomerServiceCloseListener(
				this));
		this.addButton
				.setOnClickListener(new CustomerServiceSearchListener(this));
		this.listView
				.setOnItemClickListener(new CustomerServiceItemClickListener(
						this));
		// Called after the listeners are set, so the screen is fully wired when the first load
		// begins.
		select();
	}

	private void select() {
		resetState();
		new CustomerServiceLoadTask(this).execute();
	}

	/**
	 * Empties the screen back to page 1 with size 10. A new list replaces items because
	 * RiskClauseAdapter holds on to the list it received, so any earlier adapter keeps the old
	 * rows. The footer is removed only if one exists, and the reference is cleared so a second
	 * reset does not try to remove it again.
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
	}

	/**
	 * Builds the page request as JSON with Gson: function "msg", method "getLoreLibMsg", a PageVO
	 * carrying the current pageSize and pageNumber, and the request type as data. For example,
	 * right after a reset the page part holds size 10 and page 1.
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
	static void addMoreFooter(CustomerServiceActivity activity) {
		// Builds the footer from the item row layout, with ll06 hidden and ll05 shown, so the
		// footer shows only the "show more" text.
		activity.footerView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.claims_lv_item, null, false);
		((LinearLayout) activity.footerView.findViewById(R.id.ll06)).setVisibility(View.GONE);
		((LinearLayout) activity.footerView.findViewById(R.id.ll05)).setVisibility(View.VISIBLE);
		TextView moreText = (TextView) activity.footerView.findViewById(R.id.mobile_data);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		// Tapping the footer goes to CustomerServiceNextPageListener, with this activity passed
		// in.
		activity.footerView.setOnClickListener(new CustomerServiceNextPageListener(activity));
		// The footer must be added before setAdapter, because older Android releases throw if
		// addFooterView follows setAdapter.
		activity.listView.addFooterView(activity.footerView);
		activity.listView.setAdapter(activity.adapter);
		// Called only after the footer and the adapter are both on the list.
		ListViewUtils.setListViewHeight(activity.listView);
	}
}
