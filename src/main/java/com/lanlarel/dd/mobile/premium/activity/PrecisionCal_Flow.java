/*
 * Runs the hub screen of a precise-quote flow around one PreciseQuoteRequestVO taken from the "vo"
 * extra. Four sub-screens are started with request codes 1 to 4, and each receives the current
 * request. When one returns, its "vo" result replaces the request and updateStepIcons recomputes
 * which of the four completion icons are visible. Which fields count as required depends on the
 * first four characters of the login comCode, read from the "user" preferences. buildQuoteJson
 * wraps the request, stamped with the staff and company codes, in a "quote"/"preciseQuote" JsonVO.
 * Submitting goes through FlowPriceQuoteTask.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.premium.domain.AnnualTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.DeRateVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PaidVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.dd.mobile.premium.domain.ResultPriceQuoteVO;
import com.google.gson.Gson;

import java.util.List;

public class PrecisionCal_Flow extends BaseActivity {


	/**
	 * Shared, mutable quote request. Every sub-screen gets a copy through the Intent, and
	 * onActivityResult swaps in the returned one.
	 */
	PreciseQuoteRequestVO request;
	PreciseQuoteResponseVO response;
	ResultPriceQuoteVO resultQuote;

	
	private ImageView carInfoIcon;
	private ImageView kindInfoIcon;
	private ImageView clientInfoIcon;
	private ImageView trafficInfoIcon;

	ProgressDialog progressDialog;
	private CostChecker premiumHelper;

	String tag = "PrecisionCal_Flow.class";

	private SharedPreferences prefs6 = null;
	String staffCode = "";
	String comCode = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.precision_flow);
		request = (PreciseQuoteRequestVO) this.getIntent().getExtras().getSerializable("vo");
		// This runs on every creation, so any incoming renewal value is overwritten with "0".
		request.setIsRenewed("0");
		//登录用户名
		prefs6 = getSharedPreferences("user", BaseActivity.MODE_PRIVATE);
		// Both codes default to "" when absent. The substring(0, 4) calls later need comCode to be
		// at least four characters long.
		staffCode = prefs6.getString("username", "");
		//登录机构
		comCode = prefs6.getString("makeCompany", "");

		carInfoIcon = (ImageView) findViewById(R.id.cal_flow_car);
		kindInfoIcon = (ImageView) findViewById(R.id.cal_flow_kind);
		clientInfoIcon = (ImageView) findViewById(R.id.cal_flow_client);
		trafficInfoIcon = (ImageView) findViewById(R.id.cal_flow_traffic);
		
		updateStepIcons();
	}

	/**
	 * Recomputes the four step icons from the current request. All four are hidden first, so a
	 * step that has become incomplete loses its icon. Each check below can then only turn its own
	 * icon on. The header and footer buttons are set again, and a new CostChecker is made on every
	 * call.
	 */
	private void updateStepIcons() {

		// 检查各步骤录入是否完整
		premiumHelper = new CostChecker(this);
		showActionButton("车型查询", 2);
		showMessage("报价流程");
		showFooterButton("报价");
		
		boolean carInfoFinished = false;

		carInfoIcon.setVisibility(View.GONE);
		kindInfoIcon.setVisibility(View.GONE);
		clientInfoIcon.setVisibility(View.GONE);
		trafficInfoIcon.setVisibility(View.GONE);

		CarVO car = request.getCar();
		List<PrivyVO> privys = request.getPrivy();
		List<KindVO> kindVOs = request.getKinds();
		CarTaxVO tax = request.getCarTax();
		if (car != null) {
				//根据comCode截取前4位机构代码
				String comCodeSearch = comCode.substring(0, 4);
				carInfoFinished = true;
				// Base car check: the use-nature code must be non-empty. Seat count, net value and
				// actual value each fail on "" or "0.0".
				if(car.getUseNatureCode() != null && !"".equals(car.getUseNatureCode()) 
						&& !"".equals(car.getSeatCount()) && !"0.0".equals(car.getSeatCount())
						&& !"".equals(car.getNet()) && !"0.0".equals(car.getNet())
						&& !"".equals(car.getActualValue()) && !"0.0".equals(car.getActualValue()) 
						) {
					//扩展信息及车辆款式校验
					int falg = 0;
					List<ExtendInfoVO> extendInfoList =request.getExtendInfo();
					
					// For prefix 4401, a request-level extend entry keyed accountName or account
					// with an empty value fails the car step. Keys that are absent are not
					// required.
					if (extendInfoList != null) {
						for (int i = 0; i < extendInfoList.size(); i++) {
							ExtendInfoVO extendInfo = extendInfoList.get(i);
							if ("4401".equals(comCodeSearch)) {
								if("accountName".equals(extendInfo.getKey())){//户名
									if (extendInfo.getValue() == null || "".equals(extendInfo.getValue())){
										falg = 1;
									}
								}else if("account".equals(extendInfo.getKey())){//账户
									if (extendInfo.getValue() == null || "".equals(extendInfo.getValue())){
										falg = 1;
									}
								}
							}
						}
						if(falg == 1){
							carInfoFinished = false;
						}
					}
					List<ExtendInfoVO> carExtendInfo = null;
					if(request.getCar()!=null){
						carExtendInfo= request.getCar().getExtendInfo();
					}
					// For prefixes 3101 and 3109, an empty vehiclestyledesc value in the car's own
					// extend list fails the car step.
					if(carExtendInfo!=null){
						for (int i = 0; i < carExtendInfo.size(); i++) {
							ExtendInfoVO extendInfo = carExtendInfo.get(i);
							//上海车辆款式不能为空
							if( ("3101".equals(comCodeSearch)  || "3109".equals(comCodeSearch)) && 
									"vehiclestyledesc".equals(extendInfo.getKey())){
								if (extendInfo.getValue() == null || "".equals(extendInfo.getValue())){
									carInfoFinished = false;
									break;
								}
							}
						}
					}					
				} else {
					carInfoFinished = false;
				}
				if (carInfoFinished) {
					showStepIcon(1);
				}
		}

		// Party check. Each loop pass ends by setting flag to true, and any missing field breaks
		// with flag false. The step therefore passes only if the loop finishes without a break. An
		// empty list leaves flag false. Example: with two parties where the second lacks a name,
		// the first pass sets true, then the second breaks with false.
		if (privys != null) {
			boolean flag = false;

			if (privys != null&&privys.size() > 0) {//投保人和被保人必填
				for (int i = 0; i < privys.size(); i++) {
					PrivyVO originPrivy = privys.get(i);
					//投保人被保人款是否填写完整
					if("001000".equals(originPrivy.getInsuredFlag())){//投保人必填姓名、证件号，证件类型非01时还需年龄和性别
						//姓名
						if (isBlank(originPrivy.getInsuredName())) {
							flag = false;
							break;
						}
						//证件号
						if (isBlank(originPrivy.getIdentifyNumber())) {
							flag = false;
							break;
						}
						if("01".equals(originPrivy.getIdentifyType())){
							flag = true;
						}else{
							//年龄校验
							if (isBlank(originPrivy.getDriverAge())) {
								flag = false;
								break;
							}
							//性别校验
							if (isBlank(originPrivy.getSex())) {
								flag = false;
								break;
							}
						}
					}else if("000100".equals(originPrivy.getInsuredFlag())){//被保人
						//1.姓名
						if (isBlank(originPrivy.getInsuredName())) {
							flag = false;
							break;
						}
						//sex
						if (isBlank(originPrivy.getSex())) {
							flag = false;
							break;
						}
						//2.年龄
						if (isBlank(originPrivy.getDriverAge())) {
							flag = false;
							break;
						}
						//3.驾驶证
						if (isBlank(originPrivy.getDrivingLicenseNo())) {
							flag = false;
							break;
						}
						//4.发证日期
						if (isBlank(originPrivy.getAcceptLicenseDate())) {
							flag =false;
							break;
						}
					}
					flag = true;
				}
			
			}
			if (flag) {
				// The party check reveals step 2, which is kindInfoIcon.
				showStepIcon(2);
			}
		}
		
		if (kindVOs != null){
			//是否勾选险别
			boolean flag = false;
			// The coverage check passes only when an expected discount is entered and at least one
			// kind is chosen. It reveals step 3, which is clientInfoIcon.
			if(request.getExpectDiscount()!=null&&!"".equals(request.getExpectDiscount())){
				
				List<KindVO> kindsInfo = request.getKinds();
				if(kindsInfo!=null&&kindsInfo.size()>0){
					flag = true;
				}
			}else{
				flag = false;
			}
			if (flag) {
				showStepIcon(3);
			}
		}

		if (tax != null) {
			String comCodeSearch = comCode.substring(0, 4);
			boolean flag = false;
			// Prefix 3302 needs a non-null tax extend list whose declareDate,
			// taxPayerIdentificationCode and insuredName entries, if present, are non-empty. Then
			// taxFlag decides. Flag "2" needs the paid tax dates, department and document number.
			// Flag "1" or "3" needs a deduction document number and department, and flag "1" also
			// needs a proportion or an amount. Any other flag keeps the list result.
			if("3302".equals(comCodeSearch)){
				List<ExtendInfoVO> extendInfo = tax.getExtendInfo();
				if(extendInfo!=null){
					flag =true;
					for (int i = 0; i < extendInfo.size(); i++) {
						ExtendInfoVO extendInfoVO = extendInfo.get(i);
						if("declareDate".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("taxPayerIdentificationCode".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("insuredName".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}
					}
				}
				if(flag){
					if(!"1".equals(tax.getTaxFlag())&&!"3".equals(tax.getTaxFlag())){
						if("2".equals(tax.getTaxFlag())){
							AnnualTaxVO v =tax.getCurrentTaxDue();
							PaidVO p = v.getPaid();
							//税款起始日期
							if (v.getTaxStartDate() == null || "".equals(v.getTaxStartDate())){
								flag = false;
							}else if (v.getTaxEndDate() == null || "".equals(v.getTaxEndDate())){//税款截止日期
								flag = false;
							}else if (p.getTaxDepartment() == null || "".equals(p.getTaxDepartment())){
								flag = false;
							}else if (p.getTaxDocumentNumber() == null || "".equals(p.getTaxDocumentNumber())){//完税证号
								flag = false;
							}
						}
					}else{
						DeRateVO deRateVO = tax.getCurrentTaxDue().getDeRate();
						if (deRateVO.getDeDuctionDocumentNumber() == null || "".equals(deRateVO.getDeDuctionDocumentNumber())){
							flag = false;
						}else if (deRateVO.getTaxDepartment() == null || "".equals(deRateVO.getTaxDepartment())){
							flag = false;
						}else if ("1".equals(tax.getTaxFlag())){
							if((deRateVO.getDeDuctiondueProportion()!=null&&!"".equals(deRateVO.getDeDuctiondueProportion()))
									||(deRateVO.getDeDuction()!=null&&!"".equals(deRateVO.getDeDuction()))){
								flag = true;
							}else{
								flag = false;
							}
						}else {flag = true;}
					}
				}
			}else if("1201".equals(comCodeSearch)){
				//天津
				List<ExtendInfoVO> extendInfo = tax.getExtendInfo();
				if(extendInfo!=null){
					flag =true;
					for (int i = 0; i < extendInfo.size(); i++) {
						ExtendInfoVO extendInfoVO = extendInfo.get(i);
						if("taxComCode".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("taxBillType".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("taxBillNo".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("taxPeriod".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("trunInAddress".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("turnCarPaidFlag".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("identifyNumber".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("address".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("postAddress".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}else if("postCode".equals(extendInfoVO.getKey())){
							if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
								flag = false;
								break;
							}
						}
					}
				}
			}else if("3101".equals(comCodeSearch)||"3109".equals(comCodeSearch)){
				// Prefixes 3101 and 3109: a null taxFlag fails. Flag "2" needs the paid document
				// number and department. Flag "3" needs the deduction document number and
				// department. Any other flag passes.
				if (tax.getTaxFlag() == null) {
					flag = false;
				}else if ("2".equals(tax.getTaxFlag())){
					PaidVO p = tax.getCurrentTaxDue().getPaid();
					if (p.getTaxDocumentNumber() == null || "".equals(p.getTaxDocumentNumber())){
						flag = false;
					}else if (p.getTaxDepartment() == null || "".equals(p.getTaxDepartment())){
						flag = false;
					}else{flag = true;}
				}else if ("3".equals(tax.getTaxFlag())){
					DeRateVO deRateVO = tax.getCurrentTaxDue().getDeRate();
					if (deRateVO.getDeDuctionDocumentNumber() == null || "".equals(deRateVO.getDeDuctionDocumentNumber())){
						flag = false;
					}else if (deRateVO.getTaxDepartment() == null || "".equals(deRateVO.getTaxDepartment())){
						flag = false;
					}else{flag = true;}
				}else{
					flag = true;
				}
			}else{
				// Remaining prefixes: a null taxFlag fails. A blank start-tax date passes only
				// when CostChecker.isInCostList accepts the prefix. Otherwise flag "1" with a
				// proportion or amount also needs the deduction document number and department.
				// With neither proportion nor amount, flag stays false.
				if (tax.getTaxFlag() != null) {
					if(tax.getStartTaxDate() == null || "".equals(tax.getStartTaxDate())
							|| tax.getStartTaxDate() == null || "".equals(tax.getStartTaxDate())){
						//不需要判断税款起始时间的机构直接通过
						if(this.premiumHelper.isInCostList(comCodeSearch)){
							flag = true;
						}
					}else
					if("1".equals(tax.getTaxFlag())){
						DeRateVO deRateVO = tax.getCurrentTaxDue().getDeRate();
						if((deRateVO.getDeDuctiondueProportion()!=null&&!"".equals(deRateVO.getDeDuctiondueProportion()))
								||(deRateVO.getDeDuction()!=null&&!"".equals(deRateVO.getDeDuction()))){
							if (deRateVO.getDeDuctionDocumentNumber() == null || "".equals(deRateVO.getDeDuctionDocumentNumber())){
								flag = false;
							}else if (deRateVO.getTaxDepartment() == null || "".equals(deRateVO.getTaxDepartment())){
								flag = false;
							}else{flag=true;}
						}
					}else if("1101".equals(comCodeSearch)){//纳税标记不能为空
						// For "1101", a blank payTaxFlag value fails the tax step. An absent extend
						// list has no blank value to check.
						boolean mdddLock = false;
						List<ExtendInfoVO> extendInfo = tax.getExtendInfo();
							for (int i = 0; extendInfo != null && i < extendInfo.size(); i++) {
								ExtendInfoVO extendInfoVO = extendInfo.get(i);
								if("payTaxFlag".equals(extendInfoVO.getKey())){
									if (extendInfoVO.getValue() == null || "".equals(extendInfoVO.getValue())){
										mdddLock = true;
										break;
									}
								}
							}
							if(!mdddLock){
								flag=true;
							}else{
								flag =false;
							}
						
					}else{
						flag=true;
					}
				}
			}
			if(flag){
				showStepIcon(4);
			}
		}
	}

	/*
	 * 车辆信息设置
	 */
	public void carInfo_click(View v) {
		Intent carInfo = new Intent();
		carInfo.putExtra("vo", request);
		carInfo.setClass(PrecisionCal_Flow.this, PrecisionCal_CarInfo.class);
		this.startActivityForResult(carInfo, 1);
	}

	/*
	 * 险种信息
	 */
	public void kindInfo_click(View v) {
		// The coverage screen opens only after the car step icon is showing, which means the car
		// check passed.
		if (this.carInfoIcon.getVisibility() != View.VISIBLE) {
			Toast.makeText(PrecisionCal_Flow.this, "请先录[车辆信息]", Toast.LENGTH_LONG).show();
		} else {
			Intent kindInfo = new Intent();
			kindInfo.putExtra("vo", request);
			kindInfo.setClass(PrecisionCal_Flow.this,
					PrecisionCal_KindInfo.class);
			this.startActivityForResult(kindInfo, 2);
		}
	}

	/*
	 * 投保人及被保人信息
	 */
	public void clientInfo_click(View v) {
		Intent clientInfo = new Intent();
		clientInfo.putExtra("vo", request);
		clientInfo.setClass(PrecisionCal_Flow.this,
				PrecisionCal_ClientInfo.class);
		this.startActivityForResult(clientInfo, 3);
	}

	/*
	 * 交强险/车船税
	 */
	public void traffickInfo_click(View v) {
		// The request is attached before the BZ check but is only sent when a BZ kind exists.
		// Without one, the alert is shown and no screen is opened.
		Intent i = new Intent();
		i.putExtra("vo", request);
		List<KindVO> kinds = request.getKinds();
		boolean hasBZ = false;
		if (kinds != null) {
			for (int j = 0; j < kinds.size(); j++) {
				KindVO kind = kinds.get(j);
				if ("BZ".equals(kind.getKindCode())) {
					hasBZ = true;
					break;
				}
			}
		}
		if(!hasBZ){
			new AlertDialog.Builder(this).setTitle("提示：").setMessage("代缴车船税，"
					+ "请选投保交强险")
			.setNegativeButton("确定", new FlowDialogDismissListener(this)).show();
		}else{
			// The tax screen is chosen by the same four-character prefixes that updateStepIcons
			// uses, so each screen matches the checks applied to its data.
			String comCodeSearch = comCode.substring(0, 4);
			if ("3101".equals(comCodeSearch)  || "3109".equals(comCodeSearch)) {
				i.setClass(PrecisionCal_Flow.this, PrecisionCal_TrafficInfo_ShangHai.class);
			}else if("1201".equals(comCodeSearch)) {
				i.setClass(PrecisionCal_Flow.this, PrecisionCal_TrafficInfo_TianJin.class);
			}else if("3302".equals(comCodeSearch)) {
				i.setClass(PrecisionCal_Flow.this, PrecisionCal_TrafficInfo_NingBo.class);
			}else {
				i.setClass(PrecisionCal_Flow.this, PrecisionCal_TrafficInfo.class);
			}
			this.startActivityForResult(i, 4);
		}
	}

	/*
	 * 处理子页面返回的报价请求
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The requestCode and resultCode are ignored. Every sub-screen must return an Intent with
		// a "vo" extra, because data.getExtras() is read directly.
		request = (PreciseQuoteRequestVO) data.getExtras().getSerializable("vo");
		this.updateStepIcons();
	}

	/**
	 * Maps step numbers 1 to 4 onto the icon views. Any other number does nothing.
	 */
	private void showStepIcon(int stepNumber) {
		switch (stepNumber) {
		case 1:
			this.carInfoIcon.setVisibility(View.VISIBLE);
			break;
		case 2:
			this.kindInfoIcon.setVisibility(View.VISIBLE);
			break;
		case 3:
			this.clientInfoIcon.setVisibility(View.VISIBLE);
			break;
		case 4:
			this.trafficInfoIcon.setVisibility(View.VISIBLE);
			break;
		}
	}

	/*
	 * 组装精确报价请求的JSON
	 */
	String buildQuoteJson() {
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("quote");
		jsonVO.getHead().setMethod("preciseQuote");
		// Stamps the login codes into the shared request itself, so they stay set after
		// serialization.
		request.setStaffCode(staffCode);
		request.setComCode(comCode);
		//4403机构G0车型的发动机号取车架号前11位
		if ("4403".equals(comCode.substring(0, 4)) && "G0".equals(request.getCar().getCarKindCode())) {
			request.getCar().setEngineNo(request.getCar().getFrameNo().substring(0, 11));
		}
		jsonVO.setData(request);
		return new Gson().toJson(jsonVO).toString();
	}

	public void submit_click(View v) {
		// Each click makes a new task instance.
		FlowPriceQuoteTask task = new FlowPriceQuoteTask(this);
		task.execute();
	}

	@Override
	public void nextBut(View v) {
		// The footer button shares the submit path.
		this.submit_click(v);
	}
	
	@Override
	public void backBut(View v) {
		this.finish();
	}

}
