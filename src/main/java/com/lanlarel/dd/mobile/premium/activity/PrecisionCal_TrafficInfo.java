/*
 * Drives the vehicle and vessel tax step of a precise quote, hosted inside QuoteMenuActivity,
 * whose request object it reads and writes. onCreate binds the views, then initData copies the
 * request's CarTaxVO, AnnualTaxVO, PaidVO and DeRateVO into them and picks the tax-flag options
 * from the four-character company code. collectInput copies the screen back into those same
 * objects and stores the request on the parent. validateInput then checks mostly the values
 * collectInput stored, so it should run after collectInput. Three broadcast receivers keep the
 * screen in step: MyReceivers updates companyCode and the visible sections when the company
 * changes.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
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
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 精准报价 车船信息
 */
public class PrecisionCal_TrafficInfo extends BaseActivity {

	String logTag = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_TraffickInfo";
	SpinnerHelper spinnerHelper = new SpinnerHelper(this);
	
	/**
	 * The request is shared with the parent activity; carTax, annualTax, paid and deRate are
	 * nested inside it and are created empty by initData when missing.
	 */
	PreciseQuoteRequestVO quoteRequest = null;
	CarTaxVO carTax = null;
	AnnualTaxVO annualTax = null;
	/**
	 * collectInput attaches this object to annualTax only when the tax flag is "2" and detaches it
	 * otherwise, but keeps its fields filled in case "2" is chosen again.
	 */
	private PaidVO paid = null;
	/**
	 * Attached to annualTax by collectInput only for tax flags "1" and "3"; otherwise it is
	 * detached while keeping its values.
	 */
	private DeRateVO deRate = null;
	
	LinearLayout taxInfoLayout, taxPayerLayout, refuseReasonLayout, fieldLayoutK;
	
	private Spinner deductionCodeSpinner, deductionTypeSpinner,noTaxCarTypeSpinner;
	EditText taxDepartmentCodeEdit;
	EditText deductionProportionEdit,deductionEdit;
	private EditText deductionDocumentNumberEdit;
	
	LinearLayout deductionLayout, deductionLayoutM;
	
	private CostChecker regionChecker;
	
	Spinner taxFlagSpinner;
	TextView taxFlagHint;
	TextView deductionHint;
	private EditText taxOverdueEdit;
	private EditText surChargeEdit;
	EditText startTaxDateEdit, lastTaxDateEdit;
	EditText lastBzEndDateEdit;
	
	private EditText refuseReasonEdit;
	private EditText taxPayerNoEdit, insuredNameEdit, insuredNameCopyEdit;
	
	private LinearLayout paidDocLayout, payTaxFlagLayout, otherTaxLayout ;
	private TextView insuredIdentifyHint;
	
	private EditText taxCertificateNoEdit;
	private EditText paidDocumentNumberEdit;
	private EditText paidTaxDepartmentEdit;

	TextView payTaxFlagText;
	private LinearLayout privyLayout;
	
	int currentYear;
	/**
	 * The first four characters of the stored "makeCompany" value, for example "11010005" gives
	 * "1101". It chooses the spinner option arrays, the visible layouts and the extra extend-info
	 * entries, and MyReceivers replaces it when a new company arrives.
	 */
	String companyCode;
	
	/**
	 * All three receivers are registered during onCreate/initData and unregistered in onDestroy
	 * when not null.
	 */
	private MyReceivers carInfoReceiver;    
	private TrafficInfoUpdateReceiver updateReceiver;
	private TrafficInfoQuoteReceiver hasCarInfoReceiver;
	
	/**
	 * Every descendant of the window's decor view, gathered once in initData; disableAllViews
	 * disables each one to make the screen read-only.
	 */
	List<View> allViews;
	/**
	 * Set by updateVisibility for region 5301; when true, validateInput reports an error if the
	 * taxpayer identification number is empty.
	 */
	private boolean insuredIdentifyRequired = false;
	
	SharedPreferences prefs7;
	// PT平台返回的纳税结果
	private String ptTaxResult = "";
	/**
	 * Stays empty until the first company broadcast, so that first broadcast never resets the tax
	 * flag; later broadcasts reset it only when the company differs.
	 */
	String lastMakeCompany = "";
	
	/*
	 * 根据车辆的登记时间调整纳税方式选项
	 */
	private List<String> taxFlagLabels = new ArrayList<String>();
	/**
	 * Rebuilt by setTaxFlagOptions from the full value array; for region 1301 the value "5" is
	 * removed before the spinner is refilled.
	 */
	private List<String> taxFlagValues = new ArrayList<String>();
	private String selectedTaxFlag = "0";
	
