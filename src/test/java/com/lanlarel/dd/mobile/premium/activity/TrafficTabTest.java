/*
 * Tests the tax tab (车船税). The tax page class that appears depends on the company stored before
 * the quote opens, or on the company chosen on the car tab. Each test opens a quote, ticks the
 * compulsory cover, and switches to the tax tab. It then fills fields and calls the page's save
 * and validate methods directly. Each validate method returns true while a required input is
 * missing, with a toast naming it, and false once complete. By then quote.request.getCarTax()
 * holds the entered values.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.CarTaxVO;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The car and vessel tax tabs (车船税), chosen by the make company's prefix. */
public class TrafficTabTest extends QuoteScreens {

	/** Chooses the compulsory cover on the coverages tab and opens the tax tab. */
	private static <T extends android.app.Activity> T taxTab(QuoteMenuActivity quote, Class<T> type) {
		// The tax tab will not open without the compulsory cover, so the cover is ticked on the
		// coverages tab first.
		quote.findViewById(R.id.kind_tb).performClick();
		page(PrecisionCal_KindInfo.class).compulsoryCheck.performClick();
		quote.findViewById(R.id.traffic_tb).performClick();
		T tax = page(type);
		// Confirms the tab switch was accepted and the pager shows the tax page.
		assertEquals(tax, shown(quote));
		return tax;
	}

	private static void select(Spinner spinner, String label) {
		for (int i = 0; i < spinner.getCount(); i++) {
			// Matches items by their toString label; the first equal label is selected.
			if (label.equals(spinner.getItemAtPosition(i).toString())) {
				spinner.setSelection(i);
				// the platform tells the selection at the spinner's next layout
				if (spinner.getOnItemSelectedListener() != null) {
					// setSelection alone notifies the listener only at the next layout, which the
					// test never runs. The listener is called directly, with the position standing
					// in for the id.
					spinner.getOnItemSelectedListener().onItemSelected(spinner, spinner.getSelectedView(), i, i);
				}
				// Runs the work the listener posted, such as showing or hiding sections.
				ShadowLooper.idleMainLooper();
				return;
			}
		}
		throw new AssertionError("no " + label);
	}

	/** Opens the date picker of a field and confirms the date it shows. */
	private static void pickDate(View field) {
		field.performClick();
		// The latest dialog is the picker the field's click opened, and 完成 writes its date into
		// the field.
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
	}

	@Test
	public void theTaxTabNeedsTheCompulsoryCoverAndTakesTheTaxType() {
		QuoteMenuActivity quote = openQuote();
		quote.findViewById(R.id.traffic_tb).performClick();
		// Without the compulsory cover, the tab click is refused with this toast and the coverages
		// page stays shown.
		assertTrue(ShadowToast.showedToast("请选择投保[交通事故责任强制保险]"));
		assertEquals(page(PrecisionCal_KindInfo.class), shown(quote));
		PrecisionCal_TrafficInfo tax = taxTab(quote, PrecisionCal_TrafficInfo.class);
		pickDate(tax.startTaxDateEdit);
		tax.lastTaxDateEdit.setText("2020-5-1");
		pickDate(tax.lastTaxDateEdit);
		// The unpadded date typed before the picker opened comes back zero-padded after
		// confirming.
		assertEquals("2020-05-01", text(tax.lastTaxDateEdit));
		// a tax cut shows the deduction inputs and needs a rate or an amount, its document and office
		select(tax.taxFlagSpinner, "减税");
		assertEquals(View.VISIBLE, tax.deductionLayout.getVisibility());
		// collectInput copies the fields into the request. Validation then returns true for a
		// missing input, here the rate and the amount both empty.
		tax.collectInput();
		assertTrue(tax.validateInput());
		assertTrue(ShadowToast.showedToast("减免比例,减免金额 不能同时为空"));
		tax.deductionProportionEdit.setText("50");
		type(tax, R.id.premium_deductiondocumentnumber, "JM2021001");
		tax.taxDepartmentCodeEdit.setText("上海市税务局");
		tax.collectInput();
		// Rate, document and office are now filled, so validation passes and the request holds the
		// cut.
		assertFalse(tax.validateInput());
		CarTaxVO carTax = quote.request.getCarTax();
		assertEquals("1", carTax.getTaxFlag());
		assertEquals("50", carTax.getCurrentTaxDue().getDeRate().getDeDuctiondueProportion());
		assertEquals("上海市税务局", carTax.getRevenue());
		assertEquals("2020-05-01", carTax.getLastTaxDate());
	}

