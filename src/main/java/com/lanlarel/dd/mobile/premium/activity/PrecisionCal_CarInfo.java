/*
 * Collects and edits the vehicle, owner, driver and agent data of a precise-quote request, as a
 * child screen whose parent is cast to QuoteMenuActivity. onCreate binds the widgets, reads the
 * parent's shared request, sorts its privies into owner and drivers, then calls fillCarInfo to
 * show them. applyCompanyVisibility and updateButtonLayout show, hide and reorder rows by the
 * first four characters of the stored makeCompany preference. The two query buttons go through
 * doQuote, which validates, calls saveCarInfo to write the widgets back into the parent's request,
 * and opens the vehicle search; handleActivityResult applies what comes back and re-runs
 * fillCarInfo. Static fields such as quoteStatus, carChangeFlag, invoiceCheckResult and
 * enrollDateEdit carry state between this screen and other quote screens.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.miririx.service.irs.mobile.camera.CameraActivity;
import com.lanlarel.android.claim.common.util.ByteEncoder;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.IdCardUtils;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.AgentVO;
import com.lanlarel.dd.mobile.jsonvo.CommissionVO;
import com.lanlarel.dd.mobile.jsonvo.SalesAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgVO;
import com.lanlarel.dd.mobile.jsonvo.SalesShadowAgentMsgsVO;
import com.lanlarel.dd.mobile.jsonvo.VehicleInfoInquiryResponseVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.net.CaptchaDecoder;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.net.DateUtil;
import com.lanlarel.dd.mobile.premium.adapter.CarInfoDriItemAdapter;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.OtherVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.dd.mobile.premium.domain.VehicleJingyouVO;
import com.lanlarel.dd.mobile.premium.receiver.RelationShipReceiver;
import com.lanlarel.view.ExtendedEditText;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 精准报价-车辆信息
 */

public class PrecisionCal_CarInfo extends BaseActivity implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener {
	/**车辆信息*/
	private static TextView userYearText;
	/**
	 * Static so that getEnrollDateText and buildVehicleInquiryRequest can read it without an
	 * instance; it holds the field bound by the most recent onCreate.
	 */
	static EditText enrollDateEdit;
	/**
	 * Set by irsBtnClick to a "pase" folder beside the captured image whenever the ccic_irs
	 * directory exists or is created.
	 */
	static String paseDirectory;//车辆图片目录
	/**
	 * Left at 0 unless fillCarInfo's company, flag and date conditions all hold; then it takes
	 * DateUtil.isWithinNineMonths for the enroll and start dates. A value of 1 turns on the
	 * purchase-invoice and certificate handling in saveCarInfo, validateInput and doQuote, and it
	 * keeps its last value across screens.
	 */
	static int invoiceCheckResult = 0;

	/**
	 * Captured from the purchase price field at the end of onCreate, after fillCarInfo has filled
	 * it, so it is the value shown on entry.
	 */
	public static String initialPurchasePrice = "";
	/**
	 * Set to "1" when a vehicle search result arrives; onActivityResult uses "1" as the sign that
	 * a search has been done.
	 */
	public static String quoteStatus = "";
	/**
	 * Becomes "2" when a search result is applied and "1" when the car kind is changed afterwards.
	 * validateInput rejects cost-list companies while it is "1".
	 */
	public static String carChangeFlag = "";	//车辆信息变更标识

	CheckBox transferCheck;
	Spinner licenseTypeSpinner;
	private EditText exhaustEdit, powerEdit;
	private CheckBox ecdemicCheck;
	private Button queryButton;
	private EditText modelCodeEdit, seatCountEdit, tonCountEdit, netWeightEdit;
	EditText purchasePriceEdit;
	private EditText carAliasDisplayEdit;
	EditText transferDateEdit, frameNoEdit, engineNoEdit, modelNameEdit;
	TextView carKindText;//车辆种类
	Spinner useNatureSpinner;
	private Spinner vehicleCategorySpinner, fuelTypeSpinner, argueSolutionSpinner,
			arbitBoardSpinner, runAreaSpinner;
	Spinner specialCarSpinner;
	private Spinner carCheckStatusSpinner;
	private LinearLayout accountLayout;
	private EditText accountNameEdit, accountEdit;
	private LinearLayout comCodeLayout;
	Spinner comCodeSpinner;
	/**
	 * First four characters of the stored makeCompany preference; every per-company branch in this
	 * class compares against it.
	 */
	String makeCompanyCode;
	/**
	 * First four characters of the stored company preference; used only to decide whether the
	 * issuing-company spinner row is shown.
	 */
	private String companyCode;
	String staffCode;
	/**
	 * The privy flagged "001000" in the request, or a new one from fillCarInfo; saveCarInfo
	 * replaces it with a freshly built object each time it runs.
	 */
	private PrivyVO ownerPrivy;
	VehicleInfoInquiryResponseVO vehicleInquiryResponse;
	OtherVO otherInfo;// 配置信息
	AgentVO agentInfo;// 代理人信息
	private ListView driverListView;
	private CarInfoDriItemAdapter driverAdapter;
	private List<PrivyVO> driverList;
	private LinearLayout ownerNatureLayout;
	private Spinner ownerNatureSpinner;
	private EnableViewsReceiver notifyReceiver;
	/**
	 * Every descendant view of the window at the time fillCarInfo collects it; disableAllViews
	 * turns them all off in view-only mode.
	 */
	List<View> disabledViews;
	/**
	 * Four-digit year string set in fillCarInfo; the birth-year field and the stored driver age
	 * convert through it.
	 */
	private String currentYear;
	private Spinner queryAreaSpinner;
	private LinearLayout costCompanyLayout;
	private EditText carCheckerEdit;
	EditText carCheckTimeEdit;
	/**车主信息*/
	Spinner insureRelationSpinner, carAppliRelationSpinner, identifyTypeSpinner;
	ExtendedEditText identifyNumberEdit;
	EditText driverAgeEdit;
	Spinner sexSpinner;
	LinearLayout identifyNumberLayout, driverInfoLayout;
	private TextView priceTypeText;
	LinearLayout priceLayout;
	private Button priceTypeButton;
	EditText carAliasEdit;
	private LinearLayout inDoorLayout;
	private CheckBox inDoorCheck;
	private LinearLayout poCategoryLayout;
	private Spinner poCategorySpinner, payMethodSpinner, producerSpinner;
	private EditText vehicleStyleEdit;
	private TextView searchSequenceText;
	EditText purchaseInvoiceEdit;// 购车发票日期
	private LinearLayout purchaseInvoiceLayout;
	LinearLayout unitTypeLayout;
	private Spinner unitTypeSpinner;
	/**
	 * Rebuilt as new empty lists on each fillCarInfo call; filled by code outside this class's own
	 * methods.
	 */
	List<String> shadowAgentCodes, agreementCodes, internalAgentCodes, internalAgentNames;
	private LinearLayout agentCertificateLayout;
	private EditText agentCertificateEdit;
	/**
	 *  检验码和验证码变量定义
	 */
	private LinearLayout checkNoLayout;
	private EditText checkCodeEdit;
	private ImageView checkCodeImage;
	private List<ExtendInfoVO> checkInfoList;
	private LinearLayout certificateDateLayout, certificateTypeLayout, certificateNoLayout,
			restricFlagLayout, searchSequenceLayout, vehicleStyleLayout;
	TextView vehicleStyleLabel;
	private EditText vehicleStyleDescEdit;
	EditText certificateDateEdit;
	private Spinner restricFlagSpinner, certificateTypeSpinner;
	private VehicleJingyouVO vehicleJingyou;
	private LinearLayout agentDetailLayout;
	Spinner businessNatureSpinner;
	EditText agentCodeEdit;
	Spinner shadowAgentSpinner, agreementSpinner;
	/**
	 * Agent and agreement data for the entered agent; when non-null in agent mode, saveCarInfo
	 * builds the agent and commissions from it.
	 */
	SalesAgentMsgVO salesAgentMsg;// 获取的代理人代理协议信息
	private RadioGroup agentModeGroup;//代理/非代理模式
	private RadioButton agentModeYes, agentModeNo;
	/**
	 * Created in fillCarInfo; isInCostList decides the use-nature arrays, the query-area row, the
	 * risk code in agent queries and the car-kind change check.
	 */
	CostChecker companyRule;
	private LinearLayout noAgentLayout;
	Spinner internalAgentSpinner;// 非代理模式下的内部代理人选择
	List<String> shadowAgentNames;
	List<String> agreementNames;
	List<SalesShadowAgentMsgVO> shadowAgentList;
	List<SalesShadowAgentMsgsVO> agreementList;
	private TextView priceTypeContentText;
	private List<PrivyVO> privyList;
	private EditText searchSequenceEdit, certificateNoEdit;
	private LinearLayout carAppliRelationLayout;
	private RelationShipReceiver relationReceiver;
	/**
	 * 提交和查询布局变量
	 */
	private LinearLayout buttonContainer, submitLayout, queryActionLayout;
	private Button submitButton, queryActionButton;
	/**
	 * Read from the search result's "isShowCheckNoLinear" extra; needed together with hasQueried
	 * and code 3201 for applyCompanyVisibility to show the check-code row.
	 */
	private boolean isShowCheckNo;// 判断是否显示验证码布局

	public EditText licenseNoEdit;//号牌号码
	public TextView actualValueText;
	public EditText insuredNameEdit;
	/**
	 * The parent's shared request; saveCarInfo writes into it and assigns it back to the parent.
	 */
	public PreciseQuoteRequestVO quoteRequest;
	public CarVO carInfo;
	String imageType;
	SharedPreferences prefs5;

	private CheckBox noLicenseCheck;// 未上牌
	private CheckBox loanVehicleCheck;	//贷款车标志
	private CheckBox agriCheck;
	private String logTag = "PrecisionCal_CarInfo";
	SpinnerHelper spinnerHelper = new SpinnerHelper(this);
	/**
	 * Set true once doQuote has launched a search; applyCompanyVisibility needs it before showing
	 * the check-code row.
	 */
	public boolean hasQueried = false;// 是否查询过车型
	/**
	 * Merged extendInfo key/value pairs from the car and the request; a later put overwrites an
	 * earlier one with the same key, and fillCarInfo reads its display values from here.
	 */
	private Map<String, String> extendInfoMap = new HashMap<String, String>();
	/**
	 * Returned with a search result; fillCarInfo maps "0", "1" and "2" to the 3301 price-type
	 * label.
	 */
	private String platformPriceType = "";
	private String vehicleDescription = "";
	String irsImagePath = "";
	/**
	 * Request code for the camera capture; handleActivityResult starts image recognition only for
	 * this code.
	 */
	private final int cameraRequestCode = 102;
	/**
	 * When non-empty it is used instead of the stored makeCompany preference in the search intent
	 * and the request builders.
	 */
	String makeCompanyOverride = "";
	public boolean resultReady = true;
	private String agentMode = "";
	private String quoteAction = "";
	private String newCarKindName = "";
	String carKindDefault = "";
	String carKindCode = "";
	String useNatureCode = "";
	/**
	 * Cleared at the start of handleActivityResult.
	 */
	boolean activityResultPending = false;
	/**
	 * Which group of use-nature arrays onActivityResult last loaded; starting from "ALL" means the
	 * first matching car kind always reloads the spinner.
	 */
	private String carKindCategory = "ALL";
	/**
	 * The "checkNo" value from a search result, sent back with the typed check code on the next
	 * search.
	 */
	private String checkNoValue = "";//检验码
	private String motorUsageCode = "";

	/**
	 * ID-number watcher; fillCarInfo and applyCompanyVisibility attach it only for company 5301
	 * with ID type "01".
	 */
	TextWatcher identifyWatcher = new IdNumberTextWatcher(this);
	/**
	 * Created with the activity on the UI thread, so sendInquiryResult can post results to it from
	 * background work.
	 */
	public Handler uiHandler = new VehicleInfoHandler(this);
	public Handler valueHandler = new VehicleJsonHandler(this);

	public PrecisionCal_CarInfo() {
		super();
	}

	/**
	 * Binding comes first, then the parent's request, then fillCarInfo, then listeners and
	 * applyCompanyVisibility; the receiver registration needs notifyReceiver, which fillCarInfo
	 * creates, and applyCompanyVisibility needs companyRule and the spinner selections made there.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.precision_carinfo);
		priceTypeContentText = (TextView) findViewById(R.id.fuelStar);
		priceTypeButton = (Button) findViewById(R.id.irsBtn_discount);
		priceTypeText = (TextView) findViewById(R.id.purchasePrice_tvs);
		agentModeGroup = (RadioGroup) findViewById(R.id.gerenjidaili);
		agentModeYes = (RadioButton) findViewById(R.id.gerenjidaili_yes);
		agentModeNo = (RadioButton) findViewById(R.id.gerenjidaili_no);

		queryButton = (Button) findViewById(R.id.isnew_button_daili);
		noLicenseCheck = (CheckBox) findViewById(R.id.noLicenseFlag);
		agentDetailLayout = (LinearLayout) findViewById(R.id.dailiren_type_layout);
		businessNatureSpinner = (Spinner) findViewById(R.id.yewulaiyuan_type);
		agentCodeEdit = (EditText) findViewById(R.id.dailirendaima_No);
		shadowAgentSpinner = (Spinner) findViewById(R.id.yewufenlei_type);
		agreementSpinner = (Spinner) findViewById(R.id.dailixieyi_type);
		licenseNoEdit = (EditText) findViewById(R.id.licenseNo);
		licenseTypeSpinner = (Spinner) findViewById(R.id.licenseType);
		frameNoEdit = (EditText) findViewById(R.id.frameNo);
		engineNoEdit = (EditText) findViewById(R.id.engineNo);
		enrollDateEdit = (EditText) findViewById(R.id.enrollDate);
		modelNameEdit = (EditText) findViewById(R.id.modelName);
		userYearText = (TextView) findViewById(R.id.userYear);
		modelCodeEdit = (EditText) findViewById(R.id.modelCode);

		seatCountEdit = (EditText) findViewById(R.id.seatCount);
		tonCountEdit = (EditText) findViewById(R.id.tonCount);
		netWeightEdit = (EditText) findViewById(R.id.net);
		exhaustEdit = (EditText) findViewById(R.id.exhaustScale);
		powerEdit = (EditText) findViewById(R.id.powerScale);
		purchasePriceEdit = (EditText) findViewById(R.id.purchasePrice);
		actualValueText = (TextView) findViewById(R.id.actualValue);
		transferDateEdit = (EditText) findViewById(R.id.transferDate);
		transferCheck = (CheckBox) findViewById(R.id.chgOwnerFlag);
		loanVehicleCheck = (CheckBox) findViewById(R.id.loanVehicleFlag);
		specialCarSpinner = (Spinner) findViewById(R.id.specialCarFlag);

		ecdemicCheck = (CheckBox) findViewById(R.id.ecdemicVehicle);
		agriCheck = (CheckBox) findViewById(R.id.isAboutAgri);
		carKindText = (TextView) findViewById(R.id.carKindCode);
		useNatureSpinner = (Spinner) findViewById(R.id.useNatureCode);
		vehicleCategorySpinner = (Spinner) findViewById(R.id.vehicleCategory);
		fuelTypeSpinner = (Spinner) findViewById(R.id.fuelType);
		carAliasDisplayEdit = (EditText) findViewById(R.id.carTypeAlias_a);
		argueSolutionSpinner = (Spinner) findViewById(R.id.argueSolution);
		arbitBoardSpinner = (Spinner) findViewById(R.id.parbitBoardname);
		runAreaSpinner = (Spinner) findViewById(R.id.runAreaCode);
		carCheckStatusSpinner = (Spinner) findViewById(R.id.carCheckStatus);

		queryAreaSpinner = (Spinner) findViewById(R.id.queryAreaCode);
		costCompanyLayout = (LinearLayout) findViewById(R.id.queryAreaCode_ll);
		priceLayout = (LinearLayout) findViewById(R.id.parbitBoardname_hide);
		carCheckerEdit = (EditText) findViewById(R.id.carChecker);
		carCheckTimeEdit = (EditText) findViewById(R.id.carCheckTime);
		carAliasEdit = (EditText) findViewById(R.id.vehicleBrand_tv);
		noAgentLayout = (LinearLayout) findViewById(R.id.salesAgent);
		internalAgentSpinner = (Spinner) findViewById(R.id.salesAgentSpinner);
		identifyNumberLayout = (LinearLayout) findViewById(R.id.ll_birthd);
		driverInfoLayout = (LinearLayout) findViewById(R.id.ll_sex);

		/**
		 * 车主信息获取变量
		 */
		insuredNameEdit = (EditText) findViewById(R.id.passportOwner);
		insureRelationSpinner = (Spinner) findViewById(R.id.isAboutRural);// 被保险人与车主关系
		carAppliRelationSpinner = (Spinner) findViewById(R.id.isAboutT);// 车辆使用人与投保人关系
		identifyTypeSpinner = (Spinner) findViewById(R.id.identifyType);
		identifyNumberEdit = (ExtendedEditText) findViewById(R.id.idNumber);
		driverAgeEdit = (EditText) findViewById(R.id.chezhu_birthdYearEt);
		sexSpinner = (Spinner) findViewById(R.id.sex_Et);
		comCodeSpinner = (Spinner) findViewById(R.id.makeCompany_typess);
		comCodeLayout = (LinearLayout) findViewById(R.id.makeCompany_type_layouts);
		ownerNatureLayout = (LinearLayout) findViewById(R.id.ll_owner_character);
		ownerNatureSpinner = (Spinner) findViewById(R.id.owner_character);