	/**
	 * 初始化界面
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or those lookups would find
		// nothing.
		setContentView(R.layout.cal_trafficinfo);
 
		taxFlagSpinner = (Spinner) findViewById(R.id.premium_taxflag);
		insuredIdentifyHint = (TextView) findViewById(R.id.premium_insuredmsg);
		privyLayout = (LinearLayout) findViewById(R.id.TrafficInfoPrivyLayout);
		taxOverdueEdit = (EditText) findViewById(R.id.premium_taxoverdue);
		surChargeEdit = (EditText) findViewById(R.id.premium_surcharge);
		startTaxDateEdit = (EditText) findViewById(R.id.premium_starttaxdate);
		lastTaxDateEdit = (EditText) findViewById(R.id.premium_lasttaxdate);
		lastBzEndDateEdit = (EditText) this.findViewById(R.id.premium_lastbzenddate);
		refuseReasonEdit = (EditText) findViewById(R.id.premium_refusereason);
		
		
		taxPayerNoEdit = (EditText)findViewById(R.id.premiumTaxPayerIdentificationCode); 
		insuredNameEdit = (EditText)findViewById(R.id.premiumInsuredName);
		insuredNameCopyEdit = (EditText)findViewById(R.id.premiumLicenseOwner);
		payTaxFlagText = (TextView)findViewById(R.id.premiumInsuredPayTaxFag);
		payTaxFlagLayout = (LinearLayout)findViewById(R.id.premiumTrafficLicenseOwnerLayout);
		paidDocLayout = (LinearLayout)findViewById(R.id.premiumTrafficPaidDocLayout);
		otherTaxLayout = (LinearLayout)findViewById(R.id.premiumTrafficTaxOvedueOtherTaxInfoLayout);
		
		taxCertificateNoEdit = (EditText) findViewById(R.id.premium_taxcertificateno);
		paidDocumentNumberEdit = (EditText) findViewById(R.id.premium_paiddocumentnumber);
		paidTaxDepartmentEdit = (EditText) findViewById(R.id.premium_paidtaxdepartment);
		
		taxInfoLayout = (LinearLayout) findViewById(R.id.premium_taxinfolayout);
		deductionCodeSpinner = (Spinner)findViewById(R.id.premium_deductioncode);
		deductionTypeSpinner = (Spinner)findViewById(R.id.premium_deductiontype);
		taxDepartmentCodeEdit = (EditText) findViewById(R.id.premium_taxdepartmentcode);
		deductionProportionEdit = (EditText)findViewById(R.id.premium_deductionproportion);
		// Digits with a decimal point but no sign can be typed, so a negative proportion cannot be
		// typed, though a lone "." can and is caught later by parseOrNaN.
		deductionProportionEdit.setKeyListener(new DigitsKeyListener(false, true));
		deductionEdit = (EditText)findViewById(R.id.premium_deduction);
		deductionEdit.setKeyListener(new DigitsKeyListener(false, true));
		noTaxCarTypeSpinner = (Spinner)findViewById(R.id.premium_notaxcartype);
		deductionDocumentNumberEdit = (EditText)findViewById(R.id.premium_deductiondocumentnumber);
		
		
		taxPayerLayout = (LinearLayout)findViewById(R.id.premium_FieldI);
		refuseReasonLayout = (LinearLayout)findViewById(R.id.premium_FieldJ);
		fieldLayoutK = (LinearLayout)findViewById(R.id.premium_FieldK);
		
		taxDepartmentCodeEdit.addTextChangedListener(new LogTextWatcher(this));
		
		/**
		 * 纳税方式的提示
		 */
		taxFlagHint = (TextView)findViewById(R.id.premium_taxFlagHintA);

		
		deductionHint = (TextView)this.findViewById(R.id.premium_taxFlaghint);

		deductionLayout = (LinearLayout)findViewById(R.id.premium_trafficDeductionLayout);
		deductionLayoutM = (LinearLayout)findViewById(R.id.premium_trafficDeductionLayout2);
		
