/*
 * Holds one tag and value pair, which TlvUtils.makeTlvHex encodes by reading the package-visible
 * tag field.
 */
package com.landicorp.mpos.util;

/**
 * One BER-TLV item: the tag as upper-case hex text (for example "FF21" or "9A") and its value.
 */
public class BERTLV {

	final String tag;

	private final byte[] value;

	/** A null value is taken as an empty one. */
	public BERTLV(String hexTag, byte[] value) {
		this.tag = hexTag.toUpperCase();
		// The given array is kept, not copied, so later changes to it show in getValueBytes and
		// getLength.
		this.value = value == null ? new byte[0] : value;
	}

	public byte[] getValueBytes() {
		return value;
	}

	public int getLength() {
		return value.length;
	}
}
