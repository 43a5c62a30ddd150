/*
 * Shows a policy search screen that queries by customer type, name, policy number and one
 * ID-or-contact field, and lists the results page by page. select resets the paging and list
 * state, then starts PolicyListLoadTask with this activity. buildRequestJson turns the current
 * inputs and paging fields into a getCustPolicy request. The task and listeners are used without
 * imports, so they live in this package and can reach the package-private fields and the static
 * helpers markFinished and showFooter. showFooter adds a 显示更多 footer wired to
 * LoadMoreClickListener.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectPolicyVO;
import com.lanlarel.dd.mobile.mypolicy.adapter.MyPolicyAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyPolicyListActivity extends BaseActivity {

	private EditText policyNoInput;
	private EditText custNameInput;
	private Spinner typeSpinner;

	ListView listView;
	View footerView;
	MyPolicyAdapter adapter;
	TextView infoView;
	LinearLayout contentLayout;
	ScrollView scrollView;
	
	/**
	 * Paging state: loadedCount and totalCount start at 0, and requests carry pageIndex and
	 * pageSize. select always calls resetList first, so its requests use a page size of 5 rather
	 * than the initial 10.
	 */
	int loadedCount = 0;
	int totalCount = 0;
	int pageSize = 10;
	int pageIndex = 1;

	EditText idInput;
	
	private SpinnerHelper dictHelper = new SpinnerHelper(this);

	
	List<MyPolicyVo> policies = new ArrayList<MyPolicyVo>();
	/**
	 * Set to true only through markFinished in this class.
	 */
	boolean finished = false;

	// 标记已无更多数据
	static void markFinished(MyPolicyListActivity activity) {
		activity.finished = true;
	}
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.activity_mypolicy_list);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		policyNoInput = (EditText) findViewById(R.id.policy_no);
		custNameInput = (EditText) findViewById(R.id.customer_name);
		idInput = (EditText) findViewById(R.id.id_input);
		infoView = (TextView) findViewById(R.id.info);
		typeSpinner = (Spinner) findViewById(R.id.customer_type);
		listView = (ListView) findViewById(R.id.list_policy);

		contentLayout = (LinearLayout) findViewById(R.id.content);
		scrollView = (ScrollView) findViewById(R.id.scrollView);
		
		listView.setDivider(this.getResources().getDrawable(R.drawable.high_light_line));
		
		// Hidden at start, and hidden again by resetList before each search.
		scrollView.setVisibility(View.GONE);
		
		dictHelper.setSpinnerFromArraysReversed(typeSpinner, R.array.customerType, R.array.key_customerType, null);

		listView.setOnItemClickListener(new PolicyItemClickListener( this));
		typeSpinner.setOnItemSelectedListener(new KindSpinnerListener(this));
	}
	
	public void backBtn(View v) {
		this.finish();
	}
	/**
	 * Resets first, so the load task starts from page 1 with an empty, newly created policy list.
	 */
	public void select(View v){
		resetList();
		new PolicyListLoadTask(this).execute();
	}
	/**
	 * The footer is removed while its reference is still held, then cleared along with the
	 * adapter; showFooter inflates a new one later.
	 */
	final void resetList(){
		scrollView.setVisibility(View.GONE);
		loadedCount = 0;
		totalCount = 0;
		pageSize = 5;
		pageIndex = 1;
		policies = new ArrayList<MyPolicyVo>();
		if(footerView != null){
			listView.removeFooterView(footerView);
		}
		listView.setAdapter(null);
		footerView = null;
	}
	
	/**
	 * Builds a fresh request on each call from the current inputs and paging fields and does not
	 * change pageIndex, so the page sent is whatever pageIndex holds at the time.
	 */
	public final String buildRequestJson(){
		JsonVO jsonVo = new JsonVO();
		jsonVo.getHead().setFunction("policyInfo");
		jsonVo.getHead().setMethod("getCustPolicy");

		PageVO pageVo = new PageVO();
		pageVo.setSize(this.pageSize);
		pageVo.setPage(this.pageIndex);
		jsonVo.setPage(pageVo);

		SendSelectPolicyVO vo = new SendSelectPolicyVO();		
		vo.setCustType(SpinnerHelper.getSelectedValue(typeSpinner));
		vo.setCustName(custNameInput.getText().toString().trim());
		vo.setPolicyNo(policyNoInput.getText().toString().trim());
		SharedPreferences agentInfo = getSharedPreferences("user", MODE_PRIVATE);
		String userCode = agentInfo.getString("username", "");
		vo.setStaffCode(userCode);
		// The single idInput field means different things by customer type: for key "10" it is
		// sent as idNo, for "20" as contactorName, and for any other key it is not sent.
		if(SpinnerHelper.getSelectedValue(typeSpinner).equals("10")) {
			System.out.println("10");
			System.out.println(idInput.getText().toString().toString());
			vo.setIdNo(idInput.getText().toString().toString());
		}
		if(SpinnerHelper.getSelectedValue(typeSpinner).equals("20")) {
			System.out.println("20");
			System.out.println(idInput.getText().toString().toString());
			vo.setContactorName(idInput.getText().toString().toString());
		}

		
		jsonVo.setData(vo);
		
		Gson gson = new Gson();
		return gson.toJson(jsonVo).toString();
	}

	// 添加“显示更多”底部视图并重新设置适配器
	static void showFooter(MyPolicyListActivity activity) {
		// Each call inflates a new footer and sets the adapter again. Adding the footer before
		// setAdapter matters on older Android versions, which reject footers added after an
		// adapter; the list height is then recomputed with ListViewUtils.
		activity.footerView = ((LayoutInflater) activity.getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_more, null, false);
		((LinearLayout) activity.footerView.findViewById(R.id.loading_layout)).setVisibility(View.GONE);
		((LinearLayout) activity.footerView.findViewById(R.id.more_layout)).setVisibility(View.VISIBLE);
		TextView moreText = (TextView) activity.footerView.findViewById(R.id.more_text);
		moreText.setText("显示更多");
		moreText.setTextColor(Color.rgb(107, 127, 165));
		activity.footerView.setOnClickListener(new LoadMoreClickListener(activity));
		activity.listView.addFooterView(activity.footerView);
		activity.listView.setAdapter(activity.adapter);
		ListViewUtils.setListViewHeight(activity.listView);
	}
	
}
