/*
 * Drives the precise-quote screens end to end against the test base's `backEnd`: the customer,
 * clause and joint-sale tabs, the 报价 checks, the result screen and reopening a saved order. Each
 * test opens a `QuoteMenuActivity` through the base class's helpers, fills a tab's views the way
 * an agent would, then switches tabs. The switch is what copies the tab's views into
 * `quote.request`, so the asserts on the request always come after a `tab` call. Quotes that save
 * orders are undone by the before/after pair, which counts the `orders` list and trims whatever
 * the test appended.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.common.SpinnerHelper;
import com.lanlarel.dd.mobile.jsonvo.JointSalesVO;
import com.lanlarel.dd.mobile.login.activity.EstarDdApplication;
import com.lanlarel.dd.mobile.premium.domain.OrderVO;
import com.lanlarel.dd.mobile.premium.domain.PreciseQuoteRequestVO;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXTextObject;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The precise quote's customer, clause and joint-sale tabs, the quote and its result, on the stand-in. */
public class QuoteResultTest extends QuoteScreens {

	/**
	 * Size of the `orders` list before each test; orders at this index and beyond are the test's
	 * own.
	 */
	private int orders;

	@Before
	public void keepOrders() {
		// Taken before every test, so `dropNewOrders` knows where the test's additions begin.
		orders = backEnd.list("orders").size();
	}

	/** The stand-in's orders as they were, for the quotes that add some. */
	@After
	public void dropNewOrders() {
		// Removes at index `orders` until the size is back where it was, so this relies on new
		// orders being appended at the end and on `list` returning the live, mutable list; earlier
		// orders are never touched.
		while (backEnd.list("orders").size() > orders) {
			backEnd.list("orders").remove(orders);
		}
	}

	/** Picks the spinner's item that shows the text, as the agent does. */
	private static void pick(Activity screen, int id, String text) {
		// Items are matched by `String.valueOf`, so any item whose `toString` shows the text
		// matches, and the first match wins.
		Spinner spinner = (Spinner) screen.findViewById(id);
		for (int i = 0; i < spinner.getCount(); i++) {
			if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
				spinner.setSelection(i);
				// Idling the main looper runs work the selection posted, such as the spinner's
				// item-selected listener, so the screen reacts before the next step.
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// A missing item fails the test here instead of leaving the previous selection in place
		// unnoticed.
		throw new AssertionError("no item " + text);
	}

	/** The object as the app sends it. */
	private static JsonObject sent(Object vo) {
		// Gson serialises the object's fields by their names, so tests can read values such as
		// `projectChannel` that have no getter; a null `vo` gives a JSON null and
		// `getAsJsonObject` then throws.
		return new Gson().toJsonTree(vo).getAsJsonObject();
	}

	/**
	 * Fills the customer tab, then checks the request built on leaving it; `privy` entries 1 and 2
	 * are compared, entry 0 is not.
	 */
	@Test
	public void theCustomerTabPutsTheApplicantTheInsuredTheInvoiceAndTheProjectIntoTheQuote() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_Customer customer = customer(quote, "李四", "13900139000");
		assertEquals("李四", text(customer, R.id.beibaoren_insuredName));
		assertEquals("13900139000", text(customer, R.id.beibaoren_mobile));
		// the agent's repair channels after a placeholder; a channel offers its projects
		Spinner channels = (Spinner) customer.findViewById(R.id.q_code);
		// Channels load asynchronously, so the count of 3 (placeholder plus the loaded channels)
		// is awaited before picking.
		waitUntil(() -> channels.getCount() == 3);
		assertEquals("请选择", channels.getSelectedItem());
		pick(customer, R.id.q_code, "上海大众4S店");
		// Projects appear only after a channel is picked, so the two picks must keep this order.
		pick(customer, R.id.p_code, "车商合作项目");
		// a company client may be a general VAT payer and so ask for the special VAT invoice
		pick(customer, R.id.customerType, "单位");
		pick(customer, R.id.taxPayerType, "一般纳税人");
		pick(customer, R.id.invoiceType, "增值税专用发票");
		type(customer, R.id.taxPayerNo, "91310000MA1FL0001X");
		// Leaving the customer tab is what writes the applicant, insured and VAT info into
		// `quote.request`.
		tab(quote, R.id.special_tb);
		PreciseQuoteRequestVO request = quote.request;
		assertEquals(3, request.getPrivy().size());
		assertEquals("100000", request.getPrivy().get(1).getInsuredFlag());
		assertEquals("010000", request.getPrivy().get(2).getInsuredFlag());
		// Entries 1 and 2 must carry the same name, nature, ID and phone that the `customer`
		// helper entered; only their flags differ.
		for (int i = 1; i <= 2; i++) {
			assertEquals("李四", request.getPrivy().get(i).getInsuredName());
			assertEquals("3", request.getPrivy().get(i).getInsuredNature());
			assertEquals("01", request.getPrivy().get(i).getIdentifyType());
			assertEquals("110101199003078515", request.getPrivy().get(i).getIdentifyNumber());
			assertEquals("13900139000", request.getPrivy().get(i).getMobile());
		}
		// The insured entry is marked as equal to the applicant.
		assertTrue(request.getPrivy().get(2).isEqualTb());
		assertEquals("李四", request.getVatInfo().getCompanyName());
		assertEquals("2", request.getVatInfo().getClientType());
		assertEquals("1", request.getVatInfo().getTaxPayerType());
		assertEquals("1", request.getVatInfo().getInvoiceType());
		assertEquals("91310000MA1FL0001X", request.getVatInfo().getTaxPayerNo());
		assertEquals("13900139000", request.getVatInfo().getMobile());
		// The project channel is read from the serialised request rather than through getters.
		assertEquals("PJ001", sent(request).getAsJsonObject("projectChannel").get("projectSerialNo").getAsString());
		assertEquals("RC001", sent(request).getAsJsonObject("projectChannel").get("repairChannelCode").getAsString());
	}

