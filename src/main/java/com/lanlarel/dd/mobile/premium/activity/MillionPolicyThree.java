package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.common.MillionPolicyBaseActivity;

import java.io.Serializable;

/**
 * Screen for the legal-entity variant. It writes company, legal-representative,
 * controlling-holder, authorised-person and agent details into the applicant record, and agent
 * details into the insured record. The result has the same two-entry layout and code as
 * MillionPolicySix.
 */
public class MillionPolicyThree extends MillionPolicyBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	View applicantView, insuredView;
	TextView sectionTitleView, applicantTypeView, insuredTypeView;
	Button confirmButton;
	EditText taxRegistryNoEdit, businessLicenseNoEdit, licenseStartDateEdit, licenseEndDateEdit,
		businessRangeEdit, legalRepNameEdit, legalRepIdNoEdit, legalRepIdEndDateEdit, controlHolderEdit,
		controlHolderIdNoEdit, controlHolderIdEndDateEdit, authorizedPersonEdit, authorizedIdNoEdit,
		authorizedIdEndDateEdit, entityAgentNameEdit, entityAgentPhoneEdit, entityAgentIdNoEdit,
		entityAgentIdEndDateEdit, insuredAgentNameEdit, insuredAgentPhoneEdit, insuredAgentIdNoEdit,
		insuredAgentIdEndDateEdit;
	CheckBox licensePermanentBox, legalRepIdPermanentBox, controlHolderIdPermanentBox,
		authorizedIdPermanentBox, entityAgentIdPermanentBox, insuredAgentIdPermanentBox;
	Spinner shareholderTypeSpinner, entityNationalitySpinner, entityUnitNatureSpinner,
		entityProfessionSpinner, entityPositionSpinner, legalRepIdTypeSpinner,
		controlHolderIdTypeSpinner, authorizedIdTypeSpinner, entityAgentTypeSpinner,
		entityIsCompleteSpinner, entityAgentIdTypeSpinner, entityIdentityCheckSpinner,
		insuredAgentIdTypeSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen uses a different layout from MillionPolicySix but the same title, back and
		// confirm IDs, and the same insured-section IDs. Those shared IDs are why the insured
		// lookups and switch cases match across both classes.
		setContentView(2130903138);
		titleView = (TextView) findViewById(2131034195);
		titleView.setText("\u4e07\u5143\u5f55\u5355");
		backButton = (Button) findViewById(2131034465);
		backButton.setText("\u8fd4\u56de");
		confirmButton = (Button) findViewById(2131034331);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("\u786e\u5b9a");

		applicantView = findViewById(2131034660);
		insuredView = findViewById(2131034661);
		// The type-label ID is looked up in both containers; scoping to applicantView or
		// insuredView is what keeps them apart.
		sectionTitleView = (TextView) applicantView.findViewById(2131034561);
		sectionTitleView.setText("\u6295\u4fdd\u4eba\u8865\u5f55\u4fe1\u606f");
		applicantTypeView = (TextView) applicantView.findViewById(2131034562);
		insuredTypeView = (TextView) insuredView.findViewById(2131034562);
		applicantTypeView.setText("\u6cd5\u4eba");
		insuredTypeView.setText("\u6cd5\u4eba");
		// The applicant section on this screen holds entity fields only. None of the
		// natural-person fields set in MillionPolicySix are filled here, so they keep whatever the
		// shared record object already holds.
		taxRegistryNoEdit = (EditText) applicantView.findViewById(2131034563);
		businessLicenseNoEdit = (EditText) applicantView.findViewById(2131034564);
		licenseStartDateEdit = (EditText) applicantView.findViewById(2131034565);
		licenseEndDateEdit = (EditText) applicantView.findViewById(2131034566);
		licensePermanentBox = (CheckBox) applicantView.findViewById(2131034567);
		businessRangeEdit = (EditText) applicantView.findViewById(2131034568);

		shareholderTypeSpinner = (Spinner) applicantView.findViewById(2131034569);
		entityNationalitySpinner = (Spinner) applicantView.findViewById(2131034570);
		entityUnitNatureSpinner = (Spinner) applicantView.findViewById(2131034571);
		entityProfessionSpinner = (Spinner) applicantView.findViewById(2131034572);
		entityPositionSpinner = (Spinner) applicantView.findViewById(2131034573);
		legalRepNameEdit = (EditText) applicantView.findViewById(2131034574);
		legalRepIdTypeSpinner = (Spinner) applicantView.findViewById(2131034575);
		legalRepIdNoEdit = (EditText) applicantView.findViewById(2131034576);
		legalRepIdEndDateEdit = (EditText) applicantView.findViewById(2131034577);
		legalRepIdPermanentBox = (CheckBox) applicantView.findViewById(2131034578);

		controlHolderEdit = (EditText) applicantView.findViewById(2131034579);
		controlHolderIdTypeSpinner = (Spinner) applicantView.findViewById(2131034580);
		controlHolderIdNoEdit = (EditText) applicantView.findViewById(2131034581);
		controlHolderIdEndDateEdit = (EditText) applicantView.findViewById(2131034582);
		controlHolderIdPermanentBox = (CheckBox) applicantView.findViewById(2131034583);

		authorizedPersonEdit = (EditText) applicantView.findViewById(2131034584);
		authorizedIdTypeSpinner = (Spinner) applicantView.findViewById(2131034585);
		authorizedIdNoEdit = (EditText) applicantView.findViewById(2131034586);
		authorizedIdEndDateEdit = (EditText) applicantView.findViewById(2131034587);
		authorizedIdPermanentBox = (CheckBox) applicantView.findViewById(2131034588);

		entityAgentTypeSpinner = (Spinner) applicantView.findViewById(2131034589);
		entityIsCompleteSpinner = (Spinner) applicantView.findViewById(2131034590);
		entityAgentNameEdit = (EditText) applicantView.findViewById(2131034591);
		entityAgentPhoneEdit = (EditText) applicantView.findViewById(2131034592);
		entityAgentIdTypeSpinner = (Spinner) applicantView.findViewById(2131034593);
		entityAgentIdNoEdit = (EditText) applicantView.findViewById(2131034594);
		entityAgentIdEndDateEdit = (EditText) applicantView.findViewById(2131034595);
		entityAgentIdPermanentBox = (CheckBox) applicantView.findViewById(2131034596);
		entityIdentityCheckSpinner = (Spinner) applicantView.findViewById(2131034597);

		insuredAgentNameEdit = (EditText) insuredView.findViewById(2131035550);
		insuredAgentPhoneEdit = (EditText) insuredView.findViewById(2131035551);
		insuredAgentIdTypeSpinner = (Spinner) insuredView.findViewById(2131035552);
		insuredAgentIdNoEdit = (EditText) insuredView.findViewById(2131035553);
		insuredAgentIdEndDateEdit = (EditText) insuredView.findViewById(2131035554);
		insuredAgentIdPermanentBox = (CheckBox) insuredView.findViewById(2131035555);
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The licence start date has a picker but no permanent box; only the end dates can be
		// switched off.
		licenseStartDateEdit.setOnClickListener(this);
		licenseEndDateEdit.setOnClickListener(this);
		legalRepIdEndDateEdit.setOnClickListener(this);
		controlHolderIdEndDateEdit.setOnClickListener(this);
		authorizedIdEndDateEdit.setOnClickListener(this);
		entityAgentIdEndDateEdit.setOnClickListener(this);
		insuredAgentIdEndDateEdit.setOnClickListener(this);

		licensePermanentBox.setOnCheckedChangeListener(this);
		legalRepIdPermanentBox.setOnCheckedChangeListener(this);
		controlHolderIdPermanentBox.setOnCheckedChangeListener(this);
		authorizedIdPermanentBox.setOnCheckedChangeListener(this);
		entityAgentIdPermanentBox.setOnCheckedChangeListener(this);
		insuredAgentIdPermanentBox.setOnCheckedChangeListener(this);

		// Only this spinner gets a non-empty prompt. Whether that prompt entry can be returned by
		// getSelectedValue depends on the helper.
		pageHelper.setSpinnerFromArrays(shareholderTypeSpinner,
				2131492948,
				2131492947, "\u8bf7\u9009\u62e9");
		pageHelper.setSpinnerFromArrays(entityNationalitySpinner,
				2131492950,
				2131492949, "");
		// The unit-nature spinner uses different arrays from MillionPolicySix, so the same field
		// carries a different value set for entities. Nationality, profession and position share
		// the natural-person arrays.
		pageHelper.setSpinnerFromArrays(entityUnitNatureSpinner,
				2131492954,
				2131492953, "");
		pageHelper.setSpinnerFromArrays(entityProfessionSpinner,
				2131492956,
				2131492955, "");
		pageHelper.setSpinnerFromArrays(entityPositionSpinner, 2131492958,
				2131492957, "");

		// The legal-representative, controlling-holder, authorised-person and both agent ID-type
		// spinners share one array pair and so one code set.
		pageHelper.setSpinnerFromArrays(legalRepIdTypeSpinner, 2131492960,
				2131492959, "");
		pageHelper.setSpinnerFromArrays(controlHolderIdTypeSpinner, 2131492960,
				2131492959, "");
		pageHelper.setSpinnerFromArrays(authorizedIdTypeSpinner, 2131492960,
				2131492959, "");
		pageHelper.setSpinnerFromArrays(entityAgentTypeSpinner, 2131492962,
				2131492961, "");
		pageHelper.setSpinnerFromArrays(entityIsCompleteSpinner, 2131492964,
				2131492963, "");
		pageHelper.setSpinnerFromArrays(entityAgentIdTypeSpinner, 2131492960,
				2131492959, "");
		pageHelper.setSpinnerFromArrays(entityIdentityCheckSpinner, 2131492966,
				2131492965, "");
		pageHelper.setSpinnerFromArrays(insuredAgentIdTypeSpinner, 2131492960,
				2131492959, "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Back only finishes; no result code is set here, so the caller gets the activity's
		// default result and no data.
		case 2131034465:
			finish();
			break;
		case 2131034331:
			// The clear keeps the result at exactly two entries even if confirm runs again.
			antiInfoList.clear();
			antiInfo.setInsuredFlag("1");
			antiInfo.setTaxRegistryNo(taxRegistryNoEdit.getText().toString());
			antiInfo.setBusinessLicenseNo(businessLicenseNoEdit.getText().toString());
			antiInfo.setLicensenoStartdate(licenseStartDateEdit.getText().toString());
			antiInfo.setLicensenoEndDate(licenseEndDateEdit.getText().toString());
			// Each permanent box is stored through checkBoxToFlag next to its end-date text. When
			// a box is checked, the text is "".
			antiInfo.setLicensenoIdEndDate(checkBoxToFlag(licensePermanentBox));
			antiInfo.setBusinessRange(businessRangeEdit.getText().toString());
			antiInfo.setShareholderType(pageHelper
					.getSelectedValue(shareholderTypeSpinner));
			antiInfo
					.setNationality(pageHelper.getSelectedValue(entityNationalitySpinner));
			antiInfo.setUnitNature(pageHelper.getSelectedValue(entityUnitNatureSpinner));
			antiInfo.setProfession(pageHelper.getSelectedValue(entityProfessionSpinner));
			antiInfo.setPosition(pageHelper.getSelectedValue(entityPositionSpinner));
			antiInfo.setLegalReprese(legalRepNameEdit.getText().toString());
			antiInfo.setLegalRepreseType(pageHelper.getSelectedValue(legalRepIdTypeSpinner));
			antiInfo.setLegalRepreseNo(legalRepIdNoEdit.getText().toString());
			antiInfo.setLegalRepreseED(legalRepIdEndDateEdit.getText().toString());
			antiInfo.setLegalRepreseIDED(checkBoxToFlag(legalRepIdPermanentBox));

			antiInfo.setControlHolder(controlHolderEdit.getText().toString());
			antiInfo.setControlHolderType(pageHelper.getSelectedValue(controlHolderIdTypeSpinner));
			antiInfo.setControlHolderNo(controlHolderIdNoEdit.getText().toString());
			antiInfo.setControlHolderED(controlHolderIdEndDateEdit.getText().toString());
			antiInfo.setControlHolderIDEd(checkBoxToFlag(controlHolderIdPermanentBox));

			antiInfo.setAuthorization(authorizedPersonEdit.getText().toString());
			antiInfo
					.setAuthorizationType(pageHelper.getSelectedValue(authorizedIdTypeSpinner));
			antiInfo.setAuthorizationNo(authorizedIdNoEdit.getText().toString());
			antiInfo.setAuthorizationED(authorizedIdEndDateEdit.getText().toString());
			antiInfo.setAuthorizationIDED(checkBoxToFlag(authorizedIdPermanentBox));

			// The agent block fills the same setters MillionPolicySix uses, so both screens
			// produce agent data in identical fields.
			antiInfo.setAgentType(pageHelper.getSelectedValue(entityAgentTypeSpinner));
			antiInfo.setIsComplete(pageHelper.getSelectedValue(entityIsCompleteSpinner));
			antiInfo.setAgentName(entityAgentNameEdit.getText().toString());
			antiInfo.setAgentPhone(entityAgentPhoneEdit.getText().toString());
			antiInfo.setAgentIdentityType(pageHelper.getSelectedValue(entityAgentIdTypeSpinner));
			antiInfo.setAgentIdentityNo(entityAgentIdNoEdit.getText().toString());
			antiInfo.setAgentidentityEd(entityAgentIdEndDateEdit.getText().toString());
			antiInfo.setAgentIdentityIdEd(checkBoxToFlag(entityAgentIdPermanentBox));
			antiInfo
					.setIsIdentityCheck(pageHelper.getSelectedValue(entityIdentityCheckSpinner));

			// The insured record gets the same flags as in MillionPolicySix: "2", with
			// equalAppliFlag "1".
			antiInfoBackup.setInsuredFlag("2");
			antiInfoBackup.setEqualAppliFlag("1");
			antiInfoBackup.setAgentName(insuredAgentNameEdit.getText().toString());
			antiInfoBackup.setAgentPhone(insuredAgentPhoneEdit.getText().toString());
			antiInfoBackup.setAgentIdentityType(pageHelper
					.getSelectedValue(insuredAgentIdTypeSpinner));
			antiInfoBackup.setAgentIdentityNo(insuredAgentIdNoEdit.getText().toString());
			antiInfoBackup.setAgentidentityEd(insuredAgentIdEndDateEdit.getText().toString());
			antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdPermanentBox));
			// The applicant must stay at index 0 and the insured at index 1; the caller receives
			// them in this order.
			antiInfoList.add(antiInfo);
			antiInfoList.add(antiInfoBackup);
			// This needs a Serializable list type at runtime, or a ClassCastException is thrown.
			Serializable data = (Serializable) antiInfoList;
			Intent intent = new Intent();
			intent.putExtra("result", data);
			setResult(666, intent);
			finish();
			break;
		// The start and end licence dates use separate picker titles; the four ID end dates share
		// one.
		case 2131034565:
			showDatePicker(this, licenseStartDateEdit, "\u8425\u4e1a\u6267\u7167\u6709\u6548\u8d77\u671f");
			break;
		case 2131034566:
			showDatePicker(this, licenseEndDateEdit, "\u8425\u4e1a\u6267\u7167\u6709\u6548\u6b62\u671f");
			break;

		case 2131034577:
			showDatePicker(this, legalRepIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case 2131034582:
			showDatePicker(this, controlHolderIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case 2131034587:
			showDatePicker(this, authorizedIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case 2131034595:
			showDatePicker(this, entityAgentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case 2131035554:
			showDatePicker(this, insuredAgentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		default:
			break;
		}

	}

	// Checked: clear the end date and stop opening the date picker for it.
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case 2131034567:
			if (isChecked) {
				licenseEndDateEdit.setText("");
				licenseEndDateEdit.setOnClickListener(null);
			} else {
				licenseEndDateEdit.setOnClickListener(this);
			}
			break;
		case 2131034578:
			if (isChecked) {
				legalRepIdEndDateEdit.setText("");
				legalRepIdEndDateEdit.setOnClickListener(null);
			} else {
				legalRepIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case 2131034583:
			if (isChecked) {
				controlHolderIdEndDateEdit.setText("");
				controlHolderIdEndDateEdit.setOnClickListener(null);
			} else {
				controlHolderIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case 2131034588:
			if (isChecked) {
				authorizedIdEndDateEdit.setText("");
				authorizedIdEndDateEdit.setOnClickListener(null);
			} else {
				authorizedIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case 2131034596:
			if (isChecked) {
				entityAgentIdEndDateEdit.setText("");
				entityAgentIdEndDateEdit.setOnClickListener(null);
			} else {
				entityAgentIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case 2131035555:
			if (isChecked) {
				insuredAgentIdEndDateEdit.setText("");
				insuredAgentIdEndDateEdit.setOnClickListener(null);
			} else {
				insuredAgentIdEndDateEdit.setOnClickListener(this);
			}
			break;
		default:
			break;
		}
	}
}
