/*
 * Screen that edits the vehicle-tax part of the quote request held by the parent
 * QuoteMenuActivity. onCreate binds the widgets, takes the shared request and its car and car tax,
 * disables every view when the parent is view-only, and adds itself to the parent's list of child
 * screens. updateVisibility shows the payment section only when the car's ecdemic flag is "1".
 * saveToQuote then writes the spinner choices and document number back into the request's car tax.
 */
package com.lanlarel.dd.mobile.premium.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.lanlarel.dd.mobile.common.BaseActivity;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.premium.domain.AnnualTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;
import com.lanlarel.dd.mobile.premium.domain.CarVO;
import com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO;
import com.lanlarel.dd.mobile.premium.domain.PaidVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 北京交强险 车船税
 * 
 */
public class PrecisionCal_TrafficInfo_BeiJing extends BaseActivity {

	/**
	 * Holds the same object as the parent's request field, so whatever saveToQuote sets on it is
	 * visible to the parent.
	 */
	public PreciseQuoteRequestVO quoteRequest;
	private TrafficInfoBeiJingUpdateReceiver readOnlyReceiver;

	private Spinner payTaxSpinner, departmentSpinner;
	private EditText taxDocumentInput;
	private LinearLayout payLayout, payDetailLayout;
	TextView payTaxHint, payTaxNote;

	List<View> allViews;