	/**
	 * Checks auto-renewal under agent code 31010000, paid from a bank account chosen in a popup.
	 */
	@Test
	public void aShanghaiCustomerTakesAutoRenewalOnTheInsuredsBankAccount() {
		agentOf("31010000");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_Customer customer = customer(quote, "李四", "13900139000");
		// Auto-renewal comes already checked for this agent code, with nothing clicked.
		assertTrue(((CheckBox) customer.findViewById(R.id.autoRenewal)).isChecked());
		customer.findViewById(R.id.equalPolicyHolder).performClick();
		customer.findViewById(R.id.queryBank).performClick();
		ListView banks = (ListView) customer.popupWindow.getContentView().findViewById(R.id.bank_listview);
		// Position 3 of the bank list popup picks the bank whose name and code the joined string
		// expects.
		banks.performItemClick(null, 3, 3);
		type(customer, R.id.accountEt, "6217000010001234567");
		tab(quote, R.id.special_tb);
		JsonObject renewal = sent(quote.request).getAsJsonObject("autoRenewal");
		// The eight fields are joined into one string, so a mismatch shows every field at once.
		assertEquals("1|李四|中国建设银行|105|6217000010001234567|01|110101199003078515|13900139000", String.join("|",
				renewal.get("isAcceptAutoRenewal").getAsString(), renewal.get("accountName").getAsString(), renewal.get("bankName").getAsString(),
				renewal.get("bankCode").getAsString(), renewal.get("accountNo").getAsString(), renewal.get("identifyType").getAsString(),
				renewal.get("identifyNumber").getAsString(), renewal.get("phoneNumber").getAsString()));
	}

