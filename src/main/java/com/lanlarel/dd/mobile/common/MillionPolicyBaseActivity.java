/*
 * Extends BaseActivity with the state shared by the pages of a form about a policy holder, an
 * insured person and a beneficiary. Most widget references come in holder/insured pairs covering
 * identity, addresses, birthplace, residence, job, income, contact, tax and health. Nothing here
 * binds them to views, so they stay null until a subclass assigns them. onCreate adds a
 * SpinnerHelper built on this activity and an empty AntiInfoVO list, and checkBoxToFlag turns any
 * of the check boxes into a "1"/"0" string.
 */
package com.lanlarel.dd.mobile.common;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.jsonvo.AntiInfoVO;

import java.util.ArrayList;
import java.util.List;

public class MillionPolicyBaseActivity extends BaseActivity {
	
	/**
	 * antiInfo and antiInfoBackup are two separate objects created with each instance; nothing in
	 * this class copies data between them.
	 */
	protected AntiInfoVO antiInfo = new AntiInfoVO();
	protected AntiInfoVO antiInfoBackup = new AntiInfoVO();

	/**
	 * The widgets from here on come in pairs of the same type, holder first and then insured, so
	 * any change to one side of a pair usually needs the same change on the other.
	 */
	protected Spinner holderSexSpinner;
	protected Spinner insuredSexSpinner;
	protected Spinner holderNationalitySpinner;
	protected Spinner insuredNationalitySpinner;
	protected Spinner holderProvinceSpinner;
	protected Spinner insuredProvinceSpinner;
	protected Spinner holderCitySpinner;
	protected Spinner insuredCitySpinner;
	protected EditText holderAddressEdit;
	protected EditText insuredAddressEdit;
	protected Spinner holderDistrictSpinner;
	protected Spinner insuredDistrictSpinner;
	protected EditText holderPostcodeEdit;
	protected EditText insuredPostcodeEdit;
	protected EditText holderPhoneEdit;
	protected EditText insuredPhoneEdit;
	protected CheckBox holderSameAddressBox;
	protected CheckBox insuredSameAddressBox;
	protected EditText holderMobileEdit;
	protected EditText insuredMobileEdit;
	protected Spinner holderOccupationSpinner;
	protected Spinner insuredOccupationSpinner;
	protected EditText holderCompanyEdit;
	protected EditText insuredCompanyEdit;
	protected EditText holderPositionEdit;
	protected EditText insuredPositionEdit;
	protected CheckBox holderTaxDeclareBox;
	protected CheckBox insuredTaxDeclareBox;
	protected Spinner holderBirthProvinceSpinner;
	protected Spinner insuredBirthProvinceSpinner;
	protected Spinner holderBirthCitySpinner;
	protected Spinner insuredBirthCitySpinner;
	protected EditText holderBirthAddressEdit;
	protected EditText insuredBirthAddressEdit;
	protected Spinner holderBirthCountrySpinner;
	protected Spinner insuredBirthCountrySpinner;
	protected EditText holderBirthEnglishAddressEdit;
	protected EditText insuredBirthEnglishAddressEdit;
	protected CheckBox holderBirthSameBox;
	protected CheckBox insuredBirthSameBox;
	protected Spinner holderCurrentCountrySpinner;
	protected Spinner insuredCurrentCountrySpinner;
	protected Spinner holderCurrentProvinceSpinner;
	protected Spinner insuredCurrentProvinceSpinner;
	protected Spinner holderCurrentCitySpinner;
	protected Spinner insuredCurrentCitySpinner;
	protected Spinner holderCurrentDistrictSpinner;
	protected Spinner insuredCurrentDistrictSpinner;
	protected Spinner holderMarriageSpinner;
	protected Spinner insuredMarriageSpinner;
	protected Spinner holderEducationSpinner;
	protected Spinner insuredEducationSpinner;
	protected CheckBox holderSameJobBox;
	protected CheckBox insuredSameJobBox;
	protected EditText holderIncomeEdit;
	protected EditText insuredIncomeEdit;
	protected Spinner holderIncomeSourceSpinner;
	protected Spinner insuredIncomeSourceSpinner;
	protected EditText holderEmailEdit;
	protected EditText insuredEmailEdit;
	protected EditText holderTelEdit;
	protected EditText insuredTelEdit;
	protected CheckBox holderSameContactBox;
	protected CheckBox insuredSameContactBox;
	protected Spinner holderResidentSpinner;
	protected Spinner insuredResidentSpinner;
	protected Spinner holderTaxTypeSpinner;
	protected Spinner insuredTaxTypeSpinner;
	protected EditText holderTaxNoEdit;
	protected EditText insuredTaxNoEdit;
	protected EditText holderTaxCountryEdit;
	protected EditText insuredTaxCountryEdit;
	protected Spinner holderNoTaxReasonSpinner;
	protected Spinner insuredNoTaxReasonSpinner;
	protected EditText holderNoTaxRemarkEdit;
	protected EditText insuredNoTaxRemarkEdit;
	protected EditText holderEnglishNameEdit;
	protected EditText insuredEnglishNameEdit;
	protected EditText holderCurrentAddressEdit;
	protected EditText insuredCurrentAddressEdit;
	protected EditText holderCurrentEnglishAddressEdit;
	protected EditText insuredCurrentEnglishAddressEdit;
	protected Spinner holderHealthSpinner;
	protected Spinner insuredHealthSpinner;
	protected EditText holderHeightEdit;
	protected EditText insuredHeightEdit;
	protected EditText holderWeightEdit;
	protected EditText insuredWeightEdit;
	protected CheckBox holderCurrentSameBox;
	protected CheckBox insuredCurrentSameBox;
	protected Spinner holderRelationSpinner;
	protected Spinner insuredRelationSpinner;
	protected EditText holderRemarkEdit;
	protected EditText insuredRemarkEdit;
	/**
	 * Unlike the fields above, the beneficiary fields and the legal-beneficiary box are single and
	 * not paired.
	 */
	protected Spinner beneficiarySpinner;
	protected EditText beneficiaryNameEdit;
	protected EditText beneficiaryIdNoEdit;
	protected CheckBox legalBeneficiaryBox;
	