	private SpinnerHelper spinnerBinder;
	CarVO car;
	private CarTaxVO carTax;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.precision_cal_traffic_info_beijing);
		payTaxSpinner = (Spinner) findViewById(R.id.pay_tax_spinner);
		departmentSpinner = (Spinner) findViewById(R.id.department_spinner);
		taxDocumentInput = (EditText) findViewById(R.id.tax_document_input);
		payLayout = (LinearLayout) findViewById(R.id.paylayout);
		payDetailLayout = (LinearLayout) findViewById(R.id.paydetaillayout);
		payTaxHint = (TextView) findViewById(R.id.paytaxhint);
		payTaxNote = (TextView) findViewById(R.id.paytaxnote);

		spinnerBinder = new SpinnerHelper(this);
		// 取出保单数据
		quoteRequest = ((QuoteMenuActivity) getParent()).request;
		// Taken after setContentView so the layout's widgets are in the list; disableAll walks
		// this snapshot instead of the live view tree.
		allViews = collectChildViews(this.getWindow().getDecorView());
		if (((QuoteMenuActivity) getParent()).isViewOnly) {
			disableAll();
		}
		// A request without a car gets a new empty CarVO, so later ecdemic checks do not read from
		// null; the new object is not put into the request.
		car = quoteRequest.getCar();
		if (car == null)
			car = new CarVO();
		spinnerBinder.setSpinnerFromArraysReversed(payTaxSpinner, R.array.pay_tax_map_keys, R.array.pay_tax_map_values, "");
		spinnerBinder.setSpinnerFromArraysReversed(departmentSpinner, R.array.have_tax_flag_keys, R.array.have_tax_flag_values, "");

		// The fallback CarTaxVO reaches the request only when saveToQuote calls setCarTax.
		carTax = quoteRequest.getCarTax();
		if (carTax == null)
			carTax = new CarTaxVO();

		readOnlyReceiver = new TrafficInfoBeiJingUpdateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.lanlarel.notifyViewOnlyRead");
		this.registerReceiver(readOnlyReceiver, filter);

		// Registers this screen in the parent's static list of child screens.
		QuoteMenuActivity.childActivities.add(PrecisionCal_TrafficInfo_BeiJing.this);
	}

	/**
	 * 是否隐藏车船税填写
	 */
	public final void updateVisibility() {
		// Reads the car from the request again instead of using the one from onCreate, so a car
		// set later is seen; the field is replaced too, and saveToQuote reads it.
		car = quoteRequest.getCar();
		// A new listener is attached on every call and replaces the one before it.
		this.payTaxSpinner.setOnItemSelectedListener(new TrafficInfoBeiJingEcdemicListener(this));
		// Any value other than "1", including null, hides both sections with GONE, so they take up
		// no space.
		if (!"1".equals(car.getEcdemicVehicle())) {
			this.payDetailLayout.setVisibility(android.view.View.GONE);
			this.payLayout.setVisibility(android.view.View.GONE);
		} else if ("1".equals(car.getEcdemicVehicle())) {
			this.payDetailLayout.setVisibility(android.view.View.VISIBLE);
			this.payLayout.setVisibility(android.view.View.VISIBLE);
			if ("1".equals(spinnerBinder.getSelectedValue(payTaxSpinner))) {
				this.payTaxHint.setVisibility(android.view.View.VISIBLE);
				this.payTaxNote.setVisibility(android.view.View.VISIBLE);
			} else {
				// INVISIBLE keeps the space of the hint and note, so the layout does not shift
				// when the pay-tax choice changes.
				this.payTaxHint.setVisibility(android.view.View.INVISIBLE);
				this.payTaxNote.setVisibility(android.view.View.INVISIBLE);
			}
		}
	}

	/**
	 * 收集当前view里面的所有长孙元素
	 */
	private List<View> collectChildViews(View v) {
		// Depth-first and pre-order: each child comes before its own descendants, and the root
		// itself is never added. Example: a root holding A, where A holds B and C, gives [A, B,
		// C]. A view that is not a ViewGroup gives an empty list.
		List<View> result = new ArrayList<View>();
		if (v instanceof ViewGroup) {
			ViewGroup vg = (ViewGroup) v;
			for (int i = 0; i < vg.getChildCount(); i++) {
				View child = vg.getChildAt(i);
				result.add(child);
				result.addAll(collectChildViews(child));
			}
		}
		return result;
	}

	/**
	 * 禁用所有子view
	 */
	final void disableAll() {
		// Only views that were present when allViews was collected get disabled.
		for (int i = 0; i < allViews.size(); i++) {
			allViews.get(i).setEnabled(false);
		}
	}

	final void saveToQuote() {
		// A new list is built on every save and replaces the car tax's whole extend list. It ends
		// as departmentNolocal then payTaxFlag when the ecdemic flag is "1", and otherwise as
		// payTaxFlag alone.
		final List<ExtendInfoVO> extendInfo = new ArrayList<ExtendInfoVO>();
		List<ExtendInfoVO> removelist = new ArrayList<ExtendInfoVO>();

		AnnualTaxVO currentTaxDue = new AnnualTaxVO();
		PaidVO paid = new PaidVO();

		ExtendInfoVO deptflag = new ExtendInfoVO();
		if (!"1".equals(car.getEcdemicVehicle())) {
			paid.setTaxDocumentNumber("");
			for (Iterator<ExtendInfoVO> iterator = extendInfo.iterator(); iterator.hasNext();) {
				deptflag = iterator.next();
				if ("departmentNolocal".equals(deptflag.getKey())) {
					removelist.add(deptflag);
				}
			}
			extendInfo.removeAll(removelist);
		} else {
			// Trimmed, so leading and trailing spaces are not stored.
			paid.setTaxDocumentNumber(this.taxDocumentInput.getText().toString().trim());
			deptflag = new ExtendInfoVO();
			deptflag.setKey("departmentNolocal");
			deptflag.setValue(spinnerBinder.getSelectedValue(departmentSpinner));
			extendInfo.add(deptflag);
		}

		ExtendInfoVO paytaxflag = new ExtendInfoVO();
		paytaxflag.setKey("payTaxFlag");
		paytaxflag.setValue(spinnerBinder.getSelectedValue(payTaxSpinner));
		extendInfo.add(paytaxflag);
		carTax.setExtendInfo(extendInfo);
		// A new AnnualTaxVO replaces any current tax due the car tax already held, so only the
		// paid document number is carried.
		currentTaxDue.setPaid(paid);
		carTax.setCurrentTaxDue(currentTaxDue);

		quoteRequest.setCarTax(carTax);
	}
}