		poCategoryLayout = (LinearLayout) findViewById(R.id.car_sh_ll_hide);
		poCategorySpinner = (Spinner) findViewById(R.id.poCategory_sp);
		payMethodSpinner = (Spinner) findViewById(R.id.payMethod_sp);
		producerSpinner = (Spinner) findViewById(R.id.producerCode_sp);
		vehicleStyleEdit = (EditText) findViewById(R.id.vehiclestyledesc_et);
		searchSequenceText = (TextView) findViewById(R.id.searchSequenceno_tv);
		purchaseInvoiceLayout = (LinearLayout) findViewById(R.id.ll_sh_certificateDate);
		purchaseInvoiceEdit = (EditText) findViewById(R.id.sh_certificateDate);

		inDoorLayout = (LinearLayout) findViewById(R.id.indoorflag_ll_hide);
		inDoorCheck = (CheckBox) findViewById(R.id.inDoorFlag_cb);
		accountLayout = (LinearLayout) findViewById(R.id.car_gd_ll_hide);
		accountNameEdit = (EditText) findViewById(R.id.accountName_et);
		accountEdit = (EditText) findViewById(R.id.account_et);
		driverListView = (ListView) findViewById(R.id.privylist);
		// Insured-name changes are tracked both on focus loss and on every text change.
		insuredNameEdit.setOnFocusChangeListener(new FocusLostListener(this));// 被保险人
		insuredNameEdit.addTextChangedListener(new EmptyTextWatcher(this));
		unitTypeLayout = (LinearLayout) findViewById(R.id.ll_department);
		unitTypeSpinner = (Spinner) findViewById(R.id.department_spn);
		agentCertificateLayout = (LinearLayout) findViewById(R.id.ll_permitNo);
		agentCertificateEdit = (EditText) findViewById(R.id.permitNoEt);
		checkNoLayout = (LinearLayout) findViewById(R.id.ll_checkCode);
		checkCodeEdit = (EditText) findViewById(R.id.checkCode);
		checkCodeImage = (ImageView) findViewById(R.id.iv_checkCode);
		vehicleStyleLayout = (LinearLayout) findViewById(R.id.vehiclestyledesc_bj_ll);
		vehicleStyleLabel = (TextView) findViewById(R.id.vehiclestyledesc_tv_star);
		vehicleStyleDescEdit = (EditText) findViewById(R.id.vehiclestyledesc_bj_et);
		certificateDateLayout = (LinearLayout) findViewById(R.id.ll_restricFlag);
		certificateTypeLayout = (LinearLayout) findViewById(R.id.ll_certificateDate);
		certificateNoLayout = (LinearLayout) findViewById(R.id.ll_certificateType);
		restricFlagLayout = (LinearLayout) findViewById(R.id.ll_certificateNo);
		searchSequenceLayout = (LinearLayout) findViewById(R.id.ll_searchSequenceno);
		certificateDateEdit = (EditText) findViewById(R.id.certificateDate);
		restricFlagSpinner = (Spinner) findViewById(R.id.restricFlag);
		certificateTypeSpinner = (Spinner) findViewById(R.id.certificateType);
		searchSequenceEdit = (EditText) findViewById(R.id.searchSequenceno);
		certificateNoEdit = (EditText) findViewById(R.id.certificateNo);
		carAppliRelationLayout = (LinearLayout) findViewById(R.id.ll_isAbout);
		buttonContainer = (LinearLayout) findViewById(R.id.ll_carInfo);
		submitLayout = (LinearLayout) findViewById(R.id.ll_enrollDate);
		queryActionLayout = (LinearLayout) findViewById(R.id.ll_frameNo);
		submitButton = (Button) findViewById(R.id.quryCar);
		queryActionButton = (Button) findViewById(R.id.quryCarBtn);
		submitButton.setOnClickListener(this);
		queryActionButton.setOnClickListener(this);

		// Keeps the soft keyboard hidden when the screen opens, because most fields are pickers or
		// spinners.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		// Requires the parent activity to be a QuoteMenuActivity; the same cast is repeated
		// wherever the parent's request or flags are read.
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		prefs5 = getSharedPreferences("user", 0);
		makeCompanyCode = prefs5.getString("makeCompany", "");
		// The stored makeCompany must be at least four characters long, because substring(0, 4)
		// throws on a shorter or missing value.
		makeCompanyCode = makeCompanyCode.substring(0, 4);
		// Arranges the submit and query rows once the layout exists; applyCompanyVisibility calls
		// it again later and it re-finds the rows by id.
		updateButtonLayout();
		companyCode = prefs5.getString("company", "").substring(0, 4);
		spinnerHelper.setSpinnerFromArraysReversed(ownerNatureSpinner,
				R.array.owner_character_value, R.array.owner_character_key, "请选择");

		// Only these three company codes get the issuing-company spinner, preselected from
		// makeCompanyCode.
		if (companyCode.equals("3100") || companyCode.equals("3103")
				|| companyCode.equals("3112")) {
			comCodeLayout.setVisibility(View.VISIBLE);
			spinnerHelper.setSpinnerFromArraysReversed(comCodeSpinner,
					R.array.makeCompany_types_value, R.array.makeCompany_types_key,
					this.makeCompanyCode);
			comCodeSpinner
					.setOnItemSelectedListener(new MakeCompanySelectedListener(
							this));
		} else {
			comCodeLayout.setVisibility(View.GONE);
		}
		// A missing car or other-info object is replaced by an empty one so fillCarInfo can read
		// fields without null checks.
		agentInfo = quoteRequest.getAgent();
		carInfo = quoteRequest.getCar();
		if (carInfo == null) {
			carInfo = new CarVO();
		} else {
			// Seeds extendInfoMap from the car's own extend info; fillCarInfo merges again on top
			// of this.
			if (carInfo.getExtendInfo() != null
					&& carInfo.getExtendInfo().size() > 0) {
				List<ExtendInfoVO> listExtendInfoVO = carInfo.getExtendInfo();
				for (int i = 0; i < listExtendInfoVO.size(); i++) {
					ExtendInfoVO extendInfoVO = listExtendInfoVO.get(i);
					extendInfoMap.put(extendInfoVO.getKey(),
							extendInfoVO.getValue());
				}
			}
		}
		otherInfo = quoteRequest.getOther();
		if (otherInfo == null) {
			otherInfo = new OtherVO();
		}

		privyList = quoteRequest.getPrivy();
		// Privies flagged "000100" become the driver list and the one flagged "001000" becomes the
		// owner; with several owners the last one wins, and other flags are ignored here.
		if (driverList == null) {
			driverList = new ArrayList<PrivyVO>();
		}
		if (privyList != null && privyList.size() > 0) {
			for (int i = 0; i < privyList.size(); i++) {
				PrivyVO privy = privyList.get(i);
				if ("000100".equals(privy.getInsuredFlag())) {
					driverList.add(privy);
				} else if ("001000".equals(privy.getInsuredFlag())) {
					ownerPrivy = privy;
				}
			}
		}
		// Must run after the owner and drivers are split out, since it shows them and falls back
		// to carOwner when no owner privy exists.
		fillCarInfo();
		// 购车发票日期
		purchaseInvoiceEdit.setOnClickListener(new PurchaseDateClickListener(
				this));
		// 过户车转移登记日期点击事件
		transferDateEdit.setOnClickListener(new TransferDateClickListener(this));
		// Keeps the transfer check box in step with the transfer date text.
		transferDateEdit.addTextChangedListener(new CheckBoxSyncWatcher(this));
		// 验车时间
		carCheckTimeEdit.setOnClickListener(new InspectionDateClickListener(
				this));
		enrollDateEdit.setOnClickListener(new EnrollDateClickListener(this));
		enrollDateEdit.addTextChangedListener(new EnrollDateWatcher(this));
		driverAgeEdit.setOnClickListener(new BirthYearClickListener(this));
		noLicenseCheck.setOnCheckedChangeListener(new NoopCheckedListener(this));
		argueSolutionSpinner
				.setOnItemSelectedListener(new OptionVisibilityListener(this));
		tonCountEdit.setOnFocusChangeListener(new PremiumFocusListener(this));
		seatCountEdit.setOnFocusChangeListener(new PremiumFocusListenerAlt(this));
		identifyTypeSpinner
				.setOnItemSelectedListener(new BusinessTypeSelectedListener(
						this));
		certificateDateEdit
				.setOnClickListener(new LicenseIssueDateClickListener(this));

		// Runs after fillCarInfo because it reads spinner selections and carInfo fields set there.
		applyCompanyVisibility();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlarel.notifyViewOnlyRead");
		// notifyReceiver was created inside fillCarInfo, so this registration has to follow that
		// call.
		registerReceiver(notifyReceiver, filter);

		// 当验车情况选择为已验车，就显示输入的验车人与验车时间
		TextView carChecker = (TextView) findViewById(R.id.carCheckerFlag);
		TextView carCheckTime = (TextView) findViewById(R.id.carCheckTimeFlag);
		// The checker and check-time labels start hidden and are shown only when the car already
		// carries those values; DetailVisibilityListener then follows the check-status spinner.
		if (!(carInfo.getCarChecker() == null)
				&& !("".equals(carInfo.getCarChecker()))) {
			carCheckerEdit.setText(carInfo.getCarChecker());
			carChecker.setVisibility(View.VISIBLE);
		}
		if (!(carInfo.getCarCheckTime() == null)
				&& !("".equals(carInfo.getCarCheckTime()))) {
			carCheckTimeEdit.setText(carInfo.getCarCheckTime());
			carCheckTime.setVisibility(View.VISIBLE);
		}
		carCheckStatusSpinner.setOnItemSelectedListener(new DetailVisibilityListener(
				this, carChecker, carCheckTime));

		businessNatureSpinner
				.setOnItemSelectedListener(new ItemSelectedListener(this));

