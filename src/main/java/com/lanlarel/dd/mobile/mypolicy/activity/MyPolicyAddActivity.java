/*
 * Shows the details of one policy passed in by the starting intent, and lets the user claim it,
 * open a renewal quote or leave. onCreate reads the MyPolicyVo and SendSelectPolicyVO extras,
 * binds each view and listener, picks the submit or claim button from the task status and then
 * starts a PolicyInfoTask. showPolicyInfo copies a loaded PolicyInfoVO into the views.
 * submitRenewalDraw posts a claim on a worker thread and reports back through sendResultMessage.
 * Most fields are package-private, so the static methods here can read and write them through the
 * activity they are given.
 */
package com.lanlarel.dd.mobile.mypolicy.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.ListViewUtils;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.HeadVO;
import com.lanlarel.dd.mobile.jsonvo.MyPolicyVo;
import com.lanlarel.dd.mobile.jsonvo.PageVO;
import com.lanlarel.dd.mobile.jsonvo.SendSelectPolicyVO;
import com.lanlarel.dd.mobile.mypolicy.adapter.PolicyKindAdapter;
import com.lanlarel.dd.mobile.mypolicy.domain.AutoRenewalVO;
import com.lanlarel.dd.mobile.mypolicy.domain.IPolicyCarVO;
import com.lanlarel.dd.mobile.mypolicy.domain.IPolicyKindVO;
import com.lanlarel.dd.mobile.mypolicy.domain.PlicyNoRequestVO;
import com.lanlarel.dd.mobile.mypolicy.domain.PolicyInfoVO;
import com.lanlarel.dd.mobile.mypolicy.domain.PolicyInfomationSearchRequestVO;
import com.lanlarel.dd.mobile.mypolicy.domain.PolicyOtherVO;
import com.lanlarel.dd.mobile.net.HttpUtil;
import com.lanlarel.dd.mobile.premium.activity.QuoteMenuActivity;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

/**
 * 保单详情页面
 *
 */
public class MyPolicyAddActivity extends BaseActivity {

	
	/**
	 * Receives the what=0 messages that sendResultMessage builds. It is created as a field
	 * initialiser, so it exists before onCreate runs.
	 */
	private Handler handler = new AddActivityHandler(this);
	
	
	/** 进度对话框 */
	Dialog progressDialog;
	
	/**
	 * Loaded policy details, read by showPolicyInfo and nextBut. This class never assigns it.
	 * nextBut copes with null, but showPolicyInfo needs it set.
	 */
	PolicyInfoVO policyInfo;
	
	/**
	 * Summary of the chosen policy from the intent; submitRenewalDraw reads the staff code and
	 * customer type from it.
	 */
	SendSelectPolicyVO selectPolicy;
	//弹出窗口
	PopupWindow popupWindow;
	
	/**
	 * Policy chosen by the caller. Its task status picks the buttons, and its policy number keys
	 * the detail request and the quote intent.
	 */
	private MyPolicyVo myPolicy;
	
	//更多信息
	private LinearLayout moreDataLayout;	
	//险种信息
	LinearLayout kindLayout;
	
	TextView policyNoText;
	TextView policyTimeText;
	TextView appliNameText;
	TextView identifyTypeText;
	TextView identifyNumberText;
	//手机
	TextView mobileText;
	//固定电话
	TextView phoneNumberText;
	//车牌号
	TextView licenseNoText;
	//品牌型号
	TextView brandNameText;
	//车牌类型
	TextView licenseTypeText;
	//车种名称
	TextView carKindNameText;
	//使用性质
	TextView useNatureNameText;
	//发动机号：
	TextView engineNoText;
	//车架号
	TextView frameNoText;
	//座位数
	TextView seatCountText;
	//吨位
	TextView tonCountText;
	//功率
	TextView powerScaleText;
	//排量
	TextView netText;
	//新车购置价格
	TextView purchasePriceText;
	//初登日期
	TextView enrollDateText;
	//使用年限
	TextView useYearsText;
	//车主
	TextView carOwnerText;
	//行驶区域
	TextView runAreaCodeText;
	//驾驶人
	TextView driverNameText;
	//经办人
	TextView handlerCodeText;
	//折扣
	TextView discountText;
	//总优惠
	TextView sumDiscountText;
	//总保费
	TextView sumPremiumText;
	//险种的详细信息
	ListView kindList;
	//手机
	ImageView callMobileIcon;
	ImageView smsIcon;
	//固定电话
	ImageView callPhoneIcon;
	// 提交按钮
	private Button submitButton;
	// 取消按钮
	private Button cancelButton;
	// 一般理赔按钮
	private Button claimButton;
	//一键续保
	private Button oneKeyRenewButton;
	
