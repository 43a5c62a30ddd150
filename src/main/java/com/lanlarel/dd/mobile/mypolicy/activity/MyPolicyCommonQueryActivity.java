/*
 * Builds a policy search form whose visible rows, header and preset dates depend on a query type
 * passed in the launching intent, then turns the filled form into a JSON request for the result
 * list. onCreate reads the intent extras, binds the views, fills the spinners and shows or hides
 * rows for the type. onClick opens a date picker for one of four date fields. query copies the
 * form into the shared selectVo, adds a function/method head chosen by the same type, and starts
 * MyPolicyNewListActivity with both the JSON and the object. queryType, title, queryA and queryB
 * are read once in onCreate and steer both steps.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectPolicyVO;
import com.google.gson.Gson;

import java.util.ArrayList;

public class MyPolicyCommonQueryActivity  extends BaseActivity implements View.OnClickListener{

	/**
	 * Holds the "type" extra; "1" to "4" each pick one branch in onCreate and one in query, and
	 * any other value skips every branch in both.
	 */
	private String queryType;
	/**
	 * Becomes null or non-empty after onCreate reads the "title" extra; when non-empty it replaces
	 * the default header and is forwarded to the list screen as "remind".
	 */
	private String title = "";
	private String startDate;
	private String endDate;
	/**
	 * When queryB is non-empty, the claim-status spinner gets "1" instead of "0". For type "3"
	 * with no title, queryB also becomes the query button text and queryA the header.
	 */
	private String queryB;
	private String queryA;
	private Button queryButton;
	
	private EditText custNameInput;
	
	private EditText insuredNameInput;

	private EditText licenseNoInput;
	
	private EditText idNoInput;
	
	private Spinner insuranceTypeSpinner;
	private Spinner custTypeSpinner;
	private Spinner curHandleStatusSpinner;
	private Spinner trackStatusSpinner;
	private Spinner winBackSpinner;
	private Spinner extraSpinner;
	private EditText policyNoInput;
	
	private TextView minApplyDateView;

	private TextView maxApplyDateView;
	
	private TextView minRespDateView;

	private TextView maxRespDateView;

	private SpinnerHelper spinnerHelper = new SpinnerHelper(this);
	private ArrayList<SendSelectPolicyVO> selectedPolicies =new ArrayList<SendSelectPolicyVO>();
	/**
	 * One request object for the life of the activity: each query call overwrites its fields and
	 * sends it both as JSON data and as the "vo" extra.
	 */
	SendSelectPolicyVO selectVo=new SendSelectPolicyVO();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mypolicy_common_query);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// getExtras() returns null when the intent has no extras, so this screen must be started
		// with a bundle, as MyPolicyMenuActivity does; a missing key only yields null.
		queryType = getIntent().getExtras().getString("type");
		
	
		startDate = getIntent().getExtras().getString("sdate");
		endDate = getIntent().getExtras().getString("edate");
		title = getIntent().getExtras().getString("title");
		queryA=getIntent().getExtras().getString("querya");
		queryB=getIntent().getExtras().getString("queryb");
		// The action button label depends on whether a title came in; the policy menu never sends
		// one, so its entries get 保单管理.
		if(title!=null&&!"".equals(title)){
			showActionButton("今日提醒", 2);
		}else{
			showActionButton("保单管理", 2);
		}
		insuranceTypeSpinner= (Spinner) findViewById(R.id.policy_query_选择保险类型);
		custTypeSpinner=(Spinner) findViewById(R.id.policy_query_选择客户类型);
		curHandleStatusSpinner=(Spinner) findViewById(R.id.policy_query_选择认领状态);
		trackStatusSpinner=(Spinner) findViewById(R.id.policy_query_选择跟踪状态);
		winBackSpinner=(Spinner) findViewById(R.id.policy_query_选择是否挽回);
		extraSpinner=(Spinner) findViewById(R.id.policy_query_是否本公司录单);
		idNoInput=(EditText) findViewById(R.id.policy_query_输入证件号码);
		policyNoInput = (EditText) findViewById(R.id.policy_query_policyNo);
		custNameInput = (EditText) findViewById(R.id.policy_query_custName);
		insuredNameInput=(EditText) findViewById(R.id.policy_query_insuredName);
		licenseNoInput=(EditText) findViewById(R.id.policy_query_licenseNo);
		minApplyDateView = (TextView) findViewById(R.id.policy_query_minApplyDate);		
		maxApplyDateView= (TextView) findViewById(R.id.policy_query_maxApplyDate);
		minRespDateView=(TextView) findViewById(R.id.policy_query_minRespEndDate);
		maxRespDateView= (TextView) findViewById(R.id.policy_query_maxRespEndDate);
		// The incoming range goes into the end-of-cover fields by default; type "1" later moves it
		// to the application dates and blanks these two.
		minRespDateView.setText(startDate);
		maxRespDateView.setText(endDate);
		minApplyDateView.setOnClickListener(this);
		maxApplyDateView.setOnClickListener(this);
		minRespDateView.setOnClickListener(this);
		maxRespDateView.setOnClickListener(this);

		spinnerHelper.setSpinnerFromArraysReversed(insuranceTypeSpinner, R.array.insuranceType, R.array.keyInsuranceType, null);
		spinnerHelper.setSpinnerFromArraysReversed(custTypeSpinner, R.array.custType, R.array.keyCustType, null);
		// The only difference between the two calls is the last argument: "1" when queryB is
		// non-empty, "0" otherwise.
		if(queryB!=null&&!"".equals(queryB)){
			spinnerHelper.setSpinnerFromArraysReversed(curHandleStatusSpinner, R.array.curHandleStatus, R.array.keyCurHandleStatus, "1");
		}else{
			spinnerHelper.setSpinnerFromArraysReversed(curHandleStatusSpinner, R.array.curHandleStatus, R.array.keyCurHandleStatus, "0");
		}
		spinnerHelper.setSpinnerFromArraysReversed(trackStatusSpinner, R.array.trackStatus, R.array.keyTrackStatus, null);
		spinnerHelper.setSpinnerFromArraysReversed(winBackSpinner, R.array.winBackStatus, R.array.keyWinBackStatus, null);
		spinnerHelper.setSpinnerFromArraysReversed(extraSpinner, R.array.extra, R.array.keyExtra, null);
		// Each branch only changes the rows it names, so rows it does not touch keep the
		// visibility set in the layout.
		if("1".equals(queryType)){
			showMessage("保单查询");
			findViewById(R.id.cur_handle_status_row).setVisibility(View.GONE);
			findViewById(R.id.track_status_row).setVisibility(View.GONE);
			findViewById(R.id.win_back_row).setVisibility(View.GONE);
			findViewById(R.id.cur_input).setVisibility(View.VISIBLE);
			
			findViewById(R.id.policy_query_选择是否本公司出单).setVisibility(View.GONE);
			findViewById(R.id.resp_end_date_row).setVisibility(View.GONE);
			
			findViewById(R.id.policy_query_输入保单号).setVisibility(View.GONE);
			findViewById(R.id.policy_query_输入投保人).setVisibility(View.VISIBLE);
			//设置时间
			minApplyDateView.setText(startDate);
			maxApplyDateView.setText(endDate);
			minRespDateView.setText("");
			maxRespDateView.setText("");
		}else if("2".equals(queryType)){
			
			findViewById(R.id.track_status_row).setVisibility(View.VISIBLE);
			findViewById(R.id.policy_query_选择跟进结果).setVisibility(View.VISIBLE);
			// With a title, the follow-up result row stays visible and the title becomes the
			// header; without one, the default header is shown and that row and the insured-name
			// row are hidden.
			if(title!=null&&!"".equals(title)){				
				showMessage(title);
			}else{
				showMessage("续保查询");
				findViewById(R.id.policy_query_选择跟进结果).setVisibility(View.GONE);
				findViewById(R.id.insured_name_row).setVisibility(View.GONE);
				findViewById(R.id.policy_query_输入投保人).setVisibility(View.VISIBLE);
				
			}
		}else if("3".equals(queryType)){
			findViewById(R.id.policy_query_选择跟进结果).setVisibility(View.VISIBLE);
			// Precedence for type "3" is title, then queryB, then the default claim view; only the
			// title path hides the claim-status row.
			if(title!=null&&!"".equals(title)){				
				findViewById(R.id.cur_handle_status_row).setVisibility(View.GONE);
				showMessage(title);
			}else if(queryB!=null&&!queryB.equals("")){
				 // queryButton is only looked up on this path, so it stays null for every other
				 // type.
				 queryButton=(Button)findViewById(R.id.button_query);
				 queryButton.setText(queryB);
				 showMessage(queryA);
				 findViewById(R.id.cur_handle_status_row).setVisibility(View.VISIBLE);
				 findViewById(R.id.policy_query_输入投保人).setVisibility(View.VISIBLE);
			}else{
				showMessage("续保认领");
				findViewById(R.id.cur_handle_status_row).setVisibility(View.VISIBLE);
				findViewById(R.id.track_status_row).setVisibility(View.VISIBLE);
				findViewById(R.id.policy_query_选择跟进结果).setVisibility(View.GONE);
				findViewById(R.id.insured_name_row).setVisibility(View.GONE);
				findViewById(R.id.policy_query_输入投保人).setVisibility(View.VISIBLE);
			}
			
			
			
		}else if("4".equals(queryType)){
			if(title!=null&&!"".equals(title)){	
				// For this one title the win-back spinner is set up a second time, with "1" as the
				// last argument in place of the null used at first.
				if("预计脱保赢回".equals(title)){
					spinnerHelper.setSpinnerFromArraysReversed(winBackSpinner, R.array.winBackStatus, R.array.keyWinBackStatus, "1");
				}
				showMessage(title);
			}else{
				showMessage("脱保查询");
			}
			findViewById(R.id.win_back_row).setVisibility(View.VISIBLE);
			findViewById(R.id.policy_query_选择跟进结果).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void backBut(View v) {
		
		finish();
	}

	@Override
	public void onClick(View v) {
	
		// Views are matched by identity; both ends of a range share one picker label, one for
		// application dates and one for end-of-cover dates.
		if(v == minApplyDateView){
			showDatePicker(this, minApplyDateView, "投保时间");
		}else if(v == maxApplyDateView){
			showDatePicker(this, maxApplyDateView, "投保时间");
		}else if(v == minRespDateView){
			showDatePicker(this, minRespDateView, "终保时间");
		}else if(v == maxRespDateView){
			showDatePicker(this, maxRespDateView, "终保时间");
		}

	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	
		if(resultCode== 2){
			Bundle b=data.getExtras();
		}
	   }
	
	
	/**
	 * Takes a View so it can serve as a click handler. Type-specific setters run first and the
	 * shared setters below run after them, so where both touch a field (the licence number for
	 * type "1"), the later value is sent.
	 */
	public void query(View v) {
	
		Intent it = new Intent();
		Bundle b = new Bundle();
		it.setClass(this, MyPolicyNewListActivity.class);
		JsonVO jsonVo = new JsonVO();
		//保单查询
		if("1".equals(queryType)){
			jsonVo.getHead().setFunction("policyInfo");
			jsonVo.getHead().setMethod("getCustPolicy");
			selectVo.setLicenseNo(licenseNoInput.getText().toString().trim());
		}
		//续保查询
		if("2".equals(queryType)){
			jsonVo.getHead().setFunction("remind");
			jsonVo.getHead().setMethod("renewalStatusSearch");
			selectVo.setMinRespEndDate(minRespDateView.getText().toString());
			selectVo.setMaxRespEndDate(maxRespDateView.getText().toString());
			selectVo.setTrackStatus(SpinnerHelper.getSelectedValue(trackStatusSpinner));
		}
		//续保认领
		if("3".equals(queryType)){
			jsonVo.getHead().setFunction("remind");
			jsonVo.getHead().setMethod("renewalSearch");
			selectVo.setCurHandleStatus(SpinnerHelper.getSelectedValue(curHandleStatusSpinner));
			selectVo.setMinRespEndDate(minRespDateView.getText().toString());
			selectVo.setMaxRespEndDate(maxRespDateView.getText().toString());
		}
		if("4".equals(queryType)){
			jsonVo.getHead().setFunction("remind");
			jsonVo.getHead().setMethod("removalSearch");
			// A selected key of "-1" is sent as "", any other key unchanged: "-1" gives "", "1"
			// gives "1".
			selectVo.setWinBack("-1".equals(SpinnerHelper.getSelectedValue(winBackSpinner))?"":SpinnerHelper.getSelectedValue(winBackSpinner));
			selectVo.setMinRespEndDate(minRespDateView.getText().toString());
			selectVo.setMaxRespEndDate(maxRespDateView.getText().toString());
		}

		// Page 1 of size 10 goes into the condition JSON, but the list screen builds its own page
		// block and reuses only this head, with the "vo" object as data.
		PageVO pageVo = new PageVO();
		pageVo.setSize(10);
		pageVo.setPage(1);
		jsonVo.setPage(pageVo);
		
		selectVo.setInsuranceType(SpinnerHelper.getSelectedValue(insuranceTypeSpinner));
		selectVo.setCustType(SpinnerHelper.getSelectedValue(custTypeSpinner));
		selectVo.setPolicyNo(policyNoInput.getText().toString().trim());
		// The staff code is the "username" entry of the "user" preferences; with no saved entry it
		// is an empty string.
		SharedPreferences agentInfo = getSharedPreferences("user", MODE_PRIVATE);
		String userCode = agentInfo.getString("username", "");
		selectVo.setStaffCode(userCode);
		selectVo.setIdNo(idNoInput.getText().toString());
		selectVo.setLicenseNo(licenseNoInput.getText().toString());
		selectVo.setInsuredName(insuredNameInput.getText().toString());
		selectVo.setCustName(custNameInput.getText().toString());
		selectVo.setMinApplyDate(minApplyDateView.getText().toString());
		selectVo.setMaxApplyDate(maxApplyDateView.getText().toString());
		// Each call adds the same selectVo instance, so the list holds repeated references to one
		// object.
		selectedPolicies.add(selectVo);
		jsonVo.setData(selectVo);
	
		// Gson serialises the whole JsonVO; the string is logged under the "condition" tag and
		// passed on as the "condition" extra.
		String newListJson = new Gson().toJson(jsonVo).toString();
		Log.e("condition", newListJson);
		b.putString("querya", queryA);
		b.putString("queryb", queryB);
		b.putString("condition", newListJson);
		b.putString("remind", title);

		// The list screen reads this back with getSerializableExtra("vo") and uses it as the data
		// of every page it requests.
		b.putSerializable("vo", selectVo);
		it.putExtras(b);
		startActivity(it);

	}}
