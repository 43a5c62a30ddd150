/*
 * Collects supplementary details for an applicant and an insured, both labelled as natural
 * persons, and hands them back to the calling activity as a two-entry list. onCreate inflates the
 * layout and finds each widget inside one of two included sections. It makes this activity the
 * click and checked-change listener and fills every spinner through the inherited pageHelper.
 * onClick then does one of three things: backs out with result code 404, opens a date picker for
 * one of three end-date fields, or copies every input into the inherited antiInfo and
 * antiInfoBackup objects and finishes with code 666. onCheckedChanged links each long-term
 * checkbox to the end-date field beside it.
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
 * The activity is its own click and checked-change listener, so both handlers must tell their
 * sources apart by view id.
 */
public class MillionPolicySix extends MillionPolicyBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Roots of the two included sections; the same child ids, such as customer_type, occur under
	 * both, so every lookup has to start from the right root.
	 */
	View applicantView, insuredView;
	TextView sectionTitleView, applicantTypeView, insuredTypeView;
	Button confirmButton;
	/**
	 * The three end-date edits also act as buttons: a tap opens a date picker that writes into
	 * that edit.
	 */
	EditText ageEdit, identityEndDateEdit, agentNameEdit, agentPhoneEdit, agentIdNoEdit,
		agentIdEndDateEdit, insuredAgentNameEdit, insuredAgentPhoneEdit, insuredAgentIdNoEdit,
		insuredAgentIdEndDateEdit;
	/**
	 * Each box pairs with exactly one end-date edit; onCheckedChanged keeps the pair consistent.
	 */
	CheckBox identityPermanentBox, agentIdPermanentBox, insuredAgentIdPermanentBox;
	/**
	 * Every spinner here is filled in onCreate and read back with pageHelper.getSelectedValue on
	 * confirm.
	 */
	Spinner sexSpinner, identityTypeSpinner, nationalitySpinner, unitNatureSpinner,
		professionSpinner, positionSpinner, agentTypeSpinner, isCompleteSpinner, agentIdTypeSpinner,
		identityCheckSpinner, insuredAgentIdTypeSpinner;

	/**
	 * Order matters: setContentView must run before any lookup, and all widgets must be found
	 * before listeners are attached or spinners filled, or those calls would hit null fields.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.million_policy_six);
		// titleView and backButton are inherited fields, set from the header ids that the layout
		// shares with the other pages.
		titleView = (TextView) findViewById(R.id.head_tv_title);
		titleView.setText("\u4e07\u5143\u5f55\u5355");
		backButton = (Button) findViewById(R.id.head_bt_return);
		backButton.setText("\u8fd4\u56de");
		// The header's right button is hidden unless made visible here, where it becomes the
		// confirm action.
		confirmButton = (Button) findViewById(R.id.head_right_btn);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("\u786e\u5b9a");

		applicantView = findViewById(R.id.in1);
		insuredView = findViewById(R.id.in2);
		sectionTitleView = (TextView) applicantView.findViewById(R.id.added_info);
		sectionTitleView.setText("\u6295\u4fdd\u4eba\u8865\u5f55\u4fe1\u606f");
		// customer_type exists in both sections, so each label is looked up under its own root; a
		// lookup on the whole activity would return only one of them.
		applicantTypeView = (TextView) applicantView.findViewById(R.id.customer_type);
		insuredTypeView = (TextView) insuredView.findViewById(R.id.customer_type);
		applicantTypeView.setText("\u81ea\u7136\u4eba");
		insuredTypeView.setText("\u81ea\u7136\u4eba");

		sexSpinner = (Spinner) applicantView.findViewById(R.id.sex);
		ageEdit = (EditText) applicantView.findViewById(R.id.age);

		identityTypeSpinner = (Spinner) applicantView.findViewById(R.id.identify_type);
		identityEndDateEdit = (EditText) applicantView.findViewById(R.id.identify_number_end_date);
		identityPermanentBox = (CheckBox) applicantView.findViewById(R.id.identify_number_is_long_term);

		nationalitySpinner = (Spinner) applicantView.findViewById(R.id.natural_person_nationality);
		unitNatureSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_unitNature);
		professionSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_profession);
		positionSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_position);
		agentTypeSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_agentType);
		isCompleteSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_isComplete);
		agentNameEdit = (EditText) applicantView.findViewById(R.id.natural_person_agent);
		agentPhoneEdit = (EditText) applicantView.findViewById(R.id.natural_person_contact_way);
		agentIdTypeSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_agent_identify_type);
		agentIdNoEdit = (EditText) applicantView.findViewById(R.id.natural_person_identify_number);
		agentIdEndDateEdit = (EditText) applicantView.findViewById(R.id.natural_person_agent_identify_number_end_date);
		agentIdPermanentBox = (CheckBox) applicantView.findViewById(R.id.natural_person_agent_identify_number_is_long_term);
		identityCheckSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_isIdentityCheck);

		// The insured section is read only for its agent fields; it has no sex, age or identity
		// widgets on this page.
		insuredAgentNameEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_agent);
		insuredAgentPhoneEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_contact_way);
		insuredAgentIdTypeSpinner = (Spinner) insuredView.findViewById(R.id.recognizee_added_identify_type);
		insuredAgentIdNoEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_identify_number);
		insuredAgentIdEndDateEdit = (EditText) insuredView.findViewById(R.id.recognizee_added_identify_number_end_date);
		insuredAgentIdPermanentBox = (CheckBox) insuredView.findViewById(R.id.recognizee_added_identify_number_is_long_term);

		// Checkbox listeners are attached after lookup, so a box that starts out checked in the
		// layout does not trigger onCheckedChanged, and its end-date edit still opens the picker.
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		identityEndDateEdit.setOnClickListener(this);
		agentIdEndDateEdit.setOnClickListener(this);
		insuredAgentIdEndDateEdit.setOnClickListener(this);
		identityPermanentBox.setOnCheckedChangeListener(this);
		agentIdPermanentBox.setOnCheckedChangeListener(this);
		insuredAgentIdPermanentBox.setOnCheckedChangeListener(this);

		// Each call passes a spinner, a value array, a key array and an empty string; the
		// identity-type pair of arrays is shared by three spinners.
		pageHelper.setSpinnerFromArrays(sexSpinner, R.array.million_sex_value,
				R.array.million_sex_key, "");
		pageHelper.setSpinnerFromArrays(identityTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
		pageHelper.setSpinnerFromArrays(nationalitySpinner, R.array.nationality_value,
				R.array.nationality_key, "");
		pageHelper.setSpinnerFromArrays(unitNatureSpinner, R.array.nature_person_unitNature_value,
				R.array.nature_person_unitNature_key, "");
		pageHelper.setSpinnerFromArrays(professionSpinner, R.array.profession_value,
				R.array.profession_key, "");
		pageHelper.setSpinnerFromArrays(positionSpinner, R.array.position_value,
				R.array.position_key, "");
		pageHelper.setSpinnerFromArrays(agentTypeSpinner, R.array.agentType_value,
				R.array.agentType_key, "");
		pageHelper.setSpinnerFromArrays(isCompleteSpinner, R.array.isComplete_value,
				R.array.isComplete_key, "");

		pageHelper.setSpinnerFromArrays(agentIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");

		pageHelper.setSpinnerFromArrays(identityCheckSpinner, R.array.isIdentityCheck_value,
				R.array.isIdentityCheck_key, "");
		pageHelper.setSpinnerFromArrays(insuredAgentIdTypeSpinner, R.array.person_identify_type_value,
				R.array.person_identify_type_key, "");
	}

	/**
	 * Unknown ids fall through to default and do nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.head_bt_return:
			// Code 404 is returned with no intent, so the caller gets no data on back.
			setResult(404);
			finish();
			break;
		case R.id.head_right_btn:
			// Clearing first means the list ends with exactly two entries, applicant then insured,
			// even if it held entries from an earlier confirm.
			antiInfoList.clear();
			// The applicant entry gets insured flag "1" and the insured entry "2", so the receiver
			// can tell them apart by that field as well as by position.
			antiInfo.setInsuredFlag("1");
			antiInfo.setSex(pageHelper.getSelectedValue(sexSpinner));
			antiInfo.setAge(ageEdit.getText().toString());
			antiInfo.setIdentityType(pageHelper.getSelectedValue(identityTypeSpinner));
			antiInfo.setIdentityEndDate(identityEndDateEdit.getText().toString());
			// Date text and permanent flag are stored separately; when the box is checked the text
			// was cleared, so this entry carries an empty end date plus the checked flag.
			antiInfo.setIdentityIdEndDate(checkBoxToFlag(identityPermanentBox));
			antiInfo
					.setNationality(pageHelper.getSelectedValue(nationalitySpinner));
			antiInfo.setUnitNature(pageHelper.getSelectedValue(unitNatureSpinner));
			antiInfo.setProfession(pageHelper.getSelectedValue(professionSpinner));
			antiInfo.setPosition(pageHelper.getSelectedValue(positionSpinner));
			antiInfo.setAgentType(pageHelper.getSelectedValue(agentTypeSpinner));
			antiInfo.setIsComplete(pageHelper.getSelectedValue(isCompleteSpinner));
			antiInfo.setAgentName(agentNameEdit.getText().toString());
			antiInfo.setAgentPhone(agentPhoneEdit.getText().toString());
			antiInfo.setAgentIdentityType(pageHelper.getSelectedValue(agentIdTypeSpinner));
			antiInfo.setAgentIdentityNo(agentIdNoEdit.getText().toString());
			antiInfo.setAgentidentityEd(agentIdEndDateEdit.getText().toString());
			antiInfo.setAgentIdentityIdEd(checkBoxToFlag(agentIdPermanentBox));
			antiInfo
					.setIsIdentityCheck(pageHelper.getSelectedValue(identityCheckSpinner));
			// Only two flags and the agent fields are written here; any other fields of
			// antiInfoBackup keep whatever values they already held.
			antiInfoBackup.setInsuredFlag("2");
			antiInfoBackup.setEqualAppliFlag("1");
			antiInfoBackup.setAgentName(insuredAgentNameEdit.getText().toString());
			antiInfoBackup.setAgentPhone(insuredAgentPhoneEdit.getText().toString());
			antiInfoBackup.setAgentIdentityType(pageHelper.getSelectedValue(insuredAgentIdTypeSpinner));
			antiInfoBackup.setAgentIdentityNo(insuredAgentIdNoEdit.getText().toString());
			antiInfoBackup.setAgentidentityEd(insuredAgentIdEndDateEdit.getText().toString());
			antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdPermanentBox));
			antiInfoList.add(antiInfo);
			antiInfoList.add(antiInfoBackup);
			// The cast succeeds only if the list's runtime class implements Serializable;
			// otherwise a ClassCastException is thrown here and nothing is returned.
			Serializable data = (Serializable) antiInfoList;
			Intent intent = new Intent();
			// The caller must read the list under the key "result" when the result code is 666.
			intent.putExtra("result", data);
			setResult(666, intent);
			finish();
			break;
		case R.id.identify_number_end_date:
			// The third argument is a fixed title string; the same one is used for all three
			// identity end dates.
			showDatePicker(this, identityEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case R.id.natural_person_agent_identify_number_end_date:
			showDatePicker(this, agentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case R.id.recognizee_added_identify_number_end_date:
			showDatePicker(this, insuredAgentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		default:
			break;
		}

	}

	// Checked: clear the end date and stop opening the date picker for it.
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Unchecking only re-attaches the click listener; it does not restore cleared text. For
		// example, pick a date, check the box (text becomes empty), then uncheck: the field stays
		// empty until a new date is picked.
		switch (buttonView.getId()) {
		case R.id.identify_number_is_long_term:
			if (isChecked) {
				identityEndDateEdit.setText("");
				identityEndDateEdit.setOnClickListener(null);
			} else {
				identityEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.natural_person_agent_identify_number_is_long_term:
			if (isChecked) {
				agentIdEndDateEdit.setText("");
				agentIdEndDateEdit.setOnClickListener(null);
			} else {
				agentIdEndDateEdit.setOnClickListener(this);
			}
			break;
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