	//续保积分
	TextView renewalPointsText;
	//账户名称
	TextView accountNameText;
	//银行名称
	TextView bankNameText;
	//账号
	TextView accountNoText;
	//证件类型
	TextView renewalIdentifyTypeText;
	//证件号码
	TextView renewalIdentifyNumberText;
	//手机
	TextView renewalPhoneNumberText;
	//自动续保信息布局
	LinearLayout autoRenewalLayout;
	//保单自动续保信息
	AutoRenewalVO autoRenewal;
	
	//查询字典类
	SpinnerHelper dialogHelper;

	public View.OnTouchListener touchListener = new TouchDismissListener(this);

	/**
	 * 打手机图标
	 */
	private View.OnClickListener callMobileListener = new CallMobileClickListener(this);

	/**
	 * 发短信图标
	 */
	private View.OnClickListener smsListener = new SmsClickListener(this);

	/**
	 * 打固定电话图标
	 */
	private View.OnClickListener callPhoneListener = new CallPhoneClickListener(this);

	/**
	 * 提交
	 */
	private View.OnClickListener submitListener = new SubmitClickListener(this);

	/**
	 * 取消
	 */
	private View.OnClickListener cancelListener = new BackClickListener(this);

	/**
	 * 一般理赔
	 */
	private View.OnClickListener claimListener = new FeatureUnderDevListener(this);

