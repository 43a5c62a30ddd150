/*
 * Collects the supplementary details of the applicant, a legal entity, and the insured, a natural
 * person, on one screen and hands them back to the calling screen as a list of two AntiInfoVO
 * records. onCreate binds every input inside one of two included blocks, makes this activity the
 * listener for the header buttons, date fields and long-term boxes, and fills each spinner from a
 * pair of string arrays through the inherited pageHelper. Tapping an end-date field opens a date
 * picker, and ticking its long-term box clears that date and unhooks the picker until the box is
 * unticked. On confirm, onClick copies every input into the inherited antiInfo and antiInfoBackup
 * objects, puts both into antiInfoList and returns that list with result code 666.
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

// 投保人、被保人补录信息

public class MillionPolicyOne extends MillionPolicyBaseActivity implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * Root of the applicant block. insuredLayout, the matching insured block, is inherited, as are
     * titleView, backButton, pageHelper and the antiInfo, antiInfoBackup and antiInfoList objects
     * used below.
     */
    View applicantLayout;
    /**
     * Category and type headers of the two blocks; their text is set once in onCreate and never
     * read back.
     */
    TextView applicantCategoryText, insuredCategoryText, applicantTypeText, insuredTypeText;
    Button confirmButton;
    /**
     * Text inputs; eight of them are date fields that open a picker when tapped, and all of them
     * are copied on confirm from their current text.
     */
    EditText taxRegistryNoEdit, businessLicenseNoEdit, licenseStartDateEdit, licenseEndDateEdit,
        businessRangeEdit, legalRepreseEdit, legalRepreseNoEdit, legalRepreseEndDateEdit,
        controlHolderEdit, controlHolderNoEdit, controlHolderEndDateEdit, authorizationEdit,
        authorizationNoEdit, authorizationEndDateEdit, agentNameEdit, agentPhoneEdit,
        agentIdentityNoEdit, agentIdentityEndDateEdit, insuredAgeEdit, insuredIdentityEndDateEdit,
        insuredAgentNameEdit, insuredAgentPhoneEdit, insuredAgentIdentityNoEdit,
        insuredAgentIdentityEndDateEdit;
    /**
     * Long-term validity boxes, each paired with one end-date field; while a box is checked that
     * field is empty and has no picker, and on confirm checkBoxToFlag turns the box state into its
     * own field.
     */
    CheckBox licenseLongTermCheck, legalRepreseLongTermCheck, controlHolderLongTermCheck,
        authorizationLongTermCheck, agentIdentityLongTermCheck, insuredIdentityLongTermCheck,
        insuredAgentIdentityLongTermCheck;
    /**
     * Choice inputs, each filled from a display array and an id array; on confirm
     * pageHelper.getSelectedValue reads each selection.
     */
    Spinner shareholderTypeSpinner, nationalitySpinner, unitNatureSpinner, professionSpinner,
        positionSpinner, legalRepreseTypeSpinner, controlHolderTypeSpinner, authorizationTypeSpinner,
        agentTypeSpinner, isCompleteSpinner, agentIdentityTypeSpinner, identityCheckSpinner,
        insuredIdentityTypeSpinner, insuredUnitNatureSpinner, insuredProfessionSpinner,
        insuredPositionSpinner, insuredAgentTypeSpinner, insuredIsCompleteSpinner,
        insuredAgentIdentityTypeSpinner, insuredIdentityCheckSpinner;

    /**
     * Builds the form in a fixed order: layout, header, block roots, field lookups, listeners,
     * then spinner contents. Later steps use views found by earlier ones, so an id missing from
     * the layout gives a null field that fails at its first use, here or on confirm.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; without it every lookup returns
        // null.
        setContentView(R.layout.million_policy_1);

        titleView = (TextView) findViewById(R.id.activity_title);
        titleView.setText("万元录单");

        backButton = (Button) findViewById(R.id.button_left);
        backButton.setText("返回");
        // The right header button is reused as the confirm button and made visible explicitly.
        confirmButton = (Button) findViewById(R.id.button_right);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setText("确定");

        // Both blocks contain the same child ids, such as text_category and text_name, so each
        // lookup below is scoped to its own block; an activity-wide findViewById would resolve
        // only one of the duplicates.
        applicantLayout = findViewById(R.id.layout_policy_book);
        insuredLayout = findViewById(R.id.layout_policy_book2);

        applicantCategoryText = (TextView) applicantLayout.findViewById(R.id.text_category);
        insuredCategoryText = (TextView) insuredLayout.findViewById(R.id.text_category);
        applicantCategoryText.setText("投保人补录信息");
        insuredCategoryText.setText("被保人补录信息");
        applicantTypeText = (TextView) applicantLayout.findViewById(R.id.text_name);
        insuredTypeText = (TextView) insuredLayout.findViewById(R.id.text_name);
        applicantTypeText.setText("法人");
        insuredTypeText.setText("自然人");

        // Applicant inputs. The ids used here are the same ids the case labels in onClick and
        // onCheckedChanged switch on, so renaming one means renaming the matching case.
        taxRegistryNoEdit = (EditText) applicantLayout.findViewById(R.id.edittext_1);
        businessLicenseNoEdit = (EditText) applicantLayout.findViewById(R.id.edittext_2);
        licenseStartDateEdit = (EditText) applicantLayout.findViewById(R.id.edittext_3);
        licenseEndDateEdit = (EditText) applicantLayout.findViewById(R.id.edittext_4);
        licenseLongTermCheck = (CheckBox) applicantLayout.findViewById(R.id.checkbox_1);
        businessRangeEdit = (EditText) applicantLayout.findViewById(R.id.edittext_5);
        shareholderTypeSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_1);
        nationalitySpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_2);
        unitNatureSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_3);
        professionSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_4);
        positionSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_5);
        legalRepreseEdit = (EditText) applicantLayout.findViewById(R.id.edittext_6);
        legalRepreseTypeSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_6);
        legalRepreseNoEdit = (EditText) applicantLayout.findViewById(R.id.edittext_7);
        legalRepreseEndDateEdit = (EditText) applicantLayout.findViewById(R.id.edittext_8);
        legalRepreseLongTermCheck = (CheckBox) applicantLayout.findViewById(R.id.checkbox_2);
        controlHolderEdit = (EditText) applicantLayout.findViewById(R.id.edittext_9);
        controlHolderTypeSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_7);
        controlHolderNoEdit = (EditText) applicantLayout.findViewById(R.id.edittext_10);
        controlHolderEndDateEdit = (EditText) applicantLayout.findViewById(R.id.edittext_11);
        controlHolderLongTermCheck = (CheckBox) applicantLayout.findViewById(R.id.checkbox_3);
        authorizationEdit = (EditText) applicantLayout.findViewById(R.id.edittext_12);
        authorizationTypeSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_8);
        authorizationNoEdit = (EditText) applicantLayout.findViewById(R.id.edittext_13);
        authorizationEndDateEdit = (EditText) applicantLayout.findViewById(R.id.edittext_14);
        authorizationLongTermCheck = (CheckBox) applicantLayout.findViewById(R.id.checkbox_4);
        agentTypeSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_9);
        isCompleteSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_10);
        agentNameEdit = (EditText) applicantLayout.findViewById(R.id.edittext_15);
        agentPhoneEdit = (EditText) applicantLayout.findViewById(R.id.edittext_16);
        agentIdentityTypeSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_11);
        agentIdentityNoEdit = (EditText) applicantLayout.findViewById(R.id.edittext_17);
        agentIdentityEndDateEdit = (EditText) applicantLayout.findViewById(R.id.edittext_18);
        agentIdentityLongTermCheck = (CheckBox) applicantLayout.findViewById(R.id.checkbox_5);
        identityCheckSpinner = (Spinner) applicantLayout.findViewById(R.id.spinner_12);

        // Insured inputs; insuredSexSpinner and insuredNationalitySpinner are inherited fields,
        // not declared in this class, but are bound here in the same way.
        insuredSexSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_13);
        insuredAgeEdit = (EditText) insuredLayout.findViewById(R.id.edittext_19);
        insuredIdentityTypeSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_14);
        insuredIdentityEndDateEdit = (EditText) insuredLayout.findViewById(R.id.edittext_20);
        insuredIdentityLongTermCheck = (CheckBox) insuredLayout.findViewById(R.id.checkbox_6);
        insuredNationalitySpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_15);
        insuredUnitNatureSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_16);
        insuredProfessionSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_17);
        insuredPositionSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_18);
        insuredAgentTypeSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_19);
        insuredIsCompleteSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_20);
        insuredAgentNameEdit = (EditText) insuredLayout.findViewById(R.id.edittext_21);
        insuredAgentPhoneEdit = (EditText) insuredLayout.findViewById(R.id.edittext_22);
        insuredAgentIdentityTypeSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_21);
        insuredAgentIdentityNoEdit = (EditText) insuredLayout.findViewById(R.id.edittext_23);
        insuredAgentIdentityEndDateEdit = (EditText) insuredLayout.findViewById(R.id.edittext_24);
        insuredAgentIdentityLongTermCheck = (CheckBox) insuredLayout.findViewById(R.id.checkbox_7);
        insuredIdentityCheckSpinner = (Spinner) insuredLayout.findViewById(R.id.spinner_22);

        // All clickable views and long-term boxes share this activity as their listener, so the
        // handlers below tell them apart by view id. The licence start date has no long-term box
        // and stays clickable throughout.
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        licenseStartDateEdit.setOnClickListener(this);
        licenseEndDateEdit.setOnClickListener(this);
        legalRepreseEndDateEdit.setOnClickListener(this);
        controlHolderEndDateEdit.setOnClickListener(this);
        authorizationEndDateEdit.setOnClickListener(this);
        agentIdentityEndDateEdit.setOnClickListener(this);
        insuredIdentityEndDateEdit.setOnClickListener(this);
        insuredAgentIdentityEndDateEdit.setOnClickListener(this);
        licenseLongTermCheck.setOnCheckedChangeListener(this);
        legalRepreseLongTermCheck.setOnCheckedChangeListener(this);
        controlHolderLongTermCheck.setOnCheckedChangeListener(this);
        authorizationLongTermCheck.setOnCheckedChangeListener(this);
        agentIdentityLongTermCheck.setOnCheckedChangeListener(this);
        insuredIdentityLongTermCheck.setOnCheckedChangeListener(this);
        insuredAgentIdentityLongTermCheck.setOnCheckedChangeListener(this);

        // Each spinner gets a display array and an id array. The shareholder-type spinner is the
        // only one given 请选择 as its last argument.
        pageHelper.setSpinnerFromArrays(shareholderTypeSpinner, R.array.arrays_shareholdertype, R.array.array_shareholdertype_id,
                "请选择");
        pageHelper.setSpinnerFromArrays(nationalitySpinner, R.array.arrays_nationality, R.array.array_nationality_id, "");
        pageHelper.setSpinnerFromArrays(unitNatureSpinner, R.array.arrays_unitnature, R.array.array_unitnature_id, "");
        pageHelper.setSpinnerFromArrays(professionSpinner, R.array.arrays_profession, R.array.array_profession_Id, "");
        pageHelper.setSpinnerFromArrays(positionSpinner, R.array.arrays_position, R.array.array_position_id, "");
        // The same identity-type arrays back six spinners across both blocks, so editing those
        // arrays changes every identity-type choice at once.
        pageHelper.setSpinnerFromArrays(legalRepreseTypeSpinner, R.array.arrays_identitytype, R.array.array_identitytype_id, "");
        pageHelper.setSpinnerFromArrays(controlHolderTypeSpinner, R.array.arrays_identitytype, R.array.array_identitytype_id, "");
        pageHelper.setSpinnerFromArrays(authorizationTypeSpinner, R.array.arrays_identitytype, R.array.array_identitytype_id, "");
        pageHelper.setSpinnerFromArrays(agentTypeSpinner, R.array.arrays_agenttype, R.array.array_agenttype_id, "");
        pageHelper.setSpinnerFromArrays(isCompleteSpinner, R.array.arrays_iscomplete, R.array.array_iscomplete_id, "");
        pageHelper.setSpinnerFromArrays(agentIdentityTypeSpinner, R.array.arrays_identitytype, R.array.array_identitytype_id, "");
        pageHelper.setSpinnerFromArrays(identityCheckSpinner, R.array.arrays_ischeck, R.array.array_ischeck_id, "");

        // Insured spinners. Unit nature here draws on the workunitnature arrays rather than the
        // applicant's unitnature arrays; the other lists are shared with the applicant block.
        pageHelper.setSpinnerFromArrays(insuredSexSpinner, R.array.arrays_gender, R.array.array_gender_id, "");
        pageHelper.setSpinnerFromArrays(insuredIdentityTypeSpinner, R.array.arrays_identitytype, R.array.array_identitytype_id, "");
        pageHelper.setSpinnerFromArrays(insuredNationalitySpinner, R.array.arrays_nationality, R.array.array_nationality_id, "");
        pageHelper.setSpinnerFromArrays(insuredUnitNatureSpinner, R.array.arrays_workunitnature, R.array.array_workunitnature_id, "");
        pageHelper.setSpinnerFromArrays(insuredProfessionSpinner, R.array.arrays_profession, R.array.array_profession_Id, "");
        pageHelper.setSpinnerFromArrays(insuredPositionSpinner, R.array.arrays_position, R.array.array_position_id, "");
        pageHelper.setSpinnerFromArrays(insuredAgentTypeSpinner, R.array.arrays_agenttype, R.array.array_agenttype_id, "");
        pageHelper.setSpinnerFromArrays(insuredIsCompleteSpinner, R.array.arrays_iscomplete, R.array.array_iscomplete_id, "");
        pageHelper.setSpinnerFromArrays(insuredAgentIdentityTypeSpinner, R.array.arrays_identitytype, R.array.array_identitytype_id, "");
        pageHelper.setSpinnerFromArrays(insuredIdentityCheckSpinner, R.array.arrays_ischeck, R.array.array_ischeck_id, "");
    }

    /**
     * Single click handler for both header buttons and the eight date fields, dispatched on the
     * clicked view's id.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.button_left:
                // Leaving without setResult gives the caller RESULT_CANCELED and no data, so
                // nothing entered here is returned.
                finish();
                break;
            case R.id.button_right:
                // Clearing first keeps the list at exactly the two entries added below, even if it
                // already held records.
                antiInfoList.clear();

                // The applicant record gets flag 1 and the legal-entity fields. Each long-term box
                // goes through checkBoxToFlag into its own field beside the matching end date, so
                // a checked box is sent together with the empty end date that checking it caused.
                antiInfo.setInsuredFlag("1");// 补录人信息 1：投保人，2：被保人
                antiInfo.setTaxRegistryNo(taxRegistryNoEdit.getText().toString());
                antiInfo.setBusinessLicenseNo(businessLicenseNoEdit.getText().toString());
                antiInfo.setLicensenoStartdate(licenseStartDateEdit.getText().toString());
                antiInfo.setLicensenoEndDate(licenseEndDateEdit.getText().toString());
                antiInfo.setLicensenoIdEndDate(checkBoxToFlag(licenseLongTermCheck));
                antiInfo.setBusinessRange(businessRangeEdit.getText().toString());
                // Spinner values come from pageHelper.getSelectedValue, while text fields are
                // copied as typed, so an untouched text field is sent as an empty string.
                antiInfo.setShareholderType(pageHelper.getSelectedValue(shareholderTypeSpinner));
                antiInfo.setNationality(pageHelper.getSelectedValue(nationalitySpinner));
                antiInfo.setUnitNature(pageHelper.getSelectedValue(unitNatureSpinner));
                antiInfo.setProfession(pageHelper.getSelectedValue(professionSpinner));
                antiInfo.setPosition(pageHelper.getSelectedValue(positionSpinner));
                antiInfo.setLegalReprese(legalRepreseEdit.getText().toString());
                antiInfo.setLegalRepreseType(pageHelper.getSelectedValue(legalRepreseTypeSpinner));
                antiInfo.setLegalRepreseNo(legalRepreseNoEdit.getText().toString());
                antiInfo.setLegalRepreseED(legalRepreseEndDateEdit.getText().toString());
                antiInfo.setLegalRepreseIDED(checkBoxToFlag(legalRepreseLongTermCheck));
                antiInfo.setControlHolder(controlHolderEdit.getText().toString());
                antiInfo.setControlHolderType(pageHelper.getSelectedValue(controlHolderTypeSpinner));
                antiInfo.setControlHolderNo(controlHolderNoEdit.getText().toString());
                antiInfo.setControlHolderED(controlHolderEndDateEdit.getText().toString());
                antiInfo.setControlHolderIDEd(checkBoxToFlag(controlHolderLongTermCheck));
                antiInfo.setAuthorization(authorizationEdit.getText().toString());
                antiInfo.setAuthorizationType(pageHelper.getSelectedValue(authorizationTypeSpinner));
                antiInfo.setAuthorizationNo(authorizationNoEdit.getText().toString());
                antiInfo.setAuthorizationED(authorizationEndDateEdit.getText().toString());
                antiInfo.setAuthorizationIDED(checkBoxToFlag(authorizationLongTermCheck));
                antiInfo.setAgentType(pageHelper.getSelectedValue(agentTypeSpinner));
                antiInfo.setIsComplete(pageHelper.getSelectedValue(isCompleteSpinner));
                antiInfo.setAgentName(agentNameEdit.getText().toString());
                antiInfo.setAgentPhone(agentPhoneEdit.getText().toString());
                antiInfo.setAgentIdentityType(pageHelper.getSelectedValue(agentIdentityTypeSpinner));
                antiInfo.setAgentIdentityNo(agentIdentityNoEdit.getText().toString());
                antiInfo.setAgentidentityEd(agentIdentityEndDateEdit.getText().toString());
                antiInfo.setAgentIdentityIdEd(checkBoxToFlag(agentIdentityLongTermCheck));
                antiInfo.setIsIdentityCheck(pageHelper.getSelectedValue(identityCheckSpinner));

                // The insured record gets flag 2 and a fixed EqualAppliFlag of 2. Only the fields
                // set below are written; anything else antiInfoBackup already holds is left as it
                // is.
                antiInfoBackup.setInsuredFlag("2");// 补录人信息
                antiInfoBackup.setEqualAppliFlag("2");// 与投保人是否相同
                antiInfoBackup.setSex(pageHelper.getSelectedValue(insuredSexSpinner));
                antiInfoBackup.setAge(insuredAgeEdit.getText().toString());
                antiInfoBackup.setIdentityType(pageHelper.getSelectedValue(insuredIdentityTypeSpinner));
                antiInfoBackup.setIdentityEndDate(insuredIdentityEndDateEdit.getText().toString());
                antiInfoBackup.setIdentityIdEndDate(checkBoxToFlag(insuredIdentityLongTermCheck));
                antiInfoBackup.setNationality(pageHelper.getSelectedValue(insuredNationalitySpinner));
                antiInfoBackup.setUnitNature(pageHelper.getSelectedValue(insuredUnitNatureSpinner));
                antiInfoBackup.setProfession(pageHelper.getSelectedValue(insuredProfessionSpinner));
                antiInfoBackup.setPosition(pageHelper.getSelectedValue(insuredPositionSpinner));
                antiInfoBackup.setAgentType(pageHelper.getSelectedValue(insuredAgentTypeSpinner));
                antiInfoBackup.setIsComplete(pageHelper.getSelectedValue(insuredIsCompleteSpinner));
                antiInfoBackup.setAgentName(insuredAgentNameEdit.getText().toString());
                antiInfoBackup.setAgentPhone(insuredAgentPhoneEdit.getText().toString());
                antiInfoBackup.setAgentIdentityType(pageHelper.getSelectedValue(insuredAgentIdentityTypeSpinner));
                antiInfoBackup.setAgentIdentityNo(insuredAgentIdentityNoEdit.getText().toString());
                antiInfoBackup.setAgentidentityEd(insuredAgentIdentityEndDateEdit.getText().toString());
                antiInfoBackup.setAgentIdentityIdEd(checkBoxToFlag(insuredAgentIdentityLongTermCheck));
                antiInfoBackup.setIsIdentityCheck(pageHelper.getSelectedValue(insuredIdentityCheckSpinner));

                // The applicant is added first, so it sits at index 0 and the insured at index 1;
                // their InsuredFlag values also mark which is which.
                antiInfoList.add(antiInfo);
                antiInfoList.add(antiInfoBackup);

                List<AntiInfoVO> result = antiInfoList;
                Intent intent = new Intent();
                // putExtra needs a Serializable here. The cast succeeds only when the list's
                // runtime class implements Serializable, and its AntiInfoVO elements must be
                // serializable too, or writing the extras fails.
                intent.putExtra("result", (Serializable) result);
                // The caller must look for result code 666 and the extra named result to receive
                // the two records; finish then returns control to it.
                setResult(666, intent);

                finish();
                break;
            case R.id.edittext_3:

                // Each date case hands showDatePicker this activity, the field to fill and a
                // title; the confirm branch later reads the date back from that field's text.
                showDatePicker(this, licenseStartDateEdit, "营业执照有效起期");
                break;
            case R.id.edittext_4:

                // Reached only while checkbox_1 is unticked, because ticking it removes this
                // listener from the licence end-date field.
                showDatePicker(this, licenseEndDateEdit, "营业执照有效止期");
                break;
            case R.id.edittext_8:

                // The four applicant end-date fields and the two insured ones share the title
                // 证件有效止期; only the two licence dates have their own titles.
                showDatePicker(this, legalRepreseEndDateEdit, "证件有效止期");
                break;
            case R.id.edittext_11:

                showDatePicker(this, controlHolderEndDateEdit, "证件有效止期");
                break;
            case R.id.edittext_14:

                showDatePicker(this, authorizationEndDateEdit, "证件有效止期");
                break;
            case R.id.edittext_18:

                showDatePicker(this, agentIdentityEndDateEdit, "证件有效止期");
                break;
            case R.id.edittext_20:

                // The insured identity end date and the insured agent's end date are reachable
                // only while checkbox_6 and checkbox_7, respectively, are unticked.
                showDatePicker(this, insuredIdentityEndDateEdit, "证件有效止期");
                break;
            case R.id.edittext_24:

                showDatePicker(this, insuredAgentIdentityEndDateEdit, "证件有效止期");
                break;
            // Every registered view has its own case above, so this branch is reached only by a
            // view registered elsewhere.
            default:
                break;
        }
    }

    /**
     * Each case matches a checkbox id to one end-date field. Unticking reattaches this activity as
     * the click listener but does not bring back the cleared text, so a date has to be picked
     * again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // 勾选长期有效时清空止期并停用日期选择
        switch (buttonView.getId()) {
            // checkbox_1 governs only the licence end date; the start date is never cleared.
            case R.id.checkbox_1:
                if (isChecked) {
                    // Clearing before detaching means a checked box is submitted with an empty end
                    // date, since the picker cannot refill the field while the box is checked.
                    licenseEndDateEdit.setText("");
                    licenseEndDateEdit.setOnClickListener(null);
                } else {
                    // Reattaching this activity restores the route through onClick to the date
                    // picker.
                    licenseEndDateEdit.setOnClickListener(this);
                }
                break;
            // checkbox_2 to checkbox_5 follow the same pattern for the applicant block's legal
            // representative, controlling holder, authorisation and agent identity end dates.
            case R.id.checkbox_2:
                if (isChecked) {
                    legalRepreseEndDateEdit.setText("");
                    legalRepreseEndDateEdit.setOnClickListener(null);
                } else {
                    legalRepreseEndDateEdit.setOnClickListener(this);
                }
                break;
            case R.id.checkbox_3:
                if (isChecked) {
                    controlHolderEndDateEdit.setText("");
                    controlHolderEndDateEdit.setOnClickListener(null);
                } else {
                    controlHolderEndDateEdit.setOnClickListener(this);
                }
                break;
            case R.id.checkbox_4:
                if (isChecked) {
                    authorizationEndDateEdit.setText("");
                    authorizationEndDateEdit.setOnClickListener(null);
                } else {
                    authorizationEndDateEdit.setOnClickListener(this);
                }
                break;
            case R.id.checkbox_5:
                if (isChecked) {
                    agentIdentityEndDateEdit.setText("");
                    agentIdentityEndDateEdit.setOnClickListener(null);
                } else {
                    agentIdentityEndDateEdit.setOnClickListener(this);
                }
                break;
            // checkbox_6 and checkbox_7 do the same for the insured's own identity end date and
            // the insured agent's identity end date.
            case R.id.checkbox_6:
                if (isChecked) {
                    insuredIdentityEndDateEdit.setText("");
                    insuredIdentityEndDateEdit.setOnClickListener(null);
                } else {
                    insuredIdentityEndDateEdit.setOnClickListener(this);
                }
                break;
            case R.id.checkbox_7:
                if (isChecked) {
                    insuredAgentIdentityEndDateEdit.setText("");
                    insuredAgentIdentityEndDateEdit.setOnClickListener(null);
                } else {
                    insuredAgentIdentityEndDateEdit.setOnClickListener(this);
                }
                break;
            // Only the seven long-term boxes are registered with this listener, and each has its
            // own case above.
            default:
                break;
        }
    }
}
