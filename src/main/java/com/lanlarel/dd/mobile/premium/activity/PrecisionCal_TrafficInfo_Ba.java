/*
 * Shows and edits the vehicle-tax part of a precise quote request held by the parent
 * QuoteMenuActivity. onCreate takes the request's CarTaxVO and its nested AnnualTaxVO, PaidVO and
 * DeRateVO, creating empty ones when absent. It fills the form from them and narrows the tax-flag
 * choices by company code and hfCode. saveInput copies the form back into those objects and hands
 * the request back to the parent. checkRequiredFields then validates the saved model objects
 * rather than the views, so saveInput must run before it. Broadcast receivers registered in
 * onCreate react to company changes and read-only notices, and onDestroy unregisters them.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.net.CostChecker;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PrecisionCal_TrafficInfo_Ba extends BaseActivity {

	String logTag = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_TraffickInfo_Ba";

	/**
	 * 各种下拉列表的帮助类
	 */
	SpinnerHelper uiHelper = new SpinnerHelper(this);
	// 获取数据请求的对象
	PreciseQuoteRequestVO quoteRequest = null; // 报价请求对象
	/**
	 * Nested tax objects of the request. saveInput attaches paid and deRate to annualTax only for
	 * the tax flags that need them.
	 */
	CarTaxVO carTax = null;
	AnnualTaxVO annualTax = null;
	private PaidVO paid = null;
	private DeRateVO deRate = null;

	LinearLayout extraInfoLayout;
	
	private EditText taxDocumentEdit,taxCertificateEdit,taxDepartmentAltEdit;

	private LinearLayout taxInfoLayout, carInfoLayout;

	private LinearLayout payTaxLayout;

	private EditText insuredNameEdit, insuredNameAltEdit, taxPayerIdEdit;

	private TextView hintText;
	TextView payTaxFlagText;
	/**
	 * Holds only the first four characters of the stored company code. Both onCreate and
	 * MyReceivers trim it this way, and the layout and tax-flag checks compare it with
	 * four-character codes.
	 */
	String makeCompanyCode;

	private Spinner deDuctionTypeSpinner,noTaxCarTypeSpinner,deRateCodeSpinner;
	
	TextView hideTextA,hideTextB;

	private TrafficInfoBaQuoteReceiver carInfoReceiver;


	LinearLayout deDuctionLayout, taxPayerLayout, refuseReasonLayout;

	/**
	 * Company from the most recent company broadcast. It is empty until the first one arrives, so
	 * the first broadcast never resets the tax flag.
	 */
	public String lastCompany = "";

	Spinner taxFlagSpinner;

	private EditText taxOverdueEdit, surChargeEdit, refuseReasonEdit,deDuctionDocumentEdit;
	EditText startTaxDateEdit, lastTaxDateEdit, lastBZendDateEdit;
	EditText revenueEdit,deDuctionEdit,proportionEdit;

	private TrafficInfoBaUpdateReceiver onlyReadReceiver;

	/**
	 * Every descendant of the window's decor view, gathered once in onCreate after the form is
	 * filled. disableAllViews walks this list.
	 */
	List<View> viewList;

	SharedPreferences prefs8;

	private CostChecker cacheHelper;

	private LinearLayout quoteLayout;

	private MyReceivers myReceivers;

	int currentYear;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_p_precision_calculate__traffic_info__ba);

		taxFlagSpinner = (Spinner) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_tax_flag);
		taxOverdueEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_tax_overdue);
		surChargeEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_sur_charge);
		startTaxDateEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_start_tax_date);
		lastTaxDateEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_last_tax_date);
		lastBZendDateEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_last_jq_end_date);
		refuseReasonEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_refuse_reason);

		quoteLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate__ba__quote);

		taxPayerIdEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_tax_payer_id);
		insuredNameEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_insured_name);
		insuredNameAltEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_pay_tax_Info_insured_name);
		payTaxFlagText = (TextView) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_pay_text);
		payTaxLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_insured_info);

		carInfoLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_car_info);
		taxInfoLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_carTaxInfo);

		taxCertificateEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_last_tax_certificateno1);
		taxDocumentEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_paid_tax_document_number);
		taxDepartmentAltEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_paid_tax_department_alt);

		extraInfoLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_ai_no_tax_car_tips);
		 
		deRateCodeSpinner=(Spinner) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_deductiondue_code);
		deDuctionTypeSpinner = (Spinner) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_deductiondue_type);
		
		revenueEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_revenue);//征收机关代码
		proportionEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_deductiondue_proportion);//减免比例
		deDuctionEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_de_duction);//减免金额
		noTaxCarTypeSpinner = (Spinner) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_no_tax_car_type);//车辆类型
		deDuctionDocumentEdit = (EditText) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_deductiondocument_number);

		deDuctionLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_deductiondue_proportion_layout);

		taxPayerLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_calculate_pay_information);

		refuseReasonLayout = (LinearLayout) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_refuse_reason_layout);

		revenueEdit
				.addTextChangedListener(new TrafficInfoBaTextWatcher(this));

		hintText = (TextView) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_hint);
		hintText.setVisibility(View.VISIBLE);

		hideTextA =(TextView) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_text1);
		hideTextB =(TextView) findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_text2);
		
		cacheHelper = new CostChecker(this);
		quoteLayout.setVisibility(View.VISIBLE);

		// The parent is cast directly, so this activity must be hosted by QuoteMenuActivity. A
		// request created on the next lines is not stored on the parent, and saveInput reads the
		// parent's request again.
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		if (quoteRequest == null) {
			quoteRequest = new PreciseQuoteRequestVO();
		}

		// Each level of the tax tree falls back to a new empty object, so the form can read its
		// fields without null checks. These new objects are linked into the request only in
		// saveInput.
		carTax = quoteRequest.getCarTax();
		if (carTax == null) {
			carTax = new CarTaxVO();
		}

		annualTax = carTax.getCurrentTaxDue();
		if (annualTax == null) {
			annualTax = new AnnualTaxVO();
		}
		paid = annualTax.getPaid();
		if (paid == null) {
			paid = new PaidVO();
		}

		deRate = annualTax.getDeRate();
		if (deRate == null) {
			deRate = new DeRateVO();
		}

		prefs8 = getSharedPreferences("user", MODE_PRIVATE);
		makeCompanyCode = prefs8.getString("makeCompany", "");
		// Keeps the first four characters, which is the form that updateLayoutVisibility and the
		// hfCode checks compare against.
		makeCompanyCode = makeCompanyCode.substring(0, 4);

		// 只读通知的广播接收器
		onlyReadReceiver = new TrafficInfoBaUpdateReceiver(
				PrecisionCal_TrafficInfo_Ba.this);

		// 接收车辆信息
		myReceivers = new MyReceivers(PrecisionCal_TrafficInfo_Ba.this);
		// Receives company changes from the car-info page; MyReceivers handles them.
		IntentFilter matchCarModelIntentFilter = new IntentFilter(
				"com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		registerReceiver(myReceivers, matchCarModelIntentFilter);

		carInfoReceiver = new TrafficInfoBaQuoteReceiver(
				PrecisionCal_TrafficInfo_Ba.this);
		IntentFilter matchCarInfoIntentFilter = new IntentFilter(
				"com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
		registerReceiver(carInfoReceiver, matchCarInfoIntentFilter);
		
		Calendar c = Calendar.getInstance();
		currentYear = c.get(Calendar.YEAR);
		
		
		// 页面数据初始化
		Map extendMap = buildExtendMap(carTax.getExtendInfo());
		// The base tax_flag arrays fill the spinner first. The hfCode branch further down may
		// refill it with another array set.
		uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
				R.array.f_p_precision_calculate_spinner_tax_flag_ids,
				R.array.f_p_precision_calculate_spinner_tax_flag_vals,
				carTax.getTaxFlag());
		taxOverdueEdit.setText(carTax.getTaxOverdue());
		surChargeEdit.setText(carTax.getSurCharge());
		
		
		
		// Replaces a start tax date that is "0" or not exactly ten characters long, which is the
		// padded yyyy-MM-dd form. A null start date is left as is. With an empty last tax date the
		// start becomes today; otherwise it becomes the last tax date plus one year. A null last
		// tax date is not "", so it goes to addOneYear, which falls back to today plus one year.
		if (carTax.getStartTaxDate() != null
				&& ("0".equals(carTax.getStartTaxDate()) || carTax
						.getStartTaxDate().length() != 10)) {

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date sysDate = new Date();
			String nowDate = sdf.format(sysDate);
			if ("".equals(carTax.getLastTaxDate())) {
				carTax.setStartTaxDate(nowDate);
			}
			else {//最后交税日期往后推算一年
				carTax.setStartTaxDate(addOneYear(carTax.getLastTaxDate()));
			}
		}

		startTaxDateEdit.setText(carTax.getStartTaxDate());
		// The default last tax date is one year back and one day earlier, built by hand without
		// zero padding. On 5 March 2016 it reads "2015-3-4". On the 1st of a month it rolls back
		// to the last day of the previous month, for example "2015-2-28".
		lastTaxDateEdit
				.setText("".equals(carTax.getLastTaxDate()) ? defaultLastTaxDate() : carTax
						.getLastTaxDate());
		// Extended-info values are looked up by key, and a missing key shows as an empty field.
		lastBZendDateEdit
				.setText(extendMap.get("lastBZendDate") == null ? ""
						: extendMap.get("lastBZendDate").toString());
		refuseReasonEdit
				.setText(extendMap.get("refuseReason") == null ? ""
						: extendMap.get("refuseReason").toString());
		taxPayerIdEdit
				.setText(extendMap.get("taxPayerIdentificationCode") == null ? ""
						: extendMap.get("taxPayerIdentificationCode")
								.toString());
		insuredNameEdit
				.setText(extendMap.get("insuredName") == null ? ""
						: extendMap.get("insuredName").toString());
		// Both insured-name fields read the same key. buildExtendMap keeps the last entry for a
		// key, and for company 1101 saveInput writes insuredName a second time from this field, so
		// after a reload both fields show that second value.
		insuredNameAltEdit
				.setText(extendMap.get("insuredName") == null ? "": extendMap.get("insuredName").toString());

		// Set only once, from the initial selection: "是" (yes) when the tax-flag value is "2", "否"
		// (no) otherwise. For company 1101, saveInput stores this text as payTaxFlag.
		payTaxFlagText.setText("2".equals(uiHelper.getSelectedValue(taxFlagSpinner)) ? "是"
				: "否");

		taxCertificateEdit.setText(carTax.getTaxCertificateno1());
		taxDocumentEdit.setText(paid.getTaxDocumentNumber());
		taxDepartmentAltEdit.setText(paid.getTaxDepartment());
		

		/* 类型 */
		uiHelper.setSpinnerFromArraysReversed(deRateCodeSpinner,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_code_ids,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_code_vals,
				deRate.getDeDuctiondueCode());
		
		uiHelper.setSpinnerFromArraysReversed(deDuctionTypeSpinner,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_type_ids,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_type_vals,
				deRate.getDeDuctiondueType());
		
		// revenueEdit already has a TextWatcher attached, so setting its text here already
		// triggers TrafficInfoBaTextWatcher. When saving, this field supplies both the department
		// code and the department name.
		revenueEdit.setText(carTax.getRevenue());
		proportionEdit.setText(deRate.getDeDuctiondueProportion());//减免比例
		deDuctionEdit.setText(deRate.getDeDuction());//减免金额
		/**
		 * 车辆类型
		 */
		uiHelper.setSpinnerFromArraysReversed(noTaxCarTypeSpinner,
				R.array.f_p_precision_calculate_spinner_derate_no_tax_car_type_ids,
				R.array.f_p_precision_calculate_spinner_derate_no_tax_car_type_vals,
				deRate.getNoTaxCarType());
		deDuctionDocumentEdit.setText(deRate.getDeDuctionDocumentNumber());

		// Collected after the form is filled so that disabling covers every field. collectViews
		// does not include the decor view itself.
		viewList = collectViews(this.getWindow().getDecorView());

		if (((QuoteMenuActivity) getParent()).isViewOnly)
			disableAllViews();
		// Runs after the read-only check, so visibility follows the current company code in either
		// mode.
		updateLayoutVisibility();

		// 按 hfCode 切换完税标志的可选项
		if (!"3101".equals(makeCompanyCode)
				&& !"3109".equals(makeCompanyCode)
				&& !"1201".equals(makeCompanyCode)
				&& !"3302".equals(makeCompanyCode)
				&& !cacheHelper.isPlatformTaxCode(makeCompanyCode)) {
			// Only reached for company codes outside the four listed that cacheHelper does not
			// flag as platform tax codes. hfCode 2 and 1 swap in narrower tax-flag arrays but keep
			// the stored flag. hfCode 1 also fixes the proportion at 50 and the deduction amount
			// at 0, and makes both fields non-focusable.
			if ("1".equals(carTax.getHfCode())
					|| "2".equals(carTax.getHfCode())) {
				if ("2".equals(carTax.getHfCode())) {
					uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
							R.array.f_p_precision_calculate_spinner_tax_flag2_ids,
							R.array.f_p_precision_calculate_spinner_tax_flag2_vals,
							carTax.getTaxFlag());
				} else if ("1".equals(carTax.getHfCode())) {
					uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
							R.array.f_p_precision_calculate_spinner_tax_flag3_ids,
							R.array.f_p_precision_calculate_spinner_tax_flag3_vals,
							carTax.getTaxFlag());
					proportionEdit.setText("50");// 默认减免比例
					proportionEdit.setFocusable(false);// 禁用不可编辑
					deDuctionEdit.setText("0");
					deDuctionEdit.setFocusable(false);

				}

			} else if ("3".equals(carTax.getHfCode())) {
				// hfCode 3 and 4 ignore the stored flag and preselect by enrollment date. A car
				// enrolled before the cutoff gets "3" (hfCode 3) or "1" (hfCode 4); otherwise it
				// gets "0". compareDates2 returns -1, 0 or 1, so only a strictly earlier date
				// counts.
				if (compareDates2(quoteRequest.getCar().getEnrollDate(),
						"2015-9-11") < 0) {
					uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
							R.array.f_p_precision_calculate_spinner_tax_flag4_ids,
							R.array.f_p_precision_calculate_spinner_tax_flag4_vals,
							"3");
				} else {
					uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
							R.array.f_p_precision_calculate_spinner_tax_flag4_ids,
							R.array.f_p_precision_calculate_spinner_tax_flag4_vals,
							"0");

				}

			} else if ("4".equals(carTax.getHfCode())) {
				if (compareDates2(quoteRequest.getCar().getEnrollDate(),
						"2015-9-11") < 0) {
					uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
							R.array.f_p_precision_calculate_spinner_tax_flag4_ids,
							R.array.f_p_precision_calculate_spinner_tax_flag4_vals,
							"1");
				} else {
					uiHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
							R.array.f_p_precision_calculate_spinner_tax_flag4_ids,
							R.array.f_p_precision_calculate_spinner_tax_flag4_vals,
							"0");

				}
			}
		}

		// Attached only after all the spinner population above is done.
		taxFlagSpinner
				.setOnItemSelectedListener(new TrafficInfoBaTaxTypeListener(
						PrecisionCal_TrafficInfo_Ba.this));

		lastTaxDateEdit
				.setOnClickListener(new TrafficInfoBaTaxYearClickListener(
						PrecisionCal_TrafficInfo_Ba.this));

		startTaxDateEdit
				.setOnClickListener(new TrafficInfoBaTaxStartDateClickListener(
						PrecisionCal_TrafficInfo_Ba.this));

		lastBZendDateEdit
				.setOnClickListener(new TrafficInfoBaLateFeeDateClickListener(
						PrecisionCal_TrafficInfo_Ba.this));
		// 替换上面为最后交税日期设置的监听
		lastTaxDateEdit
				.setOnClickListener(new TrafficInfoBaLastTaxYearClickListener(
						PrecisionCal_TrafficInfo_Ba.this));

		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.lanlarel.notifyViewOnlyRead");
		// Registered last. onDestroy unregisters it together with the two receivers registered
		// above.
		registerReceiver(onlyReadReceiver, myIntentFilter);// 注册监听函数

		// 添加本页面信息到全局对象
		QuoteMenuActivity.childActivities.add(PrecisionCal_TrafficInfo_Ba.this);

	}

	static String defaultLastTaxDate() {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.DAY_OF_MONTH, -1);
		cal.add(Calendar.YEAR, -1);
		// Calendar months are zero-based, hence the +1. No padding is added, so unlike a valid
		// start date this text can be shorter than ten characters.
		return cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1)
				+ "-" + cal.get(Calendar.DAY_OF_MONTH);
	}

	// 布局显示隐藏
	final void updateLayoutVisibility() {
		// Called from onCreate and whenever MyReceivers gets a company. The car-info block is
		// always hidden and the tax block always shown; only the pay-tax block depends on the
		// company code being 1101.
		carInfoLayout.setVisibility(View.GONE);
		taxInfoLayout.setVisibility(View.VISIBLE);

		if ("1101".equals(makeCompanyCode)) {
			payTaxLayout.setVisibility(View.VISIBLE);
		} else {
			payTaxLayout.setVisibility(View.GONE);
		}

	}

	/**
	 * Flattens the key/value list into a map. A null list gives an empty map, and when a key
	 * repeats the later entry overwrites the earlier one.
	 */
	private static Map buildExtendMap(List<ExtendInfoVO> extendInfo) {
		Map result = new HashMap();
		if (extendInfo != null) {
			ExtendInfoVO extend;
			Iterator iter = extendInfo.iterator();
			while (iter.hasNext()) {
				extend = (ExtendInfoVO) iter.next();
				result.put(extend.getKey(), extend.getValue());
			}
			return result;
		}

		else {
			return result;
		}
	}

	// 保存数据
	final void saveInput() {
		// 任何情况下都接着上次幸存的quoteRequest干活
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		
		// quoteRequest was just read again from the parent, but carTax, annualTax, paid and deRate
		// are still the objects taken in onCreate; they are attached to that request at the end.
		// The selected item's display text is mapped back to a code through the base tax_flag
		// arrays, whichever array set currently fills the spinner.
		String taxFlag = uiHelper
				.translateBackward(
						R.array.f_p_precision_calculate_spinner_tax_flag_ids,
						R.array.f_p_precision_calculate_spinner_tax_flag_vals,
						taxFlagSpinner.getSelectedItem().toString());
		carTax.setTaxFlag(taxFlag);
		carTax.setSurCharge(surChargeEdit.getText().toString());
		carTax.setTaxCertificateno1(taxCertificateEdit.getText().toString());
		carTax.setRevenue(revenueEdit.getText().toString());
		carTax.setStartTaxDate(startTaxDateEdit.getText().toString());
		
		paid.setTaxDepartmentCode(revenueEdit.getText().toString());//征收机关代码
		// The department name falls back to the alternate department field only when the revenue
		// field is empty. The department code always takes the revenue field.
		paid.setTaxDepartment("".equals(revenueEdit.getText().toString()) ? taxDepartmentAltEdit.getText().toString():revenueEdit.getText().toString());
		Log.i("111",revenueEdit.getText().toString()+"------"+revenueEdit.getText().toString());
		paid.setTaxDocumentNumber(taxDocumentEdit.getText().toString());
		// The paid fields are written on every save, but the paid block reaches the request only
		// for tax flag "2"; for any other flag it is removed.
		if ("2".equals(taxFlag)) {
			annualTax.setPaid(paid);
		} else if (annualTax.getPaid() != null) {
			annualTax.setPaid(null);
		}

		// 减免
		deRate.setNoTaxCarType(uiHelper.getSelectedValue(noTaxCarTypeSpinner));
		deRate.setDeDuctiondueCode(uiHelper.getSelectedValue(deRateCodeSpinner));
		deRate.setDeDuctiondueType(uiHelper.getSelectedValue(deDuctionTypeSpinner));
		// carTax's flag was set from taxFlag above, so this tests the same value. For any flag
		// other than "1", the proportion and amount are blanked.
		if("1".equals(carTax.getTaxFlag())){//减免税
			deRate.setDeDuctiondueProportion(proportionEdit.getText().toString());//减免比例
			deRate.setDeDuction(deDuctionEdit.getText().toString());//减免金额
		}else{
			deRate.setDeDuctiondueProportion("");//减免比例
			deRate.setDeDuction("");//减免金额
		}
		
		deRate.setDeDuctionDocumentNumber(deDuctionDocumentEdit.getText().toString());
		// The deRate department code and name both take the revenue field. checkRequiredFields
		// tests this name for flags "3" and "1".
		deRate.setTaxDepartmentDode(revenueEdit.getText().toString());//征收机关代码
		deRate.setTaxDepartment(revenueEdit.getText().toString());//征收机关名称
		
		Log.i(logTag, "减免税信息录入了" + taxFlag);
		// The reduction block reaches the request only for flags "3" and "1", the same flags that
		// checkRequiredFields validates against deRate.
		if ("3".equals(taxFlag) || "1".equals(taxFlag)) {//免税或减免税
			Log.i(logTag, "减免税信息录入了");
			annualTax.setDeRate(deRate);
		} else if (annualTax.getDeRate() != null) {
			annualTax.setDeRate(null);
		}

		carTax.setCurrentTaxDue(annualTax);

		// 取扩展信息
		List extendInfos = new ArrayList();
		// The extended-info list is rebuilt from scratch on each save, so any key not written here
		// is dropped from carTax.
		ExtendInfoVO lastTaxDate = new ExtendInfoVO();// 最后交税日期
		lastTaxDate.setKey("lastTaxDate");
		lastTaxDate.setValue(lastTaxDateEdit.getText().toString());
		extendInfos.add(lastTaxDate);

		ExtendInfoVO lastBZendDate = new ExtendInfoVO();
		lastBZendDate.setKey("lastBZendDate");
		lastBZendDate.setValue(lastBZendDateEdit.getText().toString());
		extendInfos.add(lastBZendDate);

		ExtendInfoVO refuseReason = new ExtendInfoVO();// 未交税原因
		refuseReason.setKey("refuseReason");
		refuseReason.setValue(refuseReasonEdit.getText().toString());
		extendInfos.add(refuseReason);

		ExtendInfoVO taxPayerIdentificationCode = new ExtendInfoVO();// 纳税人识别号
		taxPayerIdentificationCode.setKey("taxPayerIdentificationCode");
		taxPayerIdentificationCode.setValue(taxPayerIdEdit.getText()
				.toString());
		extendInfos.add(taxPayerIdentificationCode);

		ExtendInfoVO insuredName = new ExtendInfoVO();// 被保险人名称
		insuredName.setKey("insuredName");
		insuredName.setValue(insuredNameEdit.getText().toString());
		extendInfos.add(insuredName);

		// 公式 1101
		if ("1101".equals(makeCompanyCode)) {
			// payTaxFlag is stored only for company 1101, and checkRequiredFields looks for it
			// only in that case.
			ExtendInfoVO payTaxFlag = new ExtendInfoVO();// 完税标志：已完税或未完税
			payTaxFlag.setKey("payTaxFlag");
			payTaxFlag.setValue(payTaxFlagText.getText().toString());
			extendInfos.add(payTaxFlag);

			ExtendInfoVO insuredNameAlt = new ExtendInfoVO();// 被保险人名称
			insuredNameAlt.setKey("insuredName");
			insuredNameAlt.setValue(insuredNameAltEdit.getText().toString());
			extendInfos.add(insuredNameAlt);
		}

		carTax.setExtendInfo(extendInfos);

		// 贴回请求对象
		quoteRequest.setCarTax(carTax);
		// 跟管理类交接
		((QuoteMenuActivity) getParent()).request = quoteRequest;
	}

	// 减免方式
	public final void initDeDuctionType() {
		// Enables the type spinner again and repopulates it from the saved type, which undoes
		// disableDeDuctionType.
		deDuctionTypeSpinner.setEnabled(true);
		uiHelper.setSpinnerFromArraysReversed(deDuctionTypeSpinner,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_type_ids,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_type_vals,
				deRate.getDeDuctiondueType());

		// Branches on the displayed text. "金额减免" (amount reduction) enables the amount field and
		// clears and disables the proportion; "比例减免" (proportional reduction) does the reverse.
		// Any other text leaves the fields as they are. INVISIBLE hides the hint text but keeps
		// its space.
		if ("金额减免".equals(deDuctionTypeSpinner.getSelectedItem().toString())) {
			hideTextB.setVisibility(View.VISIBLE);
			hideTextA.setVisibility(View.INVISIBLE);
			deDuctionEdit.setEnabled(true);
			proportionEdit.setText("");
			proportionEdit.setEnabled(false);

		} else if ("比例减免".equals(deDuctionTypeSpinner.getSelectedItem().toString())) {
			hideTextA.setVisibility(View.VISIBLE);
			hideTextB.setVisibility(View.INVISIBLE);
			deDuctionEdit.setText("");
			deDuctionEdit.setEnabled(false);
			proportionEdit.setEnabled(true);

		}

		// Set after the fields are arranged for the current type, so later user choices go through
		// TrafficInfoBaDateModeListener.
		deDuctionTypeSpinner
				.setOnItemSelectedListener(new TrafficInfoBaDateModeListener(
						this));

	}

	/**
	 * Replaces the type choices with the type2 arrays preselected on "E" and locks the spinner.
	 * initDeDuctionType restores the full list.
	 */
	public final void disableDeDuctionType() {
		uiHelper.setSpinnerFromArraysReversed(deDuctionTypeSpinner,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_type2_ids,
				R.array.f_p_precision_calculate_spinner_derate_deductiondue_type2_vals,
				"E");
		deDuctionTypeSpinner.setEnabled(false);
	}

	// 按下返回键时关闭页面
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// KEYCODE_BACK is a static constant reached through the instance. Returning true consumes
		// every key, not only Back, so no key reaches the default handling.
		if (keyCode == event.KEYCODE_BACK) {
			Log.i(logTag, "按了手机返回键");
			finish();
		}
		return true;
	}

	// 提交前的必要性验证
	final boolean checkRequiredFields() {
		// 验证是否需要交强险
		boolean hasBZ = false;
		// Validation applies only when the chosen kinds include code "BZ"; with none, nothing is
		// checked and false is returned. The checks read the model objects filled by saveInput,
		// not the views.
		for (int i = 0; i < quoteRequest.getKinds().size(); i++) {
			if ("BZ".equals(((KindVO) quoteRequest.getKinds().get(i))
					.getKindCode())) {
				hasBZ = true;
				break;
			}
		}

		boolean missing = false;
		if (hasBZ) {
			// For flag "2", the else-if reports only the first empty field per call, department
			// before document number.
			if ("2".equals(carTax.getTaxFlag())) {

				if (paid.getTaxDepartment() == null
						|| "".equals(paid.getTaxDepartment())) {
					toast("税务机关名称不能为空");
					missing = true;
				} else if (paid.getTaxDocumentNumber() == null
						|| "".equals(paid.getTaxDocumentNumber())) {
					toast("完税凭证号码不能为空");
					missing = true;
				}

			}
			// Flag "3" checks the document number, then the department, again one message at a
			// time.
			if ("3".equals(carTax.getTaxFlag())) {

				if (deRate.getDeDuctionDocumentNumber() == null
						|| "".equals(deRate.getDeDuctionDocumentNumber())) {
					toast("减免税凭证号不能为空");
					missing = true;
				} else if (deRate.getTaxDepartment() == null
						|| "".equals(deRate.getTaxDepartment())) {
					toast("税务机关名称不能为空");
					missing = true;
				}

			}
			// Flag "1" checks the proportion when the type value is "P" and the amount when it is
			// "A". One of these and one document or department message can both appear, so up to
			// two toasts may show.
			if ("1".equals(carTax.getTaxFlag())) {// 1减免税
				if ("P".equals(uiHelper.getSelectedValue(deDuctionTypeSpinner))&&(deRate.getDeDuctiondueProportion() == null|| "".equals(deRate.getDeDuctiondueProportion()))) {
					toast("减免比例不能为空");
					missing = true;
				}
				if ("A".equals(uiHelper.getSelectedValue(deDuctionTypeSpinner))&&(deRate.getDeDuction() == null|| "".equals(deRate.getDeDuction()))) {
					toast("减免金额不能为空");
					missing = true;
				}
				
				if (deRate.getDeDuctionDocumentNumber() == null
						|| "".equals(deRate.getDeDuctionDocumentNumber())) {
					toast("减免税凭证号不能为空");
					missing = true;
				} else if (deRate.getTaxDepartment() == null
						|| "".equals(deRate.getTaxDepartment())) {
					toast("税务机关名称不能为空");
					missing = true;
				}

			}

			else if ("1101".equals(makeCompanyCode)) {
				// This else belongs to the flag "1" test, so the payTaxFlag check runs for company
				// 1101 whenever the flag is not "1". An empty payTaxFlag returns true at once,
				// while a missing entry passes.
				List<ExtendInfoVO> extendInfo = carTax.getExtendInfo();
				int i = 0;
				while (i < extendInfo.size()) {
					ExtendInfoVO exVo = extendInfo.get(i);
					if ("payTaxFlag".equals(exVo.getKey())) {
						if (exVo.getValue() == null
								|| "".equals(exVo.getValue())) {

							toast("完税标志不能为空");
							return true;
						}
					}
					++i;
				}
			}

		}

		// true means at least one required field was empty.
		return missing;
	}

	/**
	 * A recursive method that will safely collect all views in a layout to a
	 * flat array list for further processing.
	 * 
	 * @param view
	 * @return A <code>List</code> containing all the views.
	 */
	private List<View> collectViews(View view) {
		// Depth-first pre-order: each child is added before its own descendants. A view that is
		// not a group yields an empty list.
		List<View> viewList = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			final ViewGroup viewGroup = (ViewGroup) view;
			for (int i = 0; i < viewGroup.getChildCount(); i++) {
				final View childView = viewGroup.getChildAt(i);
				viewList.add(childView);
				viewList.addAll(collectViews(childView));
			}
		}

		return viewList;
	}

	/**
	 * Disables each view gathered by collectViews. Views added to the window later are not in
	 * viewList.
	 */
	final void disableAllViews() {
		for (int i = 0; i < viewList.size(); i++) {
			viewList.get(i).setEnabled(false);
		}
	}

	/**
	 * Parses a yyyy-MM-dd date and returns it one year later in the same format. Any parse
	 * failure, null included, is caught and the current date is used instead, giving today plus
	 * one year. SimpleDateFormat is lenient by default, so an unpadded month or day still parses.
	 */
	public static String addOneYear(String enrollDate) {

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
		Date sysDate = new Date();
		try {
			sysDate = sdf1.parse(enrollDate);
		} catch (Exception e) {
			e.printStackTrace();
		}
		    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		    Date d = new Date(sysDate.getTime());
		    Calendar cal = Calendar.getInstance();
		    cal.setTime(d);
		    // Calendar adds the year and keeps the month and day; a 29 February start becomes 28
		    // February of the next year.
		    cal.add(Calendar.YEAR, 1);
		    d = cal.getTime();
		    System.out.println(d);

		 return   sdf.format(d);
		
	}
	
	/**
	 * Updates the activity when the car-info page broadcasts a company. It keeps a direct
	 * reference to the activity and changes its views from onReceive, which runs on the main
	 * thread for receivers registered this way.
	 */
	public static class MyReceivers extends BroadcastReceiver {
		final PrecisionCal_TrafficInfo_Ba activity;

		public MyReceivers(PrecisionCal_TrafficInfo_Ba activity) {
			super();
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The extras bundle must be present. The company may be null, which TextUtils.isEmpty
			// treats as empty.
			String company = intent.getExtras().getString("makeCompany");
			// 公司变更时重置完税标志
			if (!TextUtils.isEmpty(activity.lastCompany)
					&& !activity.lastCompany.equals(company)) {
				// Only a change away from a previously known, non-empty company resets the flag to
				// "0" with the base arrays. The first broadcast and repeats of the same company
				// keep the selection.
				activity.uiHelper
						.setSpinnerFromArraysReversed(
								activity.taxFlagSpinner,
								R.array.f_p_precision_calculate_spinner_tax_flag_ids,
								R.array.f_p_precision_calculate_spinner_tax_flag_vals,
								"0");

			}
			// An empty company still overwrites lastCompany but leaves makeCompanyCode as it was.
			activity.lastCompany = company;
			if (!TextUtils.isEmpty(activity.lastCompany))
				activity.makeCompanyCode = activity.lastCompany.substring(0, 4);
			activity.updateLayoutVisibility();

		}
	}

	/**
	 * Parses both strings as yyyy-MM-dd and returns Calendar.compareTo, so -1, 0 or 1. If a string
	 * fails to parse, its Calendar keeps the current time, so that side compares as now.
	 */
	private static int compareDates2(String date1, String date2) {

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar cal1 = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		try {
			cal1.setTime(sdf.parse(date1));
			cal2.setTime(sdf.parse(date2));
		} catch (Exception e) {
		}
		String str = "比较日期结果=";
		Log.e("test", str + cal1.compareTo(cal2));
		return cal1.compareTo(cal2);
	}

	@Override
	protected void onDestroy() {
		// Each receiver was registered in onCreate, and the null checks cover a destroy that
		// happens before they were created.
		if (onlyReadReceiver != null) {
			unregisterReceiver(onlyReadReceiver);
		}
		if (myReceivers != null){
			unregisterReceiver(myReceivers);
		}
		if (carInfoReceiver != null)
			unregisterReceiver(carInfoReceiver);
		super.onDestroy();
		
	}

	

}
