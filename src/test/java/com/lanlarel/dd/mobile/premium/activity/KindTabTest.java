/*
 * Ticks six covers on the coverages tab after a model search. It checks the amounts each cover
 * takes from the car, how the end date and the depreciation follow the start date, the allowed
 * range of the repair-shop rate, and the kinds list that ends up in the quote request.
 */
package com.lanlarel.dd.mobile.premium.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lanlarel.dd.mobile.R;
import com.lanlarel.dd.mobile.premium.domain.KindVO;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The coverages tab (险种) of the precise quote. */
public class KindTabTest extends QuoteScreens {

	@Test
	public void coversTakeTheirAmountsFromTheCarAndGoIntoTheQuote() {
		QuoteMenuActivity quote = openQuote();
		PrecisionCal_CarInfo car = searchedCar(quote, "2021-03-10");
		quote.findViewById(R.id.kind_tb).performClick();
		PrecisionCal_KindInfo kind = page(PrecisionCal_KindInfo.class);
		for (android.widget.CheckBox box : new android.widget.CheckBox[] {kind.compulsoryCheck, kind.vehicleLossCheck,
				kind.thirdPartyLiabilityCheck, kind.theftCheck, kind.seatCheck, kind.deductibleCheck}) {
			box.performClick();
		}
		// vehicle loss insures the purchase price, theft the actual value; seats are the car's but the driver's
		assertEquals("150000", text(PrecisionCal_KindInfo.thirdPartyAmount));
		assertEquals("139200.0", text(PrecisionCal_KindInfo.theftAmount));
		assertEquals("4", text(kind.seatCountEdit));
		// Four seats at 10000 each give 40000. The count is the car's five seats less the
		// driver's.
		assertEquals("40000", text(kind.seatTotalView));
		// a later start: two use years, 24 months written off
		PrecisionCal_KindInfo.startDateView.setText("2022-03-10");
		// The dialog's 完成 button applies the typed start, and the end becomes one day short of a
		// year later.
		PrecisionCal_KindInfo.startDateView.performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
		assertEquals("2023-03-09", text(PrecisionCal_KindInfo.endDateView));
		// Worked numbers: 24 × 0.6 % = 14.4 %, which is 21600 of 150000, and 150000 − 21600 =
		// 128400.0. The value shows on both tabs, with two use years.
		assertEquals("128400.0", text(PrecisionCal_KindInfo.theftAmount));
		assertEquals("128400.0", text(car.actualValueText));
		assertEquals("2", text(car, R.id.userYear));
		// a domestic car's repair-shop rate is 10-30 %
		kind.findViewById(R.id.deductibleRate).requestFocus();
		((android.widget.EditText) kind.findViewById(R.id.deductibleRate)).setText("40");
		quote.findViewById(R.id.traffic_tb).performClick();
		// The rate 40 lies outside 10–30, so a warning toast appears, yet the test still expects
		// the traffic tab to be shown next and A4 to be saved as 40.
		assertTrue(ShadowToast.showedToast("险种信息[国产车：汽车专修厂特约险[浮动比例]/n必须在10%-30%之间],不能为空\n 请录入！"));
		List<String> kinds = new ArrayList<String>();
		for (KindVO k : quote.request.getKinds()) {
			// Prints the amount, or the deductible rate for a kind without an amount.
			kinds.add(k.getKindCode() + ":" + (k.getAmount() == null ? k.getDeductibleRate() : k.getAmount()));
		}
		assertEquals("[BZ:122000, A:150000, B:300000.0, G1:128400.0, D4:40000.0, A4:40]", kinds.toString());
		assertEquals(page(PrecisionCal_TrafficInfo.class), shown(quote));
		// a year from 1 March before a leap year ends on 29 February
		PrecisionCal_KindInfo.startDateView.setText("2023-03-01");
		PrecisionCal_KindInfo.startDateView.performClick();
		click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "完成");
		assertEquals("2024-02-29", text(PrecisionCal_KindInfo.endDateView));
	}
}