	/**
	 * Checks that applicant data copied from the car owner then flows on to the insured under
	 * agent code 34010000.
	 */
	@Test
	public void anAnhuiApplicantTakenFromTheCarOwnerPassesItsValidityAndOccupationToTheInsured() {
		agentOf("34010000");
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		// The owner is entered on the car tab; ticking `relationCar` later copies these three
		// values.
		type(car, R.id.passportOwner, "上海赵氏贸易有限公司");
		pick(car, R.id.identifyType, "组织机构代码证");
		type(car, R.id.idNumber, "12345678-8");
		// The customer tab must be shown before its activity is fetched through `page`.
		tab(quote, R.id.customertb);
		PrecisionCal_Customer customer = page(PrecisionCal_Customer.class);
		CheckBox owner = (CheckBox) customer.findViewById(R.id.relationCar);
		owner.performClick();
		assertTrue(owner.isChecked());
		assertEquals("上海赵氏贸易有限公司", text(customer, R.id.toubaoren_insuredName));
		assertEquals("07", SpinnerHelper.getSelectedValue((Spinner) customer.findViewById(R.id.toubaoren_legal_identifyType)));
		assertEquals("12345678-8", text(customer, R.id.toubaoren_appCertificateNum));
		type(customer, R.id.tbr_faren_identifyStartDate, "2015-01-01");
		// Ticking long-term sets the applicant's ID end date, which reaches the insured as
		// 9999-12-31.
		customer.findViewById(R.id.tbr_faren_number_is_long_term).performClick();
		pick(customer, R.id.toubaoren_occupation, "单位负责人");
		// `relationShip` copies the applicant's ID type, validity dates and occupation into the
		// insured's fields, as the next four asserts show.
		customer.findViewById(R.id.relationShip).performClick();
		assertEquals("07", SpinnerHelper.getSelectedValue((Spinner) customer.findViewById(R.id.beibaoren_legal_identifyType)));
		assertEquals("2015-01-01", text(customer, R.id.bbr_faren_identifyStartDate));
		assertEquals("9999-12-31", text(customer, R.id.bbr_faren_identifyEndDate));
		assertEquals("1", SpinnerHelper.getSelectedValue((Spinner) customer.findViewById(R.id.beibaoren_occupation)));
		tab(quote, R.id.special_tb);
		// Entry 1 of `privy` is the applicant, read here in its serialised form.
		JsonObject applicant = sent(quote.request.getPrivy().get(1));
		assertEquals("100000|上海赵氏贸易有限公司|4|07|12345678-8|2015-01-01|9999-12-31|1", String.join("|", applicant.get("insuredFlag").getAsString(),
				applicant.get("insuredName").getAsString(), applicant.get("insuredNature").getAsString(), applicant.get("identifyType").getAsString(),
				applicant.get("identifyNumber").getAsString(), applicant.get("identifyStartDate").getAsString(),
				applicant.get("identifyEndDate").getAsString(), applicant.get("occupation").getAsString()));
	}

	/** The message of the check's dialog once 报价 is clicked with the car owner's ID, none when it passes. */
	private static String ownerChecked(String makeCompany, String idType, String idNumber) {
		// Each call sets the agent and builds a fresh quote screen, so the cases in a table do not
		// share state.
		agentOf(makeCompany);
		// Gives the new screen an empty static `childActivities` list instead of the one an
		// earlier screen filled.
		QuoteMenuActivity.childActivities = new ArrayList<Activity>();
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = page(PrecisionCal_CarInfo.class);
		type(car, R.id.passportOwner, "王五");
		pick(car, R.id.identifyType, idType);
		type(car, R.id.idNumber, idNumber);
		// Cleared so that a null latest dialog means this click raised none, rather than one left
		// over from an earlier case.
		ShadowAlertDialog.reset();
		quote.findViewById(R.id.actionBut).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? null : shadowOf(dialog).getMessage().toString();
	}

	/**
	 * Each case is agent code, ID type, ID number and the expected dialog message, or null when
	 * quoting goes through.
	 */
	@Test
	public void quotingChecksTheOwnersIdNumberOutsideShanghaiAndAnOrganisationCodesCheckDigit() {
		String wrongId = "[车主信息]中请录入正确的证件号码";
		String wrongCode = "您输入的组织机构代码不正确，请核对后再输入。";
		// The ID check rejects only under 31000000; 31010000 and 31090000 accept the same number.
		// The two 31000000 ID cases differ only in the last digit. The organisation-code cases
		// differ in the check character or in where the hyphen sits.
		String[][] cases = { { "31000000", "身份证", "310101198506010010", wrongId }, { "31000000", "身份证", "310101198506010013", null },
				{ "31010000", "身份证", "310101198506010010", null }, { "31090000", "身份证", "310101198506010010", null },
				{ "31000000", "组织机构代码证", "12345678-9", wrongCode }, { "31000000", "组织机构代码证", "12345678-8", null },
				{ "31000000", "组织机构代码证", "D2143569-0", wrongCode }, { "31000000", "组织机构代码证", "D2143569X", null },
				{ "31000000", "组织机构代码证", "1234567-88", wrongCode } };
		for (String[] c : cases) {
			// The case itself is the failure message, so a failing row names its inputs.
			assertEquals(String.join(" ", c), c[3], ownerChecked(c[0], c[1], c[2]));
		}
	}

