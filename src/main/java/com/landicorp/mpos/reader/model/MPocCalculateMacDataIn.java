/*
 * Gathers the inputs for a MAC calculation on the reader and packs each non-null field into a
 * BER-TLV item in a fixed order.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

public class MPocCalculateMacDataIn implements MPosPackTLVInterface {
	/**
	 * The boxed Byte fields use null to mean not set, so they can be left out of the TLV list.
	 */
	private Byte manufacturerCode;
	private byte[] formatMacBlock;
	private byte[] macDataIn;
	private byte[] random;
	private Byte macKeyIndex;

	public Byte getManufacturerCode() {
		return manufacturerCode;
	}
	
	public void setManufacturerCode(Byte manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}
	
	public byte[] getFormatMacBlock() {
		return formatMacBlock;
	}
	public void setFormatMacBlock(byte[] formatMacBlock) {
		this.formatMacBlock = formatMacBlock;
	}
	
	public byte[] getMacDataIn() {
		return macDataIn;
	}
	public void setMacDataIn(byte[] macDataIn) {
		this.macDataIn = macDataIn;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public Byte getMacKeyIndex() {
		return macKeyIndex;
	}

	public void setMacKeyIndex(Byte macKeyIndex) {
		this.macKeyIndex = macKeyIndex;
	}

	@Override
	public List<BERTLV> toTLVs() {
		// The order is FF1C, FF19, FF10, FF40, FF43, and an object with nothing set yields an
		// empty list. Byte fields become one-byte values; array fields pass through as set, with
		// no length checks.
		List<BERTLV> tlvs = new ArrayList<BERTLV>();
		if (getManufacturerCode() != null)
			tlvs.add(new BERTLV("FF1C", new byte[]{getManufacturerCode().byteValue()}));
		if (getFormatMacBlock() != null)
			tlvs.add(new BERTLV("FF19", getFormatMacBlock()));
		if (getMacDataIn() != null)
			tlvs.add(new BERTLV("FF10", getMacDataIn()));
		if (getRandom() != null)
			tlvs.add(new BERTLV("FF40", getRandom()));
		if (getMacKeyIndex() != null)
			tlvs.add(new BERTLV("FF43", new byte[]{getMacKeyIndex().byteValue(),}));
		return tlvs;
	}

	
}
