/*
 * Collects inputs for a premium estimate: car kind and style from spinners, a seat count prefilled
 * with 5, and a price entered in units of 万. next() validates these in order, builds a CarVO and
 * starts PremiumCalChosInsActivity for a result with request code 1. Each failed check shows a
 * toast and returns without starting anything.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.CarVO;

public class PremiumCalBaseActivity extends BaseActivity {

	private Spinner carKindSpinner;
	private Spinner carStyleSpinner;
	private TextView carTypeLabel;
	private EditText seatCountEdit;
	private EditText priceEdit;
	SpinnerHelper spinnerHelper = new SpinnerHelper(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.premium_cal);
		this.showActionButton("报价承保", 2);
		this.showMessage("保费估算");

		carTypeLabel = (TextView) findViewById(R.id.carTypeLabel);
		this.carStyleSpinner = (Spinner) this.findViewById(R.id.carStyleSpinner);
		this.carKindSpinner = (Spinner) this.findViewById(R.id.carKindSpinner);
		this.seatCountEdit = (EditText) findViewById(R.id.seatCountEdit);
		this.priceEdit = (EditText) findViewById(R.id.priceEdit);

		seatCountEdit.setText("5");
		// Passing null as the stored code leaves the initial selection to SpinnerHelper.
		spinnerHelper.setSpinnerFromArraysReversed(carKindSpinner,
				R.array.carKindCode_values, R.array.carKindCode_keys, null);
		spinnerHelper.setSpinnerFromArraysReversed(carStyleSpinner,
				R.array.carStyle_values, R.array.carStyle_keys, null);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}
	
	@Override
	public void backBut(View v) {
		finish();
	}

	public void next(View v) {

		// Checks run in this order and stop at the first failure: empty seat count, empty price,
		// more than 10 seats, too many integer digits in the price, and a price that does not
		// parse.
		if (this.seatCountEdit.getText() == null
				|| "".equals(this.seatCountEdit.getText().toString())) {
			Toast.makeText(this, "请录入载客数量！", Toast.LENGTH_LONG).show();
			return;
		}

		if (this.priceEdit.getText() == null
				|| "".equals(this.priceEdit.getText().toString())) {

			Toast.makeText(this, "请录入车辆价值！", Toast.LENGTH_LONG).show();
			return;
		}
		// For example, "10" passes and "11" is rejected.
		if (Integer.parseInt(this.seatCountEdit.getText().toString()) > 10) {
			Toast.makeText(this, "家用车载客数量不可大于10", Toast.LENGTH_LONG).show();
			return;

		}
		String price = this.priceEdit.getText().toString();
		// The part before the dot is measured: six digits or more of 万 are taken for yuan.
		int i = price.indexOf(".");
		// For example, "12.5" measures "12", which has length 2 and passes; "123456" and
		// "123456.7" both measure 6 and are rejected.
		int length = (i < 0 ? price : price.substring(0, i)).length();
		if (length > 5) {
			Toast.makeText(this, "你输入的价格单位为“万”，请确认录入金额是否正确！",
					Toast.LENGTH_LONG).show();
			return;
		}
		try {
			Double.parseDouble(price);
		} catch (NumberFormatException e) {
			Toast.makeText(this, "请录入车辆价值！", Toast.LENGTH_LONG).show();
			return;
		}

		// 跳转到险种方案
		CarVO car = new CarVO();
		car.setUseNatureCode("85");
		// The car kind and style are the values SpinnerHelper maps from the current spinner
		// selections.
		car.setCarKindCode(this.spinnerHelper.getSelectedValue(this.carKindSpinner));
		car.setCarStyle(this.spinnerHelper.getSelectedValue(this.carStyleSpinner));
		// The price has been checked above to parse as a number.
		car.setSeatCount(Integer.parseInt(this.seatCountEdit.getText()
				.toString()));
		// The price is in 万, so it is multiplied by 10000: "12.5" gives 125000.0, which is stored
		// as both the purchase price and the actual value.
		car.setPurchasePrice(Double
				.parseDouble(this.priceEdit.getText().toString()) * 10000.0);
		car.setActualValue(Double.parseDouble(this.priceEdit.getText().toString()) *10000.0);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// The CarVO travels to the next screen as a Serializable under the key "CarVO".
		bundle.putSerializable("CarVO", car);
		intent.putExtras(bundle);
		intent.setClass(PremiumCalBaseActivity.this,
				PremiumCalChosInsActivity.class);
		startActivityForResult(intent, 1);

	}

}