		purchasePriceEdit.setOnFocusChangeListener(new FocusLostLogger(this));
		purchasePriceEdit.addTextChangedListener(new InsuredAmountWatcher(this));
		licenseNoEdit.addTextChangedListener(new LicenseNoWatcher(this));
		frameNoEdit.addTextChangedListener(new FrameNoWatcher(this));
		engineNoEdit.addTextChangedListener(new EngineNoWatcher(this));
		modelNameEdit.addTextChangedListener(new ModelNameWatcher(this));
		carKindText.setOnClickListener(new CarKindClickListener(this));
		useNatureSpinner
				.setOnItemSelectedListener(new UseNatureSelectedListener(this));
		queryButton.setOnClickListener(new AgentCheckClickListener(this));
		priceTypeButton.setOnClickListener(new DiscountClickListener(this));
		ecdemicCheck
				.setOnCheckedChangeListener(new VisibilityCheckListener(this));
		transferCheck
				.setOnCheckedChangeListener(new CheckedSelectListener(this));
		// Stores the price as shown on entry, after fillCarInfo has filled the field.
		initialPurchasePrice = purchasePriceEdit.getText().toString().toString();
		// Registers this screen with the parent's list of child screens.
		QuoteMenuActivity.childActivities.add(this); // 添加该Module到子界面集合
	}

	@Override
	protected void onDestroy() {
		// Both receivers are unregistered in one try block, so an exception from the first is
		// logged and the second call is skipped.
		try {
			unregisterReceiver(notifyReceiver);
			unregisterReceiver(relationReceiver);
		} catch (Exception e) {
			Log.e("AAA", e.toString());
		}
		super.onDestroy();
	}

	public static String getQuoteStatus() {
		return quoteStatus;
	}

	/**
	 * Returns the status it was given so a caller can set and use it in one expression.
	 */
	public static String setQuoteStatus(String status) {
		quoteStatus = status;
		return status;
	}

	public static String getCarChangeFlag() {
		return carChangeFlag;
	}

	public static String setCarChangeFlag(String flag) {
		carChangeFlag = flag;
		return flag;
	}

	/**
	 * 填充车辆信息
	 */
	final void fillCarInfo() {
		// Runs from onCreate and again after each vehicle search result, rebuilding every widget
		// from carInfo, ownerPrivy, otherInfo and extendInfoMap. Repeated calls attach another
		// frame-number watcher and register another relation receiver each time.
		quoteAction = ((QuoteMenuActivity) getParent()).fromSource;
		// carInfo包含的extendInfo信息放到HashMap中，界面根据map中的信息显示
		List<ExtendInfoVO> carExtendInfo = carInfo.getExtendInfo();
		if (carExtendInfo != null) {
			for (ExtendInfoVO extendInfoVO : carExtendInfo) {
				extendInfoMap.put(extendInfoVO.getKey(),
						extendInfoVO.getValue());
			}
		}
		// Request-level extend info is merged after the car's, so for a key present in both the
		// request's value is shown.
		List<ExtendInfoVO> requestExtendInfo = quoteRequest.getExtendInfo();
		if (requestExtendInfo != null) {
			for (ExtendInfoVO extendInfoVO : requestExtendInfo) {
				extendInfoMap.put(extendInfoVO.getKey(),
						extendInfoVO.getValue());
			}
		}
		otherInfo = quoteRequest.getOther();
		if (otherInfo == null) {
			otherInfo = new OtherVO();
		}

		// companyRule must exist before loadUseNatureSpinner and applyCompanyVisibility, both of
		// which call isInCostList.
		companyRule = new CostChecker(this);
		// agentMode becomes "1" only for an explicit "1"; null, "0" or any other value gives "0".
		// In agent mode the agent's certificate number is shown.
		if (quoteRequest.getIsAgentMode() != null) {
			if ("1".equals(quoteRequest.getIsAgentMode())) {
				agentMode = "1";
				agentCertificateEdit.setText(quoteRequest.getAgent()
						.getCertificateNo());
			} else
				agentMode = "0";
		} else {
			agentMode = "0";
		}

		if (agentModeGroup.getCheckedRadioButtonId() == agentModeYes.getId()) {
			agentModeGroup.check(agentModeYes.getId());

		} else {
			agentModeGroup.check(agentModeNo.getId());
		}
		// The listener is attached before the isAgentMode-driven check below, so if that check
		// changes the selection onCheckedChanged runs; RadioGroup.check with the already checked
		// id does not call it.
		agentModeGroup.setOnCheckedChangeListener(this);

		String isAgentMode = quoteRequest.getIsAgentMode();

		if (TextUtils.isEmpty(isAgentMode)) {
			agentModeGroup.check(R.id.gerenjidaili_no);
			agentDetailLayout.setVisibility(View.GONE);
		} else {
			if ("0".equals(isAgentMode)) {
				agentModeGroup.check(R.id.gerenjidaili_no);
				agentDetailLayout.setVisibility(View.GONE);
			} else {
				agentModeGroup.check(R.id.gerenjidaili_yes);
				agentDetailLayout.setVisibility(View.VISIBLE);
			}

		}
		shadowAgentNames = new ArrayList<String>();
		agreementNames = new ArrayList<String>();
		shadowAgentList = new ArrayList<SalesShadowAgentMsgVO>();
		agreementList = new ArrayList<SalesShadowAgentMsgsVO>();
		currentYear = new SimpleDateFormat("yyyy").format(new Date());
		// A new receiver object is created on every call; onCreate registers the first one after
		// this returns.
		notifyReceiver = new EnableViewsReceiver(this);

		noLicenseCheck.setChecked("1".equals(carInfo.getNoLicenseFlag()));
		licenseNoEdit.setText(carInfo.getLicenseNo());
		spinnerHelper.setSpinnerFromArraysReversed(licenseTypeSpinner,
				R.array.licenseType_value, R.array.licenseType_key,
				carInfo.getLicenseType());

		frameNoEdit.setText(carInfo.getFrameNo());
		engineNoEdit.setText(carInfo.getEngineNo());
		enrollDateEdit.setText(carInfo.getEnrollDate());
		// An empty model name falls back to the car type alias; only "" triggers the fallback, not
		// null.
		modelNameEdit.setText("".equals(carInfo.getModelName()) ? carInfo
				.getCarTypeAlias() : carInfo.getModelName());
		// A null or empty use-year shows "0"; once a searched vehicle exists it is recomputed from
		// the enroll date and PrecisionCal_KindInfo's start date.
		userYearText.setText(("".equals(carInfo.getUserYear()) || carInfo
				.getUserYear() == null) ? "0" : carInfo.getUserYear());
		if (vehicleJingyou != null) {
			String stryear = compareDates(getEnrollDateText(),
					PrecisionCal_KindInfo.startDateView.getText().toString());
			userYearText.setText(stryear);
		}
		modelCodeEdit.setText(carInfo.getModelCode());
		// Seat counts may arrive as decimals; "5.0" is parsed and truncated to 5 before display.
		if (null != carInfo.getSeatCount()
				&& !"".equals(carInfo.getSeatCount())) {
			int seatCount = (int) Double.parseDouble(carInfo.getSeatCount());
			seatCountEdit.setText(new StringBuilder(String.valueOf(seatCount)).toString());
		}
		tonCountEdit.setText(carInfo.getTonCount());
		netWeightEdit.setText(carInfo.getNet());
		exhaustEdit.setText(carInfo.getExhaustScale());
		powerEdit.setText(carInfo.getPowerScale());
		purchasePriceEdit.setText(carInfo.getPurchasePrice());
		carAliasEdit.setText(carInfo.getCarTypeAlias());

		// 记录是否已有车辆品牌
		if (TextUtils.isEmpty(carInfo.getVehicleBrand())) {
			this.savePreference("cartype", "");

		} else {
			this.savePreference("cartype", "1");
		}

		// With no car kind code the first entry of the carKindCode_value array is shown; otherwise
		// the code is translated to its display name.
		if (TextUtils.isEmpty(carInfo.getCarKindCode())) {
			String[] carKindNames = getResources().getStringArray(
					R.array.carKindCode_value);
			carKindText.setText(carKindNames[0]);

		} else {
			carKindText.setText(spinnerHelper.translateForward(
					R.array.carKindCode_value, R.array.carKindCode_key,
					carInfo.getCarKindCode()));
		}
		// 使用性质
		loadUseNatureSpinner();

		spinnerHelper.setSpinnerFromArraysReversed(vehicleCategorySpinner,
				R.array.vehicleCategory_value, R.array.vehicleCategory_key,
				carInfo.getVehicleCategory());
		transferDateEdit.setText(carInfo.getTransferDate());
		transferCheck.setChecked("1".equals(carInfo.getChgOwnerFlag()));
		loanVehicleCheck.setChecked("1".equals(carInfo.getLoanVehicleFlag()));
		spinnerHelper.setSpinnerFromArraysReversed(specialCarSpinner,
				R.array.specialCarFlag_vlaues, R.array.specialCarFlag_keys,
				carInfo.getSpecialCarFlag());
		/**
		 * 查询区域
		 */
		spinnerHelper.setSpinnerFromArraysReversed(queryAreaSpinner,
				R.array.cc_queryAreaCode_values, R.array.cc_queryAreaCode_key,
				quoteRequest.getQueryAreaCode());

		// Preselects the issuing company by prefix match on the request's comCode.
		spinnerHelper.setSpinnerByPrefix(comCodeSpinner,
				quoteRequest.getComCode());

		spinnerHelper.setSpinnerFromArraysReversed(carCheckStatusSpinner,
				R.array.carCheckStatus_vlaues, R.array.carCheckStatus_keys,
				carInfo.getCarCheckStatus());
		ecdemicCheck.setChecked("1".equals(carInfo.getEcdemicVehicle()));
		agriCheck.setChecked("1".equals(quoteRequest.getIsAboutAgri()));
		carAliasDisplayEdit.setText(carInfo.getCarTypeAlias());
		spinnerHelper.setSpinnerFromArraysReversed(argueSolutionSpinner,
				R.array.argueSolution_value, R.array.argueSolution_key,
				otherInfo.getArgueSolution());
		spinnerHelper.setSpinnerFromArrays(arbitBoardSpinner,
				R.array.parbitBoardname_value, R.array.parbitBoardname_key,
				otherInfo.getArbitBoardname());
		// A missing or empty run-area code defaults to "11".
		spinnerHelper.setSpinnerFromArraysReversed(runAreaSpinner,
				R.array.runAreaCode_value, R.array.runAreaCode_key,
				((null != carInfo.getRunAreaCode()) && (!"".equals(carInfo
						.getRunAreaCode()))) ? carInfo.getRunAreaCode() : "11");
		// A stored actual value is kept unless it is null or exactly "0.0"; otherwise
		// calcActualValue derives it from the current fields.
		actualValueText
				.setText(((null != carInfo.getActualValue()) && (!"0.0"
						.equals(carInfo.getActualValue()))) ? carInfo
						.getActualValue() : String.valueOf(calcActualValue()));
		// 按排量(升)确定排量类别
		if ((null != carInfo.getExhaustScale())
				&& (carInfo.getExhaustScale() != "")
				&& (!"".equals(carInfo.getExhaustScale()))) {
			double exhaust_scale = Double.valueOf(carInfo.getExhaustScale()) * 0.001;
			if (0.0 <= exhaust_scale && exhaust_scale <= 1.0) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K01");
			} else if (1.0 < exhaust_scale && exhaust_scale <= 1.6) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K02");
			} else if (1.6 < exhaust_scale && exhaust_scale <= 2.0) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K03");
			} else if (2.0 < exhaust_scale && exhaust_scale <= 2.5) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K04");
			} else if (2.5 < exhaust_scale && exhaust_scale <= 3.0) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K05");
			} else if (3.0 < exhaust_scale && exhaust_scale <= 4.0) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K06");
			} else if (4.0 < exhaust_scale) {
				spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
						R.array.poCategory_vlaues, R.array.poCategory_keys,
						"K07");
			}

		} else {
			// Without an exhaust value the category comes from the poCategory extend entry, or ""
			// when absent.
			String category = extendInfoMap.get("poCategory") != null
					&& !"".equals(extendInfoMap.get("poCategory").toString()) ? extendInfoMap
					.get("poCategory").toString() : "";
			spinnerHelper.setSpinnerFromArraysReversed(poCategorySpinner,
					R.array.poCategory_vlaues, R.array.poCategory_keys,
					category);
		}

		spinnerHelper.setSpinnerFromArraysReversed(payMethodSpinner,
				R.array.payMethod_vlaues, R.array.payMethod_keys,
				extendInfoMap.get("payMethod") != null
						&& !"".equals(extendInfoMap.get("payMethod")
								.toString()) ? extendInfoMap.get("payMethod")
						.toString() : "");
		// The producer code defaults to "PI90000121" when the extend map has none.
		spinnerHelper.setSpinnerFromArraysReversed(producerSpinner,
				R.array.salesChannelCode_values, R.array.salesChannelCode_keys,
				(extendInfoMap.get("producerCode") != null && !""
						.equals(extendInfoMap.get("producerCode").toString())) ? extendInfoMap
						.get("producerCode").toString() : "PI90000121");
		vehicleStyleEdit
				.setText("".equals(carInfo.getModelName()) ? carInfo
						.getCarTypeAlias() : carInfo.getModelName());
		searchSequenceText
				.setText((extendInfoMap.get("searchSequenceno") != null && !""
						.equals(extendInfoMap.get("searchSequenceno")
								.toString())) ? extendInfoMap.get(
						"searchSequenceno").toString() : "");
		// 室内指定代驾
		if (extendInfoMap.get("inDoorFlag") != null
				&& !"".equals(extendInfoMap.get("inDoorFlag").toString())) {
			if ("1".equals(extendInfoMap.get("inDoorFlag").toString())) {
				inDoorCheck.setChecked(true);
			} else {
				inDoorCheck.setChecked(false);
			}
		} else {
			inDoorCheck.setChecked(false);
		}
		accountNameEdit
				.setText(TextUtils.isEmpty(extendInfoMap.get("accountName")) ? ""
						: extendInfoMap.get("accountName").toString());
		accountEdit.setText(TextUtils.isEmpty(extendInfoMap.get("account")) ? ""
				: extendInfoMap.get("account").toString());
		/**
		 * 车主信息内容,主要包括车主\证件号码等
		 */
		if (ownerPrivy == null) {
			ownerPrivy = new PrivyVO();
			insuredNameEdit.setText(carInfo.getCarOwner());

		} else {
			insuredNameEdit.setText(ownerPrivy.getInsuredName());
		}

		spinnerHelper.setSpinnerFromArraysReversed(insureRelationSpinner,
				R.array.isAboutRural_vlaues, R.array.isAboutRural_keys,
				carInfo.getCarinsureDrelation());
		spinnerHelper.setSpinnerFromArraysReversed(carAppliRelationSpinner,
				R.array.isAbout_vlaues,
				R.array.isAbout_keys,
				TextUtils.isEmpty(extendInfoMap.get("carAppliRelation")) ? ""
						: extendInfoMap.get("carAppliRelation").toString());
		spinnerHelper.setSpinnerFromArraysReversed(identifyTypeSpinner,
				R.array.identifyType_value, R.array.identifyType_key,
				ownerPrivy.getIdentifyType());
		spinnerHelper.setSpinnerFromArraysReversed(sexSpinner, R.array.sex_value,
				R.array.sex_key, ownerPrivy.getSex());
		identifyNumberEdit.setText(ownerPrivy.getIdentifyNumber());

		spinnerHelper.setSpinnerFromArraysReversed(unitTypeSpinner,
				R.array.unitType_value, R.array.unitType_key,
				ownerPrivy.getUnitType());
		// 新增时被保险人与车主相同则同步被保险人证件
		String ownerName = "";
		String insuredName = "";
		String insuredIdNo = "";
		String insuredIdType = "";
		// When adding a new quote and the owner has no ID number yet, the insured person's ID is
		// copied if owner and insured names match. Both names default to "", so when neither privy
		// has a name they count as equal and the insured's (possibly empty) ID is copied.
		if ("add".equals(quoteAction)
				&& TextUtils.isEmpty(ownerPrivy.getIdentifyNumber())) {
			if (privyList != null && privyList.size() != 0) {
				for (PrivyVO privyVO : privyList) {
					if ("001000".equals(privyVO.getInsuredFlag())) {
						if (!TextUtils.isEmpty(privyVO.getInsuredName())) {
							ownerName = privyVO.getInsuredName();
						}
					}
					if ("100000".equals(privyVO.getInsuredFlag())) {
						if (!TextUtils.isEmpty(privyVO.getInsuredName())) {
							insuredName = privyVO.getInsuredName();
						}
						if (!TextUtils.isEmpty(privyVO.getIdentifyNumber())) {
							insuredIdNo = privyVO.getIdentifyNumber();
						}
						if (!TextUtils.isEmpty(privyVO.getIdentifyType())) {
							insuredIdType = privyVO.getIdentifyType();
						}
					}
				}
			}
			if (ownerName.equals(insuredName)) { //被保险人和车主相同时
				identifyNumberEdit.setText(insuredIdNo);
				spinnerHelper.setSpinnerFromArraysReversed(identifyTypeSpinner,
						R.array.identifyType_value,
						R.array.identifyType_key, insuredIdType);
			}
		}

		// The driver list view is only made visible here, never hidden; the adapter is rebuilt and
		// the height recomputed so every row shows inside the scroll layout.
		if (driverList != null && driverList.size() > 0) {
			driverListView.setVisibility(View.VISIBLE);
		}
		driverAdapter = new CarInfoDriItemAdapter(PrecisionCal_CarInfo.this,
				driverList);
		driverListView.setAdapter(driverAdapter);
		driverAdapter.notifyDataSetChanged();
		ListViewUtils.setListViewHeight(driverListView);

		// Captures the views that exist now; disableAllViews later acts only on these.
		disabledViews = collectEditTexts(getWindow().getDecorView());

		if (((QuoteMenuActivity) getParent()).isViewOnly) {
			disableAllViews();
		}

		// The stored driver age is shown as a birth year: age 35 shows currentYear minus 35.
		// Values of 200 or more are taken as a year already and shown as they are; with no value
		// the field shows 40 years before now.
		int age = Calendar.getInstance().get(Calendar.YEAR);
		if (ownerPrivy.getDriverAge() == null
				|| "".equals(ownerPrivy.getDriverAge())) {
			age = age - 40;
			driverAgeEdit.setText(new StringBuilder(String.valueOf(age)).toString());
		} else {
			if (Integer.parseInt(ownerPrivy.getDriverAge()) >= 200) {
				driverAgeEdit.setText(ownerPrivy.getDriverAge());
			} else {
				driverAgeEdit.setText(new StringBuilder(String.valueOf(Integer
						.parseInt(currentYear)
						- Integer.parseInt(ownerPrivy.getDriverAge()))).toString());
			}
		}

		frameNoEdit.addTextChangedListener(new FrameNoLengthWatcher(this));

		/**
		 * 代理人字段回显
		 */
		spinnerHelper.setSpinnerFromArraysReversed(businessNatureSpinner,
				R.array.yewulaiyuan_taxFlag_value, R.array.yewulaiyuan_taxFlag_key,
				quoteRequest.getBusinessNature());

		// Without loaded agent data both agent spinners are reset to their static arrays with no
		// selection.
		if (salesAgentMsg == null) {
			spinnerHelper.setSpinnerFromArraysReversed(shadowAgentSpinner,
					R.array.yewulaiyuan_taxFlag1_value, R.array.yewulaiyuan_taxFlag1_key, "");
			spinnerHelper.setSpinnerFromArraysReversed(agreementSpinner,
					R.array.yewulaiyuan_taxFlag2_value,
					R.array.yewulaiyuan_taxFlag2_key, "");
		}

		// In agent mode with a non-empty agent code and business nature, the agent's agreements
		// are fetched with query type "1"; in non-agent mode the internal agents are fetched with
		// "unAgent".
		if ("1".equals(agentMode) && agentInfo != null
				&& quoteRequest.getBusinessNature() != null) {
			if (!agentInfo.getAgencyCode().equals("")
					&& !quoteRequest.getBusinessNature().equals("")) {
				agentCodeEdit.setText(agentInfo.getAgencyCode());
				new QuerySalesAgentTask(this, "1").execute();// 代理人模式下查询协议
			}
		} else if ("0".equals(agentMode)) {
			new QuerySalesAgentTask(this, "unAgent").execute();
		}
		// The price-type label is shown only for 3301 and 3302. For 3301 the button shows too and
		// the label follows platformPriceType; for 3302 it follows the searched vehicle's price
		// type, where "03" or "04" gives the analogue-price text.
		if (!"3301".equals(makeCompanyCode.substring(0, 4))
				&& !"3302".equals(makeCompanyCode.substring(0, 4))) {
			priceTypeText.setVisibility(View.GONE);
			priceTypeButton.setVisibility(View.GONE);
		} else {
			if ("3301".equals(makeCompanyCode.substring(0, 4))) {
				priceTypeText.setVisibility(View.VISIBLE);
				priceTypeButton.setVisibility(View.VISIBLE);
				priceTypeText.setTextColor(Color.RED);
				if ((vehicleJingyou != null)) {
					if (platformPriceType.equals("0")) {
						priceTypeText.setText("（新车价）");
					} else {
						if (platformPriceType.equals("1")) {
							priceTypeText.setText("（类比价）");
						} else {
							if (platformPriceType.equals("2")) {
								priceTypeText.setText(vehicleDescription);
							}
						}
					}
				}
			}
			if ("3302".equals(makeCompanyCode.substring(0, 4))) {
				priceTypeText.setVisibility(View.VISIBLE);
				if ((vehicleJingyou != null)) {
					if (vehicleJingyou.getPricetype().equals("03")
							|| vehicleJingyou.getPricetype().equals("04")) {
						priceTypeText.setTextColor(Color.RED);
						priceTypeText.setText("（类比价）");
					} else {
						priceTypeText.setText("");
					}
				}
			}
		}

		// Sex is re-enabled first so that only a valid 18-character ID under company 5301 with
		// type "01" leaves it locked to the gender read from the ID.
		sexSpinner.setEnabled(true);
		if (makeCompanyCode.substring(0, 4).equals("5301")) {
			priceTypeContentText.setVisibility(View.VISIBLE);
			spinnerHelper.setSpinnerFromArraysReversed(fuelTypeSpinner,
					R.array.yunnan_fuelType_value, R.array.yunnan_fuelType_key,
					carInfo.getFuelType());
			if ("01".equals(spinnerHelper
					.getSelectedValue(identifyTypeSpinner))) {
				driverInfoLayout.setVisibility(View.VISIBLE);
				if (!TextUtils.isEmpty(ownerPrivy.getIdentifyNumber())
						&& ownerPrivy.getIdentifyNumber().length() == 18) {
					if (IdCardUtils.isValid(ownerPrivy.getIdentifyNumber())) {
						String sex = IdCardUtils.getGender(ownerPrivy
								.getIdentifyNumber());
						spinnerHelper.setSpinnerFromArraysReversed(sexSpinner,
								R.array.sex_value, R.array.sex_key, sex); // 回显性别
						sexSpinner.setEnabled(false);
					}
				}
				identifyNumberEdit.addTextChangedListener(identifyWatcher);
			}

		} else {
			priceTypeContentText.setVisibility(View.INVISIBLE);
			spinnerHelper.setSpinnerFromArraysReversed(fuelTypeSpinner,
					R.array.fuelType_value, R.array.fuelType_key,
					carInfo.getFuelType());
		}
		// These code and name lists are replaced with empty ones on every call.
		shadowAgentCodes = new ArrayList<String>();
		agreementCodes = new ArrayList<String>();
		internalAgentCodes = new ArrayList<String>();
		internalAgentNames = new ArrayList<String>();

		if (EstarDdApplication.flagG) {
			if ("3101".equals(makeCompanyCode)
					|| "3109".equals(makeCompanyCode)) {

				purchaseInvoiceLayout.setVisibility(View.VISIBLE);
			} else {
				purchaseInvoiceLayout.setVisibility(View.GONE);
			}
		}

		if (EstarDdApplication.flagE) {
			if ("1101".equals(makeCompanyCode)) {
				vehicleStyleLayout.setVisibility(View.VISIBLE);
				vehicleStyleDescEdit.setVisibility(View.VISIBLE);
				certificateDateLayout.setVisibility(View.VISIBLE);
				certificateTypeLayout.setVisibility(View.VISIBLE);
				certificateNoLayout.setVisibility(View.VISIBLE);
				restricFlagLayout.setVisibility(View.VISIBLE);
				searchSequenceLayout.setVisibility(View.VISIBLE);
			} else {
				vehicleStyleLayout.setVisibility(View.GONE);
				vehicleStyleDescEdit.setVisibility(View.GONE);
				certificateDateLayout.setVisibility(View.GONE);
				certificateTypeLayout.setVisibility(View.GONE);
				certificateNoLayout.setVisibility(View.GONE);
				restricFlagLayout.setVisibility(View.GONE);
				searchSequenceLayout.setVisibility(View.GONE);
			}
		}

		// invoiceCheckResult is recomputed only when a flag, a matching company, the start-date
		// view and both dates are present; otherwise it keeps its previous value.
		if ((EstarDdApplication.flagE || EstarDdApplication.flagG)
				&& ("1101".equals(makeCompanyCode)
						|| "3101".equals(makeCompanyCode) || "3109"
							.equals(makeCompanyCode))
				&& PrecisionCal_KindInfo.startDateView != null&&!TextUtils.isEmpty(enrollDateEdit.getText().toString())&&!TextUtils.isEmpty(PrecisionCal_KindInfo.startDateView.getText().toString())) {
			invoiceCheckResult = DateUtil.isWithinNineMonths(enrollDateEdit.getText().toString(),
					PrecisionCal_KindInfo.startDateView.getText().toString());
		}

		// Restriction flag, certificate fields and style description are loaded from the extend
		// map; only company 1101 with flagE shows them.
		spinnerHelper.setSpinnerFromArraysReversed(restricFlagSpinner,
				R.array.restricFlag_value,
				R.array.restricFlag_key, extendInfoMap.get("restricFlag"));
		spinnerHelper
				.setSpinnerFromArraysReversed(certificateTypeSpinner,
						R.array.certificateType_value,
						R.array.certificateType_key,
						extendInfoMap.get("certificateType"));
		certificateDateEdit.setText(extendInfoMap.get("certificateDate"));
		searchSequenceEdit.setText(extendInfoMap.get("searchSequenceno"));
		certificateNoEdit.setText(extendInfoMap.get("certificateNo"));
		vehicleStyleDescEdit.setText(extendInfoMap.get("vehicleStyleDesc"));// 车型信息
		purchaseInvoiceEdit.setText(carInfo.getCertificateDate());

		// 车辆使用人与投保人关系
		if (EstarDdApplication.flagH) {
			if ("5101".equals(makeCompanyCode.substring(0, 4))) {
				carAppliRelationLayout.setVisibility(View.VISIBLE);
			} else {
				carAppliRelationLayout.setVisibility(View.GONE);
			}
		}
		// A new relation receiver is created and registered on each call, and the field keeps only
		// the latest one.
		relationReceiver = new RelationShipStateReceiver(this);
		IntentFilter relationFilter = new IntentFilter(
				"relationShip.isChecked()");
		registerReceiver(relationReceiver, relationFilter);
	}

	// 加载使用性质数据源
	final void loadUseNatureSpinner() {
		// Cost-list companies use the "_C" use-nature arrays; the selected key is then cached in
		// useNatureCode.
		if (companyRule.isInCostList(makeCompanyCode)) {
			spinnerHelper.setSpinnerFromArraysReversed(useNatureSpinner,
					R.array.useNatureCode_C_value,
					R.array.useNatureCode_C_key,
					carInfo.getUseNatureCode());
		} else {
			spinnerHelper.setSpinnerFromArraysReversed(useNatureSpinner,
					R.array.useNatureCode_value, R.array.useNatureCode_key,
					carInfo.getUseNatureCode());
		}
		useNatureCode = spinnerHelper.getSelectedValue(useNatureSpinner)
				.toString().trim();
	}

	/**
	 * 发送 出单机构变更 广播
	 */
	public final void sendMakeCompanyBroadcast(String makeCompany) {
		// Broadcasts the new issuing company under the "makeCompany" extra with this class's full
		// name as the action.
		Intent intent = new Intent();
		intent.setAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		intent.putExtra("makeCompany", makeCompany);
		sendBroadcast(intent);
	}

	private static final String PREFS_NAME = "typewq";

	/**
	 * Writes one string into the "typewq" preferences; commit writes synchronously before
	 * returning.
	 */
	private void savePreference(String key, String value) {
		SharedPreferences saveCar = getSharedPreferences(PREFS_NAME,
				Context.MODE_APPEND);
		SharedPreferences.Editor editor = saveCar.edit();
		editor.putString(key, value);
		editor.commit();
	}

	/**
	 * Re-applies every company-dependent row visibility from makeCompanyCode and ends by
	 * re-running updateButtonLayout. It repeats some of fillCarInfo's flag checks and may attach
	 * identifyWatcher again.
	 */
	final void applyCompanyVisibility() {
		if ("3101".equals(makeCompanyCode) || "3109".equals(makeCompanyCode)) {
			poCategoryLayout.setVisibility(View.VISIBLE);
			if (EstarDdApplication.flagG) {
				purchaseInvoiceLayout.setVisibility(View.VISIBLE);
			}
		} else {
			poCategoryLayout.setVisibility(View.GONE);
			if (EstarDdApplication.flagG) {
				purchaseInvoiceLayout.setVisibility(View.GONE);
			}
		}

		if ("3502".equals(makeCompanyCode)) {
			inDoorLayout.setVisibility(View.VISIBLE);
		} else {
			inDoorLayout.setVisibility(View.GONE);
		}
		if ("4401".equals(makeCompanyCode)) {
			accountLayout.setVisibility(View.VISIBLE);
		} else {
			accountLayout.setVisibility(View.GONE);
		}
		if (companyRule.isInCostList(makeCompanyCode)) {
			costCompanyLayout.setVisibility(View.VISIBLE);
		} else {
			costCompanyLayout.setVisibility(View.GONE);
		}

		if ("2101".equals(makeCompanyCode)) {
			ownerNatureLayout.setVisibility(View.VISIBLE);
		} else {
			ownerNatureLayout.setVisibility(View.GONE);
		}

		// For 3201 and 3301 the agent certificate row is hidden only for business nature "2401";
		// the check-code row additionally needs a finished search under 3201 with isShowCheckNo
		// set.
		if ("3201".equals(makeCompanyCode) || "3301".equals(makeCompanyCode)) {
			if ("2401".equals(spinnerHelper
					.getSelectedValue(businessNatureSpinner))) {
				agentCertificateLayout.setVisibility(View.GONE);
			} else {
				agentCertificateLayout.setVisibility(View.VISIBLE);
			}
			if (hasQueried && "3201".equals(makeCompanyCode) && isShowCheckNo) {
				checkNoLayout.setVisibility(View.VISIBLE);
			} else {
				checkNoLayout.setVisibility(View.GONE);
			}
		} else {
			agentCertificateLayout.setVisibility(View.GONE);
			checkNoLayout.setVisibility(View.GONE);
		}

		if (EstarDdApplication.flagE) {
			if ("1101".equals(makeCompanyCode)) {
				vehicleStyleLayout.setVisibility(View.VISIBLE);
				vehicleStyleDescEdit.setVisibility(View.VISIBLE);
				certificateDateLayout.setVisibility(View.VISIBLE);
				certificateTypeLayout.setVisibility(View.VISIBLE);
				certificateNoLayout.setVisibility(View.VISIBLE);
				restricFlagLayout.setVisibility(View.VISIBLE);
				searchSequenceLayout.setVisibility(View.VISIBLE);
			} else {
				vehicleStyleLayout.setVisibility(View.GONE);
				vehicleStyleDescEdit.setVisibility(View.GONE);
				certificateDateLayout.setVisibility(View.GONE);
				certificateTypeLayout.setVisibility(View.GONE);
				certificateNoLayout.setVisibility(View.GONE);
				restricFlagLayout.setVisibility(View.GONE);
				searchSequenceLayout.setVisibility(View.GONE);
			}
		}
		// Fuel-type arrays switch to the yunnan_ pair for 5301; with ID type "01" the driver info
		// row is shown for 5301 and hidden for every other company.
		sexSpinner.setEnabled(true);
		if ("5301".equals(makeCompanyCode)) {
			priceTypeContentText.setVisibility(View.VISIBLE);
			spinnerHelper.setSpinnerFromArraysReversed(fuelTypeSpinner,
					R.array.yunnan_fuelType_value, R.array.yunnan_fuelType_key,
					carInfo.getFuelType());
			if ("01".equals(spinnerHelper
					.getSelectedValue(identifyTypeSpinner))) {
				driverInfoLayout.setVisibility(View.VISIBLE);
				identifyNumberEdit.addTextChangedListener(identifyWatcher);
			}

		} else {
			priceTypeContentText.setVisibility(View.INVISIBLE);
			spinnerHelper.setSpinnerFromArraysReversed(fuelTypeSpinner,
					R.array.fuelType_value, R.array.fuelType_key,
					carInfo.getFuelType());
			if ("01".equals(spinnerHelper
					.getSelectedValue(identifyTypeSpinner))) {
				driverInfoLayout.setVisibility(View.GONE);
			}
		}
		// 车辆使用人与投保人关系
		if (EstarDdApplication.flagH) {
			if ("5101".equals(makeCompanyCode)) {
				carAppliRelationLayout.setVisibility(View.VISIBLE);
			} else {
				carAppliRelationLayout.setVisibility(View.GONE);
			}
		}
		updateButtonLayout();

	}

	/**
	 * 更新按钮布局
	 */
	private void updateButtonLayout() {
		// Both movable rows are removed by id and re-inserted: add(child, index) puts a view
		// before the one at that index. Here submitLayout goes before the no-license row and
		// queryActionLayout goes directly before submitLayout; for 3101, 3109 and 1101 they go
		// before the license-type and engine-number rows and the extra button is hidden.
		if (!"3101".equals(makeCompanyCode) && !"3109".equals(makeCompanyCode) && !"1101".equals(makeCompanyCode)) {
			buttonContainer.removeViewAt(findChildIndex(buttonContainer,
					R.id.ll_frameNo));
			buttonContainer.removeViewAt(findChildIndex(buttonContainer,
					R.id.ll_enrollDate));
			buttonContainer.addView(submitLayout,
					findChildIndex(buttonContainer, R.id.ll_noLicenseFlag));
			buttonContainer.addView(queryActionLayout,
					findChildIndex(buttonContainer, R.id.ll_enrollDate));
			submitButton.setVisibility(View.VISIBLE);
			queryActionButton.setText("精友查询");
		} else {
			buttonContainer.removeViewAt(findChildIndex(buttonContainer,
					R.id.ll_frameNo));
			buttonContainer.removeViewAt(findChildIndex(buttonContainer,
					R.id.ll_enrollDate));
			buttonContainer.addView(submitLayout,
					findChildIndex(buttonContainer, R.id.ll_licenseType));
			buttonContainer.addView(queryActionLayout,
					findChildIndex(buttonContainer, R.id.ll_engineNo));
			submitButton.setVisibility(View.GONE);
			queryActionButton.setText("查询");
		}
	}

	// 返回指定id子视图的下标，找不到时为0
	private static int findChildIndex(ViewGroup parent, int childId) {
		// Linear search over direct children only; when no child has the id the result is 0, the
		// first child's index.
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			if (child.getId() == childId) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Copies every widget back into carInfo, ownerPrivy, the extend lists, the privy list and the
	 * agent and commission data, then assigns the request back to the parent.
	 */
	final void saveCarInfo() {
		if (quoteRequest.getIsAgentMode() != null) {
			String isAgentModeStr = quoteRequest.getIsAgentMode();
			if ("1".equals(isAgentModeStr)) {
				agentMode = "1";
				quoteRequest.setAgentCode(getText(agentCodeEdit));
			} else if ("0".equals(isAgentModeStr)) {
				agentMode = "0";
				quoteRequest.setAgentCode("");
			}
		} else {
			agentMode = "0";
			quoteRequest.setAgentCode("");
		}
		// The agent code above was set on the request object held before this reassignment; the
		// parent's request is fetched again here.
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		carInfo.setEnrollDate(enrollDateEdit.getText().toString());
		carInfo.setNoLicenseFlag(noLicenseCheck.isChecked() ? "1" : "0");
		// newVehicle follows the no-license box unless the 1101 branch below overrides it from
		// invoiceCheckResult.
		carInfo.setNewVehicle(noLicenseCheck.isChecked() ? "1" : "0");
		carInfo.setLicenseNo(licenseNoEdit.getText().toString());
		carInfo.setLicenseType(spinnerHelper
				.getSelectedValue(licenseTypeSpinner));

		carInfo.setTransferDate(transferDateEdit.getText().toString());
		carInfo.setCarTypeAlias(carAliasEdit.getText().toString());
		carInfo.setUserYear(userYearText.getText().toString());
		carInfo.setModelCode(modelCodeEdit.getText().toString());
		carInfo.setSeatCount(seatCountEdit.getText().toString());
		carInfo.setTonCount(tonCountEdit.getText().toString());
		carInfo.setNet(netWeightEdit.getText().toString());
		carInfo.setExhaustScale(exhaustEdit.getText().toString());
		carInfo.setPowerScale(powerEdit.getText().toString());
		carInfo.setPurchasePrice(purchasePriceEdit.getText().toString().trim());
		carInfo.setActualValue(actualValueText.getText().toString());
		carInfo.setCarKindCode(spinnerHelper.translateBackward(
				R.array.carKindCode_value, R.array.carKindCode_key, carKindText
						.getText().toString()));
		carInfo.setImportFlag(carInfo.getImportFlag()); // 进口标签
		carInfo.setUseNatureCode(spinnerHelper
				.getSelectedValue(useNatureSpinner));
		carInfo.setVehicleCategory(spinnerHelper
				.getSelectedValue(vehicleCategorySpinner));
		carInfo.setChgOwnerFlag(transferCheck.isChecked() ? "1" : "0");
		carInfo.setFuelType(spinnerHelper.translateBackward(
				R.array.fuelType_value, R.array.fuelType_key,
				fuelTypeSpinner.getSelectedItem().toString()));
		carInfo.setLoanVehicleFlag(loanVehicleCheck.isChecked() ? "1" : "0");
		carInfo.setSpecialCarFlag(spinnerHelper
				.getSelectedValue(specialCarSpinner));
		carInfo.setCarCheckStatus(spinnerHelper
				.getSelectedValue(carCheckStatusSpinner));
		// 保存输入的验车人与验车时间
		carInfo.setCarChecker(carCheckerEdit.getText().toString());
		carInfo.setCarCheckTime(carCheckTimeEdit.getText().toString());

		carInfo.setEcdemicVehicle(ecdemicCheck.isChecked() ? "1" : "0");
		carInfo.setRunAreaCode(spinnerHelper
				.getSelectedValue(runAreaSpinner));
		// The certificate date defaults to the enroll date; for 3101/3109 with flagG and
		// invoiceCheckResult 1 the purchase-invoice date replaces it.
		carInfo.setCertificateDate(carInfo.getEnrollDate());
		carInfo.setVehicleBrand(carAliasEdit.getText().toString());
		quoteRequest.setIsAboutAgri(agriCheck.isChecked() ? "1" : "0");
		if (companyRule.isInCostList(makeCompanyCode)) {
			quoteRequest.setQueryAreaCode(spinnerHelper
					.getSelectedValue(queryAreaSpinner));
		}
		// Two lists are built: listExtendInfoVO goes to the request and listExtendInfoVO2 replaces
		// the car's extend info entirely, so keys not re-added here are dropped from the car.
		List<ExtendInfoVO> listExtendInfoVO = new ArrayList<ExtendInfoVO>();
		listExtendInfoVO.add(newExtendInfo("payMethod", spinnerHelper
				.getSelectedValue(payMethodSpinner)));
		listExtendInfoVO.add(newExtendInfo("producerCode", spinnerHelper
				.getSelectedValue(producerSpinner)));
		listExtendInfoVO.add(newExtendInfo("inDoorFlag", inDoorCheck
				.isChecked() ? "1" : "0"));
		List<ExtendInfoVO> listExtendInfoVO2 = new ArrayList<ExtendInfoVO>();
		if (("3101".equals(makeCompanyCode))
				|| ("3109".equals(makeCompanyCode))) {
			listExtendInfoVO2.add(newExtendInfo("searchSequenceno",
					searchSequenceText.getText().toString()));
			if (EstarDdApplication.flagG && 1 == invoiceCheckResult) {
				carInfo.setCertificateDate(purchaseInvoiceEdit.getText()
						.toString());
			}
		}

		if (spinnerHelper.getSelectedValue(poCategorySpinner).toString() == null) {
			listExtendInfoVO2.add(newExtendInfo("poCategory", "K01"));
		} else {
			listExtendInfoVO2.add(newExtendInfo("poCategory", spinnerHelper
					.getSelectedValue(poCategorySpinner)));
		}
		listExtendInfoVO2.add(newExtendInfo("vehiclestyledesc", vehicleStyleEdit
				.getText().toString()));
		// For 1101 with flagE, a result of 1 stores the certificate date, type and number and
		// marks the vehicle new; otherwise an empty certificate date is stored and it is marked
		// not new.
		if (EstarDdApplication.flagE && "1101".equals(makeCompanyCode)) {
			if (1 == invoiceCheckResult) {
				listExtendInfoVO2.add(newExtendInfo("certificateDate",
						certificateDateEdit.getText().toString()));
				listExtendInfoVO2.add(newExtendInfo("certificateType",
						spinnerHelper
								.getSelectedValue(certificateTypeSpinner)));
				listExtendInfoVO2.add(newExtendInfo("certificateNo",
						certificateNoEdit.getText().toString()));
				carInfo.setNewVehicle("1");
			} else {
				listExtendInfoVO2.add(newExtendInfo("certificateDate", ""));
				carInfo.setNewVehicle("0");
			}
			listExtendInfoVO2.add(newExtendInfo("searchSequenceno",
					extendInfoMap.get("searchSequenceno")));
			if (((1 == (invoiceCheckResult)) || ecdemicCheck.isChecked())) {
				listExtendInfoVO2.add(newExtendInfo("vehicleStyleDesc",
						vehicleStyleDescEdit.getText().toString()));
			}
			listExtendInfoVO2.add(newExtendInfo("restricFlag", spinnerHelper
					.getSelectedValue(restricFlagSpinner)));
		}

		if (EstarDdApplication.flagH && "5101".equals(makeCompanyCode)) {
			// 车辆使用人与投保人关系
			listExtendInfoVO2.add(newExtendInfo("carAppliRelation",
					spinnerHelper.getSelectedValue(carAppliRelationSpinner)));
		}
		carInfo.setExtendInfo(listExtendInfoVO2);
		if ("4401".equals(makeCompanyCode)) {
			listExtendInfoVO.add(newExtendInfo("accountName", accountNameEdit
					.getText().toString()));
			listExtendInfoVO.add(newExtendInfo("account", accountEdit.getText()
					.toString()));

		}
		quoteRequest.setExtendInfo(listExtendInfoVO);
		// 车主信息

		ownerPrivy = new PrivyVO();
		ownerPrivy.setInsuredFlag("001000");// 车主
		ownerPrivy.setInsuredName(insuredNameEdit.getText().toString());
		carInfo.setCarinsureDrelation(spinnerHelper
				.getSelectedValue(insureRelationSpinner));
		ownerPrivy.setIdentifyType(spinnerHelper
				.getSelectedValue(identifyTypeSpinner));
		ownerPrivy.setIdentifyNumber(identifyNumberEdit.getText().toString());
		// ID types "01", "07" and "21" skip age and sex. For other types the birth-year field is
		// turned back into an age, currentYear minus the year entered; a non-numeric entry makes
		// parseInt throw.
		if (!"01".equals(spinnerHelper.getSelectedValue(identifyTypeSpinner))
				&& !"07".equals(spinnerHelper
						.getSelectedValue(identifyTypeSpinner))
				&& !"21".equals(spinnerHelper
						.getSelectedValue(identifyTypeSpinner))) {
			if (!driverAgeEdit.getText().toString().equals("")) {
				ownerPrivy.setDriverAge(new StringBuilder(String
						.valueOf(Integer.parseInt(currentYear)
								- Integer.parseInt(driverAgeEdit.getText()
										.toString())))
						.toString());
			}
			ownerPrivy.setSex(spinnerHelper.getSelectedValue(sexSpinner));
		}

		if ("07".equals(spinnerHelper.getSelectedValue(identifyTypeSpinner))) {
			ownerPrivy.setUnitType(spinnerHelper
					.getSelectedValue(unitTypeSpinner));
		} else if ("21".equals(spinnerHelper
				.getSelectedValue(identifyTypeSpinner))) {
			ownerPrivy.setUnitType(spinnerHelper
					.getSelectedValue(unitTypeSpinner));
		}
		// With flagE under 1101, ID types "07" and "21" get insured nature "4" and all others "3".
		if (EstarDdApplication.flagE) {
			if ("1101".equals(makeCompanyCode)) {

				if ("07".equals(spinnerHelper
						.getSelectedValue(identifyTypeSpinner))
						|| "21".equals(spinnerHelper
								.getSelectedValue(identifyTypeSpinner))) {
					ownerPrivy.setInsuredNature("4");
				} else {
					ownerPrivy.setInsuredNature("3");
				}
			}
		}

		List<PrivyVO> list = quoteRequest.getPrivy();
		if (list != null && list.size() != 0) {
			// Old owner entries are removed from the end backwards so each removal does not shift
			// indices still to be visited; the new owner is then appended once.
			for (int i = list.size(); i > 0; i--) {
				PrivyVO privyVO = list.get(i - 1);
				if ("001000".equals(privyVO.getInsuredFlag())) {
					list.remove(i - 1);
				}
			}
			list.add(ownerPrivy);
		} else {
			list = new ArrayList<PrivyVO>();
			list.add(ownerPrivy);
		}

		quoteRequest.setPrivy(list);
		Log.i(logTag, new Gson().toJson(quoteRequest.getPrivy()));
		// A searched vehicle also copies its hf code and name into the request's car tax, creating
		// the car tax object if needed.
		if (vehicleJingyou != null) {

			quoteRequest.setVehicleJingyou(vehicleJingyou);// 获取的平台车型设置

			CarTaxVO carTaxVO = quoteRequest.getCarTax();

			if (carTaxVO == null) {
				carTaxVO = new CarTaxVO();
			}

			carTaxVO.setHfCode(vehicleJingyou.getHfCode());
			carTaxVO.setHfName(vehicleJingyou.getHfName());

			quoteRequest.setCarTax(carTaxVO);
		}

		List<PrivyVO> listAb = quoteRequest.getPrivy();
		// All "000100" entries are removed and the current driver list appended, so drivers added
		// or deleted on this screen replace the old ones.
		for (int i = listAb.size(); i > 0; i--) {
			PrivyVO privyVO = listAb.get(i - 1);
			if ("000100".equals(privyVO.getInsuredFlag())) {
				listAb.remove(i - 1);
			}
		}

		for (int i = 0; i < driverList.size(); i++) {
			// 驾驶员插入
			PrivyVO dirVO = driverList.get(i);
			listAb.add(dirVO);
		}

		quoteRequest.setPrivy(listAb);
		quoteRequest.setCar(carInfo);
		otherInfo.setArgueSolution(spinnerHelper
				.getSelectedValue(argueSolutionSpinner));
		otherInfo.setArbitBoardname(arbitBoardSpinner.getSelectedItem()
				.toString());
		// Agent data is written only in agent mode with loaded agent data; otherwise the else
		// branch clears every agent, commission and business-nature field.
		if (salesAgentMsg != null && agentMode.equals("1")) {
			// The second handler comes from the shadow agent whose code equals the selected key;
			// the "请选择" placeholder text stores an empty name.
			for (SalesShadowAgentMsgVO salesShadowAgentMsgVO : shadowAgentList) {
				if (salesShadowAgentMsgVO.getShadowAgentCode().equals(
						spinnerHelper.getSelectedValue(shadowAgentSpinner))) {
					quoteRequest.setBusinessNature2(salesShadowAgentMsgVO
							.getShadowAgentType());
					quoteRequest.setHandler2Code(salesShadowAgentMsgVO
							.getShadowAgentCode());
					if (("请选择").equals(shadowAgentSpinner.getSelectedItem()
							.toString())) {

						quoteRequest.setHandler2Name("");
					} else {
						quoteRequest.setHandler2Name(shadowAgentSpinner
								.getSelectedItem().toString());
					}

				}
			}

			if ("".equals(spinnerHelper.getSelectedValue(shadowAgentSpinner))) {
				quoteRequest.setBusinessNature2("");
				quoteRequest.setHandler2Code("");
				quoteRequest.setHandler2Name("");
			}

			// This local AgentVO is separate from the agentInfo field and replaces the request's
			// agent.
			AgentVO agentInfo = new AgentVO();
			if (salesAgentMsg.getSalesAgentMsgDto() != null) {
				agentInfo.setAgencyCode(salesAgentMsg.getSalesAgentMsgDto()
						.getAgentCode());
				agentInfo.setAgencyName(salesAgentMsg.getSalesAgentMsgDto()
						.getAgentName());
				/* 3201、3301 非2401业务性质时，证件号取界面输入 */
				if ("3201".equals(makeCompanyCode)
						|| "3301".equals(makeCompanyCode)) {
					if (!"2401".equals(spinnerHelper
							.getSelectedValue(businessNatureSpinner))) {
						agentInfo.setCertificateNo(agentCertificateEdit
								.getText().toString());
					} else {
						agentInfo.setCertificateNo(salesAgentMsg
								.getSalesAgentMsgDto().getPermitNo());
					}
				} else {
					agentInfo.setCertificateNo(salesAgentMsg
							.getSalesAgentMsgDto().getPermitNo());
				}
				otherInfo.setAgentCode(salesAgentMsg.getSalesAgentMsgDto()
						.getAgentCode());
			}

			quoteRequest.setAgent(agentInfo);
			otherInfo.setAgreementNum(spinnerHelper
					.getSelectedValue(agreementSpinner));
			CommissionVO commissionVO;
			List<CommissionVO> listCommissionVOs = new ArrayList<CommissionVO>();
			CommissionVO commissionVO2;
			List<SalesShadowAgentMsgsVO> list2 = salesAgentMsg
					.getSalesAgreementMsgDto();
			// Commissions depend on the chosen kinds: with "BZ" among two or more kinds, one "BZ"
			// and one "B" entry are built for the selected agreement; with "BZ" as the only kind,
			// one "BZ" entry; in every other case, one "B" entry. With no kinds the commissions
			// are left as they were.
			List<KindVO> listKindVOs = quoteRequest.getKinds();
			if (listKindVOs != null && listKindVOs.size() > 0) {
				String flag_BZ = "1";
				for (int i = 0; i < listKindVOs.size(); i++) {
					if (listKindVOs.get(i).getKindCode().equals("BZ")) {
						flag_BZ = "2";
					}
				}
				// 选择的险种包含交强和商业险,需要传入两种佣金
				if (listKindVOs.size() > 1 && flag_BZ.equals("2")) {
					for (int i = 0; i < list2.size(); i++) {
						if (list2.get(i).getAgreementNo()
								.equals(spinnerHelper
										.getSelectedValue(agreementSpinner))) {
							commissionVO = new CommissionVO();
							// The rate strings come from the agreement data and are parsed with
							// Double.valueOf, so a non-numeric value throws.
							commissionVO.setCommissionRate(Double.valueOf(list2
									.get(i).getTCIDefaultTopcommission()));// 交强险佣金比例
							commissionVO.setCommissionRateUpper(Double
									.valueOf(list2.get(i).getTCITopcommission()));// 交强险佣金比例上限
							commissionVO.setCommissionType("BZ");// 佣金类型
							commissionVO.setContractName(list2.get(i)
									.getAgreementName());// 合约名称
							commissionVO.setContractNo(list2.get(i)
									.getAgreementNo());// 合约代码
							commissionVO.setDefaultRate(Double.valueOf(list2
									.get(i).getTCIDefaultTopcommission()));// 佣金比例
							commissionVO.setIlogRate(Double.valueOf(0.0));
							commissionVO.setPlatformRateUpper(Double
									.valueOf(0.0));
							commissionVO2 = new CommissionVO();
							if (salesAgentMsg.getSalesAgentMsgDto() != null) {
								commissionVO.setAgentCode(salesAgentMsg
										.getSalesAgentMsgDto().getAgentCode());
								commissionVO2.setAgentCode(salesAgentMsg
										.getSalesAgentMsgDto().getAgentCode());
							}
							commissionVO2.setCommissionRate(Double.valueOf(list2
									.get(i).getDefaultTopcommission()));// 商业险佣金比例
							commissionVO2.setCommissionRateUpper(Double
									.valueOf(list2.get(i).getTopcommission()));// 商业险佣金比例上限
							commissionVO2.setCommissionType("B");// 佣金类型
							commissionVO2.setContractName(list2.get(i)
									.getAgreementName());// 合约名称
							commissionVO2.setContractNo(list2.get(i)
									.getAgreementNo());// 合约代码
							commissionVO2.setDefaultRate(Double.valueOf(list2
									.get(i).getDefaultTopcommission()));// 佣金比例
							commissionVO2.setIlogRate(Double.valueOf(0.0));
							commissionVO2.setPlatformRateUpper(Double
									.valueOf(0.0));

							listCommissionVOs.add(commissionVO);
							listCommissionVOs.add(commissionVO2);
						}
					}
					quoteRequest.setCommissions(listCommissionVOs);
				}
				// 仅选择 交强险(一种佣金)
				else if (listKindVOs.size() == 1 && flag_BZ.equals("2")) {
					for (int i = 0; i < list2.size(); i++) {
						if (list2.get(i).getAgreementNo()
								.equals(spinnerHelper
										.getSelectedValue(agreementSpinner))) {
							commissionVO = new CommissionVO();
							if (salesAgentMsg.getSalesAgentMsgDto() != null) {
								commissionVO.setAgentCode(salesAgentMsg
										.getSalesAgentMsgDto().getAgentCode());
							}

							commissionVO.setCommissionRate(Double.valueOf(list2
									.get(i).getTCIDefaultTopcommission()));// 交强险佣金比例
							commissionVO.setCommissionRateUpper(Double
									.valueOf(list2.get(i).getTCITopcommission()));// 佣金比例上限
							commissionVO.setCommissionType("BZ");// 佣金类型
							commissionVO.setContractName(list2.get(i)
									.getAgreementName());// 合约名称
							commissionVO.setContractNo(list2.get(i)
									.getAgreementNo());// 合约代码
							commissionVO.setDefaultRate(Double.valueOf(list2
									.get(i).getDefaultTopcommission()));// 佣金比例

							commissionVO.setIlogRate(Double.valueOf(0.0));
							commissionVO.setPlatformRateUpper(Double
									.valueOf(0.0));

							listCommissionVOs.add(commissionVO);

						}
					}
					quoteRequest.setCommissions(listCommissionVOs);
				}
				// 仅选择 商业险(一种佣金)
				else {
					for (int i = 0; i < list2.size(); i++) {

						if (list2.get(i).getAgreementNo()
								.equals(spinnerHelper
										.getSelectedValue(agreementSpinner))) {
							commissionVO = new CommissionVO();
							if (salesAgentMsg.getSalesAgentMsgDto() != null) {
								commissionVO.setAgentCode(salesAgentMsg
										.getSalesAgentMsgDto().getAgentCode());
							}

							commissionVO.setCommissionRate(Double.valueOf(list2
									.get(i).getDefaultTopcommission()));// 商业险佣金比例
							commissionVO.setCommissionRateUpper(Double
									.valueOf(list2.get(i).getTopcommission()));// 佣金比例上限
							commissionVO.setCommissionType("B");// 佣金类型
							commissionVO.setContractName(list2.get(i)
									.getAgreementName());// 合约名称
							commissionVO.setContractNo(list2.get(i)
									.getAgreementNo());// 合约代码
							commissionVO.setDefaultRate(Double.valueOf(list2
									.get(i).getDefaultTopcommission()));// 佣金比例

							commissionVO.setIlogRate(Double.valueOf(0.0));
							commissionVO.setPlatformRateUpper(Double
									.valueOf(0.0));

							listCommissionVOs.add(commissionVO);

						}
					}
					quoteRequest.setCommissions(listCommissionVOs);
				}

			}

			quoteRequest.setBusinessNature(spinnerHelper
					.getSelectedValue(businessNatureSpinner));
		} else {// 清除相关的代理人内容
			quoteRequest.setBusinessNature2("");
			quoteRequest.setHandler2Code("");
			quoteRequest.setHandler2Name("");
			otherInfo.setAgentCode("");
			otherInfo.setAgreementNum("");
			quoteRequest.setCommissions(null);
			quoteRequest.setAgent(null);
			quoteRequest.setBusinessNature("");
		}

		quoteRequest.setOther(otherInfo);
		// The handler name is the "userName" preference of the logged-in user.
		String handlerName = prefs5.getString("userName", "");
		quoteRequest.setHandlerName(handlerName);// 取当前登录人作为处理人
		// 非代理模式下取内部代理人
		if ("0".equals(agentMode)) {
			String handler2Code = "";
			handler2Code = spinnerHelper
					.getSelectedValue(internalAgentSpinner);
			if (("请选择").equals(internalAgentSpinner.getSelectedItem()
					.toString())) {
				quoteRequest.setHandler2Name("");
			} else {
				quoteRequest.setHandler2Name(internalAgentSpinner
						.getSelectedItem().toString());
			}
			quoteRequest.setHandler2Code(handler2Code);
			String businessNature2 = "";
			for (SalesShadowAgentMsgVO salesShadowAgentMsgVO : shadowAgentList) {
				if (handler2Code.equals(salesShadowAgentMsgVO
						.getShadowAgentCode())) {
					businessNature2 = salesShadowAgentMsgVO
							.getShadowAgentType();
				}
			}
			quoteRequest.setBusinessNature2(businessNature2);
		}
		((QuoteMenuActivity) getParent()).request = quoteRequest;
	}

	/**
	 * Returns true and shows a prompt when check status "2" is selected but the checker or the
	 * check time is blank; callers stop their query on true.
	 */
	public final boolean hasEmptyCheckInfo(){// 查询前当验车情况填写不全 不允许查询
		if ("2".equals(spinnerHelper.getSelectedValue(carCheckStatusSpinner)) && ("".equals(carCheckerEdit.getText().toString()) || "".equals(carCheckTimeEdit.getText().toString()))) {
			toast("当验车情况为'已验车的'的时候\n验车人和验车时间不能为空");
			return true;
		} else {
			return false;
		}
	}

	private static ExtendInfoVO newExtendInfo(String key, String value) {
		ExtendInfoVO extendInfoVO = new ExtendInfoVO();
		extendInfoVO.setKey(key);
		extendInfoVO.setValue(value);
		return extendInfoVO;
	}

	// 返回true表示校验未通过
	final boolean validateInput() {
		// Returns true when input is invalid. invalid starts true, so each prompt in the else-if
		// chain fails the check; only the final branch sets it from hasError. A missing licence
		// number sets hasError without ending the chain, so a second prompt can follow it.
		boolean invalid = true;
		boolean hasError;
		if (!noLicenseCheck.isChecked() && "".equals(licenseNoEdit.getText().toString())) {
			toast("请输入号牌号码");
			hasError = true;
		} else {
			hasError = false;
		}
		if (transferDateEdit.getText().toString().equals("")
				&& transferCheck.isChecked()) {
			toast("过户车，请输入转移登记日期");
		} else if (!transferDateEdit.getText().toString().equals("")
				&& !transferCheck.isChecked()) {
			toast("转移登记日期不为空, 请勾选过户车标志");
		} else if (("0.0".equals(seatCountEdit.getText().toString()))
				|| ("".equals(seatCountEdit.getText().toString()))) {
			toast("核定载客数 必须大于1");
		} else if (("0.0".equals(netWeightEdit.getText().toString()))
				|| ("".equals(netWeightEdit.getText().toString()))) {
			toast("整备质量 必须大于1");
		} else if (("0.0".equals(actualValueText.getText().toString()))
				|| ("".equals(actualValueText.getText().toString()))) {
			toast("车辆实际价 必须大于1");
		} else if (ownerPrivy.getInsuredName() == null
				|| "".equals(ownerPrivy.getInsuredName())) {
			toast("车主名称不能为空");
		} else if (identifyNumberEdit.getText() == null
				|| "".equals(identifyNumberEdit.getText().toString())) {
			toast("车主信息内的'证件号',不能为空");
		} else {
			if ("3101".equals(makeCompanyCode)
					|| "3109".equals(makeCompanyCode)) {
				if (identifyNumberEdit.getText() == null
						|| "".equals(identifyNumberEdit.getText().toString())) {
					toast("车主信息内的'证件号',不能为空");
				}
				// Reads the car's extend info that saveCarInfo built, so saveCarInfo must have run
				// first or the list may be null.
				List<ExtendInfoVO> list = carInfo.getExtendInfo();
				for (int i = 0; i < list.size(); i++) {
					ExtendInfoVO extendInfoVO = list.get(i);
					// 车辆类型描述
					if ("vehiclestyledesc".equals(extendInfoVO.getKey())
							&& (extendInfoVO.getValue() == null
									|| "".equals(extendInfoVO.getValue()))) {
						toast("车辆类型描述,不能为空");
						hasError = true;
						break;
					}
				}
				if (EstarDdApplication.flagG && 1 == invoiceCheckResult
						&& TextUtils.isEmpty(purchaseInvoiceEdit.getText()
								.toString())) {
					toast("购车发票日期,不能为空");
					return hasError;
				}
			} else {
				// For 4401 the request's extend list is scanned for an empty accountName or
				// account; a blank one fails at once.
				if ("4401".equals(makeCompanyCode)) {
					List<ExtendInfoVO> list = quoteRequest.getExtendInfo();
					for (int i = 0; i < list.size(); i++) {
						ExtendInfoVO extendInfoVO = list.get(i);
						if ("accountName".equals(extendInfoVO.getKey())) {
							if (TextUtils.isEmpty(extendInfoVO.getValue())) {
								toast("开户名,不能为空");
								return invalid;
							}
						} else if ("account".equals(extendInfoVO.getKey())
								&& TextUtils.isEmpty(extendInfoVO.getValue())) {
							toast("开户账号,不能为空");
							return invalid;
						}
					}
					return hasError;
				}
				// Cost-list companies are rejected while carChangeFlag is "1", which
				// onActivityResult sets when the car kind changes after a search.
				if (companyRule.isInCostList(makeCompanyCode)) {
					if (carChangeFlag.equals("1")) {
						toast("车辆基本信息修改,请重新查询车型");
						return invalid;
					}
				} else if ("2101".equals(makeCompanyCode)) {
					if (spinnerHelper.getSelectedValue(ownerNatureSpinner).equals("")) {
						toast("请选择车主性质！");
						return invalid;
					}
				} else if ("3201".equals(makeCompanyCode)
						|| "3301".equals(makeCompanyCode)) {
					if (!"2401".equals(spinnerHelper
							.getSelectedValue(businessNatureSpinner))) {
						toast("请输入组织机构代码证号！");
						return invalid;
					}
				}
			}
			invalid = hasError;
		}
		return invalid;
	}

	// 拍照识别行驶证
	public void irsBtnClick(View view) {
		// Asks the camera screen for image type "03" saved as IMG_ plus a second-resolution
		// timestamp in ccic_irs on external storage. If that directory cannot be created the path
		// is null. The parent starts the camera so its result comes back with cameraRequestCode.
		Intent intent = new Intent(PrecisionCal_CarInfo.this,
				CameraActivity.class);
		intent.putExtra("com.miririx.irs.EXTRA_IMAGE_TYPE", "03");
		File outfile = new File(Environment.getExternalStorageDirectory(),
				"ccic_irs");
		if (!outfile.exists()) {
			if (!outfile.mkdirs()) {
				Log.d("", "failed to create directory");
				irsImagePath = null;

			} else {
				String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
						.format(new Date());
				irsImagePath = outfile.getPath() + File.separator + "IMG_"
						+ timeStamp + ".jpg";
				paseDirectory = outfile.getPath() + File.separator + "pase";
			}
		} else {
			String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
					.format(new Date());
			irsImagePath = outfile.getPath() + File.separator + "IMG_"
					+ timeStamp + ".jpg";
			paseDirectory = outfile.getPath() + File.separator + "pase";
		}
		intent.putExtra("com.miririx.irs.EXTRA_IMAGE_FILE_NAME", irsImagePath);
		getParent().startActivityForResult(intent, cameraRequestCode);
	}

	// 按号牌号码和初登日期查询车辆信息
	public void irsBtnClick_car(View view) {
		// The inquiry runs only with both a licence number and an enroll date; each missing
		// combination gets its own prompt.
		if (TextUtils.isEmpty(licenseNoEdit.getText().toString())
				&& TextUtils.isEmpty(enrollDateEdit.getText().toString())) {
			toast("请输入号牌号码和初登日期");
		} else if (TextUtils.isEmpty(licenseNoEdit.getText().toString())) {
			toast("请输入号牌号码");
		} else if (TextUtils.isEmpty(enrollDateEdit.getText().toString())) {
			toast("请输入初登日期");
		} else {
			new QueryVehicleInfoTask(this).execute();
		}

	}

	/**
	 * Packs the inquiry response into a Bundle and posts it with what 0 to uiHandler so it is
	 * handled on the UI thread.
	 */
	public final void sendInquiryResult(VehicleInfoInquiryResponseVO v) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putSerializable("vehicleInfoInquiryResponseVO", v);
		message.setData(bundle);
		message.what = 0x0;
		uiHandler.sendMessage(message);
	}

	/**
	 * Shows the inquiry result in editable fields for the user to confirm;
	 * SaveCarInfoDialogListener receives every field when OK is pressed.
	 */
	public final void showInquiryDialog(VehicleInfoInquiryResponseVO v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View viewLayout2 = inflater.inflate(R.layout.precision_cal_irs_updates, null);
		final EditText licenseNo = (EditText) viewLayout2
				.findViewById(R.id.etLicenseNos);
		final Spinner licenseType = (Spinner) viewLayout2
				.findViewById(R.id.etlicenseTypes);
		final EditText vehicleType = (EditText) viewLayout2
				.findViewById(R.id.ethicleTypes);
		final EditText model = (EditText) viewLayout2
				.findViewById(R.id.etvehicleBrands);
		final EditText frameNo = (EditText) viewLayout2
				.findViewById(R.id.etframeNoas);
		final EditText engineNo = (EditText) viewLayout2
				.findViewById(R.id.etengineNos);
		final EditText transferDate = (EditText) viewLayout2
				.findViewById(R.id.ettransferDatesd);
		final EditText enrollDate = (EditText) viewLayout2
				.findViewById(R.id.etenrollDatesd);
		final EditText owner = (EditText) viewLayout2
				.findViewById(R.id.etcarOwners);
		final Spinner identifyType = (Spinner) viewLayout2
				.findViewById(R.id.etownerIdTypes);
		final EditText identifyNo = (EditText) viewLayout2
				.findViewById(R.id.etownerIdNos);
		final EditText ownerBirthday = (EditText) viewLayout2
				.findViewById(R.id.etownerBirthdays);
		final Spinner sex = (Spinner) viewLayout2.findViewById(R.id.etownerGenders);

		licenseNo.setText(v.getCarInfo().getLicenseNo());
		// A missing licence type preselects "02".
		if (v.getCarInfo().getLicenseType() != null) {

			spinnerHelper.setSpinnerFromArraysReversed(licenseType,
					R.array.licenseType_value, R.array.licenseType_key, v
							.getCarInfo().getLicenseType());
		} else {
			spinnerHelper.setSpinnerFromArraysReversed(licenseType,
					R.array.licenseType_value, R.array.licenseType_key,
					"02");
		}
		vehicleType.setText(v.getCarInfo().getVehicleType());
		model.setText(v.getCarInfo().getVehicleBrand());
		frameNo.setText(v.getCarInfo().getFrameNo());
		engineNo.setText(v.getCarInfo().getEngineNo());

		// Dates are reformatted through DateUtil.parseSqlDate; null or empty dates leave the field
		// blank.
		if (v.getCarInfo().getTransferDate() == null
				|| v.getCarInfo().getTransferDate().equals("")) {
			transferDate.setText("");
		} else {
			transferDate.setText(DateUtil.parseSqlDate(
					v.getCarInfo().getTransferDate()).toString());
		}
		if (v.getCarInfo().getEnrollDate() == null
				|| v.getCarInfo().getEnrollDate().equals("")) {
			enrollDate.setText("");
		} else {
			enrollDate.setText(DateUtil.parseSqlDate(v.getCarInfo()
					.getEnrollDate()).toString());
		}
		owner.setText(v.getCarOwnerInfo().getCarOwner() == null ? "" : v
				.getCarOwnerInfo().getCarOwner());
		// The owner ID type letter is mapped to spinner keys: "A" to "01", "H" to "02", "C" to
		// "04", "B" to "07", and anything else to "01". The letter must not be null, since trim is
		// called on it.
		if (v.getCarOwnerInfo().getOwnerIdType().trim().equals("A")) {

			spinnerHelper.setSpinnerFromArraysReversed(identifyType,
					R.array.identifyType_value, R.array.identifyType_key,
					"01");
		} else if (v.getCarOwnerInfo().getOwnerIdType().trim().equals("H")) {

			spinnerHelper.setSpinnerFromArraysReversed(identifyType,
					R.array.identifyType_value, R.array.identifyType_key,
					"02");
		} else if (v.getCarOwnerInfo().getOwnerIdType().trim().equals("C")) {

			spinnerHelper.setSpinnerFromArraysReversed(identifyType,
					R.array.identifyType_value, R.array.identifyType_key,
					"04");
		} else if (v.getCarOwnerInfo().getOwnerIdType().trim().equals("B")) {

			spinnerHelper.setSpinnerFromArraysReversed(identifyType,
					R.array.identifyType_value, R.array.identifyType_key,
					"07");
		} else {

			spinnerHelper.setSpinnerFromArraysReversed(identifyType,
					R.array.identifyType_value, R.array.identifyType_key,
					"01");
		}
		identifyNo.setText(v.getCarOwnerInfo().getOwnerIdNo());

		// Only the first four characters of the birthday are shown, so a value must have at least
		// four characters once it is non-blank.
		if (v.getCarOwnerInfo().getOwnerBirthday() != null
				&& !"".equals(v.getCarOwnerInfo().getOwnerBirthday().trim())) {
			ownerBirthday.setText(v.getCarOwnerInfo().getOwnerBirthday()
					.substring(0, 4));
		}

		// A blank gender preselects "0" in the sexs arrays.
		if (v.getCarOwnerInfo().getOwnerGender() != null
				&& !"".equals(v.getCarOwnerInfo().getOwnerGender().trim())) {
			spinnerHelper.setSpinnerFromArraysReversed(sex,
					R.array.sexs_value, R.array.sexs_key, v.getCarOwnerInfo()
							.getOwnerGender());
		} else {
			spinnerHelper.setSpinnerFromArraysReversed(sex, R.array.sexs_value,
					R.array.sexs_key, "0");
		}

		transferDate.setOnClickListener(new TransferDateClickListener2(this, transferDate));
		enrollDate.setOnClickListener(new EnrollDateClickListener2(this, enrollDate));
		// 车主出生年份选择
		ownerBirthday.setOnClickListener(new OwnerBirthYearClickListener(this, ownerBirthday));
		dialog.setIcon(R.drawable.icon);
		dialog.setTitle("车辆查询结果");
		dialog.setView(viewLayout2);
		dialog.setPositiveButton("确定", new SaveCarInfoDialogListener(PrecisionCal_CarInfo.this, licenseNo, frameNo,
				vehicleType, engineNo, transferDate, enrollDate, owner, ownerBirthday, identifyNo, model, licenseType, identifyType, sex));
		dialog.setNegativeButton("取消", new CancelDialogListener(this));
		dialog.create().show();
	}

	// 车辆信息查询请求报文
	static String buildVehicleInquiryRequest(PrecisionCal_CarInfo info) throws JSONException {
		// Builds {"head":{"function":"quote","method":"vehicleInfoInquiry"},"data":{...}} with the
		// trimmed licence number, the selected licence type key, inquiryType "all" and the enroll
		// date as typed.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "vehicleInfoInquiry");
		request.put("head", head);
		JSONObject data = new JSONObject();
		data.put("licenseNo", info.licenseNoEdit.getText().toString().trim());
		data.put("licenseType", info.spinnerHelper.getSelectedValue(info.licenseTypeSpinner));
		data.put("inquiryType", "all");
		data.put("enrollDate", enrollDateEdit.getText().toString());
		request.put("data", data);
		return request.toString();
	}

	/**
	 * searchTag "0" runs the full completeness check and "1" a shorter one on frame number and
	 * enroll date; after passing either, the fields are copied, saveCarInfo runs, and
	 * PrecisionCal_CarSearch is started through the parent with request code 1.
	 */
	private void doQuote(String searchTag) {
		boolean isInput = false;
		if ("0".equals(searchTag)) {
			/**
			 * 校验完整性
			 */
			StringBuffer warning = new StringBuffer("");
			// Only the first missing field is named, in order licence, engine, frame, model,
			// enroll date; the vehicle style description is checked only for ecdemic vehicles and
			// only when every earlier field is present.
			if (!noLicenseCheck.isChecked()
					&& TextUtils.isEmpty(getText(licenseNoEdit))) {
				warning.append("号牌号码");
			} else if (TextUtils.isEmpty(getText(engineNoEdit))) {
				warning.append("发动机号");
			} else if (TextUtils.isEmpty(getText(frameNoEdit))) {
				warning.append("车架号");
			} else if (TextUtils.isEmpty(getText(modelNameEdit))) {
				warning.append("车辆型号");
			} else if (TextUtils.isEmpty(getText(enrollDateEdit))) {
				warning.append("初登日期");
			} else if (ecdemicCheck.isChecked()) {
				if (("3101".equals(makeCompanyCode) || "3109"
						.equals(makeCompanyCode))
						&& TextUtils.isEmpty(getText(vehicleStyleEdit))) {
					warning.append("车辆类型描述");
				}
				if ("1101".equals(makeCompanyCode)
						&& TextUtils.isEmpty(getText(vehicleStyleDescEdit))) {
					warning.append("车辆类型描述");
				}
			}
			if (!warning.toString().trim().equals("")) {
				toast(warning + "不能为空!");
			} else if (getText(frameNoEdit).length() != 17) {
				toast("车架号必须为17位！");
			} else if ((1 == invoiceCheckResult) && EstarDdApplication.flagG
					&& ("3101".equals(makeCompanyCode) || "3109"
							.equals(makeCompanyCode))) {
				if (TextUtils.isEmpty(purchaseInvoiceEdit.getText().toString())) {
					toast("购车发票日期不能为空");
				} else if (1 == DateUtil.compareDates(purchaseInvoiceEdit.getText().toString(),
						PrecisionCal_KindInfo.startDateView.getText().toString())) {
					toast("购车发票日期且必须小于等于保险起期");
				} else {
					isInput = true;
				}
			} else {
				isInput = true;
			}
		} else {// 点击精友查询按钮
			if (TextUtils.isEmpty(getText(frameNoEdit))) {
				toast("车架号不能为空");
				isInput = false;
			} else if (getText(frameNoEdit).length() != 17) {
				toast("车架号必须为17位！");
				isInput = false;
			} else if (TextUtils.isEmpty(getText(enrollDateEdit))) {
				toast("车初登日期不能为空");
				isInput = false;
			} else {
				isInput = true;
			}
		}

		if (isInput) {
			carInfo.setSearchTag(searchTag);// 值为'0' 点击查询按钮  值为'1' 点击精友查询
			carInfo.setNoLicenseFlag(noLicenseCheck.isChecked() ? "1" : "0");
			carInfo.setLicenseNo(licenseNoEdit.getText().toString());
			carInfo.setLicenseType(spinnerHelper
					.getSelectedValue(licenseTypeSpinner));
			carInfo.setFrameNo(frameNoEdit.getText().toString());
			carInfo.setEngineNo(engineNoEdit.getText().toString());
			carInfo.setEnrollDate(enrollDateEdit.getText().toString());
			carInfo.setTransferDate(transferDateEdit.getText().toString());
			carInfo.setModelName(modelNameEdit.getText().toString());
			carInfo.setEcdemicVehicle(ecdemicCheck.getText().toString());
			carInfo.setUseNatureCode(spinnerHelper
					.getSelectedValue(useNatureSpinner));
			carInfo.setCarKindCode(spinnerHelper.translateBackward(
					R.array.carKindCode_value, R.array.carKindCode_key,
					carKindText.getText().toString()));

			quoteRequest.setBusinessNature(spinnerHelper
					.getSelectedValue(businessNatureSpinner));
			otherInfo.setArbitBoardname(arbitBoardSpinner.getSelectedItem()
					.toString());
			quoteRequest.setOther(otherInfo);
			if ("0".equals(agentMode)) {
				quoteRequest.setHandler2Name(internalAgentSpinner
						.getSelectedItem().toString());
				quoteRequest.setComCode(spinnerHelper
						.getSelectedValue(comCodeSpinner));
			} else {
				quoteRequest.setComCode(spinnerHelper
						.getSelectedValue(comCodeSpinner));
			}
			carInfo.setVehicleBrand(carAliasEdit.getText().toString());
			carInfo.setProducerCode(spinnerHelper
					.getSelectedValue(producerSpinner));
			// The ecdemic flag is stored as "1" or "0" here, replacing the check box text stored a
			// few steps earlier.
			carInfo.setEcdemicVehicle(ecdemicCheck.isChecked() ? "1" : "0");
			if (EstarDdApplication.flagG && ("3101".equals(makeCompanyCode) || "3109".equals(makeCompanyCode))
					&& ecdemicCheck.isChecked()) {
				carInfo.setVehicleStyleDesc(vehicleStyleEdit.getText().toString());
			}
			if (EstarDdApplication.flagE && "1101".equals(makeCompanyCode)) {
				carInfo.setVehicleStyleDesc(vehicleStyleDescEdit.getText().toString());
			}
			ownerPrivy.setInsuredFlag("001000");// 车主
			ownerPrivy.setInsuredName(insuredNameEdit.getText().toString());
			carInfo.setCarinsureDrelation(spinnerHelper
					.getSelectedValue(insureRelationSpinner));
			ownerPrivy.setIdentifyType(spinnerHelper
					.getSelectedValue(identifyTypeSpinner));
			ownerPrivy.setIdentifyNumber(identifyNumberEdit.getText()
					.toString());
			ownerPrivy.setUnitType(spinnerHelper
					.getSelectedValue(unitTypeSpinner));
			// The birth-year field becomes an age: currentYear minus the entered year.
			if (!driverAgeEdit.getText().toString().trim().equals("")) {
				ownerPrivy.setDriverAge(new StringBuilder(String
						.valueOf(Integer.parseInt(currentYear)
								- Integer.parseInt(driverAgeEdit.getText()
										.toString()))).toString());
			}
			if (!"01".equals(spinnerHelper
					.getSelectedValue(identifyTypeSpinner))) {
				ownerPrivy.setSex(spinnerHelper.getSelectedValue(sexSpinner));
			}
			// saveCarInfo builds a new ownerPrivy, so the carOwner extra is that new object rather
			// than the one filled just above.
			saveCarInfo();
			Intent intent = new Intent();
			intent.setClass(this, PrecisionCal_CarSearch.class);
			intent.putExtra("car", carInfo);
			intent.putExtra("carOwner", ownerPrivy);
			intent.putExtra("BusinessNature", quoteRequest.getBusinessNature());
			if (!TextUtils.isEmpty(makeCompanyOverride)) {
				intent.putExtra("makeCompany", makeCompanyOverride);
			} else {
				intent.putExtra("makeCompany", prefs5.getString("makeCompany", ""));
			}

			// Cost-list companies pass the insured nature and unit type of the last "010000"
			// privy, or "3" and "" when there is none.
			if (companyRule.isInCostList(makeCompanyCode)) {
				List<PrivyVO> list = quoteRequest.getPrivy();
				PrivyVO privyVO = new PrivyVO();
				boolean ownerExist = false;
				if (list != null && list.size() > 0) {
					for (PrivyVO privyVO2 : list) {
						if ("010000".equals(privyVO2.getInsuredFlag())) {
							ownerExist = true;
							privyVO = privyVO2;
						}
					}
				}
				if (ownerExist) {
					intent.putExtra("insuredNature",
							privyVO.getInsuredNature());
					intent.putExtra("unitType",
							privyVO.getUnitType());
				} else {
					intent.putExtra("insuredNature", "3");
					intent.putExtra("unitType", "");
				}
			}
			intent.putExtra("startTm", quoteRequest.getStartDate());
			// The check code and checkNo are sent only with flagD under 3201 and a typed code; the
			// field is then cleared so each code is used for one search.
			if (EstarDdApplication.flagD && "3201".equals(makeCompanyCode)
					&& !TextUtils.isEmpty(checkCodeEdit.getText().toString())) {// 检验码不为空才传递
				intent.putExtra("checkCode", checkCodeEdit.getText()
						.toString());
				intent.putExtra("checkNo", checkNoValue);
			}
			checkCodeEdit.setText("");// 检验码
			getParent().startActivityForResult(intent, 1);
			hasQueried = true;
		}
	}

	/**
	 * Switches on the result code, not the request code: RESULT_OK handles only the camera
	 * capture, 0x01 applies a vehicle search result, 0x02 appends an added driver, and any other
	 * code is ignored.
	 */
	public final void handleActivityResult(int requestCode, int resultCode,
			Intent intent) {

		activityResultPending = false;
		switch (resultCode) {
		case RESULT_OK:
			if (requestCode == cameraRequestCode) {
				imageType = intent.getStringExtra("com.miririx.irs.EXTRA_IMAGE_TYPE");
				String imagePath = intent.getStringExtra("com.miririx.irs.EXTRA_IMAGE_FILE_NAME");

				// Passes only the part of the path after the last "/" to the recognition task; a
				// null path extra makes this throw.
				String fileName = imagePath.substring(imagePath.lastIndexOf("/") + 1);

				new VehicleImageRecognizeTask(this).execute(imageType, fileName);
			}
			break;

		case 0x01:
			// Marks a search as done ("1") and the car as unchanged ("2"), replaces the car,
			// searched vehicle and owner, then re-runs fillCarInfo. An exception anywhere is
			// printed and swallowed, so fields set before it stay changed.
			try {
				resultReady = true;
				quoteStatus = "1";
				carChangeFlag = "2";
				carInfo = (CarVO) intent.getExtras().getSerializable("car");
				vehicleJingyou = (VehicleJingyouVO) intent.getExtras().getSerializable(
						"jycc");
				ownerPrivy = (PrivyVO) intent.getExtras().getSerializable(
						"carOwner");
				platformPriceType = intent.getExtras().getString(
						"platformPriceType");
				vehicleDescription = intent.getExtras().getString(
						"vehicleDescription");
				quoteRequest.setBusinessNature(intent.getExtras().getString(
						"BusinessNature"));

				if (quoteRequest != null) {
					quoteRequest.setCar(carInfo);// 车辆信息
					if (vehicleJingyou != null) {
						CarTaxVO carTaxVO = new CarTaxVO();
						carTaxVO.setHfCode(vehicleJingyou.getHfCode());
						carTaxVO.setHfName(vehicleJingyou.getHfName());
						quoteRequest.setCarTax(carTaxVO);
					}
				}

				// The returned car's extend info is merged into extendInfoMap so fillCarInfo shows
				// it.
				if (carInfo != null) {
					List<ExtendInfoVO> list = carInfo.getExtendInfo();
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							ExtendInfoVO extendInfoVO = list.get(i);
							extendInfoMap.put(extendInfoVO.getKey(),
									extendInfoVO.getValue());
						}
					}
				}

				isShowCheckNo = intent.getBooleanExtra("isShowCheckNoLinear", false);
				if (EstarDdApplication.flagD) {
					if ("3201".equals(makeCompanyCode)) {
						checkInfoList = (List<ExtendInfoVO>) intent.getExtras().getSerializable("checkInfo");
						// The check-code row appears only with a non-empty check list and
						// isShowCheckNo; "checkNo" is kept for the next search, "checkCode" is
						// decoded into the image, and "pmMotorUsageTypeCode" is stored.
						if (checkInfoList != null && checkInfoList.size() > 0 && isShowCheckNo) {
							checkNoLayout.setVisibility(View.VISIBLE);
							for (ExtendInfoVO extendInfoVO : checkInfoList) {
								if ("checkNo".equals(extendInfoVO.getKey())) {// 检验码
									checkNoValue = extendInfoVO.getValue();
								} else if ("checkCode".equals(extendInfoVO.getKey())) {// 验证码图片
									checkCodeImage.setImageBitmap(CaptchaDecoder.decode(extendInfoVO.getValue()));
								} else if (!"errMsg".equals(extendInfoVO.getKey())
										&& "pmMotorUsageTypeCode".equals(extendInfoVO.getKey())) {// 车辆类型
									motorUsageCode = extendInfoVO.getValue();
								}
							}
						} else {
							checkNoLayout.setVisibility(View.GONE);
						}
					} else {
						checkNoLayout.setVisibility(View.GONE);
					}
				}
				fillCarInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		// Adds the returned privy to the drivers and rebuilds the adapter and list height;
		// saveCarInfo later moves the list into the request.
		case 0x02:
			PrivyVO privyVO = (PrivyVO) intent.getExtras().getSerializable(
					"privy");
			driverList.add(privyVO);
			driverListView.setVisibility(View.VISIBLE);
			driverAdapter = new CarInfoDriItemAdapter(
					PrecisionCal_CarInfo.this, driverList);
			driverListView.setAdapter(driverAdapter);
			driverAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(driverListView);
			break;

		default:
			break;
		}
	}

	/**
	 * Posts a single string under "value" with what 0 to valueHandler for UI-thread handling.
	 */
	public final void sendValueMessage(String value) {
		Message message = new Message();
		Bundle bundle = new Bundle();
		bundle.putString("value", value);
		message.setData(bundle);
		message.what = 0x0;
		valueHandler.sendMessage(message);
	}

	/**
	 * Shows four recognized values in editable fields; OwnerInfoDialogListener receives them on
	 * OK, and Cancel goes to DismissDialogListener.
	 */
	public final void showRecognizeDialog(String licenseNoText,
			String licenseTypeCode, String engineNoText, String frameNoText) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View viewLayout2 = inflater.inflate(R.layout.precision_cal_irs_update, null);
		final EditText licenseNo = (EditText) viewLayout2
				.findViewById(R.id.etLicenseNo);
		final EditText licenseType = (EditText) viewLayout2
				.findViewById(R.id.etFrameNo);
		final EditText engineNo = (EditText) viewLayout2
				.findViewById(R.id.etEngineNo);
		final EditText frameNo = (EditText) viewLayout2
				.findViewById(R.id.etModelName);

		licenseNo.setText(licenseNoText);
		licenseType.setText(licenseTypeCode);
		engineNo.setText(engineNoText);
		frameNo.setText(frameNoText);
		dialog.setIcon(R.drawable.icon);
		dialog.setTitle("识别结果");
		dialog.setView(viewLayout2);
		dialog.setPositiveButton("确定", new OwnerInfoDialogListener(this, licenseNo, licenseType, frameNo, engineNo));
		dialog.setNegativeButton("取消", new DismissDialogListener(this));
		dialog.create().show();
	}

	// 图片识别请求报文
	static String buildRecognizeImageRequest(PrecisionCal_CarInfo info) throws IOException, JSONException {
		// Builds a recognizeImage request carrying the first four characters of the company code,
		// the staff code, the image type and the captured file encoded with ByteEncoder. The file
		// is read in a single read into a buffer sized by available(); irsImagePath must be
		// non-null. As a side effect info.staffCode is set from the "username" preference.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "picture");
		head.put("method", "recognizeImage");
		request.put("head", head);
		info.staffCode = info.prefs5.getString("username", "");
		JSONObject data = new JSONObject();
		if (!TextUtils.isEmpty(info.makeCompanyOverride)) {
			data.put("comCode", info.makeCompanyOverride.substring(0, 4));
		} else {
			data.put("comCode", info.prefs5.getString("makeCompany", "").substring(0, 4));
		}
		data.put("staffCode", info.staffCode);
		data.put("imageType", info.imageType);
		String imagePath = info.irsImagePath;
		FileInputStream stream = new FileInputStream(imagePath);
		byte[] imageBytes = new byte[stream.available()];
		stream.read(imageBytes);
		stream.close();
		String encoded = ByteEncoder.encode(imageBytes);
		System.gc();
		data.put("bytes", encoded);
		request.put("data", data);
		return request.toString();
	}

	/**
	 * 添加指定驾驶员
	 */
	public void addDriver(View v) {
		// At most three drivers can be added: with three or more the prompt shows and nothing
		// opens. The parent starts PrecisionCal_AddDriver with request code 11.
		Intent intent = new Intent();
		intent.setClass(this, PrecisionCal_AddDriver.class);
		if (driverList.size() >= 3) {
			toast("指定驾驶员最多只能添加3个");
		} else {
			getParent().startActivityForResult(intent, 11);
		}
	}

	/**
	 * 删除最后一个指定驾驶员
	 */
	public void delDriver(View v) {
		// Removes only the last driver and rebuilds the adapter and list height; with no drivers
		// it prompts instead.
		if (driverList.size() > 0) {
			driverList.remove(driverList.size() - 1);
			driverAdapter = new CarInfoDriItemAdapter(
					PrecisionCal_CarInfo.this, driverList);
			driverListView.setAdapter(driverAdapter);
			driverAdapter.notifyDataSetChanged();
			ListViewUtils.setListViewHeight(driverListView);
		} else {
			toast("请添加驾驶员信息");
		}
	}

	/**
	 * 保存车辆信息并返回
	 */
	@Override
	public void backBut(View v) {
		// Saves first so the returned request carries the current fields, then returns it under
		// "vo" with result code 1.
		saveCarInfo();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		Log.i(logTag, "车辆信息返回：" + quoteRequest.getCar().getModelName());
		bundle.putSerializable("vo", quoteRequest);
		intent.putExtras(bundle);
		setResult(1, intent);
		finish();
	}

	/**
	 * Both key overrides skip the superclass handling and report every key event as unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	// 计算车辆实际价值
	final double calcActualValue() {
		// Derives the actual value from the purchase price, seats, tons, use nature and car kind
		// on screen, plus the enroll date stored in the request's car, not the field. The end date
		// is the start date from QuoteMenuActivity, or tomorrow when that text is "". Returns 0.0
		// when the request has no car or enroll date; blank numeric fields count as 0.0, and a
		// date parse failure leaves that date null.
		double actualValue = 0.0;
		CarVO car = this.quoteRequest.getCar();
		double purchasePrice = Double
				.parseDouble(((purchasePriceEdit.getText().toString()) == null || ""
						.equals(purchasePriceEdit.getText().toString())) ? "0.0"
						: purchasePriceEdit.getText().toString());
		String useNatureCode = spinnerHelper
				.getSelectedValue(useNatureSpinner);
		double countPerson = Double
				.parseDouble(((seatCountEdit.getText().toString()) == null || ""
						.equals(seatCountEdit.getText().toString())) ? "0.0"
						: seatCountEdit.getText().toString());
		String carKindCode = spinnerHelper.translateBackward(R.array.carKindCode_value, R.array.carKindCode_key, carKindText.getText().toString());
		double ton = Double.parseDouble(((tonCountEdit.getText().toString()) == null || "".equals(tonCountEdit.getText().toString())) ? "0.0" : tonCountEdit.getText().toString());
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		if (null != car && null != car.getEnrollDate()) {
			Date d1 = null;
			Date d2 = null;
			try {
				d1 = simpleDateFormat.parse(car.getEnrollDate());
				Calendar calendar = Calendar.getInstance();
				calendar.add(Calendar.DAY_OF_MONTH, 1);
				// 起保时间不存在时，使用次日日期，反之使用起保时间
				if ("".equals(QuoteMenuActivity.getKindDisplayText())) {
					d2 = calendar.getTime();
				} else {
					SimpleDateFormat startDateFormat = new SimpleDateFormat("yyyy-MM-dd");
					d2 = startDateFormat.parse(QuoteMenuActivity.getKindDisplayText());
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}

			actualValue = calculateVehiclePrice(purchasePrice, useNatureCode,
					countPerson, carKindCode, ton, d1, d2);
		}
		return actualValue;

	}


	/**
	 * Walks the tree depth-first and returns every descendant of any type, each parent before its
	 * children; a view with no children gives an empty list.
	 */
	private List<View> collectEditTexts(View view) {
		List<View> result = new ArrayList<View>();

		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);

				result.add(child);

				result.addAll(this.collectEditTexts(child));
			}
		}
		return result;
	}

	/**
	 * Disables every collected view; views created after fillCarInfo collected the list stay
	 * enabled.
	 */
	public final void disableAllViews() {
		for (int i = 0; i < this.disabledViews.size(); i++) {
			this.disabledViews.get(i).setEnabled(false);
		}
	}

	/**
	 * A name made only of spaces counts as empty.
	 */
	public final boolean isInsuredNameEmpty() {
		if ("".equals(insuredNameEdit.getText().toString().trim())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false when any check fails, showing a prompt for each failure. With ID type "01",
	 * each kind whose code is "3101" or "3109" requires an 18-character ID, so two such kinds can
	 * repeat the prompt. Any other ID type requires the birth-year field.
	 */
	public final boolean validateIdentity() {
		boolean flag = true;
		List<KindVO> list = quoteRequest.getKinds();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				if ("3101".equals(list.get(i).getKindCode())
						|| "3109".equals(list.get(i).getKindCode())) {

					if ("01".equals(spinnerHelper
							.getSelectedValue(identifyTypeSpinner))) {
						if ("".equals(identifyNumberEdit.getText().toString()
								.trim())) {
							toast("身份证号码不能为空");
							flag = false;
						} else {
							if (identifyNumberEdit.getText().toString().trim()
									.length() != 18) {
								toast("身份证号码必须是18位");
								flag = false;
							}
						}
					}
				}
			}
		}
		if (!"01".equals(spinnerHelper.getSelectedValue(identifyTypeSpinner))) {
			if ("".equals(driverAgeEdit.getText().toString().trim())) {
				toast("出生年月不能为空");
				flag = false;
			}
		}

		return flag;
	}

	// 代理人查询请求报文
	static String buildAgentQueryRequest(PrecisionCal_CarInfo info, String queryType) throws JSONException {
		// Builds an agentQuery request. Query type "1" uses the request's business nature and the
		// saved agent code; "unAgent" uses business nature "0101" and the user name with
		// requestType "02"; any other type takes the screen values with requestType "01".
		// Cost-list companies send risk code "DDG", all others "DDH". Unlike the image request,
		// the full company code is sent.
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "agentQuery");
		request.put("head", head);
		info.staffCode = info.prefs5.getString("username", "");
		JSONObject agentMsg = new JSONObject();
		if (!TextUtils.isEmpty(info.makeCompanyOverride)) {
			agentMsg.put("comCode", info.makeCompanyOverride);
		} else {
			agentMsg.put("comCode", info.prefs5.getString("makeCompany", ""));
		}
		if (queryType.equals("1")) {
			agentMsg.put("businessNature", info.quoteRequest.getBusinessNature());
			agentMsg.put("agentCode", info.agentInfo.getAgencyCode());
		} else if ("unAgent".equals(queryType)) {
			agentMsg.put("businessNature", "0101");
			agentMsg.put("agentCode", info.prefs5.getString("username", ""));
		} else {
			agentMsg.put("businessNature", info.spinnerHelper.getSelectedValue(info.businessNatureSpinner));
			agentMsg.put("agentCode", info.agentCodeEdit.getText().toString());
		}
		if ("unAgent".equals(queryType)) {
			agentMsg.put("requestType", "02");
		} else {
			agentMsg.put("requestType", "01");
		}
		if (info.companyRule.isInCostList(info.makeCompanyCode)) {
			agentMsg.put("riskCode", "DDG");
		} else {
			agentMsg.put("riskCode", "DDH");
		}
		JSONObject data = new JSONObject();
		data.put("salesAgentMsg", agentMsg);
		request.put("data", data);
		return request.toString();
	}

	/**
	 * Shows a computed actual value and use-years on the UI.
	 */
	public final void showPriceResult(String v, String year) {
		Log.i(logTag, "车辆实际价格=-----" + v);
		this.actualValueText.setText(v);// 车辆实际价
		userYearText.setText(year);// 车辆使用年限
	}

	/**
	 * Static so other screens can update the use-years label; it writes to the label of the most
	 * recently created instance.
	 */
	public static void setPremiumText(String year) {
		userYearText.setText(year);// 车辆使用年限
	}

	/**
	 * Reads the static enroll-date field, so it needs onCreate to have run at least once.
	 */
	public static String getEnrollDateText() {
		return enrollDateEdit.getText().toString();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Handles only a car-kind choice (request code 100 with RESULT_OK). Cost-list companies
		// reload the use-nature spinner when the kind's group changes: a code starting with "T"
		// loads the CT arrays, "A0" the CA arrays, and "H0", "I0", "I1" or "G0" the CH arrays.
		// Moving from T1 to T2 keeps the group "T", so the spinner is not reloaded.
		if (-1 == resultCode && 100 == requestCode) {
			newCarKindName = data.getStringExtra("carKindName");
			carKindText.setText(newCarKindName);
			if (companyRule.isInCostList(this.makeCompanyCode)) {
				carKindCode = spinnerHelper.translateBackward(R.array.carKindCode_value, R.array.carKindCode_key, newCarKindName);
				// 按车辆种类切换使用性质数据源
				if (carKindCode.startsWith("T") && !"T".equals(carKindCategory)) {
					carKindCategory = "T";
					spinnerHelper.setSpinnerFromArraysReversed(useNatureSpinner, R.array.useNatureCode_CT_value, R.array.useNatureCode_CT_key, carKindDefault);
				} else if ("A0".equals(carKindCode) && !"A".equals(carKindCategory)) {
					carKindCategory = "A";
					spinnerHelper.setSpinnerFromArraysReversed(useNatureSpinner, R.array.useNatureCode_CA_value, R.array.useNatureCode_CA_key, carKindDefault);
				} else if (("H0".equals(carKindCode)
						|| "I0".equals(carKindCode)
						|| "I1".equals(carKindCode) || "G0"
							.equals(carKindCode))
						&& !"HIG".equals(carKindCategory)) {
					carKindCategory = "HIG";
					spinnerHelper.setSpinnerFromArraysReversed(useNatureSpinner, R.array.useNatureCode_CH_value, R.array.useNatureCode_CH_key, carKindDefault);
				}
				// After a search, a kind other than the searched car's sets the change flag.
				// validateInput then blocks submission until the vehicle is queried again.
				if ((quoteStatus.equals("1"))
						&& !(carKindCode.equals(carInfo.getCarKindCode()))) {
					carChangeFlag = "1";
					toast("车辆种类更改，请重新查询车型！");
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 保存验证码信息，避免界面重建时丢失
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

		// Only the check-code extend list is saved across recreation; onRestoreInstanceState reads
		// it back under the same key.
		super.onSaveInstanceState(outState);
		if (checkInfoList != null) {
			outState.putSerializable("checkExtendInfo", (Serializable) checkInfoList);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		checkInfoList = (List<ExtendInfoVO>) savedInstanceState
				.getSerializable("checkExtendInfo");
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// "Yes" shows the agent fields and, when the request was already in agent mode, restores
		// its business nature and agent code; it then sets agent mode "1". "No" clears the agent
		// spinners and code, sets mode "0" and fetches the internal agents.
		if (checkedId == R.id.gerenjidaili_yes) {
			agentDetailLayout.setVisibility(View.VISIBLE);
			noAgentLayout.setVisibility(View.GONE);
			if (quoteRequest != null && quoteRequest.getIsAgentMode() != null
					&& !quoteRequest.getIsAgentMode().equals("")) {
				if (quoteRequest.getIsAgentMode().equals("1")) {
					spinnerHelper.setSpinnerFromArraysReversed(
							shadowAgentSpinner, R.array.yewulaiyuan_taxFlag1_value,
							R.array.yewulaiyuan_taxFlag1_key, "");
					spinnerHelper.setSpinnerFromArraysReversed(agreementSpinner,
							R.array.yewulaiyuan_taxFlag2_value,
							R.array.yewulaiyuan_taxFlag2_key, "");
					spinnerHelper.setSpinnerFromArraysReversed(
							businessNatureSpinner,
							R.array.yewulaiyuan_taxFlag_value,
							R.array.yewulaiyuan_taxFlag_key,
							quoteRequest.getBusinessNature());
					if (agentInfo != null) {
						agentCodeEdit.setText(agentInfo.getAgencyCode());
					}
				}
			}
			quoteRequest.setIsAgentMode("1");
		} else {
			agentDetailLayout.setVisibility(View.GONE);
			noAgentLayout.setVisibility(View.VISIBLE);
			quoteRequest.setIsAgentMode("0");
			spinnerHelper.setSpinnerFromArraysReversed(shadowAgentSpinner,
					R.array.yewulaiyuan_taxFlag1_value, R.array.yewulaiyuan_taxFlag1_key, "");
			spinnerHelper.setSpinnerFromArraysReversed(agreementSpinner,
					R.array.yewulaiyuan_taxFlag2_value, R.array.yewulaiyuan_taxFlag2_key, "");
			spinnerHelper.setSpinnerFromArraysReversed(businessNatureSpinner,
					R.array.yewulaiyuan_taxFlag_value, R.array.yewulaiyuan_taxFlag_key, "");
			agentCodeEdit.setText("");
			new QuerySalesAgentTask(this, "unAgent").execute();

		}
	}

	// 暂存或者查询按钮点击事件
	@Override
	public void onClick(View view) {
		// The quryCar button runs doQuote with "1" (the short frame and enroll-date check) and
		// quryCarBtn runs it with "0" (the full check); other ids are ignored.
		switch (view.getId()) {
		case R.id.quryCar:
			doQuote("1");
			break;
		case R.id.quryCarBtn:
			doQuote("0");
			break;
		default:
			break;
		}
	}

}
