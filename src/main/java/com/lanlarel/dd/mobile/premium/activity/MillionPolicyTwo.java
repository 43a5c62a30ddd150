/*
 * Shows a two-section form, one section for the policy applicant and one for the insured, and
 * hands the entered company and identity details back to the activity that started it. Both
 * sections come from the same included layout, so onCreate looks up every widget inside its own
 * section container and tags the date fields and long-term checkboxes with 1 or 2. onClick and
 * onCheckedChanged then route each event by view ID first and by that tag second. Pressing the
 * confirm button copies every value into the inherited antiInfo and antiInfoBackup objects, puts
 * both into antiInfoList and returns that list under result code 666. Ticking a long-term checkbox
 * empties its paired end date and stops that field from opening the date picker until the box is
 * unticked.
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
import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;

import java.io.Serializable;
import java.util.List;

public class MillionPolicyTwo extends MillionPolicyBaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener{

    /**
     * Container of the applicant section; insuredLayout, the insured container, is inherited.
     * Every widget below is found through one of these two containers, because both sections share
     * the same view IDs and a lookup on the whole activity could not tell them apart.
     */
    View applicantLayout;
    /**
     * Section headers and legal-person labels, set once in onCreate and never read back.
     */
    TextView applicantHeader, insuredHeader, applicantNameLabel, insuredNameLabel;
    /**
     * Free-text inputs, read with getText().toString() on confirm, so an untouched field is sent
     * as an empty string rather than null. The start and end date fields are filled through
     * showDatePicker when clicked.
     */
    EditText applicantTaxRegistryNo, applicantBusinessLicenseNo, applicantLicenseStartDate,
        applicantLicenseEndDate, applicantBusinessRange, applicantLegalRep, applicantLegalRepNo,
        applicantLegalRepEndDate, applicantControlHolder, applicantControlHolderNo,
        applicantControlHolderEndDate, applicantAuthorization, applicantAuthorizationNo,
        applicantAuthorizationEndDate, applicantAgentName, applicantAgentPhone,
        applicantAgentIdentityNo, applicantAgentIdentityEndDate, insuredTaxRegistryNo,
        insuredBusinessLicenseNo, insuredLicenseStartDate, insuredLicenseEndDate, insuredBusinessRange,
        insuredLegalRep, insuredLegalRepNo, insuredLegalRepEndDate, insuredControlHolder,
        insuredControlHolderNo, insuredControlHolderEndDate, insuredAuthorization,
        insuredAuthorizationNo, insuredAuthorizationEndDate, insuredAgentName, insuredAgentPhone,
        insuredAgentIdentityNo, insuredAgentIdentityEndDate;
    /**
     * Long-term flags, each paired with one end-date field of the same party and subject. Ticking
     * one clears that date and detaches its click listener.
     */
    CheckBox applicantLicenseLongTerm, applicantLegalRepLongTerm, applicantControlHolderLongTerm,
        applicantAuthorizationLongTerm, applicantAgentIdentityLongTerm, insuredLicenseLongTerm,
        insuredLegalRepLongTerm, insuredControlHolderLongTerm, insuredAuthorizationLongTerm,
        insuredAgentIdentityLongTerm;
    /**
     * Choice inputs whose values are read through pageHelper.getSelectedValue on confirm, after
     * onCreate has filled them from paired label and ID arrays.
     */
    Spinner applicantShareholderType, applicantNationality, applicantUnitNature,
        applicantProfession, applicantPosition, applicantLegalRepType, applicantControlHolderType,
        applicantAuthorizationType, applicantAgentType, applicantIsComplete, applicantAgentIdentityType,
        applicantIdentityCheck, insuredShareholderType, insuredNationality, insuredUnitNature,
        insuredProfession, insuredPosition, insuredLegalRepType, insuredControlHolderType,
        insuredAuthorizationType, insuredAgentType, insuredIsComplete, insuredAgentIdentityType,
        insuredIdentityCheck;
    /**
     * Binds both sections' widgets, wires every listener to this activity and fills the spinners.
     * The layout must be set before any findViewById call, or all lookups fail.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.st_million_policy_2);
	titleView = (TextView) findViewById(R.id.title);
	titleView.setText("万元录单");
	backButton = (Button) findViewById(R.id.backBut);
	backButton.setText("返回");
	nextButton = (Button) findViewById(R.id.nextBut);
	nextButton.setVisibility(View.VISIBLE);
	nextButton.setText("确定");
	// Each call below that goes through applicantLayout or insuredLayout hits only that section,
	// even though the ID strings repeat.
	applicantLayout = findViewById(R.id.layoutTopOne);
	insuredLayout = findViewById(R.id.layoutTopTwo);
	applicantHeader = (TextView) applicantLayout.findViewById(R.id.customer_name_not_null);
	insuredHeader = (TextView) insuredLayout.findViewById(R.id.customer_name_not_null);
	applicantHeader.setText("投保人补录信息");
	insuredHeader.setText("被保人补录信息");
	applicantNameLabel = (TextView) applicantLayout.findViewById(R.id.customer_name);
	insuredNameLabel = (TextView) insuredLayout.findViewById(R.id.customer_name);
	applicantNameLabel.setText("法人");
	insuredNameLabel.setText("法人");
	// Tag 1 marks the applicant section, tag 2 the insured section
	applicantTaxRegistryNo = (EditText) applicantLayout.findViewById(R.id.customer_tax_registry_no);
	applicantBusinessLicenseNo = (EditText) applicantLayout.findViewById(R.id.customer_business_license_no);
	applicantLicenseStartDate = (EditText) applicantLayout.findViewById(R.id.customer_licenseno_startdate);
	// Only the date fields and the long-term checkboxes get a tag, because only they reach
	// handlers shared by both sections. Those handlers cast the tag to Integer, so a missing tag
	// would make them fail.
	applicantLicenseStartDate.setTag(1);
	applicantLicenseEndDate = (EditText) applicantLayout.findViewById(R.id.customer_licenseno_enddate);
	applicantLicenseEndDate.setTag(1);
	applicantLicenseLongTerm = (CheckBox) applicantLayout.findViewById(R.id.customer_licenseno_idend_date_flag);
	applicantLicenseLongTerm.setTag(1);
	applicantBusinessRange = (EditText) applicantLayout.findViewById(R.id.customer_business_range);
	applicantShareholderType = (Spinner) applicantLayout.findViewById(R.id.share_holder_type);
	applicantNationality = (Spinner) applicantLayout.findViewById(R.id.nationality);
	applicantUnitNature = (Spinner) applicantLayout.findViewById(R.id.enterprise_nature);
	applicantProfession = (Spinner) applicantLayout.findViewById(R.id.customer_occupation);
	applicantPosition = (Spinner) applicantLayout.findViewById(R.id.inside_post);
	applicantLegalRep = (EditText) applicantLayout.findViewById(R.id.customer_name2);
	applicantLegalRepType = (Spinner) applicantLayout.findViewById(R.id.customer_name_paper_type);
	applicantLegalRepNo = (EditText) applicantLayout.findViewById(R.id.customer_name_paper_no);
	applicantLegalRepEndDate = (EditText) applicantLayout.findViewById(R.id.customer_name_paper_endDate);
	applicantLegalRepEndDate.setTag(1);
	applicantLegalRepLongTerm = (CheckBox) applicantLayout.findViewById(R.id.customer_name_idend_date_flag);
	applicantLegalRepLongTerm.setTag(1);
	applicantControlHolder = (EditText) applicantLayout.findViewById(R.id.idcardno_control_holder);
	applicantControlHolderType = (Spinner) applicantLayout.findViewById(R.id.idcard_Type_control_holder);
	applicantControlHolderNo = (EditText) applicantLayout.findViewById(R.id.idIcardCode_control_holder);
	applicantControlHolderEndDate = (EditText) applicantLayout.findViewById(R.id.idIcard_EndDate_control_holder);
	applicantControlHolderEndDate.setTag(1);
	applicantControlHolderLongTerm = (CheckBox) applicantLayout.findViewById(R.id.idIcard_flag_control_holder);
	applicantControlHolderLongTerm.setTag(1);
	applicantAuthorization = (EditText) applicantLayout.findViewById(R.id.agent_name);
	applicantAuthorizationType = (Spinner) applicantLayout.findViewById(R.id.agent_img_type);
	applicantAuthorizationNo = (EditText) applicantLayout.findViewById(R.id.agent_img_code);
	applicantAuthorizationEndDate = (EditText) applicantLayout.findViewById(R.id.agent_img_end_date);
	applicantAuthorizationEndDate.setTag(1);
	applicantAuthorizationLongTerm = (CheckBox) applicantLayout.findViewById(R.id.agent_img_end_date_flag);
	applicantAuthorizationLongTerm.setTag(1);
	applicantAgentType = (Spinner) applicantLayout.findViewById(R.id.agent_image_qry_flag);
	applicantIsComplete = (Spinner) applicantLayout.findViewById(R.id.agent_image_flag);
	applicantAgentName = (EditText) applicantLayout.findViewById(R.id.agent_mess_name);
	applicantAgentPhone = (EditText) applicantLayout.findViewById(R.id.agent_mess_phone);
	applicantAgentIdentityType = (Spinner) applicantLayout.findViewById(R.id.agent_mess_image_type);
	applicantAgentIdentityNo = (EditText) applicantLayout.findViewById(R.id.agent_mess_image_code);
	applicantAgentIdentityEndDate = (EditText) applicantLayout.findViewById(R.id.agent_mess_idcardcodeenddate);
	applicantAgentIdentityEndDate.setTag(1);
	applicantAgentIdentityLongTerm = (CheckBox) applicantLayout.findViewById(R.id.agent_mess_idcardcodeenddate_flag);
	applicantAgentIdentityLongTerm.setTag(1);
	applicantIdentityCheck = (Spinner) applicantLayout.findViewById(R.id.agent_mess_image_query_flag);
	// Mirrors the applicant bindings one for one, scoped to insuredLayout and tagged 2 instead of
	// 1.
	insuredTaxRegistryNo = (EditText) insuredLayout.findViewById(R.id.customer_tax_registry_no);
	insuredBusinessLicenseNo = (EditText) insuredLayout.findViewById(R.id.customer_business_license_no);
	insuredLicenseStartDate = (EditText) insuredLayout.findViewById(R.id.customer_licenseno_startdate);
	insuredLicenseStartDate.setTag(2);
	insuredLicenseEndDate = (EditText) insuredLayout.findViewById(R.id.customer_licenseno_enddate);
	insuredLicenseEndDate.setTag(2);
	insuredLicenseLongTerm = (CheckBox) insuredLayout.findViewById(R.id.customer_licenseno_idend_date_flag);
	insuredLicenseLongTerm.setTag(2);
	insuredBusinessRange = (EditText) insuredLayout.findViewById(R.id.customer_business_range);
	insuredShareholderType = (Spinner) insuredLayout.findViewById(R.id.share_holder_type);
	insuredNationality = (Spinner) insuredLayout.findViewById(R.id.nationality);
	insuredUnitNature = (Spinner) insuredLayout.findViewById(R.id.enterprise_nature);
	insuredProfession = (Spinner) insuredLayout.findViewById(R.id.customer_occupation);
	insuredPosition = (Spinner) insuredLayout.findViewById(R.id.inside_post);
	insuredLegalRep = (EditText) insuredLayout.findViewById(R.id.customer_name2);
	insuredLegalRepType = (Spinner) insuredLayout.findViewById(R.id.customer_name_paper_type);
	insuredLegalRepNo = (EditText) insuredLayout.findViewById(R.id.customer_name_paper_no);
	insuredLegalRepEndDate = (EditText) insuredLayout.findViewById(R.id.customer_name_paper_endDate);
	insuredLegalRepEndDate.setTag(2);
	insuredLegalRepLongTerm = (CheckBox) insuredLayout.findViewById(R.id.customer_name_idend_date_flag);
	insuredLegalRepLongTerm.setTag(2);
	insuredControlHolder = (EditText) insuredLayout.findViewById(R.id.idcardno_control_holder);
	insuredControlHolderType = (Spinner) insuredLayout.findViewById(R.id.idcard_Type_control_holder);
	insuredControlHolderNo = (EditText) insuredLayout.findViewById(R.id.idIcardCode_control_holder);
	insuredControlHolderEndDate = (EditText) insuredLayout.findViewById(R.id.idIcard_EndDate_control_holder);
	insuredControlHolderEndDate.setTag(2);
	insuredControlHolderLongTerm = (CheckBox) insuredLayout.findViewById(R.id.idIcard_flag_control_holder);
	insuredControlHolderLongTerm.setTag(2);
	insuredAuthorization = (EditText) insuredLayout.findViewById(R.id.agent_name);
	insuredAuthorizationType = (Spinner) insuredLayout.findViewById(R.id.agent_img_type);
	insuredAuthorizationNo = (EditText) insuredLayout.findViewById(R.id.agent_img_code);
	insuredAuthorizationEndDate = (EditText) insuredLayout.findViewById(R.id.agent_img_end_date);
	insuredAuthorizationEndDate.setTag(2);
	insuredAuthorizationLongTerm = (CheckBox) insuredLayout.findViewById(R.id.agent_img_end_date_flag);
	insuredAuthorizationLongTerm.setTag(2);
	insuredAgentType = (Spinner) insuredLayout.findViewById(R.id.agent_image_qry_flag);
	insuredIsComplete = (Spinner) insuredLayout.findViewById(R.id.agent_image_flag);
	insuredAgentName = (EditText) insuredLayout.findViewById(R.id.agent_mess_name);
	insuredAgentPhone = (EditText) insuredLayout.findViewById(R.id.agent_mess_phone);
	insuredAgentIdentityType = (Spinner) insuredLayout.findViewById(R.id.agent_mess_image_type);
	insuredAgentIdentityNo = (EditText) insuredLayout.findViewById(R.id.agent_mess_image_code);
	insuredAgentIdentityEndDate = (EditText) insuredLayout.findViewById(R.id.agent_mess_idcardcodeenddate);
	insuredAgentIdentityEndDate.setTag(2);
	insuredAgentIdentityLongTerm = (CheckBox) insuredLayout.findViewById(R.id.agent_mess_idcardcodeenddate_flag);
	insuredAgentIdentityLongTerm.setTag(2);
	insuredIdentityCheck = (Spinner) insuredLayout.findViewById(R.id.agent_mess_image_query_flag);
	
        // Start-date fields keep their listener for the whole life of the screen. End-date
        // listeners can later be removed and restored by onCheckedChanged.
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        applicantLicenseStartDate.setOnClickListener(this);
        applicantLicenseEndDate.setOnClickListener(this);
        applicantLegalRepEndDate.setOnClickListener(this);
        applicantControlHolderEndDate.setOnClickListener(this);
        applicantAuthorizationEndDate.setOnClickListener(this);
        applicantAgentIdentityEndDate.setOnClickListener(this);
        insuredLicenseStartDate.setOnClickListener(this);
        insuredLicenseEndDate.setOnClickListener(this);
        insuredLegalRepEndDate.setOnClickListener(this);
        insuredControlHolderEndDate.setOnClickListener(this);
        insuredAuthorizationEndDate.setOnClickListener(this);
        insuredAgentIdentityEndDate.setOnClickListener(this);
        // All ten checkboxes share one handler, which tells them apart by ID and then by their 1
        // or 2 tag.
        applicantLicenseLongTerm.setOnCheckedChangeListener(this);
        applicantLegalRepLongTerm.setOnCheckedChangeListener(this);
        applicantControlHolderLongTerm.setOnCheckedChangeListener(this);
        applicantAuthorizationLongTerm.setOnCheckedChangeListener(this);
        applicantAgentIdentityLongTerm.setOnCheckedChangeListener(this);
        insuredLicenseLongTerm.setOnCheckedChangeListener(this);
        insuredLegalRepLongTerm.setOnCheckedChangeListener(this);
        insuredControlHolderLongTerm.setOnCheckedChangeListener(this);
        insuredAuthorizationLongTerm.setOnCheckedChangeListener(this);
        insuredAgentIdentityLongTerm.setOnCheckedChangeListener(this);
        
        // The shareholder-type spinners pass a "please choose" string as the fourth argument,
        // while all the other spinners pass an empty string.
        pageHelper.setSpinnerFromArrays(applicantShareholderType, R.array.million_shareholder_ownertype, R.array.million_shareholder_ownertype_id, "请选择");
        pageHelper.setSpinnerFromArrays(applicantNationality, R.array.AGENT_CONFIRM_COMPLETE, R.array.AGENT_CONFIRM_COMPLETE_ID, "");
        pageHelper.setSpinnerFromArrays(applicantUnitNature, R.array.enterprise_nature, R.array.enterprise_nature_id, "");
        pageHelper.setSpinnerFromArrays(applicantProfession, R.array.profession, R.array.profession_id, "");
        pageHelper.setSpinnerFromArrays(applicantPosition, R.array.inside_post, R.array.inside_post_id, "");
        pageHelper.setSpinnerFromArrays(applicantLegalRepType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(applicantControlHolderType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(applicantAuthorizationType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(applicantAgentType, R.array.cardtype, R.array.cardtype_id, "");
        pageHelper.setSpinnerFromArrays(applicantIsComplete, R.array.WHETHER_FLAG, R.array.WHETHER_FLAG_ID, "");
        pageHelper.setSpinnerFromArrays(applicantAgentIdentityType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(applicantIdentityCheck, R.array.identity_check, R.array.identity_check_id, "");
        
        
        // Same array pairs as the applicant spinners, so both sections offer identical choices.
        pageHelper.setSpinnerFromArrays(insuredShareholderType, R.array.million_shareholder_ownertype, R.array.million_shareholder_ownertype_id, "请选择");
        pageHelper.setSpinnerFromArrays(insuredNationality, R.array.AGENT_CONFIRM_COMPLETE, R.array.AGENT_CONFIRM_COMPLETE_ID, "");
        pageHelper.setSpinnerFromArrays(insuredUnitNature, R.array.enterprise_nature, R.array.enterprise_nature_id, "");
        pageHelper.setSpinnerFromArrays(insuredProfession, R.array.profession, R.array.profession_id, "");
        pageHelper.setSpinnerFromArrays(insuredPosition, R.array.inside_post, R.array.inside_post_id, "");
        pageHelper.setSpinnerFromArrays(insuredLegalRepType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(insuredControlHolderType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(insuredAuthorizationType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(insuredAgentType, R.array.cardtype, R.array.cardtype_id, "");
        pageHelper.setSpinnerFromArrays(insuredIsComplete, R.array.WHETHER_FLAG, R.array.WHETHER_FLAG_ID, "");
        pageHelper.setSpinnerFromArrays(insuredAgentIdentityType, R.array.customer_name_paper_type, R.array.customer_name_paper_type_id, "");
        pageHelper.setSpinnerFromArrays(insuredIdentityCheck, R.array.identity_check, R.array.identity_check_id, "");
        
    }
    /**
     * One click handler for both toolbar buttons and all twelve date fields. Date fields from the
     * two sections share an ID, so each of those cases uses the tag to pick the matching EditText
     * for the picker.
     */
    @Override
    public void onClick(View view) {
	switch (view.getId()) {
	// Closes without calling setResult, so the caller receives Android's default cancelled result
	// and no list.
	case R.id.backBut:
	    finish();
	    break;
	// Copies the whole form into two objects held by the base class and returns them as a list in
	// a fixed order.
	case R.id.nextBut:
	    // Clearing first keeps the list at exactly the two entries added below, even if earlier
	    // entries were already in it.
	    antiInfoList.clear();
	    // Insured flag "1" marks this object as the applicant's. The insured object below gets
	    // "2".
	    antiInfo.setInsuredFlag("1");
	    antiInfo.setTaxRegistryNo(applicantTaxRegistryNo.getText().toString());
	    antiInfo.setBusinessLicenseNo(applicantBusinessLicenseNo.getText().toString());
	    antiInfo.setLicensenoStartdate(applicantLicenseStartDate.getText().toString());
	    antiInfo.setLicensenoEndDate(applicantLicenseEndDate.getText().toString());
	    // Each long-term checkbox is turned into its flag value by the inherited checkBoxToFlag
	    // and sent next to the end date. When the box is ticked, that date is empty because
	    // onCheckedChanged cleared it.
	    antiInfo.setLicensenoIdEndDate(checkBoxToFlag(applicantLicenseLongTerm));
	    antiInfo.setBusinessRange(applicantBusinessRange.getText().toString());
	    antiInfo.setShareholderType(pageHelper.getSelectedValue(applicantShareholderType));
	    antiInfo.setNationality(pageHelper.getSelectedValue(applicantNationality));
	    antiInfo.setUnitNature(pageHelper.getSelectedValue(applicantUnitNature));
	    antiInfo.setProfession(pageHelper.getSelectedValue(applicantProfession));
	    antiInfo.setPosition(pageHelper.getSelectedValue(applicantPosition));
	    antiInfo.setLegalReprese(applicantLegalRep.getText().toString());
	    antiInfo.setLegalRepreseType(pageHelper.getSelectedValue(applicantLegalRepType));
	    antiInfo.setLegalRepreseNo(applicantLegalRepNo.getText().toString());
	    antiInfo.setLegalRepreseED(applicantLegalRepEndDate.getText().toString());
	    antiInfo.setLegalRepreseIDED(checkBoxToFlag(applicantLegalRepLongTerm));
	    antiInfo.setControlHolder(applicantControlHolder.getText().toString());
	    antiInfo.setControlHolderType(pageHelper.getSelectedValue(applicantControlHolderType));
	    antiInfo.setControlHolderNo(applicantControlHolderNo.getText().toString());
	    antiInfo.setControlHolderED(applicantControlHolderEndDate.getText().toString());
	    antiInfo.setControlHolderIDEd(checkBoxToFlag(applicantControlHolderLongTerm));
	    antiInfo.setAuthorization(applicantAuthorization.getText().toString());
	    antiInfo.setAuthorizationType(pageHelper.getSelectedValue(applicantAuthorizationType));
	    antiInfo.setAuthorizationNo(applicantAuthorizationNo.getText().toString());
	    antiInfo.setAuthorizationED(applicantAuthorizationEndDate.getText().toString());
	    antiInfo.setAuthorizationIDED(checkBoxToFlag(applicantAuthorizationLongTerm));
	    antiInfo.setAgentType(pageHelper.getSelectedValue(applicantAgentType));
	    antiInfo.setIsComplete(pageHelper.getSelectedValue(applicantIsComplete));
	    antiInfo.setAgentName(applicantAgentName.getText().toString());
	    antiInfo.setAgentPhone(applicantAgentPhone.getText().toString());
	    antiInfo.setAgentIdentityType(pageHelper.getSelectedValue(applicantAgentIdentityType));
	    antiInfo.setAgentIdentityNo(applicantAgentIdentityNo.getText().toString());
	    antiInfo.setAgentidentityEd(applicantAgentIdentityEndDate.getText().toString());
	    antiInfo.setAgentIdentityIdEd(checkBoxToFlag(applicantAgentIdentityLongTerm));
	    antiInfo.setIsIdentityCheck(pageHelper.getSelectedValue(applicantIdentityCheck));

	    // Besides insured flag "2", this object sets the equal-applicant flag to "2", which the
	    // applicant object does not set here.
	    antiInfoBackup.setInsuredFlag("2");
	    antiInfoBackup.setEqualAppliFlag("2");
	    antiInfoBackup.setTaxRegistryNo(insuredTaxRegistryNo.getText().toString());
	    antiInfoBackup.setBusinessLicenseNo(insuredBusinessLicenseNo.getText().toString());
	    antiInfoBackup.setLicensenoStartdate(insuredLicenseStartDate.getText().toString());
	    antiInfoBackup.setLicensenoEndDate(insuredLicenseEndDate.getText().toString());
	    antiInfoBackup.setLicensenoIdEndDate(checkBoxToFlag(insuredLicenseLongTerm));
	    antiInfoBackup.setBusinessRange(insuredBusinessRange.getText().toString());
	    antiInfoBackup.setShareholderType(pageHelper.getSelectedValue(insuredShareholderType));
	    antiInfoBackup.setNationality(pageHelper.getSelectedValue(insuredNationality));
	    antiInfoBackup.setUnitNature(pageHelper.getSelectedValue(insuredUnitNature));
	    antiInfoBackup.setProfession(pageHelper.getSelectedValue(insuredProfession));
	    antiInfoBackup.setPosition(pageHelper.getSelectedValue(insuredPosition));
	    antiInfoBackup.setLegalReprese(insuredLegalRep.getText().toString());
	    antiInfoBackup.setLegalRepreseType(pageHelper.getSelectedValue(insuredLegalRepType));
	    antiInfoBackup.setLegalRepreseNo(insuredLegalRepNo.getText().toString());
	    antiInfoBackup.setLegalRepreseED(insuredLegalRepEndDate.getText().toString());
	    antiInfoBackup.setLegalRepreseIDED(checkBoxToFlag(insuredLegalRepLongTerm));
	    antiInfoBackup.setControlHolder(insuredControlHolder.getText().toString());
	    antiInfoBackup.setControlHolderType(pageHelper.getSelectedValue(insuredControlHolderType));
	    antiInfoBackup.setControlHolderNo(insuredControlHolderNo.getText().toString());
	    antiInfoBackup.setControlHolderED(insuredControlHolderEndDate.getText().toString());
	    antiInfoBackup.setControlHolderIDEd(checkBoxToFlag(insuredControlHolderLongTerm));
	    antiInfoBackup.setAuthorization(insuredAuthorization.getText().toString());
	    antiInfoBackup.setAuthorizationType(pageHelper.getSelectedValue(insuredAuthorizationType));
	    antiInfoBackup.setAuthorizationNo(insuredAuthorizationNo.getText().toString());
	    antiInfoBackup.setAuthorizationED(insuredAuthorizationEndDate.getText().toString());
	    antiInfoBackup.setAuthorizationIDED(checkBoxToFlag(insuredAuthorizationLongTerm));
	    antiInfoBackup.setAgentType(pageHelper.getSelectedValue(insuredAgentType));
	    antiInfoBackup.setIsComplete(pageHelper.getSelectedValue(insuredIsComplete));
	    antiInfoBackup.setAgentName(insuredAgentName.getText().toString());
	    antiInfoBackup.setAgentPhone(insuredAgentPhone.getText().toString());
	    antiInfoBackup.setAgentIdentityType(pageHelper.getSelectedValue(insuredAgentIdentityType));
	    antiInfoBackup.setAgentIdentityNo(insuredAgentIdentityNo.getText().toString());
	    antiInfoBackup.setAgentidentityEd(insuredAgentIdentityEndDate.getText().toString());
	    antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdentityLongTerm));
	    antiInfoBackup.setIsIdentityCheck(pageHelper.getSelectedValue(insuredIdentityCheck));
	    
	    // Order matters to any caller that reads by position: index 0 holds the applicant object
	    // and index 1 the insured object.
	    antiInfoList.add(antiInfo);
	    antiInfoList.add(antiInfoBackup);
	    List<AntiInfoVO> list = antiInfoList;
	    Intent intent = new Intent();
	    // The cast only succeeds if the list object implements Serializable. The caller must read
	    // the data with the key "result".
	    intent.putExtra("result", (Serializable) list);
	    // setResult must come before finish() for the caller to receive code 666 and this intent.
	    setResult(666, intent);
	    finish();
	    break;
	// Only the two start-date fields carry this ID, tagged 1 for the applicant and 2 for the
	// insured. Any other tag value opens nothing.
	case R.id.customer_licenseno_startdate:
	    // Unboxing the tag relies on onCreate having set an Integer tag on every view that can
	    // reach this case.
	    if ((Integer) view.getTag() == 1) {
		showDatePicker(this, applicantLicenseStartDate, "营业执照有效起期");
	    } else if ((Integer) view.getTag() == 2) {
		showDatePicker(this, insuredLicenseStartDate, "营业执照有效起期");
	    }
	    break;
	case R.id.customer_licenseno_enddate:
	    if ((Integer) view.getTag() == 1) {
		showDatePicker(this, applicantLicenseEndDate, "营业执照有效止期");
	    } else if ((Integer) view.getTag() == 2) {
		showDatePicker(this, insuredLicenseEndDate, "营业执照有效止期");
	    }
	    break;
	// The legal representative, controlling holder, authorization and agent identity end dates all
	// use the same picker title. Only the chosen target field differs.
	case R.id.customer_name_paper_endDate:
	    if ((Integer) view.getTag() == 1) {
		showDatePicker(this, applicantLegalRepEndDate, "证件有效止期");
	    } else if ((Integer) view.getTag() == 2) {
		showDatePicker(this, insuredLegalRepEndDate, "证件有效止期");
	    }
	    break;
	case R.id.idIcard_EndDate_control_holder:
	    if ((Integer) view.getTag() == 1) {
		showDatePicker(this, applicantControlHolderEndDate, "证件有效止期");
	    } else if ((Integer) view.getTag() == 2) {
		showDatePicker(this, insuredControlHolderEndDate, "证件有效止期");
	    }
	    break;
	case R.id.agent_img_end_date:
	    if ((Integer) view.getTag() == 1) {
		showDatePicker(this, applicantAuthorizationEndDate, "证件有效止期");
	    } else if ((Integer) view.getTag() == 2) {
		showDatePicker(this, insuredAuthorizationEndDate, "证件有效止期");
	    }
	    break;
	case R.id.agent_mess_idcardcodeenddate:
	    if ((Integer) view.getTag() == 1) {
		showDatePicker(this, applicantAgentIdentityEndDate, "证件有效止期");
	    } else if ((Integer) view.getTag() == 2) {
		showDatePicker(this, insuredAgentIdentityEndDate, "证件有效止期");
	    }
	    break;
	}
    }

    /**
     * Fired for any of the ten long-term checkboxes, including changes made from code. Each case
     * clears the paired end date when checked and restores its picker listener when unchecked.
     */
    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
	switch (button.getId()) {
	// Business-licence long-term flag: the tag picks the applicant or insured licence end date.
	case R.id.customer_licenseno_idend_date_flag:
	    if ((Integer) button.getTag() == 1) {
		if (checked) {
		    // The date is cleared before the listener is detached, so a long-term entry never
		    // keeps an old end date. For example, a picked date followed by a tick leaves the
		    // field empty.
		    applicantLicenseEndDate.setText("");
		    applicantLicenseEndDate.setOnClickListener(null);
		} else {
		    // Unticking only reattaches the picker. The field stays empty until a new date is
		    // chosen.
		    applicantLicenseEndDate.setOnClickListener(this);
		}
	    } else if ((Integer) button.getTag() == 2) {
		if (checked) {
		    insuredLicenseEndDate.setText("");
		    insuredLicenseEndDate.setOnClickListener(null);
		} else {
		    insuredLicenseEndDate.setOnClickListener(this);
		}
	    }
	    break;
	// Legal representative flag, same clear-and-detach pattern for the paired document end date.
	case R.id.customer_name_idend_date_flag:
	    if ((Integer) button.getTag() == 1) {
		if (checked) {
		    applicantLegalRepEndDate.setText("");
		    applicantLegalRepEndDate.setOnClickListener(null);
		} else {
		    applicantLegalRepEndDate.setOnClickListener(this);
		}
	    } else if ((Integer) button.getTag() == 2) {
		if (checked) {
		    insuredLegalRepEndDate.setText("");
		    insuredLegalRepEndDate.setOnClickListener(null);
		} else {
		    insuredLegalRepEndDate.setOnClickListener(this);
		}
	    }
	    break;
	// Controlling holder flag, same pattern applied to the controlling holder's document end date.
	case R.id.idIcard_flag_control_holder:
	    if ((Integer) button.getTag() == 1) {
		if (checked) {
		    applicantControlHolderEndDate.setText("");
		    applicantControlHolderEndDate.setOnClickListener(null);
		} else {
		    applicantControlHolderEndDate.setOnClickListener(this);
		}
	    } else if ((Integer) button.getTag() == 2) {
		if (checked) {
		    insuredControlHolderEndDate.setText("");
		    insuredControlHolderEndDate.setOnClickListener(null);
		} else {
		    insuredControlHolderEndDate.setOnClickListener(this);
		}
	    }
	    break;
	// Authorization flag, same pattern applied to the authorization document end date.
	case R.id.agent_img_end_date_flag:
	    if ((Integer) button.getTag() == 1) {
		if (checked) {
		    applicantAuthorizationEndDate.setText("");
		    applicantAuthorizationEndDate.setOnClickListener(null);
		} else {
		    applicantAuthorizationEndDate.setOnClickListener(this);
		}
	    } else if ((Integer) button.getTag() == 2) {
		if (checked) {
		    insuredAuthorizationEndDate.setText("");
		    insuredAuthorizationEndDate.setOnClickListener(null);
		} else {
		    insuredAuthorizationEndDate.setOnClickListener(this);
		}
	    }
	    break;
	// Agent identity flag, same pattern applied to the agent's document end date.
	case R.id.agent_mess_idcardcodeenddate_flag:
	    if ((Integer) button.getTag() == 1) {
		if (checked) {
		    applicantAgentIdentityEndDate.setText("");
		    applicantAgentIdentityEndDate.setOnClickListener(null);
		} else {
		    applicantAgentIdentityEndDate.setOnClickListener(this);
		}
	    } else if ((Integer) button.getTag() == 2) {
		if (checked) {
		    insuredAgentIdentityEndDate.setText("");
		    insuredAgentIdentityEndDate.setOnClickListener(null);
		} else {
		    insuredAgentIdentityEndDate.setOnClickListener(this);
		}
	    }
	    break;
	}
    }
}