	/**
	 * Checks the branch's clause list, editing a clause in its dialog, and what the request holds
	 * after leaving the tab.
	 */
	@Test
	public void theClauseTabListsTheBranchsClausesAndSavesTheCheckedOnesAsEdited() {
		QuoteMenuActivity quote = openQuote();
		tab(quote, R.id.special_tb);
		ListView clauses = (ListView) page(PrecisionCal_Special.class).findViewById(R.id.lv_clause);
		// The adapter is set only once the clauses arrive, so rows are read after waiting for it.
		waitUntil(() -> clauses.getAdapter() != null);
		String[] rows = { "商业险特别约定条款", "T0001", "T0002", "交强险特别约定条款", "TC0001" };
		for (int i = 0; i < rows.length; i++) {
			View row = clauses.getAdapter().getView(i, null, clauses);
			// Rows 0 and 3 are section headers with their own text view; `i % 3 == 0` picks the
			// header view for exactly those two of the five rows.
			assertEquals(rows[i], ((TextView) row.findViewById(i % 3 == 0 ? R.id.textView_aqcss : R.id.textView1_1121)).getText().toString());
		}
		((CheckBox) clauses.getAdapter().getView(2, null, clauses).findViewById(R.id.checkBox1_1111)).performClick();
		// a clause the branch lets change is edited in its dialog
		View driver = clauses.getAdapter().getView(1, null, clauses);
		((CheckBox) driver.findViewById(R.id.checkBox1_1111)).performClick();
		// `top_14` opens the edit dialog for the row's clause, prefilled with its text.
		driver.findViewById(R.id.top_14).performClick();
		PrecisionCal_Special special = page(PrecisionCal_Special.class);
		assertEquals("本保单指定驾驶员为：", ((EditText) special.dialog.findViewById(R.id.et)).getText().toString());
		((EditText) special.dialog.findViewById(R.id.et)).setText("本保单指定驾驶员为：李四");
		// `btn1` saves the edited text into the clause.
		special.dialog.findViewById(R.id.btn1).performClick();
		// Leaving the clause tab writes the checked clauses into `engage`.
		tab(quote, R.id.union_tb);
		// Each checked clause is sent as two entries, title with clause number 1 and text with
		// number 2, and in list order: T0001 comes before T0002 even though T0002 was checked
		// first.
		String[][] sent = { { "T0001", "指定驾驶员", "1" }, { "T0001", "本保单指定驾驶员为：李四", "2" }, { "T0002", "指定行驶区域", "1" },
				{ "T0002", "本车仅在上海市行政区域内行驶。", "2" } };
		assertEquals(sent.length, quote.request.getEngage().size());
		for (int i = 0; i < sent.length; i++) {
			assertEquals(sent[i][0], quote.request.getEngage().get(i).getClauseCode());
			assertEquals(sent[i][1], quote.request.getEngage().get(i).getClauseDesc());
			assertEquals(sent[i][2], quote.request.getEngage().get(i).getClauseNo());
		}
		// an edited clause that needs underwriting makes the quote special
		assertEquals("1", sent(quote.request).get("isSpecial").getAsString());
	}

