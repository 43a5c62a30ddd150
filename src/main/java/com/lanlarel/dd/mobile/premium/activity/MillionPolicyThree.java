/*
 * Collects supplementary details for an applicant and an insured, both labelled as legal entities,
 * and returns them to the calling activity as a two-entry list. The applicant section covers
 * business licence numbers and dates, business range and shareholder type, plus four people: legal
 * representative, controlling holder, authorised person and agent. Each person has a name, an id
 * type, an id number, an id end date and a long-term box. onCreate finds every widget under one of
 * two included sections, wires listeners and fills every spinner. onClick either finishes, opens a
 * date picker for one of seven date fields, or copies all inputs into the inherited antiInfo and
 * antiInfoBackup objects and finishes with code 666. onCheckedChanged links six long-term boxes to
 * their end-date fields.
 */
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
 * Both handlers dispatch on view id, since this activity listens to every button, date edit and
 * checkbox itself.
 */
public class MillionPolicyThree extends MillionPolicyBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Section roots; child ids such as customer_type repeat under both, so lookups start from the
	 * proper root.
	 */
	View applicantView, insuredView;
	TextView sectionTitleView, applicantTypeView, insuredTypeView;
	Button confirmButton;
	/**
	 * Seven of these edits are date fields: licence start and end, plus one id end date each for
	 * the legal representative, controlling holder, authorised person, applicant agent and insured
	 * agent. A tap on any of them opens a picker.
	 */
	EditText taxRegistryNoEdit, businessLicenseNoEdit, licenseStartDateEdit, licenseEndDateEdit,
		businessRangeEdit, legalRepNameEdit, legalRepIdNoEdit, legalRepIdEndDateEdit, controlHolderEdit,
		controlHolderIdNoEdit, controlHolderIdEndDateEdit, authorizedPersonEdit, authorizedIdNoEdit,
		authorizedIdEndDateEdit, entityAgentNameEdit, entityAgentPhoneEdit, entityAgentIdNoEdit,
		entityAgentIdEndDateEdit, insuredAgentNameEdit, insuredAgentPhoneEdit, insuredAgentIdNoEdit,
		insuredAgentIdEndDateEdit;
	/**
	 * Six boxes, each paired with one end-date edit; the licence start date has no box.
	 */
	CheckBox licensePermanentBox, legalRepIdPermanentBox, controlHolderIdPermanentBox,
		authorizedIdPermanentBox, entityAgentIdPermanentBox, insuredAgentIdPermanentBox;
	/**
	 * Thirteen spinners, all filled in onCreate and read on confirm through
	 * pageHelper.getSelectedValue.
	 */
	Spinner shareholderTypeSpinner, entityNationalitySpinner, entityUnitNatureSpinner,
		entityProfessionSpinner, entityPositionSpinner, legalRepIdTypeSpinner,
		controlHolderIdTypeSpinner, authorizedIdTypeSpinner, entityAgentTypeSpinner,
		entityIsCompleteSpinner, entityAgentIdTypeSpinner, entityIdentityCheckSpinner,
		insuredAgentIdTypeSpinner;

	/**
	 * setContentView must precede every lookup, and every widget must be found before listeners
	 * and spinner data are applied, or those calls would hit null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.million_policy_three);
		titleView = (TextView) findViewById(R.id.head_tv_title);
		titleView.setText("\u4e07\u5143\u5f55\u5355");
		backButton = (Button) findViewById(R.id.head_bt_return);
		backButton.setText("\u8fd4\u56de");
		confirmButton = (Button) findViewById(R.id.head_right_btn);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("\u786e\u5b9a");

		applicantView = findViewById(R.id.in1);
		insuredView = findViewById(R.id.in2);
		// The section title lives only under the applicant root; the insured section's title is
		// left as the layout sets it.
		sectionTitleView = (TextView) applicantView.findViewById(R.id.added_info);
		sectionTitleView.setText("\u6295\u4fdd\u4eba\u8865\u5f55\u4fe1\u606f");
		applicantTypeView = (TextView) applicantView.findViewById(R.id.customer_type);
		insuredTypeView = (TextView) insuredView.findViewById(R.id.customer_type);
		// Both sections get the same fixed type label, which differs from the one MillionPolicySix
		// sets.
		applicantTypeView.setText("\u6cd5\u4eba");
		insuredTypeView.setText("\u6cd5\u4eba");
		// Licence and business fields are read only from the applicant section.
		taxRegistryNoEdit = (EditText) applicantView.findViewById(R.id.taxRegistryNo);
		businessLicenseNoEdit = (EditText) applicantView.findViewById(R.id.businessLicenseNo);
		licenseStartDateEdit = (EditText) applicantView.findViewById(R.id.licensenoStartdate);
		licenseEndDateEdit = (EditText) applicantView.findViewById(R.id.licensenoEndDate);
		licensePermanentBox = (CheckBox) applicantView.findViewById(R.id.business_number_is_long_term);
		businessRangeEdit = (EditText) applicantView.findViewById(R.id.businessRange);

		shareholderTypeSpinner = (Spinner) applicantView.findViewById(R.id.shareholderType);
		entityNationalitySpinner = (Spinner) applicantView.findViewById(R.id.nationality);
		entityUnitNatureSpinner = (Spinner) applicantView.findViewById(R.id.unitNature);
		entityProfessionSpinner = (Spinner) applicantView.findViewById(R.id.profession);
		entityPositionSpinner = (Spinner) applicantView.findViewById(R.id.position);
		// Each person block that follows uses the same five widgets: name, id type spinner, id
		// number, id end date and long-term box.
		legalRepNameEdit = (EditText) applicantView.findViewById(R.id.legal_person_name);
		legalRepIdTypeSpinner = (Spinner) applicantView.findViewById(R.id.legal_person_identify_type);
		legalRepIdNoEdit = (EditText) applicantView.findViewById(R.id.legal_person_identify_number);
		legalRepIdEndDateEdit = (EditText) applicantView.findViewById(R.id.legal_person_identify_number_end_date);
		legalRepIdPermanentBox = (CheckBox) applicantView.findViewById(R.id.legal_person_identify_number_is_long_term);

		controlHolderEdit = (EditText) applicantView.findViewById(R.id.controlHolder_name);
		controlHolderIdTypeSpinner = (Spinner) applicantView.findViewById(R.id.controlHolder_identify_type);
		controlHolderIdNoEdit = (EditText) applicantView.findViewById(R.id.controlHolder_identify_number);
		controlHolderIdEndDateEdit = (EditText) applicantView.findViewById(R.id.controlHolder_identify_number_end_date);
		controlHolderIdPermanentBox = (CheckBox) applicantView.findViewById(R.id.controlHolder_identify_number_is_long_term);

		authorizedPersonEdit = (EditText) applicantView.findViewById(R.id.authorization_name);
		authorizedIdTypeSpinner = (Spinner) applicantView.findViewById(R.id.authorization_identify_type);
		authorizedIdNoEdit = (EditText) applicantView.findViewById(R.id.authorization_identify_number);
		authorizedIdEndDateEdit = (EditText) applicantView.findViewById(R.id.authorization_identify_number_end_date);
		authorizedIdPermanentBox = (CheckBox) applicantView.findViewById(R.id.authorization_identify_number_is_long_term);

		// The short ids here (agentType, agent, contact_way, identify_number) belong to the
		// applicant's agent block; the insured agent uses recognizee_added ids under its own root.
		entityAgentTypeSpinner = (Spinner) applicantView.findViewById(R.id.agentType);
		entityIsCompleteSpinner = (Spinner) applicantView.findViewById(R.id.isComplete);
		entityAgentNameEdit = (EditText) applicantView.findViewById(R.id.agent);
		entityAgentPhoneEdit = (EditText) applicantView.findViewById(R.id.contact_way);
		entityAgentIdTypeSpinner = (Spinner) applicantView.findViewById(R.id.agent_identify_type);
		entityAgentIdNoEdit = (EditText) applicantView.findViewById(R.id.identify_number);
		entityAgentIdEndDateEdit = (EditText) applicantView.findViewById(R.id.agent_identify_number_end_date);
		entityAgentIdPermanentBox = (CheckBox) applicantView.findViewById(R.id.agent_identify_number_is_long_term);
		entityIdentityCheckSpinner = (Spinner) applicantView.findViewById(R.id.isIdentityCheck);

		// The insured section supplies only agent fields on this page.
		insuredAgentNameEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_agent);
		insuredAgentPhoneEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_contact_way);
		insuredAgentIdTypeSpinner = (Spinner) insuredView.findViewById(R.id.recognizee_added_identify_type);
		insuredAgentIdNoEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_identify_number);
		insuredAgentIdEndDateEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_identify_number_end_date);
		insuredAgentIdPermanentBox = (CheckBox) insuredView.findViewById(R.id.recognizee_added_identify_number_is_long_term);
		// Listeners are attached after all lookups. A box checked by the layout never fires
		// onCheckedChanged, so its end-date edit keeps its picker.
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		// The licence start date is given a click listener but has no checkbox, so nothing ever
		// detaches its picker.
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

		// Only this spinner passes a non-empty fourth argument; every other call passes an empty
		// string.
		pageHelper.setSpinnerFromArrays(shareholderTypeSpinner,
				R.array.shareholderType_value,
				R.array.shareholderType_key, "\u8bf7\u9009\u62e9");
		pageHelper.setSpinnerFromArrays(entityNationalitySpinner,
				R.array.nationality_value,
				R.array.nationality_key, "");
		// Unit nature uses the legal-person arrays, while nationality, profession and position
		// share their arrays with the natural-person page.
		pageHelper.setSpinnerFromArrays(entityUnitNatureSpinner,
				R.array.legal_person_unitNature_value,
				R.array.legal_person_unitNature_key, "");
		pageHelper.setSpinnerFromArrays(entityProfessionSpinner,
				R.array.profession_value,
				R.array.profession_key, "");
		pageHelper.setSpinnerFromArrays(entityPositionSpinner, R.array.position_value,
				R.array.position_key, "");

		// The person identity-type arrays are reused for five spinners: legal representative,
		// controlling holder, authorised person, applicant agent and insured agent.
		pageHelper.setSpinnerFromArrays(legalRepIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
		pageHelper.setSpinnerFromArrays(controlHolderIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
		pageHelper.setSpinnerFromArrays(authorizedIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
		pageHelper.setSpinnerFromArrays(entityAgentTypeSpinner, R.array.agentType_value,
				R.array.agentType_key, "");
		pageHelper.setSpinnerFromArrays(entityIsCompleteSpinner, R.array.isComplete_value,
				R.array.isComplete_key, "");
		pageHelper.setSpinnerFromArrays(entityAgentIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
		pageHelper.setSpinnerFromArrays(entityIdentityCheckSpinner, R.array.isIdentityCheck_value,
				R.array.isIdentityCheck_key, "");
		pageHelper.setSpinnerFromArrays(insuredAgentIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_bt_return:
			// No setResult is called, so under Android's defaults the caller receives
			// RESULT_CANCELED with no data intent.
			finish();
			break;
		case R.id.head_right_btn:
			// Clearing first leaves exactly two entries after the adds below, applicant first and
			// insured second, whatever the list held before.
			antiInfoList.clear();
			// Insured flag "1" marks the applicant entry and "2" the insured entry, so the two can
			// be told apart by that field as well as by position.
			antiInfo.setInsuredFlag("1");
			antiInfo.setTaxRegistryNo(taxRegistryNoEdit.getText().toString());
			antiInfo.setBusinessLicenseNo(businessLicenseNoEdit.getText().toString());
			antiInfo.setLicensenoStartdate(licenseStartDateEdit.getText().toString());
			antiInfo.setLicensenoEndDate(licenseEndDateEdit.getText().toString());
			// The licence end date and its permanent flag are stored separately; with the box
			// checked, the end date text is empty and the flag reflects the check.
			antiInfo.setLicensenoIdEndDate(checkBoxToFlag(licensePermanentBox));
			antiInfo.setBusinessRange(businessRangeEdit.getText().toString());
			antiInfo.setShareholderType(pageHelper
					.getSelectedValue(shareholderTypeSpinner));
			antiInfo
					.setNationality(pageHelper.getSelectedValue(entityNationalitySpinner));
			antiInfo.setUnitNature(pageHelper.getSelectedValue(entityUnitNatureSpinner));
			antiInfo.setProfession(pageHelper.getSelectedValue(entityProfessionSpinner));
			antiInfo.setPosition(pageHelper.getSelectedValue(entityPositionSpinner));
			// Legal representative: name, type, number, end date and flag, in the same order used
			// for the controlling holder, authorised person and agent below.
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

			// Agent type, completeness and identity-check values come from spinners; the agent's
			// contact data and id come from the applicant section's edits.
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

			// Only two flags and the insured agent fields are set; any other fields of
			// antiInfoBackup keep their earlier values.
			antiInfoBackup.setInsuredFlag("2");
			antiInfoBackup.setEqualAppliFlag("1");
			antiInfoBackup.setAgentName(insuredAgentNameEdit.getText().toString());
			antiInfoBackup.setAgentPhone(insuredAgentPhoneEdit.getText().toString());
			antiInfoBackup.setAgentIdentityType(pageHelper
					.getSelectedValue(insuredAgentIdTypeSpinner));
			antiInfoBackup.setAgentIdentityNo(insuredAgentIdNoEdit.getText().toString());
			antiInfoBackup.setAgentidentityEd(insuredAgentIdEndDateEdit.getText().toString());
			antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdPermanentBox));
			antiInfoList.add(antiInfo);
			antiInfoList.add(antiInfoBackup);
			// The cast works only if the list's runtime class implements Serializable; otherwise
			// it throws and the page neither returns data nor finishes.
			Serializable data = (Serializable) antiInfoList;
			Intent intent = new Intent();
			intent.putExtra("result", data);
			// The caller reads the list from the "result" extra when it gets result code 666.
			setResult(666, intent);
			finish();
			break;
		// Start and end dates use different fixed titles; all five id end dates share one title.
		case R.id.licensenoStartdate:
			showDatePicker(this, licenseStartDateEdit, "\u8425\u4e1a\u6267\u7167\u6709\u6548\u8d77\u671f");
			break;
		case R.id.licensenoEndDate:
			showDatePicker(this, licenseEndDateEdit, "\u8425\u4e1a\u6267\u7167\u6709\u6548\u6b62\u671f");
			break;

		case R.id.legal_person_identify_number_end_date:
			showDatePicker(this, legalRepIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case R.id.controlHolder_identify_number_end_date:
			showDatePicker(this, controlHolderIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case R.id.authorization_identify_number_end_date:
			showDatePicker(this, authorizedIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case R.id.agent_identify_number_end_date:
			showDatePicker(this, entityAgentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case R.id.recognizee_added_identify_number_end_date:
			showDatePicker(this, insuredAgentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		// Ids without a case, such as ordinary text fields, are ignored.
		default:
			break;
		}

	}

	// Checked: clear the end date and stop opening the date picker for it.
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Six cases, one per checkbox. The licence start date is never touched here, so it stays
		// editable whatever the boxes show.
		switch (buttonView.getId()) {
		// This box controls the licence end date only. Checking it clears that date; unchecking
		// re-attaches the picker without restoring the old text.
		case R.id.business_number_is_long_term:
			if (isChecked) {
				licenseEndDateEdit.setText("");
				licenseEndDateEdit.setOnClickListener(null);
			} else {
				licenseEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.legal_person_identify_number_is_long_term:
			if (isChecked) {
				legalRepIdEndDateEdit.setText("");
				legalRepIdEndDateEdit.setOnClickListener(null);
			} else {
				legalRepIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.controlHolder_identify_number_is_long_term:
			if (isChecked) {
				controlHolderIdEndDateEdit.setText("");
				controlHolderIdEndDateEdit.setOnClickListener(null);
			} else {
				controlHolderIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.authorization_identify_number_is_long_term:
			if (isChecked) {
				authorizedIdEndDateEdit.setText("");
				authorizedIdEndDateEdit.setOnClickListener(null);
			} else {
				authorizedIdEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.agent_identify_number_is_long_term:
			if (isChecked) {
				entityAgentIdEndDateEdit.setText("");
				entityAgentIdEndDateEdit.setOnClickListener(null);
			} else {
				entityAgentIdEndDateEdit.setOnClickListener(this);
			}
			break;
		// The insured agent's end date follows the same rule as the applicant-side boxes; for
		// example, after check then uncheck it stays empty until a new date is picked.
		case R.id.recognizee_added_identify_number_is_long_term:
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
