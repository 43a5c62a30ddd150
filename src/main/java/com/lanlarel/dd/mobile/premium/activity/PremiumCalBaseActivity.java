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
		setContentView(2130903196);
		this.showActionButton("报价承保", 2);
		this.showMessage("保费估算");

		carTypeLabel = (TextView) findViewById(R.id.carTypeLabel);
		this.carStyleSpinner = (Spinner) this.findViewById(R.id.carStyleSpinner);
		this.carKindSpinner = (Spinner) this.findViewById(R.id.carKindSpinner);
		this.seatCountEdit = (EditText) findViewById(R.id.seatCountEdit);
		this.priceEdit = (EditText) findViewById(R.id.priceEdit);

		// Five seats is the default shown; the car kind and style spinners start with no preset
		// value.
		seatCountEdit.setText("5");
		spinnerHelper.setSpinnerFromArraysReversed(carKindSpinner,
				2131492923, 2131492924, null);
		spinnerHelper.setSpinnerFromArraysReversed(carStyleSpinner,
				2131492925, 2131492926, null);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}
	
	@Override
	public void backBut(View v) {
		finish();
	}

	public void next(View v) {

		// The checks run in a fixed order and stop at the first failure, so only one toast appears
		// per tap.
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
		// More than one character is rejected, which allows only seat counts 0 to 9; "10" is
		// refused despite the message text.
		if (this.seatCountEdit.getText().toString().length() > 1) {
			Toast.makeText(this, "家用车载客数量不可大于10", Toast.LENGTH_LONG).show();
			return;

		}
		String price = this.priceEdit.getText().toString();
		// With no dot, indexOf gives -1 and the whole string is measured, so "123456" is rejected
		// as well as "1.123456".
		int i = price.indexOf(".");
		int length = price.substring(i + 1).length();
		if (length > 5) {
			Toast.makeText(this, "你输入的价格单位为“万”，请确认录入金额是否正确！",
					Toast.LENGTH_LONG).show();
			return;
		}

		// 跳转到险种方案
		CarVO car = new CarVO();
		// The use nature code is always set to "85" for this estimate.
		car.setUseNatureCode("85");
		car.setCarKindCode(this.spinnerHelper.getSelectedValue(this.carKindSpinner));
		car.setCarStyle(this.spinnerHelper.getSelectedValue(this.carStyleSpinner));
		// parseInt and parseDouble throw on text that is not a number; only emptiness and length
		// are checked above.
		car.setSeatCount(Integer.parseInt(this.seatCountEdit.getText()
				.toString()));
		// Price is entered in units of ten thousand, so 12.5 becomes 125000.0 for both purchase
		// price and actual value.
		car.setPurchasePrice(Double
				.parseDouble(this.priceEdit.getText().toString()) * 10000.0);
		car.setActualValue(Double.parseDouble(this.priceEdit.getText().toString()) *10000.0);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("CarVO", car);
		intent.putExtras(bundle);
		intent.setClass(PremiumCalBaseActivity.this,
				PremiumCalChosInsActivity.class);
		startActivityForResult(intent, 1);

	}

}