	/**
	 * 页面初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below. The extras must carry myPolicyVo,
		// because its task status and policy number are read with no null check.
		setContentView(R.layout.add_dangdang_form);
		
		//所选的保单		
		myPolicy = (MyPolicyVo)getIntent().getExtras().getSerializable("myPolicyVo");
		//所选的保单精简信息
		selectPolicy =(SendSelectPolicyVO)getIntent().getExtras().getSerializable("sendSelectPolicyVO");
		
		//字典类
		dialogHelper = new SpinnerHelper(this);
		
		showActionButton("返 回",2);
		
		showMessage("保单详情");
		moreDataLayout=(LinearLayout)findViewById(R.id.myPolicy_more_data_layout_id);
		kindLayout=(LinearLayout)findViewById(R.id.insurance_layout_id);
		//保单号
		policyNoText=(TextView)findViewById(R.id.myPolicy_policy_no_id);
		//商业起保日期
		policyTimeText=(TextView)findViewById(R.id.myPolicy_policy_time_id);
		//投保人姓名
		appliNameText=(TextView)findViewById(R.id.myPolicy_appli_name_id);
		//投保人证件类型
		identifyTypeText=(TextView)findViewById(R.id.myPolicy_identifyType_id);
		//投保人证件号码
		identifyNumberText=(TextView)findViewById(R.id.myPolicy_identifyNumber_id);
		//手机
		mobileText=(TextView)findViewById(R.id.myPolicy_mobile_id);
		//固定电话
		phoneNumberText=(TextView)findViewById(R.id.myPolicy_phoneNumber_id);
		//车牌号
		licenseNoText=(TextView)findViewById(R.id.myPolicy_licenseNo_id);
		//品牌型号
		brandNameText=(TextView)findViewById(R.id.myPolicy_brandName_id);
		//车牌类型
		licenseTypeText=(TextView)findViewById(R.id.myPolicy_insurant_licenseType_id);
		//车种名称
		carKindNameText=(TextView)findViewById(R.id.myPolicy_carKindName_id);
		
		//使用性质
		useNatureNameText=(TextView)findViewById(R.id.myPolicy_use_character_id);
		//发动机号
		engineNoText=(TextView)findViewById(R.id.myPolicy_engineNo_id);
		//车架号
		frameNoText=(TextView)findViewById(R.id.myPolicy_frameNo_id);
		//座位数
		seatCountText=(TextView)findViewById(R.id.myPolicy_rated_passenger_capacity_id);
		//吨位
		tonCountText=(TextView)findViewById(R.id.myPolicy_car_detail_tonCount_id);
		//功率
		powerScaleText=(TextView)findViewById(R.id.myPolicy_powerScale_id);
		//排量
		netText=(TextView)findViewById(R.id.myPolicy_displacement_id);
		//新车购置价格
		purchasePriceText=(TextView)findViewById(R.id.myPolicy_purchase_price_id);
		//初登日期
		enrollDateText=(TextView)findViewById(R.id.myPolicy_car_detail_enrollDate_id);
		//使用年限
		useYearsText=(TextView)findViewById(R.id.myPolicy_car_detail_useYears_id);
		//所有人
		carOwnerText=(TextView)findViewById(R.id.myPolicy_carOwner_id);
		//行驶区域
		runAreaCodeText=(TextView)findViewById(R.id.myPolicy_runAreaCode_id);
		//驾驶人
		driverNameText=(TextView)findViewById(R.id.myPolicy_driver_id);
		//经办人
		handlerCodeText=(TextView)findViewById(R.id.myPolicy_car_information_handlerCode_id);

		//折扣
		discountText=(TextView)findViewById(R.id.myPolicy_discount_id);
		//总优惠
		sumDiscountText=(TextView)findViewById(R.id.myPolicy_sumDiscount_id);
		//总保费
		sumPremiumText=(TextView)findViewById(R.id.myPolicy_sumPremium_id);
		//险种的具体信息
		kindList=(ListView)findViewById(R.id.myPolicy_kind_list_id);
		//打手机图片
		callMobileIcon=(ImageView)findViewById(R.id.myPolicy_call_mobile_id);
		//打手机点击事件
		callMobileIcon.setOnClickListener(callMobileListener);
		//短信图片
		smsIcon=(ImageView)findViewById(R.id.myPolicy_sms_id);
		//短信点击事件
		smsIcon.setOnClickListener(smsListener);
		//打固话图片
		callPhoneIcon=(ImageView)findViewById(R.id.myPolicy_call_phone_id);
		//打固话点击事件
		callPhoneIcon.setOnClickListener(callPhoneListener);
		// 1.提交
		submitButton = (Button) this.findViewById(R.id.myPolicy_add_submit_button_id);
		// 1.提交点击事件
		submitButton.setOnClickListener(submitListener);
		// 取消按钮
		cancelButton = (Button) this.findViewById(R.id.myPolicy_add_cancle_button_id);
		// 取消点击事件
		cancelButton.setOnClickListener(cancelListener);
		// 一般理赔
		claimButton = (Button) this.findViewById(R.id.policy_common_claim_button_id);
		// 一般理赔点击事件
		claimButton.setOnClickListener(claimListener);

		//一键续保
		oneKeyRenewButton = (Button) this.findViewById(R.id.nextButton);
		// The layout's shared nextButton is hidden by default in other screens' use only if their
		// layout says so; here it is forced visible and relabelled for one-key renewal.
		oneKeyRenewButton.setVisibility(View.VISIBLE);
		oneKeyRenewButton.setText("一键续保");

		//根据任务状态显示提交或一般理赔按钮
		String taskStatus = myPolicy.getTaskstatus();
		// Status "0" shows only the submit button; any other value, null included, shows only the
		// claim button.
		if ("0".equals(taskStatus)) {
			submitButton.setVisibility(View.VISIBLE);
			claimButton.setVisibility(View.GONE);
		} else {
			claimButton.setVisibility(View.VISIBLE);
			submitButton.setVisibility(View.GONE);
		}
		
		//续保积分
		renewalPointsText=(TextView)findViewById(R.id.myPolicy_renewal_points_id);
		//账户名称
		accountNameText=(TextView)findViewById(R.id.myPolicy_accountname_id);
		//银行名称
		bankNameText=(TextView)findViewById(R.id.myPolicy_bankName_id);
		//账号
		accountNoText=(TextView)findViewById(R.id.myPolicy_bankAccount_no_id);
		//证件类型
		renewalIdentifyTypeText=(TextView)findViewById(R.id.myPolicy_renewalIdentifyType_id);
		//证件号码
		renewalIdentifyNumberText=(TextView)findViewById(R.id.myPolicy_renewalIdentifyNumber_id);
		//手机
		renewalPhoneNumberText=(TextView)findViewById(R.id.myPolicy_renewalPhoneNumber_id);
		
		//自动续保信息布局
		autoRenewalLayout=(LinearLayout)findViewById(R.id.myPolicy_autoRenewal_layout_id);
		
		// Started last, so every view field is already bound when the task begins.
		new PolicyInfoTask(this).execute();
	}
	
	/**
	 * 一键续保
	 */
	@Override
	public void nextBut(View v){
		// The car owner is added only when the details and their car block have been loaded;
		// policyNo and from="add" are always sent.
		Intent i = new Intent(MyPolicyAddActivity.this, QuoteMenuActivity.class);
		if(policyInfo!=null){
			if(policyInfo.getCar()!=null){
				i.putExtra("carOwner", policyInfo.getCar().getCarOwner());
			}
		}
		i.putExtra("policyNo", myPolicy.getPolicyNo());
		i.putExtra("from", "add");
		startActivity(i);	
	}

