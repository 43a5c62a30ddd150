/*
 * Backs a quote-form tab that edits the car tax details held in the parent QuoteMenuActivity's
 * request. onCreate flattens the CarTaxVO's extend-info key/value pairs into a map and fills the
 * check box, spinners and text fields from it. saveCarTaxInfo reads the widgets back into a fresh
 * extend-info list and stores the CarTaxVO on the parent's request. validateTaxInfo inspects that
 * saved list, so it only sees what the last saveCarTaxInfo call wrote. The parent's isViewOnly
 * flag disables every view at creation, and three broadcast receivers are registered in onCreate
 * and unregistered in onDestroy.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Toast;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.AnnualTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.DeRateVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.KindVO;
import com.lanlarel.dd.mobile.premium.domain.PaidVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Must run as a child of QuoteMenuActivity, because every access to the request and to isViewOnly
 * casts getParent() to that type.
 */
public class PrecisionCal_TrafficInfo_TianJin extends BaseActivity {
	/**
	 * The receivers are kept in fields so onDestroy can unregister exactly the instances
	 * registered in onCreate.
	 */
	private TianJinUpdateReceiver viewOnlyReadReceiver;
	private CarTaxReceiver hasCarInfoReceiver;
	private MyReceivers myReceivers;
	CheckBox contributeCheckBox;
	Spinner taxFlagSpinner;
	EditText taxPeriodEdit;
	EditText turnInDateEdit;
	LinearLayout taxPaymentSection;
	LinearLayout contributeSection;
	LinearLayout vehicleTransferSection;
	LinearLayout identitySection;
	/**
	 * Holds every descendant of the window's decor view, collected once in onCreate after the
	 * fields are filled; disableAllViews walks only this list.
	 */
	List<View> allViews;
	private EditText paidFeeCertificateEdit;
	private Spinner taxComCodeSpinner;
	private Spinner taxBillTypeSpinner;
	private EditText taxBillNoEdit;
	private EditText refuseReasonEdit;
	private Spinner trunInAddressSpinner;
	private EditText oldLicenseNoEdit;
	private Spinner turnCarPaidFlagSpinner;
	private Spinner insuredFlagSpinner;
	private Spinner identifyTypeSpinner;
	private EditText identifyNumberEdit;
	private EditText addressEdit;
	private EditText postAddressEdit;
	private EditText postCodeEdit;
	private EditText phoneEdit;
	SpinnerHelper spinnerHelper = new SpinnerHelper(this);
	private Spinner countryCodeSpinner;
	/**
	 * These are working copies taken from the parent's request, with a new empty object
	 * substituted at each level where a getter returns null, so carTax is never null after
	 * onCreate; a substituted CarTaxVO is attached to the request only when saveCarTaxInfo calls
	 * setCarTax.
	 */
	PreciseQuoteRequestVO quoteRequest = null;
	CarTaxVO carTax = null;
	AnnualTaxVO annualTax = null;
	private PaidVO paid = null;
	private DeRateVO deRate = null;
	/**
	 * Holds the manufacturer from the most recent PrecisionCal_CarInfo broadcast; it starts empty,
	 * so the first broadcast only records a value and never resets the tax flag.
	 */
	String lastMakeCompany = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.precision_cal_traffic_tianjin);

		// The null fallbacks below build the chain from request down to PaidVO and DeRateVO, so
		// later lines can dereference each level without checks.
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		if (quoteRequest == null)
			quoteRequest = new PreciseQuoteRequestVO();
		carTax = quoteRequest.getCarTax();
		if (carTax == null)
			carTax = new CarTaxVO();
		annualTax = carTax.getCurrentTaxDue();
		if (annualTax == null)
			annualTax = new AnnualTaxVO();
		
		paid = annualTax.getPaid();
		if(paid==null) paid = new PaidVO();
		deRate = annualTax.getDeRate();
		if(deRate==null) deRate = new DeRateVO();

		this.contributeSection = (LinearLayout) findViewById(R.id.contributeSection);
		this.taxPaymentSection = (LinearLayout) findViewById(R.id.taxPaymentSection);
		this.vehicleTransferSection = (LinearLayout) findViewById(R.id.vehicleTransferSection);
		this.identitySection = (LinearLayout) findViewById(R.id.identitySection);

		this.contributeCheckBox = (CheckBox) findViewById(R.id.contributeCheckBox);

		this.taxFlagSpinner = (Spinner) findViewById(R.id.taxFlagSpinner);
		paidFeeCertificateEdit = (EditText) findViewById(R.id.paidFeeCertificateEdit);
		taxComCodeSpinner = (Spinner) findViewById(R.id.taxComCodeSpinner);
		taxBillTypeSpinner = (Spinner) findViewById(R.id.taxBillTypeSpinner);
		taxBillNoEdit = (EditText) findViewById(R.id.taxBillNoEdit);
		taxPeriodEdit = (EditText) findViewById(R.id.taxPeriodEdit);
		this.refuseReasonEdit = (EditText) findViewById(R.id.refuseReasonEdit);
		this.trunInAddressSpinner = (Spinner) findViewById(R.id.trunInAddressSpinner);
		turnInDateEdit = (EditText) findViewById(R.id.turnInDateEdit);
		oldLicenseNoEdit = (EditText) findViewById(R.id.oldLicenseNoEdit);
		this.turnCarPaidFlagSpinner = (Spinner) findViewById(R.id.turnCarPaidFlagSpinner);

		this.insuredFlagSpinner = (Spinner) findViewById(R.id.insuredFlagSpinner);
		identifyTypeSpinner = (Spinner) findViewById(R.id.identifyTypeSpinner);
		identifyNumberEdit = (EditText) findViewById(R.id.identifyNumberEdit);
		addressEdit = (EditText) findViewById(R.id.addressEdit);
		postAddressEdit = (EditText) findViewById(R.id.postAddressEdit);
		postCodeEdit = (EditText) findViewById(R.id.postCodeEdit);
		phoneEdit = (EditText) findViewById(R.id.phoneEdit);
		this.countryCodeSpinner = (Spinner) findViewById(R.id.countryCodeSpinner);

		// The receiver is created here but registered only further down, after the views have been
		// filled.
		viewOnlyReadReceiver = new TianJinUpdateReceiver(this);

		// presentation
		List<ExtendInfoVO> extendInfo = carTax.getExtendInfo();
		// If a key appears twice, the later entry overwrites the earlier one in the map; a null
		// list leaves the map empty, so every field gets its default.
		Map<String, String> kv = new HashMap<String, String>();
		if (extendInfo != null) {
			for (ExtendInfoVO ei : extendInfo) {
				kv.put(ei.getKey(), ei.getValue());
			}
		}

		// An absent or empty contributeFlag counts as "1", so a fresh request opens with the box
		// checked; a stored "0", or any other value that is not "1", leaves it clear.
		String contributeFlag = kv.get("contributeFlag") == null ? ""
				: kv.get("contributeFlag").toString();
		if ("".equals(contributeFlag))
			contributeFlag = "1";
		this.contributeCheckBox.setChecked("1".equals(contributeFlag));
		// Each spinner is set by passing SpinnerHelper the stored code together with that field's
		// value and key arrays; for extend-info fields a missing key is passed as an empty string,
		// not null.
		this.spinnerHelper.setSpinnerFromArraysReversed(taxFlagSpinner,
				R.array.tj_taxFlag_value, R.array.tj_taxFlag_key, carTax
						.getTaxFlag());
		// Text fields get "" when their key is missing.
		paidFeeCertificateEdit.setText(kv.get("paidFeeCertificate") == null ? ""
				: kv.get("paidFeeCertificate").toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.taxComCodeSpinner,
				R.array.revenue_tj_vlaues,
				R.array.revenue_tj_keys,
				kv.get("taxComCode") == null ? ""
						: kv.get("taxComCode").toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.taxBillTypeSpinner,
				R.array.taxBillTypeSp_values,
				R.array.taxBillTypeSp_keys,
				kv.get("taxBillType") == null ? ""
						: kv.get("taxBillType").toString());
		taxBillNoEdit.setText(kv.get("taxBillNo") == null ? "" : kv.get(
				"taxBillNo").toString());
		taxPeriodEdit.setText(kv.get("taxPeriod") == null ? "" : kv.get(
				"taxPeriod").toString());
		refuseReasonEdit.setText(kv.get("refuseReason") == null ? "" : kv.get(
				"refuseReason").toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.trunInAddressSpinner,
				R.array.tj_trunInAddress_value,
				R.array.tj_trunInAddress_key,
				kv.get("trunInAddress") == null ? ""
						: kv.get("trunInAddress").toString());
		turnInDateEdit.setText(kv.get("turnInDate") == null ? "" : kv.get(
				"turnInDate").toString());
		// The key is spelled oldLiceseNo both here and in saveCarTaxInfo, and the two must match
		// or the value is lost when the tab reloads.
		oldLicenseNoEdit.setText(kv.get("oldLiceseNo") == null ? "" : kv.get(
				"oldLiceseNo").toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.turnCarPaidFlagSpinner,
				R.array.turnCarPaidFlag_values,
				R.array.turnCarPaidFlag_keys,
				kv.get("turnCarPaidFlag") == null ? ""
						: kv.get("turnCarPaidFlag").toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.insuredFlagSpinner,
				R.array.insuredFlag_values,
				R.array.insuredFlag_keys,
				kv.get("insuredFlag") == null ? ""
						: kv.get("insuredFlag").toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.identifyTypeSpinner,
				R.array.tj_identifyType_value,
				R.array.tj_identifyType_key,
				kv.get("identifyType") == null ? ""
						: kv.get("identifyType").toString());
		identifyNumberEdit.setText(kv.get("identifyNumber") == null ? ""
				: kv.get("identifyNumber").toString());
		addressEdit.setText(kv.get("address") == null ? "" : kv.get("address")
				.toString());
		postAddressEdit.setText(kv.get("postAddress") == null ? "" : kv.get(
				"postAddress").toString());
		postCodeEdit.setText(kv.get("postCode") == null ? "" : kv
				.get("postCode").toString());
		phoneEdit.setText(kv.get("phone") == null ? "" : kv.get("phone")
				.toString());
		spinnerHelper.setSpinnerFromArraysReversed(
				this.countryCodeSpinner,
				R.array.countryCode_values,
				R.array.countryCode_keys,
				kv.get("countryCode") == null ? ""
						: kv.get("countryCode").toString());

		// initialize
		allViews = getAllChildViews(this.getWindow().getDecorView());
		// allViews is gathered after every field is filled, so in view-only mode the disable pass
		// covers all of them.
		if (((QuoteMenuActivity) getParent()).isViewOnly)
			disableAllViews();

		taxPeriodEdit
				.setOnClickListener(new TaxPeriodClickListener(
						this));
		turnInDateEdit
				.setOnClickListener(new TransferDateClickListener3(
						this));

		this.contributeCheckBox
				.setOnClickListener(new VisibilityToggleListener(
						this));

		// Each receiver gets its own filter and is registered on this activity's context; all
		// three must be unregistered in onDestroy.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.lanlarel.notifyViewOnlyRead");
		registerReceiver(viewOnlyReadReceiver, intentFilter);

		hasCarInfoReceiver = new CarTaxReceiver(this);
		IntentFilter intentFilter2 = new IntentFilter(
				"com.lanlarel.dd.mobile.quoteMenu.hasCarInfo");
		registerReceiver(hasCarInfoReceiver, intentFilter2);

		this.myReceivers = new MyReceivers(this);
		IntentFilter intentFilter3 = new IntentFilter(
				"com.lanlarel.dd.mobile.premium.activity.PrecisionCal_CarInfo");
		this.registerReceiver(myReceivers, intentFilter3);

		// Makes this tab reachable from QuoteMenuActivity's static childActivities list.
		QuoteMenuActivity.childActivities.add(this);

	}

	/**
	 * Reads the flag from the parent's request rather than from the check box, so it reflects the
	 * last saveCarTaxInfo or the loaded data, not unsaved clicks. Any contributeFlag entry equal
	 * to "1" makes the result true. A missing entry gives false, unlike onCreate, which treats a
	 * missing flag as checked.
	 */
	public final boolean isContributeChecked() {
		List<ExtendInfoVO> extendInfo = ((QuoteMenuActivity) getParent()).request
				.getCarTax().getExtendInfo();
		boolean isContributeChecked = false;
		for (int i = 0; i < extendInfo.size(); i++) {
			if ("contributeFlag".equals(extendInfo.get(i).getKey())) {
				if ("1".equals(extendInfo.get(i).getValue())) {
					isContributeChecked = true;
				}
			}
		}
		return isContributeChecked;
	}

	/**
	 * Rebuilds the extend-info list from scratch on every call, replacing whatever the CarTaxVO
	 * held. With the box checked, the list holds contributeFlag followed by eighteen field entries
	 * in a fixed order. With it unchecked, the list holds only contributeFlag "0", so the other
	 * fields leave the request even though the widgets keep their text.
	 */
	final void saveCarTaxInfo() {
		// Re-reads the parent's request so the CarTaxVO is stored on whatever object the parent
		// holds now, even if it was replaced after onCreate.
		quoteRequest =((QuoteMenuActivity) getParent()).request;
		// The tax flag is stored on the CarTaxVO itself, not in the extend info, and it is saved
		// whether or not the box is checked.
		carTax.setTaxFlag(this.spinnerHelper.getSelectedValue(this.taxFlagSpinner));

		List<ExtendInfoVO> extendInfo = new ArrayList<ExtendInfoVO>();
		ExtendInfoVO contributeFlagVO = new ExtendInfoVO();
		contributeFlagVO.setKey("contributeFlag");
		contributeFlagVO.setValue(this.contributeCheckBox.isChecked() ? "1" : "0");
		// contributeFlag is always the first entry and is always present; onCreate and
		// isContributeChecked read it back.
		extendInfo.add(contributeFlagVO);

		if (this.contributeCheckBox.isChecked()) {
			ExtendInfoVO refuseReasonVO = new ExtendInfoVO();
			refuseReasonVO.setKey("refuseReason");
			refuseReasonVO.setValue(this.refuseReasonEdit.getText().toString());
			extendInfo.add(refuseReasonVO);

			ExtendInfoVO paidFeeCertificateVO = new ExtendInfoVO();
			paidFeeCertificateVO.setKey("paidFeeCertificate");
			paidFeeCertificateVO.setValue(this.paidFeeCertificateEdit.getText()
					.toString());
			extendInfo.add(paidFeeCertificateVO);

			ExtendInfoVO taxComCodeVO = new ExtendInfoVO();
			taxComCodeVO.setKey("taxComCode");
			taxComCodeVO.setValue(spinnerHelper
					.getSelectedValue(this.taxComCodeSpinner));
			extendInfo.add(taxComCodeVO);

			ExtendInfoVO taxBillTypeVO = new ExtendInfoVO();
			taxBillTypeVO.setKey("taxBillType");
			taxBillTypeVO.setValue(spinnerHelper
					.getSelectedValue(this.taxBillTypeSpinner));
			extendInfo.add(taxBillTypeVO);

			ExtendInfoVO taxBillNoVO = new ExtendInfoVO();
			taxBillNoVO.setKey("taxBillNo");
			taxBillNoVO.setValue(this.taxBillNoEdit.getText().toString());
			extendInfo.add(taxBillNoVO);

			ExtendInfoVO taxPeriodVO = new ExtendInfoVO();
			taxPeriodVO.setKey("taxPeriod");
			taxPeriodVO.setValue(this.taxPeriodEdit.getText().toString());
			extendInfo.add(taxPeriodVO);

			ExtendInfoVO trunInAddressVO = new ExtendInfoVO();
			trunInAddressVO.setKey("trunInAddress");
			trunInAddressVO.setValue(spinnerHelper
					.getSelectedValue(this.trunInAddressSpinner));
			extendInfo.add(trunInAddressVO);

			ExtendInfoVO turnCarPaidFlagVO = new ExtendInfoVO();
			turnCarPaidFlagVO.setKey("turnCarPaidFlag");
			turnCarPaidFlagVO.setValue(spinnerHelper
					.getSelectedValue(this.turnCarPaidFlagSpinner));
			extendInfo.add(turnCarPaidFlagVO);

			ExtendInfoVO turnInDateVO = new ExtendInfoVO();
			turnInDateVO.setKey("turnInDate");
			turnInDateVO.setValue(this.turnInDateEdit.getText().toString());
			extendInfo.add(turnInDateVO);

			ExtendInfoVO oldLiceseNoVO = new ExtendInfoVO();
			oldLiceseNoVO.setKey("oldLiceseNo");
			oldLiceseNoVO.setValue(this.oldLicenseNoEdit.getText().toString());
			extendInfo.add(oldLiceseNoVO);

			ExtendInfoVO insuredFlagVO = new ExtendInfoVO();
			insuredFlagVO.setKey("insuredFlag");
			insuredFlagVO.setValue(spinnerHelper
					.getSelectedValue(this.insuredFlagSpinner));
			extendInfo.add(insuredFlagVO);

			ExtendInfoVO identifyTypeVO = new ExtendInfoVO();
			identifyTypeVO.setKey("identifyType");
			identifyTypeVO.setValue(spinnerHelper
					.getSelectedValue(this.identifyTypeSpinner));
			extendInfo.add(identifyTypeVO);

			ExtendInfoVO identifyNumberVO = new ExtendInfoVO();
			identifyNumberVO.setKey("identifyNumber");
			identifyNumberVO.setValue(this.identifyNumberEdit.getText()
					.toString());
			extendInfo.add(identifyNumberVO);

			ExtendInfoVO addressVO = new ExtendInfoVO();
			addressVO.setKey("address");
			addressVO.setValue(this.addressEdit.getText().toString());
			extendInfo.add(addressVO);

			ExtendInfoVO postAddressVO = new ExtendInfoVO();
			postAddressVO.setKey("postAddress");
			postAddressVO.setValue(this.postAddressEdit.getText().toString());
			extendInfo.add(postAddressVO);

			ExtendInfoVO postCodeVO = new ExtendInfoVO();
			postCodeVO.setKey("postCode");
			postCodeVO.setValue(this.postCodeEdit.getText().toString());
			extendInfo.add(postCodeVO);

			ExtendInfoVO phoneVO = new ExtendInfoVO();
			phoneVO.setKey("phone");
			phoneVO.setValue(this.phoneEdit.getText().toString());
			extendInfo.add(phoneVO);

			ExtendInfoVO countryCodeVO = new ExtendInfoVO();
			countryCodeVO.setKey("countryCode");
			countryCodeVO.setValue(spinnerHelper
					.getSelectedValue(this.countryCodeSpinner));
			extendInfo.add(countryCodeVO);
		}

		// carTax is the object prepared in onCreate, which may be a new one if the request had
		// none; setCarTax attaches it.
		carTax.setExtendInfo(extendInfo);
		quoteRequest.setCarTax(carTax);
		((QuoteMenuActivity) getParent()).request = quoteRequest;	

	}

	/**
	 * Returns true when validation fails and false when it passes. It checks only the list last
	 * written by saveCarTaxInfo, so that method must run first. If no kind in the request has code
	 * "BZ", the method returns false without looking at any field.
	 */
	final boolean validateTaxInfo() {
		boolean validateFailed = false;
		boolean hasBZ = false;
		// Each kind is cast to KindVO; any match on "BZ" sets hasBZ, and later entries cannot
		// clear it.
		for (int i = 0; i < quoteRequest.getKinds().size(); i++) {
			if ("BZ".equals(((KindVO) quoteRequest.getKinds().get(i)).getKindCode())) {
				hasBZ = true;
			}
		}
		if (hasBZ) {
			// Entries are checked in the order saveCarTaxInfo added them, and the loop stops at
			// the first failure, so at most one toast appears. For example, an empty taxComCode
			// and an empty taxBillNo show only the taxComCode message. With the box unchecked, the
			// list holds only contributeFlag, so nothing fails. Keys such as refuseReason, phone
			// and countryCode have no check.
			List<ExtendInfoVO> extendInfo = carTax.getExtendInfo();
			for (int i = 0; i < extendInfo.size(); i++) {
				ExtendInfoVO ei = extendInfo.get(i);

				if ("taxComCode".equals(ei.getKey())) {
					// Stored values are compared untrimmed, so a field holding only spaces passes.
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "开具税务机关不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("taxBillType".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "税票号码类型不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("taxBillNo".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "票税号不能为空", Toast.LENGTH_LONG).show();
						break;
					}
				} else if ("taxPeriod".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "税款所属期不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("trunInAddress".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "车辆落户地址不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("turnCarPaidFlag".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "车辆性质不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}

					// When the spinner's selected value is "1", the date and old plate fields must
					// also be filled; these two are read from the widgets and trimmed, not taken
					// from the saved list.
					if (this.spinnerHelper
							.getSelectedValue(this.turnCarPaidFlagSpinner)
							.equals("1")) {
						if (this.turnInDateEdit.getText().toString().trim()
								.equals("")) {
							validateFailed = true;
							Toast.makeText(this, "转籍车转籍日期不能为空", Toast.LENGTH_LONG)
									.show();
							break;
						}
						if (this.oldLicenseNoEdit.getText().toString().trim()
								.equals("")) {
							validateFailed = true;
							Toast.makeText(this, "转籍车车牌号码不能为空", Toast.LENGTH_LONG)
									.show();
							break;
						}
					}

				} else if ("identifyNumber".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "证件,机构代码不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("address".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "居住,注册地址不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("postAddress".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "通讯地址不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				} else if ("postCode".equals(ei.getKey())) {
					if (ei.getValue() == null || "".equals(ei.getValue())) {
						validateFailed = true;
						Toast.makeText(this, "邮政编码 不能为空", Toast.LENGTH_LONG)
								.show();
						break;
					}
				}
			}
		}
		return validateFailed;
	}

	/**
	 * Every key is consumed, because true is returned without calling super: back finishes this
	 * activity and all other keys are swallowed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return true;
	}

	/**
	 * Performs a depth-first, pre-order walk that returns every descendant but not v itself, and
	 * an empty list for a non-ViewGroup. For example, decor → LinearLayout → EditText yields
	 * [LinearLayout, EditText].
	 */
	private List<View> getAllChildViews(View v) {
		List<View> allChildren = new ArrayList<View>();
		if (v instanceof ViewGroup) {
			ViewGroup vp = (ViewGroup) v;
			for (int i = 0; i < vp.getChildCount(); i++) {
				View viewChild = vp.getChildAt(i);
				allChildren.add(viewChild);
				allChildren.addAll(getAllChildViews(viewChild));
			}
		}
		return allChildren;
	}

	/**
	 * Relies on allViews having been built in onCreate.
	 */
	final void disableAllViews() {
		for (int i = 0; i < allViews.size(); i++) {
			View v = allViews.get(i);
			v.setEnabled(false);
		}

	}

	/**
	 * Unregisters the three receivers registered in onCreate; Android's unregisterReceiver throws
	 * IllegalArgumentException for a receiver that is not registered.
	 */
	@Override
	protected void onDestroy() {
		if (viewOnlyReadReceiver != null) {
			unregisterReceiver(viewOnlyReadReceiver);
		}
		if (hasCarInfoReceiver != null) {
			unregisterReceiver(hasCarInfoReceiver);
		}
		if (myReceivers != null)
			unregisterReceiver(myReceivers);
		super.onDestroy();
	}

	/**
	 * A static nested class that keeps an explicit reference to the activity; it is registered for
	 * the PrecisionCal_CarInfo action and reads and writes the activity's fields directly.
	 */
	public static class MyReceivers extends
			BroadcastReceiver {
		final PrecisionCal_TrafficInfo_TianJin activity;

		public MyReceivers(
				PrecisionCal_TrafficInfo_TianJin activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// For example, broadcasts carrying "A" then "B" reset the tax flag spinner to code
			// "0", while "A" then "A" leave it unchanged. A null name after a non-empty one also
			// counts as a change.
			String makeCompany = intent.getExtras().getString("makeCompany");
			// a change of manufacturer resets the tax flag
			if (!TextUtils.isEmpty(activity.lastMakeCompany)
					&& !activity.lastMakeCompany.equals(makeCompany))
				activity.spinnerHelper.setSpinnerFromArraysReversed(
						activity.taxFlagSpinner,
						R.array.tj_taxFlag_value, R.array.tj_taxFlag_key, "0");
			// The value is stored even when it is null or empty, and an empty value makes the next
			// broadcast skip the reset.
			activity.lastMakeCompany = makeCompany;
		}
	}
}
