/*
 * Shows the coverage-selection form for a precise quote and moves data between its widgets and the
 * PreciseQuoteRequestVO held by the parent QuoteMenuActivity. onCreate binds the views and calls
 * populateForm, which loads the cost lists and company code from shared preferences and registers
 * four broadcast receivers. It then switches labels, sections and spinner sources on whether
 * CostChecker lists the company, and restores each stored KindVO into its checkbox and fields.
 * buildKindList does the reverse, turning every checked box into a KindVO and storing the list
 * back on the parent's request before toCustClick opens the client-info screen. The receivers and
 * listener classes write into this activity's package-visible and static fields, and onDestroy
 * unregisters the receivers.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.ListVO;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/***精确报价--险种信息**/
public  class PrecisionCal_KindInfo extends BaseActivity {

	/**
	 * Static so setTheftAmount can reach it without an instance; each onCreate rebinds it, so it
	 * points at the latest instance's view.
	 */
	static EditText theftAmount;
	/**
	 * Public and static so other classes can reach the start date; calculatePremium parses its
	 * text as yyyy-MM-dd.
	 */
	public static TextView startDateView;
	public static TextView endDateView;			//商业险（保单）终止日期
	/**
	 * Holds the insured amount of the "A" kind: populateForm fills it from that kind or from the
	 * car's value, and buildKindList reads it back as the "A" amount.
	 */
	static EditText thirdPartyAmount;	//车辆损失金额
	/**
	 * Written by the car-search receiver; being static, it is shared by every instance and by
	 * callers of getCarType and setCarType.
	 */
	public static String carType ="";
	/**
	 * Taken from the request in populateForm and replaced by a new CarVO when the request has
	 * none.
	 */
	CarVO car;
	private EditText expectDiscountEdit;		//期望优惠
	private Spinner shortRateSpinner;			//短期费率
	CheckBox compulsoryCheck;					//交强险
	CheckBox vehicleLossCheck;					//车辆损失险
	private CheckBox vehicleLossFlagCheck;
	private Spinner vehicleLossSpinner;
	LinearLayout vehicleLossDetailLayout;
	CheckBox thirdPartyLiabilityCheck;			//第三方责任险
	private CheckBox thirdPartyLiabilityFlagCheck;
	Spinner thirdPartyLiabilitySpinner;
	LinearLayout thirdPartyLiabilityLayout;
	CheckBox theftCheck;						//全车盗抢险
	private CheckBox theftFlagCheck;
	LinearLayout theftLayout;
	CheckBox driverLiabilityCheck;		//D3车上人员责任
	private CheckBox driverLiabilityFlagCheck;		//D3车上人员责任不计免赔特约
	LinearLayout driverLiabilityLayout;
	CheckBox seatCheck;					//d4乘客座位责任保险
	private CheckBox seatFlagCheck;					//d4乘客座位责任不计免赔特约
	EditText seatCountEdit;
	TextView seatTotalView;
	LinearLayout seatLayout;
	CheckBox glassCheck;
	private Spinner glassModeSpinner;	//玻璃赔偿方式
	LinearLayout glassLayout;
	CheckBox scratchCheck;
	private CheckBox scratchFlagCheck;
	private Spinner scratchSpinner;
	LinearLayout scratchLayout;
	CheckBox fireCheck;
	private CheckBox fireFlagCheck;
	EditText fireAmountEdit;   //自燃损失保险  保险金额
	LinearLayout fireLayout;
	CheckBox deductibleCheck;
	private  EditText deductibleEdit;
	LinearLayout deductibleLayout;
	LinearLayout equipmentLayout;
	LinearLayout specialLayout;
	Spinner driverLiabilitySpinner;
	Spinner seatUnitSpinner;
	CheckBox equipmentCheck;
	private CheckBox equipmentFlagCheck;
	private EditText equipmentAmountEdit;
	CheckBox noThirdPartyCheck;
	PreciseQuoteRequestVO requestVO;
	/**
	 * Set in populateForm to the request's kinds, or to a new list when the request has none;
	 * buildKindList appends each checked kind to it and stores it back on the request.
	 */
	private List<KindVO> kindList;
	private UpdateReceiver viewOnlyReceiver;
	private CarRefreshReceiver carInfoReceiver;
	/**
	 * Every view below the decor view, collected once in populateForm after the sections'
	 * visibility is set; disableAllViews walks it.
	 */
	List<View> allViews;
	private PrecisionCal_KindInfo$MyReceiver carSearchReceiver;
	private PrecisionCal_KindInfo$MyReceivers carInfoSearchReceiver;
	TextView lossLabel;			//车辆损失保险
	TextView thirdPartyLabel;	//第三者责任保险
	TextView theftLabel;		//全车盗抢保险
	TextView driverLabel;		//驾驶车上人员责任险
	TextView passengerLabel;	//乘客车上人员责任险
	TextView repairLabel;		//指定修理厂险
	LinearLayout vehicleLossLayout;       //车辆损失险布局用来隐藏显示
	/**
	 * Preferences named "cost"; both populateForm and the car-info receiver read the JSON string
	 * stored under the key "cost".
	 */
	SharedPreferences costPrefs;
	/**
	 * isInCostList(companyCode) picks between the two label sets, the section visibility and the
	 * fee or plain spinner lists throughout this class.
	 */
	CostChecker channelChecker;
	/**
	 * A missing preference yields emptyCostList instead of a parsed value, so spinner fills
	 * receive empty lists.
	 */
	ListVO costList;
	CheckBox engineWaterCheck;
	LinearLayout engineWaterLayout;
	private CheckBox  engineWaterFlagCheck;
	CheckBox cargoCheck;
	LinearLayout cargoLayout;
	private CheckBox  cargoFlagCheck;
	private EditText cargoAmountEdit;
	CheckBox repairPeriodCheck;
	LinearLayout repairLayout;
	EditText repairUnitEdit,repairQuantityEdit,repairAmountEdit;
	private CheckBox  specialCheck1;
	private CheckBox  specialCheck2;
	CheckBox spiritCheck;
	LinearLayout spiritLayout;
	private CheckBox  spiritFlagCheck;
	private EditText spiritAmountEdit;
	private String logTag = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_KindInfo.class";
	SpinnerHelper dialogHelper = new SpinnerHelper(this);
	private List<CheckBox> checkBoxes = new ArrayList<>();
	/**
	 * Company code carried by the car-info broadcast; when non-empty it replaces companyCode.
	 */
	public String overrideCompany = "";
	/**
	 * Read from the "user" preference "makeCompany"; a code starting with "3501" adds a ratio
	 * limit in validateKinds.
	 */
	public  String companyCode = "";
	private SharedPreferences userPrefs = null;
	/**
	 * Default label for the third-party spinner, such as "50万" for a stored "B" amount of 500000;
	 * it stays null when no "B" kind is stored.
	 */
	String amountLabelText = null;
	 /**
	  * A single KindCheckBoxListener shared by the kind checkboxes and several of their flag
	  * boxes, attached in onCreate.
	  */
	 View.OnClickListener clickListener = new KindCheckBoxListener(PrecisionCal_KindInfo.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.precisioncal_kind);
		