	@Test
	public void theMakeCompanyChosenOnTheCarTabPicksTianjinsTaxTab() {
		// The company is stored under "company" rather than agentOf's "makeCompany". Opening the
		// quote is what makes the car tab offer the company chosen next.
		RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit().putString("company", "31000000").commit();
		QuoteMenuActivity quote = openQuote();
		select(page(PrecisionCal_CarInfo.class).comCodeSpinner, "天津分公司");
		// Choosing a company may start a call, so settle waits before the model search.
		settle();
		// the model search keeps the chosen company in the quote
		searchedCar(quote, "2021-03-10");
		PrecisionCal_TrafficInfo_TianJin tax = taxTab(quote, PrecisionCal_TrafficInfo_TianJin.class);
		// a contributed tax needs its office, bill and period; an uncontributed one nothing
		tax.saveCarTaxInfo();
		assertTrue(tax.isContributeChecked());
		assertTrue(tax.validateTaxInfo());
		assertTrue(ShadowToast.showedToast("开具税务机关不能为空"));
		// Unticking hides the payment section. Validation then passes, and the request's
		// extendInfo holds a single entry.
		tax.contributeCheckBox.performClick();
		assertEquals(View.GONE, tax.taxPaymentSection.getVisibility());
		tax.saveCarTaxInfo();
		assertFalse(tax.isContributeChecked());
		assertFalse(tax.validateTaxInfo());
		assertEquals(1, quote.request.getCarTax().getExtendInfo().size());
	}

	@Test
	public void shanghaisPaidTaxNeedsItsDocumentAndOffice() {
		agentOf("31010000");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_TrafficInfo_ShangHai tax = taxTab(quote, PrecisionCal_TrafficInfo_ShangHai.class);
		// Choosing 完税 marks the document and office as required with asterisks.
		select(tax.taxTypeSpinner, "完税");
		assertEquals("*", text(tax.firstInfoView));
		assertEquals("*", text(tax.thirdInfoView));
		tax.saveTaxInfo();
		// Still true here, because document and office are empty; it becomes false once both are
		// typed.
		assertTrue(tax.validateTaxInfo());
		type(tax, R.id.taxDocumentInput, "WS2021001");
		type(tax, R.id.taxDepartmentInput, "上海市税务局");
		tax.saveTaxInfo();
		assertFalse(tax.validateTaxInfo());
		assertEquals("2", quote.request.getCarTax().getTaxFlag());
		assertEquals("WS2021001", quote.request.getCarTax().getCurrentTaxDue().getPaid().getTaxDocumentNumber());
	}

	@Test
	public void ningbosPaidTaxNeedsTheDeclarationAndThePaidPeriod() {
		agentOf("33020000");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_TrafficInfo_NingBo tax = taxTab(quote, PrecisionCal_TrafficInfo_NingBo.class);
		// 完税 shows section four, where the declaration and the paid period are entered.
		select(tax.taxFlagSpinner, "完税");
		assertEquals(View.VISIBLE, tax.sectionFour.getVisibility());
		assertEquals("*", text(tax.firstHint));
		tax.saveToQuote();
		assertTrue(tax.validateInputs());
		assertTrue(ShadowToast.showedToast("申报日期不能为空"));
		// Each date picker is confirmed with the date it opens on.
		pickDate(tax.declareDateInput);
		pickDate(tax.taxStartInput);
		pickDate(tax.taxEndInput);
		type(tax, R.id.precision_cal_traffic_info_ningbo_taxpayer_code_input, "913302001234567890");
		type(tax, R.id.precision_cal_traffic_info_ningbo_insured_name_input, "王五");
		type(tax, R.id.precision_cal_traffic_info_ningbo_tax_department_input, "宁波市税务局");
		tax.saveToQuote();
		assertTrue(tax.validateInputs());
		// The dates, taxpayer, name and office are filled, so the document number is the remaining
		// missing input.
		assertTrue(ShadowToast.showedToast("完税凭证号码  不能为空"));
		type(tax, R.id.precision_cal_traffic_info_ningbo_tax_doc_number_input, "NB2021001");
		tax.saveToQuote();
		assertFalse(tax.validateInputs());
		assertEquals("NB2021001", quote.request.getCarTax().getCurrentTaxDue().getPaid().getTaxDocumentNumber());
	}

