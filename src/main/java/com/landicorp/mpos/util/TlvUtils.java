/*
 * Encodes a list of BERTLV items into the reader's byte stream and decodes a reply back into a
 * table keyed by tag. makeTlvHex writes tag bytes, length bytes and value for each item in list
 * order. parseTLV walks the bytes once, reading tag, then length, then value.
 */
package com.landicorp.mpos.util;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * BER-TLV as the reader speaks it. A tag whose first byte has the low five bits all set goes on
 * while a following byte has its top bit set (FF21 and 9F02 are two bytes, 9A is one). A length
 * below 0x80 is one byte; longer ones are 0x81 n or 0x82 n n.
 */
public class TlvUtils {

	public static byte[] makeTlvHex(List<BERTLV> tlvs) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (BERTLV tlv : tlvs) {
			byte[] tag = ByteUtils.hexString2ByteArray(tlv.tag);
			out.write(tag, 0, tag.length);
			int length = tlv.getLength();
			// Length 300 (0x12C) is written 82 01 2C, 200 is written 81 C8 and 5 is written 05,
			// because write(int) keeps only the low byte.
			if (length > 0xFF) {
				out.write(0x82);
				out.write(length >> 8);
			} else if (length > 0x7F) {
				out.write(0x81);
			}
			out.write(length);
			out.write(tlv.getValueBytes(), 0, length);
		}
		return out.toByteArray();
	}

	/**
	 * Items keyed by upper-case hex tag, a later one replacing an earlier one with the same tag.
	 * Parsing stops at an item that runs past the end, so the table holds the items before it.
	 */
	public static Hashtable<String, BERTLV> parseTLV(byte[] data) {
		Hashtable<String, BERTLV> tlvs = new Hashtable<String, BERTLV>();
		int i = 0;
		while (data != null && i < data.length) {
			int tagStart = i;
			if ((data[i++] & 0x1F) == 0x1F) {
				// For 9F 02 the loop reads 02, finds its top bit clear and stops after it, so the
				// tag is 9F02.
				while (i < data.length && (data[i++] & 0x80) != 0) {
				}
			}
			// A tag that ends the data with no length byte after it stops parsing.
			if (i >= data.length) {
				break;
			}
			String tag = StringUtil.bytesToHexString(Arrays.copyOfRange(data, tagStart, i), i - tagStart);
			int length = data[i++] & 0xFF;
			if (length >= 0x80) {
				int count = length - 0x80;
				length = 0;
				// For 82 01 2C the count is 2 and the length builds to 0x012C = 300.
				for (int k = 0; k < count && i < data.length; k++) {
					length = length << 8 | data[i++] & 0xFF;
				}
			}
			// A long length field can shift into the sign bit and go negative; that, or a value
			// running past the end, stops parsing.
			if (length < 0 || i + length > data.length) {
				break;
			}
			tlvs.put(tag, new BERTLV(tag, Arrays.copyOfRange(data, i, i + length)));
			i += length;
		}
		return tlvs;
	}
}
