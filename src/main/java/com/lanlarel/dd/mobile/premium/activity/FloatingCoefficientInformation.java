/*
 * Shows the floating-coefficient details of a quote. It takes the InsuranceAppVO and a
 * make-company code from the intent, picks the commercial profit entries with codes 13 and 14, and
 * writes each one's rate, reason and no-profit reason into two groups of text views. The four
 * layout rows are set visible only for company code 3201; for any other code they keep the
 * visibility the layout declares.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.premium.domain.InsuranceAppVO;
import com.lanlarel.dd.mobile.premium.domain.ProfitVO;

import java.util.List;

public class FloatingCoefficientInformation extends BaseActivity	{
	private TextView profitRate13View;
	private TextView profitReason13View;
	private TextView noProfitReason13View;
	private TextView profitRate14View;
	private TextView profitReason14View;
	private TextView noProfitReason14View;
	private InsuranceAppVO insuranceApp;
	private String makeCompany;
	
	private LinearLayout rowOne;
	private LinearLayout rowTwo;
	private LinearLayout rowThree;
	private LinearLayout rowFour;
	
	/**
	 * Both start as empty ProfitVO objects, so the setText calls below have a non-null object even
	 * when no entry matches.
	 */
	private ProfitVO profit13;
	private ProfitVO profit14;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.floatingcoefficientinformation);
		profitRate13View = (TextView) findViewById(R.id.profit_rate13);
		profitReason13View=(TextView) findViewById(R.id.profit_reason13);
		noProfitReason13View=(TextView) findViewById(R.id.noprofit_reason13);
		profitRate14View = (TextView) findViewById(R.id.profit_rate14);
		profitReason14View=(TextView) findViewById(R.id.profit_reason14);
		noProfitReason14View=(TextView) findViewById(R.id.noprofit_reason14);
		rowOne=(LinearLayout) findViewById(R.id.row_one);
		rowTwo=(LinearLayout) findViewById(R.id.row_two);
		rowThree=(LinearLayout) findViewById(R.id.row_three);
		rowFour=(LinearLayout) findViewById(R.id.row_four);
		showActionButton("报价结果",2);
		showMessage("浮动系数信息");
		// The key is InsuranceAppVO with a capital I, unlike the key CalItemviewActivity reads, so
		// callers must use this exact spelling.
		insuranceApp = (InsuranceAppVO) getIntent().getSerializableExtra("InsuranceAppVO");
		makeCompany = getIntent().getStringExtra("makeCompany");
		profit14 = new ProfitVO();
		profit13 = new ProfitVO();
		// getCommercial() and its profit list must be non-null; the size check only skips an empty
		// list.
		List<ProfitVO> ratelist=insuranceApp.getCommercial().getProfit();
		if(ratelist.size()>0){
			for(ProfitVO vo:ratelist){
				// A later entry with the same code replaces an earlier one, and entries with other
				// codes are ignored.
				if("13".equals(vo.getProfitCode())){
					profit13=vo;
				}else if("14".equals(vo.getProfitCode())){
					profit14=vo;
				}

			}
		}

		profitRate13View.setText(profit13.getProfitRate());
		profitReason13View.setText(profit13.getProfitReason());
		noProfitReason13View.setText(profit13.getNoProfitReason());
		profitRate14View.setText(profit14.getProfitRate());
		profitReason14View.setText(profit14.getProfitReason());
		noProfitReason14View.setText(profit14.getNoProfitReason());
		// The constant is compared first, so a missing makeCompany extra (null) just leaves the
		// rows as laid out.
		if("3201".equals(makeCompany)){
			rowOne.setVisibility(View.VISIBLE);
			rowTwo.setVisibility(View.VISIBLE);
			rowThree.setVisibility(View.VISIBLE);
			rowFour.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * Only finishes this activity, which returns to the screen that started it.
	 */
	@Override
	public void backBut(View target){
		this.finish();
	}
	
}