	/**
	 * Checks pricing of two joint-sale formulas, the agent fields of one, and how both are saved
	 * into the request.
	 */
	@Test
	public void theJointSaleTabPricesTheChosenFormulasWithTheirAgentAndSavesThem() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		tab(quote, R.id.union_tb);
		PrecisionCal_Union union = page(PrecisionCal_Union.class);
		// One grid per joint-sale product loads into `formulaContainer`; the test waits for both.
		waitUntil(() -> union.formulaContainer.getChildCount() == 2);
		GridView eyz = (GridView) union.formulaContainer.getChildAt(1);
		// Item 1 of the second grid is the formula whose code, EYZ02, is asserted at the end.
		eyz.performItemClick(null, 1, 1);
		settle();
		assertEquals("100", text(union, R.id.union_textview6));
		assertEquals("110000", text(union, R.id.union_textview3));
		union.findViewById(R.id.union_plus1).performClick();
		// One plus click raises the count from 1 to 2, and the line price becomes 2 × 100 = 200.0.
		assertEquals("2", text(union, R.id.union_count));
		assertEquals("200.0", text(union, R.id.uniondetail_eyzdetail_textview2));
		((GridView) union.findViewById(R.id.uniondetail_yej_formulagrid)).performItemClick(null, 0, 0);
		settle();
		assertEquals("30", text(union, R.id.union_textview8));
		// the insured of the customer tab, and an agent with its shadow agent and agreement
		((CheckBox) union.findViewById(R.id.uniondetail_textview19)).setChecked(true);
		assertEquals("李四", text(union, R.id.uniondetail_textview21));
		((CheckBox) union.findViewById(R.id.uniondetail_eyzdetail_checkbox5)).setChecked(true);
		pick(union, R.id.uniondetail_eyzdetail_spinner2_tozk_eyz, "兼业代理业务");
		type(union, R.id.uniondetail_eyzdetail_edittext2, "DL3101001");
		// Clicking this button fills the spinner that `spinner3` then picks from, so `settle` must
		// run before that pick.
		union.findViewById(R.id.uniondetail_button37_eyz).performClick();
		settle();
		pick(union, R.id.uniondetail_eyzdetail_spinner3_tozk_eyz, "李四");
		pick(union, R.id.uniondetail_eyzdetail_spinner5_tozk_eyz, "兼业代理协议");
		// Leaving the joint-sale tab is what writes `jointSaleFlag` and `jointSales`.
		tab(quote, R.id.customertb);
		assertEquals("1", quote.request.getJointSaleFlag());
		JointSalesVO accident = quote.request.getJointSales().get(0);
		// Some fields, `handler2Name` and `businessNature2`, are read from the JSON; the rest come
		// through getters.
		assertEquals("EYZ|EYZ02|2|1|3|DL3101001|S3101001|李四|1|XY31010003", String.join("|", accident.getJoinRiskCode(), accident.getFormulaCode(),
				String.valueOf(accident.getBuyNum()), accident.getIsAgentMode(), accident.getBusinessNature(), accident.getBtbChannelCode(),
				accident.getHandler2Code(), sent(accident).get("handler2Name").getAsString(), sent(accident).get("businessNature2").getAsString(),
				accident.getAgreementNo()));
		assertEquals("李四", accident.getInsuredJointVO().getName());
		assertEquals("110101199003078515", accident.getInsuredJointVO().getIdentityNo());
		assertEquals("1", accident.getInsuredJointVO().getSameToVehicle());
		// The second formula stays at one unit and without agent mode.
		JointSalesVO luggage = quote.request.getJointSales().get(1);
		assertEquals("YEJ|YEJ01|1|0", String.join("|", luggage.getJoinRiskCode(), luggage.getFormulaCode(), String.valueOf(luggage.getBuyNum()),
				luggage.getIsAgentMode()));
	}

	/**
	 * Each case is agent code, applicant name, phone, ID number and the expected toast, or null
	 * when quoting proceeds.
	 */
	@Test
	public void guangxiAndSichuanCheckTheApplicantsNamePhoneAndIdNumberOnQuoting() {
		String id = "110101199003078515";
		// 166 numbers pass under 45010000 but fail under 51010000, which accepts 177; a 199 number
		// fails under 45010000; the bad ID differs from the good one only in its last digit.
		String[][] cases = { { "45010000", "A", "13900139000", id, "请输入正确的投保人姓名" }, { "45010000", "李四", "", id, "请录入投保人电话" },
				{ "45010000", "李四", "19900139000", id, "投保人手机号码格式错误" }, { "45010000", "李四", "13900139000", "110101199003078510", "投保人证件号码错误" },
				{ "45010000", "李四", "16600139000", id, null }, { "51010000", "李四", "16600139000", id, "投保人电话格式错误" },
				{ "51010000", "李四", "17700139000", id, null } };
		QuoteMenuActivity quote = null;
		for (String[] c : cases) {
			// A new screen is built only when the agent code changes, so cases with the same code
			// reuse one screen and only retype the three fields.
			if (quote == null || !c[0].equals(quote.companyCode)) {
				agentOf(c[0]);
				QuoteMenuActivity.childActivities = new ArrayList<Activity>();
				quote = openQuote();
				customer(quote, "李四", "13900139000");
				ready(quote);
			}
			PrecisionCal_Customer customer = page(PrecisionCal_Customer.class);
			type(customer, R.id.toubaoren_insuredName, c[1]);
			type(customer, R.id.toubaoren_mobile, c[2]);
			type(customer, R.id.toubaoren_identifyNumber, c[3]);
			ShadowToast.reset();
			quote.findViewById(R.id.actionBut).performClick();
			settle();
			assertEquals(String.join(" ", c), c[4], ShadowToast.getTextOfLatestToast());
			// Exactly one outcome per case: a toast means no result activity was started, and no
			// toast means one was.
			assertEquals(c[4] == null, shadowOf(quote).getNextStartedActivity() != null);
		}
	}

	/**
	 * Traces the premiums: business 1800 + 900 + 405 = 3105; the screen's total 3105 + 950 + 300 =
	 * 4355; the order's `sumPremium` is 3105 + 950 = 4055.00, without the 300.
	 */
	@Test
	public void theResultShowsThePremiumsTheStandInComputedAndReQuotesAtTheExpectedDiscount() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		PrecisionCal_End end = quoted(quote);
		// BZ 950; A 1.2 % of 150000 = 1800; B 0.3 % of 300000 = 900; M 15 % of both = 405; tax 300
		assertEquals(lastOrder().get("orderNo").getAsString(), text(end, R.id.orderNo));
		assertEquals("标准保费:3105 元", text(end, R.id.benchPremium));
		assertEquals("3105 元", text(end, R.id.businessPremium));
		assertEquals("950.00 元", text(end, R.id.trafficPremium));
		assertEquals("4355 元", text(end, R.id.sumPremium));
		assertEquals("李四", text(end, R.id.insured_name));
		assertEquals("4055.00", lastOrder().get("sumPremium").getAsString());
		assertEquals("沪A12345", lastOrder().getAsJsonObject("request").getAsJsonObject("car").get("licenseNo").getAsString());
		// online sales (网销) come 5 % cheaper
		end.findViewById(R.id.ddk_Radio).performClick();
		// 3105 × 0.95 = 2949.75.
		assertEquals("2949.75 元", text(end, R.id.businessPremium));
		end.findViewById(R.id.ddh_Radio).performClick();
		// An expected rate of 10 re-quotes business at 3105 × 0.90 = 2794.5, so the order's
		// `sumPremium` becomes 2794.5 + 950 = 3744.50.
		type(end, R.id.expect_discount_rate, "10");
		end.findViewById(R.id.discount_fee_btn).performClick();
		waitUntil(() -> "报价成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2794.5 元", text(end, R.id.businessPremium));
		assertEquals("90.00 %", text(end, R.id.disCount));
		// The re-quote updates the same order number rather than adding an order.
		assertEquals(text(end, R.id.orderNo), lastOrder().get("orderNo").getAsString());
		assertEquals("3744.50", lastOrder().get("sumPremium").getAsString());
	}

	/**
	 * Each tapped view starts an activity, which is built from the next started intent and checked
	 * on its own.
	 */
	@Test
	public void theResultOpensTheKindDetailsTheCoefficientsTheViolationsAndTheItems() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		PrecisionCal_End end = quoted(quote);
		// two violations of the plate: three risk stars
		assertEquals(View.VISIBLE, end.findViewById(R.id.star_layout).getVisibility());
		ListView kinds = (ListView) end.findViewById(R.id.privy_layout);
		kinds.performItemClick(null, 1, 1);
		PrecisionCal_End_More more = Robolectric.buildActivity(PrecisionCal_End_More.class, shadowOf(end).getNextStartedActivity()).setup().get();
		assertEquals("1800.00 元", text(more, R.id.premium_end_more));
		// 1710.00 is 95 % of the 1800.00 above.
		assertEquals("1710.00元", text(more, R.id.end_more_premium2));
		end.findViewById(R.id.agent_tip).performClick();
		FloatingCoefficientInformation coefficients = Robolectric.buildActivity(FloatingCoefficientInformation.class, shadowOf(end).getNextStartedActivity()).setup().get();
		assertEquals("1.20", text(coefficients, R.id.profit_rate14));
		assertEquals("交通违法2次", text(coefficients, R.id.profit_reason14));
		end.findViewById(R.id.phone_tip).performClick();
		ViolationInformation violations = Robolectric.buildActivity(ViolationInformation.class, shadowOf(end).getNextStartedActivity()).setup().get();
		// The violation list shows the same two violations counted in the coefficient reason.
		assertEquals(2, ((ListView) violations.findViewById(R.id.lv_veh_violation_info)).getAdapter().getCount());
		end.findViewById(R.id.reinsure_info).performClick();
		CalItemviewActivity items = Robolectric.buildActivity(CalItemviewActivity.class, shadowOf(end).getNextStartedActivity()).setup().get();
		assertEquals(View.VISIBLE, items.findViewById(R.id.risk_time).getVisibility());
	}

	/**
	 * Checks that the result screen's share popup sends the same quote text by SMS and through the
	 * WeChat SDK.
	 */
	@Test
	public void theResultSharesTheQuoteTextBySmsToTheInsuredAndByWeChat() throws Exception {
		List<BaseReq> shares = new ArrayList<BaseReq>();
		// The application's private `wxApi` is replaced by reflection with a proxy that records
		// requests instead of sending them.
		Field wxApi = EstarDdApplication.class.getDeclaredField("wxApi");
		wxApi.setAccessible(true);
		// The handler answers every call with a Boolean: true after recording a `sendReq`, false
		// for every other call. It therefore suits only methods that return boolean or nothing.
		wxApi.set(EstarDdApplication.getInstance(), Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] { IWXAPI.class },
				(proxy, method, args) -> method.getName().equals("sendReq") && shares.add((BaseReq) args[0])));
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "13900139000");
		PrecisionCal_End end = quoted(quote);
		// The text names the insured, plate, order number and the 4055.00 total.
		String message = "尊敬的李四：您的车辆沪A12345的报价单" + text(end, R.id.orderNo) + "保费合计4055.00元。";
		end.findViewById(R.id.electronic_btn).performClick();
		// The popup shows asynchronously, so each option is clicked only after it is showing.
		waitUntil(() -> end.popupWindow.isShowing());
		end.popupOptionTwo.performClick();
		// Option two opens an SMS to the insured's phone, with the text in `sms_body`.
		Intent sms = shadowOf(end).getNextStartedActivity();
		assertEquals("smsto:13900139000", sms.getDataString());
		assertEquals(message, sms.getStringExtra("sms_body"));
		end.findViewById(R.id.electronic_btn).performClick();
		waitUntil(() -> end.popupWindow.isShowing());
		end.popupOptionOne.performClick();
		// Option one's request is the first one the proxy recorded, and it carries the same text.
		assertEquals(message, ((WXTextObject) ((SendMessageToWX.Req) shares.get(0)).message.mediaObject).text);
	}

	/**
	 * An online sale whose quote lacks a phone is sent back to the customer tab, then transferred
	 * to a proposal.
	 */
	@Test
	public void anOnlineSaleWithoutThePhonesGoesBackToTheCustomerTabToTransfer() {
		QuoteMenuActivity quote = openQuote();
		customer(quote, "李四", "");
		PrecisionCal_End end = quoted(quote);
		end.findViewById(R.id.ddk_Radio).performClick();
		end.findViewById(R.id.next_btn).performClick();
		assertEquals("网销转投保单时投保人和被保人电话号码必录", ShadowToast.getTextOfLatestToast());
		// The result screen closes with code 22; `answer` hands that result and intent back to the
		// quote screen.
		assertEquals(22, shadowOf(end).getResultCode());
		answer(quote, end.getIntent(), end);
		assertEquals("转投保单", text(quote, R.id.actionBut));
		assertEquals(page(PrecisionCal_Customer.class), shown(quote));
		// with the phones typed in, the quote screen asks how to transfer it (the proposal step)
		type(page(PrecisionCal_Customer.class), R.id.toubaoren_mobile, "13900139000");
		quote.findViewById(R.id.actionBut).performClick();
		assertEquals("转投保单提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// 转投保单并提交核保: the online-sale quote becomes a proposal in underwriting, its number shown
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		AlertDialog number = dialog("转投保单提示");
		assertEquals("投保单号为:\n" + lastOrder().get("proposalNo").getAsString(), ((TextView) shadowOf(number).getView()).getText().toString());
		// The saved order is marked with underwriting status 9 and risk code DDG.
		assertEquals("9|DDG", lastOrder().get("underWriteStatus").getAsString() + "|" + lastOrder().get("riskCode").getAsString());
	}

	/**
	 * Quotes with a company insured, a clause and a joint sale, then reopens the order from the
	 * order list and unlocks it for changes.
	 */
	@Test
	public void anOrderQuotedOnThePhoneReopensWithItsTabsFilledAndOpensForChanges() {
		QuoteMenuActivity quote = openQuote();
		tab(quote, R.id.customertb);
		PrecisionCal_Customer customer = page(PrecisionCal_Customer.class);
		pick(customer, R.id.invoiceHead, "同被保险人");
		pick(customer, R.id.customerType, "单位");
		pick(customer, R.id.taxPayerType, "小规模纳税人");
		type(customer, R.id.toubaoren_insuredName, "李四");
		type(customer, R.id.toubaoren_identifyNumber, "110101199003078515");
		// `beibaoleixin_dept` switches the insured to a company, which brings up the certificate
		// field filled next.
		customer.findViewById(R.id.beibaoleixin_dept).performClick();
		type(customer, R.id.beibaoren_insuredName, "上海赵氏贸易有限公司");
		type(customer, R.id.beibaoren_appCertificateNum, "12345678-8");
		type(customer, R.id.taxPayerNo, "91310000MA1FL0001X");
		tab(quote, R.id.special_tb);
		ListView clauses = (ListView) page(PrecisionCal_Special.class).findViewById(R.id.lv_clause);
		waitUntil(() -> clauses.getAdapter() != null);
		((CheckBox) clauses.getAdapter().getView(2, null, clauses).findViewById(R.id.checkBox1_1111)).performClick();
		tab(quote, R.id.union_tb);
		PrecisionCal_Union union = page(PrecisionCal_Union.class);
		waitUntil(() -> union.formulaContainer.getChildCount() == 2);
		((GridView) union.formulaContainer.getChildAt(1)).performItemClick(null, 0, 0);
		settle();
		// the joint sale's insured typed in: not the quote's insured
		type(union, R.id.uniondetail_textview21, "赵六");
		type(union, R.id.uniondetail_textview26, "310101198001010016");
		// the joint sale's name and price go with the quote to its result
		PrecisionCal_End end = quoted(quote);
		assertEquals("驾乘意外险基础款", text(end, R.id.eyz_name));
		// 4405 is the 4355 quote total plus the joint sale's 50.
		assertEquals("4405元", text(end, R.id.total_money));
		String orderNo = lastOrder().get("orderNo").getAsString();

		// 查看 in the order list's popup opens it to view, 修改 then opens it for changes
		VehMenuActivity menu = Robolectric.buildActivity(VehMenuActivity.class).setup().get();
		// The order list is reached from the vehicle menu's 订单查询 entry, as an agent would.
		PremiumJobsTest.withText(menu.getWindow().getDecorView(), "订单查询").performClick();
		PrecisionCalIndexActivity index = Robolectric.buildActivity(PrecisionCalIndexActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
		waitUntil(() -> index.orderAdapter != null);
		int row = 0;
		// Scans rows until the quoted order is found; if it were absent, `getItem` would
		// eventually run past the list.
		while (!orderNo.equals(((OrderVO) index.orderAdapter.getItem(row)).getOrderNo())) {
			row++;
		}
		// The row's button opens the filter popup whose 查看 entry is clicked next.
		index.orderAdapter.getView(row, null, index.orderList).findViewById(R.id.confirm_button).performClick();
		((View) PremiumJobsTest.withText(index.filterPopup.getContentView(), "查看").getParent()).performClick();
		QuoteMenuActivity.childActivities = new ArrayList<Activity>();
		QuoteMenuActivity reopened = Robolectric.buildActivity(QuoteMenuActivity.class, shadowOf(index).getNextStartedActivity()).setup().get();
		settle();
		// An order opened to view shows 修改 instead of 报价.
		assertEquals("修改", text(reopened, R.id.actionBut));
		// the clause list is loaded before the tabs change (a change saves the checked clauses shown)
		ListView savedClauses = (ListView) page(PrecisionCal_Special.class).findViewById(R.id.lv_clause);
		waitUntil(() -> savedClauses.getAdapter() != null);
		// Switching tabs saves the checked clauses shown, so the clause adapter must have loaded
		// first or the saved clause would be lost.
		tab(reopened, R.id.customertb);
		PrecisionCal_Customer saved = page(PrecisionCal_Customer.class);
		assertEquals("李四", text(saved, R.id.toubaoren_insuredName));
		assertEquals("上海赵氏贸易有限公司", text(saved, R.id.beibaoren_insuredName));
		assertEquals("上海赵氏贸易有限公司", text(saved, R.id.companyName));
		assertEquals("2", SpinnerHelper.getSelectedValue((Spinner) saved.findViewById(R.id.taxPayerType)));
		// Viewing keeps fields read-only until 修改 is pressed.
		assertTrue(!saved.findViewById(R.id.toubaoren_insuredName).isEnabled());
		assertTrue(((CheckBox) savedClauses.getAdapter().getView(2, null, savedClauses).findViewById(R.id.checkBox1_1111)).isChecked());
		tab(reopened, R.id.union_tb);
		settle();
		assertEquals("1", text(page(PrecisionCal_Union.class), R.id.union_count));
		assertEquals("50", text(page(PrecisionCal_Union.class), R.id.union_textview6));
		assertEquals("赵六", text(page(PrecisionCal_Union.class), R.id.uniondetail_textview21));
		// Clicking 修改 unlocks the order, turns the button back into 报价 and enables the fields.
		reopened.findViewById(R.id.actionBut).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("当前订单可修改", ShadowToast.getTextOfLatestToast());
		assertEquals("报价", text(reopened, R.id.actionBut));
		assertTrue(saved.findViewById(R.id.toubaoren_insuredName).isEnabled());
	}
}
