/*
 * Shows a two-section form that collects extra details for two parties, one section for the
 * insured and one for the beinsured, and returns them to the calling activity. onCreate looks up
 * each section's widgets inside that section's container, because both containers reuse the same
 * child ids. It also tags each date field and long-term checkbox with 1 or 2 so the shared
 * listeners can tell the sections apart. The checkbox listener turns the date-picker click on the
 * matching date field on or off, and the click listener opens that picker. The confirm button
 * copies every widget into the two inherited AntiInfoVO objects, puts them in the inherited list,
 * returns that list with result code 666 and closes the screen.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.MillionPolicyBaseActivity;
import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * The activity is its own click and checked-change listener, so one onClick and one
 * onCheckedChanged serve all buttons, date fields and checkboxes, switching on view id and then on
 * the tag.
 */
public class MillionPolicyFive extends MillionPolicyBaseActivity implements
		View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Containers for the two sections; they hold identical child ids, so each widget below must be
	 * found through its own container rather than through the activity.
	 */
	View insuredSection, beinsuredSection;
	/**
	 * The title and type labels of each section header, filled once in onCreate and never read
	 * back.
	 */
	TextView insuredSectionTitle, beinsuredSectionTitle, insuredTypeText, beinsuredTypeText;
	Button confirmButton;
	/**
	 * Free-text inputs; the end-date fields are filled only through the date picker and are
	 * cleared when their long-term checkbox is ticked.
	 */
	EditText insuredAge, insuredIdentityEndDate, insuredAgentName, insuredAgentPhone,
		insuredAgentIdentityNo, insuredAgentIdentityEndDate, beinsuredAge, beinsuredIdentityEndDate,
		beinsuredAgentName, beinsuredAgentPhone, beinsuredAgentIdentityNo,
		beinsuredAgentIdentityEndDate;
	/**
	 * Long-term checkboxes; ticking one clears its paired end-date field and detaches its click
	 * listener, and the checked state is later turned into a flag through checkBoxToFlag.
	 */
	CheckBox insuredIdentityLongTerm, insuredAgentIdentityLongTerm, beinsuredIdentityLongTerm,
		beinsuredAgentIdentityLongTerm;
	/**
	 * Choice inputs, each filled from a values array and a keys array through pageHelper; on
	 * confirm, their selection is read back with getSelectedValue.
	 */
	Spinner insuredSex, insuredIdentityType, insuredNationality, insuredUnitNature,
		insuredProfession, insuredPosition, insuredAgentType, insuredIsComplete,
		insuredAgentIdentityType, insuredIdentityCheck, beinsuredSex, beinsuredIdentityType,
		beinsuredNationality, beinsuredUnitNature, beinsuredProfession, beinsuredPosition,
		beinsuredAgentType, beinsuredIsComplete, beinsuredAgentIdentityType, beinsuredIdentityCheck;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature must run before setContentView; the platform rejects window
		// features requested after the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.mp_five);

		titleView = (TextView) findViewById(R.id.mp_title);
		titleView.setText("万元录单");

		backButton = (Button) findViewById(R.id.mp_back);
		backButton.setText("返回");

		confirmButton = (Button) findViewById(R.id.mp_next);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确定");

		// Both sections share one child layout, so every later lookup for a section goes through
		// its container to reach that section's own copy of each id.
		insuredSection = (View) findViewById(R.id.mp5_antiinfo_insured);
		beinsuredSection = (View) findViewById(R.id.mp5_antiinfo_beinsured);

		insuredSectionTitle = (TextView) insuredSection
				.findViewById(R.id.millionpolicysectionhead_title);
		beinsuredSectionTitle = (TextView) beinsuredSection
				.findViewById(R.id.millionpolicysectionhead_title);
		insuredSectionTitle.setText("投保人补录信息");
		beinsuredSectionTitle.setText("被保人补录信息");

		insuredTypeText = (TextView) insuredSection
				.findViewById(R.id.millionpolicysectionhead_type);
		beinsuredTypeText = (TextView) beinsuredSection
				.findViewById(R.id.millionpolicysectionhead_type);
		insuredTypeText.setText("自然人");
		beinsuredTypeText.setText("自然人");

		insuredSex = (Spinner) insuredSection.findViewById(R.id.millionpolicy_spinner_sex);
		insuredAge = (EditText) insuredSection.findViewById(R.id.millionpolicy_edittext_age);
		insuredIdentityType = (Spinner) insuredSection.findViewById(R.id.mp_spin_idtype);
		insuredIdentityEndDate = (EditText) insuredSection.findViewById(R.id.mp_edit_identityenddate);
		// Tag 1 marks views of the insured section; onClick and onCheckedChanged unbox this tag as
		// an Integer, so any view routed to those id cases must carry a tag or the unboxing
		// throws.
		insuredIdentityEndDate.setTag(1);
		insuredIdentityLongTerm = (CheckBox) insuredSection.findViewById(R.id.mp_check_identityidenddate);
		insuredIdentityLongTerm.setTag(1);
		insuredNationality = (Spinner) insuredSection.findViewById(R.id.millionpolicy_spinner_nationality);
		insuredUnitNature = (Spinner) insuredSection.findViewById(R.id.millionpolicy_spinner_unitnature);
		insuredProfession = (Spinner) insuredSection.findViewById(R.id.millionpolicy_spinner_profession);
		insuredPosition = (Spinner) insuredSection.findViewById(R.id.millionpolicy_spinner_position);
		insuredAgentType = (Spinner) insuredSection.findViewById(R.id.mp5_spin_agenttype);
		insuredIsComplete = (Spinner) insuredSection.findViewById(R.id.mp5_spin_iscomplete);
		insuredAgentName = (EditText) insuredSection.findViewById(R.id.mp5_edit_agentname);
		insuredAgentPhone = (EditText) insuredSection.findViewById(R.id.mp5_edit_agentphone);
		insuredAgentIdentityType = (Spinner) insuredSection.findViewById(R.id.mp5_spin_agentidtype);
		insuredAgentIdentityNo = (EditText) insuredSection.findViewById(R.id.mp5_edit_agentidno);
		insuredAgentIdentityEndDate = (EditText) insuredSection.findViewById(R.id.mp5_edit_agentididenddate);
		insuredAgentIdentityEndDate.setTag(1);
		insuredAgentIdentityLongTerm = (CheckBox) insuredSection.findViewById(R.id.mp5_check_agentididenddate);
		insuredAgentIdentityLongTerm.setTag(1);
		insuredIdentityCheck = (Spinner) insuredSection.findViewById(R.id.mp_spin_check);

		beinsuredSex = (Spinner) beinsuredSection.findViewById(R.id.millionpolicy_spinner_sex);
		beinsuredAge = (EditText) beinsuredSection.findViewById(R.id.millionpolicy_edittext_age);
		beinsuredIdentityType = (Spinner) beinsuredSection.findViewById(R.id.mp_spin_idtype);
		beinsuredIdentityEndDate = (EditText) beinsuredSection.findViewById(R.id.mp_edit_identityenddate);
		// Tag 2 marks the same ids in the beinsured section, which is what lets the shared
		// handlers choose the beinsured field rather than the insured one.
		beinsuredIdentityEndDate.setTag(2);
		beinsuredIdentityLongTerm = (CheckBox) beinsuredSection.findViewById(R.id.mp_check_identityidenddate);
		beinsuredIdentityLongTerm.setTag(2);
		beinsuredNationality = (Spinner) beinsuredSection.findViewById(R.id.millionpolicy_spinner_nationality);
		beinsuredUnitNature = (Spinner) beinsuredSection.findViewById(R.id.millionpolicy_spinner_unitnature);
		beinsuredProfession = (Spinner) beinsuredSection.findViewById(R.id.millionpolicy_spinner_profession);
		beinsuredPosition = (Spinner) beinsuredSection.findViewById(R.id.millionpolicy_spinner_position);
		beinsuredAgentType = (Spinner) beinsuredSection.findViewById(R.id.mp5_spin_agenttype);
		beinsuredIsComplete = (Spinner) beinsuredSection.findViewById(R.id.mp5_spin_iscomplete);
		beinsuredAgentName = (EditText) beinsuredSection.findViewById(R.id.mp5_edit_agentname);
		beinsuredAgentPhone = (EditText) beinsuredSection.findViewById(R.id.mp5_edit_agentphone);
		beinsuredAgentIdentityType = (Spinner) beinsuredSection.findViewById(R.id.mp5_spin_agentidtype);
		beinsuredAgentIdentityNo = (EditText) beinsuredSection.findViewById(R.id.mp5_edit_agentidno);
		beinsuredAgentIdentityEndDate = (EditText) beinsuredSection.findViewById(R.id.mp5_edit_agentididenddate);
		beinsuredAgentIdentityEndDate.setTag(2);
		beinsuredAgentIdentityLongTerm = (CheckBox) beinsuredSection.findViewById(R.id.mp5_check_agentididenddate);
		beinsuredAgentIdentityLongTerm.setTag(2);
		beinsuredIdentityCheck = (Spinner) beinsuredSection.findViewById(R.id.mp_spin_check);

		// Only the four end-date fields, plus back and confirm, get click listeners; the other
		// inputs are read just once, when confirm is pressed.
		backButton.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		insuredIdentityEndDate.setOnClickListener(this);
		insuredAgentIdentityEndDate.setOnClickListener(this);
		beinsuredIdentityEndDate.setOnClickListener(this);
		beinsuredAgentIdentityEndDate.setOnClickListener(this);
		// The checkbox listeners are attached before any checkbox has changed, so each date field
		// starts clickable until its checkbox is ticked.
		insuredIdentityLongTerm.setOnCheckedChangeListener(this);
		insuredAgentIdentityLongTerm.setOnCheckedChangeListener(this);
		beinsuredIdentityLongTerm.setOnCheckedChangeListener(this);
		beinsuredAgentIdentityLongTerm.setOnCheckedChangeListener(this);

		// set value for spinner
		pageHelper.setSpinnerFromArrays(insuredSex, R.array.mp_customer_sex_values, R.array.mp_customer_sex_keys, "");
		pageHelper.setSpinnerFromArrays(insuredIdentityType, R.array.mp_customer_identitytype_values, R.array.mp_customer_identitytype_keys, "");
		pageHelper.setSpinnerFromArrays(insuredNationality, R.array.mp_customer_nationality_values, R.array.mp_customer_nationality_keys, "");
		pageHelper.setSpinnerFromArrays(insuredUnitNature, R.array.mp_customer_unitnature_values, R.array.mp_customer_unitnature_keys, "");
		pageHelper.setSpinnerFromArrays(insuredProfession, R.array.mp_customer_profession_values, R.array.mp_customer_profession_keys, "");
		pageHelper.setSpinnerFromArrays(insuredPosition, R.array.mp_customer_position_values, R.array.mp_customer_position_keys, "");
		pageHelper.setSpinnerFromArrays(insuredAgentType, R.array.mp_agenttype_values, R.array.mp_agenttype_keys, "");
		pageHelper.setSpinnerFromArrays(insuredIsComplete, R.array.mp_boolyn_values, R.array.mp_boolyn_keys, "");
		// The agent ID-type spinner reuses the customer ID-type arrays, so it offers the same
		// choices as the party's own ID type.
		pageHelper.setSpinnerFromArrays(insuredAgentIdentityType, R.array.mp_customer_identitytype_values, R.array.mp_customer_identitytype_keys, "");
		pageHelper.setSpinnerFromArrays(insuredIdentityCheck, R.array.mp_result_values, R.array.mp_result_keys, "");

		pageHelper.setSpinnerFromArrays(beinsuredSex, R.array.mp_customer_sex_values, R.array.mp_customer_sex_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredIdentityType, R.array.mp_customer_identitytype_values, R.array.mp_customer_identitytype_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredNationality, R.array.mp_customer_nationality_values, R.array.mp_customer_nationality_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredUnitNature, R.array.mp_customer_unitnature_values, R.array.mp_customer_unitnature_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredProfession, R.array.mp_customer_profession_values, R.array.mp_customer_profession_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredPosition, R.array.mp_customer_position_values, R.array.mp_customer_position_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredAgentType, R.array.mp_agenttype_values, R.array.mp_agenttype_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredIsComplete, R.array.mp_boolyn_values, R.array.mp_boolyn_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredAgentIdentityType, R.array.mp_customer_identitytype_values, R.array.mp_customer_identitytype_keys, "");
		pageHelper.setSpinnerFromArrays(beinsuredIdentityCheck, R.array.mp_result_values, R.array.mp_result_keys, "");

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mp_back:
			finish();
			break;
		case R.id.mp_next:
			// Clearing first makes the list hold exactly the two records added below, insured
			// first and beinsured second, even if the inherited list already held entries.
			antiInfoList.clear();
			// 获取投保人录单信息，放入到AntiInfoVO中。
			antiInfo.setInsuredFlag("1");
			antiInfo.setSex(pageHelper.getSelectedValue(insuredSex));
			antiInfo.setAge(insuredAge.getText().toString());
			antiInfo.setIdentityType(pageHelper.getSelectedValue(insuredIdentityType));
			antiInfo.setIdentityEndDate(insuredIdentityEndDate.getText().toString());
			// Each end date is sent as text plus a separate long-term flag; when the box is
			// ticked, the text is empty, because onCheckedChanged cleared it.
			antiInfo.setIdentityIdEndDate(checkBoxToFlag(insuredIdentityLongTerm));
			antiInfo.setNationality(pageHelper.getSelectedValue(insuredNationality));
			antiInfo.setUnitNature(pageHelper.getSelectedValue(insuredUnitNature));
			antiInfo.setProfession(pageHelper.getSelectedValue(insuredProfession));
			antiInfo.setPosition(pageHelper.getSelectedValue(insuredPosition));
			antiInfo.setAgentType(pageHelper.getSelectedValue(insuredAgentType));
			antiInfo.setIsComplete(pageHelper.getSelectedValue(insuredIsComplete));
			antiInfo.setAgentName(insuredAgentName.getText().toString());
			antiInfo.setAgentPhone(insuredAgentPhone.getText().toString());
			antiInfo.setAgentIdentityType(pageHelper.getSelectedValue(insuredAgentIdentityType));
			antiInfo.setAgentIdentityNo(insuredAgentIdentityNo.getText().toString());
			antiInfo.setAgentidentityEd(insuredAgentIdentityEndDate.getText().toString());
			antiInfo.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdentityLongTerm));
			antiInfo.setIsIdentityCheck(pageHelper.getSelectedValue(insuredIdentityCheck));

			// 获取被保人录单信息，放入到AntiInfoVO中。
			antiInfoBackup.setInsuredFlag("2");
			// Only the beinsured record has EqualAppliFlag set, always to "2" whatever the user
			// entered; the insured record keeps whatever value the inherited object already held.
			antiInfoBackup.setEqualAppliFlag("2");
			antiInfoBackup.setSex(pageHelper.getSelectedValue(beinsuredSex));
			antiInfoBackup.setAge(beinsuredAge.getText().toString());
			antiInfoBackup.setIdentityType(pageHelper.getSelectedValue(beinsuredIdentityType));
			antiInfoBackup.setIdentityEndDate(beinsuredIdentityEndDate.getText().toString());
			antiInfoBackup.setIdentityIdEndDate(checkBoxToFlag(beinsuredIdentityLongTerm));
			antiInfoBackup.setNationality(pageHelper.getSelectedValue(beinsuredNationality));
			antiInfoBackup.setUnitNature(pageHelper.getSelectedValue(beinsuredUnitNature));
			antiInfoBackup.setProfession(pageHelper.getSelectedValue(beinsuredProfession));
			antiInfoBackup.setPosition(pageHelper.getSelectedValue(beinsuredPosition));
			antiInfoBackup.setAgentType(pageHelper.getSelectedValue(beinsuredAgentType));
			antiInfoBackup.setIsComplete(pageHelper.getSelectedValue(beinsuredIsComplete));
			antiInfoBackup.setAgentName(beinsuredAgentName.getText().toString());
			antiInfoBackup.setAgentPhone(beinsuredAgentPhone.getText().toString());
			antiInfoBackup.setAgentIdentityType(pageHelper.getSelectedValue(beinsuredAgentIdentityType));
			antiInfoBackup.setAgentIdentityNo(beinsuredAgentIdentityNo.getText().toString());
			antiInfoBackup.setAgentidentityEd(beinsuredAgentIdentityEndDate.getText().toString());
			antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(beinsuredAgentIdentityLongTerm));
			antiInfoBackup.setIsIdentityCheck(pageHelper.getSelectedValue(beinsuredIdentityCheck));

			antiInfoList.add(antiInfo);
			antiInfoList.add(antiInfoBackup);
			// 将补录信息返回
			List<AntiInfoVO> result = antiInfoList;
			Intent intent = new Intent();
			intent.putExtra("result", (Serializable) result);
			// The caller must check for result code 666 and read the "result" extra to get the two
			// records; finish() then closes this screen.
			setResult(666, intent);
			finish();
			break;
		// The id alone matches the date field of both sections, so the tag set in onCreate chooses
		// which field the picker writes into; any other tag value opens no picker.
		case R.id.mp_edit_identityenddate:
			if (((Integer) v.getTag()) == 1) {
				showDatePicker(this, insuredIdentityEndDate, "证件有效止期");
			} else if (((Integer) v.getTag()) == 2) {
				showDatePicker(this, beinsuredIdentityEndDate, "证件有效止期");
			}
			break;
		// Same tag dispatch for the agent end date: tag 1 writes into the insured agent field, tag
		// 2 into the beinsured one.
		case R.id.mp5_edit_agentididenddate:
			if (((Integer) v.getTag()) == 1) {
				showDatePicker(this, insuredAgentIdentityEndDate, "证件有效止期");
			} else if (((Integer) v.getTag()) == 2) {
				showDatePicker(this, beinsuredAgentIdentityEndDate, "证件有效止期");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		// The checkbox id is shared by both sections, so the tag again picks which end-date field
		// to change.
		case R.id.mp_check_identityidenddate:// 复选框设置为长期，其对应的日期控件不响应点击事件
			if (((Integer) buttonView.getTag()) == 1) {
				if (isChecked) {
					// Ticking clears any picked date and removes the click listener, so the field
					// can no longer open the picker while the long-term flag is set.
					insuredIdentityEndDate.setText("");
					insuredIdentityEndDate.setOnClickListener(null);
				} else {
					// Unticking only reattaches the listener; the field stays empty until the user
					// picks a new date.
					insuredIdentityEndDate.setOnClickListener(this);
				}
			} else if (((Integer) buttonView.getTag()) == 2) {
				if (isChecked) {
					beinsuredIdentityEndDate.setText("");
					beinsuredIdentityEndDate.setOnClickListener(null);
				} else {
					beinsuredIdentityEndDate.setOnClickListener(this);
				}
			}
			break;
		// Same handling for the agent end date: tag 1 controls the insured agent field and tag 2
		// the beinsured one.
		case R.id.mp5_check_agentididenddate:// 复选框设置为长期，其对应的日期控件不响应点击事件
			if (((Integer) buttonView.getTag()) == 1) {
				if (isChecked) {
					insuredAgentIdentityEndDate.setText("");
					insuredAgentIdentityEndDate.setOnClickListener(null);
				} else {
					insuredAgentIdentityEndDate.setOnClickListener(this);
				}
			} else if (((Integer) buttonView.getTag()) == 2) {
				// As in the insured case, the beinsured agent date is cleared and made unclickable
				// while the box stays ticked, and the listener returns when it is unticked.
				if (isChecked) {
					beinsuredAgentIdentityEndDate.setText("");
					beinsuredAgentIdentityEndDate.setOnClickListener(null);
				} else {
					beinsuredAgentIdentityEndDate.setOnClickListener(this);
				}
			}
			break;
		default:
			break;
		}
	}

}
