/*
 * Shows the three amounts of the EasyQuoteResVO extra: the premium, the strong figure and the
 * all-premium figure. Each string is parsed as a double and shown with a ￥ prefix and two
 * decimals.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.jsonvo.EasyQuoteResVO;

import java.text.DecimalFormat;

public class PremiumCalRoteActivity extends BaseActivity{

	
	private TextView premiumText;
	private TextView strongText;
	private TextView allPremiumText;
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.premium_report_index);
		// 处理软键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		EasyQuoteResVO easyQuoteResVO = (EasyQuoteResVO) this.getIntent().getExtras().getSerializable("EasyQuoteResVO");
		
		
		showActionButton("险种选择", 2);
		showMessage("估算结果");
		
		premiumText = (TextView)findViewById(R.id.premium_re_sum);
		strongText = (TextView)findViewById(R.id.premium_re_sum_qz);
		// Because of the "#.00" pattern, 1234.5 becomes "1234.50" and 0.5 becomes ".50", since the
		// integer digit is optional.
		DecimalFormat df = new DecimalFormat("#.00");  //保留小数
		allPremiumText = (TextView)findViewById(R.id.premium_re_sum_all);
		// Each getter must return a numeric string. A null or non-numeric value makes parseDouble
		// throw and onCreate fail.
		premiumText.setText("￥"+df.format(Double.parseDouble(easyQuoteResVO.getPremium())));
		strongText.setText("￥"+df.format(Double.parseDouble(easyQuoteResVO.getStrong())));
		allPremiumText.setText("￥"+df.format(Double.parseDouble(easyQuoteResVO.getAllPremium())));
		
	}
	
	@Override
	public void backBut(View v){
		PremiumCalRoteActivity.this.finish();
	}
}
