/*
 * Collects one designated driver's details and returns them to the caller. onCreate fills the sex
 * spinner and attaches a click listener and an AgeTextWatcher to the first-licence-date field.
 * save validates the name, age, licence number and first licence date. On success it fills a
 * PrivyVO and finishes with result code 2, with the driver under the extra "privy". backBut
 * finishes with no result.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.PrivyVO;

/**
 * 类说明：指定驾驶员Activiy
 */
public class PrecisionCal_AddDriver extends BaseActivity {
	Button backButton;
	TextView titleView;
	EditText nameEdit;
	EditText ageEdit;
	EditText licenseNoEdit;
	EditText acceptDateEdit;
	EditText validityEdit;
	Spinner sexSpinner;
	TextView hintView;
	PrivyVO driver;
	// 性别
	private SpinnerHelper helper = new SpinnerHelper(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_salesman_adddriver);
		backButton = (Button) this.findViewById(R.id.btn_next);
		titleView = (TextView) this.findViewById(R.id.ddtitle);
		nameEdit = (EditText) findViewById(R.id.et_insuredName);
		ageEdit = (EditText) findViewById(R.id.et_driverAge);
		licenseNoEdit = (EditText) findViewById(R.id.et_drivingLicenseNo);
		acceptDateEdit = (EditText) findViewById(R.id.et_acceptDate);
		validityEdit = (EditText) findViewById(R.id.et_license_validity);
		sexSpinner = (Spinner) findViewById(R.id.et_sex);
		hintView = (TextView) findViewById(R.id.tv_hint);

		backButton.setText("返回");
		titleView.setText("指定驾驶员");

		helper.setSpinnerFromArraysReversed(sexSpinner, R.array.sex_common, R.array.sex_code_comon, "");

		acceptDateEdit.setOnClickListener(new ClaimDateClickListener(this));
		acceptDateEdit.addTextChangedListener(new AgeTextWatcher(this));
	}

	@Override
	public void backBut(View view) {
		this.finish();
	}

	public void save(View view) {
		// The checks are nested, so only the first failing field shows a toast, in this order:
		// name, then age, then licence number, then first licence date.
		boolean hasError = false;
		String insuredName = nameEdit.getText().toString();
		String driverAge = ageEdit.getText().toString();
		// The licence number is refused only when it equals the literal text 驾驶证号码; an empty value
		// passes that check.
		String drivingLicenseNo = licenseNoEdit.getText().toString();
		String acceptLicenseDate = acceptDateEdit.getText().toString();

		// 姓名
		if (insuredName != null && !"".equals(insuredName)) {
			// 年龄
			if (driverAge != null && !"".equals(driverAge)) {
				// 驾驶证号码
				if (drivingLicenseNo != null && !"驾驶证号码".equals(drivingLicenseNo)) {
					// 初次领证日期
					if (acceptLicenseDate == null || "".equals(acceptLicenseDate)) {
						Toast.makeText(this, "初次领证日期", Toast.LENGTH_LONG).show();
						hasError = true;
					}
				} else {
					Toast.makeText(this, "", Toast.LENGTH_LONG).show();
					hasError = true;
				}
			} else {
				Toast.makeText(this, "年龄", Toast.LENGTH_LONG).show();
				hasError = true;
			}
		} else {
			Toast.makeText(this, "姓名", Toast.LENGTH_LONG).show();
			hasError = true;
		}
		if (!hasError) {
			// Created on the first successful save and reused if save runs again on the same
			// instance.
			if (driver == null) {
				driver = new PrivyVO();
			}
			// Every driver saved here gets this fixed insured flag, and the sex is the code
			// selected in the spinner.
			driver.setInsuredFlag("000100");
			driver.setInsuredName(nameEdit.getText().toString());
			driver.setSex(helper.getSelectedValue(sexSpinner));
			driver.setDriverAge(ageEdit.getText().toString());
			driver.setDrivingLicenseNo(licenseNoEdit.getText().toString());
			driver.setAcceptLicenseDate(acceptDateEdit.getText().toString());

			Intent intent = new Intent();
			// Passing a PrivyVO through putExtra requires it to be Serializable or Parcelable.
			intent.putExtra("privy", driver);
			setResult(2, intent);
			this.finish();
		}
	}
}