	/**
	 * This stays null until onCreate has run, so no code may use it earlier.
	 */
	protected SpinnerHelper pageHelper;
	/**
	 * Each onCreate, including after the activity is recreated, replaces this with a new empty
	 * list, so earlier entries are lost.
	 */
	protected List<AntiInfoVO> antiInfoList;
	protected TextView titleView;
	protected Button backButton;
	protected Button nextButton;
	protected View holderLayout;
	protected View insuredLayout;
	protected TextView holderNameView;
	protected TextView insuredNameView;
	protected TextView holderIdNoView;
	protected TextView insuredIdNoView;
	protected EditText holderNameEdit;
	protected EditText insuredNameEdit;
	protected EditText holderIdNoEdit;
	protected EditText insuredIdNoEdit;
	protected EditText holderIdStartEdit;
	protected EditText insuredIdStartEdit;
	protected EditText holderIdEndEdit;
	protected EditText insuredIdEndEdit;
	protected CheckBox holderIdLongTermBox;
	protected CheckBox insuredIdLongTermBox;
	protected EditText holderBirthdayEdit;
	protected EditText insuredBirthdayEdit;
	protected Spinner holderIdTypeSpinner;
	protected Spinner insuredIdTypeSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The helper is built after super.onCreate so that it gets an activity whose base setup
		// has already run.
		pageHelper = new SpinnerHelper(this);
		antiInfoList = new ArrayList<AntiInfoVO>();
	}
	
	/**
	 * Returns "1" when checked and "0" otherwise. A check box field that was never assigned is
	 * still null and throws NullPointerException here.
	 */
	public static String checkBoxToFlag(CheckBox chk) {
		return chk.isChecked() ? "1"
				: "0";
	}

}