	/**
	 * 将保单信息显示到界面
	 */
	static void showPolicyInfo(MyPolicyAddActivity activity) {
		// activity.policyInfo must be non-null here, because this line already dereferences it.
		activity.policyNoText.setText(activity.policyInfo.getPolicyNo());
		activity.policyTimeText.setText(activity.policyInfo.getPolicyTime());
		activity.appliNameText.setText(activity.policyInfo.getAppliName());
		activity.identifyTypeText.setText(activity.policyInfo.getIdentifyType());
		activity.identifyNumberText.setText(activity.policyInfo.getIdentifyNumber());
		activity.mobileText.setText(activity.policyInfo.getMobile());
		activity.phoneNumberText.setText(activity.policyInfo.getPhoneNumber());
		activity.licenseNoText.setText(activity.policyInfo.getLicenseNo());
		activity.brandNameText.setText(activity.policyInfo.getBrandName());
		//自动续保信息
		activity.autoRenewal = activity.policyInfo.getAutoRenewal();
		// With no auto-renewal block, every renewal view is left as the layout set it, including
		// the block's visibility.
		if (activity.autoRenewal != null) {
			if ("1".equals(activity.autoRenewal.getIsAcceptAutoRenewal())) {
				activity.autoRenewalLayout.setVisibility(View.VISIBLE);
			} else {
				activity.autoRenewalLayout.setVisibility(View.GONE);
			}
			// The two point values are parsed separately, and an empty one counts as 0.0. Example:
			// BI "12.5" and CI "" show "12.5", while both empty show "0.0". A non-numeric value
			// throws NumberFormatException.
			double pointBI = !TextUtils.isEmpty(activity.autoRenewal.getAutoRenewalPointBI())
					? Double.parseDouble(activity.autoRenewal.getAutoRenewalPointBI()) : 0.0;
			double pointCI = !TextUtils.isEmpty(activity.autoRenewal.getAutoRenewalPointCI())
					? Double.parseDouble(activity.autoRenewal.getAutoRenewalPointCI()) : 0.0;
			activity.renewalPointsText.setText(String.valueOf(pointBI + pointCI));
			activity.accountNameText.setText(activity.autoRenewal.getAccountName());
			activity.bankNameText.setText(activity.autoRenewal.getBankName());
			activity.accountNoText.setText(activity.autoRenewal.getAccountNo());
			// The stored identify type goes through dialogHelper.translateForward with the
			// account_type value and key arrays instead of being shown directly.
			activity.renewalIdentifyTypeText.setText(activity.dialogHelper.translateForward(R.array.account_type_value, R.array.account_type_key,
					activity.autoRenewal.getIdentifyType()));
			activity.renewalIdentifyNumberText.setText(activity.autoRenewal.getIdentifyNumber());
			activity.renewalPhoneNumberText.setText(activity.autoRenewal.getPhoneNumber());
		}
		//车辆信息
		IPolicyCarVO car = activity.policyInfo.getCar();
		// A missing car block is replaced by a fresh IPolicyCarVO, so the car views are filled
		// from its getters instead of throwing.
		if (car == null) {
			car = new IPolicyCarVO();
		}
		activity.licenseTypeText.setText(car.getLicenseType());
		activity.carKindNameText.setText(car.getCarKindName());
		activity.useNatureNameText.setText(car.getUseNatureName());
		activity.engineNoText.setText(car.getEngineNo());
		activity.frameNoText.setText(car.getFrameNo());
		activity.seatCountText.setText(car.getSeatCount());
		activity.handlerCodeText.setText(car.getHandlerCode());
		activity.tonCountText.setText(car.getTonCount());
		activity.powerScaleText.setText(car.getPowerScale());
		activity.netText.setText(car.getNet());
		activity.purchasePriceText.setText(car.getPurchasePrice());
		activity.enrollDateText.setText(car.getEnrollDate());
		activity.useYearsText.setText(car.getUseYears());
		activity.carOwnerText.setText(car.getCarOwner());
		activity.driverNameText.setText(car.getDriverName());
		activity.runAreaCodeText.setText(car.getRunAreaCode());
		//其他信息
		PolicyOtherVO other = activity.policyInfo.getOther();
		// The same fallback is used for the other-info block. Both amounts get a "￥" prefix, the
		// discount does not.
		if (other == null) {
			other = new PolicyOtherVO();
		}
		activity.discountText.setText(other.getDiscount());
		activity.sumDiscountText.setText("￥" + other.getSumDiscount());
		activity.sumPremiumText.setText("￥" + other.getSumPremium());
		//没有手机号时隐藏打手机和短信图标
		if ("".equals(activity.mobileText.getText().toString()) || activity.mobileText.getText().toString() == null) {
			activity.callMobileIcon.setVisibility(View.GONE);
			activity.smsIcon.setVisibility(View.GONE);
		}
		//没有固定电话时隐藏打固话图标
		if ("".equals(activity.phoneNumberText.getText().toString()) || activity.phoneNumberText.getText().toString() == null) {
			activity.callPhoneIcon.setVisibility(View.GONE);
		}
		//险种信息
		List<IPolicyKindVO> kind = activity.policyInfo.getKind();
		// The kind section is made visible only for a non-empty list. The adapter and item
		// listener are still set for a null or empty one.
		if (kind != null && kind.size() > 0) {
			activity.kindLayout.setVisibility(View.VISIBLE);
		}
		PolicyKindAdapter adapter = new PolicyKindAdapter(activity, kind);
		activity.kindList.setAdapter(adapter);
		ListViewUtils.setListViewHeight(activity.kindList);
		// The item listener gets the same list as the adapter, so a tapped row can be matched to
		// its entry.
		activity.kindList.setOnItemClickListener(new PolicyKindItemClickListener(activity, kind));
	}

