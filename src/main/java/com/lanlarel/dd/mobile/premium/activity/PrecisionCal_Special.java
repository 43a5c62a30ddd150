/*
 * Shows the insurance clauses of a quote as a checkable list inside a QuoteMenuActivity tab and
 * writes the checked ones back into the parent's shared quote request. onCreate takes mode, source
 * and request from the parent, registers two broadcast receivers and starts a ClauseLoadTask;
 * showClauses then marks clauses already in the request and builds the grouped list.
 * updateQuoteClauses does the reverse, turning checked clauses into request entries and the
 * special flag. A company broadcast swaps comCode, empties engages and starts the load again.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.ClausePercisionVO;
import com.lanlarel.dd.mobile.jsonvo.EngageVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import android.content.BroadcastReceiver;
import android.content.Intent;

public class PrecisionCal_Special extends BaseActivity {
	ListView listView;
	ClauseAdapter adapter;
	/**
	 * Mixed list for the adapter: SpecialClauseHeader rows and EngageVO rows, in the order built
	 * by showClauses.
	 */
	List displayItems;
	private List<EngageVO> checkedEngages; 
	public PreciseQuoteRequestVO quoteRequest;
	private List<ClausePercisionVO> clauseList;
	String className = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_Special";
	MyReceivers receiver;
	public String receivedCompany = "";
	private UpdateStatusReceiver viewOnlyReceiver;
	public String comCode = "";
	List<EngageVO> standardEngages;
	List<EngageVO> specialEngages;
	/**
	 * Full clause list the request is matched against; it is cleared before each reload triggered
	 * by MyReceivers.
	 */
	List<EngageVO> engages;
	private SharedPreferences preferences = null;
	/**
	 * Becomes "1" when any checked clause has isSpecial "1", otherwise "0"; copied into the
	 * request as isSpecial.
	 */
	private String specialFlag = "0";
	boolean loaded = false;
	SharedPreferences userPrefs;
	String mode = "";
	String sourceType = "";

	Dialog dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clause);
		// The parent must be a QuoteMenuActivity, or these casts throw ClassCastException; its
		// request is shared, not rebuilt here.
		mode = ((QuoteMenuActivity)getParent()).fromSource;
		sourceType = ((QuoteMenuActivity)getParent()).copySlipSource;
		engages =  new ArrayList<EngageVO>();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		userPrefs = this.getSharedPreferences("user", Context.MODE_PRIVATE);
		listView = (ListView)findViewById(R.id.lv_clause);
		quoteRequest = ((QuoteMenuActivity)getParent()).request;
		// With no request on the parent, an empty one is used so showClauses can read getEngage()
		// without a null check on the request.
		if (quoteRequest == null) {
			quoteRequest = new PreciseQuoteRequestVO();
		}
		viewOnlyReceiver = new UpdateStatusReceiver(this);
		preferences = getSharedPreferences("user", Context.MODE_PRIVATE);
		// Company code used by buildEngageRequest; empty until the preference or a broadcast sets
		// it.
		comCode = preferences.getString("makeCompany", "");
		
		receiver = new MyReceivers(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		registerReceiver(receiver, filter);

		IntentFilter filter5 = new IntentFilter();
		filter5.addAction("com.lanlarel.notifyViewOnlyRead");
		registerReceiver(viewOnlyReceiver, filter5);
		ClauseLoadTask loadTask = new ClauseLoadTask(this);
		loadTask.execute();
		// Each receiver registered here is unregistered in onDestroy, so both must stay paired.
		QuoteMenuActivity.childActivities.add(this);
	}

	@Override
	protected void onDestroy() {
		if (viewOnlyReceiver != null) {
			unregisterReceiver(viewOnlyReceiver);
		}
		if(receiver != null){
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	final void updateQuoteClauses() {
		// Rereads the parent's request so clauses land on its current request, not on the one
		// taken in onCreate.
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		checkedEngages = new ArrayList<EngageVO>();
		// Only EngageVO rows are inspected; header rows in displayItems are skipped by the
		// instanceof test.
		if (displayItems != null && displayItems.size() > 0) {
			for (int i = 0; i < displayItems.size(); i++) {
				if (displayItems.get(i) instanceof EngageVO) {
					EngageVO engageVo = (EngageVO) displayItems.get(i);
					if (engageVo.isChecked()) {
						checkedEngages.add(engageVo);
					}
				}
			}
		}

		Log.e("AAA", "sendList.size---->" + checkedEngages.size());
		clauseList = new ArrayList<ClausePercisionVO>();
		// Each checked clause becomes two entries: clauseNo "1" with titleFlag "0" holding the
		// clause name, and clauseNo "2" with titleFlag "1" holding its description. Three checked
		// clauses give six entries; none gives an empty list that still replaces the old one.
		if (checkedEngages.size() > 0) {
			for (int i = 0; i < checkedEngages.size(); i++) {
				ClausePercisionVO clauseFristVO = new ClausePercisionVO();
				clauseFristVO.setClauseCode(checkedEngages.get(i)
						.getClauseCode());
				clauseFristVO.setClauseDesc(checkedEngages.get(i)
						.getClauseName());
				clauseFristVO.setClauseType(checkedEngages.get(i)
						.getClauseType());
				clauseFristVO.setClauseNo("1");
				clauseFristVO.setTitleFlag("0");

				ClausePercisionVO clauseSecondVO = new ClausePercisionVO();
				clauseSecondVO.setClauseCode(checkedEngages.get(i)
						.getClauseCode());
				clauseSecondVO.setClauseDesc(checkedEngages.get(i)
						.getClauseDesc());
				clauseSecondVO.setClauseType(checkedEngages.get(i)
						.getClauseType());
				clauseSecondVO.setClauseNo("2");
				clauseSecondVO.setTitleFlag("1");

				clauseList.add(clauseFristVO);
				clauseList.add(clauseSecondVO);
			}
		}
		quoteRequest.setEngage(clauseList);
		// The loop stops at the first special clause, so the flag is "1" if any checked clause is
		// special; e.g. flags [0,1,0] stop at the second with "1".
		if(checkedEngages != null && checkedEngages.size() != 0){
			for (EngageVO eVO : checkedEngages) {
				if(eVO.isChecked() && "1".equals(eVO.getIsSpecial())){
					specialFlag = "1";
					break;
				}else{
					specialFlag = "0";
				}
			}
		}else{
			specialFlag = "0";
		}
		quoteRequest.setIsSpecial(specialFlag);
		((QuoteMenuActivity) getParent()).request = quoteRequest;
	}

	/* 标记已选条款并按类型分组显示 */
	static void showClauses(PrecisionCal_Special special) {
		// Rebuilds all three lists on every call, so calling again after a reload leaves no stale
		// rows; engages must already be filled.
		special.standardEngages = new ArrayList<EngageVO>();
		special.specialEngages = new ArrayList<EngageVO>();
		special.displayItems = new ArrayList();
		List<ClausePercisionVO> engage = special.quoteRequest.getEngage();
		List<EngageVO> engages = special.engages;
		if (special.quoteRequest.getEngage() != null) {
			for (ClausePercisionVO clauseVO : engage) {
				for (EngageVO engageVO : engages) {
					// Matches request entries to loaded clauses by clause code, marking them
					// checked and taking the request's description. When copying a slip or in add
					// mode, T0012 and TC0011 are unchecked again but still take the description.
					if (engageVO.getClauseCode().equals(clauseVO.getClauseCode())) {
						engageVO.setChecked(true);
						engageVO.setClauseDesc(clauseVO.getClauseDesc());
						if (("copy_slip".equals(special.sourceType) || "add".equals(special.mode))
								&& ("T0012".equals(engageVO.getClauseCode()) || "TC0011".equals(engageVO.getClauseCode()))) {
							engageVO.setChecked(false);
						}
						break;
					}
				}
			}
		}
		// Clause type "0" is standard; any other type counts as special.
		for (int i = 0; i < engages.size(); i++) {
			if (engages.get(i).getClauseType().equals("0")) {
				special.standardEngages.add(engages.get(i));
			} else {
				special.specialEngages.add(engages.get(i));
			}
		}
		// Display order is header "0", special clauses, header "1", standard clauses; types
		// [0,1,0] give header0, item 2, header1, items 1 and 3.
		SpecialClauseHeader specialTitle = new SpecialClauseHeader(special);
		specialTitle.content = "0";
		special.displayItems.add(specialTitle);
		for (EngageVO engageVO : special.specialEngages) {
			special.displayItems.add(engageVO);
		}
		SpecialClauseHeader standardTitle = new SpecialClauseHeader(special);
		standardTitle.content = "1";
		special.displayItems.add(standardTitle);
		for (EngageVO engageVO : special.standardEngages) {
			special.displayItems.add(engageVO);
		}
		// Only "policy" mode is passed on to the adapter; every other mode becomes an empty
		// string.
		if ("policy".equals(special.mode)) {
			special.adapter = new ClauseAdapter(special, special, special.mode);
		} else {
			special.adapter = new ClauseAdapter(special, special, "");
		}
		special.listView.setAdapter(special.adapter);
	}

	/**
	 * Builds
	 * {"head":{"function":"engage","method":"getEngages","deviceType":""},"data":{"comCode":...}}
	 * as a string.
	 */
	static String buildEngageRequest(PrecisionCal_Special special) throws JSONException {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "engage");
		head.put("method", "getEngages");
		head.put("deviceType", "");
		request.put("head", head);
		JSONObject data = new JSONObject();
		// Only the first four characters are sent, so "ABCD01" becomes "ABCD"; a comCode shorter
		// than four characters makes substring throw.
		data.put("comCode", special.comCode.substring(0, 4));
		request.put("data", data);
		return request.toString();
	}

	public final void showEditDialog(final Context context, String headTitle,
			String labelString, String modString, EngageVO engageObejct) {
		dialog = new Dialog(context,R.style.Dialogsty);
		/* 初始化Dialog界面 */
		LayoutInflater inflater = LayoutInflater.from(context);
		View dialogview = inflater.inflate(R.layout.engage_edit_dialog, null);
		dialog.setContentView(dialogview);
		// Outside taps and the back key cannot close it; only the button's listener, given the
		// clause, the edit field and the original text, can.
		dialog.setCanceledOnTouchOutside(false);//设置点击屏幕其他位置不关闭Dialog
		dialog.setCancelable(false);
		dialog.show();
		TextView head = (TextView) dialogview.findViewById(R.id.tvHead);
		TextView title = (TextView) dialogview.findViewById(R.id.tv);
		EditText editText = (EditText) dialogview.findViewById(R.id.et);
		Button dialogButton = (Button) dialogview.findViewById(R.id.btn1);
		head.setText(headTitle);
		title.setText(labelString);
		editText.setText(modString);
		dialogButton.setOnClickListener(new ClauseEditDialogListener(this, engageObejct, editText, modString));
	}

	public static class MyReceivers extends BroadcastReceiver
	{
	  final PrecisionCal_Special owner;

	  public MyReceivers(PrecisionCal_Special precisionCal_Special)
	  {
	    super();
	    owner = precisionCal_Special;
	  }

	  @Override
	  public void onReceive(Context context, Intent intent)
	  {
	  	Bundle extras = intent.getExtras();
		owner.receivedCompany = extras.getString("makeCompany");
		// A missing or empty makeCompany keeps the current comCode, but the clause list is still
		// cleared and loaded again.
		if (owner.receivedCompany != "" && owner.receivedCompany != null && !owner.receivedCompany.equals("")) {
			owner.comCode = owner.receivedCompany;
		}
		owner.engages.clear();
		ClauseLoadTask loadTask = new ClauseLoadTask(owner);
		loadTask.execute();
	  }
	}
}
