/*
 * Collects the inputs for a million-medical sale: whether it is an agency sale, a business source,
 * an agent code, a protocol number and a second handler, each chosen from spinners filled from
 * resource arrays. The confirm button checks the business source and agent code, then starts a
 * SalesQueryTask. The submit button starts a PlatformWebUrlTask, with extra checks only in agency
 * mode. The two static builders turn the activity's current selections and user preferences into
 * JSON request strings for the agent query and the page-address lookup, reading the views as they
 * stand at call time.
 */
package com.lanlarel.dd.mobile.login.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.Spinner;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.SalesAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgsVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MillionMedicalActivity extends BaseActivity implements
		OnClickListener, OnCheckedChangeListener {

	private RadioGroup typeRadioGroup;
	private LinearLayout agentLayout;

	Spinner businessSourceSpinner;
	Spinner handler2Spinner;
	Spinner protocolSpinner;
	EditText agentCodeEdit;
	private Button confirmButton,
	 submitButton;
	
	SpinnerHelper spinnerHelper;
	SalesAgentMsgVO agentMsg;

	List<String> businessSourceNames;
	List<String> protocolNames;
	List<String> handler2Names;
	List<String> shadowAgentCodes;
	/**
	 * Second-handler records searched by buildElifeUrlJson to find the type of the chosen handler;
	 * the list starts empty in onCreate.
	 */
	List<SalesShadowAgentMsgVO> shadowAgents;
	List<SalesShadowAgentMsgsVO> shadowAgentList;

	
	SharedPreferences userPrefs;
	
	RadioButton agentRadio;//代售
	private RadioButton nonAgentRadio;//非代售
	String queryKey = "";
	String queryValue = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.millionmedical);

		typeRadioGroup = (RadioGroup) findViewById(R.id.million_medical_RadioGroup_sellorassist);
		agentLayout = (LinearLayout) findViewById(R.id.million_medical_LinearLayout_yesOrNo);
		businessSourceSpinner = (Spinner) findViewById(R.id.million_medical_Spinner_businessOrigin);
		handler2Spinner = (Spinner) findViewById(R.id.million_medical_Spinner_handler2Name);
		protocolSpinner = (Spinner) findViewById(R.id.million_medical_Spinner_protocolNumber);
		agentCodeEdit = (EditText) findViewById(R.id.million_medicalmedical_EditText_agentCode);		
		confirmButton = (Button) findViewById(R.id.million_medicalmedical_Button_confirm);
		submitButton = (Button) findViewById(R.id.million_medicalmedical_Button_submit);
		agentRadio = (RadioButton) findViewById(R.id.million_medical_RadioButton_yes);//代售
		nonAgentRadio = (RadioButton) findViewById(R.id.million_medical_RadioButton_no);//非代售

		confirmButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);

		// 关联listener事件
		typeRadioGroup.setOnCheckedChangeListener(this);

		// 加载业务来源，操作人2，协议号数据
	
		this.spinnerHelper = new SpinnerHelper(this);
		// Each spinner is set up from a name array and a matching code array; the confirm and
		// submit paths read the selection back through getSelectedValue.
		spinnerHelper.setSpinnerFromArraysReversed(businessSourceSpinner,
				R.array.business_source_names, R.array.business_source_codes,
				"");
		spinnerHelper.setSpinnerFromArraysReversed(handler2Spinner,
				R.array.handler_names, R.array.handler_codes, "");

		spinnerHelper.setSpinnerFromArraysReversed(protocolSpinner,
				R.array.protocol_names, R.array.protocol_codes, "");

		businessSourceNames = new ArrayList<String>();
		protocolNames = new ArrayList<String>();		
		handler2Names = new ArrayList<String>();
		shadowAgentCodes = new ArrayList<String>();
		shadowAgents = new ArrayList<SalesShadowAgentMsgVO>();
		shadowAgentList = new ArrayList<SalesShadowAgentMsgsVO>();

		userPrefs = getSharedPreferences("user", 0);

		agentCodeEdit.addTextChangedListener(new InputChangeWatcher(this));
	}
	
	@Override
	public void backBut(View v) {
		this.finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.million_medicalmedical_Button_confirm:
			String businessSourceCode = this.spinnerHelper
					.getSelectedValue(businessSourceSpinner);

			// An empty selected value counts as no business source chosen. The checks run in
			// order, and only the first failing one is reported.
			if (businessSourceCode.equals("")) {
				toast("请选择业务来源！");
			} else if (TextUtils.isEmpty(getText(agentCodeEdit))) {
				toast("请录入代理人代码！");
			} else {
				new SalesQueryTask(this).execute();
			}
			break;
			
		case R.id.million_medicalmedical_Button_submit:
			if (agentRadio.isChecked()) {
				// In agency mode, the placeholder labels of the business-source and protocol
				// spinners count as missing input; the protocol placeholder asks for the agent
				// query to be run first. Non-agency sales skip every check.
				if ("请选择".equals(businessSourceSpinner.getSelectedItem()
						.toString())
						|| TextUtils.isEmpty(getText(agentCodeEdit))
						|| "请查询代理人信息".equals(protocolSpinner
								.getSelectedItem().toString())) {
					this.toast("请录入必填信息");
				} else {
					new PlatformWebUrlTask(this).execute();
				}
			} else {

			
				new PlatformWebUrlTask(this).execute();
	
			}
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup rGroup, int checkedId) {	
		// Switching to non-agency only hides the agent fields; their selections stay set and are
		// still read by buildElifeUrlJson.
		switch (checkedId) {
		case R.id.million_medical_RadioButton_yes://代售
			agentLayout.setVisibility(View.VISIBLE);
			break;
		case R.id.million_medical_RadioButton_no://非代售
			agentLayout.setVisibility(View.GONE);
			break;
		}
	}

	// 代理人查询请求报文
	static String buildAgentQueryJson(MillionMedicalActivity activity) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "agentQuery");
		request.put("head", head);
		JSONObject agentMsgJson = new JSONObject();
		agentMsgJson.put("comCode", activity.userPrefs.getString("makeCompany", ""));
		agentMsgJson.put("businessNature", SpinnerHelper.getSelectedValue(activity.businessSourceSpinner));
		agentMsgJson.put("agentCode", getText(activity.agentCodeEdit));
		agentMsgJson.put("requestType", "01");
		agentMsgJson.put("riskCode", "WVA");
		JSONObject data = new JSONObject();
		data.put("salesAgentMsg", agentMsgJson);
		request.put("data", data);
		return request.toString();
	}

	// 获取页面地址的请求报文
	static String buildElifeUrlJson(MillionMedicalActivity activity) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "config");
		head.put("method", "getElifeUrl");
		request.put("head", head);
		JSONObject body = new JSONObject();
		body.put("staffCode", activity.userPrefs.getString("username", ""));
		String comCode = activity.userPrefs.getString("makeCompany", "");
		// Company codes 3101 and 3109 are both sent as 31011500; any other code, including an
		// empty one, is sent unchanged.
		body.put("comCode", "3101".equals(comCode) || "3109".equals(comCode) ? "31011500" : comCode);
		// isAgent is "1" in agency mode and "0" otherwise, read from the radio button at call
		// time.
		body.put("isAgent", activity.agentRadio.isChecked() ? "1" : "0");
		body.put("businessNature", SpinnerHelper.getSelectedValue(activity.businessSourceSpinner));
		body.put("agentCode", getText(activity.agentCodeEdit));
		body.put("agentProtocolNo", SpinnerHelper.getSelectedValue(activity.protocolSpinner));
		body.put("handler2Code", SpinnerHelper.getSelectedValue(activity.handler2Spinner));
		// 按所选操作人2查找其类型
		Iterator<SalesShadowAgentMsgVO> iterator = activity.shadowAgents.iterator();
		String shadowAgentType;
		while (true) {
			if (!iterator.hasNext()) {
				shadowAgentType = "";
				break;
			}
			SalesShadowAgentMsgVO shadowAgent = iterator.next();
			if (SpinnerHelper.getSelectedValue(activity.handler2Spinner).equals(shadowAgent.getShadowAgentCode())) {
				shadowAgentType = shadowAgent.getShadowAgentType();
				break;
			}
		}
		body.put("businessNature2", shadowAgentType);
		// The placeholder label is sent as an empty name; any other label is sent as shown.
		body.put("handler2Name",
				"请选择".equals(activity.handler2Spinner.getSelectedItem().toString()) ? ""
				: activity.handler2Spinner.getSelectedItem().toString());
		request.put("data", body);
		return request.toString();
	}
}
