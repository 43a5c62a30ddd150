/*
 * Fills, syncs, saves and checks the applicant and insured parties, invoice details, sales person
 * fields and auto-renewal bank data of a precise quote, as a child screen of QuoteMenuActivity.
 * onCreate binds the widgets, takes the shared request and response from the parent, picks the two
 * party entries by flag, loads the form, and sets visibility rules keyed on makeCompany's first
 * four characters and each party's nature. savePrivyInfo rebuilds the flagged entries, VAT info,
 * project channel, sales and auto-renewal data and stores the request on the parent. validateInput
 * then judges that saved list together with the live widgets.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.IdCardUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.IProjectChannelVO;
import com.lanlarel.dd.mobile.jsonvo.ProjectChannelVO;
import com.lanlarel.dd.mobile.jsonvo.SalesVO;
import com.lanlarel.dd.mobile.jsonvo.VatInfoVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.mypolicy.domain.AutoRenewalVO;
import com.lanlarel.dd.mobile.net.CostChecker;
import com.lanlarel.dd.mobile.net.DateUtil;
import com.lanlarel.dd.mobile.net.DialogHelper;
import com.lanlarel.dd.mobile.premium.adapter.StringListAdapter;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteResponseVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 精确报价 客户信息（投保人、被保人）
 * 
 */
