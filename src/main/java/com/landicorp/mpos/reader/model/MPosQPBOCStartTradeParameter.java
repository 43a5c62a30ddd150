/*
 * Collects the parameters for starting a QPBOC transaction and packs the non-null ones into
 * BER-TLV items. toTLVs emits userData raw under DF03 first, then the EMV transaction type,
 * amounts, date and time, and finally pan under FF03. The string fields are converted with
 * StringUtil.hexStringToBytes.
 */
package com.landicorp.mpos.reader.model;

import com.landicorp.mpos.reader.MPosPackTLVInterface;
import com.landicorp.mpos.util.BERTLV;
import com.landicorp.mpos.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class MPosQPBOCStartTradeParameter implements MPosPackTLVInterface {
	private Byte tradeType; // 交易类型
	private String tradeAmount; // 授权金额
	private String otherAmount; // 其他金额
	private String date; // 交易日期
	private String time; // 交易时间
	private byte[] userData;
	private String pan;

	public Byte getTradeType() {
		return tradeType;
	}

	/**
	 * This setter takes a Byte, so passing null clears the value and drops tag 9C from the output.
	 */
	public void setTradeType(Byte tradeType) {
		this.tradeType = tradeType;
	}

	public String getTradeAmount() {
		return tradeAmount;
	}

	public void setTradeAmount(String tradeAmount) {
		this.tradeAmount = tradeAmount;
	}

	public String getOtherAmount() {
		return otherAmount;
	}

	public void setOtherAmount(String otherAmount) {
		this.otherAmount = otherAmount;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	@Override
	public List<BERTLV> toTLVs() {
		// With every field null the list is empty. No field is required, so the caller decides
		// which tags reach the reader.
		List<BERTLV> result = new ArrayList<BERTLV>();
		if(getUserData() != null) {
			result.add(new BERTLV("DF03", getUserData()));
		}
		if(getTradeType() != null) {
			result.add(new BERTLV("9C", new byte[]{ getTradeType() }));
		}
		if(getTradeAmount() != null) {
			String amount = getTradeAmount();
			result.add(new BERTLV("9F02", StringUtil.hexStringToBytes(amount)));
		}
		if(getOtherAmount() != null) {
			String amount = getOtherAmount();
			result.add(new BERTLV("9F03", StringUtil.hexStringToBytes(amount)));
		}
		if(getDate() != null) {
			result.add(new BERTLV("9A", StringUtil.hexStringToBytes(getDate())));
		}
		if(getTime() != null) {
			result.add(new BERTLV("9F21", StringUtil.hexStringToBytes(getTime())));
		}
		if(getPan() != null) {
			// pan is stored as text and converted here, while MPosInputPinDataIn takes its FF03
			// value as raw bytes.
			result.add(new BERTLV("FF03", StringUtil.hexStringToBytes(getPan())));
		}
		return result;
	}

	public byte[] getUserData() {
		return userData;
	}

	public void setUserData(byte[] userData) {
		this.userData = userData;
	}

	public String getPan() {
		return pan;
	}

	public void setPan(String pan) {
		this.pan = pan;
	}
}