		/**全局变量赋值**/
		expectDiscountEdit=(EditText) findViewById(R.id.expectDiscount);		//期望优惠-编辑框
		shortRateSpinner=(Spinner) findViewById(R.id.shortRateFlagSpinner);		//短期费率
		startDateView=(TextView) findViewById(R.id.forceStartDate);		//强制起始日期
		endDateView=(TextView) findViewById(R.id.forceEndDate);			//强制结束日期
		compulsoryCheck =(CheckBox) findViewById(R.id.compulsory);		//交强险
		equipmentAmountEdit =(EditText) findViewById(R.id.equipmentAmount);
		vehicleLossCheck=(CheckBox) findViewById(R.id.cheliangsunshixian_kindCode);			//车辆损失险
		vehicleLossCheck.setOnClickListener(clickListener);
		vehicleLossSpinner=(Spinner) findViewById(R.id.vehicleLossSpinner);	//车辆损失险  国产进口
		vehicleLossFlagCheck=(CheckBox) findViewById(R.id.vehicleLossFlagCheck);	//车辆损失险  不计免赔
		thirdPartyAmount =(EditText) findViewById(R.id.thirdPartyAmount);	//车辆损失险 金额
		vehicleLossDetailLayout =(LinearLayout) findViewById(R.id.vehicleLossDetailLayout);	//车辆损失险 金额
		thirdPartyLiabilityCheck=(CheckBox) findViewById(R.id.disanzhezerenxian_kindCode);		//第三方责任险
		thirdPartyLiabilityCheck.setOnClickListener(clickListener);
		thirdPartyLiabilityFlagCheck=(CheckBox) findViewById(R.id.thirdPartyLiabilityFlagCheck);	//第三方责任险 不计免赔
		thirdPartyLiabilitySpinner=(Spinner) findViewById(R.id.thirdPartyLiabilitySpinner);	//第三方责任险 金额
		thirdPartyLiabilityLayout =(LinearLayout) findViewById(R.id.thirdPartyLiabilityLayout);	//第三方责任险
		theftCheck=(CheckBox) findViewById(R.id.quanchedaoqiangxian_kindCode);						//全车盗抢险
		theftCheck.setOnClickListener(clickListener);
		theftFlagCheck=(CheckBox) findViewById(R.id.theftFlagCheck);			//全车盗抢险-不计免赔
		theftAmount =(EditText) findViewById(R.id.theftAmount);	//全车盗抢险 金额
		theftLayout =(LinearLayout) findViewById(R.id.theftLayout);	//全车盗抢险
		driverLiabilityCheck=(CheckBox) findViewById(R.id.jiashiyuancheshangrenyuanzerenxian_kindCode);	//D3车上人员责任
		driverLiabilityCheck.setOnClickListener(clickListener);
		driverLiabilityFlagCheck = (CheckBox) findViewById(R.id.driverLiabilityFlagCheck);//D3车上人员责任不计免赔特约
		driverLiabilityLayout = (LinearLayout) findViewById(R.id.driverLiabilityLayout);	//D3车上人员责任
		seatCheck=(CheckBox) findViewById(R.id.chengkecheshangrenyuanzerenxian_kindCode);						//d4乘客座位责任保险
		seatCheck.setOnClickListener(clickListener);
		seatFlagCheck=(CheckBox) findViewById(R.id.seatFlagCheck);			//d4乘客座位责任不计免赔特约
		seatCountEdit=(EditText) findViewById(R.id.seatCount);				//座椅数
		seatTotalView =(TextView) findViewById(R.id.seatTotal);
		seatLayout =(LinearLayout) findViewById(R.id.seatLayout);	//d4乘客座位责任保险布局
		glassCheck=(CheckBox) findViewById(R.id.bolidandposuixian_kindCode);						//单独破碎险
		glassCheck.setOnClickListener(clickListener);
		glassModeSpinner=(Spinner) findViewById(R.id.glassModeSpinner);		//玻璃赔偿方式
		glassLayout =(LinearLayout) findViewById(R.id.glassLayout);	//单独破碎险（进口，国产）
		scratchCheck=(CheckBox) findViewById(R.id.cheshenhuahenxian_kindCode);					//车身划痕损失险
		scratchCheck.setOnClickListener(clickListener);
		scratchFlagCheck=(CheckBox) findViewById(R.id.scratchFlagCheck);	//车身划痕损失险不计免赔特约
		scratchSpinner=(Spinner) findViewById(R.id.scratchSpinner);			//车身划痕损失险
		scratchLayout =(LinearLayout) findViewById(R.id.scratchLayout);	//车身划痕损失险布局
		fireCheck=(CheckBox) findViewById(R.id.ziransunshixian_kindCode);						//自燃损失险
		fireCheck.setOnClickListener(clickListener);
		fireFlagCheck=(CheckBox) findViewById(R.id.fireFlagCheck);			//自燃损失险不计免赔特约
		fireAmountEdit=(EditText) findViewById(R.id.fireAmount);			//自燃损失险  保险金额
		fireLayout =(LinearLayout) findViewById(R.id.fireLayout);	//自燃损失险
		deductibleCheck=(CheckBox) findViewById(R.id.qichezhuanxiuchangty_kindCode);			//指定修理厂险
		deductibleCheck.setOnClickListener(clickListener);
		deductibleEdit =(EditText) findViewById(R.id.deductibleRate);
		deductibleLayout =(LinearLayout) findViewById(R.id.deductibleLayout);	//指定修理厂特约险布局
		driverLiabilitySpinner=(Spinner) findViewById(R.id.driverLiabilitySpinner);	//D3车上人员责任
		seatUnitSpinner=(Spinner) findViewById(R.id.seatUnitSpinner);	//D4乘客座位责任保险
		equipmentCheck =(CheckBox) findViewById(R.id.xinzenshebeisunshixian_kindCode);				//新增设备险
		equipmentFlagCheck =(CheckBox)  findViewById(R.id.equipmentFlagCheck);
		equipmentCheck.setOnClickListener(clickListener);
		equipmentLayout =(LinearLayout) findViewById(R.id.equipmentLayout);	//新增设备险
		noThirdPartyCheck =(CheckBox) findViewById(R.id.noThirdPartyCheck);
		lossLabel =(TextView) findViewById(R.id.lossLabel);
		thirdPartyLabel=(TextView) findViewById(R.id.thirdPartyLabel);
		theftLabel =(TextView) findViewById(R.id.theftLabel);
		driverLabel =(TextView) findViewById(R.id.driverLabel);
		passengerLabel =(TextView) findViewById(R.id.passengerLabel);
		repairLabel =(TextView) findViewById(R.id.repairLabel);
		vehicleLossLayout =(LinearLayout) findViewById(R.id.vehicleLossLayout);
		specialLayout =(LinearLayout) findViewById(R.id.specialLayout);	//特殊险种
        engineWaterCheck =(CheckBox) findViewById(R.id.fadongjisheshuishunshixian_kindCode);
		engineWaterCheck.setOnClickListener(clickListener);
		engineWaterLayout =(LinearLayout) findViewById(R.id.engineWaterLayout);	//发动机涉水损失险
		engineWaterFlagCheck =(CheckBox) findViewById(R.id.engineWaterFlagCheck);
		engineWaterFlagCheck.setOnClickListener(clickListener);
        cargoCheck =(CheckBox) findViewById(R.id.cheshanghuowuzerenxian_kindCode);
		cargoCheck.setOnClickListener(clickListener);
		cargoLayout =(LinearLayout) findViewById(R.id.cargoLayout);	//车上货物责任险
		cargoFlagCheck =(CheckBox) findViewById(R.id.cargoFlagCheck);
		cargoFlagCheck.setOnClickListener(clickListener);
		cargoAmountEdit =(EditText) findViewById(R.id.cargoAmount);
		repairPeriodCheck=(CheckBox) findViewById(R.id.xiuliqijianfeiyongbuchangxian_kindCode);
		repairPeriodCheck.setOnClickListener(clickListener);
		repairLayout =(LinearLayout) findViewById(R.id.repairLayout);	//修理期间费用补偿险
		repairUnitEdit =(EditText) findViewById(R.id.repairUnit);    //单位
		repairQuantityEdit =(EditText) findViewById(R.id.repairQuantity);   //天数
		repairAmountEdit =(EditText) findViewById(R.id.repairAmount);    //保险金额
		specialCheck1 =(CheckBox) findViewById(R.id.qzwkuozhantiaokuan_kindCode);
		specialCheck1.setOnClickListener(clickListener);
		specialCheck2 =(CheckBox) findViewById(R.id.tezhongchekuozhantiaokuan_kindCode);
		specialCheck2.setOnClickListener(clickListener);
		spiritCheck=(CheckBox) findViewById(R.id.jingshenshunhaifuweijin_kindCode);
		spiritCheck.setOnClickListener(clickListener);
		spiritLayout=(LinearLayout) findViewById(R.id.spiritLayout);	//精神损伤抚慰
		spiritFlagCheck =(CheckBox) findViewById(R.id.spiritFlagCheck);
		spiritFlagCheck.setOnClickListener(clickListener);
		spiritAmountEdit =(EditText) findViewById(R.id.spiritAmount);
		