@SuppressWarnings("unchecked")
public class PrecisionCal_Customer extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Static, so it is shared by every instance and outlives this activity. onCreate replaces it
	 * only when the parent has a quote response, and creates an empty SalesVO only while it is
	 * still null, so values from an earlier screen can carry over.
	 */
	static SalesVO salesInfo;

	LinearLayout rootLayout;

	RadioGroup applicantNatureGroup;
	RadioButton applicantCompanyRadio, applicantPersonalRadio;
	EditText applicantNameEdit, applicantMobileEdit, applicantPersonalIdEdit, applicantAddressEdit, applicantZipEdit;
	Spinner applicantIdTypeSpinner, applicantUnitTypeSpinner;
	EditText applicantCompanyIdEdit;
	LinearLayout applicantPersonalIdTypeRow, applicantPersonalIdNumberRow, applicantCompanyIdTypeRow,
			applicantCompanyIdNumberRow;

	/**
	 * The box drives copying: when checked, savePrivyInfo builds the insured entry from the
	 * applicant widgets. The check is the one checkPrivyConsistency clears when the 001000 entry
	 * no longer matches the applicant.
	 */
	CheckBox sameAsInsuredBox, sameAsInsuredCheck;
	LinearLayout sameAsInsuredRow;
	RadioGroup insuredNatureGroup;
	RadioButton insuredCompanyRadio, insuredPersonalRadio;
	EditText insuredNameEdit, insuredMobileEdit, insuredPersonalIdEdit, insuredAddressEdit, insuredZipEdit;
	EditText insuredCompanyIdEdit;
	Spinner insuredIdTypeSpinner, insuredUnitTypeSpinner;
	LinearLayout insuredPersonalIdTypeRow, insuredPersonalIdNumberRow, insuredCompanyIdTypeRow,
			insuredCompanyIdNumberRow;

	EditText invoiceNameEdit;

	EditText taxPayerNoEdit;
	EditText taxRegistryAddressEdit;
	EditText bankNameEdit;
	EditText accountNumberEdit;

	Spinner companyNameTypeSpinner, clientTypeSpinner, taxPayerTypeSpinner, invoiceTypeSpinner;
	TextView taxPayerNoLabel, taxRegistryAddressLabel, bankNameLabel, accountNumberLabel;
	VatInfoVO vatInfo;

	private LinearLayout agentInfoRow;
	private EditText salesManNameEdit;
	private EditText occupationIdEdit;
	private EditText salesMobileEdit;
	private EditText agentPermitNoEdit;
	private LinearLayout agentPermitRow;
	private LinearLayout occupationRow;
	private LinearLayout salesMobileRow;

	TextView applicantNoticeText;
	TextView companyNoticeText;
	EditText vatMobileEdit;
	private EditText vatEmailEdit;

	List<View> allViews;
	private CustomerUpdateReceiver notifyReceiver;
	CostChecker costChecker;

	LinearLayout companyInfoRow, companyExtraRow;
	Spinner applicantCompanyIdTypeSpinner, insuredCompanyIdTypeSpinner;
	TextView applicantWarnText, insuredWarnText, applicantExtraLabel, insuredExtraLabel;

	RadioButton checkedApplicantRadio, checkedInsuredRadio;

	String clientInfoClassName = "com.lanlarel.dd.mobile.premium.activity.PrecisionCal_ClientInfo";

	SpinnerHelper spinnerHelper = new SpinnerHelper(this);

	public String receivedMakeCompany = "";
	/**
	 * Starts from the "makeCompany" preference and is replaced by any non-empty broadcast value.
	 * Its first four characters choose the rule sets throughout the class, so it must hold at
	 * least four characters before any of them runs.
	 */
	public String makeCompany = "";

	private SharedPreferences prefs = null;

	/**
	 * Shared with the parent QuoteMenuActivity. onCreate reads it once, and savePrivyInfo fetches
	 * the parent's object again and writes the result back.
	 */
	PreciseQuoteRequestVO quoteRequest = null;
	private PreciseQuoteResponseVO quoteResponse = null;

	PrivyVO applicantPrivy = new PrivyVO();
	PrivyVO insuredPrivy = new PrivyVO();

	/**
	 * Tags that mark the applicant and insured entries in the request's privy list. savePrivyInfo
	 * drops every entry carrying either tag and adds fresh ones, while entries with any other tag
	 * pass through unchanged.
	 */
	String applicantFlag = "100000";
	String insuredFlag = "010000";
	List<PrivyVO> privyList = null;

	String pendingCode = "";
	String pendingName = "";
	String pendingValue = "";

	Spinner repairChannelSpinner = null;
	Spinner projectSpinner = null;
	/**
	 * saveProjectChannel scans this list to turn the selected spinner labels back into codes;
	 * onCreate starts it empty.
	 */
	List<IProjectChannelVO> projectChannels = null;
	List<Map<String, String>> projectChannelMaps = null;
	List<String> projectNames = null;
	List<String> repairChannelNames = null;

	public boolean sameAsInsuredChecked = false;

	EditText companyNameEdit;
	EditText vatPhoneEdit;

	TextView invoiceTipText;
	CheckBox autoRenewalCheck;
	private CheckBox autoRenewalPointCheck;
	private EditText autoRenewalPointEdit;
	EditText accountNameEdit, bankIdNumberEdit, renewalPhoneEdit;
	LinearLayout autoRenewalRow, autoRenewalDetailRow;
	Spinner renewalIdTypeSpinner;
	AutoCompleteTextView bankNameInput;
	private Button openPopupButton;
	PopupWindow popupWindow;
	/**
	 * One array feeds both the auto-complete bank field and the popup list. savePrivyInfo maps the
	 * typed name back to a code through the matching key array, so a name typed outside this list
	 * has no entry to map to.
	 */
	String[] bankNames;
	private EditText accountNoEdit;

	String fromSource; // 来源
	LinearLayout applicantPersonalStartRow, applicantPersonalEndRow, applicantCompanyStartRow, applicantCompanyEndRow,
			applicantLongTermRow;
	LinearLayout insuredPersonalStartRow, insuredPersonalEndRow, insuredCompanyStartRow, insuredCompanyEndRow,
			insuredLongTermRow;
	EditText applicantPersonalStartEdit, applicantPersonalEndEdit, applicantCompanyStartEdit, applicantCompanyEndEdit;
	EditText insuredPersonalStartEdit, insuredPersonalEndEdit, insuredCompanyStartEdit, insuredCompanyEndEdit;
	private CheckBox applicantPersonalLongTermCheck, applicantCompanyLongTermCheck, insuredPersonalLongTermCheck,
			insuredCompanyLongTermCheck;
	Spinner applicantOccupationSpinner, insuredOccupationSpinner;

	int currentYear;

	/**
	 * Set at the end of onCreate to 1 for a company radio and 2 for a personal one; it stays 0 if
	 * neither radio is checked.
	 */
	public int applicantType; // 投保人类型
	public int insuredType; // 被保人类型

	PrecisionCal_Customer$MyReceivers receiver;

	// 客户信息各监听器所用的控件与数据
	View visibilityLayout;
	String identifyNumberCache = "", identifyTypeCache = "", insuredNameCache = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.precision_cal_customer);
		// Keeps the soft keyboard closed when the screen opens, even though many fields are
		// editable.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		rootLayout = (LinearLayout) findViewById(R.id.iliner_ins_user);

		applicantNatureGroup = (RadioGroup) findViewById(R.id.toubaoleixin);
		applicantCompanyRadio = (RadioButton) findViewById(R.id.toubaoleixin_dept);
		applicantPersonalRadio = (RadioButton) findViewById(R.id.toubaoleixin_custome);
		applicantNameEdit = (EditText) findViewById(R.id.toubaoren_insuredName);
		applicantMobileEdit = (EditText) findViewById(R.id.toubaoren_mobile);
		applicantPersonalIdEdit = (EditText) findViewById(R.id.toubaoren_identifyNumber);
		applicantAddressEdit = (EditText) findViewById(R.id.toubaoren_insuredAddress);
		applicantZipEdit = (EditText) findViewById(R.id.toubaoren_postCode);

		applicantIdTypeSpinner = (Spinner) findViewById(R.id.toubaoren_identifyType);
		applicantUnitTypeSpinner = (Spinner) findViewById(R.id.toubaoren_unitType);
		applicantCompanyIdEdit = (EditText) findViewById(R.id.toubaoren_appCertificateNum);
		applicantUnitTypeSpinner = (Spinner) findViewById(R.id.toubaoren_unitType);

		applicantPersonalIdTypeRow = (LinearLayout) findViewById(R.id.identifyType_hide1);
		applicantPersonalIdNumberRow = (LinearLayout) findViewById(R.id.identifyNumber_hide1);
		applicantCompanyIdTypeRow = (LinearLayout) findViewById(R.id.appCertificateNum_hide1);
		applicantCompanyIdNumberRow = (LinearLayout) findViewById(R.id.unitType_hide1);

		sameAsInsuredBox = (CheckBox) findViewById(R.id.relationShip);
		sameAsInsuredCheck = (CheckBox) findViewById(R.id.relationCar);
		sameAsInsuredRow = (LinearLayout) findViewById(R.id.ll_beibaoren);

		insuredNatureGroup = (RadioGroup) findViewById(R.id.beibaoleixin);
		insuredCompanyRadio = (RadioButton) findViewById(R.id.beibaoleixin_dept);
		insuredPersonalRadio = (RadioButton) findViewById(R.id.beibaoleixin_custome);
		insuredNameEdit = (EditText) findViewById(R.id.beibaoren_insuredName);
		insuredMobileEdit = (EditText) findViewById(R.id.beibaoren_mobile);
		insuredPersonalIdEdit = (EditText) findViewById(R.id.beibaoren_identifyNumber);
		insuredAddressEdit = (EditText) findViewById(R.id.beibaoren_insuredAddress);
		insuredZipEdit = (EditText) findViewById(R.id.beibaoren_postCode);
		insuredIdTypeSpinner = (Spinner) findViewById(R.id.beibaoren_identifyType);
		insuredCompanyIdEdit = (EditText) findViewById(R.id.beibaoren_appCertificateNum);
		insuredUnitTypeSpinner = (Spinner) findViewById(R.id.beibaoren_unitType);

		insuredPersonalIdTypeRow = (LinearLayout) findViewById(R.id.identifyType_hide2);
		insuredPersonalIdNumberRow = (LinearLayout) findViewById(R.id.identifyNumber_hide2);
		insuredCompanyIdTypeRow = (LinearLayout) findViewById(R.id.appCertificateNum_hide2);
		insuredCompanyIdNumberRow = (LinearLayout) findViewById(R.id.unitType_hide2);

		repairChannelSpinner = (Spinner) findViewById(R.id.q_code);// 渠道选择
		projectSpinner = (Spinner) findViewById(R.id.p_code);// 项目选择

		companyInfoRow = (LinearLayout) findViewById(R.id.tbr_legal_identifyType);
		companyExtraRow = (LinearLayout) findViewById(R.id.bbr_legal_identifyType);
		applicantCompanyIdTypeSpinner = (Spinner) findViewById(R.id.toubaoren_legal_identifyType);
		insuredCompanyIdTypeSpinner = (Spinner) findViewById(R.id.beibaoren_legal_identifyType);
		applicantWarnText = (TextView) findViewById(R.id.toubaoren_number_star);
		insuredWarnText = (TextView) findViewById(R.id.beibaoren_number_star);
		applicantExtraLabel = (TextView) findViewById(R.id.toubaoren_insuredAddress_star);
		insuredExtraLabel = (TextView) findViewById(R.id.beibaoren_insuredAddress_star);

		companyNameTypeSpinner = (Spinner) findViewById(R.id.invoiceHead);
		companyNameEdit = (EditText) findViewById(R.id.taxPayer);
		clientTypeSpinner = (Spinner) findViewById(R.id.customerType);
		taxPayerTypeSpinner = (Spinner) findViewById(R.id.taxPayerType);
		invoiceTypeSpinner = (Spinner) findViewById(R.id.invoiceType);
		invoiceNameEdit = (EditText) findViewById(R.id.companyName);
		taxPayerNoEdit = (EditText) findViewById(R.id.taxPayerNo);
		taxRegistryAddressEdit = (EditText) findViewById(R.id.taxRegistryAddress);
		bankNameEdit = (EditText) findViewById(R.id.bankName);
		accountNumberEdit = (EditText) findViewById(R.id.accountNumber);
		taxPayerNoLabel = (TextView) findViewById(R.id.companyName_star);
		taxRegistryAddressLabel = (TextView) findViewById(R.id.taxRegistryAddress_star);
		bankNameLabel = (TextView) findViewById(R.id.bankName_star);
		accountNumberLabel = (TextView) findViewById(R.id.accountNumber_star);

		agentInfoRow = (LinearLayout) findViewById(R.id.ll_otherInfo);
		salesManNameEdit = (EditText) findViewById(R.id.salesManName);
		occupationIdEdit = (EditText) findViewById(R.id.vocationCode);
		salesMobileEdit = (EditText) findViewById(R.id.mobile);
		agentPermitNoEdit = (EditText) findViewById(R.id.agentPermitNo);
		agentPermitRow = (LinearLayout) findViewById(R.id.ll_agentPermitNo);
		occupationRow = (LinearLayout) findViewById(R.id.ll_vocationCode);
		salesMobileRow = (LinearLayout) findViewById(R.id.ll_mobile);

		applicantNoticeText = (TextView) findViewById(R.id.mobileTelephone_star);
		companyNoticeText = (TextView) findViewById(R.id.taxRegistryMobile_star);
		vatMobileEdit = (EditText) findViewById(R.id.mobileTelephone);
		vatEmailEdit = (EditText) findViewById(R.id.eMail);
		vatPhoneEdit = (EditText) findViewById(R.id.taxRegistryMobile);
		invoiceTipText = (TextView) findViewById(R.id.taxPayerNo_star);
		autoRenewalCheck = (CheckBox) findViewById(R.id.autoRenewal);
		autoRenewalPointCheck = (CheckBox) findViewById(R.id.equalPolicyHolder);
		autoRenewalPointEdit = (EditText) findViewById(R.id.autoRenewalIntegral);
		accountNameEdit = (EditText) findViewById(R.id.accountName);
		accountNoEdit = (EditText) findViewById(R.id.accountEt);
		bankNameInput = (AutoCompleteTextView) findViewById(R.id.bankAccount);
		renewalIdTypeSpinner = (Spinner) findViewById(R.id.accountType);
		bankIdNumberEdit = (EditText) findViewById(R.id.accountNumberEt);
		renewalPhoneEdit = (EditText) findViewById(R.id.bindingPhoneNumber);

		autoRenewalDetailRow = (LinearLayout) findViewById(R.id.ll_account_info);
		autoRenewalRow = (LinearLayout) findViewById(R.id.ll_autoRenewal);
		openPopupButton = (Button) findViewById(R.id.queryBank);

		applicantPersonalStartRow = (LinearLayout) findViewById(R.id.ll_tbr_ziranren_identifyStartDate);
		applicantPersonalEndRow = (LinearLayout) findViewById(R.id.ll_tbr_ziranren_identifyEndDate);
		applicantCompanyStartRow = (LinearLayout) findViewById(R.id.ll_tbr_faren_identifyStartDate);
		applicantCompanyEndRow = (LinearLayout) findViewById(R.id.ll_tbr_faren_identifyEndDate);
		applicantLongTermRow = (LinearLayout) findViewById(R.id.ll_tbr_occupation);

		insuredPersonalStartRow = (LinearLayout) findViewById(R.id.ll_bbr_ziranren_identifyStartDate);
		insuredPersonalEndRow = (LinearLayout) findViewById(R.id.ll_bbr_ziranren_identifyEndDate);
		insuredCompanyStartRow = (LinearLayout) findViewById(R.id.ll_bbr_faren_identifyStartDate);
		insuredCompanyEndRow = (LinearLayout) findViewById(R.id.ll_bbr_faren_identifyEndDate);
		insuredLongTermRow = (LinearLayout) findViewById(R.id.ll_bbr_occupation);

		applicantPersonalStartEdit = (EditText) findViewById(R.id.tbr_ziranren_identifyStartDate);
		applicantPersonalEndEdit = (EditText) findViewById(R.id.tbr_ziranren_identifyEndDate);
		applicantCompanyStartEdit = (EditText) findViewById(R.id.tbr_faren_identifyStartDate);
		applicantCompanyEndEdit = (EditText) findViewById(R.id.tbr_faren_identifyEndDate);
		applicantOccupationSpinner = (Spinner) findViewById(R.id.toubaoren_occupation);

		insuredPersonalStartEdit = (EditText) findViewById(R.id.bbr_ziranren_identifyStartDate);
		insuredPersonalEndEdit = (EditText) findViewById(R.id.bbr_ziranren_identifyEndDate);
		insuredCompanyStartEdit = (EditText) findViewById(R.id.bbr_faren_identifyStartDate);
		insuredCompanyEndEdit = (EditText) findViewById(R.id.bbr_faren_identifyEndDate);
		insuredOccupationSpinner = (Spinner) findViewById(R.id.beibaoren_occupation);

		applicantPersonalLongTermCheck = (CheckBox) findViewById(R.id.tbr_ziranren_number_is_long_term);
		applicantCompanyLongTermCheck = (CheckBox) findViewById(R.id.tbr_faren_number_is_long_term);
		insuredPersonalLongTermCheck = (CheckBox) findViewById(R.id.bbr_ziranren_number_is_long_term);
		insuredCompanyLongTermCheck = (CheckBox) findViewById(R.id.bbr_faren_number_is_long_term);

		// All eight ID date fields open a date picker through onClick. onCheckedChanged detaches
		// an end-date field from this listener while its long-term box is ticked.
		applicantPersonalStartEdit.setOnClickListener(PrecisionCal_Customer.this);
		applicantPersonalEndEdit.setOnClickListener(PrecisionCal_Customer.this);
		applicantCompanyStartEdit.setOnClickListener(PrecisionCal_Customer.this);
		applicantCompanyEndEdit.setOnClickListener(PrecisionCal_Customer.this);
		insuredPersonalStartEdit.setOnClickListener(PrecisionCal_Customer.this);
		insuredPersonalEndEdit.setOnClickListener(PrecisionCal_Customer.this);
		insuredCompanyStartEdit.setOnClickListener(PrecisionCal_Customer.this);
		insuredCompanyEndEdit.setOnClickListener(PrecisionCal_Customer.this);

		// These listeners are attached before the saved dates are loaded, so the long-term
		// setChecked calls further down already reach onCheckedChanged.
		applicantPersonalLongTermCheck.setOnCheckedChangeListener(PrecisionCal_Customer.this);
		applicantCompanyLongTermCheck.setOnCheckedChangeListener(PrecisionCal_Customer.this);
		insuredPersonalLongTermCheck.setOnCheckedChangeListener(PrecisionCal_Customer.this);
		insuredCompanyLongTermCheck.setOnCheckedChangeListener(PrecisionCal_Customer.this);

		// The cast requires the hosting parent to be a QuoteMenuActivity. Without a parent,
		// getParent() returns null and reading request throws.
		quoteRequest = ((QuoteMenuActivity) this.getParent()).request;
		quoteResponse = ((QuoteMenuActivity) this.getParent()).quoteResponse;

		// A missing request is replaced only locally here; nothing is written to the parent until
		// savePrivyInfo.
		if (quoteRequest == null) {
			quoteRequest = new PreciseQuoteRequestVO();
		}

		// Scans the saved entries and keeps the last one whose flag matches each role; other flags
		// are skipped. If the list exists but lacks one of the flags, that PrivyVO stays a fresh
		// object whose flag was never set.
		List<PrivyVO> savedPrivy = quoteRequest.getPrivy();
		if (savedPrivy == null) {
			applicantPrivy.setInsuredFlag(applicantFlag);
			insuredPrivy.setInsuredFlag(insuredFlag);
		} else {
			for (int i = 0; i < savedPrivy.size(); i++) {
				PrivyVO privyVO = savedPrivy.get(i);
				if (applicantFlag.equals(privyVO.getInsuredFlag())) {
					applicantPrivy = privyVO;
					continue;
				}
				if (insuredFlag.equals(privyVO.getInsuredFlag())) {
					insuredPrivy = privyVO;
					continue;
				}

			}
		}

		// 获取SharedPreferences(user)
		prefs = getSharedPreferences("user", Activity.MODE_PRIVATE);
		// With the empty default, the unconditional prefix checks further down in onCreate throw,
		// so a stored value of at least four characters is required here.
		makeCompany = prefs.getString("makeCompany", "");

		// One receiver per activity instance; the same object is unregistered in onDestroy.
		receiver = new PrecisionCal_Customer$MyReceivers(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		registerReceiver(receiver, filter);

		costChecker = new CostChecker(this);

		projectChannels = new ArrayList<IProjectChannelVO>();
		projectChannelMaps = new ArrayList<Map<String, String>>();
		projectNames = new ArrayList<String>();
		repairChannelNames = new ArrayList<String>();
		repairChannelNames.add("请选择");
		// The repair channel spinner starts with just the placeholder item until channel data
		// arrive.
		spinnerHelper.setSpinnerItemsAlt(repairChannelSpinner, repairChannelNames, "请选择");
		// 初始化项目选择

		new LoadProjectChannelTask(PrecisionCal_Customer.this).execute();

		fromSource = ((QuoteMenuActivity) this.getParent()).fromSource;

		// Created here but registered only near the end of onCreate, after every listener is in
		// place.
		notifyReceiver = new CustomerUpdateReceiver(this);

		currentYear = Calendar.getInstance().get(Calendar.YEAR);

		// A response's sales data replace the static value only when a response exists; otherwise
		// the previous static value is reused.
		if (quoteResponse != null) {
			salesInfo = quoteResponse.getSales();
		}

		if (salesInfo == null) {
			salesInfo = new SalesVO();
		}

		// Prefill matches applyCompanyVisibility: 4401 shows and fills all four sales fields,
		// while 3501 fills only the sales person name.
		if (EstarDdApplication.salesInfoEnabled) {
			// 业务员信息
			if ("4401".equals(makeCompany.substring(0, 4))) {
				salesManNameEdit.setText(salesInfo.getSalesManName());
				occupationIdEdit.setText(salesInfo.getOccupationID());
				salesMobileEdit.setText(salesInfo.getMobile());
				agentPermitNoEdit.setText(salesInfo.getAgentPermitNo());
			}

			if ("3501".equals(makeCompany.substring(0, 4))) {
				salesManNameEdit.setText(salesInfo.getSalesManName());
			}
		}

		// applicantPrivy 显示有数据
		applicantNameEdit.setText(applicantPrivy.getInsuredName());
		// Only nature "4" selects the company radio; "3", null or any other value falls back to
		// personal. This mirrors savePrivyInfo, which writes "4" for company and "3" for personal.
		if ("4".equals(((PrivyVO) applicantPrivy).getInsuredNature())) {
			applicantNatureGroup.check(applicantCompanyRadio.getId());
		} else {
			applicantNatureGroup.check(applicantPersonalRadio.getId());
		}

		// The company and personal ID type spinners are both set from the same getIdentifyType
		// value, each looked up in its own array pair.
		spinnerHelper.setSpinnerFromArraysReversed(applicantCompanyIdTypeSpinner, R.array.legal_identify_value,
				R.array.legal_identify_key, applicantPrivy.getIdentifyType());
		spinnerHelper.setSpinnerFromArraysReversed(applicantUnitTypeSpinner, R.array.unitType_value,
				R.array.unitType_key, applicantPrivy.getUnitType());
		spinnerHelper.setSpinnerFromArraysReversed(applicantIdTypeSpinner, R.array.identifyType_value,
				R.array.identifyType_key, applicantPrivy.getIdentifyType());

		applicantMobileEdit.setText(applicantPrivy.getMobile());
		// The VAT mobile field is set again from the saved VAT info further down, so the value
		// shown at the end is that one.
		vatMobileEdit.setText(applicantPrivy.getMobile());
		applicantPersonalIdEdit.setText(applicantPrivy.getIdentifyNumber());

		applicantAddressEdit.setText(applicantPrivy.getInsuredAddress());
		applicantZipEdit.setText(applicantPrivy.getPostCode());

		// Initial warning state for 3401; the partyCheckEnabled block and updateRadioVisibility
		// below may change it again.
		if ("3401".equals(makeCompany.substring(0, 4))) {
			applicantWarnText.setVisibility(View.VISIBLE);
		} else {
			applicantWarnText.setVisibility(View.INVISIBLE);
		}

		insuredNameEdit.setText(insuredPrivy.getInsuredName());
		if ("4".equals(((PrivyVO) insuredPrivy).getInsuredNature())) {
			insuredNatureGroup.check(insuredCompanyRadio.getId());
		} else {
			insuredNatureGroup.check(insuredPersonalRadio.getId());
		}

		spinnerHelper.setSpinnerFromArraysReversed(insuredCompanyIdTypeSpinner, R.array.legal_identify_value,
				R.array.legal_identify_key, insuredPrivy.getIdentifyType());
		spinnerHelper.setSpinnerFromArraysReversed(insuredUnitTypeSpinner, R.array.unitType_value,
				R.array.unitType_key, insuredPrivy.getUnitType());
		spinnerHelper.setSpinnerFromArraysReversed(insuredIdTypeSpinner, R.array.identifyType_value,
				R.array.identifyType_key, insuredPrivy.getIdentifyType());

		insuredMobileEdit.setText(insuredPrivy.getMobile());
		insuredPersonalIdEdit.setText(insuredPrivy.getIdentifyNumber());

		insuredAddressEdit.setText(insuredPrivy.getInsuredAddress());
		insuredZipEdit.setText(insuredPrivy.getPostCode());

		if ("3401".equals(makeCompany.substring(0, 4))) {
			insuredWarnText.setVisibility(View.VISIBLE);
		} else {
			insuredWarnText.setVisibility(View.INVISIBLE);
		}

		// Snapshot of every view under the window at this moment. disableAllViews uses it, so
		// views inflated later, such as the bank popup, are not in it.
		allViews = collectEditTexts(getWindow().getDecorView());

		if (((QuoteMenuActivity) this.getParent()).isViewOnly) {
			// View-only mode disables the form before the listeners below are attached; the
			// listeners are still set on the disabled widgets.
			disableAllViews();
		}

		// 投保人信息radio单位选中,控制相关控件可见性
		if (applicantCompanyRadio.isChecked()) {
			// Only the company case changes the ID rows here; for a personal party the rows keep
			// their layout visibility.
			applyPartyModeVisibility(0);
		}

		// 被保人信息radio单位选中,控制相关控件可见性
		if (insuredCompanyRadio.isChecked()) {
			applyPartyModeVisibility(1);
		}

		if (EstarDdApplication.partyCheckEnabled) {
			// Records which radio is checked in each group. validateInput compares against
			// checkedApplicantRadio and checkedInsuredRadio by identity, so these fields must be
			// refreshed whenever the nature changes.
			checkedApplicantRadio = (RadioButton) findViewById(applicantNatureGroup.getCheckedRadioButtonId());
			checkedInsuredRadio = (RadioButton) findViewById(insuredNatureGroup.getCheckedRadioButtonId());

			if ((applicantPersonalRadio == checkedApplicantRadio && "4501".equals(makeCompany.substring(0, 4)))
					|| "3401".equals(makeCompany.substring(0, 4))) {
				applicantWarnText.setVisibility(View.VISIBLE);
			} else {
				applicantWarnText.setVisibility(View.INVISIBLE);
			}

			if ((insuredPersonalRadio == checkedInsuredRadio && "4501".equals(makeCompany.substring(0, 4)))
					|| "3401".equals(makeCompany.substring(0, 4))) {
				insuredWarnText.setVisibility(View.VISIBLE);
			} else {
				insuredWarnText.setVisibility(View.INVISIBLE);
			}

		}

		// This runs after the partyCheckEnabled block. When flagH is on, it overwrites
		// both warning visibilities using the 5101 rule.
		updateRadioVisibility();

		// Invoice data come from the request; a missing VatInfoVO becomes an empty one, so the
		// spinners and fields below get null values.
		vatInfo = quoteRequest.getVatInfo();
		if (vatInfo == null) {
			vatInfo = new VatInfoVO();
		}

		spinnerHelper.setSpinnerFromArraysReversed(companyNameTypeSpinner, R.array.invoice_head_value,
				R.array.invoice_head_key, vatInfo.getCompanyNameType());
		spinnerHelper.setSpinnerFromArraysReversed(clientTypeSpinner, R.array.client_type_value,
				R.array.client_type_key, vatInfo.getClientType());
		spinnerHelper.setSpinnerFromArraysReversed(taxPayerTypeSpinner, R.array.tax_payer_type_value,
				R.array.tax_payer_type_key, vatInfo.getTaxPayerType());
		spinnerHelper.setSpinnerFromArraysReversed(invoiceTypeSpinner, R.array.invoice_type_value,
				R.array.invoice_type_key, vatInfo.getInvoiceType());
		if (applicantCompanyRadio.isChecked()) {
			// The company information row appears only for a company applicant.
			companyInfoRow.setVisibility(View.VISIBLE);
		} else {
			companyInfoRow.setVisibility(View.GONE);
		}

		// The tip is hidden only for invoice type 2 or 3 with a company applicant. For example,
		// type "2" with a personal applicant shows it, and type "1" always shows it.
		if ("2".equals(spinnerHelper.getSelectedValue(invoiceTypeSpinner))
				|| "3".equals(spinnerHelper.getSelectedValue(invoiceTypeSpinner))) {
			if (applicantCompanyRadio.isChecked()) {
				invoiceTipText.setVisibility(View.INVISIBLE);
			} else {
				invoiceTipText.setVisibility(View.VISIBLE);
			}
		} else {
			invoiceTipText.setVisibility(View.VISIBLE);
		}

		// Both name fields are read-only. invoiceNameEdit mirrors companyNameEdit, and
		// savePrivyInfo stores the invoice name from invoiceNameEdit.
		companyNameEdit.setEnabled(false);
		invoiceNameEdit.setEnabled(false);

		// Both invoice name fields are kept read-only: a saved company name shows again, a new quote
		// starts from the applicant name.
		companyNameEdit.setText(vatInfo.getCompanyName());

		if (TextUtils.isEmpty(vatInfo.getCompanyName())) {
			companyNameEdit.setText(getText(applicantNameEdit));
		}
		invoiceNameEdit.setText(getText(companyNameEdit));

		taxPayerNoEdit.setText(vatInfo.getTaxPayerNo());
		taxRegistryAddressEdit.setText(vatInfo.getTaxRegistryAddress());
		bankNameEdit.setText(vatInfo.getBankName());
		accountNumberEdit.setText(vatInfo.getAccountNumber());
		vatMobileEdit.setText(vatInfo.getMobile());
		vatEmailEdit.setText(vatInfo.getEmail());
		vatPhoneEdit.setText(vatInfo.getTaxRegistryPhone());

		// The four invoice spinners get their listeners only after their saved values are
		// selected.
		companyNameTypeSpinner.setOnItemSelectedListener(new CustomerSpinnerSyncListener(this));

		clientTypeSpinner.setOnItemSelectedListener(new CustomerSpinnerPromptListener(this));

		taxPayerTypeSpinner.setOnItemSelectedListener(new CustomerInvoiceTypeListener(this));

		invoiceTypeSpinner.setOnItemSelectedListener(new CustomerVisibilityListener(this));

		// Sales person rows are shown or hidden only after quoteRequest is known, because the
		// agent permit row reads its agent mode.
		applyCompanyVisibility();

		// Area default for auto-renewal. The checkbox listener is attached further down, so these
		// setChecked calls do not reach it, and saved auto-renewal data below override this
		// default.
		if (costChecker.isAutoRenewalArea(makeCompany)) {
			autoRenewalRow.setVisibility(View.VISIBLE);

			autoRenewalCheck.setChecked(true);
			autoRenewalDetailRow.setVisibility(View.VISIBLE);

		} else {
			autoRenewalRow.setVisibility(View.GONE);

			autoRenewalCheck.setChecked(false);
			autoRenewalDetailRow.setVisibility(View.GONE);

		}

		// The adapter gets its bank names, and the ID type spinner is reset with an empty value,
		// before any saved auto-renewal values are applied.
		AutoRenewalVO autoRenewal = quoteRequest.getAutoRenewal();
		bankNames = getResources().getStringArray(R.array.bank_list_value);
		ArrayAdapter<String> bankNameAdapter = new ArrayAdapter<String>(this, R.layout.simple_tv,
				R.id.tv, bankNames);
		bankNameInput.setAdapter(bankNameAdapter);
		spinnerHelper.setSpinnerFromArraysReversed(renewalIdTypeSpinner, R.array.account_type_value,
				R.array.account_type_key, "");
		if (autoRenewal != null) {
			// Only "1" counts as accepted; "0", null or any other value unchecks the box and hides
			// the detail row.
			if ("1".equals(autoRenewal.getIsAcceptAutoRenewal())) {
				autoRenewalCheck.setChecked(true);
				autoRenewalDetailRow.setVisibility(View.VISIBLE);
			} else {
				autoRenewalCheck.setChecked(false);
				autoRenewalDetailRow.setVisibility(View.GONE);
			}

			// The two point values are parsed and added for display. For example, "1.5" and "2"
			// show as "3.5", and two empty values show "0.0". A non-numeric value makes
			// parseDouble throw NumberFormatException.
			double renewalPointBI = 0.00;
			if (!TextUtils.isEmpty(autoRenewal.getAutoRenewalPointBI())) {
				renewalPointBI = Double.parseDouble(autoRenewal.getAutoRenewalPointBI());
			}
			double renewalPointCI = 0.00;
			if (!TextUtils.isEmpty(autoRenewal.getAutoRenewalPointCI())) {
				renewalPointCI = Double.parseDouble(autoRenewal.getAutoRenewalPointCI());
			}

			autoRenewalPointEdit.setText(String.valueOf(renewalPointBI + renewalPointCI));
			spinnerHelper.setSpinnerFromArraysReversed(renewalIdTypeSpinner, R.array.account_type_value,
					R.array.account_type_key, autoRenewal.getIdentifyType());
			accountNameEdit.setText(autoRenewal.getAccountName());
			bankNameInput.setText(autoRenewal.getBankName());
			accountNoEdit.setText(autoRenewal.getAccountNo());
			bankIdNumberEdit.setText(autoRenewal.getIdentifyNumber());
			renewalPhoneEdit.setText(autoRenewal.getPhoneNumber());
		}

		spinnerHelper.setSpinnerFromArraysReversed(applicantOccupationSpinner, R.array.profession_value,
				R.array.profession_key, applicantPrivy.getOccupation());
		spinnerHelper.setSpinnerFromArraysReversed(insuredOccupationSpinner, R.array.profession_value,
				R.array.profession_key, insuredPrivy.getOccupation());
		// Validity dates are loaded only for 3401, and only into the rows matching each party's
		// nature. For other prefixes these fields stay empty, so the long-term checks below find
		// nothing.
		if ("3401".equals(makeCompany.substring(0, 4))) {
			applicantExtraLabel.setVisibility(View.VISIBLE);
			insuredExtraLabel.setVisibility(View.VISIBLE);

			if (applicantCompanyRadio.isChecked()) {
				applicantPersonalStartRow.setVisibility(View.GONE);
				applicantPersonalEndRow.setVisibility(View.GONE);
				applicantCompanyStartRow.setVisibility(View.VISIBLE);
				applicantCompanyEndRow.setVisibility(View.VISIBLE);
				applicantLongTermRow.setVisibility(View.GONE);

				applicantCompanyStartEdit.setText(applicantPrivy.getIdentifyStartDate());

				applicantCompanyEndEdit.setText(applicantPrivy.getIdentifyEndDate());

			} else {
				applicantPersonalStartRow.setVisibility(View.VISIBLE);
				applicantPersonalEndRow.setVisibility(View.VISIBLE);
				applicantCompanyStartRow.setVisibility(View.GONE);
				applicantCompanyEndRow.setVisibility(View.GONE);
				applicantLongTermRow.setVisibility(View.VISIBLE);

				applicantPersonalStartEdit.setText(applicantPrivy.getIdentifyStartDate());
				applicantPersonalEndEdit.setText(applicantPrivy.getIdentifyEndDate());
			}
			if (insuredCompanyRadio.isChecked()) {
				insuredPersonalStartRow.setVisibility(View.GONE);
				insuredPersonalEndRow.setVisibility(View.GONE);
				insuredCompanyStartRow.setVisibility(View.VISIBLE);
				insuredCompanyEndRow.setVisibility(View.VISIBLE);
				insuredLongTermRow.setVisibility(View.GONE);

				insuredCompanyStartEdit.setText(insuredPrivy.getIdentifyStartDate());

				insuredCompanyEndEdit.setText(insuredPrivy.getIdentifyEndDate());
			} else {
				insuredPersonalStartRow.setVisibility(View.VISIBLE);
				insuredPersonalEndRow.setVisibility(View.VISIBLE);
				insuredCompanyStartRow.setVisibility(View.GONE);
				insuredCompanyEndRow.setVisibility(View.GONE);
				insuredLongTermRow.setVisibility(View.VISIBLE);

				insuredPersonalStartEdit.setText(insuredPrivy.getIdentifyStartDate());
				insuredPersonalEndEdit.setText(insuredPrivy.getIdentifyEndDate());
			}
		}
		// An end date of 9999-12-31 ticks the long-term box. Since that box's listener is already
		// attached, onCheckedChanged rewrites the same date and removes the field's date-picker
		// click listener.
		if ("9999-12-31".equals(getText(applicantPersonalEndEdit))) {
			applicantPersonalLongTermCheck.setChecked(true);
		}
		if ("9999-12-31".equals(getText(applicantCompanyEndEdit))) {
			applicantCompanyLongTermCheck.setChecked(true);
		}
		if ("9999-12-31".equals(getText(insuredPersonalEndEdit))) {
			insuredPersonalLongTermCheck.setChecked(true);
		}
		if ("9999-12-31".equals(getText(insuredCompanyEndEdit))) {
			insuredCompanyLongTermCheck.setChecked(true);
		}

		// 投保人信息的单位选择按钮事件
		applicantNatureGroup.setOnCheckedChangeListener(new InsuredNatureListener(this));
		// The nature listeners are attached after the saved natures are checked, so loading them
		// does not trigger the listeners.
		insuredNatureGroup.setOnCheckedChangeListener(new TargetNatureListener(this));
		sameAsInsuredBox.setOnClickListener(new CopyInsuredClickListener(this));

		sameAsInsuredCheck.setOnCheckedChangeListener(new InsuredCheckListener(this));

		repairChannelSpinner.setOnItemSelectedListener(new RepairChannelSpinnerListener(this));
		autoRenewalCheck.setOnCheckedChangeListener(new AutoRenewalCheckListener(this));
		autoRenewalPointCheck.setOnCheckedChangeListener(new CopyInfoCheckListener(this));
		// 初始化popup界面
		View popView = LayoutInflater.from(this).inflate(R.layout.bank_list_layout, null);
		ListView listView = (ListView) popView.findViewById(R.id.bank_listview);

		LinearLayout confirmText = (LinearLayout) popView.findViewById(R.id.layout_cancle);
		// Tapping the cancel area and picking a bank both go through listeners that hold this
		// activity and use popupWindow.
		confirmText.setOnClickListener(new DismissPopupClickListener(this));

		listView.setOnItemClickListener(new PopupItemClickListener(this));
		listView.setAdapter(new StringListAdapter(this, bankNames));
		// Full-screen and focusable, so the popup takes input away from the form while it is open.
		popupWindow = new PopupWindow(popView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		// An empty BitmapDrawable gives the popup a background without drawing anything, which
		// PopupWindow needs before outside touches can close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
		openPopupButton.setOnClickListener(new ShowPopupClickListener(this));

		rootLayout.setOnTouchListener(new CustomerTouchListener(this));

		applicantNameEdit.setOnClickListener(new InsuredNameClickListener(this));
		applicantMobileEdit.setOnClickListener(new InsuredMobileClickListener(this));
		applicantPersonalIdEdit.setOnClickListener(new InsuredIdClickListener(this));
		applicantAddressEdit.setOnClickListener(new InsuredAddressClickListener(this));
		applicantZipEdit.setOnClickListener(new InsuredPostCodeClickListener(this));

		// 投保人信息与被保人信息信息一致
		if (sameAsInsuredBox.isChecked()) {
			// When the box starts checked, the insured widgets are filled from the applicant's.
			// The insured ID type comes from the company ID type spinner or the personal one,
			// depending on the applicant's nature.
			if (applicantCompanyRadio.isChecked()) {
				spinnerHelper.setSpinnerFromArraysReversed(insuredIdTypeSpinner, R.array.identifyType_value,
						R.array.identifyType_key, spinnerHelper.getSelectedValue(applicantCompanyIdTypeSpinner));
			} else {
				spinnerHelper.setSpinnerFromArraysReversed(insuredIdTypeSpinner, R.array.identifyType_value,
						R.array.identifyType_key, spinnerHelper.getSelectedValue(applicantIdTypeSpinner));
			}

			insuredNameEdit.setText(applicantNameEdit.getText().toString());// 被保人姓名

			// Copies the applicant's nature to the insured group by radio id, so company maps to
			// company and personal to personal.
			if (applicantNatureGroup.getCheckedRadioButtonId() == applicantCompanyRadio.getId()) {
				insuredNatureGroup.check(insuredCompanyRadio.getId());
			} else {
				insuredNatureGroup.check(insuredPersonalRadio.getId());
			}

			insuredMobileEdit.setText(applicantMobileEdit.getText().toString());
			insuredPersonalIdEdit.setText(applicantPersonalIdEdit.getText().toString());
			insuredAddressEdit.setText(applicantAddressEdit.getText().toString());
			insuredZipEdit.setText(applicantZipEdit.getText().toString());

			spinnerHelper.setSpinnerFromArraysReversed(insuredUnitTypeSpinner, R.array.unitType_value,
					R.array.unitType_key, spinnerHelper.getSelectedValue(applicantUnitTypeSpinner));
			insuredCompanyIdEdit.setText(applicantCompanyIdEdit.getText().toString());
		}
		insuredUnitTypeSpinner.setOnItemSelectedListener(new UnitTypeSpinnerListener(this));

		applicantNameEdit.addTextChangedListener(new InsuredNameTextWatcher(this));
		insuredNameEdit.addTextChangedListener(new PolicyNameTextWatcher(this));

		insuredMobileEdit.addTextChangedListener(new CustomerSyncTextWatcher(this));
		applicantPersonalIdEdit.addTextChangedListener(new CustomerCheckResetWatcher(this));
		applicantIdTypeSpinner.setOnItemSelectedListener(new CustomerCheckSelectListener(this));

		applicantMobileEdit.addTextChangedListener(new ApplicantMobileSyncWatcher(this));

		IntentFilter filter1 = new IntentFilter();
		filter1.addAction("com.lanlarel.notifyViewOnlyRead");
		// Registered last, after all widgets and listeners exist, and unregistered in onDestroy.
		// The parent also keeps this activity in childActivities from here on.
		registerReceiver(this.notifyReceiver, filter1);
		QuoteMenuActivity.childActivities.add(this);

		// 1 marks company and 2 personal; if neither radio is checked the field keeps its earlier
		// value.
		if (applicantCompanyRadio.isChecked()) {
			applicantType = 1;
		} else if (applicantPersonalRadio.isChecked()) {
			applicantType = 2;
		}
		if (insuredCompanyRadio.isChecked()) {
			insuredType = 1;
		} else if (insuredPersonalRadio.isChecked()) {
			insuredType = 2;
		}

		if (((CheckBox) sameAsInsuredBox).isChecked()) {
			sameAsInsuredChecked = true;
		} else {
			sameAsInsuredChecked = false;
		}
	}

	@Override
	protected void onDestroy() {
		// Both receivers were registered in onCreate. The null checks cover a destroy that happens
		// before onCreate reached them.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		if (notifyReceiver != null) {
			unregisterReceiver(notifyReceiver);
		}
		super.onDestroy();
	}

	/**
	 * Unchecks sameAsInsuredCheck when the 001000 entry differs from the applicant widgets: a
	 * different name, or for nature "3" a different ID type or number, or for nature "4" a
	 * different company ID type. It never checks the box, and it needs non-null name, type and
	 * number on that entry.
	 */
	public final void checkPrivyConsistency() {
		List<PrivyVO> list;
		if (sameAsInsuredCheck.isChecked()) {
			list = quoteRequest.getPrivy();
			if (list != null) {
				for (PrivyVO vo : list) {
					if ("001000".equals(vo.getInsuredFlag())) {

						if (!(vo.getInsuredName().equals(applicantNameEdit.getText().toString()))) {
							sameAsInsuredCheck.setChecked(false);

						}

						if ("3".equals(vo.getInsuredNature())) {
							if (!(vo.getIdentifyType()).equals(spinnerHelper.getSelectedValue(applicantIdTypeSpinner))) {
								sameAsInsuredCheck.setChecked(false);

							}
							if (!(vo.getIdentifyNumber()).equals(applicantPersonalIdEdit.getText().toString())) {
								sameAsInsuredCheck.setChecked(false);

							}
						} else if ("4".equals(vo.getInsuredNature())) {
							if (!(vo.getIdentifyType()).equals(spinnerHelper.getSelectedValue(
									applicantCompanyIdTypeSpinner))) {
								sameAsInsuredCheck.setChecked(false);

							}
						}
					}
				}
			}
		}
	}

	/**
	 * Does nothing unless salesInfoEnabled. 4401 shows the sales name, occupation and mobile rows,
	 * plus the permit row only in agent mode "1". 3501 shows the outer row with those three inner
	 * rows hidden, and any other prefix hides the whole section.
	 */
	public final void applyCompanyVisibility() {
		if (EstarDdApplication.salesInfoEnabled) {
			if ("4401".equals(makeCompany.substring(0, 4)) || "3501".equals(makeCompany.substring(0, 4))) {
				agentInfoRow.setVisibility(View.VISIBLE);
				if ("4401".equals(makeCompany.substring(0, 4))) {
					occupationRow.setVisibility(View.VISIBLE);
					salesMobileRow.setVisibility(View.VISIBLE);
					// 显示代理信息
					if ("1".equals(quoteRequest.getIsAgentMode())) {
						agentPermitRow.setVisibility(View.VISIBLE);
					} else {
						agentPermitRow.setVisibility(View.GONE);
					}
				} else {
					occupationRow.setVisibility(View.GONE);
					salesMobileRow.setVisibility(View.GONE);
					agentPermitRow.setVisibility(View.GONE);
				}
			} else {
				// 隐藏业务员信息
				agentInfoRow.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Builds {"head":{"function":"quote","method":"getPQCode"},"data":{"staffCode":...}}, with
	 * staffCode taken from the "userCode" preference or "" when that preference is missing. A
	 * JSONException is only printed, and whatever was built so far is returned as text.
	 */
	final String buildPqCodeRequest() {
		JSONObject request = new JSONObject();
		JSONObject head = new JSONObject();
		JSONObject data = new JSONObject();

		try {
			head.put("function", "quote");
			head.put("method", "getPQCode");

			data.put("staffCode", prefs.getString("userCode", ""));

			request.put("head", head);
			request.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return request.toString();
	}

	/**
	 * Shows the phone warning only for personal parties in 5101, and hides it otherwise. It does
	 * nothing when flagH is off.
	 */
	final void updateRadioVisibility() {
		if (EstarDdApplication.flagH) {
			// The checked radio is looked up again by id, so the identity comparisons below use
			// the current selection.
			checkedApplicantRadio = (RadioButton) findViewById(applicantNatureGroup.getCheckedRadioButtonId());
			checkedInsuredRadio = (RadioButton) findViewById(insuredNatureGroup.getCheckedRadioButtonId());

			if (applicantPersonalRadio == checkedApplicantRadio && "5101".equals(makeCompany.substring(0, 4))) {
				applicantWarnText.setVisibility(View.VISIBLE);
			} else {
				applicantWarnText.setVisibility(View.INVISIBLE);
			}
			if (insuredPersonalRadio == checkedInsuredRadio && "5101".equals(makeCompany.substring(0, 4))) {
				insuredWarnText.setVisibility(View.VISIBLE);
			} else {
				insuredWarnText.setVisibility(View.INVISIBLE);
			}
		}

	}

	/**
	 * 单位类型时显示单位证件行：0 为投保人，1 为被保人
	 */
	private void applyPartyModeVisibility(int party) {
		// A party of 0 or 1 switches that party to company ID rows and restores its saved ID
		// number into the company field; any other value changes nothing.
		if (party == 0) {
			applicantPersonalIdTypeRow.setVisibility(View.GONE);
			applicantPersonalIdNumberRow.setVisibility(View.GONE);
			applicantCompanyIdTypeRow.setVisibility(View.VISIBLE);
			applicantCompanyIdNumberRow.setVisibility(View.VISIBLE);
			applicantCompanyIdEdit.setText(applicantPrivy.getIdentifyNumber());
		}
		if (party == 1) {
			insuredPersonalIdTypeRow.setVisibility(View.GONE);
			insuredPersonalIdNumberRow.setVisibility(View.GONE);
			insuredCompanyIdTypeRow.setVisibility(View.VISIBLE);
			insuredCompanyIdNumberRow.setVisibility(View.VISIBLE);
			insuredCompanyIdEdit.setText(insuredPrivy.getIdentifyNumber());
		}
	}

	final void savePrivyInfo() {
		// Re-reads the parent's request so the save applies to the object the parent currently
		// holds.
		quoteRequest = ((QuoteMenuActivity) this.getParent()).request;
		// Copies every entry whose flag is neither the applicant's nor the insured's, empties the
		// old list, then installs the copy. Without a list, an empty one is created so the adds
		// below have a target.
		if (quoteRequest.getPrivy() != null) {
			List<PrivyVO> list = new ArrayList<PrivyVO>();
			for (int i = 0; i < quoteRequest.getPrivy().size(); i++) {
				PrivyVO privyVO = (PrivyVO) quoteRequest.getPrivy().get(i);
				if ((!applicantFlag.equals(((PrivyVO) privyVO).getInsuredFlag()))
						&& (!insuredFlag.equals(((PrivyVO) privyVO).getInsuredFlag()))) {
					list.add(privyVO);
				}
			}
			quoteRequest.getPrivy().clear();
			quoteRequest.setPrivy(list);
		} else {
			quoteRequest.setPrivy(new ArrayList<PrivyVO>());
		}
		// Project and channel are stored before the parties are rebuilt; that step reads only the
		// spinners and projectChannels.
		saveProjectChannel();

		PrivyVO applicantChange = new PrivyVO();
		applicantChange.setInsuredFlag(applicantFlag);
		applicantChange.setInsuredName(applicantNameEdit.getText().toString());
		applicantChange.setMobile(applicantMobileEdit.getText().toString());

		// A company applicant saves the company ID type, number and unit type. Occupation and
		// validity dates are kept only for 3401; for other prefixes they are saved as empty
		// strings, not as leftover values.
		if (applicantCompanyRadio.isChecked()) {
			applicantChange.setIdentifyType(spinnerHelper.getSelectedValue(applicantCompanyIdTypeSpinner));

			applicantChange.setIdentifyNumber(applicantCompanyIdEdit.getText().toString());
			applicantChange.setUnitType(spinnerHelper.translateBackward(R.array.unitType_value, R.array.unitType_key,
					applicantUnitTypeSpinner.getSelectedItem().toString()));

			if ("3401".equals(makeCompany.substring(0, 4))) {
				applicantChange.setOccupation(spinnerHelper.getSelectedValue(applicantOccupationSpinner));
				applicantChange.setIdentifyStartDate(getText(applicantCompanyStartEdit));
				applicantChange.setIdentifyEndDate(getText(applicantCompanyEndEdit));
			}else{
				applicantChange.setOccupation("");
				applicantChange.setIdentifyStartDate("");
				applicantChange.setIdentifyEndDate("");
			}
		} else {
			applicantChange.setIdentifyNumber(applicantPersonalIdEdit.getText().toString());

			applicantChange.setIdentifyType(spinnerHelper.translateBackward(R.array.identifyType_value,
					R.array.identifyType_key, applicantIdTypeSpinner.getSelectedItem().toString()));
			// For a personal applicant the VAT info is reset here, but it is replaced by
			// newVatInfo a few lines below either way.
			quoteRequest.setVatInfo(new VatInfoVO());

			if ("3401".equals(makeCompany.substring(0, 4))) {
				applicantChange.setOccupation(spinnerHelper.getSelectedValue(applicantOccupationSpinner));
				applicantChange.setIdentifyStartDate(getText(applicantPersonalStartEdit));
				applicantChange.setIdentifyEndDate(getText(applicantPersonalEndEdit));
			}else{
				applicantChange.setOccupation("");
				applicantChange.setIdentifyStartDate("");
				applicantChange.setIdentifyEndDate("");
			}

		}

		// The VAT info is always rebuilt from the invoice widgets, whatever the applicant's
		// nature.
		VatInfoVO newVatInfo = new VatInfoVO();
		newVatInfo.setAccountNumber(getText(accountNumberEdit));
		newVatInfo.setBankName(getText(bankNameEdit));
		newVatInfo.setClientType(spinnerHelper.getSelectedValue(clientTypeSpinner));
		newVatInfo.setCompanyName(getText(invoiceNameEdit));
		newVatInfo.setInvoiceType(spinnerHelper.getSelectedValue(invoiceTypeSpinner));
		newVatInfo.setTaxPayerNo(getText(taxPayerNoEdit));
		newVatInfo.setTaxPayerType(spinnerHelper.getSelectedValue(taxPayerTypeSpinner));
		newVatInfo.setTaxRegistryAddress(getText(taxRegistryAddressEdit));
		newVatInfo.setCompanyNameType(spinnerHelper.getSelectedValue(companyNameTypeSpinner));
		newVatInfo.setMobile(getText(vatMobileEdit));
		newVatInfo.setEmail(getText(vatEmailEdit));
		newVatInfo.setTaxRegistryPhone(getText(vatPhoneEdit));
		quoteRequest.setVatInfo(newVatInfo);

		applicantChange.setInsuredAddress(applicantAddressEdit.getText().toString());// 投保人地址

		// Nature "4" for company and "3" for personal; onCreate reads it back the same way.
		applicantChange.setInsuredNature(applicantCompanyRadio.isChecked() ? "4" : "3");// 投保人单位

		// The applicant entry is added only when a name was entered; an empty name leaves no
		// applicant entry, which validateInput then reports.
		if (applicantChange.getInsuredName() != null && !"".equals(applicantChange.getInsuredName())) {
			quoteRequest.getPrivy().add(applicantChange);
		}

		PrivyVO insuredChange = new PrivyVO();
		insuredChange.setInsuredFlag(insuredFlag);

		// With the box checked, the insured entry is built entirely from the applicant widgets and
		// marked setEqualTb(true). The insured widgets are then ignored, even if they hold
		// different data.
		if (sameAsInsuredBox.isChecked()) {

			insuredChange.setEqualTb(true);

			insuredChange.setInsuredName(applicantNameEdit.getText().toString());
			insuredChange.setMobile(applicantMobileEdit.getText().toString());

			if (applicantCompanyRadio.isChecked()) {
				insuredChange.setIdentifyType(spinnerHelper.getSelectedValue(applicantCompanyIdTypeSpinner));
				insuredChange.setIdentifyNumber(applicantCompanyIdEdit.getText().toString());
				insuredChange.setUnitType(spinnerHelper.translateBackward(R.array.unitType_value, R.array.unitType_key,
						applicantUnitTypeSpinner.getSelectedItem().toString()));
				if ("3401".equals(makeCompany.substring(0, 4))) {
					insuredChange.setOccupation(spinnerHelper.getSelectedValue(applicantOccupationSpinner));
					insuredChange.setIdentifyStartDate(getText(applicantCompanyStartEdit));
					insuredChange.setIdentifyEndDate(getText(applicantCompanyEndEdit));
				}else{
					insuredChange.setOccupation("");
					insuredChange.setIdentifyStartDate("");
					insuredChange.setIdentifyEndDate("");
				}

			} else {
				insuredChange.setIdentifyNumber(applicantPersonalIdEdit.getText().toString());
				insuredChange.setIdentifyType(spinnerHelper.translateBackward(R.array.identifyType_value,
						R.array.identifyType_key, applicantIdTypeSpinner.getSelectedItem().toString()));
				if ("3401".equals(makeCompany.substring(0, 4))) {
					insuredChange.setOccupation(spinnerHelper.getSelectedValue(applicantOccupationSpinner));
					insuredChange.setIdentifyStartDate(getText(applicantPersonalStartEdit));
					insuredChange.setIdentifyEndDate(getText(applicantPersonalEndEdit));
				}else{
					insuredChange.setOccupation("");
					insuredChange.setIdentifyStartDate("");
					insuredChange.setIdentifyEndDate("");
				}
			}
			insuredChange.setInsuredAddress(applicantAddressEdit.getText().toString());
			insuredChange.setInsuredNature(applicantCompanyRadio.isChecked() ? "4" : "3");

		} else {
			insuredChange.setEqualTb(false);

			insuredChange.setInsuredName(insuredNameEdit.getText().toString());
			insuredChange.setMobile(insuredMobileEdit.getText().toString());
			if (insuredCompanyRadio.isChecked()) {
				insuredChange.setIdentifyType(spinnerHelper.getSelectedValue(insuredCompanyIdTypeSpinner));

				insuredChange.setIdentifyNumber(insuredCompanyIdEdit.getText().toString());
				insuredChange.setUnitType(spinnerHelper.translateBackward(R.array.unitType_value, R.array.unitType_key,
						insuredUnitTypeSpinner.getSelectedItem().toString()));
				if ("3401".equals(makeCompany.substring(0, 4))) {
					insuredChange.setOccupation(spinnerHelper.getSelectedValue(insuredOccupationSpinner));
					insuredChange.setIdentifyStartDate(getText(insuredCompanyStartEdit));
					insuredChange.setIdentifyEndDate(getText(insuredCompanyEndEdit));
				}else{
					insuredChange.setOccupation("");
					insuredChange.setIdentifyStartDate("");
					insuredChange.setIdentifyEndDate("");
				}
			} else {
				insuredChange.setIdentifyNumber(insuredPersonalIdEdit.getText().toString());
				insuredChange.setIdentifyType(spinnerHelper.translateBackward(R.array.identifyType_value,
						R.array.identifyType_key, insuredIdTypeSpinner.getSelectedItem().toString()));
				if ("3401".equals(makeCompany.substring(0, 4))) {
					insuredChange.setOccupation(spinnerHelper.getSelectedValue(insuredOccupationSpinner));
					insuredChange.setIdentifyStartDate(getText(insuredPersonalStartEdit));
					insuredChange.setIdentifyEndDate(getText(insuredPersonalEndEdit));
				}else{
					insuredChange.setOccupation("");
					insuredChange.setIdentifyStartDate("");
					insuredChange.setIdentifyEndDate("");
				}
			}

			insuredChange.setInsuredAddress(insuredAddressEdit.getText().toString());

			insuredChange.setInsuredNature(insuredCompanyRadio.isChecked() ? "4" : "3");
		}
		// Like the applicant, the insured entry is added only when its name is non-empty;
		// TextUtils.isEmpty also covers null.
		if (!TextUtils.isEmpty(insuredChange.getInsuredName())) {
			quoteRequest.getPrivy().add(insuredChange);
		}

		((QuoteMenuActivity) this.getParent()).request = quoteRequest;

		// Sales fields are trimmed before they are stored. The permit number is written only in
		// agent mode "1", so outside that mode the previous value stays on the static salesInfo.
		if (EstarDdApplication.salesInfoEnabled) {
			if ("4401".equals(makeCompany.substring(0, 4))) {
				salesInfo.setSalesManName(salesManNameEdit.getText().toString().trim());
				salesInfo.setOccupationID(occupationIdEdit.getText().toString().trim());
				salesInfo.setMobile(salesMobileEdit.getText().toString().trim());
				if ("1".equals(quoteRequest.getIsAgentMode())) {
					salesInfo.setAgentPermitNo(agentPermitNoEdit.getText().toString().trim());
				}
			}
			if ("3501".equals(makeCompany.subSequence(0, 4))) {
				salesInfo.setSalesManName(salesManNameEdit.getText().toString().trim());
			}
		}

		// Auto-renewal data are sent only for areas where costChecker allows it, with "1" or "0"
		// for the checkbox; in other areas the request's auto-renewal data are cleared to null.
		if (costChecker.isAutoRenewalArea(makeCompany)) {
			AutoRenewalVO autoRenewal = new AutoRenewalVO();
			autoRenewal.setAccountName(getText(accountNameEdit));
			autoRenewal.setAccountNo(getText(accountNoEdit));
			autoRenewal.setBankCode(spinnerHelper.translateBackward(R.array.bank_list_value,
					R.array.bank_list_key, bankNameInput.getText().toString()));
			autoRenewal.setBankName(bankNameInput.getText().toString());
			autoRenewal.setIdentifyNumber(getText(bankIdNumberEdit));
			autoRenewal.setIdentifyType(spinnerHelper.getSelectedValue(renewalIdTypeSpinner));
			autoRenewal.setPhoneNumber(getText(renewalPhoneEdit));
			if (autoRenewalCheck.isChecked()) {
				autoRenewal.setIsAcceptAutoRenewal("1");
			} else {
				autoRenewal.setIsAcceptAutoRenewal("0");
			}
			quoteRequest.setAutoRenewal(autoRenewal);
		} else {
			quoteRequest.setAutoRenewal(null);
		}
	}

	/**
	 * 保存项目和渠道
	 */
	private void saveProjectChannel() {
		// Resolves the selected labels to codes by scanning projectChannels; when several entries
		// share a label, the last match wins. If no item matches, the code stays "". A selected
		// placeholder "请选择" clears the stored code, and for the project the name too.
		ProjectChannelVO pvo = new ProjectChannelVO();
		String projectSerialNo = "";
		String projectName = "";
		String repairChannelCode = "";
		String repairChannelName = "";

		// An empty or missing spinner leaves its label "", which then matches only entries whose
		// name is "".
		if (projectSpinner != null && projectSpinner.getCount() != 0)
			projectName = projectSpinner.getSelectedItem().toString();
		if (repairChannelSpinner != null && repairChannelSpinner.getCount() != 0)
			repairChannelName = repairChannelSpinner.getSelectedItem().toString();

		for (IProjectChannelVO pc : projectChannels) {
			if (projectName.equals(pc.getProjectName()))
				projectSerialNo = pc.getProjectCode();
			if (repairChannelName.equals(pc.getRepairChannelName()))
				repairChannelCode = pc.getRepairChannelCode();
		}
		pvo.setProjectSerialNo(projectSerialNo);
		pvo.setProjectName(projectName);
		pvo.setRepairChannelCode(repairChannelCode);
		pvo.setCarscheme("");

		if ((projectSpinner != null && projectSpinner.getCount() != 0 && "请选择".equals(projectSpinner.getSelectedItem()
				.toString()))) {
			pvo.setProjectSerialNo("");
			pvo.setProjectName("");
		}
		if ((repairChannelSpinner != null && repairChannelSpinner.getCount() != 0 && "请选择".equals(repairChannelSpinner
				.getSelectedItem().toString()))) {
			pvo.setRepairChannelCode("");
		}
		quoteRequest.setProjectChannel(pvo);
	}

	/**
	 * 校验录入信息，返回 true 表示校验未通过
	 */
	public final boolean validateInput() {
		// Returns true when a check fails and false when all pass. Each failure shows one message
		// and returns at once, so only the first problem found is reported.
		List<PrivyVO> list = ((QuoteMenuActivity) this.getParent()).request.getPrivy();

		boolean hasInsuredId = false;
		boolean hasApplicantId = false;
		boolean hasInsuredMobile = false;
		boolean hasApplicantMobile = false;
		boolean hasInsuredInfo = false;
		boolean hasApplicantInfo = false;
		// The loop examines every privy entry. The list must not be null.
		for (int i = 0; i < list.size(); i++) {
			if (applicantFlag.equals(((PrivyVO) list.get(i)).getInsuredFlag())) {
				if (!TextUtils.isEmpty(((PrivyVO) list.get(i)).getMobile()))
					hasApplicantMobile = true;// 投保人手机
				// An entry with the applicant flag counts as present even without an ID number;
				// hasApplicantId additionally needs a non-empty number.
				if (!TextUtils.isEmpty(((PrivyVO) list.get(i)).getIdentifyNumber())) {
					hasApplicantInfo = true;
					hasApplicantId = true;// 投保人证件号
				} else {
					hasApplicantInfo = true;
				}

			}
			if (insuredFlag.equals(((PrivyVO) list.get(i)).getInsuredFlag())) {
				if (!TextUtils.isEmpty(((PrivyVO) list.get(i)).getMobile()))
					hasInsuredMobile = true;// 被保人手机号
				if (!TextUtils.isEmpty(((PrivyVO) list.get(i)).getIdentifyNumber())) {

					hasInsuredInfo = true;
					hasInsuredId = true;// 被保人证件号码
				} else {
					hasInsuredInfo = true;
				}
			}
		}

		boolean flag = true;
		boolean result;
		// Both parties must have an entry. The else branch always returns: if either entry is
		// missing, one of its two messages fires.
		if (hasInsuredInfo && hasApplicantInfo) {
			result = false;
		} else {
			if (!hasApplicantInfo) {
				toast("投保人不能为空");
				return flag;
			}
			if (!hasInsuredInfo) {
				toast("被保人不能为空");
				return flag;
			}
			result = true;
		}

		// The extra checks run only when both parties have ID numbers; otherwise the else branch
		// below names the party whose number is missing.
		if (hasApplicantId && hasInsuredId) {
			// For 3401 both mobiles, both addresses and the validity dates of personal parties are
			// required, and every filled date pair must be in order. Addresses and dates are read
			// from the live widgets, not from the saved entries.
			if ("3401".equals(makeCompany.substring(0, 4))) {
				if (!hasApplicantMobile || !hasInsuredMobile) {
					if (!hasApplicantMobile) {
						toast("请录入投保人电话");
						return flag;
					}
					if (!hasInsuredMobile) {
						toast("请录入被保人电话");
						return flag;
					}
					result = true;
				}
				if (TextUtils.isEmpty(getText(applicantAddressEdit))) {
					toast("请录入投保人联系地址");
					return flag;
				}
				if (TextUtils.isEmpty(getText(insuredAddressEdit))) {
					toast("请录入被保人联系地址");
					return flag;
				}
				if (applicantPersonalRadio.isChecked() && TextUtils.isEmpty(getText(applicantPersonalStartEdit))) {
					toast("请录入投保人证件有效起期");
					return flag;
				}
				if (applicantPersonalRadio.isChecked() && TextUtils.isEmpty(getText(applicantPersonalEndEdit))) {
					toast("请录入投保人证件有效止期");
					return flag;
				}
				if (insuredPersonalRadio.isChecked() && TextUtils.isEmpty(getText(insuredPersonalStartEdit))) {
					toast("请录入被保人证件有效起期");
					return flag;
				}
				if (insuredPersonalRadio.isChecked() && TextUtils.isEmpty(getText(insuredPersonalEndEdit))) {
					toast("请录入被保人证件有效止期");
					return flag;
				}
				// A pair is rejected when DateUtil.compareDates(end, start) returns -1, the case
				// the message reports as a start date later than the end date.
				if (applicantPersonalRadio.isChecked() && !TextUtils.isEmpty(getText(applicantPersonalStartEdit))
						&& !TextUtils.isEmpty(getText(applicantPersonalEndEdit))
						&& DateUtil.compareDates(getText(applicantPersonalEndEdit),
								getText(applicantPersonalStartEdit)) == -1) {
					toast("证件有效起期不能晚于止期");
					return flag;
				}
				if (insuredPersonalRadio.isChecked() && !TextUtils.isEmpty(getText(insuredPersonalStartEdit))
						&& !TextUtils.isEmpty(getText(insuredPersonalEndEdit))
						&& DateUtil.compareDates(getText(insuredPersonalEndEdit),
								getText(insuredPersonalStartEdit)) == -1) {
					toast("证件有效起期不能晚于止期");
					return flag;
				}
				if (applicantCompanyRadio.isChecked() && !TextUtils.isEmpty(getText(applicantCompanyStartEdit))
						&& !TextUtils.isEmpty(getText(applicantCompanyEndEdit))
						&& DateUtil.compareDates(getText(applicantCompanyEndEdit),
								getText(applicantCompanyStartEdit)) == -1) {
					toast("证件有效起期不能晚于止期");
					return flag;
				}
				if (insuredCompanyRadio.isChecked() && !TextUtils.isEmpty(getText(insuredCompanyStartEdit))
						&& !TextUtils.isEmpty(getText(insuredCompanyEndEdit))
						&& DateUtil.compareDates(getText(insuredCompanyEndEdit),
								getText(insuredCompanyStartEdit)) == -1) {
					toast("证件有效起期不能晚于止期");
					return flag;
				}
			} else if (EstarDdApplication.partyCheckEnabled) {
				if ("4501".equals(makeCompany.substring(0, 4)) && (applicantPersonalRadio == checkedApplicantRadio)) {
					if (!isValidName(applicantNameEdit.getText().toString())) {
						toast("请输入正确的投保人姓名");
						return flag;
					}
					if (!hasApplicantMobile) {
						toast("请录入投保人电话");
						return flag;
					}
					if (!isValidPhone(applicantMobileEdit.getText().toString())) {
						toast("投保人手机号码格式错误");
						return flag;
					}
					// An ID number is checked by IdCardUtils only when the selected ID type value
					// is "01"; other types accept any non-empty number.
					if ("01".equals(spinnerHelper.getSelectedValue(applicantIdTypeSpinner))
							&& !IdCardUtils.isValid(applicantPersonalIdEdit.getText().toString())) {
						toast("投保人证件号码错误");
						return flag;
					}
				}
				if ("4501".equals(makeCompany.substring(0, 4)) && (insuredPersonalRadio == checkedInsuredRadio)) {
					if (!isValidName(insuredNameEdit.getText().toString())) {
						toast("请输入正确的被保人姓名");
						return flag;
					}
					if (!hasInsuredMobile) {
						toast("请录入被保人电话");
						return flag;
					}
					if (!isValidPhone(insuredMobileEdit.getText().toString())) {
						toast("被保人手机号码格式错误");
						return flag;
					}
					if ("01".equals(spinnerHelper.getSelectedValue(insuredIdTypeSpinner))
							&& !IdCardUtils.isValid(insuredPersonalIdEdit.getText().toString())) {
						toast("被保人证件号码错误");
						return flag;
					}
				}
			}
		} else {
			if (!hasApplicantId) {
				toast("投保人证件号码不能为空");
				return flag;
			}
			if (!hasInsuredId) {
				toast("被保人证件号码不能为空");
				return flag;
			}
			result = true;
		}

		// With flagH on, personal parties under 5101 must have mobiles that isValidMobileCarrier
		// accepts, tested on the current widget text.
		if (EstarDdApplication.flagH) {
			// 投保人（自然人）号码检验
			if (applicantPersonalRadio.isChecked() && "5101".equals(makeCompany.substring(0, 4))
					&& !isValidMobileCarrier(getText(applicantMobileEdit))) {
				toast("投保人电话格式错误");
				return flag;
			}
			if (insuredPersonalRadio.isChecked() && "5101".equals(makeCompany.substring(0, 4))
					&& !isValidMobileCarrier(getText(insuredMobileEdit))) {
				toast("被保人电话格式错误");
				return flag;
			}

		}
		if (EstarDdApplication.salesInfoEnabled) {
			if ("4401".equals(makeCompany.substring(0, 4)) && "1".equals(quoteRequest.getIsAgentMode())
					&& TextUtils.isEmpty(getText(agentPermitNoEdit))) {
				toast("请输入许可证号");
				return flag;
			}

			// The 3501 sales name is required only in agent mode "1" and when the business nature
			// is not "2401". Double and single quotes, in both ASCII and full-width curly forms,
			// are refused.
			if ("3501".equals(makeCompany.subSequence(0, 4)) && "1".equals(quoteRequest.getIsAgentMode())
					&&!("2401".equals(quoteRequest.getBusinessNature()))) {
				if (TextUtils.isEmpty(salesManNameEdit.getText().toString().trim())) {
					toast("请输入销售人员姓名");
					return flag;
				}
				char[] chars = salesManNameEdit.getText().toString().trim().toCharArray();

				for (char cs : chars) {
					String str = String.valueOf(cs);
					if ("\"".equals(str) || "'".equals(str) || "”".equals(str) || "“".equals(str) || "’".equals(str)
							|| "‘".equals(str)) {
						toast("销售人员姓名不能录入中英文状态下的单/双引号");
						return flag;
					}
				}
			}
		}

		// Invoice type "1" requires the company name, tax address, bank name, account and tax
		// phone.
		if ("1".equals(spinnerHelper.getSelectedValue(invoiceTypeSpinner))) {
			if (TextUtils.isEmpty(getText(invoiceNameEdit))) {
				toast("请输入公司名称");
				return flag;
			}
			if (TextUtils.isEmpty(getText(taxRegistryAddressEdit))) {
				toast("请输入税务登记地址");
				return flag;
			}
			if (TextUtils.isEmpty(getText(bankNameEdit))) {
				toast("请输入开户行名称");
				return flag;
			}
			if (TextUtils.isEmpty(getText(accountNumberEdit))) {
				toast("请输入开户行账号");
				return flag;
			}
			if (TextUtils.isEmpty(getText(vatPhoneEdit))) {
				toast("请输入税务登记电话");
				return flag;
			}

		}

		// An empty mobile with invoice type "3" shows a confirm dialog instead of a toast. flag
		// stays true here, so validation fails and the checks below are skipped.
		if ("3".equals(spinnerHelper.getSelectedValue(invoiceTypeSpinner)) && TextUtils.isEmpty(getText(vatMobileEdit))) {
			DialogHelper.showConfirmDialog(this, "提示", "发票类型为“增值税电子普通发票”，移动电话不可为空！",
					new EmptyCallback(this), null);
		} else {
			// For types "2" and "3" only a personal applicant must give a taxpayer number; any
			// other invoice type requires it for everyone.
			if ("2".equals(spinnerHelper.getSelectedValue(invoiceTypeSpinner))
					|| "3".equals(spinnerHelper.getSelectedValue(invoiceTypeSpinner))) {
				if (applicantPersonalRadio.isChecked() && TextUtils.isEmpty(getText(taxPayerNoEdit))) {
					toast("请输入纳税人识别号");

					return flag;
				}
			} else {
				if (TextUtils.isEmpty(getText(taxPayerNoEdit))) {
					toast("请输入纳税人识别号");

					return flag;
				}
			}

			// Bank fields are required only while the auto-renewal box is ticked, whether or not
			// the row is visible.
			if (autoRenewalCheck.isChecked()) {
				if (TextUtils.isEmpty(getText(accountNameEdit))) {
					toast("请输入账户名");
					return flag;
				}
				if (TextUtils.isEmpty(getText(bankNameInput))) {
					toast("请输入开户银行");
					return flag;
				}
				if (TextUtils.isEmpty(getText(accountNoEdit))) {
					toast("请输入账号");
					return flag;
				}
				if (TextUtils.isEmpty(getText(bankIdNumberEdit))) {
					toast("请输入开户证件号");
					return flag;
				}
				if (TextUtils.isEmpty(getText(renewalPhoneEdit))) {
					toast("请输入绑定手机号");
					return flag;
				}
			}

			// Every path that reaches this point leaves result false, so passing all checks
			// returns false.
			flag = result;
		}

		return flag;
	}

	private static boolean isValidName(String name) {
		Pattern p = Pattern.compile("[\\u4e00-\\u9fa5A-Za-z]{2,}");
		return p.matcher(name).matches();
	}

	/**
	 * Collects every descendant view, not only text fields, in depth-first order: each child is
	 * followed by its own descendants. A non-group view yields an empty list.
	 */
	private List<View> collectEditTexts(View view) {
		List<View> l = new ArrayList<View>();
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View child = group.getChildAt(i);
				l.add(child);
				l.addAll(collectEditTexts(child));
			}
		}
		return l;
	}

	final void disableAllViews() {
		for (int i = 0; i < allViews.size(); i++) {
			// Disables each view gathered in onCreate; views outside that snapshot stay enabled.
			allViews.get(i).setEnabled(false);
		}
	}

	@Override
	public void onClick(View v) {
		// Each date field opens a picker on itself, titled as a start date or an end date; clicks
		// from any other view are ignored.
		switch (v.getId()) {
		case R.id.tbr_ziranren_identifyStartDate:
			showDatePicker(this, applicantPersonalStartEdit, "证件有效起期");
			break;
		case R.id.tbr_ziranren_identifyEndDate:
			showDatePicker(this, applicantPersonalEndEdit, "证件有效止期");
			break;
		case R.id.tbr_faren_identifyStartDate:
			showDatePicker(this, applicantCompanyStartEdit, "证件有效起期");
			break;
		case R.id.tbr_faren_identifyEndDate:
			showDatePicker(this, applicantCompanyEndEdit, "证件有效止期");
			break;
		case R.id.bbr_ziranren_identifyStartDate:
			showDatePicker(this, insuredPersonalStartEdit, "证件有效起期");
			break;
		case R.id.bbr_ziranren_identifyEndDate:
			showDatePicker(this, insuredPersonalEndEdit, "证件有效止期");
			break;
		case R.id.bbr_faren_identifyStartDate:
			showDatePicker(this, insuredCompanyStartEdit, "证件有效起期");
			break;
		case R.id.bbr_faren_identifyEndDate:
			showDatePicker(this, insuredCompanyEndEdit, "证件有效止期");
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Ticking a long-term box writes 9999-12-31 and detaches the date picker so the date
		// cannot be changed. Unticking clears the field and re-attaches this activity as its click
		// listener, so the user must pick a new end date.
		switch (buttonView.getId()) {
		case R.id.tbr_ziranren_number_is_long_term:
			if (isChecked) {
				applicantPersonalEndEdit.setText("9999-12-31");
				applicantPersonalEndEdit.setOnClickListener(null);
			} else {
				applicantPersonalEndEdit.setText("");
				applicantPersonalEndEdit.setOnClickListener(this);
			}
			break;
		case R.id.tbr_faren_number_is_long_term:
			if (isChecked) {
				applicantCompanyEndEdit.setText("9999-12-31");
				applicantCompanyEndEdit.setOnClickListener(null);
			} else {
				applicantCompanyEndEdit.setText("");
				applicantCompanyEndEdit.setOnClickListener(this);
			}
			break;
		case R.id.bbr_ziranren_number_is_long_term:
			if (isChecked) {
				insuredPersonalEndEdit.setText("9999-12-31");
				insuredPersonalEndEdit.setOnClickListener(null);
			} else {
				insuredPersonalEndEdit.setText("");
				insuredPersonalEndEdit.setOnClickListener(this);
			}
			break;
		case R.id.bbr_faren_number_is_long_term:
			if (isChecked) {
				insuredCompanyEndEdit.setText("9999-12-31");
				insuredCompanyEndEdit.setOnClickListener(null);
			} else {
				insuredCompanyEndEdit.setText("");
				insuredCompanyEndEdit.setOnClickListener(this);
			}
			break;
		default:
			break;
		}
	}

}
