/*
 * Checks the TLV helpers by building bytes from BER-TLV items and parsing them back into a table
 * keyed by the upper-case tag hex. It also checks that an ASCII amount is turned into BCD.
 */
package com.landicorp.mpos.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Hashtable;

public class TlvUtilsTest {

	@Test
	public void tagsAndLengthFormsRoundTrip() {
		// The four items cover one-byte and two-byte tags and all three length forms: 1 as a
		// single byte, 200 as 81 C8, and 300 as 82 01 2C.
		byte[] data = TlvUtils.makeTlvHex(Arrays.asList(new BERTLV("9a", new byte[] { 0x24 }),
				new BERTLV("FF21", "SN".getBytes()), new BERTLV("DF08", new byte[200]), new BERTLV("9F02", new byte[300])));
		String hex = StringUtil.bytesToHexString(data, data.length);
		assertEquals("9A0124FF2102534EDF0881C8", hex.substring(0, 24));
		// The first three headers and values take 24 hex characters, and the 200 zero bytes of
		// DF08 add 400 more, so the header of 9F02 starts at character 424.
		assertEquals("9F0282012C", hex.substring(24 + 400, 24 + 410));
		Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(data);
		// The tag was given as lower-case 9a when building, but it is looked up as 9A.
		assertArrayEquals(new byte[] { 0x24 }, tlvs.get("9A").getValueBytes());
		assertEquals("SN", new String(tlvs.get("FF21").getValueBytes()));
		assertEquals(200, tlvs.get("DF08").getLength());
		assertEquals(300, tlvs.get("9F02").getLength());
	}

	@Test
	public void parsingStopsAtAnItemRunningPastTheEnd() {
		// FF08 declares 5 value bytes but only 2 follow, so parsing keeps FF07 alone.
		Hashtable<String, BERTLV> tlvs = TlvUtils.parseTLV(ByteUtils.hexString2ByteArray("ff0701aaFF0805BBBB"));
		assertEquals(Arrays.asList("FF07"), Arrays.asList(tlvs.keySet().toArray()));
	}

	@Test
	public void amountsBecomeTwelveBcdDigits() {
		// The four ASCII digits are padded on the left to twelve digits, which is six BCD bytes.
		byte[] bcd = ByteUtils.amountVarAsc2Bcd("1234".getBytes());
		assertEquals("000000001234", StringUtil.bytesToHexString(bcd, bcd.length));
	}
}
