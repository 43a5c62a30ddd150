/*
 * Holds the inputs for an online PIN entry request and packs them into BER-TLV items via toTLVs.
 * Every field is optional: a null field is left out, and the rest are emitted in a fixed order
 * under FF1C, FF18, FF04, FF40, FF42, FF05 and finally FF03 for pan. Byte arrays are passed on as
 * stored, with no length check.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入联机PIN参数
 * 
 */
public class MPosInputPinDataIn implements MPosPackTLVInterface {
	private Byte manufacturerCode; // 应用方类型码
	private byte[] formatPANBlock; // 格式化的 PAN
	private byte[] amount; // 金额
	private byte[] random; // 随机数
	private Byte pinKeyIndex; // 主密钥索引
	private Byte timeout; // 超时时间
	private byte[] pan;

	public Byte getManufacturerCode() {
		return manufacturerCode;
	}

	public void setManufacturerCode(Byte manufacturerCode) {
		this.manufacturerCode = manufacturerCode;
	}

	public byte[] getFormatPANBlock() {
		return formatPANBlock;
	}

	public void setFormatPANBlock(byte[] formatPANBlock) {
		this.formatPANBlock = formatPANBlock;
	}

	public byte[] getAmount() {
		return amount;
	}

	public void setAmount(byte[] amount) {
		this.amount = amount;
	}

	public byte[] getRandom() {
		return random;
	}

	public void setRandom(byte[] random) {
		this.random = random;
	}

	public Byte getPinKeyIndex() {
		return pinKeyIndex;
	}

	public void setPinKeyIndex(Byte pinKeyIndex) {
		this.pinKeyIndex = pinKeyIndex;
	}

	public Byte getTimeout() {
		return timeout;
	}

	public void setTimeout(Byte timeout) {
		this.timeout = timeout;
	}

	@Override
	public List<BERTLV> toTLVs() {
		// If every field is null, the method returns an empty list rather than null.
		List<BERTLV> result = new ArrayList<BERTLV>();
		if(getManufacturerCode() != null) {
			// Single-byte values (manufacturer code, key index, timeout) become one-byte TLV
			// values; the byte arrays keep whatever length the caller supplied.
			result.add(new BERTLV("FF1C", new byte[]{ getManufacturerCode() }));
		}
		if(getFormatPANBlock() != null) {
			result.add(new BERTLV("FF18", getFormatPANBlock()));
		}
		if(getAmount() != null) {
			result.add(new BERTLV("FF04", getAmount()));
		}
		if(getRandom() != null) {
			result.add(new BERTLV("FF40", getRandom()));
		}
		if(getPinKeyIndex() != null) {
			result.add(new BERTLV("FF42", new byte[]{ getPinKeyIndex() }));
		}
		if(getTimeout() != null) {
			result.add(new BERTLV("FF05", new byte[] { getTimeout() }));
		}

		if(getPan() != null) {
			result.add(new BERTLV("FF03", getPan()));
		}

		return result;
	}

	public byte[] getPan() {
		return pan;
	}

	public void setPan(byte[] pan) {
		this.pan = pan;
	}
}
