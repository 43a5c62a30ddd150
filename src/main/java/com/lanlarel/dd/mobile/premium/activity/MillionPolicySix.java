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
 * Screen for the natural-person variant. Confirm returns two records to the caller: the applicant
 * first, then the insured. MillionPolicyThree is the legal-entity counterpart with the same result
 * layout.
 */
public class MillionPolicySix extends MillionPolicyBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	View applicantView, insuredView;
	TextView sectionTitleView, applicantTypeView, insuredTypeView;
	Button confirmButton;
	EditText ageEdit, identityEndDateEdit, agentNameEdit, agentPhoneEdit, agentIdNoEdit,
		agentIdEndDateEdit, insuredAgentNameEdit, insuredAgentPhoneEdit, insuredAgentIdNoEdit,
		insuredAgentIdEndDateEdit;
	CheckBox identityPermanentBox, agentIdPermanentBox, insuredAgentIdPermanentBox;
	Spinner sexSpinner, identityTypeSpinner, nationalitySpinner, unitNatureSpinner,
		professionSpinner, positionSpinner, agentTypeSpinner, isCompleteSpinner, agentIdTypeSpinner,
		identityCheckSpinner, insuredAgentIdTypeSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Every view lookup below depends on this layout. The numeric IDs must match the ones that
		// layout declares, or findViewById returns null and the next call on that field fails.
		setContentView(2130903137);
		titleView = (TextView) findViewById(2131034195);
		titleView.setText("\u4e07\u5143\u5f55\u5355");
		backButton = (Button) findViewById(2131034465);
		backButton.setText("\u8fd4\u56de");
		confirmButton = (Button) findViewById(2131034331);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("\u786e\u5b9a");

		applicantView = findViewById(2131034660);
		insuredView = findViewById(2131034661);
		// Both sections reuse the same child IDs, so each lookup is scoped to its container. A
		// lookup from the activity root would only find the first match and could bind the wrong
		// section.
		sectionTitleView = (TextView) applicantView.findViewById(2131034561);
		sectionTitleView.setText("\u6295\u4fdd\u4eba\u8865\u5f55\u4fe1\u606f");
		applicantTypeView = (TextView) applicantView.findViewById(2131034562);
		insuredTypeView = (TextView) insuredView.findViewById(2131034562);
		applicantTypeView.setText("\u81ea\u7136\u4eba");
		insuredTypeView.setText("\u81ea\u7136\u4eba");

		sexSpinner = (Spinner) applicantView.findViewById(2131034744);
		ageEdit = (EditText) applicantView.findViewById(2131034745);

		identityTypeSpinner = (Spinner) applicantView.findViewById(2131034746);
		identityEndDateEdit = (EditText) applicantView.findViewById(2131034747);
		identityPermanentBox = (CheckBox) applicantView.findViewById(2131034748);

		nationalitySpinner = (Spinner) applicantView.findViewById(2131034749);
		unitNatureSpinner = (Spinner) applicantView.findViewById(2131034750);
		professionSpinner = (Spinner) applicantView.findViewById(2131034751);
		positionSpinner = (Spinner) applicantView.findViewById(2131034752);
		agentTypeSpinner = (Spinner) applicantView.findViewById(2131034753);
		isCompleteSpinner = (Spinner) applicantView.findViewById(2131034754);
		agentNameEdit = (EditText) applicantView.findViewById(2131034755);
		agentPhoneEdit = (EditText) applicantView.findViewById(2131034756);
		agentIdTypeSpinner = (Spinner) applicantView.findViewById(2131034757);
		agentIdNoEdit = (EditText) applicantView.findViewById(2131034758);
		agentIdEndDateEdit = (EditText) applicantView.findViewById(2131034759);
		agentIdPermanentBox = (CheckBox) applicantView.findViewById(2131034760);
		identityCheckSpinner = (Spinner) applicantView.findViewById(2131034761);

		// These insured-side agent fields are the only inputs for the second record. The insured
		// section has no sex, age or identity inputs on this screen.
		insuredAgentNameEdit = (EditText) insuredView.findViewById(2131035550);
		insuredAgentPhoneEdit = (EditText) insuredView.findViewById(2131035551);
		insuredAgentIdTypeSpinner = (Spinner) insuredView.findViewById(2131035552);
		insuredAgentIdNoEdit = (EditText) insuredView.findViewById(2131035553);
		insuredAgentIdEndDateEdit = (EditText) insuredView.findViewById(2131035554);
		insuredAgentIdPermanentBox = (CheckBox) insuredView.findViewById(2131035555);

		// Date fields open a picker on click rather than taking typed input. onCheckedChanged
		// removes or restores this listener when the matching "permanent" box is toggled.
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		identityEndDateEdit.setOnClickListener(this);
		agentIdEndDateEdit.setOnClickListener(this);
		insuredAgentIdEndDateEdit.setOnClickListener(this);
		identityPermanentBox.setOnCheckedChangeListener(this);
		agentIdPermanentBox.setOnCheckedChangeListener(this);
		insuredAgentIdPermanentBox.setOnCheckedChangeListener(this);

		// The fourth argument is an empty prompt here. Whatever the helper does with it,
		// getSelectedValue later reads from the same spinner the helper filled.
		pageHelper.setSpinnerFromArrays(sexSpinner, 2131492968,
				2131492967, "");
		pageHelper.setSpinnerFromArrays(identityTypeSpinner, 2131492960,
				2131492959, "");
		pageHelper.setSpinnerFromArrays(nationalitySpinner, 2131492950,
				2131492949, "");
		pageHelper.setSpinnerFromArrays(unitNatureSpinner, 2131492952,
				2131492951, "");
		pageHelper.setSpinnerFromArrays(professionSpinner, 2131492956,
				2131492955, "");
		pageHelper.setSpinnerFromArrays(positionSpinner, 2131492958,
				2131492957, "");
		pageHelper.setSpinnerFromArrays(agentTypeSpinner, 2131492962,
				2131492961, "");
		pageHelper.setSpinnerFromArrays(isCompleteSpinner, 2131492964,
				2131492963, "");

		// All ID-type spinners share one pair of arrays, so their values share one code set.
		pageHelper.setSpinnerFromArrays(agentIdTypeSpinner, 2131492960,
				2131492959, "");

		pageHelper.setSpinnerFromArrays(identityCheckSpinner, 2131492966,
				2131492965, "");
		pageHelper.setSpinnerFromArrays(insuredAgentIdTypeSpinner, 2131492960,
				2131492959, "");
	}

	/**
	 * The case labels must equal the IDs bound in onCreate. A view whose ID has no case falls
	 * through to default and does nothing.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131034465:
			// This screen reports a distinct result code on back, so the caller can tell it apart
			// from 666 (confirm). MillionPolicyThree's back path sets no code of its own.
			setResult(404);
			finish();
			break;
		case 2131034331:
			// The list is cleared before both records are added, so it always holds exactly two
			// entries. Without the clear, the same objects could be added again if confirm ran
			// more than once.
			antiInfoList.clear();
			// The flag "1" marks this record as the applicant. It is written on every confirm, not
			// only at creation.
			antiInfo.setInsuredFlag("1");
			antiInfo.setSex(pageHelper.getSelectedValue(sexSpinner));
			// Age is passed as the raw text of the field. An empty field yields "", not null.
			antiInfo.setAge(ageEdit.getText().toString());
			antiInfo.setIdentityType(pageHelper.getSelectedValue(identityTypeSpinner));
			antiInfo.setIdentityEndDate(identityEndDateEdit.getText().toString());
			// The permanent box goes through checkBoxToFlag into its own field, separate from the
			// end-date text. When the box is checked, the date text is "" because onCheckedChanged
			// cleared it.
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
			// The second record is flagged "2", with equalAppliFlag "1". Only its agent fields are
			// filled here; any other field keeps whatever value the shared object already holds.
			antiInfoBackup.setInsuredFlag("2");
			antiInfoBackup.setEqualAppliFlag("1");
			antiInfoBackup.setAgentName(insuredAgentNameEdit.getText().toString());
			antiInfoBackup.setAgentPhone(insuredAgentPhoneEdit.getText().toString());
			antiInfoBackup.setAgentIdentityType(pageHelper.getSelectedValue(insuredAgentIdTypeSpinner));
			antiInfoBackup.setAgentIdentityNo(insuredAgentIdNoEdit.getText().toString());
			antiInfoBackup.setAgentidentityEd(insuredAgentIdEndDateEdit.getText().toString());
			antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdPermanentBox));
			// Order matters: the applicant goes at index 0 and the insured at index 1.
			antiInfoList.add(antiInfo);
			antiInfoList.add(antiInfoBackup);
			// The cast fails with ClassCastException unless the list's runtime type implements
			// Serializable.
			Serializable data = (Serializable) antiInfoList;
			Intent intent = new Intent();
			intent.putExtra("result", data);
			// 666 signals a confirmed result carrying the list under "result"; the caller must
			// read the same key.
			setResult(666, intent);
			finish();
			break;
		// All three date fields use the same picker title.
		case 2131034747:
			showDatePicker(this, identityEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
			break;
		case 2131034759:
			showDatePicker(this, agentIdEndDateEdit, "\u8bc1\u4ef6\u6709\u6548\u6b62\u671f");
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
		case 2131034748:
			if (isChecked) {
				identityEndDateEdit.setText("");
				identityEndDateEdit.setOnClickListener(null);
			} else {
				identityEndDateEdit.setOnClickListener(this);
			}
			break;
		case 2131034760:
			if (isChecked) {
				agentIdEndDateEdit.setText("");
				agentIdEndDateEdit.setOnClickListener(null);
			} else {
				agentIdEndDateEdit.setOnClickListener(this);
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