		// 初始化
		initData();
		// Runs after initData so carTax and quoteRequest are loaded; for hfCode "3" or "4" it can
		// replace the tax flag selected from the stored data.
		applyHfCodeRules();
		// 纳税方式变化
		taxFlagSpinner.setOnItemSelectedListener(new TrafficInfoTaxTypeListener(this));
		lastTaxDateEdit.setOnClickListener(new TrafficInfoTaxYearClickListener(this));
		startTaxDateEdit.setOnClickListener(new TrafficInfoTaxStartDateClickListener(this));
		lastBzEndDateEdit.setOnClickListener(new TrafficInfoLateFeeDateClickListener(this));
		lastTaxDateEdit.setOnClickListener(new TrafficInfoLastTaxYearClickListener(this));
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lanlarel.notifyViewOnlyRead");
        this.registerReceiver(updateReceiver, filter);
		// Registers this screen with the parent so the parent can reach it as one of its child
		// activities.
		QuoteMenuActivity.childActivities.add(this);
		Log.d(logTag,"归属机构1"+companyCode);
	}

	private void initData(){
		/**
		 * 根据车辆的登记时间调整纳税方式选项
		 */
		String[] lableArray =getResources().getStringArray(R.array.car_tax_types_labels_all);
		String[] valueArray =getResources().getStringArray(R.array.car_tax_types_values_all);
		
		taxFlagValues = new ArrayList<String>(Arrays.asList(valueArray));
		taxFlagLabels = new ArrayList<String>(Arrays.asList(lableArray));
		regionChecker = new CostChecker(this);
		privyLayout.setVisibility(View.VISIBLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// The parent must be a QuoteMenuActivity, otherwise this cast throws; a null request from
		// the parent is replaced by an empty one below.
		quoteRequest = ((QuoteMenuActivity)this.getParent()).request;
 
		// Collected before any disabling, so the list covers the whole layout, including views
		// later hidden by updateVisibility.
		allViews = this.collectChildViews(this.getWindow().getDecorView());
		if (quoteRequest == null) {
			quoteRequest = new PreciseQuoteRequestVO();
		}
		carTax = quoteRequest.getCarTax();
		if (carTax == null) {
			carTax = new CarTaxVO();
		}
		// Each level is taken from its parent object, or created empty when missing. New objects
		// are not linked into the request until collectInput runs.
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
		prefs7 = getSharedPreferences("user", 0); 
		
		companyCode = prefs7.getString("makeCompany", "");
		// The stored value must have at least four characters; a shorter one, including the empty
		// default, makes substring throw.
		companyCode = companyCode.substring(0, 4);
		updateReceiver = new TrafficInfoUpdateReceiver(this );

		currentYear = Calendar.getInstance().get(Calendar.YEAR);
		
		carInfoReceiver = new MyReceivers(this); 
		IntentFilter filter = new IntentFilter(
				"com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		registerReceiver(carInfoReceiver, filter);			
		hasCarInfoReceiver = new TrafficInfoQuoteReceiver(this );
		
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
        this.registerReceiver(hasCarInfoReceiver, intentFilter);
		
		Map extendInfo = extendInfoToMap( carTax.getExtendInfo());

		// Platform regions get their own flag list, region 1301 gets the noLv list and all others
		// the full list; in each case the stored flag is passed as the selection.
		if (regionChecker.isPlatformTaxCode(this.companyCode)) {
			spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.com_platform_tax_types_labels, R.array.com_platform_tax_types_values, carTax.getTaxFlag());
		} else if ("1301".equals(companyCode)) {
			spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_noLv, R.array.car_tax_types_values_noLv, carTax.getTaxFlag());
		} else {
			spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_all, R.array.car_tax_types_values_all, carTax.getTaxFlag());
		}
		
		taxOverdueEdit.setText(carTax.getTaxOverdue());
		surChargeEdit.setText(carTax.getSurCharge());

		// A start date that is "0" or not ten characters long (not in yyyy-MM-dd form) is
		// replaced. With an empty last tax date it becomes today, for example "2024-03-01";
		// otherwise it is the result of addOneYear on the last tax date. A null start date is left
		// unchanged.
		if (carTax.getStartTaxDate() != null && ("0".equals(carTax.getStartTaxDate()) || carTax.getStartTaxDate().length() != 10)) {
			Date d = new Date();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String dateFormat = sdf.format(d);
			if ( "".equals(carTax.getLastTaxDate())) {
				carTax.setStartTaxDate(dateFormat);
			} else {
				carTax.setStartTaxDate(PrecisionCal_TrafficInfo_Ba.addOneYear(carTax.getLastTaxDate()));		
			}

		}

		startTaxDateEdit.setText(carTax.getStartTaxDate());

	
		// When the last tax date is empty, this defaults to yesterday's month and day one year
		// back, without zero padding; 1 March 2024 gives "2023-2-28".
		lastTaxDateEdit.setText(( "".equals(carTax.getLastTaxDate()))?PrecisionCal_TrafficInfo_Ba.defaultLastTaxDate():carTax.getLastTaxDate());

		lastBzEndDateEdit.setText( ("".equals(carTax.getLastBZendDate()))?"":carTax.getLastBZendDate());

		refuseReasonEdit.setText(("".equals(carTax.getRefuseReason()))?"":carTax.getRefuseReason());

		taxPayerNoEdit.setText(("".equals(carTax.getTaxPayerNo()))?"":carTax.getTaxPayerNo());
		// Both the insured-name field and its copy are filled from the "insuredName" extend-info
		// entry; on reload the map holds the last such entry written by collectInput.
		insuredNameEdit.setText((extendInfo.get("insuredName") == null)?"":extendInfo.get("insuredName").toString());
		
		insuredNameCopyEdit.setText((extendInfo.get("insuredName") == null)?"":extendInfo.get("insuredName").toString());		//复制车主被保人
		
		try{
			// Shows "是" only when the selected flag value is "2" and "否" for any other value; any
			// exception from reading the spinner is only printed.
			payTaxFlagText.setText(("2".equals(spinnerHelper.getSelectedValue(taxFlagSpinner))?"是":"否"));
		}catch(Exception e){
			System.out.println("【完税标志--北京】捕获的异常："+e);
		}

		taxCertificateNoEdit.setText(carTax.getTaxCertificateno1());
		paidDocumentNumberEdit.setText(paid.getTaxDocumentNumber());
		paidTaxDepartmentEdit.setText(paid.getTaxDepartment());
		
		// Deduction code, type and no-tax car type are selected by their stored values, and the
		// free-text deduction fields are filled directly.
		this.spinnerHelper.setSpinnerFromArraysReversed(deductionCodeSpinner, R.array.premium_deduction_code_labels, R.array.premium_deduction_code_values, deRate.getDeDuctiondueCode());
		this.spinnerHelper.setSpinnerFromArraysReversed(deductionTypeSpinner, R.array.premium_deduction_type_labels, R.array.premium_deduction_type_values, deRate.getDeDuctiondueType());

		taxDepartmentCodeEdit.setText(carTax.getRevenue());
		
		deductionProportionEdit.setText(deRate.getDeDuctiondueProportion());
		deductionEdit.setText(deRate.getDeDuction());
		this.spinnerHelper.setSpinnerFromArraysReversed(noTaxCarTypeSpinner, R.array.premium_no_tax_car_type_labels, R.array.premium_no_tax_car_type_values, deRate.getNoTaxCarType());
		deductionDocumentNumberEdit.setText(deRate.getDeDuctionDocumentNumber());
		
		/**
		 * PT平台根据纳税结果调整纳税方式
		 */
		if("5301".equals(companyCode)){
			// extendInfoToMap never returns null, so only an empty map reaches the else branch.
			// That branch falls back to the full flag list with the stored flag.
			if( extendInfo != null && extendInfo.size() != 0) {

				// Finds the "ptTaxResult" entry; when no such key exists the field keeps its
				// initial empty string and the final else branch below only logs.
				Iterator it = extendInfo.entrySet().iterator();
	
				while (it.hasNext()) {
					 Map.Entry  entry = (Map.Entry) it.next();
					String  strKey = entry.getKey().toString();
					String  strValue = entry.getValue().toString();
					if("ptTaxResult".equals(strKey)){
						ptTaxResult = strValue;
						break;
					}
				}
			}else{
				spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_all, R.array.car_tax_types_values_all, carTax.getTaxFlag());
			}
				
			System.out.println("-- ptTaxResult --"+ptTaxResult);
			
			// For result "1", stored flag "0" or "1" gets a narrowed option list with that flag
			// selected; any other stored flag gets the full list, with the spinner locked. Results
			// "2", "3" and "4" force flag "4" and disable the whole screen.
			if("1".equals(ptTaxResult)){
				if("0".equals(carTax.getTaxFlag()) ){
					spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_ptHDFC, R.array.car_tax_types_values_ptHDFC, "0");
				}else if("1".equals(carTax.getTaxFlag())){
					spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_ptHDFC_ptSaveTax, R.array.car_tax_types_values_ptHDFC_ptSaveTax, "1");
				}else{
					spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_all, R.array.car_tax_types_values_all, carTax.getTaxFlag());
					taxFlagSpinner.setEnabled(false);
				}
				
			}else if("2".equals(ptTaxResult) || "3".equals(ptTaxResult)|| "4".equals(ptTaxResult)){
				spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner, R.array.car_tax_types_labels_all, R.array.car_tax_types_values_all, "4" );
				
				disableAllViews();
			}else{
				System.out.println("-- ptTaxResult数据异常 --");
			}	
		}	
		
		// In view-only mode every collected view is disabled after loading, so the values are
		// shown but cannot be edited.
		if (((QuoteMenuActivity)this.getParent()).isViewOnly) {
			this.disableAllViews();
		}
		// Runs last so the layouts match the companyCode and quote data just loaded.
		this.updateVisibility();
	}


	
	/**
	 * Called from initData and again by MyReceivers after companyCode changes, so it must handle
	 * being run more than once on the same screen.
	 */
	final void updateVisibility() {
		// Platform regions show the other-tax section and hide the paid-document section. Other
		// regions do the reverse, re-run applyHfCodeRules and hide both deduction layouts.
		if (regionChecker.isPlatformTaxCode(this.companyCode)) {
			paidDocLayout.setVisibility(View.GONE);
			otherTaxLayout.setVisibility(View.VISIBLE);
		} else {
			paidDocLayout.setVisibility(View.VISIBLE);
			otherTaxLayout.setVisibility(View.GONE);
			applyHfCodeRules();
			deductionLayout.setVisibility(View.GONE);
			deductionLayoutM.setVisibility(View.GONE);
		}
		/**
		 * 北京(1101)纳税方式增加完税标志
		 */
		if ("1101".equals(this.companyCode)) {
			this.payTaxFlagLayout.setVisibility(View.VISIBLE);
		} else {
			this.payTaxFlagLayout.setVisibility(View.GONE);
		}
				
		if("5301".equals(this.companyCode)  ){
			privyLayout.setVisibility(View.VISIBLE);
			// Only region 5301 shows the privy section. The identify type comes from the last
			// privy entry whose insured flag is "001000"; types "07", "19" and "21" show the hint
			// and make the taxpayer number required.
			List<PrivyVO> privy = quoteRequest.getPrivy();
			// With a null or empty privy list, the hint visibility and insuredIdentifyRequired
			// keep whatever values they had before.
			if (privy != null && privy.size() != 0) {
				String identifyType = "";
				for(PrivyVO temp : privy){
					if ("001000".equals(temp.getInsuredFlag())){
						identifyType = temp.getIdentifyType();
					}
				}
				if ("07".equals(identifyType) || "19".equals(identifyType) ||"21".equals(identifyType)) {
					insuredIdentifyHint.setVisibility(View.VISIBLE);
					insuredIdentifyRequired = true;
				}  else {
					insuredIdentifyHint.setVisibility(View.INVISIBLE);
					insuredIdentifyRequired = false;
				}
			}
		} else {
			privyLayout.setVisibility(View.INVISIBLE);
			
			
		}
	}

	/**
	 * Turns the key/value list into a map; when a key repeats, the later entry wins, and a null
	 * list gives an empty map.
	 */
	private static Map extendInfoToMap(List<ExtendInfoVO> extendInfo) {
		Map<String, String> map = new HashMap<String, String>();
		// 可能为空
		if ( extendInfo != null) {
			for (ExtendInfoVO info : extendInfo) {
				map.put(info.getKey(), info.getValue());
			}
		}
		return map;
	}

	/** A typed number, or NaN when the text is not one (such as a lone decimal point). */
	private static double parseOrNaN(String text) {
		try {
			return Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return Double.NaN;
		}
	}

	/**
	 * Copies the screen into the model objects loaded by initData and puts carTax back into the
	 * parent's request. It must run before validateInput, which checks these stored values.
	 */
	final void collectInput() {
		quoteRequest = ((QuoteMenuActivity)this.getParent()).request;
		// The flag is found from the selected item's label text through the car_tax_types label
		// and value arrays, not from the spinner position.
		String taxFlag = this.spinnerHelper.translateBackward(R.array.car_tax_types_labels, R.array.car_tax_types_values, taxFlagSpinner.getSelectedItem().toString());
		carTax.setTaxFlag(taxFlag);
		carTax.setSurCharge(surChargeEdit.getText().toString());
		carTax.setTaxCertificateno1(taxCertificateNoEdit.getText().toString());
		carTax.setRevenue(taxDepartmentCodeEdit.getText().toString());
		
		carTax.setStartTaxDate(startTaxDateEdit.getText().toString());
		carTax.setLastTaxDate(lastTaxDateEdit.getText().toString());
		// The paid department code always comes from the department-code field.
		paid.setTaxDepartmentCode(taxDepartmentCodeEdit.getText().toString());
		// Depending on whether the department code is empty, the department name is taken from
		// either the department field or the department-code field.
		paid.setTaxDepartment(("".equals(taxDepartmentCodeEdit.getText().toString()))?paidTaxDepartmentEdit.getText().toString():taxDepartmentCodeEdit.getText().toString());
		Log.i("111", taxDepartmentCodeEdit.getText().toString()+"------"+taxDepartmentCodeEdit.getText().toString());
		paid.setTaxDocumentNumber(paidDocumentNumberEdit.getText().toString());
		// Only flag "2" keeps the paid details on annualTax, which is what validateInput's flag
		// "2" checks expect.
		if (!"2".equals(taxFlag)) {
			if (annualTax.getPaid() != null) {
				annualTax.setPaid(null);
			}
		} else {
			annualTax.setPaid(paid);
		}
		deRate.setNoTaxCarType(spinnerHelper.getSelectedValue(noTaxCarTypeSpinner));
		
		deRate.setDeDuctiondueCode( spinnerHelper.getSelectedValue(deductionCodeSpinner));
		deRate.setDeDuctiondueType(spinnerHelper.getSelectedValue(deductionTypeSpinner));
		
		deRate.setDeDuctiondueProportion(deductionProportionEdit.getText().toString());
		deRate.setDeDuction(deductionEdit.getText().toString());
		deRate.setDeDuctionDocumentNumber(deductionDocumentNumberEdit.getText().toString());
		
		// Both the deduction department code and name come from the department-code field, so for
		// flag "1" validateInput's department-name check passes only when that field is filled.
		deRate.setTaxDepartmentDode(taxDepartmentCodeEdit.getText().toString());
		deRate.setTaxDepartment(taxDepartmentCodeEdit.getText().toString());
	

		
		Log.i(logTag, "减免税信息录入了"+taxFlag);
		// Deduction data is sent only for flags "1" and "3"; any other flag removes it from
		// annualTax.
		if ("3".equals(taxFlag) || "1".equals(taxFlag)) {
			Log.i(logTag, "减免税信息录入了");
			annualTax.setDeRate(deRate);
		} else {
			if (annualTax.getDeRate() != null) {
				annualTax.setDeRate(null);
			}
		}
		
		annualTax.setTaxStartDate(startTaxDateEdit.getText().toString());
		carTax.setCurrentTaxDue(annualTax);
		
		// The extend-info list is rebuilt from scratch on every call and replaces the old one, so
		// keys not written here, such as ptTaxResult read in initData, are not carried over.
		List<ExtendInfoVO> extendInfo = new ArrayList<ExtendInfoVO>();
		
		ExtendInfoVO taxInfo = new ExtendInfoVO();
		taxInfo.setKey("lastTaxDate");
		taxInfo.setValue(lastTaxDateEdit.getText().toString());
		extendInfo.add(taxInfo);

		ExtendInfoVO taxInfo2 = new ExtendInfoVO();
		taxInfo2.setKey("lastBZendDate");
		taxInfo2.setValue(lastBzEndDateEdit.getText().toString());
		extendInfo.add(taxInfo2);

		ExtendInfoVO taxInfo3 = new ExtendInfoVO();
		taxInfo3.setKey("refuseReason");
		taxInfo3.setValue(refuseReasonEdit.getText().toString());
		extendInfo.add(taxInfo3);
		
		ExtendInfoVO taxPayerNoInfo = new ExtendInfoVO();
		taxPayerNoInfo.setKey("taxPayerIdentificationCode");
		taxPayerNoInfo.setValue(taxPayerNoEdit.getText().toString());
		extendInfo.add(taxPayerNoInfo);
		
		ExtendInfoVO insuredNameInfo = new ExtendInfoVO();
		insuredNameInfo.setKey("insuredName");
		insuredNameInfo.setValue(insuredNameEdit.getText().toString());
		extendInfo.add(insuredNameInfo);
		
		// Region 1101 adds the pay-tax flag and a second "insuredName" entry from the copy field.
		// Because extendInfoToMap keeps the later duplicate, the copy field's value is the one
		// reloaded next time.
		if("1101".equals(this.companyCode)){

			ExtendInfoVO payTaxFlagInfo = new ExtendInfoVO();
			payTaxFlagInfo.setKey("payTaxFlag");
			payTaxFlagInfo.setValue(payTaxFlagText.getText().toString());
			extendInfo.add(payTaxFlagInfo);
			ExtendInfoVO insuredNameCopyInfo = new ExtendInfoVO();
			insuredNameCopyInfo.setKey("insuredName");
			insuredNameCopyInfo.setValue(insuredNameCopyEdit.getText().toString());
			extendInfo.add(insuredNameCopyInfo);
		}
		carTax.setExtendInfo(extendInfo);
		
		quoteRequest.setCarTax(carTax);
		((QuoteMenuActivity)this.getParent()).request = quoteRequest;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key closes this screen. Because true is returned for every key, no key event
		// reaches the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(logTag, "按了手机返回键");
			this.finish();
		}
		return true;
	} 
	
	// 保存前用户输入信息校验
	final boolean validateInput() {
		// 交强险还是和商业险
		boolean hasError = false;
		// Becomes 1 when any kind in the request has code "BZ"; only then do the date and tax-flag
		// checks below run.
		int type = 0;
		
		if (insuredIdentifyRequired && TextUtils.isEmpty(taxPayerNoEdit.getText().toString())){
			
			hasError = true;
			toast("纳税人识别号不能为空");
		}
		
		
		for(int i=0; i<quoteRequest.getKinds().size(); i++) {
			if ("BZ".equals(((KindVO)quoteRequest.getKinds().get(i)).getKindCode())) {
				type = 1;
				break;
			}
		}
		if (type == 1) {
			// 计算起始日期为空
			if (carTax.getStartTaxDate() == null || "".equals(carTax.getStartTaxDate())) {
				hasError=true;
				toast("计税起始日期不能为空!");
			} else if (carTax.getLastTaxDate() == null || "".equals(carTax.getLastTaxDate())) {
				hasError=true;
				toast("上次缴税年度不能为空!");
			}
			// Flag "1" checks run in order and stop at the first failure. The emptiness checks use
			// the deRate model, while the range checks use the current text. A proportion of "120"
			// fails as over 100, "." fails as malformed, and the amount is checked only when no
			// proportion was typed, where "0" fails.
			if ("1".equals(carTax.getTaxFlag())) {
				String pp = deductionProportionEdit.getText().toString();
				String pp2 = deductionEdit.getText().toString();
				
				if ((deRate.getDeDuctiondueProportion() == null || "".equals(deRate.getDeDuctiondueProportion()))
						 && (deRate.getDeDuction() == null || "".equals(deRate.getDeDuction()))) {
					hasError=true;
					toast("减免比例,减免金额 不能同时为空");
				} else if (deRate.getDeDuctionDocumentNumber() == null || "".equals(deRate.getDeDuctionDocumentNumber())) {
					hasError=true;
					toast("减免税凭证号不能为空");
				} else if (deRate.getTaxDepartment() == null || "".equals(deRate.getTaxDepartment())) {
					hasError=true;
					toast("税务机关名称不能为空");
				} else if(!TextUtils.isEmpty(pp)){
					double p = parseOrNaN(pp);
					if(Double.isNaN(p)){
						hasError=true;
						toast("减免比例格式不正确");
					}else if(p>100){
						hasError=true;
						toast("减免比例不能大于100%");
					}else if(p<0){
						hasError=true;
						toast("减免比例不能小于0");
					}
				}else if(!TextUtils.isEmpty(pp2)){
					double p = parseOrNaN(pp2);
					if(Double.isNaN(p)){
						hasError=true;
						toast("减免金额格式不正确");
					}else if(p<=0){
						hasError=true;
						toast("减免金额必须大于0");
					}
				}
				
			} 
			// 完税情况
			if ("2".equals(carTax.getTaxFlag())) {
				if (paid.getTaxDepartment() == null || "".equals(paid.getTaxDepartment())) {
					hasError=true;
					toast("税务机关名称不能为空");
				} else if (paid.getTaxDocumentNumber() == null || "".equals(paid.getTaxDocumentNumber())) {
					hasError=true;
					toast("完税凭证号码不能为空");
				}
			}
			// Flag "4" reads the refusal reason straight from its field rather than from the
			// model.
			if ("4".equals(carTax.getTaxFlag())) {
				if (TextUtils.isEmpty(refuseReasonEdit.getText().toString())){
					hasError=true;
					toast("拒缴原因/备注不能为空!");
				}
			}
			
			// Uses the spinner's current value rather than the stored flag; an empty no-tax car
			// type value counts as nothing selected.
			if ("3".equals(spinnerHelper.getSelectedValue(taxFlagSpinner)) && "".equals(spinnerHelper.getSelectedValue(noTaxCarTypeSpinner))) {
				hasError=true;
				toast("请选择免税车辆类型!");
			}
		  
		}
		return hasError;
	}
	

	/*
	 * 根据车辆的登记时间调整纳税方式选项
	 */
	private void setTaxFlagOptions(String selectedTaxFlagValue) {
		
		if (taxFlagValues != null && taxFlagValues.size() > 0) {
			taxFlagValues.clear();
        }
		if (taxFlagLabels != null && taxFlagLabels.size() > 0) {
			taxFlagLabels.clear();
        }
		String[] lableArray =getResources().getStringArray(R.array.car_tax_types_labels_all);
		String[] valueArray =getResources().getStringArray(R.array.car_tax_types_values_all);
		
		taxFlagValues = new ArrayList<String>(Arrays.asList(valueArray));
		taxFlagLabels = new ArrayList<String>(Arrays.asList(lableArray));
		this.selectedTaxFlag = selectedTaxFlagValue;
		
		if("1301".equals(this.companyCode)){
			taxFlagValues.remove("5");
			taxFlagLabels.remove("未开征车船税");
			spinnerHelper.setSpinnerFromListsReversed(taxFlagSpinner, taxFlagLabels, taxFlagValues, selectedTaxFlag);
		}
		
	}
	
	// 根据 hfCode 和所选纳税方式重置减免比例、减免金额及免税提示
	static void resetDeductionByTaxFlag(PrecisionCal_TrafficInfo activity) {
		if (!"1".equals(activity.carTax.getHfCode()) && !"2".equals(activity.carTax.getHfCode())
				&& !"3".equals(activity.carTax.getHfCode()) && !"4".equals(activity.carTax.getHfCode())) {
			activity.deductionProportionEdit.setText("");
			activity.deductionEdit.setText("");
		} else {
			if ("1".equals(activity.spinnerHelper.getSelectedValue(activity.taxFlagSpinner))) {
				activity.deductionProportionEdit.setText("50");
				activity.deductionProportionEdit.setFocusable(true);
				activity.deductionEdit.setText("");
				activity.deductionEdit.setFocusable(true);
			} else {
				activity.deductionProportionEdit.setText("");
				activity.deductionEdit.setText("");
			}
		}
		if ("3".equals(activity.spinnerHelper.getSelectedValue(activity.taxFlagSpinner))) {
			activity.deductionHint.setVisibility(View.VISIBLE);
		} else {
			activity.deductionHint.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Depth-first walk: each child is added before its own descendants, and the starting view
	 * itself is not included.
	 */
	private List<View> collectChildViews(View view) {
		List<View> views = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup container = (ViewGroup) view;
			for (int i=0; i<container.getChildCount(); i++) {
				View child = container.getChildAt(i);
				views.add(child);
				views.addAll(collectChildViews(child));
			}
		}
		return views;
	}
	
	final void disableAllViews() {
		for(int i=0; i<allViews.size(); i++) {
			allViews.get(i).setEnabled(false);
		}
	}

	/**
	 * Parses both yyyy-MM-dd strings, which also accepts unpadded dates such as "2015-9-11", and
	 * returns a negative, zero or positive result. A string that fails to parse leaves its
	 * calendar at the current time, and that time is what gets compared.
	 */
	private static int compareDate(String date1 ,String date2 ){
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c1 = Calendar.getInstance();
		Calendar c2 = Calendar.getInstance();
		try {
			c1.setTime(df.parse(date1));
			c2.setTime(df.parse(date2));
		} catch(Exception e) {
		}
		Log.e("test", "比较日期结果="+c1.compareTo(c2));
		return c1.compareTo(c2);
	}
	
	
	@Override
	protected void onDestroy() {
		
		// Each receiver is unregistered only if it was created, before the base class finishes
		// destroying the activity.
		if ( carInfoReceiver != null)
			this.unregisterReceiver(carInfoReceiver);
		
		if (updateReceiver != null) {
			this.unregisterReceiver(updateReceiver);
		}
		
		if (hasCarInfoReceiver != null) {
			this.unregisterReceiver(hasCarInfoReceiver);
			
		}
		super.onDestroy();
	}
	
    /**
     * Makes sure a request and a CarTaxVO exist; the nested tax, paid and deduction objects are
     * not created here.
     */
    public final void ensureData() {
    	if (quoteRequest == null) {
   	     quoteRequest = new PreciseQuoteRequestVO();
   	    }
   	   
   	    carTax = quoteRequest.getCarTax();
   	    if (carTax == null) {
   	     carTax = new CarTaxVO();
   	    }
   	   }
    /**
     * 根据 hfCode 和车辆登记日期调整纳税方式
     * */
	private void applyHfCodeRules() {
		if (!"0".equals(carTax.getHfCode()) && !"1".equals(carTax.getHfCode()) && !"2".equals(carTax.getHfCode())) {
			if ("3".equals(carTax.getHfCode())) {
				if (quoteRequest != null) {
					if (quoteRequest.getCar() != null) {
						if (compareDate(quoteRequest.getCar().getEnrollDate(), "2015-9-11") < 0) {
							spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
									R.array.car_tax_types_labels_all,
									R.array.car_tax_types_values_all,
									"3");
							setTaxFlagOptions("3");
						} else {
							spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
									R.array.car_tax_types_labels_all,
									R.array.car_tax_types_values_all,
									"0");
							setTaxFlagOptions("0");
						}
					}
				}
				return;
			}
			if ("4".equals(carTax.getHfCode())) {
				if (quoteRequest != null) {
					if (quoteRequest.getCar() != null) {
						if (compareDate(quoteRequest.getCar().getEnrollDate(), "2015-9-11") < 0) {
							spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
									R.array.car_tax_types_labels_all,
									R.array.car_tax_types_values_all,
									"1");
							setTaxFlagOptions("1");
						} else {
							spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
									R.array.car_tax_types_labels_all,
									R.array.car_tax_types_values_all,
									"0");
							setTaxFlagOptions("0");
						}
					}
				}
				return;
			}
			return;
		}
	}

	/**
	 * Receives company-change broadcasts registered in initData and reads the new company from the
	 * "makeCompany" extra.
	 */
	public static class MyReceivers extends BroadcastReceiver{

		final PrecisionCal_TrafficInfo  activity;

		public MyReceivers(final PrecisionCal_TrafficInfo  activity){
			this.activity = activity;
		}
	    @Override
	     public void onReceive(Context context, Intent intent){

	    	Bundle extras = intent.getExtras();
	    	final String current  = extras.getString("makeCompany");

	    	// When the company changes, the tax flag is reset to "0". Note that the 1301 check uses
	    	// the region of the new company, before companyCode is updated below.
	    	if( !TextUtils.isEmpty(activity.lastMakeCompany) && ( !activity.lastMakeCompany.equals( current))){
	    		if( current != null && current.startsWith("1301") ){
	    			activity.spinnerHelper.setSpinnerFromArraysReversed(	activity.taxFlagSpinner, R.array.car_tax_types_labels_noLv, R.array.car_tax_types_values_noLv, "0");
	    		}else {
	    			activity.spinnerHelper.setSpinnerFromArraysReversed(	activity.taxFlagSpinner, R.array.car_tax_types_labels_all, R.array.car_tax_types_values_all, "0");
	    		}
	    	}
	    	// The first four characters become the new companyCode only when the value is
	    	// non-empty, then the layouts are recomputed for that region.
	    	activity.lastMakeCompany = current;
	    	if(!TextUtils.isEmpty(activity.lastMakeCompany)){
	    		activity.companyCode = activity.lastMakeCompany.substring(0, 4);
	    	}
	    	activity.updateVisibility();
	    }

	}
}
