/*
 * Collects supplementary details for two parties on one screen and returns them to the activity
 * that started it: the upper panel is labelled as a natural-person applicant and the lower one as
 * a legal-person insured. onCreate finds every widget inside its own panel, makes this activity
 * the listener for the date fields, the two bottom buttons and the long-term checkboxes, and fills
 * the spinners from paired resource arrays. Tapping a date field opens a picker for that field;
 * ticking its long-term box clears the date and stops the picker until the box is unticked.
 * Confirm copies every widget value into the inherited antiInfo and antiInfoBackup objects, puts
 * both into the inherited antiInfoList, and returns that list under "result"; back finishes
 * without a result.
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

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.MillionPolicyBaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;

import java.io.Serializable;
import java.util.List;

/**
 * Serves as both click listener and checked-change listener for its own widgets, so each callback
 * picks its action by switching on the view id.
 */
public class MillionPolicyFour extends MillionPolicyBaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/**
	 * Two containers in the layout; applicant widgets are looked up only in applicantView and
	 * insured widgets only in insuredView.
	 */
	View applicantView, insuredView;
	TextView applicantHeaderText, insuredHeaderText, applicantTypeText, insuredTypeText;
	Button confirmButton;
	/**
	 * Free-text inputs; the fields whose names end in Date or EndDate are filled by the date
	 * picker rather than typed, through the click wiring in onCreate.
	 */
	EditText applicantAgeEdit, applicantIdentityEndDateEdit, applicantAgentNameEdit,
		applicantAgentPhoneEdit, applicantAgentIdentityNoEdit, applicantAgentIdentityEndDateEdit,
		taxRegistryNoEdit, businessLicenseNoEdit, licenseStartDateEdit, licenseEndDateEdit,
		businessRangeEdit, legalRepreseEdit, legalRepreseNoEdit, legalRepreseEndDateEdit,
		controlHolderEdit, controlHolderNoEdit, controlHolderEndDateEdit, authorizationEdit,
		authorizationNoEdit, authorizationEndDateEdit, insuredAgentNameEdit, insuredAgentPhoneEdit,
		insuredAgentIdentityNoEdit, insuredAgentIdentityEndDateEdit;
	/**
	 * Long-term checkboxes; each one is paired in onCheckedChanged with exactly one end-date
	 * field, which it clears and locks while ticked.
	 */
	CheckBox applicantIdentityLongTermCheck, applicantAgentIdentityLongTermCheck,
		licenseLongTermCheck, legalRepreseLongTermCheck, controlHolderLongTermCheck,
		authorizationLongTermCheck, insuredAgentIdentityLongTermCheck;
	/**
	 * Choice lists; on confirm each one contributes its selected value, read through
	 * SpinnerHelper.getSelectedValue, not its display label.
	 */
	Spinner applicantSexSpinner, applicantIdentityTypeSpinner, applicantNationalitySpinner,
		applicantUnitNatureSpinner, applicantProfessionSpinner, applicantPositionSpinner,
		applicantAgentTypeSpinner, applicantIsCompleteSpinner, applicantAgentIdentityTypeSpinner,
		applicantIdentityCheckSpinner, shareholderTypeSpinner, insuredUnitNatureSpinner,
		insuredProfessionSpinner, insuredPositionSpinner, legalRepreseTypeSpinner,
		controlHolderTypeSpinner, authorizationTypeSpinner, insuredAgentTypeSpinner,
		insuredIsCompleteSpinner, insuredAgentIdentityTypeSpinner, insuredIdentityCheckSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The inflated layout must contain the title text, both bottom buttons and the two
		// containers ownerviewN and ownerviewL, or the lookups below return null and the following
		// calls throw.
		setContentView(R.layout.million_policy_three_other);
		titleView = (TextView) findViewById(R.id.title_text);
		titleView.setText("万元录单");

		// backButton and titleView are not declared here, so they are inherited fields of
		// MillionPolicyBaseActivity.
		backButton = (Button) findViewById(R.id.bottom_left_button);
		backButton.setText("返回");

		confirmButton = (Button) findViewById(R.id.bottom_right_button);
		confirmButton.setVisibility(View.VISIBLE);
		confirmButton.setText("确定");

		applicantView = findViewById(R.id.ownerviewN);
		insuredView = findViewById(R.id.ownerviewL);

		String ownerLableN = "投保人补录信息";
		String ownerLabelL = "被保人补录信息";
		// Both panels use the same child ids for their header and type text, so each lookup goes
		// through its container; Activity.findViewById would return only the first match in the
		// whole hierarchy.
		applicantHeaderText = (TextView) applicantView.findViewById(R.id.millitional_other_top_detail_text);
		applicantHeaderText.setText(ownerLableN);
		insuredHeaderText = (TextView) insuredView.findViewById(R.id.millitional_other_top_detail_text);
		insuredHeaderText.setText(ownerLabelL);

		applicantTypeText = (TextView) applicantView.findViewById(R.id.millitional_other_content_detail_text);
		insuredTypeText = (TextView) insuredView.findViewById(R.id.millitional_other_content_detail_text);
		// These labels only describe the panels; nothing on confirm reads them back.
		applicantTypeText.setText("自然人");
		insuredTypeText.setText("法人");

		applicantSexSpinner = (Spinner) applicantView.findViewById(R.id.sex);// 性別
		applicantAgeEdit = (EditText) applicantView.findViewById(R.id.age);// 年齡
		applicantIdentityTypeSpinner = (Spinner) applicantView.findViewById(R.id.identify_type);// 証件類型
		applicantIdentityEndDateEdit = (EditText) applicantView.findViewById(R.id.identify_number_end_date);// 証件有效截至日期
		applicantIdentityLongTermCheck = (CheckBox) applicantView.findViewById(R.id.identify_number_is_long_term);// 証件有效截至日期长期
		applicantNationalitySpinner = (Spinner) applicantView.findViewById(R.id.natural_person_nationality);// 国籍
		applicantUnitNatureSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_unitNature);// 單位性質
		applicantProfessionSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_profession);// 職業
		applicantPositionSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_position);// 職位
		applicantAgentTypeSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_agentType);// 是否為委託代理人
		applicantIsCompleteSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_isComplete);// 是否具完全民事行為能力
		applicantAgentNameEdit = (EditText) applicantView.findViewById(R.id.natural_person_agent);// 投保人代理人姓名
		applicantAgentPhoneEdit = (EditText) applicantView.findViewById(R.id.natural_person_contact_way);// 投保人代理人聯繫電話
		applicantAgentIdentityTypeSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_agent_identify_type);// 投保人代理人証件類型
		applicantAgentIdentityNoEdit = (EditText) applicantView.findViewById(R.id.natural_person_identify_number);// 投保人代理人証件號碼
		applicantAgentIdentityEndDateEdit = (EditText) applicantView.findViewById(R.id.natural_person_agent_identify_number_end_date);// 投保人代理人証件有效日期
		applicantAgentIdentityLongTermCheck = (CheckBox) applicantView.findViewById(R.id.natural_person_agent_identify_number_is_long_term);// 証件有效截至日期长期
		applicantIdentityCheckSpinner = (Spinner) applicantView.findViewById(R.id.natural_person_isIdentityCheck);// 投保人代理人身份核查

		// Insured-side widgets are all looked up in insuredView, which is why the insured panel
		// can reuse short ids such as identify_number without clashing with the applicant panel.
		taxRegistryNoEdit = (EditText) insuredView.findViewById(R.id.taxRegistryNo);// 稅務登記証號
		businessLicenseNoEdit = (EditText) insuredView.findViewById(R.id.businessLicenseNo);// 營業執照號碼
		licenseStartDateEdit = (EditText) insuredView.findViewById(R.id.licensenoStartdate);// 營業執照有效起期
		licenseEndDateEdit = (EditText) insuredView.findViewById(R.id.licensenoEndDate);// 營業執照有效止期
		licenseLongTermCheck = (CheckBox) insuredView.findViewById(R.id.business_number_is_long_term);// 營業執照有效截至日期长期
		businessRangeEdit = (EditText) insuredView.findViewById(R.id.businessRange);// 經營範圍
		shareholderTypeSpinner = (Spinner) insuredView.findViewById(R.id.shareholderType);// 出資人類型
		// insuredNationalitySpinner is not among this class's fields, so it is inherited; it is
		// assigned here and read on confirm like the local spinners.
		insuredNationalitySpinner = (Spinner) insuredView.findViewById(R.id.nationality);// 國籍
		insuredUnitNatureSpinner = (Spinner) insuredView.findViewById(R.id.unitNature);// 單位性質
		insuredProfessionSpinner = (Spinner) insuredView.findViewById(R.id.profession);// 職業
		insuredPositionSpinner = (Spinner) insuredView.findViewById(R.id.position);// 職位
		legalRepreseEdit = (EditText) insuredView.findViewById(R.id.legal_person_name);// 法定代表人姓名
		legalRepreseTypeSpinner = (Spinner) insuredView.findViewById(R.id.legal_person_identify_type);// 法定代表人証件類型
		legalRepreseNoEdit = (EditText) insuredView.findViewById(R.id.legal_person_identify_number);// 法定代表人証件號碼
		legalRepreseEndDateEdit = (EditText) insuredView.findViewById(R.id.legal_person_identify_number_end_date);// 法定代表人証件有效日期
		legalRepreseLongTermCheck = (CheckBox) insuredView.findViewById(R.id.legal_person_identify_number_is_long_term);// 証件有效截至日期长期
		controlHolderEdit = (EditText) insuredView.findViewById(R.id.controlHolder_name);
		controlHolderTypeSpinner = (Spinner) insuredView.findViewById(R.id.controlHolder_identify_type);
		controlHolderNoEdit = (EditText) insuredView.findViewById(R.id.controlHolder_identify_number);
		controlHolderEndDateEdit = (EditText) insuredView.findViewById(R.id.controlHolder_identify_number_end_date);
		controlHolderLongTermCheck = (CheckBox) insuredView.findViewById(R.id.controlHolder_identify_number_is_long_term);
		authorizationEdit = (EditText) insuredView.findViewById(R.id.authorization_name);
		authorizationTypeSpinner = (Spinner) insuredView.findViewById(R.id.authorization_identify_type);
		authorizationNoEdit = (EditText) insuredView.findViewById(R.id.authorization_identify_number);
		authorizationEndDateEdit = (EditText) insuredView.findViewById(R.id.authorization_identify_number_end_date);
		authorizationLongTermCheck = (CheckBox) insuredView.findViewById(R.id.authorization_identify_number_is_long_term);
		insuredAgentTypeSpinner = (Spinner) insuredView.findViewById(R.id.agentType);
		insuredIsCompleteSpinner = (Spinner) insuredView.findViewById(R.id.isComplete);
		insuredAgentNameEdit = (EditText) insuredView.findViewById(R.id.agent);
		insuredAgentPhoneEdit = (EditText) insuredView.findViewById(R.id.contact_way);
		insuredAgentIdentityTypeSpinner = (Spinner) insuredView.findViewById(R.id.agent_identify_type);
		insuredAgentIdentityNoEdit = (EditText) insuredView.findViewById(R.id.identify_number);
		insuredAgentIdentityEndDateEdit = (EditText) insuredView.findViewById(R.id.agent_identify_number_end_date);
		insuredAgentIdentityLongTermCheck = (CheckBox) insuredView.findViewById(R.id.agent_identify_number_is_long_term);
		insuredIdentityCheckSpinner = (Spinner) insuredView.findViewById(R.id.isIdentityCheck);

		// ////////////////////////////// listener code

		backButton.setOnClickListener(this);
		// Both bottom buttons share this listener; onClick tells them apart by id.
		confirmButton.setOnClickListener(this);
		// All eight date fields start with a click listener, so the picker is available before any
		// long-term box is touched; onCheckedChanged only removes and restores these
		// registrations.
		applicantIdentityEndDateEdit.setOnClickListener(this);
		applicantAgentIdentityEndDateEdit.setOnClickListener(this);
		licenseStartDateEdit.setOnClickListener(this);
		licenseEndDateEdit.setOnClickListener(this);
		legalRepreseEndDateEdit.setOnClickListener(this);
		controlHolderEndDateEdit.setOnClickListener(this);
		authorizationEndDateEdit.setOnClickListener(this);
		insuredAgentIdentityEndDateEdit.setOnClickListener(this);
		// Seven checkboxes, one for each end date that can be marked long-term; the licence start
		// date has no such box.
		applicantIdentityLongTermCheck.setOnCheckedChangeListener(this);
		applicantAgentIdentityLongTermCheck.setOnCheckedChangeListener(this);
		licenseLongTermCheck.setOnCheckedChangeListener(this);
		legalRepreseLongTermCheck.setOnCheckedChangeListener(this);
		controlHolderLongTermCheck.setOnCheckedChangeListener(this);
		authorizationLongTermCheck.setOnCheckedChangeListener(this);
		insuredAgentIdentityLongTermCheck.setOnCheckedChangeListener(this);

		// change spinner array

		pageHelper.setSpinnerFromArrays(applicantSexSpinner, R.array.array_sex, R.array.array_value_sex, "");
		// Each call gives a spinner a display array and a value array. Six spinners across both
		// panels share the certificate-type pair, so editing that pair changes all of them.
		pageHelper.setSpinnerFromArrays(applicantIdentityTypeSpinner, R.array.array_certificate_type, R.array.array_certificate_type_v,
				"");
		pageHelper.setSpinnerFromArrays(applicantNationalitySpinner, R.array.array_nation, R.array.array_value_nation, "");
		// The applicant's unit nature uses array_unit_nature, while the insured's unit nature
		// further down uses array_unit_type; the two spinners do not share a list.
		pageHelper.setSpinnerFromArrays(applicantUnitNatureSpinner, R.array.array_unit_nature, R.array.array_value_unit_nature, "");
		pageHelper.setSpinnerFromArrays(applicantProfessionSpinner, R.array.array_profession, R.array.array_value_profession, "");
		pageHelper.setSpinnerFromArrays(applicantPositionSpinner, R.array.array_position, R.array.array_value_position, "");
		pageHelper.setSpinnerFromArrays(applicantAgentTypeSpinner, R.array.array_appl_type, R.array.array_value_appl_type, "");
		pageHelper.setSpinnerFromArrays(applicantIsCompleteSpinner, R.array.array_behavior_capacity, R.array.array_value_behavior_capacity, "");
		pageHelper.setSpinnerFromArrays(applicantAgentIdentityTypeSpinner, R.array.array_certificate_type, R.array.array_certificate_type_v,
				"");
		pageHelper.setSpinnerFromArrays(applicantIdentityCheckSpinner, R.array.array_svl_check, R.array.array_value_svl_check, "");
		// This is the only spinner set up with a non-empty last argument, "请选择"; every other call
		// passes "".
		pageHelper.setSpinnerFromArrays(shareholderTypeSpinner, R.array.array_shareholder_type, R.array.array_value_shareholder_type, "请选择");
		pageHelper.setSpinnerFromArrays(insuredNationalitySpinner, R.array.array_nation, R.array.array_value_nation, "");
		pageHelper.setSpinnerFromArrays(insuredUnitNatureSpinner, R.array.array_unit_type, R.array.array_value_unit_type, "");
		pageHelper.setSpinnerFromArrays(insuredProfessionSpinner, R.array.array_profession, R.array.array_value_profession, "");
		pageHelper.setSpinnerFromArrays(insuredPositionSpinner, R.array.array_position, R.array.array_value_position, "");
		pageHelper.setSpinnerFromArrays(legalRepreseTypeSpinner, R.array.array_certificate_type, R.array.array_certificate_type_v,
				"");
		pageHelper.setSpinnerFromArrays(controlHolderTypeSpinner, R.array.array_certificate_type, R.array.array_certificate_type_v,
				"");
		pageHelper.setSpinnerFromArrays(authorizationTypeSpinner, R.array.array_certificate_type, R.array.array_certificate_type_v,
				"");
		pageHelper.setSpinnerFromArrays(insuredAgentTypeSpinner, R.array.array_appl_type, R.array.array_value_appl_type, "");
		pageHelper.setSpinnerFromArrays(insuredIsCompleteSpinner, R.array.array_behavior_capacity, R.array.array_value_behavior_capacity, "");
		pageHelper.setSpinnerFromArrays(insuredAgentIdentityTypeSpinner, R.array.array_certificate_type, R.array.array_certificate_type_v,
				"");
		pageHelper.setSpinnerFromArrays(insuredIdentityCheckSpinner, R.array.array_svl_check, R.array.array_value_svl_check, "");
	}

	@Override
	public void onClick(View v) {

		// Dispatches on the id of the clicked view; ids not listed fall through to default and do
		// nothing.
		switch (v.getId()) {

		// Each date case passes the matching EditText to the inherited showDatePicker along with a
		// dialog title; every identity end date shares the title "证件有效止期".
		case R.id.licensenoStartdate:// 营业执照有效起期
			showDatePicker(this, licenseStartDateEdit, "营业执照有效起期");
			break;
		case R.id.licensenoEndDate:// 营业执照有效止期
			showDatePicker(this, licenseEndDateEdit, "营业执照有效止期");
			break;
		case R.id.legal_person_identify_number_end_date:// 法定代表人证件有效日期
			showDatePicker(this, legalRepreseEndDateEdit, "证件有效止期");
			break;
		case R.id.controlHolder_identify_number_end_date:// 实际控制人投保人证件有效日期
			showDatePicker(this, controlHolderEndDateEdit, "证件有效止期");
			break;
		// identify_number_end_date is the applicant's own end date. The insured agent's field has
		// the different id agent_identify_number_end_date, handled below.
		case R.id.identify_number_end_date:// 投保人证件有效止期
			showDatePicker(this, applicantIdentityEndDateEdit, "证件有效止期");
			break;
		case R.id.natural_person_agent_identify_number_end_date:// 投保人代理人证件有效止期
			showDatePicker(this, applicantAgentIdentityEndDateEdit, "证件有效止期");
			break;
		case R.id.authorization_identify_number_end_date:// 投保授权人证件有效止期
			showDatePicker(this, authorizationEndDateEdit, "证件有效止期");
			break;
		case R.id.agent_identify_number_end_date:// 代理人证件有效止期
			showDatePicker(this, insuredAgentIdentityEndDateEdit, "证件有效止期");
			break;

		// finish() without setResult, so under Android's default the caller receives
		// RESULT_CANCELED and no data intent.
		case R.id.bottom_left_button:// 返回
			finish();
			break;
		case R.id.bottom_right_button: // 确定
			// 投保人
			antiInfoList.clear();
			// Applicant record: insuredFlag "1" here versus "2" on the insured record lets the two
			// entries be told apart once they are in one list.
			antiInfo.setInsuredFlag("1");
			antiInfo.setSex(SpinnerHelper.getSelectedValue(applicantSexSpinner));
			// Age is stored as the raw text of the field with no parsing; an empty field yields
			// "".
			antiInfo.setAge(applicantAgeEdit.getText().toString());
			antiInfo.setIdentityType(SpinnerHelper.getSelectedValue(applicantIdentityTypeSpinner));
			// End date and long-term flag are stored separately; when the long-term box is ticked,
			// onCheckedChanged has already emptied the date, so the date is sent as "".
			antiInfo.setIdentityEndDate(applicantIdentityEndDateEdit.getText().toString());
			// checkBoxToFlag is inherited; it converts the tick state into the value stored in
			// place of a boolean.
			antiInfo.setIdentityIdEndDate(checkBoxToFlag(applicantIdentityLongTermCheck));
			antiInfo.setNationality(SpinnerHelper.getSelectedValue(applicantNationalitySpinner));
			antiInfo.setUnitNature(SpinnerHelper.getSelectedValue(applicantUnitNatureSpinner));
			antiInfo.setProfession(SpinnerHelper.getSelectedValue(applicantProfessionSpinner));
			antiInfo.setPosition(SpinnerHelper.getSelectedValue(applicantPositionSpinner));
			antiInfo.setAgentType(SpinnerHelper.getSelectedValue(applicantAgentTypeSpinner));
			antiInfo.setIsComplete(SpinnerHelper.getSelectedValue(applicantIsCompleteSpinner));
			antiInfo.setAgentName(applicantAgentNameEdit.getText().toString());
			antiInfo.setAgentPhone(applicantAgentPhoneEdit.getText().toString());
			antiInfo.setAgentIdentityType(SpinnerHelper.getSelectedValue(applicantAgentIdentityTypeSpinner));
			antiInfo.setAgentIdentityNo(applicantAgentIdentityNoEdit.getText().toString());
			// The agent's end date and long-term flag go into setAgentidentityEd and
			// setAgentIdentityIdEd; the same pair of setters is used for the insured's agent
			// below.
			antiInfo.setAgentidentityEd(applicantAgentIdentityEndDateEdit.getText().toString());
			antiInfo.setAgentIdentityIdEd(checkBoxToFlag(applicantAgentIdentityLongTermCheck));
			antiInfo.setIsIdentityCheck(SpinnerHelper.getSelectedValue(applicantIdentityCheckSpinner));

			// Insured record: besides insuredFlag "2", equalAppliFlag is set to "2" here and is
			// not set on the applicant record at all.
			antiInfoBackup.setInsuredFlag("2");
			antiInfoBackup.setEqualAppliFlag("2");
			antiInfoBackup.setTaxRegistryNo(taxRegistryNoEdit.getText().toString());
			antiInfoBackup.setBusinessLicenseNo(businessLicenseNoEdit.getText().toString());
			antiInfoBackup.setLicensenoStartdate(licenseStartDateEdit.getText().toString());
			antiInfoBackup.setLicensenoEndDate(licenseEndDateEdit.getText().toString());
			// Licence end date and its long-term flag follow the same pattern as the identity
			// dates: a ticked box leaves licensenoEndDate as "".
			antiInfoBackup.setLicensenoIdEndDate(checkBoxToFlag(licenseLongTermCheck));
			antiInfoBackup.setBusinessRange(businessRangeEdit.getText().toString());
			// Filled from the spinner that was given the "请选择" argument in onCreate.
			antiInfoBackup.setShareholderType(SpinnerHelper.getSelectedValue(shareholderTypeSpinner));
			antiInfoBackup.setNationality(SpinnerHelper.getSelectedValue(insuredNationalitySpinner));
			antiInfoBackup.setUnitNature(SpinnerHelper.getSelectedValue(insuredUnitNatureSpinner));
			antiInfoBackup.setProfession(SpinnerHelper.getSelectedValue(insuredProfessionSpinner));
			antiInfoBackup.setPosition(SpinnerHelper.getSelectedValue(insuredPositionSpinner));
			antiInfoBackup.setLegalReprese(legalRepreseEdit.getText().toString());
			antiInfoBackup.setLegalRepreseType(SpinnerHelper.getSelectedValue(legalRepreseTypeSpinner));
			antiInfoBackup.setLegalRepreseNo(legalRepreseNoEdit.getText().toString());
			antiInfoBackup.setLegalRepreseED(legalRepreseEndDateEdit.getText().toString());
			antiInfoBackup.setLegalRepreseIDED(checkBoxToFlag(legalRepreseLongTermCheck));
			antiInfoBackup.setControlHolder(controlHolderEdit.getText().toString());
			antiInfoBackup.setControlHolderType(SpinnerHelper.getSelectedValue(controlHolderTypeSpinner));
			antiInfoBackup.setControlHolderNo(controlHolderNoEdit.getText().toString());
			antiInfoBackup.setControlHolderED(controlHolderEndDateEdit.getText().toString());
			antiInfoBackup.setControlHolderIDEd(checkBoxToFlag(controlHolderLongTermCheck));
			antiInfoBackup.setAuthorization(authorizationEdit.getText().toString());
			antiInfoBackup.setAuthorizationType(SpinnerHelper.getSelectedValue(authorizationTypeSpinner));
			antiInfoBackup.setAuthorizationNo(authorizationNoEdit.getText().toString());
			antiInfoBackup.setAuthorizationED(authorizationEndDateEdit.getText().toString());
			antiInfoBackup.setAuthorizationIDED(checkBoxToFlag(authorizationLongTermCheck));
			// The insured agent block mirrors the applicant agent block above, reading the insured
			// panel's widgets instead.
			antiInfoBackup.setAgentType(SpinnerHelper.getSelectedValue(insuredAgentTypeSpinner));
			antiInfoBackup.setIsComplete(SpinnerHelper.getSelectedValue(insuredIsCompleteSpinner));
			antiInfoBackup.setAgentName(insuredAgentNameEdit.getText().toString());
			antiInfoBackup.setAgentPhone(insuredAgentPhoneEdit.getText().toString());
			antiInfoBackup.setAgentIdentityType(SpinnerHelper.getSelectedValue(insuredAgentIdentityTypeSpinner));
			antiInfoBackup.setAgentIdentityNo(insuredAgentIdentityNoEdit.getText().toString());
			antiInfoBackup.setAgentidentityEd(insuredAgentIdentityEndDateEdit.getText().toString());
			antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdentityLongTermCheck));
			antiInfoBackup.setIsIdentityCheck(SpinnerHelper.getSelectedValue(insuredIdentityCheckSpinner));

			// The list order is fixed: applicant record at index 0, insured record at index 1.
			antiInfoList.add(antiInfo);
			antiInfoList.add(antiInfoBackup);
			// return the result
			List<AntiInfoVO> resultList = antiInfoList;
			Intent data = new Intent();
			// The cast picks the Serializable overload of putExtra; it throws ClassCastException
			// at runtime if the list object does not implement Serializable.
			data.putExtra("result", (Serializable) resultList);
			// setResult must come before finish() for the data to reach the caller, which receives
			// request result code 666 together with the intent.
			setResult(666, data);
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		// Each case mirrors one checkbox-to-field pairing from onCreate; a checkbox not listed
		// here toggles without side effects.
		switch (buttonView.getId()) {

		case R.id.identify_number_is_long_term:
			// Ticking clears the stored date and detaches the listener, so a tap on the field
			// opens no picker; unticking reattaches it. Example: tick, tap (no dialog), untick,
			// tap (dialog opens again).
			if (isChecked) {
				applicantIdentityEndDateEdit.setText("");
				applicantIdentityEndDateEdit.setOnClickListener(null);
			} else {
				// Unticking does not restore the earlier date; the field stays empty until a new
				// one is picked.
				applicantIdentityEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.natural_person_agent_identify_number_is_long_term:
			if (isChecked) {
				applicantAgentIdentityEndDateEdit.setText("");
				applicantAgentIdentityEndDateEdit.setOnClickListener(null);
			} else {
				applicantAgentIdentityEndDateEdit.setOnClickListener(this);
			}
			break;
		// The licence checkbox locks only the end date; licenseStartDateEdit keeps its click
		// listener throughout.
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
				legalRepreseEndDateEdit.setText("");
				legalRepreseEndDateEdit.setOnClickListener(null);
			} else {
				legalRepreseEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.controlHolder_identify_number_is_long_term:
			if (isChecked) {
				controlHolderEndDateEdit.setText("");
				controlHolderEndDateEdit.setOnClickListener(null);
			} else {
				controlHolderEndDateEdit.setOnClickListener(this);
			}
			break;
		case R.id.authorization_identify_number_is_long_term:
			if (isChecked) {
				authorizationEndDateEdit.setText("");
				authorizationEndDateEdit.setOnClickListener(null);
			} else {
				authorizationEndDateEdit.setOnClickListener(this);
			}
			break;
		// agent_identify_number_is_long_term belongs to the insured panel; the applicant agent's
		// box is natural_person_agent_identify_number_is_long_term, handled above.
		case R.id.agent_identify_number_is_long_term:
			if (isChecked) {
				insuredAgentIdentityEndDateEdit.setText("");
				insuredAgentIdentityEndDateEdit.setOnClickListener(null);
			} else {
				insuredAgentIdentityEndDateEdit.setOnClickListener(this);
			}
			break;

		// Any other compound button that uses this listener is ignored.
		default:
			break;
		}

	}

}
