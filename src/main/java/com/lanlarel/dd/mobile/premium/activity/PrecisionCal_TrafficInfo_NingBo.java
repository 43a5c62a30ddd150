/*
 * Screen that edits the vehicle-tax data of the quote request shared with the parent
 * QuoteMenuActivity. onCreate resolves the chain request, car tax, current tax due, paid and
 * deRate, and creates empty objects where links are missing. It fills the widgets from that chain
 * and may override the tax flag from the hf code and the enroll date. It also registers three
 * broadcast receivers, which onDestroy unregisters. saveToQuote copies the widgets back into the
 * model and attaches paid and deRate according to the tax flag. validateInputs then checks that
 * model against per-flag rules, and MyReceivers resets the tax flag when the car brand changes.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.AnnualTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.DeRateVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PaidVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * 宁波交强险 车船税
 * 
 */
public class PrecisionCal_TrafficInfo_NingBo extends BaseActivity {
	List<View> allViews;
	private TrafficInfoNingBoUpdateReceiver notifyReceiver;
	private TrafficInfoNingBoQuoteReceiver hasCarReceiver;
	private MyReceivers myReceivers;

	/**
	 * Built with this activity as its context during construction, before onCreate runs;
	 * MyReceivers and refreshDeductionTypeSpinner reach it through the activity.
	 */
	SpinnerHelper spinnerBinder = new SpinnerHelper(this);
	TextView firstHint, secondHint;
	Spinner taxFlagSpinner;
	private Spinner deductionCodeSpinner, noTaxCarSpinner;
	Spinner deductionTypeSpinner;
	EditText declareDateInput, taxStartInput, taxEndInput;
	private EditText taxDocInput, revenueInput, taxDeptInput, proportionInput, deductionInput, deductionDocInput;
	LinearLayout deductionLayout, taxDocLayout, sectionOne, sectionTwo, sectionThree, sectionFour;
	PreciseQuoteRequestVO quoteRequest = null;
	CarTaxVO carTax = null;
	AnnualTaxVO currentTaxDue = null;
	private EditText taxpayerCodeInput;
	private EditText insuredNameInput;
	private PaidVO paid = null;
	DeRateVO deRate = null;
	/**
	 * Last brand recorded by MyReceivers. It starts empty, so the first broadcast only records a
	 * value and does not reset the tax flag.
	 */
	String makeCompany = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to come before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.precision_cal_traffic_info_ningbo);

		// Each level of the model falls back to a new empty object, so the form can be filled from
		// an empty request. These new objects reach the request only when saveToQuote attaches
		// them.
		this.quoteRequest = ((QuoteMenuActivity) this.getParent()).request;
		if (quoteRequest == null) {
			quoteRequest = new PreciseQuoteRequestVO();
		}
		carTax = quoteRequest.getCarTax();
		if (carTax == null) {
			carTax = new CarTaxVO();
		}

		currentTaxDue = carTax.getCurrentTaxDue();
		if (currentTaxDue == null) {
			currentTaxDue = new AnnualTaxVO();
		}

		paid = currentTaxDue.getPaid();
		if (paid == null) {
			paid = new PaidVO();
		}
		deRate = currentTaxDue.getDeRate();
		if (deRate == null) {
			deRate = new DeRateVO();
		}

		this.sectionOne = (LinearLayout) findViewById(R.id.precision_cal_traffic_info_ningbo_section1);
		this.sectionTwo = (LinearLayout) findViewById(R.id.precision_cal_traffic_info_ningbo_section2);
		this.sectionThree = (LinearLayout) findViewById(R.id.precision_cal_traffic_info_ningbo_section3);
		this.sectionFour = (LinearLayout) findViewById(R.id.precision_cal_traffic_info_ningbo_section4);
		this.firstHint = (TextView) findViewById(R.id.precision_cal_traffic_info_ningbo_firstHint);
		this.secondHint = (TextView) findViewById(R.id.precision_cal_traffic_info_ningbo_secondHint);
		this.taxFlagSpinner = (Spinner) findViewById(R.id.precision_cal_traffic_info_ningbo_tax_type_spinner);
		this.declareDateInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_declare_date_input);
		this.taxpayerCodeInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_taxpayer_code_input);
		this.insuredNameInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_insured_name_input);
		this.taxStartInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_tax_start_input);
		this.taxEndInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_tax_end_input);
		this.taxDocInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_tax_doc_number_input);
		this.revenueInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_revenue_input);
		this.deductionCodeSpinner = (Spinner) findViewById(R.id.precision_cal_traffic_info_ningbo_deduction_code_spinner);
		this.deductionTypeSpinner = (Spinner) findViewById(R.id.precision_cal_traffic_info_ningbo_deduction_type_spinner);
		this.taxDeptInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_tax_department_input);
		this.proportionInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_deduction_proportion_input);
		this.deductionInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_deduction_input);
		this.noTaxCarSpinner = (Spinner) findViewById(R.id.precision_cal_traffic_info_ningbo_notax_type_spinner);
		this.deductionDocInput = (EditText) findViewById(R.id.precision_cal_traffic_info_ningbo_deduction_doc_number_input);
		this.deductionLayout = (LinearLayout) findViewById(R.id.precision_cal_traffic_info_ningbo_deduction_input_layout);
		this.taxDocLayout = (LinearLayout) findViewById(R.id.precision_cal_traffic_info_ningbo_doc_number_input_layout);

		notifyReceiver = new TrafficInfoNingBoUpdateReceiver(this);

		List<ExtendInfoVO> extendList = carTax.getExtendInfo();
		// Flattens the extend entries into a key-to-value map. With duplicate keys the later entry
		// wins, and a missing key is shown as empty text.
		Map<String, String> exteDateMap = new HashMap<String, String>();
		if (extendList != null) {
			for (ExtendInfoVO vo : extendList) {
				exteDateMap.put(vo.getKey(), vo.getValue());
			}
		}
		spinnerBinder.setSpinnerFromArraysReversed(this.taxFlagSpinner, R.array.tax_flag_keys, R.array.tax_flag_values, carTax.getTaxFlag());
		this.declareDateInput.setText(exteDateMap.get("declareDate") == null ? "" : exteDateMap.get("declareDate").toString());
		this.taxpayerCodeInput.setText(exteDateMap.get("taxPayerIdentificationCode") == null ? "" : exteDateMap.get("taxPayerIdentificationCode").toString());
		this.insuredNameInput.setText(exteDateMap.get("insuredName") == null ? "" : exteDateMap.get("insuredName").toString());
		this.taxStartInput.setText(currentTaxDue.getTaxStartDate());
		this.taxEndInput.setText(currentTaxDue.getTaxEndDate());
		this.taxDocInput.setText(paid.getTaxDocumentNumber());
		this.revenueInput.setText(carTax.getRevenue());
		spinnerBinder.setSpinnerFromArraysReversed(this.deductionCodeSpinner, R.array.deduction_code_keys, R.array.deduction_code_values, deRate.getDeDuctiondueCode());
		spinnerBinder
				.setSpinnerFromArraysReversed(this.deductionTypeSpinner, R.array.deduction_type_keys, R.array.deduction_type_values, deRate.getDeDuctiondueType());

		this.taxDeptInput.setText(deRate.getTaxDepartment());
		this.proportionInput.setText(deRate.getDeDuctiondueProportion());
		this.deductionInput.setText(deRate.getDeDuction());
		spinnerBinder.setSpinnerFromArraysReversed(this.noTaxCarSpinner, R.array.notax_car_type_keys, R.array.notax_car_type_values, deRate.getNoTaxCarType());
		this.deductionDocInput.setText(deRate.getDeDuctionDocumentNumber());

		// Collected after the fields are filled, so view-only mode disables widgets that already
		// hold the saved values; the click and selection listeners are attached after disabling.
		allViews = collectChildViews(this.getWindow().getDecorView());

		if (((QuoteMenuActivity) this.getParent()).isViewOnly) {
			disableAll();
		}

		this.declareDateInput.setOnClickListener(new TrafficInfoNingBoDeclareDateClickListener(this));
		this.taxStartInput.setOnClickListener(new TrafficInfoNingBoStartDateClickListener(this));
		this.taxEndInput.setOnClickListener(new TrafficInfoNingBoEndDateClickListener(this));
		this.taxFlagSpinner.setOnItemSelectedListener(new TrafficInfoNingBoTaxTypeListener(this));

		// An hf code of "3" or "4" overrides the tax flag restored above, depending on whether the
		// car's enroll date falls before a fixed cutoff. Example: code "3" with an earlier enroll
		// date selects "3", and code "4" selects "1". An enroll date on or after the cutoff
		// selects "0" for either code.
		if ("3".equals(carTax.getHfCode())) {
			if (this.compareDates3(quoteRequest.getCar().getEnrollDate(), "2015-9-11") < 0) {
				spinnerBinder.setSpinnerFromArraysReversed(this.taxFlagSpinner, R.array.tax_flag_keys, R.array.tax_flag_values, "3");
			} else {
				spinnerBinder.setSpinnerFromArraysReversed(this.taxFlagSpinner, R.array.tax_flag_keys, R.array.tax_flag_values, "0");
			}
		} else if ("4".equals(carTax.getHfCode())) {
			if (this.compareDates3(quoteRequest.getCar().getEnrollDate(), "2015-9-11") < 0) {
				spinnerBinder.setSpinnerFromArraysReversed(this.taxFlagSpinner, R.array.tax_flag_keys, R.array.tax_flag_values, "1");
			} else {
				spinnerBinder.setSpinnerFromArraysReversed(this.taxFlagSpinner, R.array.tax_flag_keys, R.array.tax_flag_values, "0");
			}
		}

		// Three receivers are registered here, and onDestroy unregisters each of them.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlarel.notifyViewOnlyRead");
		this.registerReceiver(notifyReceiver, filter);

		hasCarReceiver = new TrafficInfoNingBoQuoteReceiver(this);
		IntentFilter filter1 = new IntentFilter("com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
		this.registerReceiver(hasCarReceiver, filter1);

		myReceivers = new MyReceivers(this);
		IntentFilter myfilter = new IntentFilter("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		this.registerReceiver(myReceivers, myfilter);

		QuoteMenuActivity.childActivities.add(PrecisionCal_TrafficInfo_NingBo.this);
	}

	/**
	 * 根据标志重新填充减免类型下拉框并设置其选择监听
	 */
	static void refreshDeductionTypeSpinner(PrecisionCal_TrafficInfo_NingBo activity, Boolean useFirstOptions) {
		// useFirstOptions picks which of the two option arrays fills the deduction type spinner;
		// it is unboxed, so it must not be null. deRate's saved type is passed as the
		// preselection, and the new listener gets the same flag.
		if (useFirstOptions) {
			activity.spinnerBinder.setSpinnerFromArraysReversed(activity.deductionTypeSpinner, R.array.deDuctiondueTypemian_values, R.array.deDuctiondueTypemian_keys, activity.deRate.getDeDuctiondueType());
		} else {
			activity.spinnerBinder.setSpinnerFromArraysReversed(activity.deductionTypeSpinner, R.array.deDuctiondueTypejian_values, R.array.deDuctiondueTypejian_keys, activity.deRate.getDeDuctiondueType());
		}
		activity.deductionTypeSpinner.setOnItemSelectedListener(new TrafficInfoNingBoOutsideListener(activity, useFirstOptions));
	}

	/**
	 * 保存页面数据到quoteRequest
	 */
	final void saveToQuote() {
		// Reads the parent's current request again, attaches the car tax to it and assigns it back
		// to the parent at the end.
		quoteRequest = ((QuoteMenuActivity) this.getParent()).request;
		String taxFlag = this.spinnerBinder.getSelectedValue(this.taxFlagSpinner);
		carTax.setTaxFlag(taxFlag);
		carTax.setRevenue(this.revenueInput.getText().toString());
		currentTaxDue.setTaxStartDate(this.taxStartInput.getText().toString());
		currentTaxDue.setTaxEndDate(this.taxEndInput.getText().toString());
		// The single tax department text feeds both the code and the name fields, on paid and on
		// deRate alike.
		paid.setTaxDepartmentCode((this.taxDeptInput.getText().toString()));
		paid.setTaxDepartment((this.taxDeptInput.getText().toString()));
		paid.setTaxDocumentNumber(this.taxDocInput.getText().toString());
		// paid is filled on every save but attached only for tax flag "2"; deRate is attached only
		// for "1" or "3", and other flags detach them. Example: flag "3" leaves current tax due
		// with deRate and no paid, and flag "0" leaves neither.
		if ("2".equals(taxFlag)) {
			currentTaxDue.setPaid(paid);
		} else {
			if (currentTaxDue.getPaid() != null) {
				currentTaxDue.setPaid(null);
			}
		}
		deRate.setNoTaxCarType(this.spinnerBinder.getSelectedValue(this.noTaxCarSpinner));
		deRate.setDeDuctiondueCode(this.spinnerBinder.getSelectedValue(this.deductionCodeSpinner));
		deRate.setDeDuctiondueType(this.spinnerBinder.getSelectedValue(this.deductionTypeSpinner));
		deRate.setDeDuctiondueProportion(this.proportionInput.getText().toString());
		deRate.setDeDuction(this.deductionInput.getText().toString());
		deRate.setDeDuctionDocumentNumber(this.deductionDocInput.getText().toString());
		deRate.setTaxDepartmentDode(this.taxDeptInput.getText().toString());
		deRate.setTaxDepartment(this.taxDeptInput.getText().toString());
		if ("1".equals(taxFlag) || "3".equals(taxFlag)) {
			currentTaxDue.setDeRate(deRate);
		} else {
			if (currentTaxDue.getDeRate() != null) {
				currentTaxDue.setDeRate(null);
			}
		}
		carTax.setCurrentTaxDue(currentTaxDue);
		// Rebuilt with exactly three entries in this order, replacing any earlier extend list;
		// validateInputs reads them back from the car tax.
		List<ExtendInfoVO> extendList = new ArrayList<ExtendInfoVO>();
		ExtendInfoVO declareDate = new ExtendInfoVO();
		declareDate.setKey("declareDate");
		declareDate.setValue(this.declareDateInput.getText().toString());
		extendList.add(declareDate);

		ExtendInfoVO taxCode = new ExtendInfoVO();
		taxCode.setKey("taxPayerIdentificationCode");
		taxCode.setValue(this.taxpayerCodeInput.getText().toString());
		extendList.add(taxCode);

		ExtendInfoVO insuredName = new ExtendInfoVO();
		insuredName.setKey("insuredName");
		insuredName.setValue(this.insuredNameInput.getText().toString());
		extendList.add(insuredName);
		carTax.setExtendInfo(extendList);
		quoteRequest.setCarTax(carTax);
		((QuoteMenuActivity) this.getParent()).request = quoteRequest;
	}

	/**
	 * 保存数据前的校验
	 * 
	 */
	@SuppressWarnings("unchecked")
	final boolean validateInputs() {
		// Each failed rule shows a toast and returns true at once, so only the first problem is
		// reported; reaching the end returns false. The checks read the model objects rather than
		// the widgets, so saveToQuote must run first for the current input to be checked.
		boolean hasError = false, haskind = false;
		// The rules apply only when the kinds include one with code "BZ"; without it the method
		// returns false.
		List<KindVO> kinds = quoteRequest.getKinds();
		for (int i = 0; i < kinds.size(); i++) {
			KindVO kind = kinds.get(i);
			if ("BZ".equals(kind.getKindCode())) {
				haskind = true;
			}
		}
		if (haskind) {
			// 交强险
			List<ExtendInfoVO> extendList = carTax.getExtendInfo();
			// Entries are checked in list order, and keys other than these three are ignored.
			for (int i = 0; i < extendList.size(); i++) {
				ExtendInfoVO vo = extendList.get(i);
				if ("declareDate".equals(vo.getKey())) {
					if (vo.getValue() == null || "".equals(vo.getValue())) {
						Toast.makeText(this, "申报日期不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
				} else if ("taxPayerIdentificationCode".equals(vo.getKey())) {
					if (vo.getValue() == null || "".equals(vo.getValue())) {
						Toast.makeText(this, "纳税人识别号不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
				} else if ("insuredName".equals(vo.getKey())) {
					if (vo.getValue() == null || "".equals(vo.getValue())) {
						Toast.makeText(this, "纳税人名称不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
				}
			}
			if (!hasError) {
				// The next rules depend on the saved tax flag. "1" needs a deduction document
				// number, a department, and at least one of proportion or amount. "3" needs the
				// document number and the department. "2" needs start and end dates plus the paid
				// department and document number. Any other flag adds no rule.
				if ("1".equals(carTax.getTaxFlag())) {
					if (deRate.getDeDuctionDocumentNumber() == null || "".equals(deRate.getDeDuctionDocumentNumber())) {
						Toast.makeText(this, "减免税凭证号 不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
					if (deRate.getTaxDepartment() == null || "".equals(deRate.getTaxDepartment())) {
						Toast.makeText(this, "税务机关名称   不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
					if ("1".equals(carTax.getTaxFlag())) {
						if ((deRate.getDeDuctiondueProportion() == null || "".equals(deRate.getDeDuctiondueProportion()))
								&& (deRate.getDeDuction() == null || "".equals(deRate.getDeDuction()))) {
							Toast.makeText(this, "减免比例,减免金额   不能同时为空", Toast.LENGTH_LONG).show();
							return true;
						}
					}
				} else if ("3".equals(carTax.getTaxFlag())) {
					if (deRate.getDeDuctionDocumentNumber() == null || "".equals(deRate.getDeDuctionDocumentNumber())) {
						Toast.makeText(this, "减免税凭证号 不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
					if (deRate.getTaxDepartment() == null || "".equals(deRate.getTaxDepartment())) {
						Toast.makeText(this, "税务机关名称   不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
				} else if ("2".equals(carTax.getTaxFlag())) {
					if (currentTaxDue.getTaxStartDate() == null || "".equals(currentTaxDue.getTaxStartDate())) {
						Toast.makeText(this, "税款所属始期   不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
					if (currentTaxDue.getTaxEndDate() == null || "".equals(currentTaxDue.getTaxEndDate())) {
						Toast.makeText(this, "税款所属止期   不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
					if (paid.getTaxDepartment() == null || "".equals(paid.getTaxDepartment())) {
						Toast.makeText(this, "税务机关   不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
					if (paid.getTaxDocumentNumber() == null || "".equals(paid.getTaxDocumentNumber())) {
						Toast.makeText(this, "完税凭证号码  不能为空", Toast.LENGTH_LONG).show();
						return true;
					}
				}
			}
		}
		return hasError;
	}

	/**
	 * 收集当前view里面的所有长孙元素
	 */
	private List<View> collectChildViews(View v) {
		// Walks the tree depth-first and adds each child before its descendants, never the root; a
		// view that is not a ViewGroup yields an empty list.
		List<View> result = new ArrayList<View>();
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View child = vg.getChildAt(i);
				result.add(child);
				result.addAll(collectChildViews(child));
			}
		}
		return result;
	}

	/**
	 * 禁用所有子view
	 */
	final void disableAll() {
		// Disables only the snapshot taken in onCreate; views added to the window later stay
		// enabled.
		for (int i = 0; i < allViews.size(); i++) {
			allViews.get(i).setEnabled(false);
		}
	}

	// 响应手机back键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity. The method returns true for every key code, so no key event
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return true;
	}

	/**
	 * Parses both strings with the year-month-day pattern and returns Calendar.compareTo: negative
	 * when s1 is earlier, zero when equal, positive when later.
	 */
	private static int compareDates3(String s1, String s2) {
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		// A parse failure, including a null string, is swallowed. The calendar being set, and any
		// not yet parsed, then keeps the current time from Calendar.getInstance.
		try {
			c1.setTime(df.parse(s1));
			c2.setTime(df.parse(s2));
		} catch (Exception e3) {
		}
		// The comparison is computed once for the log line and again for the return value; both
		// calls give the same result.
		Log.e("test", "比较日期结果=" + c1.compareTo(c2));
		int result = c1.compareTo(c2);
		return result;
	}

	@Override
	protected void onDestroy() {
		// Each receiver is unregistered before super.onDestroy; the null checks skip any receiver
		// field that was never assigned.
		if (notifyReceiver != null) {
			this.unregisterReceiver(notifyReceiver);
		}
		if (hasCarReceiver != null) {
			this.unregisterReceiver(hasCarReceiver);
		}
		if (myReceivers != null) {
			this.unregisterReceiver(myReceivers);
		}
		super.onDestroy();
	}

	/**
	 * 广播监听品牌的变化
	 * 
	 */
	public static class MyReceivers extends BroadcastReceiver {
		/**
		 * The activity whose tax flag spinner and stored brand this receiver updates.
		 */
		final PrecisionCal_TrafficInfo_NingBo owner;

		public MyReceivers(
				PrecisionCal_TrafficInfo_NingBo precisioncaltrafficinfoningbo) {
			super();
			owner = precisioncaltrafficinfoningbo;
		}

		/**
		 * onReceive 获取Car信息
		 * 
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			// The tax flag resets to "0" only when a brand was stored before and the incoming one
			// differs. Example: with "" stored, "A" arrives and is only recorded; then "B"
			// arrives, the spinner goes to "0" and "B" is stored. The stored brand is replaced on
			// every broadcast, even with null.
			Bundle bun = intent.getExtras();
			String curMake = bun.getString("makeCompany");
			if (!TextUtils.isEmpty(owner.makeCompany) && !owner.makeCompany.equals(curMake)) {
				owner.spinnerBinder.setSpinnerFromArraysReversed(
						owner.taxFlagSpinner, R.array.tax_flag_keys,
						R.array.tax_flag_values, "0");
			}
			owner.makeCompany = curMake;
		}
	}
}
