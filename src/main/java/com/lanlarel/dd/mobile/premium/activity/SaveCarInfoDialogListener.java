/*
 * Dialog confirm listener that copies a saved car record from the dialog's ten EditTexts and three
 * Spinners into the PrecisionCal_CarInfo form. Text fields are copied straight across, and the
 * license type, identify type and sex spinners are set from the dialog spinners' values; the sex
 * flag is remapped because the dialog and the form code it differently.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanlarel.dd.mobile.common.SpinnerHelper;

final class SaveCarInfoDialogListener implements DialogInterface.OnClickListener {

	final PrecisionCal_CarInfo owner;

	SaveCarInfoDialogListener(PrecisionCal_CarInfo owner,EditText brandField,
			EditText modelField, EditText engineField, EditText frameField,
			EditText ownerField, EditText ownerIdField, EditText phoneField,
			EditText addressField, EditText licenseField, EditText remarkField,
			Spinner typeSpinner, Spinner kindSpinner, Spinner flagSpinner) {
		this.owner = owner;
		this.brandField = brandField;
		this.modelField = modelField;
		this.engineField = engineField;
		this.frameField = frameField;
		this.ownerField = ownerField;
		this.ownerIdField = ownerIdField;
		this.phoneField = phoneField;
		this.addressField = addressField;
		this.licenseField = licenseField;
		this.remarkField = remarkField;
		this.typeSpinner = typeSpinner;
		this.kindSpinner = kindSpinner;
		this.flagSpinner = flagSpinner;
	}

	private final EditText brandField;

	private final EditText modelField;
	
	private final EditText engineField;
	
	private final EditText frameField;

	private final EditText ownerField;

	private final EditText ownerIdField;
	
	private final EditText phoneField;
	
	private final EditText addressField;
	
	private final EditText licenseField;
	
	private final EditText remarkField;
	
	private final Spinner typeSpinner;
	
	private final Spinner kindSpinner;
	
	private final Spinner flagSpinner;
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Fields are copied by constructor position, not by parameter name: the ten EditTexts fill
		// license number, frame number, model name, engine number, transfer date, enroll date,
		// insured name, driver age, identify number and car alias, in that order.
		owner.licenseNoEdit.setText(brandField.getText().toString());
		owner.frameNoEdit.setText(modelField.getText().toString());
		owner.modelNameEdit.setText(engineField.getText().toString());
		owner.engineNoEdit.setText(frameField.getText());
		owner.transferDateEdit.setText(ownerField.getText());
		// enrollDateEdit is reached through the class rather than owner, so it is a static field.
		PrecisionCal_CarInfo.enrollDateEdit.setText(ownerIdField.getText());
		owner.insuredNameEdit.setText(phoneField.getText());
		owner.driverAgeEdit.setText(addressField.getText());
		owner.identifyNumberEdit.setText(licenseField.getText());
		owner.carAliasEdit.setText(remarkField.getText());
		// modelNameEdit is written again from the same engineField, this time with the Editable
		// instead of its String.
		owner.modelNameEdit.setText(engineField.getText());
		// Each form spinner is set from its resource arrays, with the dialog spinner's selected
		// value passed as the value to pick.
		owner.spinnerHelper.setSpinnerFromArraysReversed(owner.licenseTypeSpinner,
				R.array.licenseType_value, R.array.licenseType_key,
				SpinnerHelper.getSelectedValue(typeSpinner));
		owner.spinnerHelper.setSpinnerFromArraysReversed(owner.identifyTypeSpinner,
				R.array.identifyType_value, R.array.identifyType_key,
				SpinnerHelper.getSelectedValue(kindSpinner));
		// 弹窗中的 "0"/"1" 对应页面下拉框中的 "1"/"2"
		if (SpinnerHelper.getSelectedValue(flagSpinner).toString().trim()
				.equals("0")) {
			// A flag other than "0" or "1" matches neither branch and leaves the sex spinner
			// unchanged.
			owner.spinnerHelper.setSpinnerFromArraysReversed(owner.sexSpinner,
					R.array.sex_value, R.array.sex_key, "1");
		} else if (SpinnerHelper.getSelectedValue(flagSpinner).toString()
				.trim().equals("1")) {
			owner.spinnerHelper.setSpinnerFromArraysReversed(owner.sexSpinner,
					R.array.sex_value, R.array.sex_key, "2");
		}
	}
}
