/*
 * Shows the result of a precise car-insurance quote and lets the user turn it into a proposal.
 * onCreate finds the views and then calls bindData. bindData reads the PreciseQuoteResponseVO and
 * PreciseQuoteRequestVO from the launching intent, picks the ddh or ddk quote from the radio
 * state, and fills in totals, risk stars, car tax, the per-kind table from buildKindList and the
 * fee panel from the quote's extend info. nextBut validates the privy entries, then opens a
 * MillionPolicy screen or the transfer dialog. The static builders read this activity's fields, so
 * they depend on bindData having run, and on onActivityResult for antiInfoList.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;
import com.lanlarel.dd.mobile.jsonvo.CommissionVO;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.SalesVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.login.adapter.CheckAdapter;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.net.DialogUtil;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CheckVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.InsuranceAppVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.view.ScrollListView;
import com.google.gson.Gson;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecisionCal_End extends BaseActivity implements View.OnClickListener{

	private TextView sumPaymentView;				//合计应纳税额
	private TextView benchmarkTaxView;				//基准税额
	private TextView taxView;						//应纳车船税
	private TextView taxOverdueView;				//车船税滞纳金
	private TextView surChargeView;					//车船税罚款
	private ScrollListView kindList;				//险别列表
	/**
	 * Holds both the ddh and ddk quotes, read from the intent extra "preciseQuoteResponseVO";
	 * every builder and the kind table read from it.
	 */
	PreciseQuoteResponseVO quoteResponse;			//结果
	CarTaxVO carTax;								//车船税
	/**
	 * The quote whose figures are displayed; bindData chooses it from the radio state and
	 * fallbacks, and buildTransferRequest reads its commission upper rates.
	 */
	InsuranceAppVO selectedInsuranceApp;			//结果
	private Button transferButton;					//转投保单按钮
	/**
	 * The request's privy list; bindData scans it for the policyholder and insured entries, and
	 * nextBut rescans it from index 1.
	 */
	List<PrivyVO> privyList;                        //人员信息
	PreciseQuoteRequestVO quoteRequest;             //精准报价请求信息
	private ScrollView scrollView;                  //滚动试图
    private ImageView starImage1,starImage2,starImage3,starImage4,starImage5;  //星级图像
    private LinearLayout starLayout;  //星级图像
    /**
     * Filled from the "clsLevel" extend-info key; "0" shows the red high-risk label, empty shows
     * "无", and other values set how many stars are lit.
     */
    private String clsLevel="";     //车辆风险星级
    private String policyholderNature; //投保人性质
    private String insuredNature;      //被保人性质
    /**
     * Taken from the insured entry's isEqualTb and used in nextBut to pick among the MillionPolicy
     * screens.
     */
    private boolean equalTbFlag;  //被保人是否同投保人
    /**
     * Starts as an empty list in bindData and is replaced in onActivityResult on result code 666;
     * buildTransferRequest sends it as the anti-info.
     */
    List<AntiInfoVO> antiInfoList;  //反洗钱信息
    
    private Button submitButton;
    
    //自定义系数多费用项布局组建及变量
    private LinearLayout feeContainer; //view总container
    private LinearLayout feeRowOne;   //第一行
    private LinearLayout feeRowTwo;    //第二行
    private LinearLayout firstExpandLayout; //第一个收缩布局
    private LinearLayout feeRowThree; //第三行
    private LinearLayout secondExpandLayout; //第二个收缩布局
    private LinearLayout feeRowFour; //第四行
    private LinearLayout feeRowFive;  //第五行
    private LinearLayout firstToggleLayout; //第一个收缩按钮布局
    private LinearLayout secondToggleLayout; //第二个收缩按钮布局
    private EditText totalFeeRateEdit;    //总费用系数
    private EditText commercialFeeRateEdit;   //商业费用系数
    private EditText compulsoryFeeRateEdit;   //交强费用系数
    private EditText totalC1FeeRateEdit;		//总的功能性补充系数
    private EditText compulsoryFeeC1RateEdit;    //交强功能性补充系数
    private EditText commercialFeeC1RateEdit;    //商业功能性补充系数
    
    //多费用项限费布局组建及变量
    private EditText tniTotalEdit;   //整箱总费用
    private EditText totalFeeLimitEdit;    //总费用限额
    private EditText commercialFeeLimitEdit;   //商业费用限额
    private EditText compulsoryFeeLimitEdit;   //交强费用限额

    private EditText totalC1FeeLimitEdit;		//总的功能性补充限额
    private EditText commercialFeeC1LimitEdit;    //商业功能性补充限额费用项
    private EditText compulsoryFeeC1LimitEdit;    //交强功能性补充限额费用项
    
    //自定义系数多费用项布局组件变量控制收缩标示
    private boolean expandFirstFlag = true;
    private boolean expandSecondFlag = true;
    private TextView firstToggleView;	//第一个收缩按钮

    PopupWindow popupWindow; // 弹窗
    LinearLayout popupOptionOne; // 弹窗上面的第一个选项
    LinearLayout popupOptionTwo; // 弹窗上面的第二个选项
    LinearLayout popupOptionThree; // 弹窗上面的第三个选项
    ProgressDialog progressDialog; //加载提示框
    
    IWXAPI wxApi;
    
    //联合销售相关组件
    private TextView eyzMoneyView;		  //eyz金额
    private TextView yejMoneyView;		   //yej金额
    private TextView totalMoneyView;	   //总金额
    private TextView eyzNameView;		   //eyz名称
    private TextView yejNameView;		   //yej名称
    private LinearLayout jointSaleLayout;  //联合销售主布局
    private LinearLayout eyzLayout;		   //eyz布局
    private LinearLayout yejLayout;		   //yej布局
    
    String permitNo; //许可证编号
    String tempStringOne = "", tempStringTwo = "";
    
    private LinearLayout agentLayoutOne;
    private LinearLayout agentLayoutTwo;
    private LinearLayout agentLayoutThree;
    private TextView firstTipView;
    private TextView secondTipView;
    /**
     * The first four characters of the request's comCode; it decides the agent layouts, the
     * auto-renewal layout and which sales info goes into the transfer request.
     */
    String comCode; //机构代码前四位
    private CostChecker comCodeChecker;
    InsuranceAppVO ddhInsuranceApp;
	InsuranceAppVO ddkInsuranceApp;
    
    private TextView secondToggleViewAlt; //第二个收缩按钮
    private List<ExtendInfoVO> extendInfoList; //费用提示集合
    /**
     * Set from the "tniPremiumCI" extend-info key and forced to "0" when absent, so the tniTotal
     * sum can always be parsed.
     */
    private String tniPremiumCI; //交强险整箱保费
    private String tniPremiumBI; //商业险整箱保费
    private LinearLayout feeShowLayout; //费用提示Layout，用于控制初始不显示
    EditText expectDiscountEdit; //期望优惠编辑框
    private Button discountButton; //优惠按钮
    
    AlertDialog dialog = null;
    boolean flagOne = true;
    boolean flagTwo = false;
    
    List<CheckVO> checkList; //问题询问集合
    /**
     * When false, nextBut shows a toast and stops before any validation.
     */
    boolean quoteSuccess = true; //为true时允许转投保单
    private TextView autoRenewalPointView; //自动续保奖励点
    private LinearLayout autoRenewalLayout; //自动续保layout
    /**
     * Parsed from the extend-info keys only when the value is non-empty; otherwise it stays 0 and
     * still counts in the displayed sum.
     */
    private double autoRenewalPointBI = 0; //商业险自动续保奖励点
    private double autoRenewalPointCI = 0; //交强险自动续保奖励点
    
    private RadioGroup quoteTypeGroup;             //电商（ddh）、网销（ddk）类型
	private TextView orderNoView;          //订单号
	private TextView benchPremiumView;     //商业险标准保费
	private TextView businessPremiumView;  //商业保费
	private TextView trafficPremiumView;   //交强险保费
	private TextView sumTaxView;           //车船税
	private TextView disCountView;         //优惠系数
	private TextView sumPremiumView;       //商业险保费和交强险保费之和
	private TextView noLevelView;          //无星级
	private TextView reinsureView;        //重复投保信息提示
	private TextView titleView;
	private TextView insuredNameView;      //被保人姓名,
	RadioButton ddhRadio; 
	RadioButton ddkRadio;		
	private LinearLayout taxLayout;        //车船税Layout，用于控制是否显示车船税相关信息
	String classTag = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_End.class";

	/**
	 * Maps a kind code to its display title through the kind_code_values and kind_code_title
	 * arrays.
	 */
	private SpinnerHelper kindNameFormatter = new SpinnerHelper(this);

    /**
     * The insured-flag values that mark the policyholder and insured entries in the privy list;
     * bindData and nextBut compare getInsuredFlag against them.
     */
    String policyholderFlag = "100000";
	String insuredFlag = "010000";

	/**
	 * Filled by buildKindList from the two quotes; the kind table rows pair these two lists by
	 * index.
	 */
	List<KindVO> ddhKinds = null;
	List<KindVO> ddkKinds = null;
	/**
	 * Defaults used when the request has no privy list; bindData then gives them the matching flag
	 * so insuredNameView still has an object to read.
	 */
	PrivyVO policyholder = new PrivyVO();
	PrivyVO insured = new PrivyVO();
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.quote_end);
		
		quoteResponse = (PreciseQuoteResponseVO)getIntent()
				.getExtras().get("preciseQuoteResponseVO");
		quoteRequest = (PreciseQuoteRequestVO)getIntent().getSerializableExtra("preciseQuoteRequestVO");
		
		titleView = (TextView) findViewById(R.id.title);
    	titleView.setText("报价结果");
    	
    	showActionButton("报价流程", 2);
    	transferButton = (Button) findViewById(R.id.next_btn);
    	transferButton.setVisibility(View.VISIBLE);
    	transferButton.setText("转投保单");
    	
        quoteTypeGroup = (RadioGroup) findViewById(R.id.quoteTypeGroup);
    	orderNoView = (TextView) findViewById(R.id.orderNo);
    	benchPremiumView = (TextView) findViewById(R.id.benchPremium);
    	businessPremiumView = (TextView) findViewById(R.id.businessPremium);
    	trafficPremiumView = (TextView) findViewById(R.id.trafficPremium);
    	sumTaxView = (TextView) findViewById(R.id.sumTax);
    	disCountView = (TextView) findViewById(R.id.disCount);
    	sumPremiumView = (TextView) findViewById(R.id.sumPremium);
		
    	starImage1=(ImageView) findViewById(R.id.star_image_1);
		starImage2=(ImageView) findViewById(R.id.star_image_2);
		starImage3=(ImageView) findViewById(R.id.star_image_3);
		starImage4=(ImageView) findViewById(R.id.star_image_4);
		starImage5=(ImageView) findViewById(R.id.star_image_5);
		
		reinsureView = (TextView) findViewById(R.id.reinsure_info);
		reinsureView.setClickable(true);
		reinsureView.setFocusable(true);
		
		noLevelView = (TextView) findViewById(R.id.no_level);
    	starLayout = (LinearLayout) findViewById(R.id.star_layout);
    	taxLayout = (LinearLayout) findViewById(R.id.car_tax_layout);
		sumPaymentView = (TextView)findViewById(R.id.sumPayment);
		benchmarkTaxView = (TextView)findViewById(R.id.benchmarkTax);
		taxView = (TextView)findViewById(R.id.tax);
		taxOverdueView = (TextView)findViewById(R.id.taxOverdue);
		surChargeView = (TextView)findViewById(R.id.surCharge);
		insuredNameView = (TextView)findViewById(R.id.insured_name);
		kindList = (ScrollListView)findViewById(R.id.privy_layout);
		ddhRadio =(RadioButton)findViewById(R.id.ddh_Radio);
		ddkRadio =(RadioButton)findViewById(R.id.ddk_Radio);
		scrollView = (ScrollView)findViewById(R.id.scrollView1);
		submitButton = (Button) findViewById(R.id.electronic_btn);
		
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.quoted_popup_window, null); // 加载单个布局文件
		
		// The popup fills the screen and is focusable. A background drawable is set because, on
		// older platform versions, PopupWindow needs one for outside taps and Back to dismiss it.
		popupWindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupOptionOne = (LinearLayout) view.findViewById(R.id.electronic_commitment);
		popupOptionTwo = (LinearLayout) view.findViewById(R.id.electronic_inform);
		popupOptionThree = (LinearLayout) view.findViewById(R.id.quoted_popup_three);
		
		eyzMoneyView = (TextView) findViewById(R.id.eyz_money);
		yejMoneyView = (TextView) findViewById(R.id.yej_money);
		totalMoneyView = (TextView) findViewById(R.id.total_money);
		eyzNameView = (TextView) findViewById(R.id.eyz_name);
		yejNameView = (TextView) findViewById(R.id.yej_name);
		jointSaleLayout = (LinearLayout) findViewById(R.id.joint_sale_msg);
		eyzLayout = (LinearLayout) findViewById(R.id.eyz_layout);
		yejLayout = (LinearLayout) findViewById(R.id.yej_layout);
		agentLayoutOne = (LinearLayout) findViewById(R.id.agent_sale_one);
		agentLayoutTwo = (LinearLayout) findViewById(R.id.agent_sale_two);
		agentLayoutThree = (LinearLayout) findViewById(R.id.agent_sale_three);
		firstTipView = (TextView) findViewById(R.id.agent_tip);
		secondTipView = (TextView) findViewById(R.id.phone_tip);
		
		//费用提示布局初始化
		feeContainer = (LinearLayout) findViewById(R.id.fee_msg_container);
		feeRowOne = (LinearLayout) findViewById(R.id.fee_msg_row_one);
		feeRowTwo = (LinearLayout) findViewById(R.id.fee_msg_row_two);
		firstToggleLayout = (LinearLayout) findViewById(R.id.agent_toggle_one);
		firstExpandLayout = (LinearLayout) findViewById(R.id.agent_sale_one_expand);
		feeRowThree = (LinearLayout) findViewById(R.id.fee_msg_row_three);
		firstToggleView = (TextView) findViewById(R.id.agent_toggle_flag_one);
		totalFeeRateEdit = (EditText) findViewById(R.id.total_fee_rate);
		commercialFeeRateEdit = (EditText) findViewById(R.id.commercial_fee_rate);
		compulsoryFeeRateEdit = (EditText) findViewById(R.id.compulsory_fee_rate);
		totalC1FeeRateEdit = (EditText) findViewById(R.id.total_fee_c1_rate);
		compulsoryFeeC1RateEdit = (EditText) findViewById(R.id.compulsory_fee_c1_rate);
		commercialFeeC1RateEdit = (EditText) findViewById(R.id.commercial_fee_c1_rate);
		
		tniTotalEdit = (EditText) findViewById(R.id.tni_total_fee);
		feeShowLayout = (LinearLayout) findViewById(R.id.fee_show_layout);
		expectDiscountEdit = (EditText) findViewById(R.id.expect_discount_rate);
		discountButton = (Button) findViewById(R.id.discount_fee_btn);
		autoRenewalPointView = (TextView) findViewById(R.id.auto_renewal_point);
		autoRenewalLayout = (LinearLayout) findViewById(R.id.auto_renewal_layout);
		
		//费用提示限费布局
		feeRowFour = (LinearLayout) findViewById(R.id.fee_msg_row_four);
		feeRowFive = (LinearLayout) findViewById(R.id.fee_msg_row_five);
		secondExpandLayout = (LinearLayout) findViewById(R.id.agent_sale_four_expand);
		secondToggleLayout = (LinearLayout) findViewById(R.id.agent_toggle_two);
		totalFeeLimitEdit = (EditText) findViewById(R.id.total_fee_limit);
		commercialFeeLimitEdit = (EditText) findViewById(R.id.commercial_fee_limit);
		compulsoryFeeLimitEdit = (EditText) findViewById(R.id.compulsory_fee_limit);
		totalC1FeeLimitEdit = (EditText) findViewById(R.id.total_c1_fee_limit);
		commercialFeeC1LimitEdit = (EditText) findViewById(R.id.commercial_fee_c1_limit);
		compulsoryFeeC1LimitEdit = (EditText) findViewById(R.id.compulsory_fee_c1_limit);
		secondToggleViewAlt = (TextView) findViewById(R.id.agent_toggle_flag_two);
		// These three views route to onClick below, which tells them apart by id.
		secondToggleLayout.setOnClickListener(this);
		firstToggleLayout.setOnClickListener(this);
		discountButton.setOnClickListener(this);
		// Listeners that depend on the bound data, such as the kind-list item clicks, are attached
		// only after bindData has filled the views.
		bindData();
		submitButton.setOnClickListener(new SubmitClickListener(this));
		quoteTypeGroup.setOnCheckedChangeListener(new CarTaxTypeCheckListener(this));
		kindList.setOnItemClickListener(new ResultItemClickListener(this));
		firstTipView.setOnClickListener(new FloatingCoefficientClickListener(this));
		secondTipView.setOnClickListener(new ViolationInfoClickListener(this));
		
	}		
	
	/**
	 * Chooses the quote to show, finds the policyholder and insured, then fills every result view.
	 * It also reads the extend-info keys that drive the fee panel, the auto-renewal points and the
	 * risk stars. It runs once from onCreate.
	 */
	final void bindData(){

		// The quote of the checked radio is shown, ddh by default. ddh is replaced by ddk below when
		// ddh has no total premium and reports isSuccess "0".
		selectedInsuranceApp = ddkRadio.isChecked() ? quoteResponse.getDdk() : quoteResponse.getDdh();
		privyList = quoteRequest.getPrivy();
		if(selectedInsuranceApp!=null){
			carTax=selectedInsuranceApp.getCarTax();
		}
		// With no privy list, the default policyholder and insured objects get their flags so
		// later reads do not depend on a scan.
		if(privyList==null){
			policyholder.setInsuredFlag(policyholderFlag);
			insured.setInsuredFlag(insuredFlag);
		}else{
			// Each match overwrites the previous one, so if two entries share a flag the last one
			// wins.
			for (int i = 0; i < privyList.size(); i++) {
				PrivyVO temp = privyList.get(i);
				if(policyholderFlag.equals(temp.getInsuredFlag())){
					policyholder = temp;
				}else if(insuredFlag.equals(temp.getInsuredFlag())){
					insured = temp;
				}
			}
		}

		
		checkList = new ArrayList<CheckVO>();
		ddhInsuranceApp = quoteResponse.getDdh();
		ddkInsuranceApp = quoteResponse.getDdk();
		// A reinsure alert is raised for each quote separately, so up to two dialogs may appear
		// when both quotes carry reinsure info.
		if(ddhInsuranceApp!=null){
			String reinsure = "";
			if(ddhInsuranceApp.getCommercial()!=null){
				reinsure = ddhInsuranceApp.getCommercial().getReinsureInfo();
			}
			if(!TextUtils.isEmpty(reinsure)){
				DialogUtil.showAlert(this, "重复投保信息", reinsure, "确定");
			}
			// A ddh quote with an empty sum premium always disables the ddh radio; it is hidden
			// and replaced by ddk only when isSuccess is "0".
			if(ddhInsuranceApp.getSumPremium()==null||"".equals(ddhInsuranceApp.getSumPremium())){
				ddhRadio.setEnabled(false);
				selectedInsuranceApp = quoteResponse.getDdh();
				if("0".equals(selectedInsuranceApp.getIsSuccess())){
					selectedInsuranceApp = quoteResponse.getDdk();
					ddkRadio.setChecked(true);
					ddhRadio.setVisibility(View.GONE);
				}
			}
		}
		if(ddkInsuranceApp!=null){
			String reinsure = "";
			if(ddkInsuranceApp.getCommercial()!=null){
				reinsure = ddkInsuranceApp.getCommercial().getReinsureInfo();
			}
			if(!TextUtils.isEmpty(reinsure)){
				DialogUtil.showAlert(this, "重复投保信息", reinsure, "确定");
			}
			// An empty ddk sum premium hides the ddk radio when isSuccess is "0". When isSuccess
			// is "1" and ddk is checked, ddk becomes the shown quote and its radio is hidden.
			if(ddkInsuranceApp.getSumPremium()==null||"".equals(ddkInsuranceApp.getSumPremium())){
				ddkRadio.setEnabled(true);
				if("0".equals(ddkInsuranceApp.getIsSuccess())){
					ddkRadio.setVisibility(View.GONE);
				}
				if("1".equals(ddkInsuranceApp.getIsSuccess())&&ddkRadio.isChecked()){
					selectedInsuranceApp = quoteResponse.getDdk();
					ddkRadio.setVisibility(View.GONE);
				}
			}
		}
		// Re-read because the fallbacks above may have switched selectedInsuranceApp after the
		// first carTax read.
		carTax=selectedInsuranceApp.getCarTax();
		permitNo = getIntent().getStringExtra("permitNo");
		progressDialog = new ProgressDialog(this);
		
		//获取微信api代理
		wxApi = EstarDdApplication.getInstance().getWxApi();
		
		
		// Assumes every privy entry has a non-null insured flag, because equals is called on it
		// directly.
		List<PrivyVO> privyAll = quoteRequest.getPrivy();
		if (privyAll!=null&&privyAll.size()!=0) {
			for (PrivyVO pri : privyAll) {
				if (pri.getInsuredFlag().equals("100000")) {
					policyholderNature = pri.getInsuredNature();
				}
				if (pri.getInsuredFlag().equals("010000")) {
					insuredNature = pri.getInsuredNature();
					equalTbFlag = pri.isEqualTb();
				}
			}
		}
		
		
		antiInfoList = new ArrayList<AntiInfoVO>();
		reinsureView.setOnClickListener(new OpenCalItemClickListener(this));
		// Prints at most two decimals and drops trailing zeros, for example 1200.0 becomes "1200"
		// and 1234.567 becomes "1234.57".
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		
		// Empty tax or premium strings fall back to "0.00" so parseDouble never sees an empty
		// value.
		String caltaxPremium = "0.00";
		String premium = "0.00";
		String temp;
		if(selectedInsuranceApp.getSumTax()!=null&&!"".equals(selectedInsuranceApp.getSumTax())){
			caltaxPremium = selectedInsuranceApp.getSumTax();
		}
		if(selectedInsuranceApp.getSumPremium()!=null&&!"".equals(selectedInsuranceApp.getSumPremium())){
			premium = selectedInsuranceApp.getSumPremium();
		}
		// Example: sumTax "950.00" and sumPremium "4300.50" give 5250.5, shown as "5250.5 元".
		double sumPremium = Double.parseDouble(caltaxPremium)+Double.parseDouble(premium);
		temp = String.valueOf(decimalFormat.format(sumPremium));
		sumPremiumView.setText(temp+" 元");
		
		ArrayList<ImageView> imageViews = new ArrayList<ImageView>();
		imageViews.add(starImage1);   //0
		imageViews.add(starImage2);   //1
		imageViews.add(starImage3);   //2
		imageViews.add(starImage4);   //3
		imageViews.add(starImage5);   //4
        // The last "clsLevel" entry wins. getExtendInfo must be non-null here because size() is
        // called without a check.
        for(int i=0;i<selectedInsuranceApp.getExtendInfo().size();i++){
			      if(selectedInsuranceApp.getExtendInfo().get(i).getKey().equals("clsLevel")){
			    	  clsLevel=selectedInsuranceApp.getExtendInfo().get(i).getValue();
			      }
		}
		
		if(clsLevel!=null&&!clsLevel.trim().equals("")&&!"".equals(clsLevel.trim())){
			 if(clsLevel.trim().equals("0")||"0".equals(clsLevel.trim())){
					starLayout.setVisibility(View.GONE);
					noLevelView.setVisibility(View.VISIBLE);
					noLevelView.setTextColor(Color.RED);
					noLevelView.setText("高风险");
			 }else{
				 starLayout.setVisibility(View.VISIBLE);
				 noLevelView.setVisibility(View.GONE);
				 // Example: clsLevel "3" lights stars 0 to 2 and dims 3 and 4; a value of 5 or
				 // more lights all five.
				 int starNun = Integer.valueOf(clsLevel.trim());
				 //设置星级背景
				 for (int i = 0; i < imageViews.size(); i++) {
					if(i<starNun){
						imageViews.get(i).setBackgroundResource(R.drawable.car_open_);
					}else{
						imageViews.get(i).setBackgroundResource(R.drawable.car_close_);
					}
				 }
			 }
		}else{
			 starLayout.setVisibility(View.GONE);
			 noLevelView.setVisibility(View.VISIBLE);
			 noLevelView.setText("无");
		}

		insuredNameView.setText(insured.getInsuredName());
		// The car-tax block is hidden when there is no car tax, or when sumPayment is exactly "0"
		// or empty. A value such as "0.00" still shows the block.
		if(carTax==null||"0".equals(carTax.getSumPayment())||"".equals(carTax.getSumPayment())){
			taxLayout.setVisibility(View.GONE);
		}else{
			taxLayout.setVisibility(View.VISIBLE);
			temp = String.valueOf(carTax.getSumPayment());
			sumPaymentView.setText(temp+" 元");
			temp = String.valueOf(carTax.getBenchmarkTax());
			benchmarkTaxView.setText(temp+" 元");
			temp = String.valueOf(carTax.getTax());
			taxView.setText(temp+" 元");
			temp = String.valueOf(carTax.getTaxOverdue());
			taxOverdueView.setText(temp+" 元");
			temp = String.valueOf(carTax.getSurCharge());
			surChargeView.setText(temp+" 元");
		}
		
		// Built from both quotes; buildKindList needs ddh and ddk and their kind lists to be
		// non-null.
		kindList.setAdapter(new ResultListAdapter(this, buildKindList()));
		kindList.setFocusable(false);
		
		orderNoView.setText(quoteResponse.getOrderNo());
		benchPremiumView.setText("标准保费:"+(selectedInsuranceApp.getBusinessBenchPremium()!=null&&!"".equals(selectedInsuranceApp.getBusinessBenchPremium())
				?String.valueOf(decimalFormat.format(Double.parseDouble(selectedInsuranceApp.getBusinessBenchPremium())))+" 元":"0.00 元"));
		// Draws the standard premium with a strike-through line.
		benchPremiumView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG );
		temp = String.valueOf(decimalFormat.format(Double.parseDouble((selectedInsuranceApp.getBusinessPremium()!=null&&!"".equals(selectedInsuranceApp.getBusinessPremium())
				?selectedInsuranceApp.getBusinessPremium():"0.00"))));
		businessPremiumView.setText(temp+" 元");
		// Unlike the business premium, the traffic premium and the tax are shown as received,
		// without DecimalFormat.
		trafficPremiumView.setText((selectedInsuranceApp.getTrafficPremium()!=null&&!"".equals(selectedInsuranceApp.getTrafficPremium())
				?String.valueOf(selectedInsuranceApp.getTrafficPremium())+" 元":"0.00 元"));
		sumTaxView.setText((selectedInsuranceApp.getSumTax()!=null&&!"".equals(selectedInsuranceApp.getSumTax())
				?String.valueOf(selectedInsuranceApp.getSumTax())+"元":"0.00 元"));
		disCountView.setText((selectedInsuranceApp.getAllDisCount()!=null&&!"".equals(selectedInsuranceApp.getAllDisCount())
				?String.valueOf(selectedInsuranceApp.getAllDisCount())+" %":"0.00 %"));
		
		scrollView.requestDisallowInterceptTouchEvent(true);
		
		// The joint-sale names and amounts come as intent extras; an empty amount counts as 0.
		Intent intent = getIntent();
		String eyzName = intent.getStringExtra("eyzName");
		String eyzMoney = intent.getStringExtra("eyzMoney");
		String yejName = intent.getStringExtra("yejName");
		String yejMoney = intent.getStringExtra("yejMoney");
		eyzNameView.setText(eyzName);
		yejNameView.setText(yejName);
		double eyzMoneyTemp = 0.0;
		if(!TextUtils.isEmpty(eyzMoney)){
			eyzMoneyTemp = Double.parseDouble(eyzMoney);
		}
		double yejMoneyTemp = 0.0;
		if(!TextUtils.isEmpty(yejMoney)){
			yejMoneyTemp = Double.parseDouble(yejMoney);
		}
		eyzMoneyView.setText(String.valueOf(decimalFormat.format(eyzMoneyTemp))+"元");
		yejMoneyView.setText(String.valueOf(decimalFormat.format(yejMoneyTemp))+"元");
		// Example: eyz 100, sumPremium 5250.5 and yej 0 give "5350.5元".
		totalMoneyView.setText(String.valueOf(decimalFormat.format(eyzMoneyTemp+sumPremium+yejMoneyTemp))+"元");
		if(TextUtils.isEmpty(eyzName)){
			eyzLayout.setVisibility(View.GONE);
		}else{
			eyzLayout.setVisibility(View.VISIBLE);
		}
		if(TextUtils.isEmpty(yejName)){
			yejLayout.setVisibility(View.GONE);
		}else{
			yejLayout.setVisibility(View.VISIBLE);
		}
		if("1".equals(quoteRequest.getJointSaleFlag())){
			jointSaleLayout.setVisibility(View.VISIBLE);
		}else{
			jointSaleLayout.setVisibility(View.GONE);
		}
		
		// Requires the request's comCode to have at least four characters.
		comCode = quoteRequest.getComCode().substring(0, 4);
		comCodeChecker = new CostChecker(this);
		// The first agent layout shows only when the app-wide showAgentInfo is set and the prefix
		// is in the cost list; prefix "3201" also shows the third layout.
		if(EstarDdApplication.showAgentInfo&&comCodeChecker.isInCostList(comCode)){
			agentLayoutOne.setVisibility(View.VISIBLE);
			if("3201".equals(comCode)){
				agentLayoutThree.setVisibility(View.VISIBLE);
			}
		}
		// The fee panel reads the extend info of whichever quote is checked; if neither radio is
		// checked the list stays null and becomes empty below.
		if(ddhRadio.isChecked()){
			extendInfoList = ddhInsuranceApp.getExtendInfo();
		}else if(ddkRadio.isChecked()){
			extendInfoList = ddkInsuranceApp.getExtendInfo();
		}
		if(extendInfoList==null){
			extendInfoList = new ArrayList<ExtendInfoVO>();
		}
		String feeChangeFlag = ""; //费用系数是否显示控制标识
		String feeShowFlag = ""; //费用项显示标识
		// Keys must match exactly, including case ("totalCFeeRate" against "totalCfeeLimit"). Rate
		// values get a "%" appended, while limit values are shown as received.
		for (ExtendInfoVO extendInfoVO : extendInfoList) {
			if("totalCFeeRate".equals(extendInfoVO.getKey())){
				totalFeeRateEdit.setText(String.valueOf(extendInfoVO.getValue())+"%");
			}
			if("commercialFeeCRate".equals(extendInfoVO.getKey())){
				commercialFeeRateEdit.setText(String.valueOf(extendInfoVO.getValue())+"%");
			}
			if("compulsoryFeeCRate".equals(extendInfoVO.getKey())){
				compulsoryFeeRateEdit.setText(String.valueOf(extendInfoVO.getValue())+"%");
			}
			if("totalC1FeeRate".equals(extendInfoVO.getKey())){
				totalC1FeeRateEdit.setText(String.valueOf(extendInfoVO.getValue())+"%");
			}
			if("compulsoryFeeC1Rate".equals(extendInfoVO.getKey())){
				compulsoryFeeC1RateEdit.setText(String.valueOf(extendInfoVO.getValue())+"%");
			}
			if("commercialFeeC1Rate".equals(extendInfoVO.getKey())){
				commercialFeeC1RateEdit.setText(String.valueOf(extendInfoVO.getValue())+"%");
			}
			//限费
			if("totalCfeeLimit".equals(extendInfoVO.getKey())){
				totalFeeLimitEdit.setText(extendInfoVO.getValue());
			}
			if("commercialFeecLimit".equals(extendInfoVO.getKey())){
				commercialFeeLimitEdit.setText(extendInfoVO.getValue());
			}
			if("compulsoryFeecLimit".equals(extendInfoVO.getKey())){
				compulsoryFeeLimitEdit.setText(extendInfoVO.getValue());
			}
			if("totalC1feeLimit".equals(extendInfoVO.getKey())){
				totalC1FeeLimitEdit.setText(extendInfoVO.getValue());
			}
			if("commercialFeec1Limit".equals(extendInfoVO.getKey())){
				commercialFeeC1LimitEdit.setText(extendInfoVO.getValue());
			}
			if("compulsoryFeec1Limit".equals(extendInfoVO.getKey())){
				compulsoryFeeC1LimitEdit.setText(extendInfoVO.getValue());
			}
			//费用改变标识
			if("tniPremiumCI".equals(extendInfoVO.getKey())){
				tniPremiumCI = extendInfoVO.getValue();
			}
			if("tniPremiumBI".equals(extendInfoVO.getKey())){
				tniPremiumBI = extendInfoVO.getValue();
			}
			if("cFeeShowFlag".equals(extendInfoVO.getKey())){
				feeShowFlag = extendInfoVO.getValue();
			}
			if("cFeeChangeFlag".equals(extendInfoVO.getKey())){
				feeChangeFlag = extendInfoVO.getValue();
			}
			//自动续保奖励点
			if("autoRenewalPointBI".equals(extendInfoVO.getKey())){
				if(!TextUtils.isEmpty(extendInfoVO.getValue())){
					autoRenewalPointBI = Double.parseDouble(extendInfoVO.getValue());
				}
			}
			if("autoRenewalPointCI".equals(extendInfoVO.getKey())){
				if(!TextUtils.isEmpty(extendInfoVO.getValue())){
					autoRenewalPointCI = Double.parseDouble(extendInfoVO.getValue());
				}
			}
		}
		// Example: autoRenewalPointBI 1.5 and CI 0.5 show "2.0".
		autoRenewalPointView.setText(String.valueOf(autoRenewalPointBI+autoRenewalPointCI));
		if(comCodeChecker.isAutoRenewalArea(comCode)){
			autoRenewalLayout.setVisibility(View.VISIBLE);
		}else{
			autoRenewalLayout.setVisibility(View.GONE);
		}
		// Only "1" shows the fee layout and the expected-discount button that onClick turns into a
		// PriceQuoteTask.
		if("1".equals(feeChangeFlag)){
			feeShowLayout.setVisibility(View.VISIBLE);
			discountButton.setVisibility(View.VISIBLE);
		}else{
			feeShowLayout.setVisibility(View.GONE);
			discountButton.setVisibility(View.GONE);
		}
		if(TextUtils.isEmpty(tniPremiumCI)){
			tniPremiumCI = "0";
		}
		if(TextUtils.isEmpty(tniPremiumBI)){
			tniPremiumBI = "0";
		}
		// Example: tniPremiumCI "300" and tniPremiumBI "1200" give "1500.0" in the total field.
		double tniTotal = Double.parseDouble(tniPremiumCI)+Double.parseDouble(tniPremiumBI);
		tniTotalEdit.setText(String.valueOf(tniTotal));
		//根据feeShowFlag的值进行实现
		if(!TextUtils.isEmpty(feeShowFlag)){
			// 0 hides the fee container. 1 shows rows one, three and four; 2 shows rows two, three
			// and five; 3 shows all five. Any other number leaves the visibilities from the layout
			// unchanged.
			switch (Integer.parseInt(feeShowFlag)) {
			case 0:
				feeContainer.setVisibility(View.GONE);
				break;
			case 1:
				feeContainer.setVisibility(View.VISIBLE);
				feeRowOne.setVisibility(View.VISIBLE);
				feeRowTwo.setVisibility(View.GONE);
				feeRowThree.setVisibility(View.VISIBLE);
				firstToggleView.setBackgroundResource(R.drawable.btn_bg);
				feeRowFour.setVisibility(View.VISIBLE);
				feeRowFive.setVisibility(View.GONE);
				secondToggleViewAlt.setBackgroundResource(R.drawable.btn_bg);
				break;
			case 2:
				feeContainer.setVisibility(View.VISIBLE);
				feeRowOne.setVisibility(View.GONE);
				feeRowTwo.setVisibility(View.VISIBLE);
				feeRowThree.setVisibility(View.VISIBLE);
				firstToggleView.setBackgroundResource(R.drawable.btn_bg);
				feeRowFour.setVisibility(View.GONE);
				feeRowFive.setVisibility(View.VISIBLE);
				secondToggleViewAlt.setBackgroundResource(R.drawable.btn_bg);
				break;
			case 3:
				feeContainer.setVisibility(View.VISIBLE);
				feeRowOne.setVisibility(View.VISIBLE);
				feeRowTwo.setVisibility(View.VISIBLE);
				feeRowThree.setVisibility(View.VISIBLE);
				firstToggleView.setBackgroundResource(R.drawable.btn_bg);
				feeRowFour.setVisibility(View.VISIBLE);
				feeRowFive.setVisibility(View.VISIBLE);
				secondToggleViewAlt.setBackgroundResource(R.drawable.btn_bg);
				break;
			}
		}else{
			feeContainer.setVisibility(View.GONE);
		}

		
		
	}
	
	//为弹窗上的各选项设置点击事件
	static void initPopupListeners(PrecisionCal_End end){
		end.popupOptionOne.setOnClickListener(new WeChatShareClickListener(end));
		end.popupOptionTwo.setOnClickListener(new SmsShareClickListener(end));
		end.popupOptionThree.setOnClickListener(new DismissPopupClickListener2(end));
	}
	
	/**
	 * Builds one table row per index, pairing the ddh and ddk kinds. The row count is the ddh list
	 * size, or the ddk size when ddh is empty. Example: 3 ddh kinds and 5 ddk kinds give 3 rows,
	 * so ddk kinds 3 and 4 are not listed.
	 */
	private List<Map<String, Object>> buildKindList(){
		InsuranceAppVO ddh = quoteResponse.getDdh();
		InsuranceAppVO ddk = quoteResponse.getDdk();
		ddhKinds = ddh.getKinds();
		ddkKinds = ddk.getKinds();
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		int size = ddhKinds.size()!=0?ddhKinds.size():ddkKinds.size();
		for(int idx=0; idx<size; idx++){
			KindVO ddhKindVO;
			KindVO ddkKindVO;
			if(ddhKinds!=null&&ddhKinds.size()>0&&ddhKinds.size()>idx){
				ddhKindVO = ddhKinds.get(idx);
			}else{
				ddhKindVO = null;
			}
			// A missing side becomes an empty KindVO, so its premium and discount columns fall
			// back to the "0.00" texts below.
			if(ddhKindVO==null){
				ddhKindVO = new KindVO();
			}
			if(ddkKinds!=null&&ddkKinds.size()>0&&ddkKinds.size()>idx){
				ddkKindVO = ddkKinds.get(idx);
			}else{
				ddkKindVO = null;
			}
			if(ddkKindVO==null){
				ddkKindVO = new KindVO();
			}
			Map<String, Object> sub = new HashMap<String, Object>();
			// The kind name comes from the ddh code and falls back to the ddk code only when the
			// ddh kind has none.
			if(ddhKindVO.getKindCode()!=null){
				sub.put( "kindName", 
					kindNameFormatter.translateForward(R.array.kind_code_values, R.array.kind_code_title,  ddhKindVO.getKindCode()));
			}else{
				sub.put( "kindName", 
						kindNameFormatter.translateForward(R.array.kind_code_values, R.array.kind_code_title,  ddkKindVO.getKindCode()));
			}
			sub.put("benchPremium_ddh", ddhKindVO.getPremium()!=null&&!"".equals(ddhKindVO.getPremium())?ddhKindVO.getPremium()+" 元":"0.00 元");
			sub.put("benchPremium_ddk", ddkKindVO.getPremium()!=null&&!"".equals(ddkKindVO.getPremium())?ddkKindVO.getPremium()+" 元":"0.00元");
			// A discount rate that isNumeric rejects is shown as "0.00%" instead of its raw text.
			sub.put("disCount_ddh", ddhKindVO.getDisCountRate()!=null&&!"".equals(ddhKindVO.getDisCountRate())?(isNumeric(ddhKindVO.getDisCountRate())?ddhKindVO.getDisCountRate()+" %":"0.00%"):"0.00%");
			sub.put("disCount_ddk", ddkKindVO.getDisCountRate()!=null&&!"".equals(ddkKindVO.getDisCountRate())?(isNumeric(ddkKindVO.getDisCountRate())?ddkKindVO.getDisCountRate()+" %":"0.00%"):"0.00%");
			data.add(sub);
		}
		return data;
	}
	@Override
	public void backBut(View view) {
		finish();
	}

	@Override
	public void nextBut(View view) {
		if(!quoteSuccess){
			toast("报价失败不能转投保单");
			return;
		}
		int falg = 0; //代表无错误 ，不等于0，代表有错误
		int flagOne = 0;   //被保人已录入
		int flagThree = 0; //投保人电话已录入
		int flagTwo = 0;   //投保人已录入
		int flagFour = 0;  //被保人电话已录入
		// The scan starts at index 1, so the first privy entry never counts as policyholder or
		// insured. Only an empty string counts as a missing mobile.
		for (int i = 1; i < privyList.size(); i++) {
			if(policyholderFlag.equals(privyList.get(i).getInsuredFlag())){
				if(!"".equals(privyList.get(i).getMobile())){
					flagTwo=1;
					flagThree=1;
				}else{
					flagTwo=1;
				}
			}
			if(insuredFlag.equals(privyList.get(i).getInsuredFlag())){
				if(!"".equals(privyList.get(i).getMobile())){
					flagOne=1;
					flagFour=1;
				}else{
					flagOne=1;
				}
			}
		}
    	if(flagOne ==0 || flagTwo ==0){
    		if(flagTwo ==0){
    			Toast.makeText(this, "投保人不能为空", Toast.LENGTH_SHORT).show();
    		}
    		if(flagOne ==0){
    			Toast.makeText(this, "被保人不能为空", Toast.LENGTH_SHORT).show();
    		}
    		falg = 1;
		}
    	if(ddkRadio.isChecked()&&(flagFour ==0||flagThree ==0)){
    		Toast.makeText(this, "网销转投保单时投保人和被保人电话号码必录", Toast.LENGTH_SHORT).show();
    		falg = 1;
    	}
		//有错则直接返回
		if(falg!=0){
			Intent intent = new Intent(this, QuoteMenuActivity.class);
			intent.putExtra("preciseQuoteResponseVO", quoteResponse);
			if(ddhRadio.isChecked()){
				intent.putExtra("isDdh", true);
			}else{
				intent.putExtra("isDdh", false);
			}
			setResult(22, intent);
			finish();
			return;
		}
		Intent intent = new Intent();
		if(ddhRadio.isChecked()){
			// Example: a ddh sumPremium of "12000" with natures "4" and "3", and no result yet,
			// opens MillionPolicyOne. After that screen returns 666, the next tap opens the
			// transfer dialog instead.
			if(quoteResponse.getDdh().getSumPremium()!=null&&!quoteResponse.getDdh().getSumPremium().trim().equals("")){
			       if(Double.parseDouble(quoteResponse.getDdh().getSumPremium())>10000){
			    	   if (resultReturned) {
							showTransferDialog();
						} else {
							if ("4".equals(policyholderNature)&&"3".equals(insuredNature)) {
								intent.setClass(this,MillionPolicyOne.class);
							} else if ("4".equals(policyholderNature)&&"4".equals(insuredNature)&&!equalTbFlag) {
								intent.setClass(this,MillionPolicyTwo.class);
							} else if ("4".equals(policyholderNature)&&equalTbFlag) {
								intent.setClass(this,MillionPolicyThree.class);
							} else if ("3".equals(policyholderNature)&&"4".equals(insuredNature)) {
								intent.setClass(this,MillionPolicyFour.class);
							} else if ("3".equals(policyholderNature)&&"3".equals(insuredNature)&&!equalTbFlag) {
								intent.setClass(this,MillionPolicyFive.class);
							} else if ("3".equals(policyholderNature)&&equalTbFlag) {
								intent.setClass(this,MillionPolicySix.class);
							}
							// onActivityResult does not check this request code; it reacts only to
							// the result code.
							startActivityForResult(intent, 123456);
							return;
						}   
			       }else{
			    	   showTransferDialog();//转投保单 包含提交核保
			    	   return;
			       }
			}else{
				showTransferDialog();//转投保单 包含提交核保
				return ;
			}
		}else if(ddkRadio.isChecked()){
			if(quoteResponse.getDdk().getSumPremium()!=null&&!quoteResponse.getDdk().getSumPremium().trim().equals("")){
			       if(Double.parseDouble(quoteResponse.getDdk().getSumPremium())>10000){
			    	   if (resultReturned) {
							showTransferDialog();
						} else {
							if ("4".equals(policyholderNature) && "3".equals(insuredNature)) {
								intent.setClass(this,MillionPolicyOne.class);
							} else if ("4".equals(policyholderNature) && "4".equals(insuredNature)&&!equalTbFlag) {
								intent.setClass(this,MillionPolicyTwo.class);
							} else if ("4".equals(policyholderNature) && equalTbFlag) {
								intent.setClass(this,MillionPolicyThree.class);
							} else if ("3".equals(policyholderNature) && "4".equals(insuredNature)) {
								intent.setClass(this,MillionPolicyFour.class);
							} else if ("3".equals(policyholderNature) && "3".equals(insuredNature)&&!equalTbFlag) {
								intent.setClass(this,MillionPolicyFive.class);
							} else if ("3".equals(policyholderNature) && equalTbFlag) {
								intent.setClass(this,MillionPolicySix.class);
							}
							startActivityForResult(intent, 123456);
							return;
						}   
			       }else{
			    	   showTransferDialog();//转投保单 包含提交核保
			    	   return;
			       }
			}else{
				showTransferDialog();//转投保单 包含提交核保
				return ;
			}
		}
	}
		
	/**
	 * Per the button labels, the positive button transfers to a proposal and submits it for
	 * underwriting, and the negative button transfers only. Each listener gets this activity.
	 */
	private void showTransferDialog(){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
     	alertDialogBuilder.setMessage("转投保单提示");
     	alertDialogBuilder.setPositiveButton("转投保单并提交核保", new CommitConfirmListener(this));
     	alertDialogBuilder.setNegativeButton("转投保单", new CancelConfirmListener(this));
     	AlertDialog alertDialog = alertDialogBuilder.create();
     	alertDialog.show();
	}
	
	private boolean resultReturned = false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == 666) {
			this.resultReturned = true;
			antiInfoList = (List<AntiInfoVO>) data.getSerializableExtra("result");
		}
	}

	/**
	 * Builds a "quote"/"getQuotePriceInfoMsg" request with the stored username as staffCode, the
	 * order number and the checked quote's risk code. It returns "" if building the JSON fails.
	 */
	final String buildQuotePriceJson(){
		String json = "";
		try {
			JSONObject jo = new JSONObject();
			JSONObject head = new JSONObject();
			head.put("function", "quote");
			head.put("method", "getQuotePriceInfoMsg");
			jo.put("head", head);
			JSONObject data = new JSONObject();
			data.put("staffCode", getSharedPreferences("user", 0).getString("username", ""));
			String riskCode = "";
			data.put("orderNo", quoteResponse.getOrderNo());
			if(ddhRadio.isChecked()){
				riskCode = quoteResponse.getDdh().getRiskCode();
			}else if(ddkRadio.isChecked()){
				riskCode = quoteResponse.getDdk().getRiskCode();
			}
			data.put("riskCode", riskCode);
			jo.put("data", data);
			json = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;
	}

	//组装转投保单请求
	static JsonVO buildTransferRequest(PrecisionCal_End end, String submitUnderwriteFlag){
		int i = 0;
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("quote");
		jsonVO.getHead().setMethod("toProposal");
		PreciseQuoteRequestVO request = new PreciseQuoteRequestVO();
		request.setOrderNo(end.quoteResponse.getOrderNo());
		List<ExtendInfoVO> extendInfos = new ArrayList<ExtendInfoVO>();
		String isAgentMode = end.quoteRequest.getIsAgentMode();
		// With useSaleInfo, prefixes other than 4401 and 3501 get a new SalesVO only in agent
		// mode. 4401 and 3501 take the "sale" intent extra, and only 3501 in agent mode gets the
		// permit number. Without useSaleInfo, agent mode alone adds a new SalesVO.
		if(EstarDdApplication.useSaleInfo){
			if(!"4401".equals(end.comCode.substring(0, 4))&&!"3501".equals(end.comCode.substring(0, 4))){
				if("1".equals(isAgentMode)){
					SalesVO sales = new SalesVO();
					sales.setAgentPermitNo(end.permitNo);
					request.setSales(sales);
				}
			}else{
				SalesVO sales = (SalesVO) end.getIntent().getSerializableExtra("sale");
				if("1".equals(isAgentMode)&&"3501".equals(end.comCode.substring(0, 4))){
					sales.setAgentPermitNo(end.permitNo);
				}
				request.setSales(sales);
			}
		}else if("1".equals(isAgentMode)){
			SalesVO sales = new SalesVO();
			sales.setAgentPermitNo(end.permitNo);
			request.setSales(sales);
		}
		request.setAntiInfo(end.antiInfoList);
		if(end.ddhRadio.isChecked()){
			request.setRiskCode(end.quoteResponse.getDdh().getRiskCode());
			request.setQuotationNoBI(end.quoteResponse.getDdh().getQuotationNoBI());
			request.setQuotationNoCI(end.quoteResponse.getDdh().getQuotationNoCI());
			request.setProposalNo(end.quoteRequest.getProposalNo());
			request.setSumPremiun(end.quoteResponse.getDdh().getSumPremium());
			request.setMergePrint("1");
			// The chosen quote must carry a car tax, since each field is read from it without a
			// null check.
			CarTaxVO carTaxVO = new CarTaxVO();
			carTaxVO.setTaxFlag(end.quoteResponse.getDdh().getCarTax().getTaxFlag());
			carTaxVO.setBenchmarkTax(end.quoteResponse.getDdh().getCarTax().getBenchmarkTax());
			carTaxVO.setTax(end.quoteResponse.getDdh().getCarTax().getTax());
			carTaxVO.setTaxOverdue(end.quoteResponse.getDdh().getCarTax().getTaxOverdue());
			carTaxVO.setSurCharge(end.quoteResponse.getDdh().getCarTax().getSurCharge());
			carTaxVO.setSumPayment(end.quoteResponse.getDdh().getCarTax().getSumPayment());
			request.setCarTax(carTaxVO);
			// Sets the insured nature of the first privy entry to "3" after the list is attached.
			request.setPrivy(end.privyList);
			((PrivyVO) request.getPrivy().get(0)).setInsuredNature("3");
		}else if(end.ddkRadio.isChecked()){
			request.setRiskCode(end.quoteResponse.getDdk().getRiskCode());
			request.setQuotationNoBI(end.quoteResponse.getDdk().getQuotationNoBI());
			request.setQuotationNoCI(end.quoteResponse.getDdk().getQuotationNoCI());
			request.setProposalNo(end.quoteRequest.getProposalNo());
			request.setSumPremiun(end.quoteResponse.getDdk().getSumPremium());
			request.setMergePrint("1");
			CarTaxVO carTaxVO = new CarTaxVO();
			carTaxVO.setTaxFlag(end.quoteResponse.getDdk().getCarTax().getTaxFlag());
			carTaxVO.setBenchmarkTax(end.quoteResponse.getDdk().getCarTax().getBenchmarkTax());
			carTaxVO.setTax(end.quoteResponse.getDdk().getCarTax().getTax());
			carTaxVO.setTaxOverdue(end.quoteResponse.getDdk().getCarTax().getTaxOverdue());
			carTaxVO.setSurCharge(end.quoteResponse.getDdk().getCarTax().getSurCharge());
			carTaxVO.setSumPayment(end.quoteResponse.getDdk().getCarTax().getSumPayment());
			request.setCarTax(carTaxVO);
			request.setPrivy(end.privyList);
			((PrivyVO) request.getPrivy().get(0)).setInsuredNature("3");
		}
		request.setEngage(end.quoteRequest.getEngage());
		request.setProjectChannel(end.quoteRequest.getProjectChannel());
		// Defaults of 0.0 are used when the quote has no commercial or traffic commission.
		Double commercialRateUpper = 0.0;
		Double trafficRateUpper = 0.0;
		if(end.selectedInsuranceApp.getCommercial()!=null&&end.selectedInsuranceApp.getCommercial().getCommission()!=null){
			commercialRateUpper = end.selectedInsuranceApp.getCommercial().getCommission().getCommissionRateUpper();
		}
		if(end.selectedInsuranceApp.getTrafficInsurance()!=null&&end.selectedInsuranceApp.getTrafficInsurance().getCommission()!=null){
			trafficRateUpper = end.selectedInsuranceApp.getTrafficInsurance().getCommission().getCommissionRateUpper();
		}
		// Commissions of type "BZ" get the traffic upper rate and those of type "B" get the
		// commercial upper rate; other types are left as they are.
		if(end.quoteRequest.getCommissions()!=null&&end.quoteRequest.getCommissions().size()>0){
			for(; i<end.quoteRequest.getCommissions().size(); i++){
				if(((CommissionVO) end.quoteRequest.getCommissions().get(i)).getCommissionType().equals("BZ")){
					((CommissionVO) end.quoteRequest.getCommissions().get(i)).setPlatformRateUpper(trafficRateUpper);
				}else if(((CommissionVO) end.quoteRequest.getCommissions().get(i)).getCommissionType().equals("B")){
					((CommissionVO) end.quoteRequest.getCommissions().get(i)).setPlatformRateUpper(commercialRateUpper);
				}
			}
		}
		request.setCommissions(end.quoteRequest.getCommissions());
		ExtendInfoVO underwriteFlag = new ExtendInfoVO();
		underwriteFlag.setKey("submitUnderwriteFlag");
		underwriteFlag.setValue(submitUnderwriteFlag);
		extendInfos.add(underwriteFlag);
		// Only the "accountName" and "account" entries are copied from the request's extend info,
		// as new objects added after the underwrite flag.
		if(EstarDdApplication.useSaleInfo){
			for(ExtendInfoVO extendInfoVO : end.quoteRequest.getExtendInfo()){
				if("accountName".equals(extendInfoVO.getKey())){
					ExtendInfoVO copy = new ExtendInfoVO();
					copy.setKey(extendInfoVO.getKey());
					copy.setValue(extendInfoVO.getValue());
					extendInfos.add(copy);
				}
				if("account".equals(extendInfoVO.getKey())){
					ExtendInfoVO copy = new ExtendInfoVO();
					copy.setKey(extendInfoVO.getKey());
					copy.setValue(extendInfoVO.getValue());
					extendInfos.add(copy);
				}
			}
		}
		// Runs after setCarTax above, so filterCarTax can still clear the car tax just set.
		if(end.quoteRequest.getCarTax()!=null){
			end.filterCarTax(request);
		}
		request.setExtendInfo(extendInfos);
		request.setStartDate(end.quoteRequest.getStartDate());
		request.setEndDate(end.quoteRequest.getEndDate());
		request.setJointSaleFlag(end.quoteRequest.getJointSaleFlag());
		request.setJointSales(end.quoteRequest.getJointSales());
		request.setVatInfo(end.quoteRequest.getVatInfo());
		request.setComCode(end.quoteRequest.getComCode());
		request.setHandlerName(end.quoteRequest.getHandlerName());
		request.setHandlerCode(end.quoteRequest.getStaffCode());
		if(end.quoteRequest.getAutoRenewal()!=null){
			request.setAutoRenewal(end.quoteRequest.getAutoRenewal());
		}
		jsonVO.setData(request);
		return jsonVO;
	}

	/**
	 * Clears the outgoing request's car tax when the original car tax has a "contributeFlag" entry
	 * whose value is not "1". Example: "0" removes it, while a missing key keeps it.
	 */
	private void filterCarTax(PreciseQuoteRequestVO preciseQuoteRequestVO) {
		if(quoteRequest.getCarTax().getExtendInfo()==null||quoteRequest.getCarTax().getExtendInfo().equals("")){
			return;
		}
		List<ExtendInfoVO> extendInfoVO = quoteRequest.getCarTax().getExtendInfo();
		for (int i = 0; i < extendInfoVO.size(); i++) {
			if("contributeFlag".equals(extendInfoVO.get(i).getKey())){
				if(!"1".equals(extendInfoVO.get(i).getValue())){
					preciseQuoteRequestVO.setCarTax(null);
				}
			}
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.agent_toggle_one:
			expandFirstFlag = !expandFirstFlag;
			if(expandFirstFlag){
				firstToggleView.setBackgroundResource(R.drawable.btn_bg);
				firstExpandLayout.setVisibility(View.VISIBLE);
			}else{
				firstToggleView.setBackgroundResource(R.drawable.arrow);
				firstExpandLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.agent_toggle_two:
			expandSecondFlag = !expandSecondFlag;
			if(expandSecondFlag){
				secondToggleViewAlt.setBackgroundResource(R.drawable.btn_bg);
				secondExpandLayout.setVisibility(View.VISIBLE);
			}else{
				secondToggleViewAlt.setBackgroundResource(R.drawable.arrow);
				secondExpandLayout.setVisibility(View.GONE);
			}
			break;
		case R.id.discount_fee_btn:
			if(!TextUtils.isEmpty(getText(expectDiscountEdit))){
				float expectDiscount = Float.parseFloat(getText(expectDiscountEdit));
				if(expectDiscount<-100 || expectDiscount>100){
					toast("期望优惠范围为-100到100");
				}else{
					new PriceQuoteTask(this).execute();
				}
			}else{
				new PriceQuoteTask(this).execute();
			}
			break;
		}
	}
	
	/**
	 * Lists the CheckVO questions with a CheckAdapter; the OK button's listener gets the same
	 * list. The shown dialog is kept in the dialog field.
	 */
	public final void showQuestionDialog(List<CheckVO> data){
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
    	LayoutInflater lay = LayoutInflater.from(this);
    	View dialogView = lay.inflate(R.layout.alert_dialog, null);
    	ListView listView = (ListView) dialogView.findViewById(R.id.list);
    	Button btn = (Button) dialogView.findViewById(R.id.check_ok_btn);
    	btn.setOnClickListener(new AnswerCheckClickListener(this , data));
    	listView.setAdapter(new CheckAdapter(this, data));
    	alertDialogBuilder.setTitle("回答问题").setView(dialogView).create();
    	dialog = alertDialogBuilder.show();
	}

	//组装带期望优惠的精准报价请求
	static String buildDiscountQuoteJson(PrecisionCal_End end){
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("quote");
		jsonVO.getHead().setMethod("preciseQuote");
		end.quoteRequest.setOrderNo(end.quoteResponse.getOrderNo());
		end.quoteRequest.setExpectDiscount(getText(end.expectDiscountEdit));
		jsonVO.setData(end.quoteRequest);
		return new Gson().toJson(jsonVO).toString();
	}
}