	/**
	 * 组织发送JSon字符串
	 * 
	 * @return
	 */
	public final String buildPolicyInfoJson() {

		// 发送保单查看JOSn文件请求对象
		PolicyInfomationSearchRequestVO policyInfoSearchRequestVO = new PolicyInfomationSearchRequestVO();
		// 发送保单查看JOSn文件请求头对象
		HeadVO headVO = new HeadVO();
		// The head names the function and method, and the data part carries only the policy number
		// taken from myPolicy.
		headVO.setFunction("policyInfo");
		headVO.setMethod("getPolicyInfomation");
		PageVO pageVO = new PageVO();

		// 设定头信息
		policyInfoSearchRequestVO.setHead(headVO);

		// 请求参数
		PlicyNoRequestVO plicyNoRequestVO = new PlicyNoRequestVO();
		plicyNoRequestVO.setPolicyNo(myPolicy.getPolicyNo());
		policyInfoSearchRequestVO.setData(plicyNoRequestVO);
		// 生成Json串
		Gson gson = new Gson();
		String jsonString = gson.toJson(policyInfoSearchRequestVO).toString();
		return jsonString;
	}

	/**
	 * Wraps the text under the key "result" in a what=0 message. Handler.sendMessage only queues
	 * it, which is why the worker thread in submitRenewalDraw can call this.
	 */
	public final void sendResultMessage(String result) {
		Message resultMessage = new Message();
		// 创建一个Bundle对象，并将要处理的整行数据存放到其中
		Bundle bundle = new Bundle();
		bundle.putString("result", result);
		resultMessage.setData(bundle);
		resultMessage.what = 0;
		handler.sendMessage(resultMessage);
	}