	@Test
	public void beijingAsksTheTaxPaidElsewhereOnlyOfACarFromOutside() {
		agentOf("11010000");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_TrafficInfo_BeiJing tax = taxTab(quote, PrecisionCal_TrafficInfo_BeiJing.class);
		// The paid-elsewhere layout stays hidden until the car is marked as from outside on the
		// car tab.
		assertEquals(View.GONE, tax.findViewById(R.id.paylayout).getVisibility());
		quote.findViewById(R.id.car_tb).performClick();
		page(PrecisionCal_CarInfo.class).findViewById(R.id.ecdemicVehicle).performClick();
		quote.findViewById(R.id.traffic_tb).performClick();
		// The same page instance shows the layout after switching back, so the page reads the car
		// tab on each switch.
		assertEquals(View.VISIBLE, tax.findViewById(R.id.paylayout).getVisibility());
		select((Spinner) tax.findViewById(R.id.pay_tax_spinner), "已完税");
		assertEquals(View.VISIBLE, tax.payTaxHint.getVisibility());
		select((Spinner) tax.findViewById(R.id.department_spinner), "北京市地方税务局");
		tax.saveToQuote();
		// The helper lists extendInfo in the request's order as key=value pairs.
		assertEquals("[departmentNolocal=11000000, payTaxFlag=1]", extendInfo(quote.request.getCarTax()));
	}

	@Test
	public void aPlatformTaxCutNeedsItsRateOrAmount() {
		agentOf("32010100");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_TrafficInfo_Ba tax = taxTab(quote, PrecisionCal_TrafficInfo_Ba.class);
		select(tax.taxFlagSpinner, "减税");
		assertEquals(View.VISIBLE, tax.deDuctionLayout.getVisibility());
		tax.saveInput();
		// A tax cut with no rate fails validation, and the toast names the rate.
		assertTrue(tax.checkRequiredFields());
		assertTrue(ShadowToast.showedToast("减免比例不能为空"));
		// an amount cut takes the amount instead of the rate
		select((Spinner) tax.findViewById(R.id.f_p_precision_calculate_trafficInfo_ba_derate_deductiondue_type), "金额减免");
		// Choosing an amount cut disables the rate field, so only the amount is asked for.
		assertFalse(tax.proportionEdit.isEnabled());
		tax.deDuctionEdit.setText("300");
		type(tax, R.id.f_p_precision_calculate_trafficInfo_ba_deductiondocument_number, "JS2021001");
		tax.revenueEdit.setText("南京市税务局");
		tax.saveInput();
		assertFalse(tax.checkRequiredFields());
		assertEquals("300", quote.request.getCarTax().getCurrentTaxDue().getDeRate().getDeDuction());
	}

	@Test
	public void anEnergySavingCarIsTaxExemptOnlyIfEnrolledBeforeSeptember2015() {
		QuoteMenuActivity quote = openQuote();
		// The enrolment date typed here falls before the cut-off in the test's name, and the model
		// searched is the energy-saving one.
		PrecisionCal_CarInfo car = typeCar("苏A54321", "LFV2A2155F3000002", "2015-01-01", "2021-08-20");
		car.modelNameEdit.setText("FV7206FADBG");
		button(car, "精友查询").performClick();
		pickFirstModel(quote);
		PrecisionCal_TrafficInfo tax = taxTab(quote, PrecisionCal_TrafficInfo.class);
		// The tax type is set from the picked model and enrolment date, without any choice on the
		// tax tab.
		assertEquals("免税", tax.taxFlagSpinner.getSelectedItem().toString());
		quote.findViewById(R.id.car_tb).performClick();
		// A later enrolment date and a fresh model search flip the same page's tax type to normal.
		PrecisionCal_CarInfo.enrollDateEdit.setText("2016-08-20");
		button(car, "精友查询").performClick();
		pickFirstModel(quote);
		quote.findViewById(R.id.traffic_tb).performClick();
		assertEquals("正常缴税", tax.taxFlagSpinner.getSelectedItem().toString());
	}

	/**
	 * Builds "[k=v, k=v]", opening with "[" only before the first pair. An empty list yields just
	 * "]".
	 */
	private static String extendInfo(CarTaxVO carTax) {
		StringBuilder out = new StringBuilder();
		for (com.lanlarel.dd.mobile.premium.domain.ExtendInfoVO e : carTax.getExtendInfo()) {
			out.append(out.length() == 0 ? "[" : ", ").append(e.getKey()).append('=').append(e.getValue());
		}
		return out.append(']').toString();
	}
}
