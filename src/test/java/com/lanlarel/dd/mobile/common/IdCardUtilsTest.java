/*
 * Checks identity-number validation for both forms: the 15-digit date, and the 18-digit check
 * character, province code and length.
 */
package com.lanlarel.dd.mobile.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardUtilsTest {

	@Test
	public void fifteenDigitNumbersCarryAYearOfThe1900s() {
		assertTrue(IdCardUtils.isValid("310101850101123"));
		// Month 13 makes the date invalid.
		assertFalse(IdCardUtils.isValid("310101851301123"));
	}

	@Test
	public void eighteenDigitNumbersNeedTheirCheckCharacterAndProvince() {
		assertTrue(IdCardUtils.isValid("11010519491231002X"));
		// The same digits fail with a wrong check character, an unknown province, or 16 digits.
		assertFalse(IdCardUtils.isValid("110105194912310021"));
		assertFalse(IdCardUtils.isValid("99010519491231002X"));
		assertFalse(IdCardUtils.isValid("1101051949123100"));
	}
}
