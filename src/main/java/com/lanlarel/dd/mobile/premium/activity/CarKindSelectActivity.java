/*
 * Lets the user pick a car kind from a single-choice list. The use-nature code from the intent
 * decides which string array is listed, and a previously chosen name, if any, is marked in
 * SelectableStringAdapter. Item clicks and the confirm view are handled by listener objects that
 * receive this activity.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.premium.adapter.SelectableStringAdapter;

public class CarKindSelectActivity extends BaseActivity{

	private ListView carKindList;
	private TextView confirmView;

	private String useNature = "";
	private String carKindName = "";

	/**
	 * These three fields are package-visible, so listener classes in this package can reach them.
	 */
	SelectableStringAdapter carKindAdapter;
	String[] carKinds;
	String selectedCarKind;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_kind_select_list);
		
		confirmView = (TextView) findViewById(R.id.bd_name);
		carKindList = (ListView) findViewById(R.id.list_kindCarTypes);
		
		useNature = getIntent().getStringExtra("useNatureCode");
		carKindName = getIntent().getStringExtra("carKindName");
		
		// Code 94 selects carkind_jingying; a null code or any other non-empty code selects
		// carkind_other.
		if ("94".equals(useNature)) {
		    carKinds = getResources().getStringArray(R.array.carkind_jingying);
		}else if (!"".equals(useNature)) {
		    carKinds = getResources().getStringArray(R.array.carkind_other);
		}
		

		carKindAdapter = new SelectableStringAdapter(this, carKinds);
		// With no prior choice, the first entry becomes selectedCarKind without calling select.
		// Otherwise every matching index is selected, and a name missing from the array is kept
		// but leaves nothing marked.
		if (TextUtils.isEmpty(carKindName)) {
			selectedCarKind = carKinds[0];
		} else {
			selectedCarKind = carKindName;
			for (int i = 0; i < carKinds.length; i++) {
				if (selectedCarKind.equals(carKinds[i])) {
					carKindAdapter.select(i);
				}
			}
		}

		carKindList.setAdapter(carKindAdapter);
		carKindList.setOnItemClickListener(new CarKindItemSelectListener(this));

		confirmView.setOnClickListener(new CarKindConfirmClickListener(this));
	}

}
