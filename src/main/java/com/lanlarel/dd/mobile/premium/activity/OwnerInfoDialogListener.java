/*
 * Dialog confirm listener that copies four dialog EditTexts into the activity's license number,
 * frame number, model name and engine number fields, in constructor argument order.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.DialogInterface;
import android.widget.EditText;

final class OwnerInfoDialogListener implements DialogInterface.OnClickListener {

	final PrecisionCal_CarInfo activity;

	OwnerInfoDialogListener(PrecisionCal_CarInfo mainActivity,EditText brandField,
			EditText modelField, EditText ownerField, EditText phoneField) {
		this.activity = mainActivity;
		// Names shift by one slot: the brandField argument is kept as vehicleNoField and
		// modelField as brandField, while ownerField and phoneField keep their names.
		this.vehicleNoField = brandField;
		this.brandField = modelField;
		this.ownerField = ownerField;
		this.phoneField = phoneField;
	}

	private final EditText vehicleNoField;

	private final EditText brandField;

	private final EditText ownerField;

	private final EditText phoneField;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.licenseNoEdit.setText(vehicleNoField.getText().toString());
		activity.frameNoEdit.setText(brandField.getText().toString());
		activity.modelNameEdit.setText(ownerField.getText().toString());
		activity.engineNoEdit.setText(phoneField.getText());
	}
}
