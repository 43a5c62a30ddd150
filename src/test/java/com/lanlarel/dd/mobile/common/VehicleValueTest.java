/*
 * Pins the use-year count and the vehicle actual value of BaseActivity with worked dates. The
 * class runs under Robolectric so that BaseActivity can be created directly.
 */
package com.lanlarel.dd.mobile.common;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the precise quote's car and coverages tabs rest on: use years and actual value. */
@RunWith(RobolectricTestRunner.class)
public class VehicleValueTest {

	private static Date day(String date) throws Exception {
		return new SimpleDateFormat("yyyy-MM-dd").parse(date);
	}

	@Test
	public void useYearsCountWholeYearsFromTheEnrollDateAndElevenMonthsAsTheFirst() {
		// Eleven months already count as one year. After that a year counts only once its day is
		// reached, so 2018-03-10 gives 2 on 2021-03-09 and 3 on 2021-03-10.
		assertEquals("1", BaseActivity.compareDates("2020-01-05", "2020-12-05"));
		assertEquals("0", BaseActivity.compareDates("2020-03-10", "2021-02-09"));
		assertEquals("1", BaseActivity.compareDates("2020-03-10", "2021-02-10"));
		assertEquals("2", BaseActivity.compareDates("2018-03-10", "2021-03-09"));
		assertEquals("3", BaseActivity.compareDates("2018-03-10", "2021-03-10"));
		// An empty enroll date gives 0.
		assertEquals("0", BaseActivity.compareDates("", "2021-03-10"));
	}

	@Test
	public void theActualValueWritesOffTheMonthlyRateOfTheCarsClassUpToEightyPercent() throws Exception {
		BaseActivity quote = new BaseActivity();
		// a family car: 0.6 % a month, a month less when the day is not reached
		assertEquals(128400.0, quote.calculateVehiclePrice(150000, "85", 5, "A0", 0, day("2019-03-10"), day("2021-03-10")), 0);
		assertEquals(129300.0, quote.calculateVehiclePrice(150000, "85", 5, "A0", 0, day("2019-03-10"), day("2021-03-09")), 0);
		// a company's bus of more than nine seats: 0.9 % a month
		assertEquals(117600.0, quote.calculateVehiclePrice(150000, "83", 20, "A0", 0, day("2019-03-10"), day("2021-03-10")), 0);
		// The bus above is 24 × 0.9 % = 21.6 %, giving 117600. Here 150 months at 0.6 % would be
		// 90 %, so the 80 % cap leaves 30000.
		assertEquals(30000.0, quote.calculateVehiclePrice(150000, "85", 5, "A0", 0, day("2008-09-10"), day("2021-03-10")), 0);
		// With no enroll date there is no write-off.
		assertEquals(150000.0, quote.calculateVehiclePrice(150000, "85", 5, "A0", 0, null, day("2021-03-10")), 0);
	}
}
