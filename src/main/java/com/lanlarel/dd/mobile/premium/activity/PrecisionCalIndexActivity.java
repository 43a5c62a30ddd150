/*
 * Runs the order query screen. onCreate reads the staff identity from the "user" preferences,
 * fills the two status spinners, sets a seven-day date range ending today and starts OrderListTask
 * through query(null). nextBut opens PrecisionCalIndexSelectQueryActivity; its result code 12
 * carries a JSON request that is passed to a new OrderListTask. One action popup, built in
 * onCreate, serves every order: bindRowClicks points its nine action views at one order, and
 * updateButtonVisibility shows or hides them by that order's underwriting status. Static builders
 * produce the JSON request bodies, and buildInsuranceInfo assembles the payment SDK input.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.JsonVO;
import com.lanlarel.dd.mobile.jsonvo.PaymentNoApplyResultDataVO;
import com.lanlarel.dd.mobile.jsonvo.SubmitUnderwriteRequestDTOVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.adapter.OrderListAdapter;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.lanlarel.dd.mobile.premium.domain.UndwrtStatusInquiryVO;
import com.google.gson.Gson;
import com.zaltedex.mpos.sdk.ZalteDexSdk.REQUEST;
import com.zaltedex.mpos.sdk.ZalteDexSdk.RESULT;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrecisionCalIndexActivity extends BaseActivity {
	PopupWindow pendingPopup;
	int selectedIndex;
	ProgressBar loadingBar;
	TextView statusText;
	/**
	 * String kept across activity recreation under the saved-state key "cache".
	 */
	String cachedJson;
	/**
	 * Read from preference key "username" in onCreate and sent as staffCode by both order query
	 * builders below.
	 */
	String staffCode;
	private String userName;
	private String salesmanCode;
	private LinearLayout queryLayout;
	private TextView titleView;
	private Button quoteButton;
	private Button filterButton;
	EditText startDateEdit;
	EditText endDateEdit;
	Spinner quotationModeSpinner;
	Spinner underwriteSpinner;
	EditText licenseEdit;
	EditText applicantEdit;
	private LinearLayout detailRow;
	private LinearLayout editLayout;
	private LinearLayout detailLayout;
	private LinearLayout statusLayout;
	private LinearLayout underwriteLayout;
	private LinearLayout cancelLayout;
	private LinearLayout issueLayout;
	private LinearLayout inquiryLayout;
	private LinearLayout reviewLayout;
	private View divider;
	LinearLayout searchLayout;
	PopupWindow filterPopup;
	/**
	 * Holds the "user" preferences once onCreate has run; buildInsuranceInfo reads merchant data
	 * from it, so that method depends on onCreate having completed.
	 */
	private SharedPreferences prefs3 = null;
	SpinnerHelper helper = new SpinnerHelper(this);
	HttpUtil requestHelper = new HttpUtil();;
	int pageNo = 1;
	ListView orderList;
	List<List<OrderVO>> pageGroups = new ArrayList<List<OrderVO>>();;
	List<OrderVO> pageItems = new ArrayList<OrderVO>();
	OrderListAdapter orderAdapter;
	List<OrderVO> orders;
	Handler pageLoadHandler = new PageLoadHandler(this);
	/**
	 * Set by showPayMethodDialog to the pay-method dialog it shows, so code that receives this
	 * activity can reach it.
	 */
	AlertDialog dialog = null;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// 默认隐藏软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_salesman_querypolicy);
		queryLayout = (LinearLayout) findViewById(R.id.query);
		// The in-page query form stays hidden, but buildOrderListQuery still reads its date,
		// spinner and text fields, so those views must stay in the layout.
		queryLayout.setVisibility(View.GONE);
		titleView = (TextView) findViewById(R.id.ddtitle);
		titleView.setText("订单查询");
		quoteButton = (Button) findViewById(R.id.btn_next);
		quoteButton.setText("报价承保");
		filterButton = (Button) findViewById(R.id.btn_query);// 显示筛选按钮
		filterButton.setText("筛选");
		filterButton.setVisibility(View.VISIBLE);
		startDateEdit = (EditText) findViewById(R.id.et_startDate);
		endDateEdit = (EditText) findViewById(R.id.et_endDate);
		quotationModeSpinner = (Spinner) findViewById(R.id.sp_quotationMode);
		underwriteSpinner = (Spinner) findViewById(R.id.sp_underWriteStatus);
		licenseEdit = (EditText) findViewById(R.id.et_licenseNo);
		applicantEdit = (EditText) findViewById(R.id.et_applicantName);
		orderList = (ListView) findViewById(R.id.ll_results);

		// 初始化弹出窗口
		View view = getLayoutInflater().inflate(R.layout.popup_salesman_query_filter, null);
		// Full-screen and focusable. The action views below are looked up once here and kept in
		// fields, so every order reuses this one popup through bindRowClicks and
		// updateButtonVisibility.
		filterPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		detailRow = (LinearLayout) view.findViewById(R.id.ll_row_detail);
		editLayout = (LinearLayout) view.findViewById(R.id.ll_edit);
		detailLayout = (LinearLayout) view.findViewById(R.id.ll_detail);
		statusLayout = (LinearLayout) view.findViewById(R.id.ll_status_ing);
		underwriteLayout = (LinearLayout) view.findViewById(R.id.ll_underwrite);
		cancelLayout = (LinearLayout) view.findViewById(R.id.ll_cancel);
		issueLayout = (LinearLayout) view.findViewById(R.id.ll_issue);
		inquiryLayout = (LinearLayout) view.findViewById(R.id.ll_inquiry);
		reviewLayout = (LinearLayout) view.findViewById(R.id.ll_review);
		divider = (View) view.findViewById(R.id.divider);

		searchLayout = (LinearLayout) findViewById(R.id.ll_search);
		loadingBar = (ProgressBar) findViewById(R.id.pb_loading);
		statusText = (TextView) findViewById(R.id.tv_status);
		// 0x6B, 0x7F, 0xA5 is RGB 107, 127, 165, a muted blue-grey.
		statusText.setTextColor(Color.rgb(0x6B, 0x7F, 0xA5));
		searchLayout.setOnClickListener(new LoadPageClickListener(this));

		startDateEdit.setOnClickListener(new StartDateClickListener3(this));
		endDateEdit.setOnClickListener(new EndDateClickListener2(this));

		prefs3 = getSharedPreferences("user", MODE_PRIVATE);
		// Keys that were never stored read as empty strings rather than null, so later requests
		// send "" for a missing staff code, name or user code.
		staffCode = prefs3.getString("username", "");
		userName = prefs3.getString("userName", "");// 用户姓名或简称
		salesmanCode = prefs3.getString("userCode", ""); // 用户代码

		// 初始化报价方式和核保状态下拉框
		helper.setSpinnerFromArraysReversed(quotationModeSpinner, R.array.quotation_mode_salesman, R.array.quotation_mode_code_salesman, "");
		helper.setSpinnerFromArraysReversed(underwriteSpinner, R.array.underwrite_status_renew, R.array.underwrite_status_code_renew, "");

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		// 结束日期输入框默认值为系统日期
		endDateEdit.setText(sdf.format(calendar.getTime()));
		// 开始日期输入框默认值为前6日日期
		calendar.add(Calendar.DATE, -6);
		startDateEdit.setText(sdf.format(calendar.getTime()));
		// query ignores its view argument, so null works for this initial load.
		query(null);
	}

	@Override
	public void nextBut(View view) {
		Intent intent = new Intent();
		intent.setClass(this, PrecisionCalIndexSelectQueryActivity.class);
		Bundle bundle = new Bundle();
		// The filter screen reads these two keys from its extras in onCreate, so both must be
		// present.
		bundle.putString("endDateEt", endDateEdit.getText().toString());
		bundle.putString("startDateEt", startDateEdit.getText().toString());
		intent.putExtras(bundle);
		// onActivityResult checks only result code 12 for this screen, not the request code 1.
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Payment completion is recognised by the payment SDK's request and result constants, and
		// it starts PayResultTask with no arguments.
		if (requestCode == REQUEST.PAY && resultCode == RESULT.PAY_SUCCESS) { // 支付标志
			new PayResultTask(this).execute();
		}

		// The filter screen sets code 12 together with the "gson" extra. data is read without a
		// null check, so any sender of code 12 must also supply an intent.
		if (resultCode == 12) { // 查询标志
			String gsonString = data.getStringExtra("gson");
			// Unlike query, which starts OrderListTask with an empty argument array, this passes
			// the filter's ready-made JSON as the single argument.
			new OrderListTask(this).execute(new String[] { gsonString });
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// A null cachedJson is stored as null and comes back as null in onRestoreInstanceState.
		outState.putString("cache", cachedJson);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		cachedJson = savedInstanceState.getString("cache");
	}

	public void query(View view) {
		new OrderListTask(this).execute(new String[0]);
	}

	// 按查询条件生成订单列表查询请求
	static String buildOrderListQuery(PrecisionCalIndexActivity activity) throws JSONException {
		// Produces {"head":{"function":"quote","method":"orderListQuery"},"data":{...}} with seven
		// data keys. It carries no orderNo, proposalNo, policyNo or insuredName, unlike
		// buildOrderQueryByOrderNo. The filter screen builds the same shape from its own fields.
		JSONObject json = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "orderListQuery");
		json.put("head", head);
		JSONObject data = new JSONObject();
		data.put("staffCode", activity.staffCode);
		data.put("startDate", activity.startDateEdit.getText());
		data.put("endDate", activity.endDateEdit.getText());
		data.put("quotationMode", activity.helper.getSelectedValue(activity.quotationModeSpinner));
		data.put("underWriteStatus", activity.helper.getSelectedValue(activity.underwriteSpinner));
		data.put("licenseNo", activity.licenseEdit.getText());
		data.put("applicantName", activity.applicantEdit.getText());
		json.put("data", data);
		return json.toString();
	}

	// 按订单号生成订单列表查询请求，其余条件为空
	static String buildOrderQueryByOrderNo(PrecisionCalIndexActivity activity, String orderNo) throws JSONException {
		JSONObject json = new JSONObject();
		JSONObject head = new JSONObject();
		head.put("function", "quote");
		head.put("method", "orderListQuery");
		json.put("head", head);
		JSONObject data = new JSONObject();
		data.put("staffCode", activity.staffCode);
		// Every other filter is sent as an empty string, which gives eleven data keys against the
		// seven of buildOrderListQuery.
		data.put("orderNo", orderNo);
		data.put("proposalNo", "");
		data.put("policyNo", "");
		data.put("startDate", "");
		data.put("endDate", "");
		data.put("quotationMode", "");
		data.put("underWriteStatus", "");
		data.put("licenseNo", "");
		data.put("applicantName", "");
		data.put("insuredName", "");
		json.put("data", data);
		return json.toString();
	}

	public static boolean hasProposalNo(List<OrderVO> orders) {
		// Returns true at the first order whose proposal number is neither null nor empty. An
		// empty list gives false, and a null list or a null element throws NullPointerException.
		boolean flag = false;
		for (int i = 0; i < orders.size(); i++) {
			if (!(orders.get(i).getProposalNo() == null || "".equals(orders.get(i).getProposalNo()))) {
				flag = true;
				break;
			}
		}
		return flag;
	}

	public final void bindRowClicks(OrderVO order) {
		// Each of the nine action views gets a new listener that captures this order, replacing
		// the one bound for the previous order. Only statusLayout's listener is built without the
		// order.
		detailRow.setOnClickListener(new OpenQuoteMenuClickListener(this, order));
		editLayout.setOnClickListener(new CopySlipClickListener2(this, order));
		detailLayout.setOnClickListener(new PayClickListener(this, order));
		statusLayout.setOnClickListener(new DismissPopupClickListener3(this));

		underwriteLayout.setOnClickListener(new OrderDetailClickListener(this, order));
		cancelLayout.setOnClickListener(new QueryUnderwritingClickListener(this, order));
		issueLayout.setOnClickListener(new OrderQueryClickListener(this, order));
		inquiryLayout.setOnClickListener(new CopySlipClickListener(this, order));
		reviewLayout.setOnClickListener(new PayApplyClickListener(this, order));
	}

	// 弹出支付方式选择框
	static void showPayMethodDialog(PrecisionCalIndexActivity activity, OrderVO order) {
		// The dialog is not cancelable, so back presses and outside taps do not close it. Only the
		// 取消 button's listener or code holding activity.dialog can dismiss it.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.pay_item, null);
		((RadioGroup) view.findViewById(R.id.payGroup)).setOnCheckedChangeListener(new PayTypeChangeListener(activity, order));
		builder.setView(view).setTitle("支付方式").setCancelable(false)
				.setNegativeButton("取消", new DismissDialogListener2(activity));
		activity.dialog = builder.show();
	}

	public final InsuranceInfo buildInsuranceInfo(OrderVO order) {
		// Maps order fields to payment fields: the pay apply number becomes orderId, the sum
		// premium becomes money, the identity code becomes verificationCode and the insured name
		// becomes beneficiary.
		InsuranceInfo info = new InsuranceInfo();
		info.salesmanId = salesmanCode;
		info.salesmanName = userName;
		info.orderId = order.getPayApplyNo();
		info.carLicense = order.getLicenseNo();
		info.money = order.getSumPremium();
		info.verificationCode = order.getIdentityCode();
		info.beneficiary = order.getInsuredName();
		// the agent's merchant, terminal and bound reader, stored at login
		info.merchantNo = prefs3.getString("merchantNo", "");
		info.merchantName = prefs3.getString("merchantName", "");
		info.posMerchantId = prefs3.getString("posMerchantId", "");
		info.terminalId = prefs3.getString("terminalId", "");
		info.deviceId = prefs3.getString("deviceId", "");
		return info;
	}

	public final void showUndwrtStatus(UndwrtStatusInquiryVO undwrtInfo) {
		// Reuses the payment list item layout for the dialog. Name, date and text go into the
		// name, number and status views, and the decoded status goes into the date view.
		View view = LayoutInflater.from(this).inflate(R.layout.listitem_payment_no_apply, null);
		OrderItemViewHolder holder = new OrderItemViewHolder(this, view);

		holder.iconView.setVisibility(View.GONE);
		holder.nameView.setText(undwrtInfo.getUndwrtName());
		holder.numberView.setText(undwrtInfo.getUndwrtDate());
		holder.statusView.setText(undwrtInfo.getUndwrtText());

		String status = "";
		// Integer.parseInt throws NumberFormatException for a null or non-numeric status. Codes
		// without a case, such as 4, 5 or 6, show no status text.
		switch (Integer.parseInt(undwrtInfo.getUndwrtStatus())) {
		case 0:
			status = "初始值";
			break;
		case 1:
			status = "通过";
			break;
		case 2:
			status = "不通过";
			break;
		case 3:
			status = "终止保险合同";
			break;
		case 7:
			status = "预核未生效";
			break;
		case 8:
			status = "拒保";
			break;
		case 9:
			status = "待提交核保";
			break;
		default:
			status = "";
			break;
		}
		holder.dateView.setText(status);
		holder.premiumView.setVisibility(View.GONE);

		// The icon is shown by comparing the displayed text, so only code 7 makes it visible and
		// clickable. For example, status "7" shows the icon and "1" leaves it hidden.
		if ("预核未生效".equals(holder.dateView.getText().toString())) {
			holder.iconView.setVisibility(View.VISIBLE);
			holder.iconView.setOnClickListener(new ProposalPassedClickListener(this));
		}

		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("核保状态查询");
		builder.setView(view);
		builder.setIcon(R.drawable.logo);
		// Because the dialog is not cancelable, only the 确定 button closes it.
		builder.setPositiveButton("确定", new NoOpDialogListener(this));
		builder.setCancelable(false);
		builder.create().show();
	}

	public final View createPaymentView(final PaymentNoApplyResultDataVO paymentResult) {
		// 配置界面
		View view = getLayoutInflater().inflate(R.layout.order_to_pay_apply_popup, null);
		TextView payApplyNoText = (TextView) view.findViewById(R.id.tv_payApplyNo);
		TextView identityCodeText = (TextView) view.findViewById(R.id.tv_identityCode);
		TextView payFeeText = (TextView) view.findViewById(R.id.tv_payFee);
		Button copy = (Button) view.findViewById(R.id.btn_copy);
		payApplyNoText.setText(paymentResult.getPayApplyNo());
		identityCodeText.setText(paymentResult.getIdentityCode());
		payFeeText.setText(paymentResult.getPayFee());
		copy.setOnClickListener(new CopyPaymentClickListener(this, paymentResult));
		return view;
	}

	public static String buildPaymentCodeRequest(OrderVO order) {
		// Gson omits null fields by default, so DTO fields left unset here do not appear in the
		// data object; only orderNo and proposalNo are set.
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("quote");
		jsonVO.getHead().setMethod("getPaymentCode");
		SubmitUnderwriteRequestDTOVO submitUnderwriteRequestDTO = new SubmitUnderwriteRequestDTOVO();
		submitUnderwriteRequestDTO.setOrderNo(order.getOrderNo());
		submitUnderwriteRequestDTO.setProposalNo(order.getProposalNo());
		jsonVO.setData(submitUnderwriteRequestDTO);
		return new Gson().toJson(jsonVO);
	}

	public final void updateButtonVisibility(OrderVO order) {
		// The status must be a numeric string or parseInt throws. Codes without a case (5, 8,
		// anything above 9 or negative) change nothing, so the shared popup keeps whatever the
		// previous order left.
		switch (Integer.parseInt(order.getUnderWriteStatus())) {
		case 0:
			detailRow.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			underwriteLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			issueLayout.setVisibility(View.GONE);
			inquiryLayout.setVisibility(View.VISIBLE);
			reviewLayout.setVisibility(View.GONE);
			break;
		case 1:
			detailRow.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			underwriteLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.VISIBLE);
			issueLayout.setVisibility(View.VISIBLE);
			inquiryLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.GONE);
			break;
		case 2:
			detailRow.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			inquiryLayout.setVisibility(View.GONE);
			issueLayout.setVisibility(View.GONE);
			underwriteLayout.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.VISIBLE);
			reviewLayout.setVisibility(View.GONE);
			break;
		case 3:
			detailRow.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			underwriteLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.VISIBLE);
			issueLayout.setVisibility(View.GONE);
			inquiryLayout.setVisibility(View.VISIBLE);
			reviewLayout.setVisibility(View.GONE);
			break;
		// 6、7 隐藏分隔线后与 9 同样处理
		case 6:
			divider.setVisibility(View.GONE);
		case 7:
			divider.setVisibility(View.GONE);
		case 9:
			detailRow.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
			statusLayout.setVisibility(View.VISIBLE);
			underwriteLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.VISIBLE);
			issueLayout.setVisibility(View.GONE);
			inquiryLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.GONE);
			break;
		case 4:
			detailRow.setVisibility(View.VISIBLE);
			editLayout.setVisibility(View.GONE);
			// Payment details stay hidden only when both the pay apply number and the identity
			// code are non-empty. A null also counts as non-empty here, because "".equals(null) is
			// false. Example: payApplyNo "" shows detailLayout.
			if (!"".equals(order.getPayApplyNo()) && !"".equals(order.getIdentityCode())) {
				detailLayout.setVisibility(View.GONE);
			} else {
				detailLayout.setVisibility(View.VISIBLE);
			}
			// The divider is set visible only here and hidden for 6 and 7; cases 0 to 3 and 9
			// leave it as it was.
			divider.setVisibility(View.VISIBLE);
			statusLayout.setVisibility(View.VISIBLE);
			underwriteLayout.setVisibility(View.VISIBLE);
			cancelLayout.setVisibility(View.VISIBLE);
			issueLayout.setVisibility(View.GONE);
			inquiryLayout.setVisibility(View.GONE);
			reviewLayout.setVisibility(View.VISIBLE);
			break;
		}

		// Orders not from mobile lose these six actions whatever their status. detailRow,
		// statusLayout and reviewLayout keep their status-based setting.
		if (!order.isFromMobile()) {
			editLayout.setVisibility(View.GONE);
			inquiryLayout.setVisibility(View.GONE);
			issueLayout.setVisibility(View.GONE);
			underwriteLayout.setVisibility(View.GONE);
			cancelLayout.setVisibility(View.GONE);
			detailLayout.setVisibility(View.GONE);
		}
	}

	public static String buildUnderInquiryRequest(OrderVO order) {
		// Only proposalNo is set, so with Gson's default null handling the data object holds just
		// that field. buildSubmitUnderwriteRequest adds riskCode and orderNo.
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("submitCore");
		jsonVO.getHead().setMethod("underInquery");
		SubmitUnderwriteRequestDTOVO submitUnderwriteRequestDTO = new SubmitUnderwriteRequestDTOVO();
		submitUnderwriteRequestDTO.setProposalNo(order.getProposalNo());
		jsonVO.setData(submitUnderwriteRequestDTO);
		String json = new Gson().toJson(jsonVO).toString();
		return json;
	}

	public static String buildSubmitUnderwriteRequest(OrderVO order) {
		JsonVO jsonVO = new JsonVO();
		jsonVO.getHead().setFunction("submitCore");
		jsonVO.getHead().setMethod("submitUnderWrite");
		SubmitUnderwriteRequestDTOVO submitUnderwriteRequestDTO = new SubmitUnderwriteRequestDTOVO();
		submitUnderwriteRequestDTO.setProposalNo(order.getProposalNo());
		submitUnderwriteRequestDTO.setRiskCode(order.getRiskCode());
		submitUnderwriteRequestDTO.setOrderNo(order.getOrderNo());
		jsonVO.setData(submitUnderwriteRequestDTO);
		String json = new Gson().toJson(jsonVO).toString();
		return json;
	}

	@Override
	public void backBut(View view) {
		// Starts VehMenuActivity explicitly and finishes, so leaving by this button always lands
		// on the vehicle menu, whatever opened this screen.
		Intent intent = new Intent();
		intent.setClass(this, VehMenuActivity.class); // 车险菜单
		startActivity(intent);
		this.finish();
	}

	@Override
	public void onBackPressed() {
		// Follows the same route as backBut, so the hardware back key also goes to
		// VehMenuActivity.
		Intent intent = new Intent();
		intent.setClass(this, VehMenuActivity.class); // 车险菜单
		startActivity(intent);
		this.finish();
		super.onBackPressed();
	}

	public View.OnTouchListener touchListener = new DismissPopupTouchListener(this);
}
