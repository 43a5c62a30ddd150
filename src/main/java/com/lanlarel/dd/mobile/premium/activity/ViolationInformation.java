/*
 * Lists the traffic violations carried in the InsuranceAppVO passed through the intent. It merges
 * the commercial policy's violations and the traffic insurance's BZPecc entries into one list for
 * a PeccancyAdapter.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.view.View;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.login.adapter.PeccancyAdapter;
import com.lanlarel.dd.mobile.premium.domain.InsuranceAppVO;
import com.lanlarel.dd.mobile.premium.domain.PeccVO;
import com.lanlarel.view.ScrollListView;

import java.util.ArrayList;
import java.util.List;

public class ViolationInformation extends BaseActivity {
	private ScrollListView listView;
	private InsuranceAppVO insuranceApp;
	private List<PeccVO> violations;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.veh_violation_information_activity);
		listView = (ScrollListView) findViewById(R.id.lv_veh_violation_info);
		
		
		showMessage("交通违章列表");
		showActionButton("报价结果", 2);
		
		// The InsuranceAppVO extra must be present, because insuranceApp is dereferenced right
		// after this line.
		insuranceApp = (InsuranceAppVO)getIntent().getSerializableExtra("InsuranceAppVO");
		// 商业险和交强险都有交通违章的选项
		violations = new ArrayList<PeccVO>();
		// Either part may be absent. Commercial entries always come before traffic-insurance
		// entries in the merged list.
		if(insuranceApp.getCommercial() != null){
			violations.addAll(insuranceApp.getCommercial().getViolation()) ;
		}
		if(insuranceApp.getTrafficInsurance() != null){
			violations.addAll(insuranceApp.getTrafficInsurance().getBZPecc());
		}
		
		
		listView.setAdapter(new PeccancyAdapter(this, violations));  
	}
	
	@Override
	public void backBut(View v){
		finish();
	}

}
