/*
 * Shows a product introduction list loaded with a fixed request, with no paging footer and no
 * reset step. onCreate sets the title, looks up the scroll view, list, back button, table rows and
 * labels, and hides the detail area. It then starts DDKnowledgeLoadTask and attaches the row click
 * listener afterwards. The package-private fields, including items, detailLoader and the paging
 * counters, are reachable by the other classes of this package.
 */
package com.lanlarel.dd.mobile.knowledgebase.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.RiskClauseVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectRiskClauseVo;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class DDKnowledgeActivity extends Activity {

	private Button backButton = null;
	private TextView titleView = null;

	ListView listView = null;
	ScrollView scrollView = null;
	/**
	 * Typed as DDKnowledgeAdapter, and not set anywhere in this class.
	 */
	DDKnowledgeAdapter detailLoader = null;

	List<RiskClauseVO> items = new ArrayList<RiskClauseVO>();

	private String productType = "";
	private TableRow row1;
	private TableRow row2;
	private TableRow row3;
	private TableRow row4;
	private TableRow row5;
	private TableRow row6;
	private TextView label1 = null;
	private TextView label2 = null;
	private TextView label3 = null;
	private TextView label4 = null;
	private ArrayList<TextView> labels = null;

	// paging--START
	int startIndex = 0;
	int loadedCount = 0;
	int pageSize = 10;
	/**
	 * Nothing in this class changes these values, so requests from here ask for page 1 with size
	 * 10.
	 */
	int pageNumber = 1;

	// paging--END

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dd_knowledge_main);

		this.titleView = (TextView) findViewById(R.id.company_name_text_view);
		this.titleView.setText("恒远集团产品介绍");

		this.scrollView = (ScrollView) findViewById(R.id.detail_item_container_scroll_view);
		this.row1 = (TableRow) findViewById(R.id.dd_car_all_tr);
		this.row2 = (TableRow) findViewById(R.id.dd_car_lower_tr);
		this.listView = (ListView) findViewById(R.id.dd_knowledge_list_view);
		this.backButton = (Button) findViewById(R.id.back_button);
		this.row3 = (TableRow) findViewById(R.id.shi_ming_tr);
		this.row4 = (TableRow) findViewById(R.id.jing_xuan_tr);
		this.row5 = (TableRow) findViewById(R.id.jing_shi_tr);
		this.row6 = (TableRow) findViewById(R.id.xian_shang_tr);
		this.label1 = (TextView) findViewById(R.id.all_label);
		this.label2 = (TextView) findViewById(R.id.dd_lower_label);
		this.label3 = (TextView) findViewById(R.id.dd_shi_ming_label);
		this.label4 = (TextView) findViewById(R.id.ddxian_shang_label);
		// Keeps the four labels in lookup order: index 0 is all_label and index 3 is
		// ddxian_shang_label.
		this.labels = new ArrayList<TextView>();
		this.labels.add(label1);
		this.labels.add(label2);
		this.labels.add(label3);
		this.labels.add(label4);
		// The detail area starts hidden, so only the list area shows at first.
		this.scrollView.setVisibility(View.GONE);
		this.backButton.setOnClickListener(new DDKnowledgeCloseListener(this));
		// The load starts before the click listener is attached, but both happen inside onCreate,
		// so the listener is in place before any tap can be handled.
		select();
		listView.setOnItemClickListener(new DDKnowledgeItemClickListener(this));
	}

	private void select() {
		new DDKnowledgeLoadTask(this).execute();
	}

	/**
	 * Unlike the list screens, this request uses function "knowledge" and method
	 * "productIntroduction", and the request type is the constant "DDproduct" rather than an
	 * intent extra. The page part carries the current pageSize and pageNumber.
	 */
	public final String buildRequestJson() {
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("knowledge");
		jsonVO.getHead().setMethod("productIntroduction");
		PageVO pageVO = new PageVO();
		pageVO.setSize(this.pageSize);
		pageVO.setPage(this.pageNumber);
		jsonVO.setPage(pageVO);
		SendSelectRiskClauseVo selectVO = new SendSelectRiskClauseVo();
		selectVO.setRequestType("DDproduct");
		jsonVO.setData(selectVO);
		Gson gson = new Gson();
		return gson.toJson(jsonVO).toString();
	}

}