		// populateForm reads and writes the views bound above, so it must follow every
		// findViewById call.
		populateForm();
		
		// The watchers are attached after populateForm, so the text it fills in does not trigger
		// them; only later edits do.
		startDateView.setOnClickListener(new StartDateClickListener2(this));			//交强险起始时间
		endDateView.setOnClickListener(new EndTimeClickListener(this));					//商业险（保单）-期末时间
		seatUnitSpinner.setOnItemSelectedListener(new PriceSpinnerListener(this));		//乘客座位每个金额改变事件
		seatCountEdit.addTextChangedListener(new SeatCountWatcher(this));				//乘客座位数改变事件
		fireAmountEdit.addTextChangedListener(new ActualValueWatcher(this));			//自燃保险金额实际价值
		startDateView.addTextChangedListener(new CarModelWatcher(this));				//交强险日期时间改变事件
		repairQuantityEdit.addTextChangedListener(new QuantityRateWatcher(this));		//修理期间费用补偿险天数*每天金额改变事件
		repairUnitEdit.addTextChangedListener(new RateQuantityWatcher(this));			//修理期间费用补偿险每天金额*天数改变事件
	}

	// 窗体被销毁前的调用函数，将注册的广播接收器释放
	@Override
	protected void onDestroy() {

		// The null checks let onDestroy run even when populateForm never created a receiver, since
		// all four are created there.
		if (viewOnlyReceiver != null)
			unregisterReceiver(viewOnlyReceiver); // 释放广播接收器
		if (carInfoReceiver != null)
			unregisterReceiver(carInfoReceiver);  // 释放广播接收
		if(carSearchReceiver != null){
			unregisterReceiver(carSearchReceiver);
		}
		if(carInfoSearchReceiver != null){
			unregisterReceiver(carInfoSearchReceiver);
		}
		super.onDestroy();
	}

	public static String getCarType() {
		return carType;
	}

	/**
	 * Writes the shared static field and returns the value passed in.
	 */
	public static String setCarType(String carType) {
		PrecisionCal_KindInfo.carType = carType;
		return carType;
	}

	/**
	 * Writes to the static view, so the text lands in the field of the most recently created
	 * instance.
	 */
	public static void setThirdPartyAmount(String thirdPartyAmount) {
		PrecisionCal_KindInfo.thirdPartyAmount.setText(thirdPartyAmount);
	}

	public static void setTheftAmount(String theftAmount) {
		PrecisionCal_KindInfo.theftAmount.setText(theftAmount );
	}

	@Override
	protected void onResume(){
		super.onResume();
	}
	
	/** The cost lists when none are stored: empty, so the spinners filled from them are empty. */
	static ListVO emptyCostList() {
		ListVO empty = new ListVO();
		empty.setKeyList(new ArrayList<String>());
		empty.setValueList(new ArrayList<String>());
		empty.setFeeKeyList(new ArrayList<String>());
		empty.setFeeValueList(new ArrayList<String>());
		return empty;
	}

	/**
	 * Must run after the views are bound. It loads the cost lists and company code, takes the
	 * request and car from the parent, registers the receivers and configures the form for the
	 * company's channel. It then fills the spinners and default dates and finally restores the
	 * stored kinds.
	 */
	public final void populateForm() {
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
		costPrefs =  getSharedPreferences("cost", MODE_PRIVATE);
		String costString = costPrefs.getString("cost", "");
		Gson gson = new Gson();
	    // getString with a default of "" returns an empty string when nothing is stored; Gson
	    // would produce a null costList from it, so that case takes the else branch.
	    if (!TextUtils.isEmpty(costString)) {
	    	costList = gson.fromJson(costString, ListVO.class);
		}else{
			costList = emptyCostList();
		}
	    // An empty string when nothing is stored; that value is what isInCostList receives below.
	    this.companyCode = userPrefs.getString("makeCompany", "");
	    
		// getParent must be a QuoteMenuActivity; a null request there is replaced by an empty one
		// so the code below can read from it.
		requestVO = ((QuoteMenuActivity) this.getParent()).request;
		if (requestVO == null) {
			requestVO = new PreciseQuoteRequestVO();
		}
		kindList = new ArrayList<KindVO>();

		// The car may be null here. The substitute below is kept only in the car field; requestVO
		// is not updated with it.
		car = requestVO.getCar();
		if (requestVO.getKinds() != null) {
			kindList = requestVO.getKinds();
		}
		if (car == null) {
			car = new CarVO();
		}
		/*
		 *  动态注册广播，广播的意图过滤器IntentFilter，就是：
		 *  怎样让本Activity得知到伙伴选车界面用户选到的是摩托车？
		 */
		carSearchReceiver = new PrecisionCal_KindInfo$MyReceiver(this);
		IntentFilter intent = new IntentFilter();
		// 设置接收者接收到意图过滤器（IntentFilter.addAction())设置的Action
		intent.addAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarSearch");
		// Each receiver is registered through registerAppReceiver here and released in onDestroy;
		// both steps are needed.
		registerAppReceiver(carSearchReceiver, intent);
		
		carInfoSearchReceiver = new PrecisionCal_KindInfo$MyReceivers(this);
		IntentFilter intent1 = new IntentFilter();
		// 设置接收者接收到意图过滤器（IntentFilter.addAction())设置的Action
		intent1.addAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		registerAppReceiver(carInfoSearchReceiver, intent1);
		
		// Adds this instance to the parent's static childActivities list.
		QuoteMenuActivity.childActivities.add(this);
		
		//在页面加载的时候就获取这个通道的信息
		channelChecker = new CostChecker(this);   
		// overrideCompany starts as "", so companyCode keeps the preference value unless a
		// car-info broadcast has already set it.
		if (overrideCompany != "" && overrideCompany != null && !overrideCompany.equals("")) {
			companyCode = overrideCompany;
		}
		// Listed companies get the long label wording and the vehicle-loss and special sections;
		// other companies get the short wording with both sections hidden.
		if (channelChecker.isInCostList(companyCode)) {
			vehicleLossLayout.setVisibility(View.VISIBLE);     //显示车辆损失险
			specialLayout.setVisibility(View.VISIBLE);    //显示特殊险种
			lossLabel.setText(" 车辆损失保险");
			thirdPartyLabel.setText(" 第三者责任保险");
			theftLabel.setText(" 全车盗抢保险 ");
			driverLabel.setText(" 车上人员责任保险（司机）");
			passengerLabel.setText(" 车上人员责任保险（乘客）");
			repairLabel.setText(" 指定修理厂险");
			//这些车型不能使用车身划痕险
			if (car.getCarKindCode()!=null) {
				// These are the same seven codes as in the receiver and in refreshCheckStates: the
				// scratch box is disabled, cleared and hidden, while other non-null codes
				// re-enable it.
				if (car.getCarKindCode().equals("TI")||car.getCarKindCode().equals("TM")||car.getCarKindCode().equals("TY")
						||car.getCarKindCode().equals("TZ")||car.getCarKindCode().equals("TX")||car.getCarKindCode().equals("TN")
						||car.getCarKindCode().equals("T0")) {
					scratchCheck.setEnabled(false); 
					scratchCheck.setChecked(false);
					scratchLayout.setVisibility(View.GONE);
				}else{
					scratchCheck.setEnabled(true);
				}
			}
		} else {
			specialLayout.setVisibility(View.GONE);     //隐藏特殊险种
			vehicleLossLayout.setVisibility(View.GONE);
			lossLabel.setText(" 车辆损失险");
			thirdPartyLabel.setText(" 第三者责任险");
			theftLabel.setText(" 全车盗抢损失险");
			driverLabel.setText(" 驾驶员车上人员责任险");
			passengerLabel.setText(" 乘客车上人员责任险");
			repairLabel.setText(" 汽车专修厂特约");
			scratchCheck.setEnabled(true);
		}
		// Collected after the visibility changes above; disableAllViews then disables every
		// collected view, hidden ones included.
		allViews = collectChildViews(this.getWindow().getDecorView());
		// 只读模式下禁用所有控件
		if (((QuoteMenuActivity) PrecisionCal_KindInfo.this.getParent()).isViewOnly) {
			disableAllViews();
		}
		
		checkBoxes.add(compulsoryCheck);
		checkBoxes.add(vehicleLossCheck);
		checkBoxes.add(thirdPartyLiabilityCheck);
		checkBoxes.add(theftCheck);
		checkBoxes.add(driverLiabilityCheck);		//D3车上人员责任
		checkBoxes.add(seatCheck);					//d4乘客座位责任保险
		checkBoxes.add(glassCheck);
		checkBoxes.add(scratchCheck);
		checkBoxes.add(fireCheck);
		checkBoxes.add(glassCheck);					//单独破碎险
		checkBoxes.add(deductibleCheck);
		checkBoxes.add(equipmentCheck);
		checkBoxes.add(noThirdPartyCheck);
		checkBoxes.add(engineWaterCheck);			//发动机涉水损失险
		checkBoxes.add(cargoCheck);					//车上货物责任险
		checkBoxes.add(repairPeriodCheck);			//修理费用补偿险
		checkBoxes.add(specialCheck1);				//起重费用-复选框事件
		checkBoxes.add(specialCheck2);				//特种车辆
		checkBoxes.add(spiritCheck);				//精神损失抚慰金
		
		// Both receivers are registered with the same helper as the two above and released in
		// onDestroy.
		viewOnlyReceiver = new UpdateReceiver(PrecisionCal_KindInfo.this);
		carInfoReceiver = new CarRefreshReceiver(PrecisionCal_KindInfo.this);
		// ==========意图过滤器===============
		IntentFilter updateReceiverIntent = new IntentFilter();
		updateReceiverIntent.addAction("com.lanlarel.notifyViewOnlyRead");
		registerAppReceiver(viewOnlyReceiver, updateReceiverIntent);
		IntentFilter refreshCarReceiverIntent = new IntentFilter();
		refreshCarReceiverIntent.addAction("com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
		registerAppReceiver(carInfoReceiver, refreshCarReceiverIntent);
		
		Calendar c = Calendar.getInstance();
		
		// 初始化期望优惠
		if (!TextUtils.isEmpty(requestVO.getExpectDiscount())) {
			expectDiscountEdit.setText(requestVO.getExpectDiscount());
		}
		// 短时费率
		dialogHelper.setSpinnerFromArraysReversed(shortRateSpinner, R.array.forceShortRateCode,
				R.array.forceShortRates, requestVO.getShortRateFlag());		//短期费率
		// Stored dates are kept only when the start is non-empty and both dates are ten characters
		// long, the length of yyyy-MM-dd; otherwise defaults are built.
		if (requestVO.getStartDate() != null && !"".equals(requestVO.getStartDate())
				&& requestVO.getStartDate().length() == 10
				&& requestVO.getEndDate().length() == 10) {
		} else {
			// This pattern gives ten characters for four-digit years, which is what the length
			// test above expects on a later run.
			SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
			//初始化强制险默认起止日期
			c.add(Calendar.DAY_OF_MONTH, 1);
			// Starting from today D, the start becomes D+1 and the end D+1 plus one year minus one
			// day, so the period ends the day before the start's anniversary.
			requestVO.setStartDate(formatter.format(c.getTime()));
			c.add(Calendar.YEAR, 1);
			c.add(Calendar.DAY_OF_MONTH, -1);
			requestVO.setEndDate(formatter.format(c.getTime()));
		}
		startDateView.setText(requestVO.getStartDate());
		endDateView.setText(requestVO.getEndDate());	//商业险（保单）-期末时间
	
		// 填充 玻璃类型
		dialogHelper.setSpinnerFromArraysReversed(glassModeSpinner, R.array.glassCode,
				R.array.glassMode,null);
		
		// 取三责险的赔偿限额（万元）作为下拉框的默认选项
		if (this.kindList != null && this.kindList.size() > 0) {
			// Only the first "B" kind counts. An amount of "500000" gives 500000 / 10000d = 50.0,
			// truncated to 50, which makes the label "50万".
			for (KindVO kind : this.kindList) {
				if ("B".equals(kind.getKindCode())) {
					String amount =  (int) (Double
							.parseDouble(kind.getAmount()) / 10000d) + "万";
					amountLabelText = amount;
					break;
				}
			}
		}
		// 第三责任 赔偿金额
		if (channelChecker.isInCostList(companyCode)) {
			// The same channel test as above picks the fee lists or the plain lists;
			// amountLabelText is passed as the default selection label.
			dialogHelper.setSpinnerFromLists(thirdPartyLiabilitySpinner,
					costList.getFeeKeyList(), costList.getFeeValueList(),amountLabelText);
		}else{
			dialogHelper.setSpinnerFromLists(thirdPartyLiabilitySpinner,
					costList.getKeyList(), costList.getValueList(),amountLabelText);
		}
		
		// 车損
		dialogHelper.setSpinnerFromArraysReversed(vehicleLossSpinner, R.array.a_importplace_code,
				R.array.a_importplace, null);
		dialogHelper.setSpinnerFromArraysReversed(scratchSpinner, R.array.engineSpecialCode,
				R.array.engineSpecial, null);		//车身划痕损失险
		// D3 车上人员责任(司机)
		dialogHelper.setSpinnerFromArraysReversed(driverLiabilitySpinner,
				R.array.countCode,R.array.count, null);
		// D4 车上人员责任（乘客）
		dialogHelper.setSpinnerFromArraysReversed(seatUnitSpinner,
				R.array.countCode,R.array.count, null);
		
		// Each stored kind checks its box, shows its section and restores its values. Codes not
		// matched below are ignored, and a flag counts only when it equals "1".
		List<KindVO> kinds = requestVO.getKinds();
		if (kinds != null && kinds.size() > 0) {
			for (KindVO kind : kinds) {
				if ("BZ".equals(kind.getKindCode())) { // 交强险
					compulsoryCheck.setChecked(true);
				}else if ("A".equals(kind.getKindCode())) { // 车损险
					vehicleLossCheck.setChecked(true);
					//显示金额数据
					vehicleLossDetailLayout.setVisibility(View.VISIBLE);
					// Refills the vehicle-loss spinner, which was filled above without a
					// selection, so the stored value is selected.
					dialogHelper.setSpinnerFromArraysReversed(vehicleLossSpinner, R.array.a_importplace_code,
							R.array.a_importplace, kind.getValue()+"");	//车損
					vehicleLossFlagCheck.setChecked("1".equals(kind.getKindFlag()));
					// With no stored amount, listed companies use the car's actual value and other
					// companies use the purchase price.
					if(kind.getAmount()!=null && !"".equals(kind.getAmount())){
						thirdPartyAmount.setText(kind.getAmount() + "");
					}else{
						if (channelChecker.isInCostList(companyCode)) {
							thirdPartyAmount.setText(car.getActualValue());
						}else{
							thirdPartyAmount.setText(car.getPurchasePrice());
						}
					}
				}else if ("B".equals(kind.getKindCode())) { // 三责险
					thirdPartyLiabilityLayout.setVisibility(View.VISIBLE);
					thirdPartyLiabilityCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						thirdPartyLiabilityFlagCheck.setChecked(true);
					}
					// The cast applies before the division, so "500000.0" gives 500000 / 10000 =
					// 50 with integer division. The spinner here is filled from the fee lists for
					// cost-list channels and from the non-fee lists otherwise.
					int actualValue = (int) Double.parseDouble(kind.getAmount()) / 10000;	//得到三责的赔偿限额，不带小数点
					if (channelChecker.isInCostList(companyCode)) {
						dialogHelper.setSpinnerFromListsReversed(thirdPartyLiabilitySpinner,
								costList.getFeeValueList(),costList.getFeeKeyList(),""+actualValue);
					}else{
						dialogHelper.setSpinnerFromListsReversed(thirdPartyLiabilitySpinner,
								costList.getValueList(),costList.getKeyList(),""+actualValue);
					}
				}else if ("G1".equals(kind.getKindCode())) { // 机动车全车盗抢险
					theftLayout.setVisibility(View.VISIBLE);
					theftCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						theftFlagCheck.setChecked(true);
					}
					if (kind.getAmount()!=null && !"".equals(kind.getAmount())) {
						theftAmount.setText(kind.getAmount());  //保险金额
					}else{
						theftAmount.setText(car.getActualValue());
					}
				}else if ("D3".equals(kind.getKindCode())) { // D3 车上人员责任(司机)
					driverLiabilityLayout.setVisibility(View.VISIBLE);
					driverLiabilityCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						driverLiabilityFlagCheck.setChecked(true);
					}
					// A trailing ".0" is cut so that "10000.0" is matched as "10000"; other
					// decimals pass through unchanged.
					String amount="";
					if(kind.getAmount().endsWith(".0")){
						amount=kind.getAmount().substring(0, kind.getAmount().indexOf("."));
					}else{
						amount=kind.getAmount();
					}
					Log.i("1111", amount);
					dialogHelper.setSpinnerFromArraysReversed(driverLiabilitySpinner,
							R.array.countCode, R.array.count,""+amount);
				}else if ("D4".equals(kind.getKindCode())) { // D4 车上人员责任（乘客）
					seatLayout.setVisibility(View.VISIBLE);
					seatCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						seatFlagCheck.setChecked(true);
					}
					// When the quantity is empty, the car's seat count is used. The value is
					// parsed as a decimal and truncated, so "5.0" gives 5.
					int seatCount = (int) Double.parseDouble(	kind.getQuantity()==null || "".equals(kind.getQuantity()) ? car.getSeatCount()	:	kind.getQuantity());
					// The per-seat amount defaults to "1000"; with 4 seats at 1000 each,
					// seatTotalView shows 4000.
					int seatTotal = (int) Double.parseDouble(kind.getUnitAmount()==null || "".equals(kind.getUnitAmount()) ? "1000" : kind.getUnitAmount());	//每座金额
					seatCountEdit.setText(String.valueOf(seatCount));
					dialogHelper.setSpinnerFromArraysReversed(seatUnitSpinner, R.array.countCode,
							R.array.count, String.valueOf(seatTotal));
					seatTotalView.setText(String.valueOf(seatCount * seatTotal));
				}else if ("F".equals(kind.getKindCode())) { // 玻璃单独破碎险
					glassLayout.setVisibility(View.VISIBLE);
					glassCheck.setChecked(true);
					String amount="";
					// Uses the same ".0" trimming as D3, applied here to the glass mode code.
					if(kind.getModeCode().endsWith(".0")){
						amount=kind.getModeCode().substring(0, kind.getModeCode().indexOf("."));
					}else{
						amount=kind.getModeCode();
					}
					dialogHelper.setSpinnerFromArraysReversed(glassModeSpinner,R.array.glassCode, R.array.glassMode,amount);
				}else if ("L".equals(kind.getKindCode())) { // 车身划痕
					scratchLayout.setVisibility(View.VISIBLE);
					scratchCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						scratchFlagCheck.setChecked(true);
					}
					String amount="";
					if(kind.getAmount().endsWith(".0")){
						amount=kind.getAmount().substring(0, kind.getAmount().indexOf("."));
					}else{
						amount=kind.getAmount();
					}
					dialogHelper.setSpinnerFromArraysReversed(scratchSpinner, R.array.engineSpecialCode, R.array.engineSpecial,amount);
				}else if ("Z".equals(kind.getKindCode())) { // 自燃损失险
					fireLayout.setVisibility(View.VISIBLE);
					fireCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						fireFlagCheck.setChecked(true);
					}
					// With no stored amount, the fire amount falls back to the car's actual value,
					// as the theft amount does.
					if (kind.getAmount()!=null && !"".equals(kind.getAmount())) {
						fireAmountEdit.setText(kind.getAmount());
					}else{
						fireAmountEdit.setText(car.getActualValue());
					}
				}else if ("A4".equals(kind.getKindCode())) { // 指定修理厂险
					deductibleLayout.setVisibility(View.VISIBLE);
					deductibleCheck.setChecked(true);
					deductibleEdit.setText(kind.getDeductibleRate()); 	//录入浮动比例
				}else if ("X".equals(kind.getKindCode())) { // 新增设备险
					equipmentLayout.setVisibility(View.VISIBLE);
					equipmentCheck.setChecked(true);
					//开始：新增设备不计免赔
					if ("1".equals(kind.getKindFlag())) {
						equipmentFlagCheck.setChecked(true);
					}
					//结束：新增设备不计免赔
				}else if ("A6".equals(kind.getKindCode())) { // 无法找到第三者特约
					noThirdPartyCheck.setChecked(true);
				} else if ("X1".equals(kind.getKindCode())){
                    engineWaterCheck.setChecked(true);
                    if ("1".equals(kind.getKindFlag())) {
                        engineWaterFlagCheck.setChecked(true);
                    }
                }else if("D2".equals(kind.getKindCode())){
                    cargoCheck.setChecked(true);
                    if ("1".equals(kind.getKindFlag())) {
                        cargoFlagCheck.setChecked(true);
                    }
                    cargoAmountEdit.setText(kind.getAmount());

                }else if ("T".equals(kind.getKindCode())){
                    repairPeriodCheck.setChecked(true);
                    repairQuantityEdit.setText(kind.getQuantity());
                    repairUnitEdit.setText(kind.getUnitAmount());
                    repairAmountEdit.setText(kind.getAmount());
                }else if ("K1".equals(kind.getKindCode())) {
                    specialCheck1.setChecked(true);
                }else if ("K2".equals(kind.getKindCode())) {
                    specialCheck2.setChecked(true);
                }else if ("R".equals(kind.getKindCode())) {
                    spiritCheck.setChecked(true);
					if ("1".equals(kind.getKindFlag())) {
						spiritFlagCheck.setChecked(true);
					}
					spiritAmountEdit.setText(kind.getAmount());
                }
			}

			// This runs only when stored kinds exist: the dependent boxes are rechecked, then the
			// car's actual value is overwritten with calculatePremium's result as a decimal string
			// such as "85000.0".
			refreshCheckStates();
			double calculatedValue = calculatePremium();
			car.setActualValue(String.valueOf(calculatedValue));
		} 
	}

	/**
	 * 用车辆实际价值填充盗抢险和自燃险的保险金额
	 */
	public final void fillAmountsFromActualValue() {
		// Both fields receive the car's current actual value, which populateForm may have replaced
		// with calculatePremium's result.
		theftAmount.setText(car.getActualValue());
		fireAmountEdit.setText(car.getActualValue());
	}

	/**
	 * 根据车型和车损险的选择刷新货物责任险、特种车扩展条款和修理期间费用补偿险的可选状态
	 */
	public final void refreshCarKindStates() {
		// Kind code "A0" disables, clears and hides the cargo option; any other code only
		// re-enables the box and leaves the layout's visibility unchanged.
		if ("A0".equals(car.getCarKindCode())) {
			cargoCheck.setEnabled(false);
			cargoCheck.setChecked(false);
			cargoLayout.setVisibility(View.GONE);
		} else {
			cargoCheck.setEnabled(true);
		}
		// 只有这些特种车型可以选择扩展条款
		if (!"TX".equals(car.getCarKindCode()) && !"TN".equals(car.getCarKindCode()) && !"T0".equals(car.getCarKindCode())
				&& !"TO".equals(car.getCarKindCode()) && !"TZ".equals(car.getCarKindCode())
				&& !"TY".equals(car.getCarKindCode()) && !"TI".equals(car.getCarKindCode())
				&& !"TM".equals(car.getCarKindCode())) {
			// The extension clauses are allowed only for the eight codes TX, TN, T0, TO, TZ, TY,
			// TI and TM; any other code, null included, clears and disables both.
			specialCheck1.setChecked(false);
			specialCheck2.setChecked(false);
			specialCheck1.setEnabled(false);
			specialCheck2.setEnabled(false);
		} else {
			specialCheck1.setEnabled(true);
			specialCheck2.setEnabled(true);
		}
		// 不投车损险时不能投修理期间费用补偿险
		if (!vehicleLossCheck.isChecked()) {
			// Without vehicle loss, the repair-period option is cleared, disabled and hidden;
			// checking vehicle loss only re-enables the box.
			repairPeriodCheck.setChecked(false);
			repairPeriodCheck.setEnabled(false);
			repairLayout.setVisibility(View.GONE);
		} else {
			repairPeriodCheck.setEnabled(true);
		}
	}

	/**
	 * 根据车损险是否投保以及车型刷新其他险种的可选状态
	 */
	public final void refreshCheckStates() {
		// When vehicle loss is unchecked this only disables the four dependents; it neither clears
		// them nor re-enables them when it is checked. The scratch test below runs afterwards and
		// can re-enable scratchCheck.
		if(!vehicleLossCheck.isChecked()) {
			deductibleCheck.setEnabled(false);
			fireCheck.setEnabled(false);
			scratchCheck.setEnabled(false);
			glassCheck.setEnabled(false);
		}
		if (channelChecker.isInCostList(companyCode)) {
			if (car.getCarKindCode()!=null) {
				if (car.getCarKindCode().equals("TI")||car.getCarKindCode().equals("TM")||car.getCarKindCode().equals("TY")
						||car.getCarKindCode().equals("TZ")||car.getCarKindCode().equals("TX")||car.getCarKindCode().equals("TN")
						||car.getCarKindCode().equals("T0")) {
					scratchCheck.setEnabled(false); 
					scratchCheck.setChecked(false);
					scratchLayout.setVisibility(View.GONE);
				}else{
					scratchCheck.setEnabled(true);
				}
			}
		}else{
			scratchCheck.setEnabled(true);
		}
	}

	/**
	 * From API 33 the receivers are registered as not exported, so other apps cannot send to them;
	 * earlier versions use the two-argument form.
	 */
	private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(receiver, filter);
		}
	}

	/**
	 * Walks depth-first, parent before children, and excludes v itself: a root holding A, where A
	 * holds B, gives [A, B]. A view that is not a group gives an empty list.
	 */
	private List<View> collectChildViews(View v) {
		List<View> v2 = new ArrayList<View>();
		if (v instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) v;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View child = vp.getChildAt(i);
				v2.add(child);
				v2.addAll(collectChildViews(child));
			}
		}
		return v2;
	}

	final void disableAllViews() {
		// Relies on allViews having been collected in populateForm; only the enabled state
		// changes, not the visibility.
		for (int i = 0; i < allViews.size(); i++) {
			allViews.get(i).setEnabled(false);
		}
	}

	final double calculatePremium() {
		// Reads the request's car rather than the car field.
		final CarVO car = requestVO.getCar();
		// An empty purchase price counts as 0.0; an unparsable seat count is logged and leaves
		// seatCount at 0.
		final String purchasePriceString = "".equals(car.getPurchasePrice()) ? "0.0" : car.getPurchasePrice();
		final double purchasePrice = Double.parseDouble(purchasePriceString);
		final String useCode = car.getUseNatureCode();
		final String seatCountString = car.getSeatCount()==null || "".equals(car.getSeatCount()) ? "0" : car.getSeatCount();
		double seatCount = 0d;
		try {
			seatCount = Double.parseDouble(seatCountString);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		final String carKindCode = car.getCarKindCode();
		// An empty or null ton count counts as 0.
		final double tonCount = TextUtils.isEmpty(car.getTonCount()) ? 0d : Double.parseDouble(car.getTonCount());
		SimpleDateFormat formatter=new SimpleDateFormat("yyyy-MM-dd");
		Date enrollDate = null;
		Date startTime = null;
		try {
			// Both dates are parsed only when the car has an enrollment date. Otherwise, or if a
			// parse fails, the dates not yet parsed stay null when passed on.
			if (car.getEnrollDate()!=null) {
				enrollDate = formatter.parse(car.getEnrollDate());
				startTime = formatter.parse(startDateView.getText().toString());
				Log.i(logTag,"起保时间月份111"+startTime.getMonth());
				Log.i(logTag,"起保时间月份"+startTime.getMonth());
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		
		// The returned value is whatever calculateVehiclePrice gives for these inputs; this method
		// only prepares them.
		final double payablePrice = calculateVehiclePrice(purchasePrice, useCode, seatCount, carKindCode, tonCount, enrollDate, startTime);
		
		return payablePrice;
	}

	/**
	 * 按车辆座位数减去司机座位填写乘客人数，并计算乘客座位责任险总金额
	 */
	static void fillPassengerCount(PrecisionCal_KindInfo info) {
		// Passengers are the car's seats minus the driver: "5.0" gives 5 seats and 4 passengers,
		// and with a unit of 1000 a total of 4000. An empty seat count is treated as one seat,
		// written back to the car as "1.0", which gives 0 passengers.
		getText(info.seatCountEdit);
		String unitAmount = info.dialogHelper.getSelectedValue(info.seatUnitSpinner);
		String seats;
		if (TextUtils.isEmpty(info.car.getSeatCount())) {
			seats = "1";
			info.car.setSeatCount("1.0");
		} else {
			seats = String.valueOf((int) Double.parseDouble(info.car.getSeatCount()));
		}
		String passengers = String.valueOf(Integer.parseInt(seats) - 1);
		info.seatCountEdit.setText(passengers);
		int total = Integer.parseInt(passengers) * Integer.parseInt(unitAmount);
		info.seatTotalView.setText(String.valueOf(total));
	}
	
	/**
	 * Rebuilds the request from the form. Header fields come first, then the stored kinds are
	 * cleared and one KindVO per checked box is appended in the fixed order below, and finally the
	 * request is stored back on the parent.
	 */
	final void buildKindList() {
		
		// The request is re-read from the parent instead of reusing the one populateForm kept.
		requestVO = ((QuoteMenuActivity) this.getParent()).request;
		//默认险种赋值
		requestVO.setExpectDiscount(getText(expectDiscountEdit));					//期望优惠-编辑框
		requestVO.setShortRateFlag(dialogHelper.getSelectedValue(shortRateSpinner));//短时费率
		requestVO.setStartDate(startDateView.getText().toString());													//强制起始日期
		requestVO.setEndDate(endDateView.getText().toString());	
		// 清空Kind列表
		if (requestVO.getKinds() != null) {
			requestVO.getKinds().clear();
		}
		
		if(compulsoryCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("BZ");
			k.setKindName("交通事故责任强制保险");
			k.setKindFlag("0");
			k.setAmount("122000");
			kindList.add(k);
		}
		
		if(vehicleLossCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("A");
			k.setKindName(lossLabel.getText().toString().trim());
			k.setValue(dialogHelper.getSelectedValue(vehicleLossSpinner));//车損
			k.setKindFlag(vehicleLossFlagCheck.isChecked() ? "1" : "0");
			k.setAmount(thirdPartyAmount.getText().toString()); //车辆损失险-保险金额   thirdPartyAmount
			kindList.add(k);
		}
		if(thirdPartyLiabilityCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("B");
			k.setKindName(thirdPartyLabel.getText().toString().trim());
			k.setKindFlag(thirdPartyLiabilityFlagCheck.isChecked() ? "1" : "0");
			// The spinner value is in units of 10,000: "50" becomes 500000.0 and is stored as
			// "500000.0", which populateForm turns back into 50.
			k.setAmount(String
					.valueOf(Double.parseDouble(dialogHelper
							.getSelectedValue(thirdPartyLiabilitySpinner)) * 10000d));	//三责险
			kindList.add(k);
		}

		if(theftCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("G1");
			k.setKindName(theftLabel.getText().toString().trim());
			k.setKindFlag(theftFlagCheck.isChecked() ? "1" : "0");
			k.setAmount(theftAmount.getText().toString());		//全车盗抢保险-保险金额   theftAmount
			kindList.add(k);
		}
		
		if(driverLiabilityCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("D3");
			k.setKindName(driverLabel.getText().toString().trim());
			k.setKindFlag(driverLiabilityFlagCheck.isChecked() ? "1" : "0");		//D3车上人员责任险不计免赔flag
			k.setAmount(dialogHelper.getSelectedValue(driverLiabilitySpinner));
			kindList.add(k);
		}
		
		if(seatCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("D4");
			k.setKindName(passengerLabel.getText().toString().trim());
			k.setKindFlag(seatFlagCheck.isChecked() ? "1" : "0");		//D4乘客座位责任险特约flag
			k.setQuantity(seatCountEdit.getText().toString());			//乘客人数
			k.setUnitAmount(dialogHelper.getSelectedValue(seatUnitSpinner));
			k.setAmount(seatTotalView.getText().toString());	//总金额
			kindList.add(k);
		}
		
		if(glassCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("F");
			k.setKindName("玻璃单独破碎险");
			k.setKindFlag("0");
			k.setModeCode(dialogHelper.getSelectedValue(glassModeSpinner));
			kindList.add(k);
		}
		
		if(scratchCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("L");
			k.setKindName("车身划痕损失险");
			k.setKindFlag(scratchFlagCheck.isChecked() ? "1" : "0");
			k.setAmount(dialogHelper.getSelectedValue(scratchSpinner));	//保险金额
			kindList.add(k);
		}
		
		if(fireCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("Z");
			k.setKindName("自燃损失险");
			// Listed companies take the no-deductible flag from its checkbox; other companies
			// always send "0".
			if (channelChecker.isInCostList(companyCode)) {		//精确报价自燃损失险的不计免赔只有在精确报价险种信息中填写
				k.setKindFlag(fireFlagCheck.isChecked() ? "1" : "0");
			}else{
				k.setKindFlag("0");
			}
			k.setAmount(fireAmountEdit.getText().toString());	//自燃损失险  保险金额
			kindList.add(k);
		}
		
		if(deductibleCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("A4");
			k.setKindName(repairLabel.getText().toString().trim());
			k.setKindFlag("0");
			k.setDeductibleRate(deductibleEdit.getText().toString());  //指定修理厂险浮动数值
			kindList.add(k);
			//录入的比例不在规定区间内时提示报错
 		    String revisionRatio = deductibleEdit.getText().toString();
		    double ratio = Double.parseDouble(revisionRatio==null||
		    		"".equals(revisionRatio) ? "0.0" : revisionRatio);
		    if("B".equals(requestVO.getCar().getImportFlag())){
		    	if (ratio < 10 || ratio > 30) {
		    		showToast(this,buildKindMessage("国产车：汽车专修厂特约险[浮动比例]/n必须在10%-30%之间"));
			    }
		    }else{
		    	if (ratio < 15 || ratio > 60) {
					showToast(this,buildKindMessage("非国产车：汽车专修厂特约险[浮动比例]/n必须在15%-60%之间"));
				}
		    }
		}
		
		if(equipmentCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("X");
			k.setKindName("新增加设备损失险");
			//开始：新增设备不计免赔
			k.setKindFlag(equipmentFlagCheck.isChecked() ? "1" : "0");
			//结束：新增设备不计免赔
			k.setAmount(equipmentAmountEdit.getText().toString());
			kindList.add(k);
		}
		
		if(noThirdPartyCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("A6");
			k.setKindName("车辆损失保险无法找到第三方特约险");
			k.setKindFlag("0");
			kindList.add(k);
		}
		
		if (engineWaterCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("X1");
			k.setKindName("发动机涉水损失险");
			k.setKindFlag(engineWaterFlagCheck.isChecked() ? "1" : "0");
			kindList.add(k);
		}
		if (cargoCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("D2");
			k.setKindName("车上货物责任险");
			k.setKindFlag(cargoFlagCheck.isChecked() ? "1" : "0");
			k.setAmount(cargoAmountEdit.getText().toString());
			kindList.add(k);
		}
		if (repairPeriodCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("T");
			k.setKindName("修理期间费用补偿险");
			k.setQuantity(repairQuantityEdit.getText().toString());
			k.setUnitAmount(repairUnitEdit.getText().toString());
			k.setKindFlag("0");
			k.setAmount(repairAmountEdit.getText().toString());
			kindList.add(k);
		}
		if (specialCheck1.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("K1");
			k.setKindName("起重、装卸、挖掘车辆损失扩展条款");
			k.setKindFlag("0");
			kindList.add(k);
		}
		if (specialCheck2.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("K2");
			k.setKindName("特种车辆固定设备、仪器损坏扩展条款");
			k.setKindFlag("0");
			kindList.add(k);
		}
		if (spiritCheck.isChecked()){
			KindVO k = new KindVO();
			k.setKindCode("R");
			k.setKindName("精神损害抚慰金损失险");
			k.setKindFlag(spiritFlagCheck.isChecked() ? "1" : "0");
			k.setAmount(spiritAmountEdit.getText().toString());
			kindList.add(k);
		}
		// Stores the rebuilt list on the request and the request back on the parent, so the
		// parent's request reflects the form.
		requestVO.setKinds(kindList);
		
		((QuoteMenuActivity) this.getParent()).request = requestVO;	//汇总，保存修改记录
	}

	/**
	 * 拖拉机等T类车型、使用性质为84的车辆以及未投车损险时不能投自燃险
	 */
	public final void updateFireCheck() {
		// Returns early without a car or checkbox. A kind code starting with "T" or use nature
		// "84" clears and disables fire cover; otherwise the box is cleared and disabled only when
		// vehicle loss is unchecked. Nothing here re-enables the box.
		CarVO car = requestVO.getCar();
		if(car == null || fireCheck == null){
			return;
		}
		
		if(car.getCarKindCode().startsWith("T") || 
				(car.getUseNatureCode()!=null && car.getUseNatureCode().equals("84"))){
			fireCheck.setChecked(false);  //不带自燃险
			fireCheck.setEnabled(false);
		}else{
			if(!vehicleLossCheck.isChecked()) {
				fireCheck.setChecked(false);
				fireCheck.setEnabled(false);
			}
		}
	}
	
	/**
	 * Returns true when the input must be rejected, after showing a message. The discount check
	 * runs first and, if it fails, the kind checks are skipped; for example, 120 fails while -100
	 * and 100 pass.
	 */
	final boolean validateKinds(List<KindVO> kinds) {
		boolean cant = false;
		
		//如果期望优惠不为空，则判断是否大于100
		if(!TextUtils.isEmpty(expectDiscountEdit.getText().toString())){
			double d = Double.parseDouble(expectDiscountEdit.getText().toString());
			if (d < -100 || d > 100-0) {	//如果期望优惠不在-100到100的范围之内
				toast("期望优惠范围为-100到100");
				cant = true;
			}
		}
		
		if(cant == false){
			if (kinds == null) {
				showToast(this, buildKindMessage("投保险别"));
				cant = true;
			}else{
				if(kinds.size() <= 0){
					showToast(this, buildKindMessage("投保险别"));
					cant = true;
				}
				
				// For companies whose code starts with "3501", every "A4" kind with a ratio above
				// 50 raises its own toast; other kinds leave ratio empty and are skipped.
				if (companyCode.startsWith("3501")) {
					for (KindVO kind : kinds) {
						String ratio = "";
						if ("A4".equals(kind.getKindCode())) {
							ratio = kind.getDeductibleRate();
						}
						if ( !TextUtils.isEmpty(ratio) &&	//如果是专修厂+专修厂浮动比例大于50%
								Double.parseDouble(ratio) > 50 ) {
							toast("专修厂浮动比例上限设不能超过50%");
							cant = true;
						}
					}
				}
			}
		}
		return cant;
	}
	
	/**
	 * Wraps a field name in the "cannot be empty, please enter" message used by the toasts above.
	 */
	private static String buildKindMessage(String kind) {
		return "险种信息[" + kind + "],不能为空\n 请录入！";
	}

	//跳转到客户信息页面
	public void toCustClick(View v) {
		// buildKindList must run first so the request put into the intent holds the current form;
		// the result comes back under request code 2.
		buildKindList();
		Intent iu = new Intent();
		iu.putExtra("vo", requestVO);   //传递requestVO，被PrecisionCal_ClientInfo取得
		iu.setClass(this, PrecisionCal_ClientInfo.class);
		startActivityForResult(iu, 2);
	}
	
	/**
	 * 手机上的按键的按下事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true for every key marks all key presses as handled here; only the back key
		// does anything, which is to finish the activity.
		if(keyCode == KeyEvent.KEYCODE_BACK){	//手机返回键按下
			Log.i(logTag, "按了手机返回键");
			finish();	//退出activity
		}
		return true;
	}



}
