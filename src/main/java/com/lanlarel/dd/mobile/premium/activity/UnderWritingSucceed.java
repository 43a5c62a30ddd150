/*
 * After underwriting succeeds, shows the proposal number, identity code and fee from the "usiv"
 * extra and lets the user pick one of three payment methods. Alipay and WeChat pay each start an
 * UnderWritingPayTask with their own method string. Card payment fills an InsuranceInfo from the
 * inquiry result, the "vo" quote request and the "user" preferences, then hands it to the ZalteDex
 * SDK. The SDK's answer comes back through onActivityResult, which starts PaymentResultTask on
 * success. The back key is ignored, so back2OrderList is the exit.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;
import com.lanlarel.dd.mobile.premium.domain.UndwrtStatusInquiryVO;
import com.zaltedex.mpos.sdk.ZalteDexSdk;
import com.zaltedex.mpos.sdk.ZalteDexSdk.REQUEST;
import com.zaltedex.mpos.sdk.ZalteDexSdk.RESULT;
import com.zaltedex.mpos.sdk.modle.InsuranceInfo;

/**
 * 核保成功后活动
 * 
 */
public class UnderWritingSucceed extends BaseActivity {

	private Button backButton;
	private TextView titleText;

	private TextView proposalNoText;
	private TextView identityCodeText;
	private TextView sumFeeText;
	private RadioGroup payMethodGroup;
	
	/**
	 * Set only on the card-payment path and carried through saved instance state under "cache".
	 */
	String proposalNo;
	
	/** 精准估算请求 */
	private PreciseQuoteRequestVO quoteRequest;
	/** 核保结果 */
	UndwrtStatusInquiryVO inquiryResult;
	
	/** 个人设置 */
	private SharedPreferences userPrefs = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.premium_underwriting_succeed);
		
		backButton = (Button) findViewById(R.id.back);
		backButton.setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.title_text);

		proposalNoText = (TextView) findViewById(R.id.chk_proposal_no);
		identityCodeText = (TextView) findViewById(R.id.chk_identity_code);
		sumFeeText = (TextView) findViewById(R.id.chk_sum_fee);
		payMethodGroup = (RadioGroup) findViewById(R.id.pay_method);

		titleText.setText("核保成功");

		// Used only for card payment, where its car and privy list are read, so it must carry
		// both.
		quoteRequest = (PreciseQuoteRequestVO)getIntent().getSerializableExtra("vo");
		/** 核保结果 */
		inquiryResult = (UndwrtStatusInquiryVO) getIntent().getSerializableExtra("usiv");

		proposalNoText.setText(inquiryResult.getProposalNo());
		identityCodeText.setText(inquiryResult.getIdentityCode());
		sumFeeText.setText("￥"+inquiryResult.getSumFee());

		userPrefs = getSharedPreferences("user", MODE_PRIVATE);
	}

	public void back2OrderList(View v) {
		// 回到我的订单页
		startActivity(new Intent(this, PrecisionCalIndexActivity.class));
		finish();
	}
	
	public void payConfirm(View v) {
		// Returns -1 when no radio button is checked, which falls to the default case and does
		// nothing.
		int id = payMethodGroup.getCheckedRadioButtonId();
		switch (id) {
		case R.id.pay_by_alipay:
			// 支付宝支付
			new UnderWritingPayTask(this, "zhifubao").execute();
			break;

		case R.id.pay_by_pos:
			// 刷卡支付
			proposalNo = inquiryResult.getProposalNo();
			InsuranceInfo insuranceInfo = new InsuranceInfo();
			// 经办人Id
			insuranceInfo.salesmanId = userPrefs.getString("userCode", "");
			// 经办人姓名
			insuranceInfo.salesmanName = userPrefs.getString("userName", "");
			// 订单号
			insuranceInfo.orderId = inquiryResult.getPayApplyNo();
			// 车牌
			insuranceInfo.carLicense = quoteRequest.getCar().getLicenseNo();
			// 应交金额
			insuranceInfo.money = inquiryResult.getSumFee();
			// 校验码
			insuranceInfo.verificationCode = inquiryResult.getIdentityCode();
			// 登录时存下的商户、终端与绑定的刷卡器
			insuranceInfo.merchantNo = userPrefs.getString("merchantNo", "");
			insuranceInfo.merchantName = userPrefs.getString("merchantName", "");
			insuranceInfo.posMerchantId = userPrefs.getString("posMerchantId", "");
			insuranceInfo.terminalId = userPrefs.getString("terminalId", "");
			insuranceInfo.deviceId = userPrefs.getString("deviceId", "");
			// The beneficiary is the insured name of a privy entry whose insured flag equals
			// "010000". If several entries match, the last one wins; if none match, the
			// beneficiary stays unset.
			for (PrivyVO privyVO : quoteRequest.getPrivy()) {
				if ("010000".equals(privyVO.getInsuredFlag())) {
					insuranceInfo.beneficiary = privyVO.getInsuredName();
				}
			}
			ZalteDexSdk.pay(this, insuranceInfo);
			break;

		case R.id.pay_by_wxpay:
			// 微信支付
			new UnderWritingPayTask(this, "qrcode").execute();
			break;

		default:
			break;
		}
	}
	
	/** 
	 * 第三方SDK交易结果回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful pay result starts PaymentResultTask. Other request codes and results
		// are passed to super and otherwise ignored.
		if (requestCode == REQUEST.PAY && resultCode == RESULT.PAY_SUCCESS) {
			new PaymentResultTask(this).execute();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps proposalNo across recreation of the activity, which can happen while the SDK's
		// screen is in front.
		outState.putString("cache", proposalNo);
	}
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		proposalNo = savedInstanceState.getString("cache");
	}
	
	@Override
	public void onBackPressed() {
		// do nothing
	}
}