	/**
	 * 更多数据按钮
	 */
	public void moredataBut(View view){
		// The view passed in must be a Button, or this cast throws.
		Button moreData=(Button)view;
		// The toggle reads the current visibility, so the starting state comes from the layout.
		// Each tap flips both the section and the button label.
		if(moreDataLayout.getVisibility()==View.GONE){
			moreDataLayout.setVisibility(View.VISIBLE);
			moreData.setText("隐藏更多保单信息");
		}else{
			moreDataLayout.setVisibility(View.GONE);
			moreData.setText("显示更多保单信息");
		}
	}
	

	
	/**
	 * 展示出车船税信息
	 */
	public final void showPremiumDetail(String strAmt,String taxAmt,String taxRatio){
		View premiumDetailView= LayoutInflater.from(this).inflate(R.layout.car_ship_layout, null);
		PolicyItemViewHolder holder=new PolicyItemViewHolder(this,premiumDetailView);
		
		holder.firstView.setText("￥"+strAmt);
		holder.secondView.setText("￥"+taxAmt);
		
		//四舍五入后结果
		BigDecimal result=new BigDecimal(Double.parseDouble(taxRatio)).setScale(2,BigDecimal.ROUND_HALF_UP );
		System.out.println(taxRatio+"四舍五入后-=="+result);
		holder.thirdView.setText(result+"%");
		
		
		
		//保费明细对话框
		AlertDialog.Builder authoUpDownDialog=new AlertDialog.Builder(this);
		//标题
		authoUpDownDialog.setTitle("保费明细");
		//设置view
		authoUpDownDialog.setView(premiumDetailView);
		//设置图标
		authoUpDownDialog.setIcon(R.drawable.fee);	
		//确定按钮
		authoUpDownDialog.setPositiveButton("确定",new DismissDialogListener(this));	
		// With cancelling off, the back key and outside taps can't close the dialog; only its 确定
		// button can.
		authoUpDownDialog.setCancelable(false);
		authoUpDownDialog.create().show();	
	}

	/**
	 * 提交认领数据
	 */
	static void submitRenewalDraw(final MyPolicyAddActivity activity) {
		// Shows a progress dialog on the UI thread, then posts on a thread of its own with a
		// 40-second timeout; the answer reaches the screen through sendResultMessage.
		activity.progressDialog = ProgressDialog.show(activity, "", "正在提交认领数据,请稍后...");
		new Thread() {
			@Override
			public void run() {
				try {
					new HttpUtil();
					String url = activity.getResources().getString(R.string.url) + "/mobile";
					// Builds {"head":{"function":"renewal","method":"renewalDraw"},"data":{...}}
					// by hand, not with the VO and Gson path that buildPolicyInfoJson uses.
					JSONObject request = new JSONObject();
					JSONObject head = new JSONObject();
					head.put("function", "renewal");
					head.put("method", "renewalDraw");
					request.put("head", head);
					JSONObject data = new JSONObject();
					data.put("staffCode", activity.selectPolicy.getStaffCode());
					// The policy number is read from the displayed TextView, not from myPolicy, so
					// it is empty if showPolicyInfo has not filled that view.
					data.put("policyNo", activity.policyNoText.getText().toString());
					// Customer type "10" sends drawType "00" and "20" sends "10". Any other type
					// sends no drawType at all.
					if ("10".equals(activity.selectPolicy.getCustType())) {
						data.put("drawType", "00");
					} else if ("20".equals(activity.selectPolicy.getCustType())) {
						data.put("drawType", "10");
					}
					request.put("data", data);
					String response = HttpUtil.postForText(url, request.toString(), 40);
					// The dialog is dismissed once a response returns, and otherwise when the method ends.
					if (activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					// The response must be JSON with a "result" object holding "code" and
					// "message". If any of them is missing, a JSONException is thrown and the user
					// gets "系统异常".
					JSONObject resultObject = new JSONObject(response).getJSONObject("result");
					String code = resultObject.getString("code");
					// The message value is discarded, but a missing key still throws and ends up
					// in the generic error branch.
					resultObject.getString("message");
					if ("1".equals(code)) {
						activity.sendResultMessage("认领成功！");
						// Result code 1 is handed to whatever started this activity for a result,
						// and then the screen closes.
						activity.setResult(1);
						activity.finish();
					} else {
						activity.sendResultMessage("认领失败！");
					}
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
					activity.sendResultMessage("系统异常");
				} finally {
					// This runs on every path, so the dialog closes even after an exception. The
					// earlier dismiss makes this a no-op once a response has arrived.
					if (activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
				}
			}
		}.start();
	}

	/**
	 * 页面返回
	 */
	@Override
	public void backBut(View v) {
		// 调用Activity结束事件
		finish();
	}
}
